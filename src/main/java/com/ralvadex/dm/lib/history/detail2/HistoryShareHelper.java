/*
 * Shares a history item as a map image with a text message. shareItem requests the vehicle map
 * image for the item's reference id and reverse-geocodes the item's coordinates, one point for
 * parking and a start and a finish for route and towing, then zips the results into a ShareContent
 * holding the bitmap and the address texts. On success, buildMessage picks the parking, route or
 * towing template, fills it with the item's data and those addresses, and passes the image and
 * text to DisplayUtils.shareImage. Any other item type skips geocoding and is shared with a null
 * image and an empty message.
 */
package com.ralvadex.dm.lib.history.detail2;

import android.content.Context;
import android.graphics.Bitmap;

import com.melvitec.sdk.model.Coordinate;
import com.melvitec.sdk.model.HistoryItem;
import com.melvitec.sdk.model.HistoryItemParking;
import com.melvitec.sdk.model.HistoryItemRoute;
import com.melvitec.sdk.model.HistoryItemTowing;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.core.geo.GeoPoint;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.features.telematics.ui.BaseHistoryAdapter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.extensions.HistoryItemDates;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.efficiency.DrivingScoreUtils;

import io.reactivex.Single;

import java.util.Locale;

public class HistoryShareHelper extends BaseViewModel {

    private final VehicleInteractor imageRepository;
    private final AddressProvider geocoder;
    private final ValueFormatter valueFormatter;
    private final DateTextFormatter dateFormatter;

    /**
     * The constructor is package-private, so only code in this package can create the helper.
     */
    HistoryShareHelper(BaseActivity activity,
                       UserSessionManager sessionManager,
                       VehicleInteractor imageRepository,
                       AddressProvider addressProvider,
                       ValueFormatter valueFormatter,
                       DateTextFormatter dateFormatter) {
        super(activity, sessionManager);
        this.imageRepository = imageRepository;
        geocoder = addressProvider;
        this.valueFormatter = valueFormatter;
        this.dateFormatter = dateFormatter;
    }

    /**
     * Builds parking share message
     *
     * @return a message characterizing parking
     */
    private String buildParkingMessage(Context context, HistoryItemParking parking, String details) {
        Coordinate coord = parking.getLocation();
        StringBuilder message = new StringBuilder();
        // The parking template receives three arguments: the raw latitude, the raw longitude and
        // the same pair formatted by DisplayUtils, with numbers formatted in the default locale.
        message.append(String.format(Locale.getDefault(), context.getString(StringRes.parkingCoordinates),
                coord.getLatitude(), coord.getLongitude(), DisplayUtils.formatCoordinates(coord.getLatitude().doubleValue(), coord.getLongitude().doubleValue())));
        // A blank line separates the coordinates block from the details block, and the route and
        // towing messages use the same layout.
        message.append("\n\n");
        // The duration is formatted with the view model's own context and not the context passed
        // in, and details holds the geocoded parking address.
        message.append(String.format(Locale.getDefault(), context.getString(StringRes.parkingDetails),
                BaseHistoryAdapter.formatDuration(getContext(), HistoryItemDates.getItemDate(parking)), details));
        return message.toString();
    }

    /**
     * Builds route share message
     *
     * @return a message characterizing route
     */
    private String buildRouteMessage(Context context, HistoryItemRoute route, String details, String details2) {
        Coordinate start = route.getStart();
        Coordinate finish = route.getFinish();
        StringBuilder message = new StringBuilder();
        // The start and finish are formatted as coordinate text, and the date is the item's
        // timestamp converted to the user's local date.
        message.append(String.format(Locale.getDefault(), context.getString(StringRes.routeCoordinates),
                DisplayUtils.formatCoordinates(start.getLatitude().doubleValue(), start.getLongitude().doubleValue()),
                DisplayUtils.formatCoordinates(finish.getLatitude().doubleValue(), finish.getLongitude().doubleValue()),
                dateFormatter.formatDate(DateTimeUtilsKt.toUserLocalDate(route.getTimestamp()))));
        message.append("\n\n");
        // The fields are filled in this order: rounded distance, score through
        // DrivingScoreUtils.toDecimal, duration, start address and finish address.
        message.append(String.format(Locale.getDefault(), context.getString(StringRes.routeDetails),
                valueFormatter.formatDistanceRounded(route.getDistance()),
                DrivingScoreUtils.toDecimal(route.getScore().floatValue()).toString(),
                BaseHistoryAdapter.formatDuration(getContext(), HistoryItemDates.getItemDate(route)), details, details2));
        return message.toString();
    }

    /**
     * The params are the ShareContent texts: route and towing read params[0] and params[1], and
     * parking reads only params[0]. Passing fewer texts than the branch reads throws
     * ArrayIndexOutOfBoundsException.
     */
    private String buildMessage(Context context, HistoryItem history, String... params) {
        if (history instanceof HistoryItemRoute) {
            return buildRouteMessage(context, (HistoryItemRoute) history, params[0], params[1]);
        } else if (history instanceof HistoryItemTowing) {
            return buildTowingMessage(context, (HistoryItemTowing) history, params[0], params[1]);
        } else if (history instanceof HistoryItemParking) {
            return buildParkingMessage(context, (HistoryItemParking) history, params[0]);
        }
        // Any type other than route, towing or parking yields an empty message.
        return "";
    }

