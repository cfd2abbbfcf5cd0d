package com.ralvadex.dm.lib.features.settings.ui.scheduler;

/**
 * Told when a SchedulerExpandableLayout has expanded or collapsed.
 */
public interface ExpandListener {

    void onExpanded(SchedulerExpandableLayout layout);

    void onCollapsed(SchedulerExpandableLayout layout);
}
