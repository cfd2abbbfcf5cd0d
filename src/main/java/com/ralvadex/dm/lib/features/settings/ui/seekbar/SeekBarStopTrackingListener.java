/*
 * Callback that receives the seek bar and its setting value when touch tracking stops.
 */
package com.ralvadex.dm.lib.features.settings.ui.seekbar;

import android.widget.SeekBar;

public interface SeekBarStopTrackingListener {
    void onStopTracking(SeekBar seekBar, int value);
}
