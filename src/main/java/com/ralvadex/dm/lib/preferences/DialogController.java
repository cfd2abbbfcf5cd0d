/*
 * Shows or dismisses a LoadingDialog that is held only weakly, so the controller does not keep the
 * dialog alive. Once the dialog is collected, both calls do nothing.
 */
package com.ralvadex.dm.lib.preferences;

import com.ralvadex.dm.lib.commons.dialogs.LoadingDialog;

import java.lang.ref.WeakReference;

public class DialogController {
    private WeakReference<LoadingDialog> dialogRef;

    public DialogController(LoadingDialog dialog) {
        this.dialogRef = new WeakReference<>(dialog);
    }

    public void dismissDialog() {
        // The isShowing checks turn a repeated dismiss or show into a no-op.
        if (dialogRef != null && dialogRef.get() != null && dialogRef.get().isShowing()) {
            dialogRef.get().dismiss();
        }
    }

    public void showDialog() {
        if (dialogRef != null && dialogRef.get() != null && !dialogRef.get().isShowing()) {
            dialogRef.get().show();
        }
    }
}
