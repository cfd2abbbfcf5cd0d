/*
 * Fills ImageSelectorActivity's injected fields from a Toothpick scope: the presenter and the
 * session manager.
 */
package com.ralvadex.dm.lib.commons.image.selection.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.core.image.selector.presenter.ImageSelectorPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ImageSelectorActivityMembersInjector implements MemberInjector<ImageSelectorActivity> {
    private MemberInjector parentInjector = new BaseActivityInjector();

    @Override
    public void inject(ImageSelectorActivity instance, Scope container) {
        // The BaseActivity injector runs first, so inherited fields are set before the subclass
        // fields are looked up in the same scope.
        parentInjector.inject(instance, container);
        instance.imageRepository = container.getInstance(ImageSelectorPresenter.class);
        instance.sessionManager = container.getInstance(UserSessionManager.class);
    }
}
