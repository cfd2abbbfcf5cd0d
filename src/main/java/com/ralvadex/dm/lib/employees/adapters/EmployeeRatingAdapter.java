/*
 * Shows a list of ratings, one row per EmployeeRatingFull, with the rater's avatar and name, the
 * rating date, an optional comment and stars. Each bind overwrites or hides every view in the
 * holder, so recycled rows carry nothing over. The date text comes from the injected
 * DateTextFormatter.
 */
package com.ralvadex.dm.lib.employees.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.melvitec.sdk.model.EmployeeRatingFull;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;

public class EmployeeRatingAdapter extends BaseRecyclerAdapter<EmployeeRatingFull, EmployeeRatingViewHolder> {

    private final DateTextFormatter dateFormatter;

    /**
     * Unlike EmployeeListAdapter, no item click listener is passed to the base adapter.
     */
    public EmployeeRatingAdapter(Context context, DateTextFormatter dateFormatter) {
        super(EmployeeRatingFull.class, context);
        this.dateFormatter = dateFormatter;
    }

    @Override
    public EmployeeRatingViewHolder onCreateViewHolder(ViewGroup parent) {
        return new EmployeeRatingViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(EmployeeRatingFull rating, EmployeeRatingViewHolder holder) {
        // Without a photo URL the avatar shows the placeholder, so a recycled holder does not keep
        // the previous reviewer's image. The user must be non-null.
        if (rating.getUser().getPhoto() != null && !TextUtils.isEmpty(rating.getUser().getPhoto().getUrl())) {
            ImageLoader.displayTransformed(
                    holder.avatarView,
                    rating.getUser().getPhoto().getUrl(),
                    getContext().getResources().getDrawable(DrawableRes.ic_user_placeholder));
        } else {
            holder.avatarView.setImageDrawable(
                    getContext().getResources().getDrawable(DrawableRes.ic_user_placeholder));
        }
        holder.nameView.setText(rating.getUser().getName());
        // The created value is first converted by toUserLocalDate and then formatted, so the date
        // shown depends on that conversion, not on the raw value.
        holder.subtitleView.setText(
                dateFormatter.formatDate(DateTimeUtilsKt.toUserLocalDate(rating.getCreated())));
        // The text is set even when the view is hidden, so a hidden view holds this row's empty
        // message and not the previous row's.
        boolean showNotes = !TextUtils.isEmpty(rating.getMessage());
        holder.notesView.setVisibility(showNotes ? View.VISIBLE : View.GONE);
        holder.notesView.setText(rating.getMessage());
        // A null rating shows 0 stars, and intValue drops any fraction, so 3.5 shows 3.
        holder.ratingView.setRating(rating.getRating() != null ? rating.getRating().intValue() : 0);
    }

}
