package com.ralvadex.dm.lib.auth.cache;

/**
 * Drops data kept from an earlier sign-in.
 */
public interface Clearable {
    void clear();
}
