package com.ralvadex.dm.lib.features.dealers.selection.choose;

import com.melvitec.sdk.model.DealerSearchInfo;
import com.ralvadex.dm.lib.core.model.Location2;

import io.reactivex.functions.Function;

// Stores the user's location on the incoming search info and passes the info on.
public final class SearchInfoEnricher implements Function {
  /**
   * Captures the location once. Every search info passed to apply gets this same location.
   */
  public SearchInfoEnricher(Location2 source) {
    this.source = source;
  }

  /**
   * Only a DealerSearchInfo is accepted; any other value throws ClassCastException. It returns the
   * same info object it received, after storing the location on it.
   */
  @Override
  public final Object apply(Object value) {
    Location2 location = this.source;
    DealerSearchInfo info = (DealerSearchInfo) value;
    ChooseDealerViewModel.storeUserLocation(location, info);
    return info;
  }

  public final Location2 source;
}
