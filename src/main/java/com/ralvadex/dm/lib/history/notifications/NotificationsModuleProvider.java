package com.ralvadex.dm.lib.history.notifications;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.history.filter.HistoryFilterStore;

import n.a;
import n.f_2;

/**
 * Supplies a NotificationsComponent from the filter store and navigator in the container.
 */
public final class NotificationsModuleProvider implements a<NotificationsComponent> {
    @Override
    public NotificationsComponent b(f_2 container) {
        d(container);
        HistoryFilterStore historyFilterStore = container.a(HistoryFilterStore.class);
        Navigator navigator = container.a(Navigator.class);
        return new NotificationsComponent(historyFilterStore, navigator);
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
