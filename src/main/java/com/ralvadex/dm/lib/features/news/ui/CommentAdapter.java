/*
 * Binds Comment objects from BaseRecyclerAdapter into rows built by CommentViewHolder: author name
 * and subtitle, a locally formatted date, the comment text and a round avatar.
 */
package com.ralvadex.dm.lib.features.news.ui;

import android.content.Context;
import android.graphics.Point;
import android.view.ViewGroup;

import com.melvitec.sdk.model.Comment;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.core.picasso.PointCache;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.commons.ui.transformations.CircleCropTransformation;

public class CommentAdapter extends BaseRecyclerAdapter<Comment, CommentViewHolder> {

	/**
	 * Formats the comment date after toUserLocalDate has converted it to the user's local date.
	 */
	private final DateTextFormatter dateFormatter;

	public CommentAdapter(Context context, DateTextFormatter dateFormatter) {
		super(Comment.class, context);
		this.dateFormatter = dateFormatter;
	}

	@Override
	public CommentViewHolder onCreateViewHolder(final ViewGroup parent) {
		return new CommentViewHolder(parent);
	}

	@Override
	public void onBindItem(final Comment comment, final CommentViewHolder holder) {
		// Each bind reads getAuthor() several times and expects it to be non-null.
		holder.nameText.setText(comment.getAuthor().getName());
		holder.dateText.setText(dateFormatter.formatDate(DateTimeUtilsKt.toUserLocalDate(comment.getDate()
		)));
		holder.subtitleText.setText(comment.getAuthor().getSubtitle());
		holder.bodyText.setText(comment.getText());
		// The avatar loads only when the author has one. Otherwise the image view shows the
		// placeholder.
		if (comment.getAuthor().getAvatar() != null) {
			// The requested image size comes from PointCache.getPointForDpSize with these
			// arguments, then scaled by DisplayUtils2.getScaledSize, so the loader receives a size
			// computed for the current context.
			final Point size = DisplayUtils2.getScaledSize(getContext(),
				PointCache.getPointForDpSize(getContext(), 1.0, 40));
			ImageLoader.displayWithListenerAndPlaceholder(holder.avatarImage, comment.getAuthor().getAvatar().getUrl(), size, new CircleCropTransformation(),
				getContext().getDrawable(DrawableRes.avatar_placeholder));
		} else {
			// The placeholder is set explicitly because a recycled holder may still show the
			// previous author's avatar.
			holder.avatarImage.setImageDrawable(getContext().getDrawable(DrawableRes.avatar_placeholder));
		}
	}
}
