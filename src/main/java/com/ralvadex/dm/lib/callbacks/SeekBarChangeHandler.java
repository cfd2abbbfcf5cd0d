package com.ralvadex.dm.lib.callbacks;

import android.widget.SeekBar;

/**
 * Binds a row position to the final seek bar value once tracking stops.
 */
public final class SeekBarChangeHandler implements com.ralvadex.dm.lib.features.settings.ui.seekbar.SeekBarStopTrackingListener {
  final SeekChangeHandler handler;
  final int position;

  public SeekBarChangeHandler(SeekChangeHandler handler, int position) {
    this.handler = handler;
    this.position = position;
  }

  @Override
  public void onStopTracking(SeekBar seekBar, int progress) {
    handler.onSeekProgress(position, seekBar, progress);
  }

  public interface SeekChangeHandler {
     void onSeekProgress(int position, SeekBar seekBar, int progress);
  }
}
