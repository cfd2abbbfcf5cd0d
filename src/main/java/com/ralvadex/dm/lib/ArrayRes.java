package com.ralvadex.dm.lib;

/** Arrays. */
public final class ArrayRes {

    private ArrayRes() {
    }

    public static final int credit_durations = R.array.credit_durations;
    public static final int profile_gender_options = R.array.profile_gender_options;
    public static final int profile_photo_options = R.array.profile_photo_options;
}
