/*
 * Runs the editor screen, where the user builds a picture from text and image stickers on a square
 * canvas. The drawing_space layout holds the stickers, and each sticker reports its selection and
 * closing back here. selectedSticker is the one sticker that every editor callback changes. At
 * most one editor fragment sits in fragment_container at a time, tracked by currentOpenFragment.
 * The banner ad is paused while an editor is open and resumed when the editor goes away. Saving
 * and cropping pass the capture to Save, which reports back through onSaveComplete.
 */
package com.fenvovio.stylishtextmaker3d;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrifen.stickerview.StickerImageView;
import com.syrifen.stickerview.StickerTextView;
import com.syrifen.stickerview.util.Sticker;
import com.syrifen.stickerview.util.StickerOperationListener;

import jalrifen.AdWrapper;
import jalrifen.Constants;
import jalrifen.Dialogs;
import jalrifen.EditorFragment;
import jalrifen.EditorItemListener;
import jalrifen.FontSelectorFragment;
import jalrifen.PhotoPickFragment;
import jalrifen.SaveFragment;
import jalrifen.TextShadowFragment;
import jalrifen.TransformationFragment;

import java.io.File;

public class DrawActivity extends FragmentActivity implements EditorItemListener, View.OnClickListener, StickerOperationListener {
    /**
     * The editor fragment now shown in fragment_container, or null. changeFragment sets it, and
     * onFragmentClosed and onStickerClosed clear it. adjustStickerParameters uses its type to
     * decide which values to refresh.
     */
    private EditorFragment currentOpenFragment;
    /**
     * The sticker selected before the current one. onStickerSelected compares its type with the
     * new sticker's type to decide whether the editor must change.
     */
    Sticker lastSelectedSticker;

    /**
     * The target of every editor callback, or null when nothing is selected. Callbacks that cast
     * or dereference it without a check assume the user cannot reach them with nothing selected.
     */
    Sticker selectedSticker = null;
    AdWrapper adWrapper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flags are set before setContentView, so the first layout pass already
        // uses the whole display height that initScreenParameters measures.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.draw_layout);

