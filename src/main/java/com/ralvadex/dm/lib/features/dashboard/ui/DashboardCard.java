/*
 * Card view that inflates its own content layout and can swap that content for a loading view.
 * setLoading hides every direct child while loading and toggles the view found as
 * card_loading_view.
 */
package com.ralvadex.dm.lib.features.dashboard.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

public class DashboardCard extends CardView {

    private View emptyView;

    public DashboardCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    private void inflateLayout() {
        // Inflation attaches the layout to this card, so its views become the children that
        // setLoading iterates over.
        FrameLayout.inflate(getContext(), LayoutIds.view_dashboard_card, this);
        bindViews();
    }

    public void bindViews() {
        emptyView = findViewById(ViewIds.card_loading_view);
    }

    // Hides the card content and shows the loading view while loading.
    public void setLoading(boolean loading) {
        for(int i = 0; i < getChildCount(); i++) {
            // INVISIBLE rather than GONE keeps the content's space, so the card does not change
            // size while loading.
            getChildAt(i).setVisibility(loading ? INVISIBLE : VISIBLE);
        }
        // This runs after the loop, so if the loading view is itself a direct child, this setting
        // overrides the one just applied.
        emptyView.setVisibility(loading ? VISIBLE : GONE);
    }
}
