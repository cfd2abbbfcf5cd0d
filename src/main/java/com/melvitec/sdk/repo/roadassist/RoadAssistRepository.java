package com.melvitec.sdk.repo.roadassist;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.BCallCreateResponse;
import com.melvitec.sdk.model.RoadAssistanceItem;

import java.util.List;

/**
 * This interface defines all operations that can be made with
 * Road Assistance API
 * <p>
 */
public interface RoadAssistRepository {

    /**
     * Fetches all of the Road Assistance items for an specific national sales company
     *
     * @return - List containing all Road Assistance items
     * @throws RemotoApiException
     */
    List<RoadAssistanceItem> findRoadAssistance(String nationalSalesCompanyId) throws RemotoApiException;

    /**
     * Creates a Road Assistance call
     *
     * @throws RemotoApiException
     */
    BCallCreateResponse createBCall() throws RemotoApiException;

}
