/*
 * Startup fragment that shows the launch layout, gives the host activity's launch extras to the
 * injected SplashPresenter on first creation, and writes the version label.
 */
package com.ralvadex.dm.lib.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.splash.presenter.SplashPresenter;

public class LaunchFragment extends BaseFragment {
    SplashPresenter presenter;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // An empty Animation with zero duration is returned for every transit and direction, so
        // this fragment's transitions finish at once.
        Animation animation = new Animation() {

        };
        animation.setDuration(0);
        return animation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_launch, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        registerPresenter(presenter);
        // Only on first creation; after recreation from saved state the presenter is not given the
        // extras again.
        if (savedInstanceState == null) {
            if (getHostActivity() != null) {
                presenter.restoreState(getHostActivity().getIntent().getExtras());
            } else {
                presenter.restoreState(null);
            }
        }
        showVersion();
    }

    private void showVersion() {
        // The label is looked up in the host activity's view hierarchy, not in this fragment's
        // inflated view.
        TextView versionText = getHostActivity().findViewById(ViewIds.version_text);
        versionText.setText(String.format("v.%s", "4.9.14"));
    }
}
