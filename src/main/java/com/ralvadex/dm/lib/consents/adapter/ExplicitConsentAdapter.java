/*
 * Binds device-bound consent rows, where each row wraps an explicit consent together with a device
 * identifier, though only the consent is shown and edited here. The consent's type picks title and
 * description strings, and the switch starts at the stored value or at the default when that is
 * null. Toggling writes into the wrapped consent object, which the editor's save step turns into a
 * per-device edit request.
 */
package com.ralvadex.dm.lib.consents.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.melvitec.sdk.model.ExplicitConsent;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.consents.model.DeviceConsent2;
import com.ralvadex.dm.lib.consents.labels.ConsentLabels;

public class ExplicitConsentAdapter extends BaseRecyclerAdapter<DeviceConsent2, ConsentViewHolder> {

    public ExplicitConsentAdapter(
            Class<DeviceConsent2> itemsClass,
            Context context) {
        super(itemsClass, context);
    }

    @Override
    public ConsentViewHolder createViewHolder(ViewGroup parent) {
        return new ConsentViewHolder(parent);
    }

    @Override
    public void bindViewHolder(DeviceConsent2 model,
                  ConsentViewHolder holder) {

        ExplicitConsent consent = model.getExplicitConsent();

        Pair<Integer, Integer> labels = ConsentLabels.labelsForExplicit(consent.getName());

        String title = getContext().getString(labels.first);
        // A description id of 0 means there is none; the resulting null text hides the view.
        String description = labels.second != 0 ? getContext().getString(labels.second) : null;

        holder.title.setText(title);
        holder.description.setText(description);
        holder.description.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        // Detach the listener of a previously bound item before changing the state
        holder.toggle.setOnCheckedChangeListener(null);
        // Clearing the listener just above keeps this setChecked from writing into whichever
        // device row this holder displayed earlier.
        holder.toggle.setChecked(consent.getValue() == null ? consent.getDefaultValue() : consent.getValue());

        holder.toggle.setOnCheckedChangeListener((compoundButton, checked) -> consent.setValue(checked));
    }

}
