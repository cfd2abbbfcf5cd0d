/*
 * Lists three display states, unknown, processing and view, with no behavior attached.
 */
package com.ralvadex.dm.lib.session.model;

public enum DisplayState {
    UNKNOWN,
    PROCESSING,
    VIEW
}
