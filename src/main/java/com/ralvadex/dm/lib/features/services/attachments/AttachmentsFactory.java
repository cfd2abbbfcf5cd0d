package com.ralvadex.dm.lib.features.services.attachments;

import android.content.Context;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.core.preferences.PreferencesStore;

import n.a;
import n.f_2;

/**
 * Builds an AttachmentManagerImpl from the four dependencies it pulls out of the given container,
 * one per type.
 */
public final class AttachmentsFactory
        implements a<AttachmentManagerImpl>
{
    @Override
    public AttachmentManagerImpl b(f_2 container)
    {
        // The return value of d is ignored, and d here returns the container unchanged.
        d(container);
        Context context = container.a(Context.class);
        Navigator navigator = container.a(Navigator.class);
        ApplicationRepositoryRx repository = container.a(ApplicationRepositoryRx.class);
        PreferencesStore preferences = container.a(PreferencesStore.class);
        return new AttachmentManagerImpl(context, navigator, repository, preferences);
    }

    @Override
    public boolean a()
    {
        return false;
    }

    @Override
    public boolean c()
    {
        return false;
    }

    @Override
    public f_2 d(f_2 container)
    {
        return container;
    }
}
