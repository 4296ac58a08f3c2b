/*
 * Feeds a four-column image grid from either drawable resource ids or files, loading each cell
 * through the shared Universal Image Loader singleton. Only the file form supports selection.
 * While selection mode is on, taps toggle a cell, and selectedFiles and selectedFilesPosition are
 * kept in step as parallel lists of URIs and positions; while it is off, each bind clears them.
 * itemSelectionEnable(true, position) turns selection on and selects that first item, and
 * getSelectedItems returns the adapter's own list of selected URIs.
 */
package jalrifen;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvovio.stylishtextmaker3d.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.File;
import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
    /**
     * Exactly one of imgIds and imgFiles is set, depending on which constructor ran.
     */
    private int[] imgIds;
    private File[] imgFiles;
    private Context mContext;
    private ImageLoader imgLoader;
    private DisplayImageOptions options;
    /**
     * Null when the adapter is built from resource ids, so the selection methods work only with
     * the file constructor.
     */
    private ArrayList<Uri> selectedFiles;
    private ArrayList<Integer> selectedFilesPosition;
    private boolean itemSelectionEnable = false;

    public ImageGridAdapter(Context context, int[] imgIds) {
        this.imgIds = imgIds;
        mContext = context;
        // Both constructors init the same singleton loader with a default configuration.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(config);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_menu_share)
                .cacheInMemory(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public ImageGridAdapter(Context context, File[] imgFiles) {

        mContext = context;
        this.imgFiles = imgFiles;
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).build();
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(config);

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_menu_share)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        selectedFiles = new ArrayList<>();
        selectedFilesPosition = new ArrayList<>();
    }

    @Override
    public int getCount() {

        // Resource ids take precedence; with neither array set, the grid is empty.
        if (imgIds == null) {
            if (imgFiles != null) {
                return imgFiles.length;
            }
        } else {
            return imgIds.length;
        }


        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Callers read the selection through getSelectedItems, not getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            final LayoutInflater layoutInf = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInf.inflate(R.layout.img_grid_sample, parent, false);

        }
        final ImageView imageView = convertView.findViewById(R.id.grid_item);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        // Each cell is a quarter of the screen width minus 2 dp each way: at 1080 px wide and
        // density 3, that is 270 - 6 = 264 px square.
        layoutParams.width = displayMetrics.widthPixels / 4;
        layoutParams.height = layoutParams.width;
        layoutParams.height -= UtiliteFunctions.convertDpToPixel(2.0f, mContext);
        layoutParams.width -= UtiliteFunctions.convertDpToPixel(2.0f, mContext);
        // Images are decoded at the full cell size, before the spacing is subtracted
        final ImageSize imageSize = new ImageSize(displayMetrics.widthPixels / 4, displayMetrics.widthPixels / 4);

        imageView.setLayoutParams(layoutParams);

        if (imgIds != null) {

                // displayImage ties the load to the view, so a recycled view drops its earlier load.
                imgLoader.displayImage("drawable://" + imgIds[position], new ImageViewAware(imageView), options, imageSize, null, null);
        } else {
            if (itemSelectionEnable) {
                // The path is read back by ItemSelectionClickListener to build the tapped file's
                // Uri.
                imageView.setTag(imgFiles[position].getAbsolutePath());
                // A new listener on each bind carries this position and replaces any listener left
                // from the view's earlier position.
                imageView.setOnClickListener(new ItemSelectionClickListener(position));

                if (isSelected(position)) {
                    imageView.setBackgroundResource(R.drawable.gallery_selection);
                    // The extra padding lets the selection drawable show as a frame around the
                    // image.
                    imageView.setPadding(15, 15, 15, 15);//TODO dp

                } else {
                    imageView.setBackground(null);
                }

            } else {
                imageView.setPadding(5, 5, 5, 5);//TODO dp
                imageView.setBackground(null);
                // A view recycled from selection mode must not keep its selection listener.
                imageView.setOnClickListener(null);
                imageView.setClickable(false);
                // While not in selection mode, every bind empties both selection lists.
                selectedFiles.clear();
                selectedFilesPosition.clear();
            }
            imgLoader.displayImage(Uri.fromFile(imgFiles[position]).toString(), new ImageViewAware(imageView), options, imageSize, null, null);
        }
        return convertView;
    }

    private boolean isSelected(Integer position) {
        return selectedFilesPosition.contains(position);
    }


    public ArrayList<Uri> getSelectedItems() {
        return selectedFiles;
    }

    /**
     * Adds the position and its URI to both lists, then redraws the grid so the frame appears.
     */
    public void itemSelectionEnable(boolean enable, int position) {
        itemSelectionEnable = enable;
        selectedFilesPosition.add(position);
        selectedFiles.add(Uri.fromFile(imgFiles[position]));
        notifyDataSetChanged();
    }

    public void deSelectAll() {
        selectedFilesPosition.clear();
        selectedFiles.clear();
        notifyDataSetChanged();
    }


    /**
     * Returns early for the resource-id form, whose lists are null, and rebuilds both lists in
     * order from 0 to n-1.
     */
    public void selectAll() {
        if (imgFiles == null)
            return;
        selectedFiles.clear();
        selectedFilesPosition.clear();
        for (int i = 0; i < imgFiles.length; i++) {
            selectedFilesPosition.add(i);
            selectedFiles.add(Uri.fromFile(imgFiles[i]));
        }
        notifyDataSetChanged();
    }

    /**
     * Does not touch the lists; turning selection off clears them on the next bind in getView.
     */
    public void itemSelectionEnable(boolean enable) {
        itemSelectionEnable = enable;
    }

    private class ItemSelectionClickListener implements View.OnClickListener {

        /**
         * Boxed as an Integer so that remove(pos) on selectedFilesPosition removes that value
         * rather than the element at that index.
         */
        Integer pos;

        public ItemSelectionClickListener(Integer pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            // Rebuilding the Uri from the tag gives one equal to the stored Uri.fromFile value, so
            // remove(selectedFile) finds it.
            Uri selectedFile = Uri.fromFile(new File(v.getTag().toString()));
            if (!isSelected(pos)) {
                selectedFiles.add(selectedFile);
                selectedFilesPosition.add(pos);
                v.setPadding(15, 15, 15, 15);
                v.setBackgroundResource(R.drawable.gallery_selection);
            } else {
                selectedFilesPosition.remove(pos);
                selectedFiles.remove(selectedFile);
                v.setBackground(null);
            }

        }
    }
}
