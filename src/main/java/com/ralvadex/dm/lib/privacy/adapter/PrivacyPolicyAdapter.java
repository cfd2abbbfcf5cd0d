package com.ralvadex.dm.lib.privacy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melvitec.sdk.model.AcceptedPrivacyPolicy;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.app.view.OnItemClickListener;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

/**
 * Renders accepted privacy policies; row clicks go to the listener passed to the base adapter.
 */
public class PrivacyPolicyAdapter extends BaseRecyclerAdapter<AcceptedPrivacyPolicy, PrivacyPolicyViewHolder> {

    /**
     * Shared by every row so dates are formatted the same way.
     */
    private final DateTextFormatter formatter;


    public PrivacyPolicyAdapter(Class<AcceptedPrivacyPolicy> c, Context ctx, OnItemClickListener<AcceptedPrivacyPolicy> listener, DateTextFormatter formatter) {
        super(c, ctx, listener);
        this.formatter = formatter;
    }

    @Override
    public PrivacyPolicyViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Inflated without attaching to the parent so RecyclerView can add the row itself.
        return new PrivacyPolicyViewHolder(LayoutInflater.from(getContext()).inflate(LayoutIds.item_privacy_policy, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(AcceptedPrivacyPolicy policy, PrivacyPolicyViewHolder holder) {
        // Binding is left to the holder, which needs the formatter for the acceptance date.
        holder.bind(policy, formatter);
    }
}
