/*
 * Builds the ScreenStruct that opens the photo viewer under the key "KEY_PHOTO_VIEWER". The image
 * overloads all end in forImagesWithIndex. forImage wraps one photo in a list, forImages starts at
 * index 0, and forImagesFrom turns the index display off, so the bundle always holds "photos",
 * "start_index" and "show_index". forFiles fills only "photos_files" and leaves those three keys
 * absent.
 */
package com.ralvadex.dm.lib.navigation;

import android.os.Bundle;

import com.melvitec.sdk.model.ImageInfo;

import java.io.File;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public final class PhotoViewerScreens {
    /** The screen keys ScreenRouter maps to activities; the same strings this class opens them by. */
    public final String KEY_PHOTO_VIEWER = "KEY_PHOTO_VIEWER";


    public ScreenStruct forImages(List<ImageInfo> photos) {
        return forImagesFrom(photos, 0);
    }

    public ScreenStruct forImage(ImageInfo photo) {
        return forImages(Collections.singletonList(photo));
    }

    public ScreenStruct forImagesFrom(List<ImageInfo> photos, int startIndex) {
        return forImagesWithIndex(photos, startIndex, false);
    }

    public ScreenStruct forImagesWithIndex(List<ImageInfo> photos, int startIndex, boolean showIndexes) {
        final Bundle data = new Bundle();
        // The cast throws ClassCastException for a list type that is not Serializable; the
        // Collections.singletonList from forImage is Serializable.
        data.putSerializable("photos", (Serializable) photos);
        data.putInt("start_index", startIndex);
        data.putBoolean("show_index", showIndexes);
        return new ScreenStruct("KEY_PHOTO_VIEWER", data);
    }

    public ScreenStruct forFiles(List<File> photos) {
        final Bundle data = new Bundle();
        data.putSerializable("photos_files", (Serializable) photos);
        return new ScreenStruct("KEY_PHOTO_VIEWER", data);
    }
}
