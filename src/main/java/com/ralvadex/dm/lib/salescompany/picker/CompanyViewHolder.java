/*
 * Holds the child views of one company row. They are looked up once, when the holder is created,
 * so that binding only sets their content. The adapter reads these package-private fields
 * directly.
 */
package com.ralvadex.dm.lib.salescompany.picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.ViewIds;

public class CompanyViewHolder extends RecyclerView.ViewHolder {
	View rowView;
	ImageView logoView;
	ImageView flagView;
	TextView nameView;
	View checkMarkView;

	public CompanyViewHolder(final View itemView) {
		super(itemView);
		// findViewById returns null when the inflated row lacks that id, and the adapter would
		// then fail when it binds the row.
		this.logoView = itemView.findViewById(ViewIds.companyItemLogo);
		this.rowView = itemView.findViewById(ViewIds.companyItemRow);
		this.flagView = itemView.findViewById(ViewIds.companyItemFlag);
		this.nameView = itemView.findViewById(ViewIds.companyItemName);
		this.checkMarkView = itemView.findViewById(ViewIds.companyItemCheckMark);
	}
}
