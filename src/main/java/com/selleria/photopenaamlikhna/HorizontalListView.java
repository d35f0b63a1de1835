/*
 * Adds nothing to Gallery; its two-argument constructor is the one layout inflation calls, so the
 * strip can be declared in XML.
 */
package com.selleria.photopenaamlikhna;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A list that scrolls sideways, for the font strip: the platform's Gallery does the work.
 */
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
