/*
 * Builds a ViewModeResolver from the eight flags of HomeViewModel's view-mode combineLatest,
 * passing them through unchanged.
 */
package com.ralvadex.dm.lib.assistance;

import com.ralvadex.dm.lib.roadassist.model.ViewModeResolver;

import io.reactivex.functions.Function8;

/**
 * Combines the eight user state flags into a {@link ViewModeResolver}.
 */
public final class ViewStateCombiner implements Function8<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, ViewModeResolver> {

  public static final ViewStateCombiner INSTANCE = new ViewStateCombiner();
  private ViewStateCombiner() {}

  @Override
  public final ViewModeResolver apply(Boolean p1, Boolean p2, Boolean p3, Boolean p4, Boolean p5, Boolean p6, Boolean p7, Boolean p8) {
    // Arguments are positional: loggedIn, hasVehicles, hasMembership, hasError,
    // hasExpiredMembership, proofOfOwnershipExpired, isReady and isGuest in HomeViewModel's call.
    // Reordering either side changes what each flag means.
    return new ViewModeResolver(p1, p2, p3, p4, p5, p6, p7, p8);
  }
}
