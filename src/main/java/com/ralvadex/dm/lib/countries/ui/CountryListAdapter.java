/*
 * Binds AuthCountry items to rows that show the localized name, the flag and the dial code, and
 * forwards a click on a row to the OnCountrySelectedListener given at construction.
 */
package com.ralvadex.dm.lib.countries.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.features.countries.data.model.AuthCountry;
import com.ralvadex.dm.lib.features.countries.data.model.AuthCountryNames;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;

public class CountryListAdapter extends BaseRecyclerAdapter<AuthCountry, CountryViewHolder> {

  /**
   * Implemented by CountryPickerViewModel, which republishes each selection.
   */
  public interface OnCountrySelectedListener {
    void onCountrySelected(AuthCountry country);
  }

  private OnCountrySelectedListener listener;

  public CountryListAdapter(Context context, OnCountrySelectedListener listener) {
    super(AuthCountry.class, context);
    this.listener = listener;
  }

  private void notifyCountryClicked(AuthCountry country, View view) {
    listener.onCountrySelected(country);
  }

  @Override public CountryViewHolder onCreateViewHolder(ViewGroup viewGroup) {
    // Inflates with attachToRoot false, which leaves adding the row to RecyclerView.
    return new CountryViewHolder(LayoutInflater.from(getContext())
        .inflate(LayoutIds.countryItem, viewGroup, false));
  }

  @SuppressLint("InflateParams")
  @Override public void onBindItem(AuthCountry model, CountryViewHolder viewHolder) {
    viewHolder.nameView.setText(AuthCountryNames.getLocalizedName(model, getContext()));
    viewHolder.flagView.setImageResource(AuthCountryNames.getFlagResId(model));
    viewHolder.dialCodeView.setText(model.dialCode);
    // A new click listener is set on every bind and replaces the one a recycled row kept, so a
    // click reports the country shown at that moment.
    viewHolder.itemView.setOnClickListener(v -> notifyCountryClicked(model, v));
  }
}
