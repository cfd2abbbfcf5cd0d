/*
 * Generic list adapter that inflates one data-binding layout per row, binds each item to the
 * layout's item variable and reports row clicks to an optional callback.
 */
package com.ralvadex.dm.lib.commons.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.BR;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;

public class ItemListAdapter<M> extends BaseRecyclerAdapter<M, BindingViewHolder> {

    private int layoutRes;


    protected ItemClickCallback<M> callback = null;
    public interface ItemClickCallback<M>{
        void onItemClick(M item);
    }

    public ItemListAdapter(Class<M> mClass, Context context, int listItemRes, ItemClickCallback<M> callback) {
        super(mClass, context);
        this.layoutRes = listItemRes;
        this.callback = callback;
    }

    /**
     * With no callback, clicks are ignored; the cast back to M is unchecked.
     */
    private void onItemClicked(Object item, View view) {
        if (callback != null)
            callback.onItemClick((M) item);
    }

     @Override
    public BindingViewHolder createViewHolder(ViewGroup parent) {
        return new BindingViewHolder(LayoutInflater.from(getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void bindItem(M item, BindingViewHolder holder) {

        holder.getBinding().setVariable(BR.item, item);
        // Running pending bindings now fills the row during binding instead of on a later frame.
        holder.getBinding().executePendingBindings();
        // Set on every bind so a recycled row reports its current item.
        holder.itemView.setOnClickListener((v)-> onItemClicked(item, v));
    }
}
