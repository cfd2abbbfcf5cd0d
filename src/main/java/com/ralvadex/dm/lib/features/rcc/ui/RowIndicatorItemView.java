/*
 * One indicator cell: it inflates its layout into itself, lays its children out vertically and
 * centred, and offers setters for the icon and the text.
 */
package com.ralvadex.dm.lib.features.rcc.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

public class RowIndicatorItemView extends LinearLayout {

    private ImageView icon;
    private TextView text;

    public RowIndicatorItemView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Must run before setIcon or setText, since both use the views looked up here; the constructor
     * calls it. Inflating with this view as the root attaches the layout's views directly under
     * this LinearLayout.
     */
    public void initViews() {
        LinearLayout.inflate(getContext(), LayoutIds.view_row_indicator_item, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);
        icon = findViewById(ViewIds.row_indicator_icon);
        text = findViewById(ViewIds.row_indicator_text);
    }

    public void setIcon(int res){
        icon.setImageResource(res);
    }

    public void setText(CharSequence value) {
        text.setText(value);
    }

}
