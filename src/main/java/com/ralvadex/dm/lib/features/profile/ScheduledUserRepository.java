package com.ralvadex.dm.lib.features.profile;

import com.melvitec.sdk.model.BonusCardItemRequest;
import com.melvitec.sdk.model.BonusCardOperationItemsResponse;
import com.melvitec.sdk.model.User;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.melvitec.sdk.repo.user.UserSettings;

import g.a.u;
import g.a.v;

import java.io.File;

import retrofit2.q.p;

/**
 * Delegates every call to the wrapped repository and subscribes it on the given scheduler.
 */
public class ScheduledUserRepository implements UserRepositoryRx {
    /**
     * The scheduler is applied only to the delegate's result; errors and values pass through
     * unchanged.
     */
    private final UserRepositoryRx repository;
    private final u scheduler;

    public ScheduledUserRepository(final UserRepositoryRx repository, final u ioScheduler) {
        this.repository = repository;
        this.scheduler = ioScheduler;
    }

    @Override
    public v<String> uploadImage(final File file) {
        // Single results use N and completables use H with the same scheduler, so every call is
        // subscribed on the injected scheduler, typically an IO one.
        return repository
                .uploadImage(file)
                .N(scheduler);
    }

    @Override
    public v<User> getUser(final boolean forceRefresh) {
        return repository
                .getUser(forceRefresh)
                .N(scheduler);
    }

    @Override
    public g.a.b addBonusCardItem(final BonusCardItemRequest request) {
        return repository
                .addBonusCardItem(request)
                .H(scheduler);
    }

    @Override
    public g.a.b clear() {
        return repository
                .clear()
                .H(scheduler);
    }

    @Override
    @p("users/me/online")
    public g.a.b deleteAccount() {
        return repository
                .deleteAccount()
                .H(scheduler);
    }

    @Override
    public v<UserSettings> getUserSettings(final boolean forceRefresh) {
        return repository
                .getUserSettings(forceRefresh)
                .N(scheduler);
    }

    @Override
    public g.a.b resetUserData() {
        return repository
                .resetUserData()
                .H(scheduler);
    }

    @Override
    public v<User> getCurrentUser() {
        return repository
                .getCurrentUser()
                .N(scheduler);
    }

    @Override
    public v<UserSettings> getSettings() {
        return repository
                .getSettings()
                .N(scheduler);
    }

    @Override
    public v<User> updateUser(final User user) {
        return repository
                .updateUser(user)
                .N(scheduler);
    }

    @Override
    public g.a.b updateSettings(final UserSettings settings) {
        return repository
                .updateSettings(settings)
                .H(scheduler);
    }

    @Override
    public v<BonusCardOperationItemsResponse> getBonusCardOperationItems(final String cardNumber, final int offset, final int limit) {
        // Paging arguments are forwarded as given, with no range checks here.
        return repository
                .getBonusCardOperationItems(cardNumber, offset, limit)
                .N(scheduler);
    }

    @Override
    public g.a.b removeBonusCard(final String serial) {
        return repository
                .removeBonusCard(serial)
                .H(scheduler);
    }
}
