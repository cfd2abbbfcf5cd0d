/*
 * Spinner adapter that shows each engine type's name in the title view of the shared spinner item
 * layout.
 */
package com.ralvadex.dm.lib.scheduled.spinner;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melvitec.sdk.model.EngineType;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.SimpleRecyclerAdapter;

import java.util.List;

public class EngineTypeAdapter extends SimpleRecyclerAdapter<EngineType> {

    public EngineTypeAdapter(Context context, List<EngineType> items) {
        super(context, items, LayoutIds.spinnerItem);
    }

    @Override
    public void bindItem(View view, int position, EngineType item) {
        // The item layout must contain a TextView with this id; otherwise the lookup returns null
        // and setText fails.
        TextView title = view.findViewById(ViewIds.title);
        title.setText(item.getName());
    }

}
