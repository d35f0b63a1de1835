/*
 * Adds no behaviour: the constructor only forwards to Mahi_Info_ClipArt, so dragging, resizing and
 * deleting all come from there.
 */
package com.selleria.photopenaamlikhna.StickerView;

import android.content.Context;

import com.selleria.photopenaamlikhna.sticker.Mahi_Info_ClipArt;

/**
 * An image sticker that the editor adds to its canvas; Mahi_Info_ClipArt holds its controls.
 */
public class StickerImageView extends Mahi_Info_ClipArt {

    public StickerImageView(Context context) {
        super(context);
    }
}
