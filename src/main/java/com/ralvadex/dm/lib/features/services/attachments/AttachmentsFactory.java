/*
 * Supplies Toothpick with AttachmentManagerImpl instances. createInstance looks up a Context,
 * Navigator, ApplicationRepositoryRx and AppSchedulers in the given scope and passes them to the
 * constructor in that order. Both annotation checks return false and the target scope is the scope
 * passed in, so every call builds a fresh manager from that scope's bindings.
 */
package com.ralvadex.dm.lib.features.services.attachments;

import android.content.Context;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.app.preferences.AppSchedulers;

import toothpick.Factory;
import toothpick.Scope;

public final class AttachmentsFactory
        implements Factory<AttachmentManagerImpl>
{
    @Override
    public AttachmentManagerImpl createInstance(Scope container)
    {
        // The call returns container itself, and the four lookups below use container directly.
        getTargetScope(container);
        Context context = container.getInstance(Context.class);
        Navigator navigator = container.getInstance(Navigator.class);
        ApplicationRepositoryRx repository = container.getInstance(ApplicationRepositoryRx.class);
        AppSchedulers preferences = container.getInstance(AppSchedulers.class);
        return new AttachmentManagerImpl(context, navigator, repository, preferences);
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation()
    {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation()
    {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container)
    {
        return container;
    }
}
