package com.ralvadex.dm.lib.commons.dialogs.button;

import android.content.Context;

import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;

/**
 * The builder of a ButtonDialog (icon, body text and buttons), under the name the inbox uses.
 */
public class ButtonDialogBuilder extends ButtonDialog.Builder {

    public ButtonDialogBuilder(Context context) {
        super(context);
    }
}
