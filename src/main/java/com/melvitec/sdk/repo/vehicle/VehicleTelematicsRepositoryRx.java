package com.melvitec.sdk.repo.vehicle;

import com.melvitec.sdk.model.DailyStatistics;
import com.melvitec.sdk.model.DeviceCapabilitiesV1;
import com.melvitec.sdk.model.DeviceCommandInfo;
import com.melvitec.sdk.model.DeviceCommandType;
import com.melvitec.sdk.model.DeviceInfoV1;
import com.melvitec.sdk.model.DeviceSettings;
import com.melvitec.sdk.model.DeviceState;
import com.melvitec.sdk.model.DirectionLocation;
import com.melvitec.sdk.model.HistoryActionType;
import com.melvitec.sdk.model.HistoryItem;
import com.melvitec.sdk.model.HistoryItemCategory;
import com.melvitec.sdk.model.HistoryItemEvent;
import com.melvitec.sdk.model.HistoryPath;
import com.melvitec.sdk.model.HistoryStatistics;
import com.melvitec.sdk.model.Report;
import com.melvitec.sdk.model.SessionSource;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.InputStream;
import java.util.List;

import org.threeten.bp.Instant;

/**
 * Reactive view of the telematics repository: each remote operation is exposed as a deferred v or
 * b, so nothing is sent until it is subscribed. getFeedImageUrl stays synchronous because it only
 * builds a string.
 */
public interface VehicleTelematicsRepositoryRx {

    /**
     * Gets the device settings.
     *
     * @param deviceNumber the device number
     * @return the device settings as a {@code v<DeviceSettings>}
     */
    Single<DeviceSettings> getDeviceSettings(String deviceNumber);

    /**
     * Updates the category of a history item.
     *
     * @param deviceNumber the device number
     * @param historyItemId the id of the history item to update
     * @param categoryToSet the new category for the history item to set
     * @return a {@code b} that completes when the update is done
     */
    Completable updateHistoryItemCategory(String deviceNumber, String historyItemId, HistoryItemCategory categoryToSet);

    /**
     * Gets statistics about a history item.
     *
     * @param deviceNumber the device number
     * @param historyItemId the id of the history item for which to get statistics
     * @return the history item statistics as a {@code v<HistoryStatistics>}
     */
    Single<HistoryStatistics> getHistoryItemStatistics(String deviceNumber, String historyItemId);

    /**
     * Builds the full URL of a feed image from the base URL and the path
     * {@code telematics/devices/{deviceNumber}/feed/{refId}/image/{width}x{height}}.
     *
     * @param deviceNumber the device number
     * @param refId the image id of the feed image
     * @param width the desired image width
     * @param height the desired image height
     * @return the full URL to the feed image
     */
    String getFeedImageUrl(String deviceNumber, String refId, Integer width, Integer height);

    /**
     * Gets the {@code InputStream} of a feed image.
     *
     * @param deviceNumber the device number
     * @param refId the image id of the feed image
     * @param width the desired image width
     * @param height the desired image height
     * @return the {@code InputStream} of the image as {@code v<InputStream>}
     */
    Single<InputStream> getFeedImageStream(String deviceNumber, String refId, Integer width, Integer height);

    /**
     * Gets the capabilities of a device.
     *
     * @param deviceNumber the device number
     * @return the device capabilities {@code v<DeviceCapabilitiesV1>}
     */
    Single<DeviceCapabilitiesV1> getDeviceCapabilities(String deviceNumber);

    /**
     * Gets daily statistics of a device for a date range.
     *
     * @param deviceNumber the device number
     * @param startDate the start of the range
     * @param endDate the end of the range
     * @return the device daily statistics {@code v<DailyStatistics>}
     */
    Single<DailyStatistics> getDailyStatistics(String deviceNumber, Instant startDate, Instant endDate);

    /**
     * Gets the location of a device.
     *
     * @param deviceNumber the device number
     * @return the device location {@code v<DirectionLocation>}
     */
    Single<DirectionLocation> getDeviceLocation(String deviceNumber);

