package com.ralvadex.dm.lib;

/** Colour of the items of a list dialog. */
public final class DialogColorIds {

    private DialogColorIds() {
    }

    public static final int dialogItems = R.color.dialogItems;
}
