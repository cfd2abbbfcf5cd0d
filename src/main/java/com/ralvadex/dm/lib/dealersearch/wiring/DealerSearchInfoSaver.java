/*
 * Combines a dealer search info with an optional NSC id for an RxJava BiFunction: the single
 * shared instance casts both untyped arguments, passes them to
 * DealerSearchSource.DealerSearchHelper.withNscId and returns the same info object it was given.
 */
package com.ralvadex.dm.lib.dealersearch.wiring;

import com.melvitec.sdk.model.DealerSearchInfo;
import com.ralvadex.dm.lib.functional.Optional;

import io.reactivex.functions.BiFunction;

public final class DealerSearchInfoSaver implements BiFunction {

  public static final DealerSearchInfoSaver INSTANCE = new DealerSearchInfoSaver();

  private DealerSearchInfoSaver() { }

  @Override
  public final Object apply(Object dsInfo, Object nscId) {
    // The argument order matters, because the first argument is cast to DealerSearchInfo and the
    // second to Optional, so swapped arguments throw ClassCastException.
    Optional optionalNscId = (Optional) nscId;
    DealerSearchInfo info = (DealerSearchInfo) dsInfo;
    DealerSearchSource.DealerSearchHelper.withNscId(info, optionalNscId);
    return info;
  }
}
