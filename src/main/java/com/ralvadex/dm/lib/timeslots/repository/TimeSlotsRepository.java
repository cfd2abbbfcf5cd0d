package com.ralvadex.dm.lib.timeslots.repository;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.RequestType;
import com.melvitec.sdk.model.TimeSlotsByDate;
import com.ralvadex.dm.lib.functional.Optional;

import g.a.b;
import g.a.v;

import java.util.List;

import org.threeten.bp.e_2;

/**
 * Time slot lookups keyed by day; the cached lookup only reads what earlier range fetches stored.
 */
public interface TimeSlotsRepository {

    v<Optional<TimeSlotsByDate>> getCachedDay(RequestType requestType, e_2 day, Dealer dealer, String gothamToken);

    v<List<TimeSlotsByDate>> fetchDateRange(RequestType requestType, e_2 from, e_2 to, Dealer dealer, String gothamToken);

    /**
     * Drops every cached day; later cached lookups return empty until another range is fetched.
     */
    b clear();

}
