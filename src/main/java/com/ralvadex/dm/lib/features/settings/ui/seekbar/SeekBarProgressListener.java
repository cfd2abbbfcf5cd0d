/*
 * Callback that receives a seek bar's progress already mapped to a setting value.
 */
package com.ralvadex.dm.lib.features.settings.ui.seekbar;

import android.view.View;

public interface SeekBarProgressListener {
    void onProgressChanged(View view, int value, boolean fromUser);
}
