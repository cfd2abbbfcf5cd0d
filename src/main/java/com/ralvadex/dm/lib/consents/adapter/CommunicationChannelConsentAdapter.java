/*
 * Binds communication channel consents into switch rows. Each item's channel name picks a title
 * string, and the switch starts at the stored value, or at the default when that is null. Flipping
 * the switch writes the new value back into the same model object, where the editor's save step
 * later reads it.
 */
package com.ralvadex.dm.lib.consents.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.melvitec.sdk.model.CommunicationChannelConsent;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.consents.labels.ConsentLabels;

public class CommunicationChannelConsentAdapter
        extends BaseRecyclerAdapter<CommunicationChannelConsent, ConsentViewHolder> {

    public CommunicationChannelConsentAdapter(
            Class<CommunicationChannelConsent> itemsClass,
            Context context) {
        super(itemsClass, context);
    }

    @Override
    public ConsentViewHolder createViewHolder(ViewGroup parent) {
        return new ConsentViewHolder(parent);
    }

    @Override
    public void bindViewHolder(CommunicationChannelConsent model,
                  ConsentViewHolder holder) {

        Pair<Integer, Integer> labels = ConsentLabels.labelsForChannel(model.getName());

        String title = getContext().getString(labels.first);
        // Channel labels always carry 0 as their description id, so the description is null here
        // and the row hides it.
        String description = labels.second != 0 ? getContext().getString(labels.second) : null;

        holder.title.setText(title);
        holder.description.setText(description);
        holder.description.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        // Detach the listener of a previously bound item before changing the state
        holder.toggle.setOnCheckedChangeListener(null);
        // Without clearing the listener first, setChecked would fire the listener of the item this
        // holder showed before and write this state into that other model.
        holder.toggle.setChecked(model.getValue() == null ? model.getDefaultValue() : model.getValue());

        // The lambda captures this model, so a recycled holder only ever writes to the item it was
        // last bound to.
        holder.toggle.setOnCheckedChangeListener((compoundButton, checked) -> model.setValue(checked));
    }

}
