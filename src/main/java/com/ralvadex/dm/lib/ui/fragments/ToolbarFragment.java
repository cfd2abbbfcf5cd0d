/*
 * The subclass's NavigableViewModel is created first in onViewCreated, bound to the layout as its
 * viewModel variable, and then read to configure the toolbar. Only after that does it receive the
 * fragment's arguments through onLoad. The same view model also answers the analytics screen id
 * read in onResume and whether the screen is cancelable.
 */
package com.ralvadex.dm.lib.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.rx.callbacks.NavigableViewModel;

/**
 * Base fragment whose toolbar (navigation icon, title and menu action) is driven by its view model.
 */
public abstract class ToolbarFragment extends BaseFragment {

    protected Toolbar toolbar;
    protected NavigableViewModel presenter;

    private void onNavigationClick(View v) {
        presenter.onNavigationClick();
    }


    private boolean onMenuItemClick(MenuItem item) {
        // A click on the menu item calls the view model's onAttach and is always reported as
        // handled.
        presenter.onAttach();
        return true;
    }

    protected void configureToolbar(Toolbar toolbar) {
        switch (presenter.getBackAction()) {
            case BACK:
                toolbar.setNavigationIcon(DrawableRes.ic_back);
                break;
            case CLOSE:
                toolbar.setNavigationIcon(DrawableRes.ic_close);
                break;
            // HIDE hides the whole toolbar and returns early, so the toolbar gets no click
            // handler, title or menu.
            case HIDE:
                toolbar.setVisibility(View.GONE);
                return;
        }

        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        toolbar.setTitle(presenter.getToolbarTitleRes());
        toolbar.inflateMenu(DealerPopupTitles.menu_toolbar);
        // The menu item is visible only when the view model reports swipe as enabled.
        toolbar.getMenu().findItem(ViewIds.action_menu).setVisible(presenter.isSwipeEnabled());
        toolbar.getMenu().findItem(ViewIds.action_menu).setOnMenuItemClickListener(this::onMenuItemClick);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_toolbar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before the binding and the toolbar setup, which both read it. Registering it
        // lets BaseFragment clear its disposables on destroy.
        registerPresenter(presenter = createPresenter());
        DataBindingUtil.bind(view).setVariable(BindingVariables.viewModel, presenter);

        toolbar = view.findViewById(ViewIds.toolbar);
        configureToolbar(toolbar);

        // The arguments reach the view model only after the toolbar is set up; a null bundle is
        // passed on as is.
        presenter.onLoad(getArguments());
    }

    @Override
    protected Integer getMenuResId() {
        // Read in BaseFragment.onResume, after onViewCreated has created the view model.
        return presenter.getTitleResId();
    }

    /**
     * This method is used to generate fragment specific presenters.
     */
    protected abstract NavigableViewModel createPresenter();

    @Override
    public boolean isCancelable() {
        return presenter.shouldShowBack();
    }
}
