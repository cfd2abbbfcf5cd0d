/*
 * Inflates the membership status row and holds its plan label, status title and message, and start
 * and end date views for MembershipStatusAdapter to fill on each bind.
 */
package com.ralvadex.dm.lib.membership.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

public class MembershipStatusViewHolder extends RecyclerView.ViewHolder
{
	public TextView planLabel;
	public TextView statusTitle;
	public TextView startDate;
	public TextView statusMessage;
	public TextView endDate;

	public MembershipStatusViewHolder(ViewGroup parent)
	{
		// The row is inflated with attachToRoot false because the RecyclerView adds it to the
		// parent itself. The parent is still passed so layout params resolve.
		super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_membership_status, parent, false));

		TextView membershipTitle = (TextView) itemView.findViewById(ViewIds.membership_title);
		planLabel = (TextView) itemView.findViewById(ViewIds.membership_plan_label);
		statusTitle = (TextView) itemView.findViewById(ViewIds.membership_status_title);
		startDate = (TextView) itemView.findViewById(ViewIds.membership_start_date);
		statusMessage = (TextView) itemView.findViewById(ViewIds.membership_status_message);
		endDate = (TextView) itemView.findViewById(ViewIds.membership_end_date);
	}
}
