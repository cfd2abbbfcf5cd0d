package com.ralvadex.dm.lib.features.dealers.search;

import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.appstatus.AppStatusStore;

import n.e_2;
import n.f_2;

public final class DealerPresenterMembersInjector implements e_2<DealerLocationPresenter> {
    /**
     * Fills the package-visible fields that loadLocation depends on. This must run before
     * loadLocation is called.
     */
    public void a(DealerLocationPresenter instance, f_2 scope) {
        Object localInstance = scope.a(LocationRepository.class);
        instance.locationRepository = (LocationRepository) localInstance;
        localInstance = scope.a(AppStatusStore.class);
        instance.sessionStore = (AppStatusStore) localInstance;
    }

}
