package com.ralvadex.dm.lib.commons.network;

import java.io.IOException;

/**
 * A request that could not be made because the device has no network connection;
 * NetworkErrorHandler shows the no-connection message for it.
 */
public class NoConnectivityException extends IOException {

    public NoConnectivityException() {
        super("No network connection");
    }
}
