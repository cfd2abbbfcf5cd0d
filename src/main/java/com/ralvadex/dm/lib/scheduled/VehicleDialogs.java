/*
 * Shows vehicle-related dialogs. There are two styles: ButtonDialog alerts (error and message
 * dialogs) and MaterialDialog popups built around inflated custom layouts (info, user-response and
 * vehicle dialogs). The custom-layout dialogs wire their own close, cancel and send buttons,
 * because the layouts provide those controls instead of dialog buttons. bindVehicleLabels fills
 * the brand and model labels that showVehicleDialog uses.
 */
package com.ralvadex.dm.lib.scheduled;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvitec.sdk.model.UserResponseItem;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.ui.transform.VehicleImageTransformation;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.extensions.UserVehicleMapper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.Builder;
import com.afollestad.materialdialogs.Theme;

public class VehicleDialogs {
    /**
     * Each label is filled from UserVehicleMapper and hidden with GONE when the name is absent, so
     * a missing brand takes no space in the layout.
     */
    protected static void bindVehicleLabels(UserVehicle userVehicle, TextView brandView, TextView modelView) {
        final Optional<String> brand = UserVehicleMapper.getBrandName(userVehicle);
        final Optional<String> model = UserVehicleMapper.getModelName(userVehicle);
        // 0 is the value of View.VISIBLE.
        final int visibleIdx = 0;

        if (brand.isPresent()) {
            brandView.setText(brand.get());
            brandView.setVisibility(visibleIdx);
        } else {
            brandView.setVisibility(View.GONE);
        }

        if (model.isPresent()) {
            modelView.setText(model.get());
            modelView.setVisibility(visibleIdx);
        } else {
            modelView.setVisibility(View.GONE);
        }
    }

    /**
     * Alert with the alert icon, the error_title string and a single OK button. The body is shown
     * as given.
     */
    public static void showErrorDialog(Context context, String body) {
        ButtonDialog.Builder builder = new ButtonDialog.Builder(context);
        builder.setIcon(context.getDrawable(DrawableRes.ic_alert));
        builder.setBackgroundColor2(ContextCompat.getColor(context, ColorIds.dialog_background));
        builder.setBodyText(body);
        builder.setTitle(context.getString(StringRes.error_title));
        builder.setPositiveTextRes(StringRes.ok);

        builder.build().show();
    }

