package com.ralvadex.dm.lib;

/** More arrays. */
public final class ArrayIds {

    private ArrayIds() {
    }

    public static final int weekdayNames = R.array.weekdayNames;
}
