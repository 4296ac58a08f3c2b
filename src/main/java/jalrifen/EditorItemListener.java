/*
 * Callback contract through which the editor fragments hand every edit, save request and screen
 * change to the host that owns the canvas. Each fragment receives it through
 * setEditorItemListener.
 */
package jalrifen;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import java.io.File;

public interface EditorItemListener {
    void onBackgroundChanged(Bitmap backgroundImage);

    void onTextureAdded(Bitmap texture);

    void onImageAdded(Bitmap selectedImage);

    void onStickerAdded(Bitmap sticker);

    void onTextFontChanged(Typeface typeFace);

    /**
     * ColorPickerFragment passes each picked color int here unchanged.
     */
    void onTextColorChanged(int textColor);

    void onTextStyleChanged(int textStyle);

    void onTextAdded(String text);

    void onTextShadowRadiusChanged(int shadowRadius);

    void onTextShadowAngleChanged(int dx, int dy);

    void onTextShadowColorChanged(int shadowColor);

    void onItemSizeChanged(int size);

    void onEditButtonClicked();

    /**
     * The fragments build the next fragment themselves and pass it here for the host to show.
     */
    void changeFragment(EditorFragment f);

    void onFragmentClosed(EditorFragment f);

    void onXRotate(int xRotate);

    void onYRotate(int yRotate);

    void onZRotate(int zRotation);

    /**
     * SaveFragment always passes transparent as false. crop is true for the cropped save and false
     * for the whole save.
     */
    void onSave(boolean transparent, boolean crop);

    void onSaveComplete();

    void onTextEdited(String text);

    void onStickerCenterHorizontal();

    void onStickerCenterVertical();

    void onStickerMoveLeft();

    void onStickerMoveRight();

    void onStickerMoveUp();

    void onStickerMoveDown();

    void onImageCropRequested(File file);


}
