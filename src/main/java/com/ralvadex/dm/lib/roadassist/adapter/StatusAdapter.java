/*
 * Binds StatusItem entries to a row with an icon, title, message and progress bar. Each text or
 * image part is driven by a resource id in the item, and zero means not set. A zero id leaves that
 * view as it was. The progress bar, by contrast, is shown or hidden from the loading flag on every
 * bind.
 */
package com.ralvadex.dm.lib.roadassist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.roadassist.model.StatusItem;

public class StatusAdapter extends BaseRecyclerAdapter<StatusItem, StatusAdapter.StatusViewHolder> {

    public StatusAdapter(Context context) {
        super(StatusItem.class, context);
    }

    @Override
    public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        final View view = LayoutInflater.from(getContext()).inflate(LayoutIds.statusItem, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StatusItem item, @NonNull StatusViewHolder holder) {

        // Zero is not a valid Android resource id, so here it marks "no icon", and the view is
        // left untouched rather than cleared.
        if (item.getIconRes() != 0) {
            holder.iconView.setImageResource(item.getIconRes());
        }

        if (item.getMessageRes() != 0) {
            // Resolves the string through the row's own context and fills its placeholders with
            // the item's format arguments, in the manner of String.format.
            String message = holder.itemView.getContext().getString(item.getMessageRes(), item.getFormatArgs());
            holder.messageView.setText(message);
        }
        if (item.getTitleRes() != 0) {
            holder.titleView.setText(item.getTitleRes());
        }
        // Unlike the other parts, visibility is set unconditionally, so a recycled row cannot keep
        // a spinner from its previous item.
        holder.progressBar.setVisibility( item.isLoading() ? View.VISIBLE : View.GONE);

    }

    /**
     * Holds the four child views found once by id when the holder is created.
     */
    static class StatusViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;

        final TextView messageView;

        final TextView titleView;
        final ContentLoadingProgressBar progressBar;


        StatusViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(ViewIds.icon);
            messageView = itemView.findViewById(ViewIds.messageText);
            titleView = itemView.findViewById(ViewIds.titleText);
            progressBar = itemView.findViewById(ViewIds.progressBar);
        }


    }
}
