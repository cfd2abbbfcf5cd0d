package com.melvitec.sdk.repo.user;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.BonusCardItemRequest;
import com.melvitec.sdk.model.BonusCardOperationItemsResponse;
import com.melvitec.sdk.model.User;

import g.a.b;
import g.a.v;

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
    public v<String> uploadImage(File image) {
        // Exceptions thrown inside the lambda reach the subscriber as errors instead of being
        // thrown to the caller.
        return v.v(() -> pushImage(image));
    }

    @Override
    public v<User> getUser(boolean forceUpdate) {
        return v.v(() -> fetchUser(forceUpdate));
    }

    @Override
    public b addBonusCardItem(BonusCardItemRequest bonusCardItem) {
        return b.w(() -> runAddBonusCardItem(bonusCardItem));
    }

    @Override
    public b clear() {
        // Even clear is deferred, so the cache is kept until the result is subscribed.
        return b.w(this::runClear);
    }

    @Override
    public b deleteAccount() {
        return b.w(this::runDeleteAccount);
    }

    @Override
    public v<UserSettings> getUserSettings(boolean forceUpdate) {
        return v.v(() -> fetchUserSettings(forceUpdate));
    }

    @Override
    public b resetUserData() {
        return b.w(this::runResetUserData);
    }

    @Override
    public v<User> getCurrentUser() {
        return v.v(this::fetchCurrentUser);
    }

    @Override
    public v<UserSettings> getSettings() {
        return v.v(this::fetchSettings);
    }

    @Override
    public v<User> updateUser(User user) {
        return v.v(() -> pushUser(user));
    }

    @Override
    public b updateSettings(UserSettings settings) {
        return b.w(() -> pushSettings(settings));
    }

    @Override
    public v<BonusCardOperationItemsResponse> getBonusCardOperationItems(String bonusCardId, int offset, int limit) {
        return v.v(() -> runGetBonusCardOperationItems(bonusCardId, offset, limit));
    }

    @Override
    public b removeBonusCard(String bonusCardPhone) {
        return b.w(() -> runRemoveBonusCard(bonusCardPhone));
    }
}
