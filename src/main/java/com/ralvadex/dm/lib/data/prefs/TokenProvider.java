package com.ralvadex.dm.lib.data.prefs;

/**
 * Supplies the value returned by getToken.
 */
public interface TokenProvider {

    String getToken();

}
