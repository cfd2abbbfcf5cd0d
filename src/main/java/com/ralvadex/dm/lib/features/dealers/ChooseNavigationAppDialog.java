/*
 * Builds a single-choice dialog that lists whichever of three navigation apps are installed, and
 * hands the picked app's callback the given point. The options list and the names list are filled
 * in the same order, so the position the dialog reports indexes both. Having fewer than two apps
 * installed counts as a caller error and throws before any dialog is built. The listener may be
 * null. In that case a tap still closes the dialog.
 */
package com.ralvadex.dm.lib.features.dealers;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.core.geo.GeoPoint;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;

import com.afollestad.materialdialogs.MaterialDialog.Builder;

import java.util.ArrayList;
import java.util.List;

public class ChooseNavigationAppDialog {
    private final Context context;

    public ChooseNavigationAppDialog(Context context) {
        this.context = context;
    }

    public void showNavigationChooser(GeoPoint geoPoint, NavigationListener listener) {
        boolean yandexNavi = DisplayUtils2.isAppInstalled(context, "ru.yandex.yandexnavi");
        boolean googleMaps = DisplayUtils2.isAppInstalled(context, "com.google.android.apps.maps");
        boolean wazeMap = DisplayUtils2.isAppInstalled(context, "com.waze");

        // Options and names grow together in the same order. A dialog row position therefore maps
        // straight back into options, and adding to one list without the other would shift every
        // later row.
        List<NavigationOption> options = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (yandexNavi) {
            options.add(new NavigationOption(NavigationApp.YANDEX, context.getString(StringRes.navigatorYandex)));
            names.add(context.getString(StringRes.navigatorYandex));
        }
        if (googleMaps) {
            options.add(new NavigationOption(NavigationApp.GOOGLE, context.getString(StringRes.navigatorGoogle)));
            names.add(context.getString(StringRes.navigatorGoogle));
        }
        if (wazeMap) {
            options.add(new NavigationOption(NavigationApp.WAZE, context.getString(StringRes.navigatorWaze)));
            names.add(context.getString(StringRes.navigatorWaze));
        }

        // With zero or one installed app there is nothing to choose. Callers must check installs
        // first, because this throws before the builder is created.
        if (options.size() < 2) {
            throw new IllegalStateException("There are less than 2 navigation app on phone, ChooseNavigationAppDialog is redundant");
        }

        Builder builder = new Builder(context);
        builder.items(names);
        builder.backgroundColor(ContextCompat.getColor(context, ColorIds.dialogBackground));
        builder.negativeColorRes(ColorIds.dialogItems);
        // Makes the single-choice callback run as soon as a row is tapped, so no confirm press is
        // needed to pick an app.
        builder.alwaysCallSingleChoiceCallback();
        // Passing -1 preselects no row. The callback dismisses the dialog itself and returns true
        // to accept the choice.
        builder.itemsCallbackSingleChoice(-1, (dialog, view, position, text) -> {
            // The position comes from the names list, which has the same order and length as
            // options, so this lookup stays in range.
            NavigationApp clickedApp = options.get(position).navigationApp;
            switch (clickedApp) {
                case YANDEX:
                    if (listener != null) {
                        listener.onYandexSelected(geoPoint);
                    }
                    break;
                case GOOGLE:
                    if (listener != null) {
                        listener.onGoogleSelected(geoPoint);
                    }
                    break;
                case WAZE:
                    if (listener != null) {
                        listener.onWazeSelected(geoPoint);
                    }
                    break;
            }
            dialog.dismiss();
            return true;
        });
        builder.title(context.getString(StringRes.chooseNavigationApp));
        builder.negativeText(StringRes.cancel);
        // Cancel only closes the dialog and calls no listener method.
        builder.onNegative((dialog, it) -> dialog.dismiss());
        builder.positiveText(StringRes.confirm);
        builder.show();
    }

    public interface NavigationListener {
        void onWazeSelected(GeoPoint geoPoint);

        void onGoogleSelected(GeoPoint geoPoint);

        void onYandexSelected(GeoPoint geoPoint);
    }

    private enum NavigationApp {
        YANDEX,
        GOOGLE,
        WAZE
    }

    /**
     * Pairs a displayed row with its app value. The selection callback reads navigationApp by row
     * position.
     */
    private static class NavigationOption {
        private NavigationApp navigationApp;

        public NavigationOption(NavigationApp navigationApp, String name) {
            this.navigationApp = navigationApp;
        }
    }
}
