package com.melvitec.sdk.repo.user;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.BonusCardItemRequest;
import com.melvitec.sdk.model.BonusCardOperationItemsResponse;
import com.melvitec.sdk.model.User;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;

/**
 * Wraps each blocking UserRepository call so it runs only when the returned v or b is subscribed,
 * not when it is created.
 */
public class UserRepositoryRxImpl implements UserRepositoryRx {

    /**
     * All caching and error mapping live in this repository; this class only defers the calls.
     */
    private final UserRepository userRepository;

    public UserRepositoryRxImpl(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    private User fetchCurrentUser() throws RemotoApiException {
        return userRepository.getCurrentUser();
    }

    private User fetchUser(boolean forceUpdate) throws RemotoApiException {
        return userRepository.getUser(forceUpdate);
    }

    private void pushSettings(UserSettings settings) throws RemotoApiException {
        userRepository.updateSettings(settings);
    }

    private User pushUser(User user) throws RemotoApiException {
        return userRepository.updateUser(user);
    }

    private String pushImage(File image) throws RemotoApiException {
        return userRepository.uploadImage(image);
    }

    private void runDeleteAccount() throws RemotoApiException {
        userRepository.deleteAccount();
    }

    private void runAddBonusCardItem(BonusCardItemRequest bonusCardItemRequest) throws RemotoApiException {
        userRepository.addBonusCardItem(bonusCardItemRequest);
    }

    private void runClear() {
        userRepository.clear();
    }

    private void runRemoveBonusCard(String bonusCardPhone) throws RemotoApiException {
        userRepository.removeBonusCard(bonusCardPhone);
    }

    private void runResetUserData() throws RemotoApiException {
        userRepository.resetUserData();
    }

    private BonusCardOperationItemsResponse runGetBonusCardOperationItems(String bonusCardId, int offset, int limit) throws RemotoApiException {
        return userRepository.getBonusCardOperationItems(bonusCardId, offset, limit);
    }

    private UserSettings fetchSettings() throws RemotoApiException {
        return userRepository.getSettings();
    }

    private UserSettings fetchUserSettings(boolean forceUpdate) throws RemotoApiException {
        return userRepository.getUserSettings(forceUpdate);
    }

    @Override
    public Single<String> uploadImage(File image) {
        // Exceptions thrown inside the lambda reach the subscriber as errors instead of being
        // thrown to the caller.
        return Single.fromCallable(() -> pushImage(image));
    }

    @Override
    public Single<User> getUser(boolean forceUpdate) {
        return Single.fromCallable(() -> fetchUser(forceUpdate));
    }

    @Override
    public Completable addBonusCardItem(BonusCardItemRequest bonusCardItem) {
        return Completable.fromAction(() -> runAddBonusCardItem(bonusCardItem));
    }

    @Override
    public Completable clear() {
        // Even clear is deferred, so the cache is kept until the result is subscribed.
        return Completable.fromAction(this::runClear);
    }

    @Override
    public Completable deleteAccount() {
        return Completable.fromAction(this::runDeleteAccount);
    }

    @Override
    public Single<UserSettings> getUserSettings(boolean forceUpdate) {
        return Single.fromCallable(() -> fetchUserSettings(forceUpdate));
    }

    @Override
    public Completable resetUserData() {
        return Completable.fromAction(this::runResetUserData);
    }

    @Override
    public Single<User> getCurrentUser() {
        return Single.fromCallable(this::fetchCurrentUser);
    }

    @Override
    public Single<UserSettings> getSettings() {
        return Single.fromCallable(this::fetchSettings);
    }

    @Override
    public Single<User> updateUser(User user) {
        return Single.fromCallable(() -> pushUser(user));
    }

    @Override
    public Completable updateSettings(UserSettings settings) {
        return Completable.fromAction(() -> pushSettings(settings));
    }

    @Override
    public Single<BonusCardOperationItemsResponse> getBonusCardOperationItems(String bonusCardId, int offset, int limit) {
        return Single.fromCallable(() -> runGetBonusCardOperationItems(bonusCardId, offset, limit));
    }

    @Override
    public Completable removeBonusCard(String bonusCardPhone) {
        return Completable.fromAction(() -> runRemoveBonusCard(bonusCardPhone));
    }
}
