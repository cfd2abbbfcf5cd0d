/*
 * Hosts a fragment container driven by a BaseRequestPresenter supplied from outside. setPresenter
 * registers the presenter with the base observe and stores it. A back press only calls the
 * presenter's onStop instead of the default handling, so setPresenter must run before any back
 * press.
 */
package com.ralvadex.dm.lib.features.services.activities;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.presenters.BaseRequestPresenter;

public class ServicesPresenterActivity extends BaseActivity {

    private BaseRequestPresenter presenter;

    public void setPresenter(BaseRequestPresenter presenter) {
        super.observe(presenter);
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activityFragmentContainer;
    }

    @Override
    public void onBackPressed() {
        presenter.onStop();
    }

    @Override
    protected boolean useInflatedToolbar() {
        return false;
    }
}
