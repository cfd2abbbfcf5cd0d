package com.ralvadex.dm.lib.rx.dialog;

/**
 * Closes the dialog that a view model belongs to.
 */
public interface DismissHandler {
    void dismiss();
}
