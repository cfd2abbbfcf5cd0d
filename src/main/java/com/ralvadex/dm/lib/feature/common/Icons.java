package com.ralvadex.dm.lib.feature.common;

import com.ralvadex.dm.lib.R;

/** Map icons. */
public final class Icons {

    private Icons() {
    }

    public static final int ic_assistance_car_view = R.drawable.ic_assistance_car_view;
}
