/*
 * Contract for the current user's data: profile, photo upload, bonus cards and their operation
 * history, and settings. Every method except clear declares RemotoApiException. The forceUpdate
 * flags on getUser and getUserSettings choose between a fresh load and reuse of earlier results,
 * which UserRepositoryImpl keeps in fields.
 */
package com.melvitec.sdk.repo.user;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.BonusCardItemRequest;
import com.melvitec.sdk.model.BonusCardOperationItemsResponse;
import com.melvitec.sdk.model.User;

import java.io.File;

public interface UserRepository {

    BonusCardOperationItemsResponse getBonusCardOperationItems(String bonusCardId, int offset, int limit) throws RemotoApiException;

    String uploadImage(File image) throws RemotoApiException;

    User getUser(boolean forceUpdate) throws RemotoApiException;

    void addBonusCardItem(BonusCardItemRequest bonusCardItemRequest) throws RemotoApiException;

    void clear();

    void deleteAccount() throws RemotoApiException;

    UserSettings getUserSettings(boolean forceUpdate) throws RemotoApiException;

    void resetUserData() throws RemotoApiException;

    User getCurrentUser() throws RemotoApiException;

    UserSettings getSettings() throws RemotoApiException;

    User updateUser(User user) throws RemotoApiException;

    void updateSettings(UserSettings settings) throws RemotoApiException;

    void removeBonusCard(String bonusCardPhone) throws RemotoApiException;
}
