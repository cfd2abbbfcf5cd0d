/*
 * Binds FooterItem entries to a button row labelled with the footer string resource. It reuses the
 * same row layout as the plain button list. Clicks go to the listener passed in, which all rows
 * share; the item holds no data of its own.
 */
package com.ralvadex.dm.lib.roadassist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.roadassist.model.FooterItem;

public class FooterAdapter extends BaseRecyclerAdapter<FooterItem, FooterAdapter.FooterViewHolder> {
    /**
     * Optional; when null, binding leaves the button without a listener.
     */
    private final View.OnClickListener clickListener;

    public FooterAdapter(Context context, final View.OnClickListener clickListener) {
        super(FooterItem.class, context);
        this.clickListener = clickListener;
    }

    @Override
    public FooterViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // This is the same layout resource the plain button adapter uses, so the button id looked
        // up in the holder must exist in it.
        final View view = LayoutInflater.from(getContext()).inflate(LayoutIds.buttonItem, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FooterItem item, @NonNull FooterViewHolder holder) {
        holder.button.setText(StringRes.footerButtonText);
        if (clickListener != null) {
            holder.button.setOnClickListener(clickListener);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        final Button button;

        FooterViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(ViewIds.button);
        }
    }
}
