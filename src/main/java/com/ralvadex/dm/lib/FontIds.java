package com.ralvadex.dm.lib;

/** Fonts. */
public final class FontIds {

    private FontIds() {
    }

    public static final int defaultFont = R.font.default_font;
}
