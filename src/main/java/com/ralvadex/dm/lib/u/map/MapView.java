package com.ralvadex.dm.lib.u.map;

/**
 * A map view made by a map builder that AppModule loads by name; nothing in the app calls into it
 * beyond making it.
 */
public interface MapView {
}
