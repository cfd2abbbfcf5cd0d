/*
 * Immutable result of an image pick: the compressed file plus whether it came from the camera;
 * instances are made only through the two factory methods.
 */
package com.ralvadex.dm.lib.core.image.selector.result;

import java.io.File;

/**
 * Image selector result
 */

public class ImageResult {

    public final File file;
    public final boolean fromCamera;

    private ImageResult(File file, boolean fromCamera) {
        this.file = file;
        this.fromCamera = fromCamera;
    }

    public static ImageResult ofCamera(File file) {
        return new ImageResult(file, true);
    }

    public static ImageResult ofGallery(File file) {
        return new ImageResult(file, false);
    }

}
