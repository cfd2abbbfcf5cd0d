package com.ralvadex.dm.lib.binding.callbacks;

import android.view.View;

/**
 * Binds a row position to seek progress updates, passing along whether the change came from the
 * user.
 */
public final class SeekBarProgressCallback implements com.ralvadex.dm.lib.features.settings.ui.seekbar.SeekBarProgressListener {
  final SeekProgressHandler handler;
  final int position;

  public SeekBarProgressCallback(SeekProgressHandler handler, int position) {
    this.handler = handler;
    this.position = position;
  }

  @Override
  public void onProgressChanged(View view, int progress, boolean fromUser) {
    this.handler.onSeekChanged(position, view, progress, fromUser);
  }

  public interface SeekProgressHandler {
    void onSeekChanged(int position, View view, int progress, boolean fromUser);
  }
}
