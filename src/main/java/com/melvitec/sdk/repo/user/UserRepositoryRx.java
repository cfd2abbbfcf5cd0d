package com.melvitec.sdk.repo.user;

import com.melvitec.sdk.model.BonusCardItemRequest;
import com.melvitec.sdk.model.BonusCardOperationItemsResponse;
import com.melvitec.sdk.model.User;

import g.a.b;
import g.a.v;

import java.io.File;

import retrofit2.q.f_2;

/**
 * Reactive form of UserRepository: v types emit a value and b types only signal completion.
 */
public interface UserRepositoryRx {
    v<BonusCardOperationItemsResponse> getBonusCardOperationItems(String bonusCardId, int offset, int limit);

    v<String> uploadImage(File image);

    v<User> getUser(boolean forceUpdate);

    b addBonusCardItem(BonusCardItemRequest bonusCardItem);

    b clear();

    b deleteAccount();

    v<UserSettings> getUserSettings(boolean forceUpdate);

    b resetUserData();

    /**
     * Carries an f_2 annotation with "users/me", unlike the other methods here.
     */
    @f_2("users/me")
    v<User> getCurrentUser();

    v<UserSettings> getSettings();

    v<User> updateUser(User user);

    b updateSettings(UserSettings settings);

    b removeBonusCard(String bonusCardPhone);
}
