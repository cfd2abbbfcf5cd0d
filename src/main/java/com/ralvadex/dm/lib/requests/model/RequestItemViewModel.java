/*
 * Wraps one RequestInfo for display in a list and derives every shown value from it. The request
 * type picks the icon and title resources, and the request state picks the status text and status
 * color. The isClosed check, true for DONE or CANCELLED, switches the indicator, text color and
 * secondary color between closed and open variants. The date goes through toUserDateTime and then
 * the injected formatter. Each getter reads requestInfo afresh, so results follow the wrapped
 * object's current values.
 */
package com.ralvadex.dm.lib.requests.model;

import com.melvitec.sdk.model.RequestInfo;
import com.melvitec.sdk.model.RequestState;
import com.melvitec.sdk.model.RequestType;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.app.App;
import com.ralvadex.dm.lib.extensions.RequestStates;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.app.model.BaseItem;

public class RequestItemViewModel extends BaseItem {

    private RequestInfo requestInfo;
    /**
     * Supplied by the caller and used only by getFormattedDate.
     */
    private final DateTextFormatter dateFormatter;

    public RequestItemViewModel(RequestInfo requestInfo, DateTextFormatter dateFormatter) {
        this.requestInfo = requestInfo;
        this.dateFormatter = dateFormatter;
    }

    private RequestType getRequestType() {
        return requestInfo.getType();
    }

    private RequestState getRequestState() {
        return requestInfo.getStatus();
    }

    /**
     * Takes its context from the static App.getApp(), so this works without a context being passed
     * in.
     */
    public String getStatusText() {
        return RequestStates.getRequestStateText(getRequestState(), App.getApp());
    }

    public String getFormattedDate() {
        // Formats the value from getDate, so the text reflects the toUserDateTime conversion, not
        // the raw stored date.
        return dateFormatter.formatDateTime(getDate(), false);
    }

    /**
     * Only seven types have icons. Any other type returns 0, which Android never assigns as a
     * resource id. A null type throws NullPointerException, as it does in any switch on an enum.
     */
    public int getTypeIconRes() {
        switch (getRequestType()) {
            case TEST_DRIVE:
                return DrawableRes.ic_request_test_drive;
            case SERVICE:
                return DrawableRes.ic_request_service;
            case SERVICE_MAINTENANCE:
                return DrawableRes.ic_request_service_maintenance;
            case INSURANCE:
                return DrawableRes.ic_request_insurance;
            case AUTO_PART:
                return DrawableRes.ic_request_auto_part;
            case CREDIT:
                return DrawableRes.ic_request_credit;
            case LIFESTYLE:
                return DrawableRes.ic_request_lifestyle;
            default:
                return 0;
        }
    }

    /**
     * Chooses between the closed and open drawables using the same DONE-or-CANCELLED rule as the
     * two color getters.
     */
    public int getIndicatorRes() {
        if (isClosed())
            return DrawableRes.request_indicator_closed;
        else
            return DrawableRes.request_indicator_open;
    }

    public int getTextColorRes() {
        if (isClosed())
            return ColorIds.request_closed;
        else
            return ColorIds.request_text_open;
    }

    public org.threeten.bp.LocalDateTime getDate() {
        // Converts the raw date from RequestInfo through toUserDateTime on every call; nothing is
        // cached.
        return DateTimeUtilsKt.toUserDateTime(requestInfo.getDate());
    }

    /**
     * DONE and CANCELLED share the closed color used by the text getters. PENDING alone gets its
     * own color, while ACCEPTED, ACCEPTED_WITH_CHANGES and any other state all fall to the
     * accepted color.
     */
    public int getStatusColorRes() {
        switch (getRequestState()) {
            case ACCEPTED:
                return ColorIds.request_status_accepted;
            case PENDING:
                return ColorIds.request_status_pending;
            case DONE:
                return ColorIds.request_closed;
            case CANCELLED:
                return ColorIds.request_closed;
            case ACCEPTED_WITH_CHANGES:
                return ColorIds.request_status_accepted;
            default:
                return ColorIds.request_status_accepted;
        }
    }

    public int getSecondaryColorRes() {
        if (isClosed())
            return ColorIds.request_closed;
        else
            return ColorIds.request_secondary_text_open;
    }

    /**
     * Uses the same seven cases as getTypeIconRes. Unlike the icon, an unlisted type falls back to
     * a real default title rather than 0.
     */
    public int getTitleRes() {
        switch (getRequestType()) {
            case TEST_DRIVE:
                return StringRes.request_type_test_drive;
            case SERVICE:
                return StringRes.request_type_service;
            case SERVICE_MAINTENANCE:
                return StringRes.request_type_service_maintenance;
            case INSURANCE:
                return StringRes.request_type_insurance;
            case AUTO_PART:
                return StringRes.request_type_auto_part;
            case CREDIT:
                return StringRes.request_type_credit;
            case LIFESTYLE:
                return StringRes.request_type_lifestyle;
            default:
                return StringRes.request_default_title;
        }
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    /**
     * Reads the status twice and treats only DONE and CANCELLED as closed; every other state,
     * including PENDING, counts as open.
     */
    public boolean isClosed() {
        return requestInfo.getStatus() == RequestState.DONE
                || requestInfo.getStatus() == RequestState.CANCELLED;
    }
}
