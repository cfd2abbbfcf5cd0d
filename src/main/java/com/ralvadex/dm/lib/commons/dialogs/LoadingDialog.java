/*
 * A Dialog with no title bar whose content is a FrameLayout, built in code, holding an
 * indeterminate ProgressBar with equal padding on every side.
 */
package com.ralvadex.dm.lib.commons.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.TextStyleIds;

/**
 * Simple loading dialog with an indeterminate progress bar
 */
public class LoadingDialog extends Dialog {

    protected Activity activity;

    public LoadingDialog(Activity activity) {
        super(activity, TextStyleIds.dialogTheme);
        this.activity = activity;
        /* No title */
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // getDimension returns pixels as a float, and the cast truncates, so 16.5 becomes 16. The
        // title feature is requested before setContentView, the order the window requires.
        int margin = (int) getContext().getResources().getDimension(DimenIds.dialogPadding);

        // Dialog is not closed by touching outside
        setCanceledOnTouchOutside(false);

        // Tapping outside does not close the dialog, but a back press can still cancel it because
        // setCancelable is left at its default.
        FrameLayout layout = new FrameLayout(this.activity);
        layout.setPadding(margin, margin, margin, margin);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ProgressBar progress = new ProgressBar(this.activity);
        layout.addView(progress, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }

}
