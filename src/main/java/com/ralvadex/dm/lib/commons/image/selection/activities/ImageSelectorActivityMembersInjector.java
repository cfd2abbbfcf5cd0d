package com.ralvadex.dm.lib.commons.image.selection.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.core.image.selector.presenter.ImageSelectorPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.e_2;
import n.f_2;

public final class ImageSelectorActivityMembersInjector implements e_2<ImageSelectorActivity> {
    private e_2 parentInjector = new BaseActivityInjector();

    @Override
    public void a(ImageSelectorActivity instance, f_2 container) {
        // Base fields are injected before this class's own, so BaseActivity state is ready before
        // the presenter and session fields are set.
        parentInjector.a(instance, container);
        instance.imageRepository = container.a(ImageSelectorPresenter.class);
        instance.permissionHelper = container.a(UserSessionManager.class);
    }
}
