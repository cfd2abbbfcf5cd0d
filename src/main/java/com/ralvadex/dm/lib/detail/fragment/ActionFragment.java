/*
 * Shows the action layout with a version label and a button whose click asks the injected
 * SplashPresenter to open the store. DetailPresenterInjector fills the presenter field before the
 * view is created, and onViewCreated registers it with the base fragment before wiring the button.
 */
package com.ralvadex.dm.lib.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.splash.presenter.SplashPresenter;

public class ActionFragment extends BaseFragment {
    /**
     * Package-private so the injector in this package can assign it; it stays null if the fragment
     * is built without injection.
     */
    SplashPresenter presenter;

    private Button actionButton;

    private void onActionClick(View view) {
        presenter.openStore();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_action, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerPresenter(presenter);
        actionButton = view.findViewById(ViewIds.action_button);
        actionButton.setOnClickListener(this::onActionClick);
        TextView versionText = view.findViewById(ViewIds.version_text);
        versionText.setText(String.format("v.%s", "4.9.14"));
    }
}
