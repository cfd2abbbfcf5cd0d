/*
 * Builds a plain-text summary of a dealer and passes a title and the body to
 * DisplayUtils2.sendMessage. The body always holds the dealer's name, the app line, the dispatcher
 * phone and the support contact. The dealer's address, email and first extracted phone follow only
 * when present. Blank lines separate sections, except that the app and dispatcher lines are split
 * by a single newline. A null dealer does nothing.
 */
package com.ralvadex.dm.lib.features.dealers;

import android.content.Context;
import android.content.res.Resources;

import com.melvitec.sdk.model.AppStatusResponse;
import com.melvitec.sdk.model.Dealer;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.preferences.AppConstants;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.List;

public class DealerDetailsHelper {

    public static void showDealerDetails(Context context, AppStatusResponse appStatusResponse, Dealer dealer) {
        if (dealer != null) {
            Resources res = context.getResources();
            String appName;
            appName = DisplayUtils2.getAppName(context);
            // The title format takes the app name read from the context above.
            String title = res.getString(StringRes.dealerMessageTitle, appName);
            StringBuilder message = new StringBuilder();

            String dispatcherPhone;
            // Falls back to AppConstants.defaultText when the status response is null or has no
            // dispatcher phone, so the dispatcher line always has a value.
            if (appStatusResponse != null && appStatusResponse.getDispatcherPhone() != null) {
                dispatcherPhone = appStatusResponse.getDispatcherPhone();
            } else {
                dispatcherPhone = AppConstants.defaultText;
            }
            String support;
            // The support contact falls back to the value from DisplayUtils2.getSupportContact in
            // the same two cases.
            if (appStatusResponse != null && appStatusResponse.getSupportContact() != null) {
                support = appStatusResponse.getSupportContact();
            } else {
                support = DisplayUtils2.getSupportContact(context);
            }

            message.append(res.getString(StringRes.dealerMessageName, dealer.getName()));
            message.append("\n\n");
            message.append(res.getString(StringRes.dealerMessageApp, appName, ""));
            message.append("\n");
            message.append(res.getString(StringRes.dealerMessageDispatcher, dispatcherPhone));
            message.append("\n\n");
            message.append(res.getString(StringRes.dealerMessageSupport, support));

            // Optional sections are appended only when non-empty, each with its own blank-line
            // separator, so a missing field leaves no gap.
            if (DisplayUtils2.isNotEmpty(dealer.getAddress())) {
                message.append("\n\n");
                message.append(res.getString(StringRes.dealerMessageAddress, dealer.getAddress()));
            }

            if (DisplayUtils2.isNotEmpty(dealer.getEmail())) {
                message.append("\n\n");
                message.append(res.getString(StringRes.dealerMessageEmail, dealer.getEmail()));
            }

            // A non-empty raw phone list can still produce no line. That happens when extraction
            // yields nothing or its first entry is empty. Only the first extracted phone is shown.
            if (!CollectionUtils.isEmpty(dealer.getPhones())) {
                String phone = "";
                List<String> phones = DisplayUtils2.extractPhones(dealer.getPhones());
                if (!phones.isEmpty()) phone = phones.get(0);
                if (DisplayUtils2.isNotEmpty(phone)) {
                    message.append("\n\n");
                    message.append(res.getString(StringRes.dealerMessagePhone, phone));
                }
            }

            DisplayUtils2.sendMessage(context, title, message.toString());
        }
    }
}
