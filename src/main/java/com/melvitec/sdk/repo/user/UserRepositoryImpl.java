/*
 * Implements UserRepository on top of the blocking RemotoApiSync client, keeping the last loaded
 * User and UserSettings in two fields that act as a cache. Reads go through getUser and
 * getUserSettings, which call the API only when forced or when the field is still null;
 * getCurrentUser and getSettings are the non-forced forms. addBonusCardItem, removeBonusCard and
 * updateUser refresh the cached user with a forced reload afterwards, and updateSettings reloads
 * settings the same way. Each caught RemotoHttpException is turned into a RemotoApiException by an
 * ErrorHandler built for that call.
 */
package com.melvitec.sdk.repo.user;

import com.melvitec.sdk.api.RemotoApiSync;
import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.api.exception.RemotoHttpException;
import com.melvitec.sdk.model.BonusCardItemRequest;
import com.melvitec.sdk.model.BonusCardOperationItemsResponse;
import com.melvitec.sdk.model.SettingResponse;
import com.melvitec.sdk.model.User;
import com.melvitec.sdk.model.UserUpdateErrorResponse;
import com.melvitec.sdk.model.UserUpdateInfo;
import com.melvitec.sdk.repo.ErrorHandler;
import com.melvitec.sdk.utils.Utils;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class UserRepositoryImpl implements UserRepository {

    private final RemotoApiSync remotoApi;
    /**
     * Default Gson, handed to every ErrorHandler built here.
     */
    private final Gson gson;
    /**
     * Same configuration as gson via newBuilder, plus serializeNulls, so null fields of a
     * UserUpdateInfo are written as JSON null instead of being dropped; used only by
     * toRequestBody.
     */
    private final Gson gsonWithEnabledNulls;

    /**
     * Cached results; null means not loaded yet or cleared, which makes the next get call reload.
     */
    private User user;
    private UserSettings userSettings;

    public UserRepositoryImpl(RemotoApiSync remotoApi, Gson gson) {
        this.remotoApi = remotoApi;
        this.gson = gson;
        this.gsonWithEnabledNulls = gson.newBuilder().serializeNulls().create();
    }

    @Override
    public BonusCardOperationItemsResponse getBonusCardOperationItems(String bonusCardId, int offset, int limit) throws RemotoApiException {
        // The id is checked before any request is made, so an invalid id never reaches the API.
        Utils.checkValidId(bonusCardId, "cardId is  null or invalid");

        try {
            return remotoApi.getBonusCardOperations(bonusCardId, offset, limit);
        } catch (RemotoHttpException e) {
            throw new ErrorHandler.Builder(gson)
                    .mapStatus(404, NotFoundException.class)
                    .build()
                    .toApiException(e);
        }
    }

    @Override
    public String uploadImage(File image) throws RemotoApiException {
        Utils.checkNotNull(image, "file is null");

        try {
            final Map<String, RequestBody> multiParts = new HashMap<>();
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), image);
            // the file name rides in the part name so it ends up in the Content-Disposition header
            multiParts.put("file\"; filename=\"" + image.getName(), body);

            return remotoApi.uploadUserPhoto(multiParts).getUrl();
        } catch (RemotoHttpException e) {
            throw new ErrorHandler.Builder(gson)
                    .mapStatus(404, NotFoundException.class)
                    .build()
                    .toApiException(e);
        }
    }

    /**
     * Serializes the update with the null-keeping Gson, removes newline characters from the JSON
     * text and sends it as UTF-8 bytes typed application/json. The UnsupportedEncodingException
     * from getBytes is rethrown as RemotoApiException carrying only its message.
     */
    private RequestBody toRequestBody(UserUpdateInfo userUpdateInfo) throws RemotoApiException {
        try {
            return RequestBody.create(MediaType.get("application/json"),
                    gsonWithEnabledNulls.toJson(userUpdateInfo).replaceAll("\n", "").getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RemotoApiException(e.getMessage());
        }
    }

    @Override
    public User getUser(boolean forceUpdate) throws RemotoApiException {

        // Reloads when forced or when nothing is cached; otherwise no request is made. The fetched
        // user is stored before the copy is returned, so a later non-forced call serves the same
        // data without a request.
        if (forceUpdate || user == null) {
            try {
                user = remotoApi.getCurrentUser();

                // Both return paths hand out user.copy(), not the cached field itself.
                return user.copy();
            } catch (RemotoHttpException e) {
                throw new ErrorHandler.Builder(gson)
                        .build()
                        .toApiException(e);
            }
        }

        return user.copy();
    }

    @Override
    public void addBonusCardItem(BonusCardItemRequest bonusCardItem) throws RemotoApiException {
        Utils.checkNotNull(bonusCardItem, "request is null");
        try {
            remotoApi.createBonusCard(bonusCardItem);

            // Forced reload so the cached user reflects the added card; the returned copy is
            // discarded.
            getUser(true);
        } catch (RemotoHttpException e) {
            throw new ErrorHandler.Builder(gson)
                    .mapStatus(404, NotFoundException.class)
                    .build()
                    .toApiException(e);
        }
    }

    @Override
    public void clear() {
        // Dropping both caches makes the next getUser or getUserSettings call go to the API even
        // without forceUpdate.
        user = null;
        userSettings = null;
    }

    @Override
    public void deleteAccount() throws RemotoApiException {
        try {
            remotoApi.setOnline();
        } catch (RemotoHttpException e) {
            throw new ErrorHandler.Builder(gson).build().toApiException(e);
        }
    }

    @Override
    public UserSettings getUserSettings(boolean forceUpdate) throws RemotoApiException {
        // Same load-on-demand rule as getUser.
        if (forceUpdate || userSettings == null) {

            try {
                SettingResponse response = remotoApi.getSettings();

                userSettings = new UserSettings(response);

            } catch (RemotoHttpException e) {
                throw new ErrorHandler.Builder(gson)
                        .build()
                        .toApiException(e);
            }
        }

        // Returns the cached instance itself rather than a copy, so edits a caller makes to it are
        // what later non-forced calls return until the next reload.
        return userSettings;
    }

    @Override
    public void resetUserData() throws RemotoApiException {
        try {
            remotoApi.deleteUserPhoto();
        } catch (RemotoHttpException e) {
            throw new ErrorHandler.Builder(gson)
                    .mapStatus(404, NotFoundException.class)
                    .build()
                    .toApiException(e);
        }
    }

    @Override
    public User getCurrentUser() throws RemotoApiException {
        return getUser(false);
    }

    @Override
    public UserSettings getSettings() throws RemotoApiException {
        return getUserSettings(false);
    }

    @Override
    public User updateUser(User user) throws RemotoApiException {
        Utils.checkNotNull(user, "user is null");
        Utils.checkValidId(user.getId(), "userId is null or not valid, userId=" + user.getId());
        try {
            // The reply is not read; the returned user comes from the forced reload that follows,
            // which also refreshes the cache.
            remotoApi.updateUser(toRequestBody(new UserUpdateInfo(user)));
            return getUser(true);
        } catch (RemotoHttpException e) {
            // Besides 404, status 409 is registered with UserUpdateErrorResponse, the only mapping
            // in this class that names a response type rather than an exception.
            throw new ErrorHandler.Builder(gson)
                    .mapStatus(404, NotFoundException.class)
                    .mapStatus(409, UserUpdateErrorResponse.class)
                    .build()
                    .toApiException(e);
        }
    }

    @Override
    public void updateSettings(UserSettings settings) throws RemotoApiException {
        Utils.checkNotNull(settings, "settings is null");
        try {
            // Settings are sent through UserSettings.toRequest, then reloaded with force so the
            // cache holds what the server returns, not the object passed in.
            remotoApi.updateSettings(settings.toRequest());

            userSettings = getUserSettings(true);
        } catch (RemotoHttpException e) {
            throw new ErrorHandler.Builder(gson).build().toApiException(e);
        }
    }

    @Override
    public void removeBonusCard(String bonusCardPhone) throws RemotoApiException {
        Utils.checkValidId(bonusCardPhone, "cardId is null or invalid");

        try {
            remotoApi.deleteBonusCard(bonusCardPhone);

            // Forced reload so the cached user reflects the removal; the returned copy is
            // discarded.
            getUser(true);
        } catch (RemotoHttpException e) {
            throw new ErrorHandler.Builder(gson).mapStatus(404, NotFoundException.class).build().toApiException(e);
        }
    }

}
