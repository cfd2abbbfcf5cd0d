/*
 * Wraps compressing one file as a Callable for Single.fromCallable; call returns the same File
 * object, overwritten in place.
 */
package com.ralvadex.dm.lib.core.image;

import java.io.File;
import java.util.concurrent.Callable;

public final class CompressTask implements Callable { public final ImageCompressor compressor;
  public final File file;

  public CompressTask(ImageCompressor compressor, File file) {
    this.compressor = compressor;
    this.file = file;
  }

  @Override public final Object call() throws Exception {
    return compressor.compressFile(file);
  }
}
