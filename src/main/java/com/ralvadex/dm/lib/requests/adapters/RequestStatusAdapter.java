/*
 * Shows a RecyclerView list of RequestStatus entries, one text row per status. Each row combines
 * the status date, formatted by the injected DateTextFormatter, with a readable label for the
 * request state. BaseRecyclerAdapter calls onCreateHolder to inflate rows and onBindItem to fill
 * them.
 */
package com.ralvadex.dm.lib.requests.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.RequestStatus;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.extensions.RequestStates;

public class RequestStatusAdapter extends BaseRecyclerAdapter<RequestStatus, RequestStatusAdapter.StatusViewHolder> {
    /**
     * Shared by every bound row; it is supplied by the caller so date formatting matches the rest
     * of the screen.
     */
    private final DateTextFormatter formatter;

    public RequestStatusAdapter(Context context,
                                DateTextFormatter formatter) {
        super(RequestStatus.class, context);
        this.formatter = formatter;
    }

    @Override
    public StatusViewHolder onCreateHolder(ViewGroup parent) {
        return new StatusViewHolder(parent);
    }

    /**
     * The lint warning is suppressed because the row text is built by string concatenation instead
     * of from a resource.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItem(RequestStatus item, StatusViewHolder holder) {
        // The item date is converted to the ThreeTen type before formatting. The state label is
        // resolved with the row's own context. If the formatter yields D and the state text is S,
        // the row reads "D - S".
        holder.statusText.setText(formatter.formatDate(DateTimeUtilsKt.toThreeTen(item.getDate()))
                + " - " +
                RequestStates.getRequestStateText(item.getState(), holder.statusText.getContext()));
    }

    static class StatusViewHolder extends RecyclerView.ViewHolder {
        /**
         * Java runs field initializers after super() returns, so itemView is already the inflated
         * row when this lookup runs.
         */
        TextView statusText = itemView.findViewById(ViewIds.requestStatusText);

        public StatusViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches row views itself; the parent is
            // passed only so the layout params are resolved.
            super(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.requestStatusItem,
                            parent,
                            false));
        }
    }
}
