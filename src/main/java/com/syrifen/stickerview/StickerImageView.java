package com.syrifen.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syrifen.stickerview.util.Sticker;

/**
 * Image sticker. The image fills the sticker, so setting the sticker's layout size resizes the
 * image; with wrap_content the sticker takes the image's own size.
 */
public class StickerImageView extends Sticker {
    private final ImageView imageView;

    public StickerImageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Keeps the image's aspect ratio when a large image is measured down to the canvas.
        imageView.setAdjustViewBounds(true);
        getInnerLayout().addView(imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
