/*
 * Offers two tiles: one sets a picked image as the background, the other adds it as a sticker
 * image. Either tap creates a fresh temporary JPEG on external storage and starts a system pick
 * with crop extras that write the crop to that file. onActivityResult then decodes the same fixed
 * path and hands the bitmap to the listener. The root and both tiles are sized from the container,
 * so when onCreateView runs the container must already have its size and hold
 * container_buttons_holder; setEditorItemListener must be called before a result arrives.
 */
package jalrifen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenvovio.stylishtextmaker3d.R;

import java.io.File;

public class PhotoPickFragment extends EditorFragment implements View.OnClickListener {
    View rootView;
    EditorItemListener editorItemListener;
    ViewGroup container;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.image_selector_fragment_layout, container, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The fragment fills the container above the button bar, less 30 px; for example, a 1600
        // px container with a 200 px bar gives 1370 px.
        params.height = container.getHeight() -
                (container.findViewById(R.id.container_buttons_holder).getHeight() + 30);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        rootView.setLayoutParams(params);
        // Kept for initLayout, which sizes the tiles from it.
        this.container = container;
        initLayout();
        return rootView;
    }

    private void initLayout() {
        View background = rootView.findViewById(R.id.set_as_background);
        View sticker = rootView.findViewById(R.id.set_as_sticker);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) background.getLayoutParams();
        // Each tile is half the free height: with 1600 px, a 200 px bar and 25 dp = 75 px at
        // density 3, that is (1600 - 200 - 75) / 2 = 662 px.
        int height = container.getHeight() - container.findViewById(R.id.container_buttons_holder).getHeight() - UtiliteFunctions.convertDpToPixel(25, getContext());
        height /= 2;
        // The two tiles sit side by side, each half the width less 40 px, so 1200 px wide gives
        // 560 px; only the first tile gets the 20 px left margin.
        param.width = container.getWidth() / 2 - 40;
        param.height = height;
        param.setMargins(20, 0, 0, 0);
        background.setLayoutParams(param);

        param = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
        param.width = container.getWidth() / 2 - 40;
        param.height = height;
        sticker.setLayoutParams(param);

        background.setOnClickListener(this);
        sticker.setOnClickListener(this);


        AdWrapper adWrapper = new AdWrapper((RelativeLayout) rootView).init(
                getContext(),
                AdWrapper.BANNER_AD,
                getResources().getString(R.string.banner_id),
                RelativeLayout.ALIGN_PARENT_BOTTOM
        );
        adWrapper.loadAd();
    }

    public File createTemFile() {
        // onActivityResult rebuilds this same fixed path, so the two must stay identical.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "tmp_3d_name_make" + ".jpg");
        try {
            if (file.exists()) {
                // Deleting first makes sure the file read later holds the new crop, not one left
                // over from an earlier pick.
                file.delete();
            }
            file.createNewFile();
        } catch (Exception e) {
            // Any failure, such as missing storage permission, shows the toast and returns null,
            // which onClick checks.
            Toast.makeText(getContext(), "Unable To fetch file make sure read and write permissions are given", Toast.LENGTH_LONG).show();
            return null;
        }
        return file;
    }


    @Override
    public void setEditorItemListener(EditorItemListener item) {
        editorItemListener = item;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Both branches read back the temporary file that the crop was asked to write.
        if (resultCode == Activity.RESULT_OK) {
            // 1992: cropped background, 1991: cropped sticker image
            if (requestCode == 1992) {
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "tmp_3d_name_make" + ".jpg");
                editorItemListener.onBackgroundChanged(BitmapFactory.decodeFile(file.getAbsolutePath()));
                return;
            } else {
                if (requestCode == 1991) {
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "tmp_3d_name_make" + ".jpg");
                    editorItemListener.onImageAdded(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    return;
                }
            }
        }
        // Cancelled results and other request codes go to the default handling.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        File temFile = createTemFile();
        // Without the temporary file there is nowhere for the crop to go; createTemFile has
        // already said so.
        if (temFile == null)
            return;
        intent.putExtra("output", Uri.fromFile(temFile));
        // These extras ask the crop step to write JPEG output into the temp file.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
        switch (v.getId()) {
            case R.id.set_as_background:
                // The background crop is fixed at a 1:1 aspect with 200 by 200 px output; the
                // sticker crop sets no size or aspect.
                intent.putExtra("outputX", 200);
                intent.putExtra("outputY", 200);
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                startActivityForResult(intent, 1992);
                break;
            case R.id.set_as_sticker:
                startActivityForResult(intent, 1991);
                break;
        }
    }
}
