/*
 * Adapter for a tracking status row driven by a MovingHistoryItem's moving state. createViewHolder
 * inflates the row and caches its switch, progress bar, icon and texts; bindViewHolder then shows
 * either the untracked state, with a switch wired to the listener given at construction, or the
 * connecting state, with a progress bar.
 */
package com.ralvadex.dm.lib.features.telematics.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.history.filter.MovingHistoryItem;

public class TrackingStatusAdapter extends BaseHistoryAdapter<MovingHistoryItem, TrackingStatusAdapter.TrackingStatusViewHolder> {

    /**
     * Listener supplied by the owner; it is attached to the switch only while the row shows the
     * untracked state.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public TrackingStatusAdapter(Context context, CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        super(MovingHistoryItem.class, context);
        this.checkedChangeListener = checkedChangeListener;
    }

    @Override
    public TrackingStatusViewHolder createViewHolder(ViewGroup parent) {
        return new TrackingStatusViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_tracking_status, parent, false));
    }

    /**
     * Toggle and progress bar visibility are set in opposite pairs, so exactly one of them shows
     * for each handled state. Any other moving state matches no case and leaves the holder as it
     * was, so a recycled row keeps whatever it showed before.
     */
    @Override
    public void bindViewHolder(MovingHistoryItem visibleItem, TrackingStatusViewHolder holder) {
        switch (visibleItem.getMovingState()) {
            case UNTRACKED:
                holder.toggle.setOnCheckedChangeListener(checkedChangeListener);
                holder.toggle.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.icon.setImageResource(DrawableRes.ic_tracking_disabled);
                holder.titleView.setText(StringRes.tracking_disabled_title);
                holder.subtitleView.setText(StringRes.tracking_disabled_description);
                break;

            case CONNECTING_WITH_DEVICE:
                holder.toggle.removeCallbacks(null);
                holder.toggle.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(DrawableRes.ic_tracking_connecting);
                holder.titleView.setText(StringRes.tracking_connecting_title);
                holder.subtitleView.setText(StringRes.tracking_connecting_description);
                break;
        }
    }

    /**
     * Holds the row's child views, looked up once at creation so binding only sets values.
     */
    static class TrackingStatusViewHolder extends RecyclerView.ViewHolder {

        final Switch toggle;
        final ContentLoadingProgressBar progressBar;
        final ImageView icon;
        final TextView titleView;
        final TextView subtitleView;

        TrackingStatusViewHolder(View itemView) {
            super(itemView);
            toggle = itemView.findViewById(ViewIds.tracking_switch);
            progressBar = itemView.findViewById(ViewIds.progress_bar);
            icon = itemView.findViewById(ViewIds.status_image);
            titleView = itemView.findViewById(ViewIds.title);
            subtitleView = itemView.findViewById(ViewIds.description);
        }
    }
}
