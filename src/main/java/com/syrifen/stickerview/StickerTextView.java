package com.syrifen.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrifen.stickerview.util.Sticker;

/**
 * Text sticker: a TextView sized by its text. The text can be filled with a texture, and the
 * sticker's shadow values are drawn as the text's shadow.
 */
public class StickerTextView extends Sticker {
    private final TextView textView;

    public StickerTextView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        getInnerLayout().addView(textView, params);
    }

    public TextView getView() {
        return textView;
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /**
     * Fills the glyphs with the texture. mode is a Shader.TileMode ordinal (0 clamp, 1 repeat,
     * 2 mirror) used on both axes. While the texture is set it replaces the text colour.
     */
    public void setMask(Bitmap texture, int mode) {
        Shader.TileMode tileMode = Shader.TileMode.values()[mode];
        textView.getPaint().setShader(new BitmapShader(texture, tileMode, tileMode));
        textView.invalidate();
    }

    @Override
    protected void onShadowChanged() {
        // A zero radius removes the shadow.
        textView.setShadowLayer(getShadowRadius(), getShadowDx(), getShadowDy(), getShadowColor());
    }
}
