/*
 * Toothpick factory for ImageSelectorPresenter: pulls the activity, the user session manager and
 * the image compressor from the given scope and passes them to the constructor. getTargetScope
 * returns the scope unchanged, so every lookup happens in the scope it was called with.
 */
package com.ralvadex.dm.lib.core.image.selector.presenter;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.core.image.ImageCompressor;

import toothpick.Factory;
import toothpick.Scope;

public final class ImageSelectorFactory implements Factory<ImageSelectorPresenter>{ @Override
  public ImageSelectorPresenter createInstance(Scope c) {
    getTargetScope(c);
    BaseActivity activity = c.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = c.getInstance(UserSessionManager.class);
    ImageCompressor compressor = c.getInstance(ImageCompressor.class);
    return new ImageSelectorPresenter(activity,sessionManager,compressor);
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
