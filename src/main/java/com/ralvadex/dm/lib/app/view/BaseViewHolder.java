/*
 * A RecyclerView view holder built either from an existing view or by inflating a layout.
 * Inflating with the parent but without attaching gives correct layout params and leaves
 * RecyclerView to add the view.
 */
package com.ralvadex.dm.lib.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
  public BaseViewHolder(View view) {
    super(view);
  }

  public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
    super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
  }

  public Context getContext() {
    return this.itemView.getContext();
  }
}
