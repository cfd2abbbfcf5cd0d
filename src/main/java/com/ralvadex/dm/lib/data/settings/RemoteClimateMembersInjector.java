package com.ralvadex.dm.lib.data.settings;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;

import n.e_2;
import n.f_2;

/**
 * Sets the level formatter field after construction, from the same scope.
 */
public final class RemoteClimateMembersInjector implements e_2<DeviceSettingsViewModel> {
   @Override
   public void a(DeviceSettingsViewModel viewModel, f_2 scope) {
      viewModel.levelFormatter = scope.a(ValueFormatter.class);
   }
}
