package com.ralvadex.dm.lib.commons.image.selection.activities;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds an ImageSelectorActivity from the container and fills its fields through the members
 * injector.
 */
public final class ImageSelectorActivityInjector implements a<ImageSelectorActivity> {
    private e_2<ImageSelectorActivity> membersInjector = new ImageSelectorActivityMembersInjector();

    @Override
    public ImageSelectorActivity b(f_2 container) {
        // The container passes through d first; here d returns it unchanged.
        container = d(container);
        ImageSelectorActivity instance =  new ImageSelectorActivity();
        membersInjector.a(instance, container);
        return instance;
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
    public f_2 d(f_2 container) {
        return container;
    }
}
