/*
 * Turns an activity result into a compressed image wrapped in ImageResult. A result intent
 * carrying a data Uri is treated as a gallery pick and copied before compression. Any other
 * result, including a null intent, compresses the presenter's own cache file and is marked as
 * coming from the camera.
 */
package com.ralvadex.dm.lib.core.image.selector.presenter;

import android.content.Intent;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.core.image.ImageCompressor;
import com.ralvadex.dm.lib.core.image.selector.result.ImageResult;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;

import io.reactivex.Single;

import java.io.File;

public class ImageSelectorPresenter extends BaseViewModel {

    private File imageFile;
    private ImageCompressor compressor;

    public ImageSelectorPresenter(BaseActivity activity,
                                  UserSessionManager sessionManager,
                                  ImageCompressor compressor) {
        super(activity, sessionManager);
        this.compressor = compressor;
    }

    public File getImageFile() {
        // The path is created once and reused, so every call returns the same file that
        // selectImage later compresses.
        if (imageFile == null) {
            imageFile = compressor.createCacheFile();
        }
        return imageFile;
    }

    public Single<ImageResult> selectImage(final Intent data) {
        if (data != null && data.getData() != null) {
            return compressor.compressUriAsync(data.getData())
                    .map(ImageResult::ofGallery);
        } else {
            return compressor.compressFileAsync(getImageFile())
                    .map(ImageResult::ofCamera);
        }
    }
}
