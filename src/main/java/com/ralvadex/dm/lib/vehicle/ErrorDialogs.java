/*
 * Static helpers that show error dialogs. showGenericError fills a custom message layout with a
 * fixed title, message and error icon, and shows it in a light-themed MaterialDialog with an OK
 * button. showErrorResponse builds a ButtonDialog whose body is the message carried inside the
 * server error response, with an OK button that dismisses it. Both need a Context to inflate views
 * and to resolve colours, drawables and strings.
 */
package com.ralvadex.dm.lib.vehicle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melvitec.sdk.model.BaseErrorResponse;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class ErrorDialogs {
    private static void showDialog(@NonNull Context context, String title, String paragraph, int iconId) {
        // Inflated with a null parent because the layout becomes the dialog's custom view, not
        // part of an existing hierarchy.
        final View contentView = LayoutInflater.from(context).inflate(LayoutIds.dialog_message, null);
        final ImageView iconView = contentView.findViewById(ViewIds.icon);
        iconView.setImageResource(iconId);

        final TextView titleView = contentView.findViewById(ViewIds.title);
        final TextView messageView = contentView.findViewById(ViewIds.message);
        titleView.setText(title);
        messageView.setText(paragraph);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.backgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.dialog_background));

        // The false argument keeps MaterialDialog from wrapping the custom view in a scroll view.
        builder.customView(contentView, false);
        builder.positiveText(StringRes.ok);
        builder.positiveColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.dialog_positive_text));
        builder.theme(Theme.LIGHT);

        builder.show();
    }

    public static void showGenericError(@NonNull Context context) {
        ErrorDialogs.showDialog(context, context.getString(StringRes.error_title), context.getString(StringRes.error_message), DrawableRes.ic_error);
    }

    public static void showErrorResponse(@NonNull Context context, @NonNull BaseErrorResponse error) {
        ButtonDialog.Builder errorBuilder = new ButtonDialog.Builder(context);
        errorBuilder.setBackgroundColor2(androidx.core.content.ContextCompat.getColor(context, ColorIds.error_dialog_background));
        errorBuilder.setIcon(context.getDrawable(DrawableRes.ic_error_alert));
        errorBuilder.setTitle(context.getString(StringRes.error_title));
        // The body is the message nested in the response's error object, not the throwable's own
        // message.
        errorBuilder.setBodyText(error.getError().getMessage());
        errorBuilder.setPositiveText(context.getString(StringRes.ok));
        errorBuilder.setPositiveCallback((dialog, which) -> dialog.dismiss());
        errorBuilder.show();
    }
}