        initScreenParameters();
        // The banner lives in fragment_ad_container, anchored to the bottom. changeFragment pauses
        // it and the close paths resume it.
        adWrapper = new AdWrapper((RelativeLayout) findViewById(R.id.fragment_ad_container))
                .init(this, AdWrapper.BANNER_AD, getResources().getString(R.string.banner_id), RelativeLayout.ALIGN_PARENT_BOTTOM)
                .loadAd();
        // Preloads an interstitial so onSaveComplete has one ready to show after the first save.
        AdWrapper.loadInterstitialAd(this, getResources().getString(R.string.interstitial_ad_id));
        initListener();
        checkForReadPermission();
    }

    private void initListener() {
        findViewById(R.id.addText).setOnClickListener(this);
        findViewById(R.id.addBackground).setOnClickListener(this);
        findViewById(R.id.addImage).setOnClickListener(this);
        findViewById(R.id.addSticker).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.drawing_space).setOnClickListener(this);

    }

    /**
     * Sizes the canvas area from the display height. For a height of 1920, the wrapper gets 960 +
     * 192 = 1152 px. The square canvas gets 960 + 174 = 1134 px, because 1920 / 11 is 174 in
     * integer division, so the canvas always fits inside its wrapper.
     */
    private void initScreenParameters() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.framewrapper).getLayoutParams();
        params.height = point.y / 2 + point.y / 10;
        findViewById(R.id.framewrapper).setLayoutParams(params);
        findViewById(R.id.framewrapper).invalidate();

        int canvasSize = point.y / 2 + point.y / 11;

        RelativeLayout.LayoutParams canvasParams = (RelativeLayout.LayoutParams) findViewById(R.id.drawing_space).getLayoutParams();
        canvasParams.width = canvasSize;
        canvasParams.height = canvasSize;
        findViewById(R.id.drawing_space).setLayoutParams(canvasParams);
    }

    @Override
    public void onTextColorChanged(int color) {
        // instanceof is false for null, so an empty selection is ignored without a separate null
        // check.
        if (selectedSticker instanceof StickerTextView)
            ((StickerTextView) selectedSticker).setTextColor(color);
    }

    @Override
    public void onTextFontChanged(Typeface face) {
        if (selectedSticker == null)
            return;
        if (selectedSticker instanceof StickerTextView) {
            ((StickerTextView) selectedSticker).setTypeface(face);

        }
    }

    @Override
    public void onTextStyleChanged(int style) {
        if (selectedSticker == null)
            return;
        if (selectedSticker instanceof StickerTextView) {
            TextView view = ((StickerTextView) selectedSticker).getView();
            // Deriving from the current typeface keeps the chosen font family and changes only its
            // style, so NORMAL also undoes an earlier bold or italic.
            view.setTypeface(Typeface.create(view.getTypeface(), style), style);

        }
    }

    @Override
    public void onEditButtonClicked() {
        // The cast assumes the edit button is only offered while a text sticker is selected. The
        // dialog starts with the current text, and its result comes back through onTextEdited.
        String text = ((StickerTextView) selectedSticker).getText();
        Dialogs.AddTextDialog dialog = new Dialogs.AddTextDialog(this, text);
        dialog.setAddTextListener(this);
        dialog.show();

    }

    @Override
    public void onBackgroundChanged(Bitmap bitmap) {
        findViewById(R.id.drawing_space).setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void onImageCropRequested(File file) {
        // Sends the file to any installed app that handles this crop action. The extras ask for a
        // free crop without face detection.
        Intent i = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(
                    getApplicationContext(),
                    getPackageName() + ".provider", file);
            i.setData(fileUri);
        } else {
            i.setData(Uri.fromFile(file));
        }
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.putExtra("crop", "true");
        i.putExtra("noFaceDetection", true);
        // "return-data" asks the crop app to put the cropped bitmap into the result extras under
        // "data", which onActivityResult reads.
        i.putExtra("return-data", true);
        try {
            startActivityForResult(i, ActivityConstants.SAVE_CROP);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "Your device does not support crop", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful crop result is handled here. The returned bitmap goes to Save with
        // this activity as callback, and every other result goes to the superclass.
        if (resultCode == RESULT_OK && requestCode == ActivityConstants.SAVE_CROP) {
            Bundle bundle = data.getExtras();
            Bitmap bitmap = bundle.getParcelable("data");
            Save save = new Save(bitmap, this);
            save.setSaveCallBack(this);
            save.execute();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSave(boolean transparent, boolean crop) {
        View view = findViewById(R.id.drawing_space);
        Drawable background = view.getBackground();
        // Clearing the background before the capture leaves only the stickers on a transparent
        // background. The capture is taken in the Save constructor, so the background is put back
        // right after it.
        if (transparent)
            view.setBackgroundColor(Color.TRANSPARENT);
        // The capture is requested at 1024 x 1024, independent of the canvas size on screen.
        Save save = new Save(view, 1024, 1024);
        view.setBackground(background);
        save.setSaveCallBack(this);
        // Cropping is only switched on when asked for, so a plain save keeps Save's default.
        if (crop) {
            save.setCrop(true);

        }
        save.execute();
    }

    @Override
    public void onTextShadowColorChanged(int color) {
        if (selectedSticker instanceof StickerTextView) {
            selectedSticker.setShadowColor(color);
        }
    }

    @Override
    public void onTextShadowAngleChanged(int dx, int dy) {
        if (selectedSticker instanceof StickerTextView) {
            // -101 on either axis means "leave that offset as it is", so one call can change dx
            // alone, dy alone or both.
            if (dy != -101) {
                selectedSticker.setShadowDy(dy);
            }
            if (dx != -101) {
                selectedSticker.setShadowDx(dx);
            }
        }
    }

    @Override
    public void onTextShadowRadiusChanged(int radius) {
        if (selectedSticker instanceof StickerTextView) {
            selectedSticker.setShadowRadius(radius);
        }
    }

    @Override
    public void onImageAdded(Bitmap bitmap) {
        // The listener is set before the sticker is added, so its first selection already reaches
        // onStickerSelected.
        StickerImageView imageView = new StickerImageView(this);
        imageView.setStickerOperationListener(this);
        imageView.setImageBitmap(bitmap);
        ((RelativeLayout) findViewById(R.id.drawing_space)).addView(imageView);
        imageView.setTranslationY(0);
        imageView.setTranslationX(0);
        imageView.requestLayout();
    }

    @Override
    public void onFragmentClosed(EditorFragment fragment) {
        // Closing the editor also ends the selection: the controls are hidden and both sticker
        // fields are cleared. The next tap on a sticker therefore takes the "nothing selected
        // before" path in onStickerSelected.
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        currentOpenFragment = null;
        if (selectedSticker != null)
            selectedSticker.setControlsVisibility(false);
        selectedSticker = null;
        lastSelectedSticker = null;
        adWrapper.resumeAd();
    }

    @Override
    public void changeFragment(EditorFragment fragment) {
        // Before a shadow or transformation editor is shown, it receives the selected sticker's
        // current values as arguments, so its controls start where the sticker is. The shadow
        // color travels under the TEXT_COLOR key.
        if (fragment instanceof TextShadowFragment && selectedSticker instanceof StickerTextView) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constants.SHADOW_DX, selectedSticker.getShadowDx());
            bundle.putInt(Constants.SHADOW_DY, selectedSticker.getShadowDy());
            bundle.putInt(Constants.SHADOW_RADIUS, selectedSticker.getShadowRadius());
            bundle.putInt(Constants.TEXT_COLOR, selectedSticker.getShadowColor());
            fragment.setArguments(bundle);

        } else if (fragment instanceof TransformationFragment) {
            Bundle bundle = new Bundle();

            // This branch dereferences selectedSticker without a check, so a
            // TransformationFragment may only be passed while a sticker is selected.
            bundle.putInt("X ROTATION", selectedSticker.getXRotate());
            bundle.putInt("Y ROTATION", selectedSticker.getYRotate());
            bundle.putInt("Z ROTATION", selectedSticker.getZRotate());
            if (selectedSticker instanceof StickerTextView) {

                // For text, "SIZE VALUE" is the text size in pixels cut to an int. For images, it
                // is the current width. "I_T_S" tells which of the two it is.
                bundle.putInt("SIZE VALUE", (int) ((StickerTextView) selectedSticker).getView().getTextSize());

            } else {


                bundle.putInt("SIZE VALUE", selectedSticker.getWidth());
            }
            if (selectedSticker instanceof StickerTextView) {
                bundle.putBoolean("I_T_S", true);
            } else {
                bundle.putBoolean("I_T_S", false);
            }
            fragment.setArguments(bundle);
        }

        // replace keeps at most one editor fragment in the container. The banner stays paused
        // until onFragmentClosed or onStickerClosed.
        fragment.setEditorItemListener(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();

        currentOpenFragment = fragment;
        adWrapper.pauseAd();
    }

    @Override
    public void onXRotate(int value) {
        // Each rotate callback writes the value straight to the selected sticker. These callbacks
        // come from the transformation editor, which is only opened with a sticker selected.
        selectedSticker.setXRotate(value);
    }

    @Override
    public void onYRotate(int value) {
        selectedSticker.setYRotate(value);
    }

    @Override
    public void onZRotate(int value) {
        selectedSticker.setZRotate(value);
    }

    @Override
    public void onItemSizeChanged(int value) {
        // Text size is set in pixels, the same unit that getTextSize reports in changeFragment, so
        // the value round-trips unchanged. An image is resized as a square, with width and height
        // both set to the value.
        if (selectedSticker instanceof StickerTextView)
            ((StickerTextView) selectedSticker).getView().setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        else if (selectedSticker instanceof StickerImageView) {
            ViewGroup.LayoutParams params = selectedSticker.getLayoutParams();
            params.width = value;
            params.height = value;
            selectedSticker.setLayoutParams(params);
        }
    }

    @Override
    public void onStickerMoveUp() {
        // Each nudge moves the sticker 2 px. setX and setY work on the on-screen position, which
        // includes any translation from dragging.
        if (selectedSticker != null)
            selectedSticker.setY(selectedSticker.getY() - 2);
        else
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStickerMoveLeft() {
        if (selectedSticker != null)
            selectedSticker.setX(selectedSticker.getX() - 2);
        else
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStickerMoveRight() {
        if (selectedSticker != null)
            selectedSticker.setX(selectedSticker.getX() + 2);
        else
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStickerMoveDown() {
        if (selectedSticker != null)
            selectedSticker.setY(selectedSticker.getY() + 2);
        else

            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStickerCenterVertical() {
        if (selectedSticker != null) {
            // The translation is reset first because a leftover offset would shift the sticker
            // away from the center the layout rule gives it. The rule is added to the existing
            // params, so vertical and horizontal centering can be combined.
            selectedSticker.setTranslationY(0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectedSticker.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            selectedSticker.requestLayout();
        } else
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onStickerCenterHorizontal() {

        if (selectedSticker != null) {
            // As with vertical centering, the translation is cleared so CENTER_HORIZONTAL alone
            // decides the x position after the next layout.
            selectedSticker.setTranslationX(0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectedSticker.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            selectedSticker.requestLayout();
        } else
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onTextureAdded(Bitmap bitmap) {
        if (selectedSticker == null)
            return;
        if (!(selectedSticker instanceof StickerTextView))
            return;
        ((StickerTextView) selectedSticker).setMask(bitmap, 2);
        selectedSticker.invalidate();
    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation first. Only "Yes" runs the default back handling,
        // which leaves the editor and drops the canvas.
        AlertDialog.Builder dia = new AlertDialog.Builder(this);
        dia.setTitle("Exit");
        dia.setMessage("Unsaved Work Will  Lost");
        dia.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DrawActivity.super.onBackPressed();
            }
        });
        dia.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dia.show();
    }

    @Override
    public void onSaveComplete() {
        // Shows the preloaded interstitial and at once loads the next one, so the following save
        // also has one ready.
        AdWrapper.showInterstitialAd();
        AdWrapper.loadInterstitialAd(this, getResources().getString(R.string.interstitial_ad_id));
        findViewById(R.id.drawing_space).setDrawingCacheEnabled(false);
    }

    @Override
    public void onStickerSelected(Sticker selectedSticker) {
        // When the selection moves between stickers, the editor is only replaced if the sticker
        // type changes: image to text opens the font selector, and text to image opens the
        // transformation editor. selectedSticker already holds the new sticker before openFragment
        // runs, so changeFragment reads the new sticker's values. When the type stays the same,
        // the open editor is kept and adjustStickerParameters loads the new sticker's values into
        // it.
        if (this.selectedSticker != null) {
            lastSelectedSticker = this.selectedSticker;
            this.selectedSticker.setControlsVisibility(false);
            this.selectedSticker = selectedSticker;
            if (lastSelectedSticker instanceof StickerImageView && this.selectedSticker instanceof StickerTextView) {
                openFragment(1);
            } else if (lastSelectedSticker instanceof StickerTextView && this.selectedSticker instanceof StickerImageView) {
                openFragment(2);

            }
            this.selectedSticker = selectedSticker;
            this.selectedSticker.setControlsVisibility(true);
            adjustStickerParameters();
        } else {
            // With nothing selected before, an editor is always opened, chosen by type.
            this.selectedSticker = selectedSticker;
            this.selectedSticker.setControlsVisibility(true);
            if (this.selectedSticker instanceof StickerImageView) {
                openFragment(2);

            } else if (this.selectedSticker instanceof StickerTextView) {
                openFragment(1);

            }
        }

    }

    /**
     * Pushes the selected sticker's values into an editor that is already open. Opening a new
     * editor passes them through arguments instead. Editors other than the transformation and
     * shadow editors are left as they are.
     */
    private void adjustStickerParameters() {
        if (currentOpenFragment instanceof TransformationFragment) {
            if (selectedSticker instanceof StickerImageView) {
                StickerImageView stickerImageView = (StickerImageView) selectedSticker;
                currentOpenFragment.restore3dParameters(stickerImageView.getXRotate(), stickerImageView.getYRotate(), stickerImageView.getZRotate(), stickerImageView.getWidth());
            } else if (selectedSticker instanceof StickerTextView) {
                StickerTextView stickerTextView = (StickerTextView) selectedSticker;
                // For text, the size passed is the float pixel text size. For images, it is the
                // width, matching what changeFragment puts under "SIZE VALUE".
                currentOpenFragment.restore3dParameters(stickerTextView.getXRotate(), stickerTextView.getYRotate(), stickerTextView.getZRotate(), stickerTextView.getView().getTextSize());
            }
        } else if (currentOpenFragment instanceof TextShadowFragment && selectedSticker instanceof StickerTextView) {
            StickerTextView stickerTextView = (StickerTextView) selectedSticker;
            currentOpenFragment.restoreTextShadowParameters(stickerTextView.getShadowDx(), stickerTextView.getShadowDy(), stickerTextView.getShadowRadius(), stickerTextView.getShadowColor());
        }
    }

    @Override
    public void onStickerClosed(Sticker selectedSticker) {
        // Clears the selection and removes any open editor, so no callback targets the closed
        // sticker. Like onFragmentClosed, this resumes the banner that changeFragment paused.
        lastSelectedSticker = null;
        // The banner is only resumed when an editor was actually open, which matches the pause in
        // changeFragment.
        this.selectedSticker = null;
        if (currentOpenFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(currentOpenFragment).commit();
            currentOpenFragment = null;
            adWrapper.resumeAd();
        }
    }

    @Override
    public void onTextAdded(String text) {
        // A new text sticker starts black, sized to its text, at the canvas's top-left corner with
        // no translation. The listener is set so its selection and closing reach this activity.
        StickerTextView stickerTextView = new StickerTextView(this);
        stickerTextView.setStickerOperationListener(this);
        stickerTextView.getView().setText(text);
        stickerTextView.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout) findViewById(R.id.drawing_space)).addView(stickerTextView, params);
        stickerTextView.setTranslationY(0);
        stickerTextView.setTranslationX(0);
        stickerTextView.requestLayout();

    }

    @Override
    public void onTextEdited(String text) {
        // Edits only reach a text sticker. The dialog opened by onEditButtonClicked gets its text
        // from that same sticker.
        if (selectedSticker instanceof StickerTextView) {
            ((StickerTextView) selectedSticker).getView().setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addText:
                Dialogs.AddTextDialog dialog = new Dialogs.AddTextDialog(this);
                dialog.setAddTextListener(this);
                dialog.show();
                break;
            case R.id.addBackground:
                Dialogs.BackgroundSelectorDialog backgroundDialog = new Dialogs.BackgroundSelectorDialog(this);
                backgroundDialog.setOnBackgroundAddedListener(this);
                backgroundDialog.show();
                break;
            case R.id.addImage:
                changeFragment(new PhotoPickFragment());
                break;
            case R.id.addSticker:
                Dialogs.ImageDialog imageDialog = new Dialogs.ImageDialog(this);
                imageDialog.setOnImageAddedListener(this);
                imageDialog.show();
                break;
            case R.id.save:
                changeFragment(new SaveFragment());
                break;
            // Tapping the empty canvas closes any open editor, which also clears the selection.
            case R.id.drawing_space:
                if (currentOpenFragment != null)
                    onFragmentClosed(currentOpenFragment);
        }
    }

    /**
     * 1 opens the font selector and 2 opens the transformation editor. Any other value does
     * nothing.
     */
    private void openFragment(int type) {
        if (type == 1)
            changeFragment(new FontSelectorFragment());
        else if (type == 2)
            changeFragment(new TransformationFragment());
    }

    private boolean checkForReadPermission() {
        // Below Android M, permissions are granted at install time, so the method reports true
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request is only made when neither storage permission is held. Any answer arrives
            // later, so false here means "asked, not yet known".
            if (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                // One request for both: a second request while the first is pending is dropped.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_LONG).show();
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    @Override
    public void onStickerAdded(Bitmap bitmap) {

    }
}
