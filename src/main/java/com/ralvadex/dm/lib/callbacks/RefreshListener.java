/*
 * Turns a SwipeRefreshLayout refresh gesture into a refreshAt call on the handler, passing the
 * position stored at construction so one handler can refresh the right item.
 */
package com.ralvadex.dm.lib.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final RefreshHandler handler;
  final int position;

  public RefreshListener(RefreshHandler handler, int position) {
    this.handler = handler;
    this.position = position;
  }

  @Override
  public void onRefresh() {
    handler.refreshAt(this.position);
  }

  public interface RefreshHandler {
    void refreshAt(int position);
  }
}
