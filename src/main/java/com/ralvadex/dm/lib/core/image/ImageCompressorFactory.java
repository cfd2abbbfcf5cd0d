package com.ralvadex.dm.lib.core.image;

import android.content.Context;

import n.a;
import n.f_2;

/**
 * Builds an ImageCompressor from the injection scope, looking up the Context under the given name.
 */
public final class ImageCompressorFactory implements a<ImageCompressor>{ @Override
  public ImageCompressor b(f_2 c) {
    // The returned scope is ignored; the method returns its argument unchanged.
    d(c);
    Context context = c.c(Context.class, "com.ralvadex.dm.lib.u.h.a");
    return new ImageCompressor(context);
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 c) {
    return c;
  }
}
