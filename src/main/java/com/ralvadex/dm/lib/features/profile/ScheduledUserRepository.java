/*
 * Decorates another UserRepositoryRx. Each method calls the same method on the wrapped repository
 * with unchanged arguments and adds subscribeOn with the stored scheduler. The wrapped method is
 * still invoked on the caller's thread when the Single or Completable is built; only the
 * subscription, and with it the deferred work, moves to the scheduler. No observeOn is applied, so
 * results arrive on whatever thread the source emits on, and callers that update views must switch
 * threads themselves.
 */
package com.ralvadex.dm.lib.features.profile;

import com.melvitec.sdk.model.BonusCardItemRequest;
import com.melvitec.sdk.model.BonusCardOperationItemsResponse;
import com.melvitec.sdk.model.User;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.melvitec.sdk.repo.user.UserSettings;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.io.File;

import retrofit2.http.PUT;

/**
 * Delegates every call to the wrapped repository and subscribes it on the given scheduler.
 */
public class ScheduledUserRepository implements UserRepositoryRx {
    /**
     * The repository that does the actual work; this class adds no caching or error handling of
     * its own.
     */
    private final UserRepositoryRx repository;
    /**
     * Applied with subscribeOn to every returned stream.
     */
    private final Scheduler scheduler;

    public ScheduledUserRepository(final UserRepositoryRx repository, final Scheduler ioScheduler) {
        this.repository = repository;
        this.scheduler = ioScheduler;
    }

    @Override
    public Single<String> uploadImage(final File file) {
        return repository
                .uploadImage(file)
                .subscribeOn(scheduler);
    }

    @Override
    public Single<User> getUser(final boolean forceRefresh) {
        // forceRefresh is passed straight through; what it changes is decided by the wrapped
        // repository.
        return repository
                .getUser(forceRefresh)
                .subscribeOn(scheduler);
    }

    @Override
    public io.reactivex.Completable addBonusCardItem(final BonusCardItemRequest request) {
        return repository
                .addBonusCardItem(request)
                .subscribeOn(scheduler);
    }

    @Override
    public io.reactivex.Completable clear() {
        return repository
                .clear()
                .subscribeOn(scheduler);
    }

    @Override
    @PUT("users/me/online")
    public io.reactivex.Completable deleteAccount() {
        return repository
                .deleteAccount()
                .subscribeOn(scheduler);
    }

    @Override
    public Single<UserSettings> getUserSettings(final boolean forceRefresh) {
        return repository
                .getUserSettings(forceRefresh)
                .subscribeOn(scheduler);
    }

    @Override
    public io.reactivex.Completable resetUserData() {
        return repository
                .resetUserData()
                .subscribeOn(scheduler);
    }

    @Override
    public Single<User> getCurrentUser() {
        return repository
                .getCurrentUser()
                .subscribeOn(scheduler);
    }

    @Override
    public Single<UserSettings> getSettings() {
        return repository
                .getSettings()
                .subscribeOn(scheduler);
    }

    @Override
    public Single<User> updateUser(final User user) {
        return repository
                .updateUser(user)
                .subscribeOn(scheduler);
    }

    @Override
    public io.reactivex.Completable updateSettings(final UserSettings settings) {
        return repository
                .updateSettings(settings)
                .subscribeOn(scheduler);
    }

    @Override
    public Single<BonusCardOperationItemsResponse> getBonusCardOperationItems(final String cardNumber, final int offset, final int limit) {
        // The paging values are forwarded unchanged, so the wrapped repository decides how offset
        // and limit are read.
        return repository
                .getBonusCardOperationItems(cardNumber, offset, limit)
                .subscribeOn(scheduler);
    }

    @Override
    public io.reactivex.Completable removeBonusCard(final String serial) {
        return repository
                .removeBonusCard(serial)
                .subscribeOn(scheduler);
    }
}
