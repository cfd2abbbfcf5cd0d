package com.ralvadex.dm.lib;

/** Row icons of the action rows. */
public final class Drawables {

    private Drawables() {
    }

    public static final int rowIconDisabled = R.drawable.rowIconDisabled;
    public static final int rowIconEnabled = R.drawable.rowIconEnabled;
}
