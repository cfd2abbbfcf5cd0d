/*
 * Declares two operations without arguments or results, cancel and release, for implementers to
 * define.
 */
package com.ralvadex.dm.lib.preferences;

public interface TimerControl {
    void cancel();

    void release();
}
