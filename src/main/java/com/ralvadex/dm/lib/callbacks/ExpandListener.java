/*
 * Bridges SettingExpandableLayout expand and collapse events to an ExpandHandler, tagging each
 * event with the position given at construction so a single handler can tell which item changed
 * its expanded state.
 */
package com.ralvadex.dm.lib.callbacks;

import com.ralvadex.dm.lib.features.settings.ui.settingExpandable.SettingExpandableLayout;

public final class ExpandListener implements com.ralvadex.dm.lib.features.settings.ui.settingExpandable.ExpandCallback {
  final ExpandHandler handler;
  final int position;

  public ExpandListener(ExpandHandler handler, int position) {
    this.handler = handler;
    this.position = position;
  }

  @Override
  public void onExpandChanged(SettingExpandableLayout layout, boolean isExpanded) {
    this.handler.onExpandStateChanged(this.position, layout, isExpanded);
  }

  public interface ExpandHandler {
    void onExpandStateChanged(int position, SettingExpandableLayout layout, boolean isExpanded);
  }
}
