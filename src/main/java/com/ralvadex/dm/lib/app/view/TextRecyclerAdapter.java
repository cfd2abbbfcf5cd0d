/*
 * A SimpleRecyclerAdapter that shows each item as text. Rows use the textListItem layout, and
 * bindItem puts the string that textMapper returns for the item into the view with id itemText.
 */
package com.ralvadex.dm.lib.app.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.functional.ValueMapper;

import java.util.List;

public class TextRecyclerAdapter<T> extends SimpleRecyclerAdapter<T> {
  private final ValueMapper<T, String> textMapper;

  public TextRecyclerAdapter(Context context, @Nullable List<T> items,
      ValueMapper<T, String> textMapper) {
    super(context, items, LayoutIds.textListItem);
    this.textMapper = textMapper;
  }

  @Override public void bindItem(View view, int position, T item) {
    ((TextView) view.findViewById(ViewIds.itemText)).setText(textMapper.apply(item));
  }
}
