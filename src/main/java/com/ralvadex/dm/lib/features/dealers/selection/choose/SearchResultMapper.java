package com.ralvadex.dm.lib.features.dealers.selection.choose;

import com.melvitec.sdk.model.DealerSearchInfo;
import com.ralvadex.dm.lib.functional.Optional;

import io.reactivex.functions.Function;

// Applies the incoming optional location to the held search info and returns that info.
public final class SearchResultMapper implements Function {
  /**
   * Holds one search info. Every apply call writes into and returns that same object.
   */
  public SearchResultMapper(DealerSearchInfo info) {
    this.info = info;
  }

  /**
   * The incoming value must be an Optional, even an empty one, or the cast throws
   * ClassCastException.
   */
  @Override
  public final Object apply(Object value) {
    DealerSearchInfo searchInfo = this.info;
    Optional location = (Optional) value;
    ChooseDealerViewModel.applyOptionalLocation(searchInfo, location);
    return searchInfo;
  }

  public final DealerSearchInfo info;
}
