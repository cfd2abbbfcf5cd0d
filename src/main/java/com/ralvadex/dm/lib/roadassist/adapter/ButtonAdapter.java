/*
 * Binds ButtonItem entries of a recycler list to a single-button row whose label is a fixed string
 * resource. Clicks go to the listener given at construction. The item carries no data, so every
 * bound row looks the same.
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
import com.ralvadex.dm.lib.roadassist.model.ButtonItem;

public class ButtonAdapter extends BaseRecyclerAdapter<ButtonItem, ButtonAdapter.ButtonViewHolder> {
    /**
     * Optional; when null, binding sets no click listener on the button.
     */
    private final View.OnClickListener clickListener;

    public ButtonAdapter(Context context, View.OnClickListener  clickListener) {
        super(ButtonItem.class, context);
        this.clickListener = clickListener;
    }

    @Override
    public ButtonAdapter.ButtonViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        final View view = LayoutInflater.from(getContext()).inflate(LayoutIds.buttonItem, parent, false);
        return new ButtonAdapter.ButtonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ButtonItem item, @NonNull ButtonAdapter.ButtonViewHolder holder) {
        // The item is not consulted, so the text is the same for every row.
        holder.button.setText(StringRes.actionButtonText);
        if (clickListener != null) {
            holder.button.setOnClickListener(clickListener);
        }
    }

    /**
     * Caches the button found by id, so binding does not search the row's view tree each time.
     */
    static class ButtonViewHolder extends RecyclerView.ViewHolder {
        final Button button;

        ButtonViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(ViewIds.button);
        }
    }
}
