/*
 * Spinner adapter that shows plain integers, centred, in the title view of the shared spinner item
 * layout.
 */
package com.ralvadex.dm.lib.scheduled.spinner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.SimpleRecyclerAdapter;

import java.util.List;

public class IntegerAdapter extends SimpleRecyclerAdapter<Integer> {

    public IntegerAdapter(Context context, List<Integer> items) {
        super(context, items, LayoutIds.spinnerItem);
    }

    @Override
    public void bindItem(View view, int position, Integer item) {
        TextView title = view.findViewById(ViewIds.title);
        // String.valueOf turns 7 into "7" and a null item into "null", because an Integer argument
        // resolves to the Object overload.
        title.setText(String.valueOf(item));
        // Gravity is set on every bind, so a recycled view always ends up centred.
        title.setGravity(Gravity.CENTER);
    }

}
