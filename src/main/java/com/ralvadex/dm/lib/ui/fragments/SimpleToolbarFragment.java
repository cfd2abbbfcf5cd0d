/*
 * Base screen that inflates the shared toolbar layout and swaps its placeholder content view for
 * the subclass's layout. It shows a back-arrow toolbar with the subclass's title, and passes the
 * navigation click to onNavigationRequested. Unlike ToolbarContentFragment it adds no menu.
 */
package com.ralvadex.dm.lib.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;

public abstract class SimpleToolbarFragment extends BaseFragment {
    private View contentView;
    private RelativeLayout container;
    protected Toolbar toolbar;

    private void onNavigationClick(View v) {
        onNavigationRequested();
    }

    // Swaps the placeholder view for the inflated layout, keeping its position and layout params.
    private void replaceContent(int layoutId) {
        // Example: if the placeholder is child 1 of the container, the new view is added back at
        // index 1 with the placeholder's layout params.
        int index = container.indexOfChild(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        container.removeView(contentView);
        // Inflated with the container as parent so its layout params resolve, but not attached; it
        // is added explicitly at the saved index.
        contentView = getLayoutInflater().inflate(layoutId, container, false);
        container.addView(contentView, index);
        contentView.setLayoutParams(layoutParams);
        contentView.setVisibility(View.VISIBLE);
    }

    protected abstract void onNavigationRequested();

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
        toolbar.setTitle(getTitleResId());
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    /**
     * Null before onViewCreated; afterwards it is the subclass's inflated layout.
     */
    public View getContentView() {
        return contentView;
    }
}
