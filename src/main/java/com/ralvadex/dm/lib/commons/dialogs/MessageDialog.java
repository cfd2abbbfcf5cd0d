package com.ralvadex.dm.lib.commons.dialogs;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;

/**
 * Single message dialog. Shows a text in the dialog and
 * only accept on button for dismiss the dialog. This button is the
 * default. In case yoy need one more or two more butons, please check
 * {@link ButtonDialog}
 *
 * To show a message dialog is very simple.
 * <code>
 *     new MessageDialog(context, messageRes).show();
 * </code>
 */
public class MessageDialog {

   ButtonDialog dialog;

   public MessageDialog(Context context, String value) {
      ButtonDialog.Builder builder = new ButtonDialog.Builder(context);
      builder.setIcon(context.getDrawable(DrawableRes.messageDialogIcon));
      // The value is a resolved colour, so the header is always coloured and made visible.
      builder.setBackgroundColor2(ContextCompat.getColor(context, ColorIds.headerBackground));
      builder.setTitle(value);
      // This is the only button. With no callback set, clicking it just closes the dialog.
      builder.setPositiveTextRes(StringRes.positiveButtonText);

      // The dialog is built here, but it is shown only when show is called.
      dialog = builder.build();
   }

   public MessageDialog(Context context, int resId) {
      this(context, context.getString(resId));
   }

   public void show() {
      dialog.show();
   }

}
