/*
 * Builds three icon-message dialogs for the service screens: forbidden, sign-in and retry. Each
 * method sets an icon, a title and a body from resources, and uses the same positive and negative
 * button labels. It wires the positive, negative and cancel callbacks so that a supplied Action
 * runs and a null one dismisses the dialog. Only the forbidden variant reads data: it turns the
 * response's lock time into duration text for its message.
 */
package com.ralvadex.dm.lib.service.ui;

import android.content.Context;

import com.melvitec.sdk.model.ServiceHistoryForbiddenErrorResponse;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.dialogs.IconMessageDialog;
import com.ralvadex.dm.lib.functional.Action;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

public class ServiceDialogs {
	public static void showForbiddenDialog(Context context, DateTextFormatter tracker,
										   ServiceHistoryForbiddenErrorResponse response,
										   Action positive, Action negative, Action cancel) {
		// The error's lock time is formatted by formatDuration and becomes the only format
		// argument of service_forbidden_message.
		String date = tracker.formatDuration(context, response.getError().getLockTime());

		ButtonDialog.Builder dialog = new IconMessageDialog.IconBuilder(context);
		dialog.setIcon(context.getDrawable(DrawableRes.ic_service_forbidden));
		dialog.setTitle(context.getString(StringRes.service_forbidden_title));
		dialog.setBodyText(context.getString(StringRes.service_forbidden_message, date));
		dialog.setPositiveTextRes(StringRes.dialog_positive_button);
		dialog.setPositiveCallback(((d, view) -> {
			if (positive != null) {
				positive.run();
			} else {
				d.dismiss();
			}
		}));
		dialog.setNegativeTextRes(StringRes.dialog_negative_button);
		dialog.setNegativeCallback(((d, view) -> {
			if (negative != null) {
				negative.run();
			} else {
				d.dismiss();
			}
		}));
		// With auto-dismiss off, a supplied Action runs in place of d.dismiss(), so these lambdas
		// close the dialog only when the Action is null.
		dialog.setAutoDismiss(false);
		dialog.setCancelListener((d) -> {
			if (cancel != null) {
				cancel.run();
			} else {
				d.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Same wiring as the forbidden dialog with a fixed message. VinInputFragment passes null for
	 * positive and cancel, so those only dismiss, and the negative button retries.
	 */
	public static void showSignInDialog(Context context,
										Action positive, Action negative, Action cancel) {
		ButtonDialog.Builder dialog = new IconMessageDialog.IconBuilder(context);
		dialog.setIcon(context.getDrawable(DrawableRes.ic_service_sign_in));
		dialog.setTitle(context.getString(StringRes.service_sign_in_title));
		dialog.setBodyText(context.getString(StringRes.service_sign_in_message));
		dialog.setPositiveTextRes(StringRes.dialog_positive_button);
		dialog.setPositiveCallback(((d, view) -> {
			if (positive != null) {
				positive.run();
			} else {
				d.dismiss();
			}
		}));
		dialog.setNegativeTextRes(StringRes.dialog_negative_button);
		dialog.setNegativeCallback(((d, view) -> {
			if (negative != null) {
				negative.run();
			} else {
				d.dismiss();
			}
		}));
		dialog.setAutoDismiss(false);
		dialog.setCancelListener((d) -> {
			if (cancel != null) {
				cancel.run();
			} else {
				d.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Identical to the sign-in dialog except for the icon, title and message resources.
	 */
	public static void showRetryDialog(Context context,
									   Action positive, Action negative, Action cancel) {
		ButtonDialog.Builder dialog = new IconMessageDialog.IconBuilder(context);
		dialog.setIcon(context.getDrawable(DrawableRes.ic_service_retry));
		dialog.setTitle(context.getString(StringRes.service_retry_title));
		dialog.setBodyText(context.getString(StringRes.service_retry_message));
		dialog.setPositiveTextRes(StringRes.dialog_positive_button);
		dialog.setPositiveCallback(((d, view) -> {
			if (positive != null) {
				positive.run();
			} else {
				d.dismiss();
			}
		}));
		dialog.setNegativeTextRes(StringRes.dialog_negative_button);
		dialog.setNegativeCallback(((d, view) -> {
			if (negative != null) {
				negative.run();
			} else {
				d.dismiss();
			}
		}));
		dialog.setAutoDismiss(false);
		dialog.setCancelListener((d) -> {
			if (cancel != null) {
				cancel.run();
			} else {
				d.dismiss();
			}
		});

		dialog.show();
	}
}
