/*
 * Static builders of navigation targets, all aimed at the same "KEY_CREDIT" screen. The variants
 * differ only in which Bundle key carries their argument, so the screen opens empty, from a
 * DealRequest, for a dealer or for a service. Each call creates its own Bundle.
 */
package com.ralvadex.dm.lib.w.i.screens;

import android.os.Bundle;

import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.feed.model.DealRequest;
import com.ralvadex.dm.lib.photo.TimeSlotsPlaceholder;

public class CreditNavigation extends TimeSlotsPlaceholder {

    public static ScreenStruct creditScreen() {
        return new ScreenStruct("KEY_CREDIT", new Bundle());
    }

    public static ScreenStruct creditScreenWithRequest(DealRequest request) {
        Bundle arg = new Bundle();
        arg.putSerializable("KEY_REQUEST_INFO", request);

        return new ScreenStruct("KEY_CREDIT", arg);
    }

    public static ScreenStruct creditScreenForDealer(String dealerId) {
        Bundle arg = new Bundle();
        // The String is stored with putSerializable, so the receiving screen reads it back through
        // the same key.
        arg.putSerializable("KEY_DEALER_ID", dealerId);

        return new ScreenStruct("KEY_CREDIT", arg);
    }

    public static ScreenStruct creditScreenForService(String serviceId) {
        Bundle arg = new Bundle();
        arg.putSerializable("KEY_SERVICE_ID", serviceId);

        return new ScreenStruct("KEY_CREDIT", arg);
    }
}
