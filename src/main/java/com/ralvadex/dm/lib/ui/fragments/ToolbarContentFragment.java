/*
 * Base screen with a back-arrow toolbar, a done action and a body inflated from the subclass's
 * layout in place of a placeholder view. Back calls cancel and done calls release, the
 * TimerControl methods left to subclasses. The done item starts disabled and greyed. Subclasses
 * call setDoneEnabled to switch its state and tint together.
 */
package com.ralvadex.dm.lib.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.preferences.TimerControl;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;

public abstract class ToolbarContentFragment extends BaseFragment implements TimerControl {

    private View contentView;
    private RelativeLayout container;
    protected Toolbar toolbar;

    private MenuItem doneItem;

    private void onCancelClick(View v) {
        cancel();
    }

    private boolean onDoneClick(MenuItem item) {
        // Returning false does not consume the click, so the menu's normal handling continues
        // after release.
        release();
        return false;
    }

    // Swaps the placeholder view for the inflated layout, keeping its position and layout params.
    private void replaceContent(int layoutId) {
        // Example: a placeholder at child index 2 is replaced by the new layout at index 2, so
        // siblings positioned against it keep their order.
        int index = container.indexOfChild(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        container.removeView(contentView);
        contentView = getLayoutInflater().inflate(layoutId, container, false);
        container.addView(contentView, index);
        contentView.setLayoutParams(layoutParams);
        contentView.setVisibility(View.VISIBLE);
    }

    protected void setDoneEnabled(boolean enabled) {
        // Calls that come before onViewCreated has found the item are ignored.
        if (doneItem == null) {
            return;
        }

        doneItem.setEnabled(enabled);
        // The tint is reapplied on every call, so the icon colour always matches the enabled
        // state.
        DisplayUtils.tintIcon(doneItem, ContextCompat.getColor(getContext(), enabled ? ColorIds.icon_enabled : ColorIds.icon_disabled));
    }

    protected abstract int getLayoutId();

    protected abstract int getTitleResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_toolbar_content, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        container = view.findViewById(ViewIds.content_container);
        contentView = view.findViewById(ViewIds.content);
        replaceContent(getLayoutId());
        toolbar = view.findViewById(ViewIds.toolbar);
        toolbar.setNavigationIcon(DrawableRes.ic_back);
        toolbar.setElevation(8);
        // Subclasses such as DetailFragment answer this from injected state, which is set in
        // onCreate, before the view is created.
        toolbar.setTitle(getTitleResId());
        toolbar.setNavigationOnClickListener(this::onCancelClick);
        toolbar.inflateMenu(DealerPopupTitles.menu_done);

        doneItem = toolbar.getMenu().findItem(ViewIds.action_done);
        doneItem.setOnMenuItemClickListener(this::onDoneClick);
        // Starts disabled; a subclass enables it, as DetailFragment does from its validity stream.
        setDoneEnabled(false);
    }

    public View getContentView() {
        return contentView;
    }
}
