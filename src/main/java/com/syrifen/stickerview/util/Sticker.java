package com.syrifen.stickerview.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syrifen.stickerview.R;

/**
 * Base of the canvas stickers: a frame from selection_wrraper whose inner_layout holds the
 * content, with a remove and a bring-to-front button over its top corners. The frame and the
 * buttons show only while the sticker is selected. The sticker keeps its 3D rotation and the
 * shadow values that a text sticker draws.
 */
public abstract class Sticker extends FrameLayout {
    private final ViewGroup innerLayout;
    private final View removeButton;
    private final View frontButton;
    // The border comes from the layout; it is taken off while the controls are hidden.
    private final Drawable border;

    private StickerOperationListener stickerOperationListener;

    private int xRotate;
    private int yRotate;
    private int zRotate;

    private int shadowDx;
    private int shadowDy;
    private int shadowRadius;
    private int shadowColor = Color.BLACK;

    public Sticker(Context context) {
        super(context);
        // The layout's root is a merge, so its views become this sticker's children.
        LayoutInflater.from(context).inflate(R.layout.selection_wrraper, this, true);
        innerLayout = findViewById(R.id.inner_layout);
        removeButton = findViewById(R.id.button_remove);
        frontButton = findViewById(R.id.button_front);
        border = innerLayout.getBackground();

        // A tap anywhere on the sticker selects it; the content views are not clickable.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickerOperationListener != null)
                    stickerOperationListener.onStickerSelected(Sticker.this);
            }
        });
        removeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null)
                    parent.removeView(Sticker.this);
                if (stickerOperationListener != null)
                    stickerOperationListener.onStickerClosed(Sticker.this);
            }
        });
        frontButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bringToFront();
            }
        });

        setControlsVisibility(false);
    }

    /**
     * The view group that subclasses put their content into.
     */
    protected ViewGroup getInnerLayout() {
        return innerLayout;
    }

    public void setStickerOperationListener(StickerOperationListener stickerOperationListener) {
        this.stickerOperationListener = stickerOperationListener;
    }

    /**
     * Shows or hides the border and the remove and front buttons together.
     */
    public void setControlsVisibility(boolean visible) {
        innerLayout.setBackground(visible ? border : null);
        removeButton.setVisibility(visible ? VISIBLE : GONE);
        frontButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public int getXRotate() {
        return xRotate;
    }

    /**
     * Turns the sticker about its horizontal axis, in degrees.
     */
    public void setXRotate(int xRotate) {
        this.xRotate = xRotate;
        setRotationX(xRotate);
    }

    public int getYRotate() {
        return yRotate;
    }

    /**
     * Turns the sticker about its vertical axis, in degrees.
     */
    public void setYRotate(int yRotate) {
        this.yRotate = yRotate;
        setRotationY(yRotate);
    }

    public int getZRotate() {
        return zRotate;
    }

    /**
     * Turns the sticker in the screen plane, in degrees.
     */
    public void setZRotate(int zRotate) {
        this.zRotate = zRotate;
        setRotation(zRotate);
    }

    public int getShadowDx() {
        return shadowDx;
    }

    public void setShadowDx(int shadowDx) {
        this.shadowDx = shadowDx;
        onShadowChanged();
    }

    public int getShadowDy() {
        return shadowDy;
    }

    public void setShadowDy(int shadowDy) {
        this.shadowDy = shadowDy;
        onShadowChanged();
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        onShadowChanged();
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        onShadowChanged();
    }

    /**
     * Called after any shadow value changes. Only a text sticker draws a shadow, so the base
     * class does nothing.
     */
    protected void onShadowChanged() {
    }
}
