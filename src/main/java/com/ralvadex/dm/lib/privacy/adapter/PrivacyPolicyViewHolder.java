package com.ralvadex.dm.lib.privacy.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.AcceptedPrivacyPolicy;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;

/**
 * Holds one row: the localized policy title and a line with its acceptance time.
 */
public class PrivacyPolicyViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private TextView detailView;

    public PrivacyPolicyViewHolder(View v) {
        super(v);
        titleView = v.findViewById(ViewIds.privacy_policy_title);
        detailView = v.findViewById(ViewIds.privacy_policy_date);
    }

    public void bind(AcceptedPrivacyPolicy app, DateTextFormatter formatter) {
        // The chain goes through policy, content and localized entry; a null link on the way
        // throws here.
        titleView.setText(app.getPrivacyPolicy().getContent().getLocalized().getTitle());
        // The acceptance time is converted to the user's date-time before formatting and put into
        // the localized template.
        String message = String.format(itemView.getContext().getString(StringRes.privacy_policy_accepted_at),
                formatter.formatDate(DateTimeUtilsKt.toUserDateTime(app.getAcceptedAt())));
        detailView.setText(message);
    }
}
