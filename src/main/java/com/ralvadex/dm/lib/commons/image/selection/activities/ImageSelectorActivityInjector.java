/*
 * Toothpick factory that builds an ImageSelectorActivity and fills its injected fields through
 * ImageSelectorActivityMembersInjector, using the scope it is given. Both scope-annotation checks
 * return false, so getTargetScope passes the container through unchanged.
 */
package com.ralvadex.dm.lib.commons.image.selection.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ImageSelectorActivityInjector implements Factory<ImageSelectorActivity> {
    private MemberInjector<ImageSelectorActivity> membersInjector = new ImageSelectorActivityMembersInjector();

    @Override
    public ImageSelectorActivity createInstance(Scope container) {
        container = getTargetScope(container);
        ImageSelectorActivity instance =  new ImageSelectorActivity();
        // Member injection runs right after construction, before the instance is returned.
        membersInjector.inject(instance, container);
        return instance;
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
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
