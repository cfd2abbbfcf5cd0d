/*
 * Sets the levelFormatter field of an already constructed DeviceSettingsViewModel to the scope's
 * ValueFormatter; the factory calls this right after the constructor.
 */
package com.ralvadex.dm.lib.data.settings;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DeviceSettingsViewModelMembersInjector implements MemberInjector<DeviceSettingsViewModel> {
   @Override
   public void inject(DeviceSettingsViewModel viewModel, Scope scope) {
      viewModel.levelFormatter = scope.getInstance(ValueFormatter.class);
   }
}
