/*
 * Fetches time slots for a dealer and date range through ServicesRepositoryRx. It keeps every
 * fetched day in an in-memory map keyed by LocalDate. getCachedDay reads only that map, so it
 * returns data only after a successful fetchDateRange has covered the day. clear empties the map
 * when subscribed.
 */
package com.ralvadex.dm.lib.timeslots.repository;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.RequestType;
import com.melvitec.sdk.model.TimeSlotsByDate;
import com.melvitec.sdk.repo.services.ServicesRepositoryRx;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.threeten.bp.LocalDate;

public class TimeSlotsRepositoryImpl implements TimeSlotsRepository {

    private ServicesRepositoryRx servicesRepository;
    /**
     * ConcurrentHashMap because days are written on a computation thread and may be read from the
     * main thread.
     */
    private Map<LocalDate, TimeSlotsByDate> cache = new ConcurrentHashMap<>();

    public TimeSlotsRepositoryImpl(ServicesRepositoryRx servicesRepository) {
        this.servicesRepository = servicesRepository;
    }

    private void clearCache() {
        // The field is swapped for a fresh map rather than cleared in place.
        cache = new ConcurrentHashMap<>();
    }

    private void cacheDays(List<TimeSlotsByDate> it) {
        for (TimeSlotsByDate day : it) {
            // The service date is converted to LocalDate for the key, so a later fetch covering
            // the same date overwrites the earlier entry.
            cache.put(DateTimeUtilsKt.toThreeTen(day.getDate()), day);
        }
    }

    @Override
    public Single<Optional<TimeSlotsByDate>> getCachedDay(RequestType requestType, LocalDate day, Dealer dealer, String gothamToken) {
        // Answers from memory with no network call; a day never fetched, or fetched before clear,
        // yields an empty Optional.
        return Single.just(Optional.ofNullable(cache.get(day)));
    }

    @Override
    public Single<List<TimeSlotsByDate>> fetchDateRange(RequestType requestType, LocalDate from, LocalDate to, Dealer dealer, String gothamToken) {
        // The request runs on the IO scheduler, the cache is filled on the computation scheduler,
        // and results reach subscribers on the Android main thread. doOnSuccess means a failed
        // fetch leaves the cache untouched.
        return this.servicesRepository.getTimeSlots(
                dealer.getId(),
                requestType,
                DateTimeUtilsKt.fromThreeTen(from),
                DateTimeUtilsKt.fromThreeTen(to),
                gothamToken
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .doOnSuccess(it -> cacheDays(it))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable clear() {
        // fromAction defers the reset until subscription, so calling clear without subscribing
        // leaves the cache as it is.
        return Completable.fromAction(() -> clearCache());
    }
}
