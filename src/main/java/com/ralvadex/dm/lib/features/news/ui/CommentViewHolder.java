/*
 * Inflates one comment row and keeps references to its text and image views for CommentAdapter to
 * fill.
 */
package com.ralvadex.dm.lib.features.news.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

public class CommentViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Package-private so CommentAdapter in this package can set them directly.
	 */
	TextView nameText;
	TextView subtitleText;
	TextView dateText;
	TextView bodyText;

	ImageView avatarImage;

	public CommentViewHolder(ViewGroup parent) {
		// Inflating with the parent but attachToRoot false gives the row the parent's layout
		// params while leaving attachment to RecyclerView.
		super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_comment, parent, false));
		itemView.findViewById(ViewIds.comment_root);
		nameText = (TextView) itemView.findViewById(ViewIds.comment_author_name);
		subtitleText = (TextView) itemView.findViewById(ViewIds.comment_author_subtitle);
		dateText = (TextView) itemView.findViewById(ViewIds.comment_date);
		bodyText = (TextView) itemView.findViewById(ViewIds.comment_text);
		avatarImage = (ImageView) itemView.findViewById(ViewIds.comment_avatar);
	}
}
