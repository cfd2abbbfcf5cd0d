package com.ralvadex.dm.lib.commons.widget;

import android.graphics.Color;

/**
 * Fades a colour: the ratio (0 to 1) scales its opacity, so 0 gives transparent and 1 the colour
 * as it is.
 */
public final class ColorBlend {

    private ColorBlend() {
    }

    public static int blend(int color, float ratio) {
        int alpha = Math.round(Color.alpha(color) * ratio);
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