    /**
     * Builds towing share message
     *
     * @return a message characterizing towing
     */
    private String buildTowingMessage(Context context, HistoryItemTowing towing, String details, String details2) {
        Coordinate start = towing.getStart();
        Coordinate finish = towing.getFinish();
        StringBuilder message = new StringBuilder();
        message.append(String.format(Locale.getDefault(), context.getString(StringRes.towingCoordinates),
                DisplayUtils.formatCoordinates(start.getLatitude().doubleValue(), start.getLongitude().doubleValue()),
                DisplayUtils.formatCoordinates(finish.getLatitude().doubleValue(), finish.getLongitude().doubleValue()),
                dateFormatter.formatDate(DateTimeUtilsKt.toUserLocalDate(towing.getTimestamp()))));
        message.append("\n\n");
        // The towing details hold only the duration and the two addresses, without the distance
        // and score that a route includes.
        message.append(String.format(Locale.getDefault(), context.getString(StringRes.towingDetails),
                BaseHistoryAdapter.formatDuration(getContext(), HistoryItemDates.getItemDate(towing)), details, details2));
        return message.toString();
    }


    /**
     * Converts an image and parking address to a share object
     *
     * @return a new {@link ShareContent} object
     */
    private ShareContent toParkingShareContent(String address, Bitmap bitmap) {
        // Parking gives a single text, so buildParkingMessage reads it as params[0].
        return new ShareContent(bitmap, address);
    }

    /**
     * Converts an image and route addresses to a share object
     *
     * @return a new {@link ShareContent} object
     */
    private ShareContent toRouteShareContent(String start, String finish, Bitmap bitmap) {
        // Start and finish are stored in that order, so buildRouteMessage reads them as params[0]
        // and params[1].
        return new ShareContent(bitmap, start, finish);
    }

    /**
     * Converts an image and towing addresses to a share object
     *
     * @return a new {@link ShareContent} object
     */
    private ShareContent toTowingShareContent(String start, String finish, Bitmap bitmap) {
        return new ShareContent(bitmap, start, finish);
    }


    public void shareItem(HistoryItem item) {
        // The default is used for item types that are not matched below, and it carries a null
        // bitmap with two empty texts.
        Single<ShareContent> single = Single.just(new ShareContent(null, "", ""));
        Single<Bitmap> bitmap = imageRepository.getVehicleMapImage(item.getRefId());
        if (item instanceof HistoryItemParking) {
            GeoPoint point = new GeoPoint(((HistoryItemParking) item).getLocation());
            // The zip emits only after both the address and the bitmap succeed, and an error from
            // either one ends the share without calling onSuccess.
            single = Single.zip(geocoder.address(point), bitmap, this::toParkingShareContent);
        } else if (item instanceof HistoryItemRoute) {
            HistoryItemRoute route = (HistoryItemRoute) item;
            GeoPoint start = new GeoPoint(route.getStart());
            GeoPoint finish = new GeoPoint(route.getFinish());
            // The zip order is start address, finish address, then bitmap, which matches the
            // parameter order of toRouteShareContent.
            single = Single.zip(geocoder.address(start), geocoder.address(finish), bitmap, this::toRouteShareContent);
        } else if (item instanceof HistoryItemTowing) {
            HistoryItemTowing towing = (HistoryItemTowing) item;
            GeoPoint start = new GeoPoint(towing.getStart());
            GeoPoint finish = new GeoPoint(towing.getFinish());
            single = Single.zip(geocoder.address(start), geocoder.address(finish), bitmap, this::toTowingShareContent);
        }

        // Only the last observeOn decides the delivery thread, so onSuccess runs on the main
        // thread. No subscribeOn is applied, so the subscription starts on the calling thread.
        Single<ShareContent> observable = single.observeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        ErrorForwardingSingleObserver<ShareContent> observer = new ErrorForwardingSingleObserver<ShareContent>(
                getBaseActivity(), getErrorHandler()) {
            @Override
            public void onSuccess(ShareContent content) {
                // The message is built at delivery time from the item captured by shareItem and
                // the texts in the order the builders read them.
                DisplayUtils.shareImage(HistoryShareHelper.this.getContext(), content.getBitmap(),
                        buildMessage(HistoryShareHelper.this.getContext(), item, content.getTexts()));
            }
        };
        observable.subscribeWith(observer);
        // The observer is disposed together with the view model, which drops a share still in
        // progress.
        addDisposable(observer);
    }

    /**
     * ShareContent is a non-static inner class that pairs the map bitmap with the geocoded address
     * texts, one for parking and two for route or towing.
     */
    private class ShareContent {
        Bitmap bitmap;
        String[] texts;

        ShareContent(Bitmap bitmap, String... texts) {
            this.bitmap = bitmap;
            this.texts = texts;
        }

        public String[] getTexts() {
            return texts;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

}
