/*
 * Holds the flag, name and dial-code views of one country row, looked up once when the holder is
 * created so binding needs no repeated findViewById calls.
 */
package com.ralvadex.dm.lib.countries.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.ViewIds;

public class CountryViewHolder extends RecyclerView.ViewHolder {
  ImageView flagView;
  TextView nameView;
  TextView dialCodeView;

  CountryViewHolder(View itemView) {
    super(itemView);
    flagView = (ImageView) itemView.findViewById(ViewIds.countryFlag);
    nameView = (TextView) itemView.findViewById(ViewIds.countryName);
    dialCodeView = (TextView) itemView.findViewById(ViewIds.countryDialCode);
  }
}
