package com.melvitec.sdk.repo.user;

import com.melvitec.sdk.model.BonusCardItemRequest;
import com.melvitec.sdk.model.BonusCardOperationItemsResponse;
import com.melvitec.sdk.model.User;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;

import retrofit2.http.GET;

/**
 * Reactive form of UserRepository: Single types emit a value and Completable types only signal completion.
 */
public interface UserRepositoryRx {
    Single<BonusCardOperationItemsResponse> getBonusCardOperationItems(String bonusCardId, int offset, int limit);

    Single<String> uploadImage(File image);

    Single<User> getUser(boolean forceUpdate);

    /**
     * The user as last loaded, without forcing a reload.
     */
    default Single<User> getCachedUser() {
        return getUser(false);
    }

    Completable addBonusCardItem(BonusCardItemRequest bonusCardItem);

    Completable clear();

    Completable deleteAccount();

    Single<UserSettings> getUserSettings(boolean forceUpdate);

    Completable resetUserData();

    /**
     * Carries a GET annotation with "users/me", unlike the other methods here.
     */
    @GET("users/me")
    Single<User> getCurrentUser();

    Single<UserSettings> getSettings();

    Single<User> updateUser(User user);

    Completable updateSettings(UserSettings settings);

    Completable removeBonusCard(String bonusCardPhone);
}