    /**
     * Gets a list of history items for a device.
     *
     * @param deviceNumber the device number
     * @param cursor optional pagination cursor (can be null)
     * @param refId optional reference id (can be null)
     * @param size optional page size (can be null)
     * @param startDate optional minimum timestamp for filtering results (can be null)
     * @param endDate optional maximum timestamp for filtering results (can be null)
     * @param categories optional list of categories for filtering results (can be null)
     * @return the device history items list {@code v<List<HistoryItem>>}
     */
    Single<List<HistoryItem>> getHistoryItems(String deviceNumber, String cursor, String refId, Integer size, Instant startDate, Instant endDate, List<HistoryItemCategory> categories);

    /**
     * Starts a new session for a device.
     *
     * @param deviceNumber the device number
     * @param sessionSource the source of the request that created the session (required)
     * @param campaignId the campaign id of the session (can be null)
     * @return the session id as {@code v<String>}
     */
    Single<String> startSession(String deviceNumber, SessionSource sessionSource, String campaignId);

    /**
     * Gets composite information about a device.
     *
     * @param deviceNumber the device number
     * @param now the timestamp sent with the request
     * @return the device info {@code v<DeviceInfoV1>}
     */
    Single<DeviceInfoV1> getDeviceInfo(String deviceNumber, Instant now);

    /**
     * Gets the state of a device.
     *
     * @param deviceNumber the device number
     * @return the device state {@code v<DeviceState>}
     */
    Single<DeviceState> getDeviceState(String deviceNumber);

    /**
     * Sends a command to the device.
     *
     * @param deviceNumber the device number
     * @param deviceCommandType the type of the command (required)
     * @return the device command information {@code v<DeviceCommandInfo>}
     */
    Single<DeviceCommandInfo> sendDeviceCommand(String deviceNumber, DeviceCommandType deviceCommandType);

    /**
     * Deletes an existing history item.
     *
     * @param deviceNumber the device number
     * @param historyItemId the id of the history item to delete (required)
     * @return a {@code b} that completes when the item is deleted
     */
    Completable deleteHistoryItem(String deviceNumber, String historyItemId);

    /**
     * Updates the device settings.
     *
     * @param deviceNumber the device number
     * @param settingsUpdate the device settings to update
     * @return updated device settings {@code v<DeviceSettings>}
     */
    Single<DeviceSettings> updateDeviceSettings(String deviceNumber, DeviceSettings settingsUpdate);

    /**
     * Gets the information of a device command.
     *
     * @param deviceNumber the device number
     * @param commandId the id of the command
     * @return the command information {@code v<DeviceCommandInfo>}
     */
    Single<DeviceCommandInfo> getDeviceCommandInfo(String deviceNumber, String commandId);

    /**
     * Gets an existing report.
     *
     * @param deviceNumber the device number
     * @param reportId the report id
     * @return the device report {@code v<Report>}
     */
    Single<Report> getReport(String deviceNumber, String reportId);

    /**
     * Gets an existing history item.
     *
     * @param deviceNumber the device number
     * @param historyItemId the id of the history item to get (required)
     * @return the history item {@code v<HistoryItem>}
     */
    Single<HistoryItem> getHistoryItem(String deviceNumber, String historyItemId);

    /**
     * Gets a list of reports for a given date range.
     *
     * @param deviceNumber the device number
     * @param startDate the start of the range
     * @param endDate the end of the range
     * @return the device reports list {@code v<List<Report>>}
     */
    Single<List<Report>> getReports(String deviceNumber, Instant startDate, Instant endDate);

    /**
     * Gets the events of a history item.
     *
     * @param deviceNumber the device number
     * @param historyItemId the id of the history item
     * @param actionTypes list of action types to return (can be null)
     * @param cursor optional pagination cursor (can be null)
     * @param pageSize size of the page to return (can be null)
     * @return the list of history item events {@code v<List<HistoryItemEvent>>}
     */
    Single<List<HistoryItemEvent>> getHistoryItemEvents(String deviceNumber, String historyItemId, List<HistoryActionType> actionTypes, String cursor, Integer pageSize);

    /**
     * Gets the path of a history item.
     *
     * @param deviceNumber the device number
     * @param historyItemId the id of the history item with the path to get
     * @return the history path {@code v<HistoryPath>}
     */
    Single<HistoryPath> getHistoryPath(String deviceNumber, String historyItemId);

}
