/*
 * Inflates one feature row and keeps its icon, label and badge views, so adapters can bind a
 * feature without looking the views up again.
 */
package com.ralvadex.dm.lib.membership.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

public class FeatureViewHolder extends RecyclerView.ViewHolder
{
	public ImageView icon;
	public TextView label;
	public ImageView badge;

	public FeatureViewHolder(ViewGroup parent)
	{
		// attachToRoot is false because the RecyclerView attaches the row itself. The parent is
		// passed so the row's layout params are resolved against it.
		super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_membership_feature, parent, false));
		icon = (ImageView) itemView.findViewById(ViewIds.feature_icon);
		label = (TextView) itemView.findViewById(ViewIds.feature_label);
		badge = (ImageView) itemView.findViewById(ViewIds.feature_badge);
	}
}
