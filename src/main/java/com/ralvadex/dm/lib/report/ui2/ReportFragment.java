/*
 * Shows support and legal contact details taken from LegalViewModel. After inflating the layout it
 * finds the toolbar and the contact views, ties each view's visibility and the open-now icon to a
 * presenter stream, and sends each click to one presenter action. The toolbar is styled from
 * observeState on the main thread, and the data container follows the presenter's view state. The
 * refresh button calls presenter.onStart again.
 */
package com.ralvadex.dm.lib.report.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.ToolbarStyler;
import com.ralvadex.dm.lib.commons.ui.VehicleIcon;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment2;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.legal.LegalViewModel;

public class ReportFragment extends BaseFragment2 {

    /**
     * Set by ReportFragmentInjector. It must be present before onViewCreated, which registers it
     * and subscribes to its streams.
     */
    LegalViewModel presenter;
    Navigator router;

    private View loadingView;
    private View firstButton;
    private View secondButton;
    private TextView titleView;
    private TextView thirdButton;
    private Toolbar toolbar;

    /**
     * Opens the drawer only when the host is MainScreenActivity; in any other activity the click
     * does nothing.
     */
    private void onNavigationClick(View v) {
        if (getActivity() instanceof MainScreenActivity) {
            MainScreenActivity activity = (MainScreenActivity) getActivity();
            activity.openDrawer();
        }
    }

    private void onRefreshClick(View v) {
        presenter.onStart();
    }

    private void onFirstClick(View v) {
        presenter.onCallClicked();
    }

    private void onSecondClick(View v) {
        presenter.onEulaClicked();
    }

    private void onThirdClick(View v) {
        presenter.onPrivacyPolicyClicked();
    }

    private void onTitleClick(View v) {
        presenter.openMaps();
    }

    private void onEmailClick(View v) {
        presenter.sendEmail();
    }

    /**
     * Sets only the end drawable of the title view: the open icon when flag is true, the closed
     * icon otherwise. The other three sides are cleared.
     */
    protected void updateIcon(boolean flag) {
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(requireContext(), flag ? DrawableRes.iconOpen : DrawableRes.iconClosed), null);
    }

    protected void setLoadingVisible(boolean visible) {
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles secondButton, whose visibility is bound to observeHasPrivacyPolicy.
     */
    protected void setErrorVisible(boolean visible) {
        secondButton.setVisibility(visible ? View.VISIBLE  : View.GONE);
    }

    void applyDataState(VehicleIcon state) {
        ToolbarStyler.style(toolbar, state);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentReport, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout may have no toolbar, so the title and navigation listener are set only when
        // one is found.
        toolbar = view.findViewById(ViewIds.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(StringRes.supportToolbarTitle);
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
        registerPresenter(presenter);
        DataContainer contentLayout = view.findViewById(ViewIds.dataContainer);
        // loadingView holds the phone button: its visibility follows observeHasPhone, and a click
        // calls onCallClicked.
        loadingView = view.findViewById(ViewIds.phoneButton);
        // The remaining fields map as follows: firstButton is the EULA button, secondButton the
        // privacy policy button, titleView the working hours text and thirdButton the email text.
        firstButton = view.findViewById(ViewIds.eulaButton);
        secondButton = view.findViewById(ViewIds.privacyPolicyButton);
        titleView = view.findViewById(ViewIds.workingHoursText);
        thirdButton = view.findViewById(ViewIds.emailText);
        // All six subscriptions go through addDisposables. Only the toolbar stream is explicitly
        // moved to the main thread.
        addDisposables(
            presenter.observeState()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::applyDataState, timber.log.Timber::e),
            presenter.viewState.asObservable()
                        .subscribe(contentLayout::setDataState, timber.log.Timber::e),
            presenter.observeHasPrivacyPolicy().subscribe(this::setErrorVisible),
            presenter.observeHasWorkingHours().subscribe(this::setTitleVisible),
            presenter.observeOpenNow().subscribe(this::updateIcon),
            presenter.observeHasPhone().subscribe(this::setLoadingVisible)
        );
        // Listeners are attached after the lookups above, so each field is non-null here as long
        // as the layout contains each id.
        view.findViewById(ViewIds.refreshButton).setOnClickListener(this::onRefreshClick);
        loadingView.setOnClickListener(this::onFirstClick);
        firstButton.setOnClickListener(this::onSecondClick);
        secondButton.setOnClickListener(this::onThirdClick);
        titleView.setOnClickListener(this::onTitleClick);
        thirdButton.setOnClickListener(this::onEmailClick);
    }

    @Override
    protected Integer getTitleRes() {
        return StringRes.supportTitle;
    }

    @Override
    public String getScreenName() {
        return ServiceLocator.mainScreens.report;
    }

}
