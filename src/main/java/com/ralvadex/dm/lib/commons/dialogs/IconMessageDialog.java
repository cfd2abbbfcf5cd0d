/*
 * Wraps a ButtonDialog preset with the icon-dialog drawable, the header background colour and a
 * single positive button that has no callback, so its click just closes the dialog. The
 * constructors only build the dialog, and show() displays it.
 */
package com.ralvadex.dm.lib.commons.dialogs;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;

/**
 * Simple single message dialog that shows a text on the content view and
 * an icon
 */
public class IconMessageDialog {

    private ButtonDialog dialog;

    public IconMessageDialog(Context context, String title) {
        ButtonDialog.Builder builder = new IconMessageDialog.IconBuilder(context);
        builder.setTitle(title);

        dialog = builder.build();
    }

    public IconMessageDialog(Context context, int title) {
        this(context, context.getString(title));
    }

    public void show() {
        dialog.show();
    }

    /**
     * The presets are applied in the constructor, so any setter called later on this builder
     * overrides them.
     */
    public static class IconBuilder extends ButtonDialog.Builder {

        public IconBuilder(Context context) {
            super(context);
            setIcon(context.getDrawable(DrawableRes.iconDialogIcon));
            setBackgroundColor2(ContextCompat.getColor(context, ColorIds.headerBackground));
            setPositiveTextRes(StringRes.positiveButtonText);

        }
    }


}
