/*
 * Reads the loyalty program settings from AppInfo and whether the program is enabled.
 * isLoyaltyProgramEnabled builds on getLoyaltySettingsOptional and reports false when the info or
 * the settings are absent.
 */
package com.ralvadex.dm.lib.extensions;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.LoyaltyProgramSettings;
import com.ralvadex.dm.lib.functional.Optional;

import org.jetbrains.annotations.Nullable;

public final class LoyaltyPrograms {

  public static Optional<LoyaltyProgramSettings> getLoyaltySettingsOptional(@Nullable AppInfo appInfo) {
    return Optional.ofNullable(appInfo)
      .map(AppInfo::getLoyaltyProgram);
  }

  public static boolean isLoyaltyProgramEnabled(@Nullable AppInfo appInfo) {
    return getLoyaltySettingsOptional(appInfo)
      .map(LoyaltyProgramSettings::getEnabled)
      .orElse(false);
  }
}
