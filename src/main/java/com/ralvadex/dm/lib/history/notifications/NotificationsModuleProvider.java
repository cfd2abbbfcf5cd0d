package com.ralvadex.dm.lib.history.notifications;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.history.filter.HistoryFilterStore;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Supplies a NotificationsComponent from the filter store and navigator in the container.
 */
public final class NotificationsModuleProvider implements Factory<NotificationsComponent> {
    @Override
    public NotificationsComponent createInstance(Scope container) {
        getTargetScope(container);
        HistoryFilterStore historyFilterStore = container.getInstance(HistoryFilterStore.class);
        Navigator navigator = container.getInstance(Navigator.class);
        return new NotificationsComponent(historyFilterStore, navigator);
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
