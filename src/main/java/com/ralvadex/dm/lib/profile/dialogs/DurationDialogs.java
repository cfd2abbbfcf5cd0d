/*
 * Builds and shows simple one-button dialogs from an activity, plus a helper that turns a number
 * of seconds into a short readable duration. Every public method follows the same path: it loads a
 * title and body from string resources, configures a ButtonDialog.Builder with the shared icon,
 * background color and OK label, builds the dialog and shows it at once. The duration dialog is
 * the only one that takes input; it puts the formatted duration into its message resource.
 */
package com.ralvadex.dm.lib.profile.dialogs;

import android.content.Context;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;

public class DurationDialogs {

  /**
   * Picks the single largest unit the value strictly exceeds and truncates by integer division, so
   * 90000 gives "1" plus the days word, 3600 is not above an hour and gives "60" plus the minutes
   * word, and 61 gives "1" plus the minutes word. Values of 60 or less, including zero and
   * negatives, fall through to the seconds branch.
   */
  private static String formatDuration(Context context, int seconds) {
    if (seconds > 60 * 60 * 24) {
      int d = seconds / (60 * 60 * 24);
      return d + " " + context.getString(StringRes.duration_days);
    } else if (seconds > 60 * 60) {
      int h = seconds / (60 * 60);
      return h + " " + context.getString(StringRes.duration_hours);
    } else if (seconds > 60) {
      int m = seconds / 60;
      return m + " " + context.getString(StringRes.duration_minutes);
    } else {
      // Unlike the other branches, this one passes the number as a format argument to the resource
      // rather than concatenating it.
      return context.getString(StringRes.duration_seconds, seconds);
    }
  }

  /** Show the confirm dialog. */
  public static void showConfirmDialog(BaseActivity baseActivity) {
    String title = baseActivity.getString(StringRes.confirm_dialog_title);
    String message = baseActivity.getString(StringRes.confirm_dialog_message);

    ButtonDialog.Builder builder = new ButtonDialog.Builder(baseActivity);
    builder.setIcon(baseActivity.getDrawable(DrawableRes.dialog_icon));
    // The color is resolved through ContextCompat rather than taken from the activity directly,
    // then passed to the builder's second background-color setter.
    builder.setBackgroundColor2(androidx.core.content.ContextCompat.getColor(baseActivity, ColorIds.dialog_background));
    builder.setTitle(title);
    builder.setBodyText(message);
    builder.setPositiveTextRes(StringRes.dialog_ok);
    // Nothing is kept after show; each call builds a fresh dialog, so calling twice stacks two
    // dialogs.
    ButtonDialog buttonDialog = builder.build();

    buttonDialog.show();
  }

  public static void showAlertDialog(BaseActivity baseActivity) {
    String title = baseActivity.getString(StringRes.alert_dialog_title);
    String message = baseActivity.getString(StringRes.alert_dialog_message);

    ButtonDialog.Builder builder = new ButtonDialog.Builder(baseActivity);
    builder.setIcon(baseActivity.getDrawable(DrawableRes.dialog_icon));
    builder.setBackgroundColor2(androidx.core.content.ContextCompat.getColor(baseActivity, ColorIds.dialog_background));
    builder.setTitle(title);
    builder.setBodyText(message);
    builder.setPositiveTextRes(StringRes.dialog_ok);
    ButtonDialog buttonDialog = builder.build();

    buttonDialog.show();
  }

  public static void showNoticeDialog(BaseActivity baseActivity) {
    String title = baseActivity.getString(StringRes.notice_dialog_title);
    String message = baseActivity.getString(StringRes.notice_dialog_message);

    ButtonDialog.Builder builder = new ButtonDialog.Builder(baseActivity);
    builder.setIcon(baseActivity.getDrawable(DrawableRes.dialog_icon));
    builder.setBackgroundColor2(androidx.core.content.ContextCompat.getColor(baseActivity, ColorIds.dialog_background));
    builder.setTitle(title);
    builder.setBodyText(message);
    builder.setPositiveTextRes(StringRes.dialog_ok);
    ButtonDialog buttonDialog = builder.build();

    buttonDialog.show();
  }

  /**
   * Reuses the alert dialog title; only the message differs, formatted with formatDuration's
   * result as its argument.
   */
  public static void showDurationDialog(BaseActivity baseActivity, int seconds) {
    String title = baseActivity.getString(StringRes.alert_dialog_title);
    String message = baseActivity.getString(StringRes.duration_dialog_message, formatDuration(baseActivity, seconds));

    ButtonDialog.Builder builder = new ButtonDialog.Builder(baseActivity);
    builder.setIcon(baseActivity.getDrawable(DrawableRes.dialog_icon));
    builder.setBackgroundColor2(androidx.core.content.ContextCompat.getColor(baseActivity, ColorIds.dialog_background));
    builder.setTitle(title);
    builder.setBodyText(message);
    builder.setPositiveTextRes(StringRes.dialog_ok);
    ButtonDialog buttonDialog = builder.build();

    buttonDialog.show();
  }
}
