/*
 * Builds ScreenStruct targets for the loyalty section. Three of them use the program screen key,
 * and two of those carry a boolean flag that LoyaltyPresenter.routeFromBundle reads to choose the
 * first inner screen. programInfoScreen instead targets the program info fragment directly and
 * carries the description.
 */
package com.ralvadex.dm.lib.loyalty.flow;

import android.os.Bundle;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

public class LoyaltyScreens {
    /** The screen keys ScreenRouter maps to activities; the same strings this class opens them by. */
    public final String KEY_LOYALTY_PROGRAM = "KEY_LOYALTY_PROGRAM";

  public ScreenStruct addBonusCardScreen() {
    final Bundle bundle = new Bundle();
    // Read by routeFromBundle before BUNDLE_CARD_INFO, so it opens the add-card form.
    bundle.putBoolean("BUNDLE_CARD_CREATION", true);
    return new ScreenStruct("KEY_LOYALTY_PROGRAM", bundle);
  }
  
  public ScreenStruct cardInfoScreen() {
    final Bundle bundle = new Bundle();
    bundle.putBoolean("BUNDLE_CARD_INFO", true);
    return new ScreenStruct("KEY_LOYALTY_PROGRAM", bundle);
  }
  
  public ScreenStruct programInfoScreen(final String value) {
    final Bundle bundle = new Bundle();
    // Stored under the key ProgramInfoFragment reads; a null value there leads to the empty-state
    // text.
    bundle.putString("BUNDLE_CARD_DESCRIPTION", value);
    return new ScreenStruct("KEY_LOYALTY_PROGRAM_BONUS_CARD_PROGRAM_INFO", bundle);
  }
  
  public ScreenStruct programScreen() {
    return new ScreenStruct("KEY_LOYALTY_PROGRAM");
  }
}
