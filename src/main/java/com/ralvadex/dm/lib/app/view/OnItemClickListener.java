/*
 * A callback that receives the clicked item and its adapter position.
 */
package com.ralvadex.dm.lib.app.view;

public interface OnItemClickListener<T> {
  void onItemClick(T item, int position);
}
