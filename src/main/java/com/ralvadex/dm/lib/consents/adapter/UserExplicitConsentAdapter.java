/*
 * Binds the user's own explicit consents taken from Consent wrappers. The consent type selects the
 * title and description resources, and the switch shows the stored value or the default when none
 * is stored. Each change is written straight into the wrapped ExplicitConsent, so the editor can
 * build its save request from the list it already holds.
 */
package com.ralvadex.dm.lib.consents.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.melvitec.sdk.model.ExplicitConsent;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.consents.model.Consent;
import com.ralvadex.dm.lib.consents.labels.ConsentLabels;

public class UserExplicitConsentAdapter
        extends BaseRecyclerAdapter<Consent, ConsentViewHolder> {

    public UserExplicitConsentAdapter(
            Class<Consent> itemsClass,
            Context context) {
        super(itemsClass, context);
    }

    @Override
    public ConsentViewHolder createViewHolder(ViewGroup parent) {
        return new ConsentViewHolder(parent);
    }

    @Override
    public void bindViewHolder(Consent model,
                  ConsentViewHolder holder) {

        ExplicitConsent consent = model.getExplicitConsent();

        Pair<Integer, Integer> labels = ConsentLabels.labelsForExplicit(consent.getName());

        String title = getContext().getString(labels.first);
        // 0 marks a type without a description; null text leaves TextUtils.isEmpty true and the
        // view gone.
        String description = labels.second != 0 ? getContext().getString(labels.second) : null;

        holder.title.setText(title);
        holder.description.setText(description);
        holder.description.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        // Detach the listener of a previously bound item before changing the state
        holder.toggle.setOnCheckedChangeListener(null);
        holder.toggle.setChecked(consent.getValue() == null ? consent.getDefaultValue() : consent.getValue());

        // The listener is attached only after setChecked, so binding itself never counts as a user
        // change.
        holder.toggle.setOnCheckedChangeListener((compoundButton, checked) -> consent.setValue(checked));
    }

}
