/*
 * Shows a screen inflated from LayoutIds.P1. Once the view exists, it registers the injected
 * ContentPresenter with the base fragment and starts loadItems. On each resume it sets the
 * analytics title.
 */
package com.ralvadex.dm.lib.ui.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;

public class ContentFragment extends BaseFragment {

    ContentPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.P1, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.setTitle(StringRes.T2);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // presenter is set only by ContentInjector; without that injection, presenter.loadItems
        // below would throw NullPointerException.
        registerPresenter(presenter);

        presenter.loadItems();
    }

    @Override
    protected Integer getMenuResId() {
        return StringRes.R6;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

}
