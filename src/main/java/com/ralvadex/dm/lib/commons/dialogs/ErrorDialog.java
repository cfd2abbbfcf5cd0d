package com.ralvadex.dm.lib.commons.dialogs;

import android.content.Context;

import com.ralvadex.dm.lib.StringRes;

/**
 * An error message: a ButtonDialog whose only button is OK.
 */
public final class ErrorDialog {

    private ErrorDialog() {
    }

    public static class Builder extends ButtonDialog.Builder {

        public Builder(Context context) {
            super(context);
            setPositiveTextRes(StringRes.ok);
        }
    }
}
