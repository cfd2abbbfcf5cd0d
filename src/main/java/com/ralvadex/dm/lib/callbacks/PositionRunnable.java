/*
 * Wraps a position-taking handler as a plain Runnable, so the index fixed at construction travels
 * with the work to whatever runs it.
 */
package com.ralvadex.dm.lib.callbacks;

public final class PositionRunnable implements Runnable {
  final PositionHandler handler;
  final int position;

  public PositionRunnable(PositionHandler handler, int position) {
    this.handler = handler;
    this.position = position;
  }

  @Override
  public void run() {
    handler.onRun(position);
  }

  public interface PositionHandler {
    void onRun(int position);
  }
}
