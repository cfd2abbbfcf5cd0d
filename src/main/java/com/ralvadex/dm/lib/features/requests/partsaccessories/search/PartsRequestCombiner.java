/*
 * Merges five values into one PartsResult.RequestResult by casting each argument to its expected
 * type: the part request, the user's vehicle, the dealer, a preselected flag and a list of
 * differences.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.search;

import com.melvitec.sdk.model.AutoPartRequest;
import com.melvitec.sdk.model.Dealer;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

import java.util.List;

public final class PartsRequestCombiner implements io.reactivex.functions.Function5 {

  /**
   * One shared instance serves all callers, and the private constructor keeps it the only one.
   */
  public static final PartsRequestCombiner instance = new PartsRequestCombiner();

  private PartsRequestCombiner() {
  }

  // Combines the five latest stream values into a single request result.
  @Override public final Object apply(Object request, Object userVehicle, Object dealer, Object preSelected, Object difference) {
    // Arguments are cast by position, so a source emitting the wrong type in any slot throws a
    // ClassCastException here.
    return new com.ralvadex.dm.lib.features.requests.partsaccessories.models.PartsResult.RequestResult((AutoPartRequest) request, (com.ralvadex.dm.lib.features.profile.model.UserVehicle) userVehicle, (Dealer) dealer, (Boolean) preSelected, (List) difference);
  }
}
