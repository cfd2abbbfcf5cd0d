package com.melvitec.sdk.repo.roadassist;

import com.melvitec.sdk.model.BCallCreateResponse;
import com.melvitec.sdk.model.RoadAssistanceItem;

import io.reactivex.Single;

import java.util.List;

/**
 * This interface defines all operations that can be made with
 * Road Assistance API Rx
 * <p>
 */
public interface RoadAssistRepositoryRx {
    /**
     * Fetches all of the Road Assistance items for an specific national sales company
     *
     * @return - reactive source emitting a list with all Road Assistance items
     */
    Single<List<RoadAssistanceItem>> findRoadAssistance(String nationalSalesCompanyId);

    /**
     * Creates a Road Assistance call
     */
    Single<BCallCreateResponse> createBCall();
}
