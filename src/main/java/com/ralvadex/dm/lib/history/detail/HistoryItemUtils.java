/*
 * Shared helpers for history item detail screens. createDetailPresenter chooses the view model
 * class from the item's type. routeAreaCorners builds the small box that the map layer fits its
 * camera to. The remaining helpers turn start and finish times into title and subtitle text,
 * convert a local calendar day into UTC instant bounds, and style titles with spans. Every member
 * is static, and TitleInfo is the only stateful type.
 */
package com.ralvadex.dm.lib.history.detail;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import androidx.core.content.ContextCompat;

import com.melvitec.sdk.model.HistoryItem;
import com.melvitec.sdk.model.HistoryItemParking;
import com.melvitec.sdk.model.HistoryItemRoute;
import com.melvitec.sdk.model.HistoryItemTowing;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.geo.GeoPoint;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.history.detail2.HistoryItemDetailViewModel;
import com.ralvadex.dm.lib.history.detail2.ParkingLocationPresenter;
import com.ralvadex.dm.lib.history.detail2.RouteHistoryPresenter;
import com.ralvadex.dm.lib.history.detail2.TowingHistoryPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import java.util.Arrays;
import java.util.List;

import org.threeten.bp.ZoneId;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public class HistoryItemUtils {
    /**
     * Drawable resource ids for the five history map icons. They are exposed again below under
     * role names.
     */
    public static final int ICON_A = DrawableRes.history_icon_a;
    public static final int ICON_B = DrawableRes.history_icon_b;
    public static final int ICON_C = DrawableRes.history_icon_c;
    public static final int ICON_D = DrawableRes.history_icon_d;
    public static final int ICON_E = DrawableRes.history_icon_e;

    // The map icons under the names the route map layer registers them by, in the same order.
    public static final int startIcon = ICON_A;
    public static final int endIcon = ICON_B;
    public static final int carIcon = ICON_C;
    public static final int parkingIcon = ICON_D;
    public static final int towingIcon = ICON_E;

    /**
     * Chooses the presenter class from item.getType() and casts the item to the matching subtype.
     * Every other argument is passed through positionally, and only the route presenter also
     * receives the navigator. A type with no case falls through to the parking presenter with the
     * same parking cast.
     */
    public static HistoryItemDetailViewModel createDetailPresenter(BaseActivity activity,
                                                                   UserSessionManager userSession,
                                                                   Analytics analytics,
                                                                   VehicleInteractor routeProvider,
                                                                   AddressProvider mapProvider,
                                                                   ValueFormatter errorHandler,
                                                                   DateTextFormatter mapDelegate,
                                                                   Navigator navigator,
                                                                   HistoryItem item) {
        switch (item.getType()) {
            case PARKING:
                return new ParkingLocationPresenter(activity, userSession, analytics, routeProvider, mapProvider, errorHandler,
                        mapDelegate, (HistoryItemParking) item);
            case TOWING:
                return new TowingHistoryPresenter(activity, userSession, analytics, routeProvider,
                        mapProvider, errorHandler, mapDelegate, (HistoryItemTowing) item);
            case ROUTE:
                return new RouteHistoryPresenter(activity, userSession, analytics, routeProvider, mapProvider, errorHandler, mapDelegate, navigator, (HistoryItemRoute) item);
        }
        return new ParkingLocationPresenter(activity, userSession, analytics, routeProvider, mapProvider, errorHandler,
                mapDelegate, (HistoryItemParking) item);
    }

    /**
     * The same corners as routeAreaCorners, under the name the map layer calls.
     */
    public static List<GeoPoint> createAreaFromPoint(GeoPoint center) {
        return routeAreaCorners(center);
    }

    /**
     * Returns four corners of a square 0.001 degrees from the centre on each axis, in the order
     * NE, NW, SE, SW. For centre (48.0, 11.0) the corners are (48.001, 11.001), (48.001, 10.999),
     * (47.999, 11.001) and (47.999, 10.999). Arrays.asList returns a fixed-size list, so callers
     * cannot add to it or remove from it.
     */
    public static List<GeoPoint> routeAreaCorners(GeoPoint center) {
        double padding = 0.001;
        return Arrays.asList(
                new GeoPoint(center.latitude + padding, center.longitude + padding),
                new GeoPoint(center.latitude + padding, center.longitude - padding),
                new GeoPoint(center.latitude - padding, center.longitude + padding),
                new GeoPoint(center.latitude - padding, center.longitude - padding));
    }

    /**
     * Mutable pair of display strings filled in by buildRangeInfo. The fields are package-private
     * and start as null.
     */
    public static class TitleInfo {
        String title;
        String subtitle;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }

    /**
     * The finish is start plus the duration in nanoseconds. Duration.toNanos throws
     * ArithmeticException for durations longer than about 292 years.
     */
    public static TitleInfo buildRangeInfoFromDuration(Context context,
                                                       LocalDateTime start,
                                                       Duration duration,
                                                       DateTextFormatter dateFormatter) {
        LocalDateTime finish = start.plusNanos(duration.toNanos());
        return buildRangeInfo(context, start, finish, dateFormatter);
    }

    /**
     * The title shows one date when both ends fall on the same calendar day and a range_format
     * pair of dates otherwise. The subtitle is always a pair of times. For example, 23:00 on one
     * day to 01:00 the next day yields a title with two dates and a subtitle of 23:00 and 01:00.
     */
    public static TitleInfo buildRangeInfo(Context context,
                                           LocalDateTime start,
                                           LocalDateTime finish,
                                           DateTextFormatter dateFormatter) {
        TitleInfo info = new TitleInfo();
        if (start.toLocalDate().isEqual(finish.toLocalDate())) {
            info.setTitle(dateFormatter.formatDate(start));
        } else {
            info.setTitle(context.getString(StringRes.range_format,
                    dateFormatter.formatDate(start),
                    dateFormatter.formatDate(finish)));
        }
        info.setSubtitle(context.getString(StringRes.range_format,
                dateFormatter.formatTime(start),
                dateFormatter.formatTime(finish)));
        return info;
    }

    /**
     * Converts local midnight in the device zone into an instant. In a UTC+2 zone, midnight local
     * time becomes 22:00 UTC on the previous day. The hop through the UTC zone leaves the instant
     * unchanged. A null date returns null.
     */
    public static Instant startOfDayUtc(LocalDate value) {
        if (value != null) {
            return value.atStartOfDay(ZoneId.systemDefault()).withZoneSameInstant(ZoneId.of("UTC")).toInstant();
        }
        return null;
    }

    /**
     * Takes the next day's local midnight and steps back one nanosecond, giving the last instant
     * of the local day. This stays correct on days that daylight saving makes 23 or 25 hours long.
     * A null date returns null.
     */
    public static Instant endOfDayUtc(LocalDate value) {
        if (value != null) {
            return value.plusDays(1L).atStartOfDay(ZoneId.systemDefault()).withZoneSameInstant(ZoneId.of("UTC")).minusNanos(1L).toInstant();
        }
        return null;
    }

    /**
     * Returns the localized label for parking, towing or route, and an empty string for any other
     * type.
     */
    public static String getTypeTitle(Context context, HistoryItem item) {
        switch (item.getType()) {
            case PARKING:
                return context.getString(StringRes.history_parking);
            case TOWING:
                return context.getString(StringRes.history_towing);
            case ROUTE:
                return context.getString(StringRes.history_route);
            default:
                return "";
        }
    }

    /**
     * Applies colour, size and typeface spans across the whole string. The accent flag chooses
     * between the two title colours, and AbsoluteSizeSpan's true argument makes the 14 a dip
     * value. An empty value yields spans of length zero.
     */
    public static SpannableString styleTitle(Context context, String value, boolean isAccent) {
        SpannableString string = new SpannableString(value);
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, isAccent ?
                ColorIds.title_accent : ColorIds.title_default)), 0, string.length(), 0);
        string.setSpan(new AbsoluteSizeSpan(14, true), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new TypefaceSpan("sans-serif-medium"), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }
}
