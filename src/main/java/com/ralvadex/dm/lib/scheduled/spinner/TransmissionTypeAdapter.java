/*
 * Spinner adapter that lists transmission types by name, using the same spinner item layout and
 * title view as the engine-type adapter.
 */
package com.ralvadex.dm.lib.scheduled.spinner;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvitec.sdk.model.TransmissionType;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.SimpleRecyclerAdapter;

import java.util.List;

public class TransmissionTypeAdapter extends SimpleRecyclerAdapter<TransmissionType> {

    public TransmissionTypeAdapter(Context context, List<TransmissionType> items) {
        super(context, items, LayoutIds.spinnerItem);
    }

    @Override
    public void bindItem(View view, int position, TransmissionType item) {
        TextView title = view.findViewById(ViewIds.title);
        // Only getName is displayed, so two types that share a name look identical in the list.
        title.setText(item.getName());
    }

}
