package com.ralvadex.dm.lib.core.image.selector.presenter;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.core.image.ImageCompressor;

import n.a;
import n.f_2;

/**
 * Builds an ImageSelectorPresenter from the activity, session manager and compressor in the
 * injection scope.
 */
public final class ImageSelectorFactory implements a<ImageSelectorPresenter>{ @Override
  public ImageSelectorPresenter b(f_2 c) {
    // The returned scope is ignored; the method returns its argument unchanged.
    d(c);
    BaseActivity activity = c.a(BaseActivity.class);
    UserSessionManager sessionManager = c.a(UserSessionManager.class);
    ImageCompressor compressor = c.a(ImageCompressor.class);
    return new ImageSelectorPresenter(activity,sessionManager,compressor);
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
