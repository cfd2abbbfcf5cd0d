/*
 * Toothpick factory that builds an ImageCompressor from the Context bound under a named qualifier
 * in the given scope, reporting no scope or singleton annotation.
 */
package com.ralvadex.dm.lib.core.image;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ImageCompressorFactory implements Factory<ImageCompressor>{ @Override
  public ImageCompressor createInstance(Scope c) {
    getTargetScope(c);
    Context context = c.getInstance(Context.class, "com.ralvadex.dm.lib.u.h.a");
    return new ImageCompressor(context);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope c) {
    return c;
  }
}
