package com.ralvadex.dm.lib.features.settings.ui.scheduler;

/**
 * Actions of one schedule row: the adapter sets one per bound item, and the row's buttons call it.
 */
public interface SchedulerItemListener {

    void onEditRequested();

    void onEnabledChanged();

    void onDeleteRequested();
}
