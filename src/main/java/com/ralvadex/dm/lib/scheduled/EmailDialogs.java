/*
 * Builds error dialogs and opens the device's mail composer. createContactDialog sets the icon,
 * title and body from an ErrorState. Only for errors with a positive code and a non-empty
 * phoneNumber does it add a contact-support button that prefills a mail through sendEmail.
 * sendFeedback uses the same sendEmail path with a fixed subject and no body.
 */
package com.ralvadex.dm.lib.scheduled;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.features.errors.ErrorState;

public class EmailDialogs {
    public static ButtonDialog.Builder createContactDialog(Context context, ErrorState error) {
        ButtonDialog.Builder builder = new ButtonDialog.Builder(context);

        int iconTypeId;
        // BLOCK gets the block icon. OFFLINE, REGULAR and any other type get the generic error
        // icon.
        switch (error.type) {
            case BLOCK:
                iconTypeId = DrawableRes.ic_block;
                break;
            case OFFLINE:
                iconTypeId = DrawableRes.ic_error;
                break;
            case REGULAR:
            default:
                iconTypeId = DrawableRes.ic_error;
        }
        // With auto-dismiss off, the builder's own dismissal on button taps is disabled.
        builder.setAutoDismiss(false);
        builder.setIcon(context.getDrawable(iconTypeId));
        builder.setBackgroundColor2(ContextCompat.getColor(context, ColorIds.dialog_background));
        builder.setTitle(error.title);

        // A positive errorCode marks the error as one that can show a code and offer contact. A
        // code of zero or below does neither.
        boolean isProd = error.errorCode > 0;

        String descText = "";
        // The subtitle wins over the code. For example, with an empty subtitle and errorCode 42,
        // the body becomes error_code_format filled with 42. With an empty subtitle and code 0, no
        // body is set and descText stays "", which is what goes into the support mail.
        if (!TextUtils.isEmpty(error.subtitle)) {
            descText = error.subtitle;
            builder.setBodyText(descText);
        } else if (isProd) {
            descText = context.getString(StringRes.error_code_format, error.errorCode);
            builder.setBodyText(descText);
        }

        builder.setPositiveTextRes(StringRes.ok);

        // error.phoneNumber both gates the contact button and becomes the mail recipient that
        // sendEmail receives.
        if (isProd && !TextUtils.isEmpty(error.phoneNumber)) {
            final String subject = DisplayUtils2.getAppName(context) + ": " + context.getString(StringRes.support_email_subject);
            // A null carId or eulaLink is replaced by the not_available string, so the body format
            // never receives null for those two fields.
            final String body = context.getString(StringRes.support_email_body, error.title, descText,
                    error.carId == null ? context.getString(StringRes.not_available) : error.carId,
                    error.eulaLink == null ? context.getString(StringRes.not_available) : error.eulaLink
            );
            builder.setNegativeTextRes(StringRes.contact_support);
            builder.setNegativeCallback((dialog, which) -> sendEmail(context, error.phoneNumber, subject, body));
        }

        return builder;
    }

    /** The settings' feedback row: a mail to the feedback address, its subject the app's name and "feedback". */
    public static void sendFeedback(Context context, String emailAddress) {
        // The body is null, so sendEmail adds no EXTRA_TEXT and the composer opens with only the
        // recipient and subject filled in.
        sendEmail(context, emailAddress, DisplayUtils2.getAppName(context) + ": " + context.getString(com.ralvadex.dm.lib.R.string.settings_feedback), null);
    }

    protected static void sendEmail(Context context,
                                    String emailAddress,
                                    String subject,
                                    String body) {
        // ACTION_SENDTO with a bare mailto: URI resolves only to apps that handle mailto links.
        // The address goes in EXTRA_EMAIL rather than the URI.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        // Each extra is added only when non-empty, so a null or empty value leaves that field
        // blank in the composer.
        if (!TextUtils.isEmpty(emailAddress))
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});

        if (!TextUtils.isEmpty(subject))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        if (!TextUtils.isEmpty(body))
            intent.putExtra(Intent.EXTRA_TEXT, body);


        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the intent, a short toast is shown instead of letting the
            // exception escape.
            Toast.makeText(context, StringRes.no_email_app, Toast.LENGTH_SHORT).show();
        }
    }
}
