/*
 * Shows an empty-state row for EmptyPlaceholder items. It takes no click listener, and bind leaves
 * the row untouched because the inflated layout already holds all its content.
 */
package com.ralvadex.dm.lib.features.dealers.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.features.telematics.ui.empty.EmptyPlaceholder;

public class TelematicsEmptyAdapter extends BaseRecyclerAdapter<EmptyPlaceholder, TelematicsEmptyViewHolder> {

    public TelematicsEmptyAdapter(Context context) {
        super(EmptyPlaceholder.class, context);
    }

    @Override
    public TelematicsEmptyViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TelematicsEmptyViewHolder(parent);
    }

    @Override
    public void bind(EmptyPlaceholder item, TelematicsEmptyViewHolder holder) {
    }

}
