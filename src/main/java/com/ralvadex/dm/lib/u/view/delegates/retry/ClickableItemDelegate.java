package com.ralvadex.dm.lib.u.view.delegates.retry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;

/**
 * Draws RetryItem rows as a button with the item's text; a click runs the given action.
 */
public class ClickableItemDelegate extends BaseRecyclerAdapter<RetryItem, ClickableItemDelegate.ButtonHolder> {

    private final Runnable onClick;

    public ClickableItemDelegate(Class<RetryItem> type, Context context, Runnable onClick) {
        super(type, context);
        this.onClick = onClick;
    }

    @Override
    public ButtonHolder createViewHolder(ViewGroup parent) {
        return new ButtonHolder(LayoutInflater.from(getContext())
                .inflate(LayoutIds.buttonItem, parent, false));
    }

    @Override
    public void bind(RetryItem item, ButtonHolder holder) {
        holder.button.setText(item.getText());
        holder.button.setOnClickListener(v -> onClick.run());
    }

    public static class ButtonHolder extends RecyclerView.ViewHolder {
        final Button button;

        ButtonHolder(View itemView) {
            super(itemView);
            this.button = itemView.findViewById(ViewIds.button);
        }
    }
}
