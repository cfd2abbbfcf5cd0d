/*
 * Binds ToggleItem entries to a row holding a switch and attaches one shared checked-change
 * listener given at construction. No checked state is read from or written to the item here. The
 * listener learns only which switch view changed and its new value.
 */
package com.ralvadex.dm.lib.roadassist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.roadassist.model.ToggleItem;

public class ToggleAdapter extends BaseRecyclerAdapter<ToggleItem, ToggleAdapter.ToggleViewHolder> {
    /**
     * Optional; when null, binding sets no listener.
     */
    private final CompoundButton.OnCheckedChangeListener checkListener;

    public ToggleAdapter(Context context, CompoundButton.OnCheckedChangeListener checkListener) {
        super(ToggleItem.class, context);
        this.checkListener = checkListener;
    }

    @Override
    public ToggleViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        final View view = LayoutInflater.from(getContext()).inflate(LayoutIds.toggleItem, parent, false);
        return new ToggleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ToggleItem item, @NonNull ToggleViewHolder holder) {
        if (checkListener != null) {
            // Set again on each bind; one listener object serves all rows.
            holder.toggle.setOnCheckedChangeListener(checkListener);
        }
    }

    static class ToggleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once by id when the holder is built.
         */
        final SwitchCompat toggle;

        ToggleViewHolder(View itemView) {
            super(itemView);
            toggle = itemView.findViewById(ViewIds.toggleSwitch);
        }
    }
}
