/*
 * Supplies a ViewPager with one ImageView per file, decoding the file into a bitmap when a page is
 * created and removing the view when the page is destroyed. The ImageView also serves as the page
 * key, so isViewFromObject is an identity check.
 */
package com.fenvovio.stylishtextmaker3d;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

public class ViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private File[] imageFiles;
    public ViewPagerAdapter(Context context, File[] imageFiles) {
        this.mContext = context;
        this.imageFiles = imageFiles;

    }

    @Override
    public int getCount() {
        return imageFiles.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(mContext);
        // The file is decoded at full size on each call, so a page rebuilt after being destroyed
        // is read again; an unreadable file gives a null bitmap and an empty view.
        iv.setImageBitmap(BitmapFactory.decodeFile(imageFiles[position].getAbsolutePath()));
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