    /**
     * The layout is inflated with a null parent, which the lint suppression covers. The dialog's
     * window background is made transparent so only the layout and builder colours show. The
     * dialog closes through the close button or Back, but not by touching outside.
     */
    @SuppressLint("InflateParams")
    public static void showInfoDialog(Context context, String title, final String body, final String footer) {
        View dlgLayout = LayoutInflater.from(context).inflate(LayoutIds.dialog_info, null);
        ((TextView) dlgLayout.findViewById(ViewIds.title)).setText(title);
        ((TextView) dlgLayout.findViewById(ViewIds.body)).setText(body);
        ((TextView) dlgLayout.findViewById(ViewIds.footer)).setText(footer);


        final Builder dlgBuilder = new Builder(context);
        // The false argument keeps the custom view from being wrapped in a scroll view.
        dlgBuilder.customView(dlgLayout, false);
        dlgBuilder.theme(Theme.LIGHT);
        dlgBuilder.backgroundColor(ContextCompat.getColor(context, ColorIds.info_dialog_background));
        final MaterialDialog dialog = dlgBuilder.build();
        if (dialog.getWindow() != null) {
            // ColorDrawable(0) is fully transparent and replaces the window's default background.
            // It is skipped when the dialog has no window.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        dlgLayout.findViewById(ViewIds.close_button).setOnClickListener(v -> dialog.dismiss());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showUserResponseDialog(Context context,
                                              UserResponseItem responseItem,
                                              String body,
                                              final String oldPhone,
                                              final Runnable onSendMessageClick) {
        View dlgLayout = LayoutInflater.from(context).inflate(LayoutIds.dialog_user_response, null);

        // Builds "first last" and trims it. First name "Ann" with an empty last name gives "Ann "
        // and then "Ann". Two empty names give " " and then "", so the title format then receives
        // an empty name.
        String senderName = "";
        senderName = TextUtils.isEmpty(responseItem.getFirstName()) ? senderName : responseItem.getFirstName();
        senderName += " ";
        senderName += TextUtils.isEmpty(responseItem.getLastName()) ? "" : responseItem.getLastName();
        String bodyInfoText = context.getString(StringRes.user_response_title, senderName.trim());
        ((TextView) dlgLayout.findViewById(ViewIds.title)).setText(bodyInfoText);
        ((TextView) dlgLayout.findViewById(ViewIds.message)).setText(body);

        final TextView textView = dlgLayout.findViewById(ViewIds.link);
        textView.setText(oldPhone);
        // The old phone number is shown struck through by adding the strike-through flag to the
        // view's existing paint flags.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        final Builder dlgBuilder = new Builder(context);
        dlgBuilder.customView(dlgLayout, false);
        dlgBuilder.backgroundColor(ContextCompat.getColor(context, ColorIds.popup_background));
        dlgBuilder.theme(Theme.LIGHT);
        final MaterialDialog dialog = dlgBuilder.build();

        dlgLayout.findViewById(ViewIds.cancel_button).setOnClickListener(v -> dialog.dismiss());
        dlgLayout.findViewById(ViewIds.send_button).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so the callback never sees this
            // dialog still open.
            dialog.dismiss();
            onSendMessageClick.run();
        });
        dialog.show();
    }


    /**
     * descriptionId must be a string resource ID, because it is resolved with getString for the
     * body.
     */
    @SuppressLint("InflateParams")
    public static void showMessageDialog(Context context, int descriptionId) {
        ButtonDialog.Builder builder = new ButtonDialog.Builder(context);
        builder.setIcon(context.getDrawable(DrawableRes.ic_alert));
        builder.setBackgroundColor2(ContextCompat.getColor(context, ColorIds.dialog_background));
        builder.setBodyText(context.getString(descriptionId));
        builder.setTitle(context.getString(StringRes.message_title));
        builder.setPositiveTextRes(StringRes.ok);

        builder.build().show();
    }

    @SuppressLint("InflateParams")
    public static void showVehicleDialog(Context context,
                                         final UserVehicle userVehicle,
                                         String title,
                                         Runnable onClose) {
        View dlgLayout = LayoutInflater.from(context).inflate(LayoutIds.dialog_vehicle, null);
        // A null title hides the title view. An empty string still shows it, just blank.
        if (title != null) {
            ((TextView) dlgLayout.findViewById(ViewIds.title)).setText(title);
        } else {
            dlgLayout.findViewById(ViewIds.title).setVisibility(View.GONE);
        }

        // load labels
        bindVehicleLabels(userVehicle, (TextView) dlgLayout.findViewById(ViewIds.brand), (TextView) dlgLayout.findViewById(ViewIds.model));

        // image
        if (userVehicle.getVehicleImage() != null && userVehicle.getVehicleImage().getUrl() != null) {
            RequestCreator creator = Picasso.get().load(userVehicle.getVehicleImage().getUrl());
            creator.transform(new VehicleImageTransformation());
            creator.into((ImageView) dlgLayout.findViewById(ViewIds.vehicle_image));
        }

        final Builder dlgBuilder = new Builder(context);
        dlgBuilder.customView(dlgLayout, false);
        dlgBuilder.theme(Theme.LIGHT);
        dlgBuilder.backgroundColor(ContextCompat.getColor(context, ColorIds.popup_background));
        final MaterialDialog dialog = dlgBuilder.build();

        // The cancel flags are set inside this check, so outside touch and Back are disabled only
        // when the dialog has a window. This leaves the close button as the way out.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }

        dlgLayout.findViewById(ViewIds.close_button).setOnClickListener(v -> {
            // onClose may be null. When given, it runs before the dialog is dismissed.
            if (onClose != null) {
                onClose.run();
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    @SuppressLint("InflateParams")
    public static void showLoadErrorDialog(Context context) {
        // Shorthand for the message dialog with the load-error text.
        showMessageDialog(context, StringRes.load_error_message);
    }

    @SuppressLint("InflateParams")
    public static void showSaveErrorDialog(Context context) {
        // Shorthand for the message dialog with the save-error text.
        showMessageDialog(context, StringRes.save_error_message);
    }
}
