package com.ralvadex.dm.lib.requests.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ralvadex.dm.lib.presenters.BaseScreen;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;

/**
 * A request flow's loading step: it shows only a progress indicator while its presenter prepares
 * the request from the screen's arguments and moves the flow on. The presenter is set by
 * RequestScreenFragmentInjector.
 */
public class RequestScreenFragment extends BaseFragment {

    BaseScreen presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerPresenter(presenter);
        // The arguments are handed over on a fresh start only; after recreation the presenter
        // already holds what it read.
        if (savedInstanceState == null) {
            presenter.onRestoreArgs(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ProgressBar progress = new ProgressBar(inflater.getContext());
        root.addView(progress, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    /**
     * The step keeps the back press for itself unless its presenter allows going back.
     */
    @Override
    public boolean isCancelable() {
        return !presenter.allowsBack();
    }
}
