package com.melvitec.sdk.repo.vehicle;

import com.melvitec.sdk.api.exception.RemotoApiException;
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

import java.io.InputStream;
import java.util.List;

import org.threeten.bp.Instant;

/**
 * Blocking telematics operations on a device, keyed by deviceNumber; most methods throw
 * RemotoApiException on failure.
 */
public interface VehicleTelematicsRepository {

    DeviceSettings getDeviceSettings(String deviceNumber) throws RemotoApiException;

    void updateHistoryItemCategory(
            String deviceNumber,
            String historyItemId,
            HistoryItemCategory category) throws RemotoApiException;

    HistoryStatistics getHistoryItemStatistics(String deviceNumber, String year) throws RemotoApiException;

    /**
     * The only method here that declares no RemotoApiException; it builds a URL rather than making
     * a request.
     */
    String getFeedImageUrl(String deviceNumber,
                        String vin,
                        Integer width,
                        Integer height);

    /**
     * Returns the report as a stream for the same arguments as getExportUrl; the caller must close
     * it.
     */
    InputStream getFeedImageStream(String deviceNumber,
                                String vin,
                                Integer width,
                                Integer height) throws RemotoApiException;

    DeviceCapabilitiesV1 getDeviceCapabilities(String deviceNumber) throws RemotoApiException;

    /**
     * from and to use the d_2 type, as in the history and report queries below.
     */
    DailyStatistics getDailyStatistics(
            String deviceNumber,
            Instant from,
            Instant to) throws RemotoApiException;

    DirectionLocation getDeviceLocation(String deviceNumber) throws RemotoApiException;

    /**
     * limit caps the number of items returned; categories filters which history items are
     * included.
     */
    List<HistoryItem> getHistoryItems(
            String deviceNumber,
            String vin,
            String countryCode,
            Integer limit,
            Instant from,
            Instant to,
            List<HistoryItemCategory> categories) throws RemotoApiException;

    String startSession(
            String deviceNumber,
            SessionSource sessionSource,
            String deviceId) throws RemotoApiException;

    /**
     * Takes a forecastDay along with the device number.
     */
    DeviceInfoV1 getDeviceInfo(String deviceNumber, Instant forecastDay) throws RemotoApiException;

    DeviceState getDeviceState(String deviceNumber) throws RemotoApiException;

    DeviceCommandInfo sendDeviceCommand(String deviceNumber,
                                           DeviceCommandType commandType) throws RemotoApiException;

    void deleteHistoryItem(String deviceNumber, String historyItemId) throws RemotoApiException;

    /**
     * Returns the settings object that comes back from the update.
     */
    DeviceSettings updateDeviceSettings(String deviceNumber,
                                        DeviceSettings settings) throws RemotoApiException;

    DeviceCommandInfo getDeviceCommandInfo(String deviceNumber,
                                     String commandId) throws RemotoApiException;

    Report getReport(String deviceNumber, String reportId) throws RemotoApiException;

    HistoryItem getHistoryItem(String deviceNumber, String historyItemId) throws RemotoApiException;

    List<Report> getReports(
            String deviceNumber,
            Instant from,
            Instant to) throws RemotoApiException;

    /**
     * offset pages through the events of one history item; actionType filters them.
     */
    List<HistoryItemEvent> getHistoryItemEvents(
            String deviceNumber, String historyItemId, List<HistoryActionType> actionType,
            String localeCode,
            Integer offset) throws RemotoApiException;

    HistoryPath getHistoryPath(String deviceNumber, String historyItemId) throws RemotoApiException;
}
