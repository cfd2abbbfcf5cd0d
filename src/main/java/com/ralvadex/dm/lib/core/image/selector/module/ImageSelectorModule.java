/*
 * Activity-level bindings: one ImageSelectorPresenter instance is shared within the scope this
 * module is installed in.
 */
package com.ralvadex.dm.lib.core.image.selector.module;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.core.image.selector.presenter.ImageSelectorPresenter;

public class ImageSelectorModule extends ActivityModule { public ImageSelectorModule(BaseActivity baseActivity) {
        super(baseActivity);
        bind(ImageSelectorPresenter.class).singletonInScope();
    }
}
