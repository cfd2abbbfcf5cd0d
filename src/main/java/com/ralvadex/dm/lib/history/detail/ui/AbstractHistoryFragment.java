/*
 * Base fragment for a history action screen with a single tappable icon. Its lifecycle drives a
 * presenter supplied by the subclass. The proof-state subscription opens in onStart and closes in
 * onStop. After the view is created, checkProofRequired decides on the main thread whether the
 * icon is shown, and tapping the icon asks the presenter to refresh.
 */
package com.ralvadex.dm.lib.history.detail.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment2;
import com.ralvadex.dm.lib.history.detail2.VehicleAccessPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public abstract class AbstractHistoryFragment extends BaseFragment2 {

    private ImageView iconView;

    /**
     * Called from onStart, onStop, onViewCreated and the icon click handler, so it must return a
     * usable presenter by the time the view is created.
     */
    protected abstract VehicleAccessPresenter getPresenter();

    /**
     * The screen's title; it also names the screen reported on resume.
     */
    public abstract String getTitle();

    @Override
    public String getScreenName() {
        return getTitle();
    }

    private void onIconClicked(View view) {
        getPresenter().onRefresh();
    }

    /**
     * Depends on iconView, which is assigned in onViewCreated, so calling it before the view
     * exists fails.
     */
    public void setIconVisible(boolean isVisible) {
        iconView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_history_action, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().subscribeProofState();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().cancelProofSubscription();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iconView = view.findViewById(ViewIds.action_icon);
        iconView.setOnClickListener(this::onIconClicked);
        // The view-visibility update has to run on the main thread, hence the observeOn. The
        // subscription is registered with addDisposables, and errors are only logged, which leaves
        // the icon in its inflated state.
        addDisposables(getPresenter().checkProofRequired()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setIconVisible, Timber::e));
    }
}
