package com.syrifen.stickerview.util;

/**
 * Told when a sticker is tapped or removed through its remove button.
 */
public interface StickerOperationListener {
    void onStickerSelected(Sticker sticker);

    void onStickerClosed(Sticker sticker);
}
