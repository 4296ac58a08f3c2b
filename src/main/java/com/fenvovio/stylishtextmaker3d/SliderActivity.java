package com.fenvovio.stylishtextmaker3d;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import java.io.File;

/**
 * Full-size pager over the images saved in the Stylish_Name_Maker folder, opened at the int extra
 * "position". The folder is listed as Gallery lists it, so the position matches the grid.
 */
public class SliderActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slider_layout);
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Stylish_Name_Maker");
        File[] list = file.listFiles();
        // A missing folder gives null, and ViewPagerAdapter needs an array to count.
        if (list == null) {
            list = new File[0];
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ViewPagerAdapter(this, list));
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
