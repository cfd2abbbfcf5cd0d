/*
 * Read-only view of one dealer list row, so full and short dealer models can be shown the same
 * way; some implementations return null for optional values.
 */
package com.ralvadex.dm.lib.features.dealers.list;

import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.WorkDay;

import java.util.List;

public interface DealerRow {

    String getName();

    String getSubtitle();

    List<WorkDay> getWorkDays();

    ImageInfo getImageAt(int index);

    boolean hasImageAt(int index);

    boolean isFeatured();

    Double getRating();

    String getAddress();

    ImageInfo getLogo();

    Integer getReviewCount();

    boolean isSelected();
}
