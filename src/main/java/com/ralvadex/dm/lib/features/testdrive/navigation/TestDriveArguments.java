/*
 * Builds navigation targets that open the test drive flow: each method returns a ScreenStruct
 * keyed "KEY_TEST_DRIVE" whose Bundle is either empty or holds one serializable start value.
 */
package com.ralvadex.dm.lib.features.testdrive.navigation;

import android.os.Bundle;

import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.feed.model.DealRequest;
import com.ralvadex.dm.lib.photo.TimeSlotsPlaceholder;

/**
 * Class to help form test drive navigation arguments
 */
public class TestDriveArguments extends TimeSlotsPlaceholder {

    public static ScreenStruct createDefault() {
        return new ScreenStruct("KEY_TEST_DRIVE", new Bundle());
    }

    public static ScreenStruct createWithRequestInfo(DealRequest request) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("KEY_REQUEST_INFO", request);
        return new ScreenStruct("KEY_TEST_DRIVE", arguments);
    }

    /**
     * Only one start value is put into each struct; nothing here combines a dealer id with a
     * request or a service id.
     */
    public static ScreenStruct createWithDealerId(String dealerId) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("KEY_DEALER_ID", dealerId);
        return new ScreenStruct("KEY_TEST_DRIVE", arguments);
    }

    public static ScreenStruct createWithServiceId(String serviceId) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("KEY_SERVICE_ID", serviceId);
        return new ScreenStruct("KEY_TEST_DRIVE", arguments);
    }

}
