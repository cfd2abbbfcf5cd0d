/*
 * Composite adapter for the country list that also supplies sticky headers, grouping rows by the
 * upper-cased first letter of each country's localized name. getHeaderId and
 * onBindHeaderViewHolder derive the same letter, so each header's text matches the group it
 * covers.
 */
package com.ralvadex.dm.lib.countries.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.features.countries.data.model.AuthCountry;
import com.ralvadex.dm.lib.features.countries.data.model.AuthCountryNames;
import com.ralvadex.dm.lib.core.adapter.delegate.CompositeAdapter;
import com.ralvadex.dm.lib.u.view.adapter.sticky.StickyHeadersAdapter;

public class CountryHeaderAdapter extends CompositeAdapter
    implements StickyHeadersAdapter<RecyclerView.ViewHolder> {
  private final Context context;

  public CountryHeaderAdapter(Context context) {
    this.context = context;
  }

  @Override public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.countryHeader, parent, false);
    return new RecyclerView.ViewHolder(view) {
    };
  }

  @Override public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    TextView tv = (TextView) holder.itemView;
    // Items that are not countries get an empty header, and an empty localized name would make
    // charAt(0) throw.
    if (getItem(position) instanceof AuthCountry) {
      tv.setText(String.valueOf(Character.toUpperCase(
          AuthCountryNames.getLocalizedName(((AuthCountry) getItem(position)),
              context).charAt(0))));
    } else {
      tv.setText("");
    }
    holder.itemView.setTag(position);
  }

  @Override public long getItemId(final int position) {
    // Ids come from the item's hashCode, so two items with equal hashes share an id.
    return getItem(position).hashCode();
  }

  @Override public long getHeaderId(int position) {
    if (getItem(position) instanceof AuthCountry) {
      // The char widens to a long: a name starting with 'a' gets id 65, the code of 'A', and all
      // non-country items share -1 as one group.
      return Character.toUpperCase(
          AuthCountryNames.getLocalizedName(((AuthCountry) getItem(position)),
              context).charAt(0));
    }
    return -1;
  }

}
