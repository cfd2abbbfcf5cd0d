/*
 * Sets the presenter's two package-private fields, the location repository and the app status
 * store, from the scope; the factory calls it right after construction.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.appstatus.AppStatusStore;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DealerLocationPresenterMembersInjector implements MemberInjector<DealerLocationPresenter> {
    public void inject(DealerLocationPresenter instance, Scope scope) {
        Object localInstance = scope.getInstance(LocationRepository.class);
        instance.locationRepository = (LocationRepository) localInstance;
        localInstance = scope.getInstance(AppStatusStore.class);
        instance.sessionStore = (AppStatusStore) localInstance;
    }

}
