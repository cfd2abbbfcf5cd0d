/*
 * A forward navigation command that also carries the request code used to start an activity for a
 * result.
 */
package com.ralvadex.dm.lib.navigation;

public class ActivityRequest extends ru.terrakok.cicerone.commands.Forward {

    public final int requestCode;

    public ActivityRequest(String command,
                           Object data,
                           int requestCode) {
        super(command, data);
        this.requestCode = requestCode;
    }
}
