/*
 * Defines how time-slot days are read. A day can come from an in-memory cache or be fetched over a
 * date range, and the cache can be cleared. All calls are RxJava types, so nothing runs until a
 * caller subscribes.
 */
package com.ralvadex.dm.lib.timeslots.repository;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.RequestType;
import com.melvitec.sdk.model.TimeSlotsByDate;
import com.ralvadex.dm.lib.functional.Optional;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.threeten.bp.LocalDate;

public interface TimeSlotsRepository {

    /**
     * Emits an Optional so a day that is not held locally is reported as empty rather than as an
     * error.
     */
    Single<Optional<TimeSlotsByDate>> getCachedDay(RequestType requestType, LocalDate day, Dealer dealer, String gothamToken);

    /**
     * Takes an inclusive-looking from/to pair plus the dealer and token needed to query slots for
     * that range.
     */
    Single<List<TimeSlotsByDate>> fetchDateRange(RequestType requestType, LocalDate from, LocalDate to, Dealer dealer, String gothamToken);

    /**
     * Clears whatever the implementation holds locally.
     */
    Completable clear();

}
