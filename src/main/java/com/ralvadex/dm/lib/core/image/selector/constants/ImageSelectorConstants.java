package com.ralvadex.dm.lib.core.image.selector.constants;

/**
 * Values are instance fields, so an instance is needed to read them.
 */
public class ImageSelectorConstants {
    /** The screen keys ScreenRouter maps to activities; the same strings this class opens them by. */
    public final String KEY_IMAGE_SELECTOR = "KEY_IMAGE_SELECTOR";


    public final String keyName = "KEY_IMAGE_SELECTOR";
    public final int requestCode = 1000;
    public final String fileScheme = "file";
    public final String fromCameraExtra = "IS_FROM_CAMERA";

}
