package com.ralvadex.dm.lib.history.notifications;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.history.filter.HistoryFilterStore;

public class NotificationsComponent {
    /**
     * Both arguments are accepted and ignored; nothing is stored.
     */
    public NotificationsComponent(HistoryFilterStore historyFilterStore, Navigator navigator) {
    }
}
