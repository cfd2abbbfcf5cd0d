/*
 * Screen that shows the currently chosen sales company, with buttons to confirm it or to open the
 * full list. It renders whatever the presenter's selected-company stream emits and forwards both
 * button taps to the presenter, which does the saving and navigation. The presenter must be
 * injected before onViewCreated, which registers it with the base fragment and subscribes to its
 * stream; that subscription is kept in the fragment's disposables. The screen title switches to
 * the country-change title when the arguments carry that flag.
 */
package com.ralvadex.dm.lib.salescompany.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitec.sdk.model.NationalSalesCompany;
import com.melvitec.sdk.model.NationalSalesCompanyWithCountry;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.country.codes.CountryCodeLookup;

import timber.log.Timber;

public class SalesCompanyFragment extends BaseFragment {

    /**
     * Set by CompanyFragmentMembersInjector, so it is package-private and not final.
     */
    SalesCompanyPresenter presenter;

    protected ImageView companyLogo;
    protected TextView companyName;
    protected Button confirmButton;
    protected Button openListButton;

    private void onConfirmClicked(View view) {
        this.presenter.confirmSelection();
    }

    private void onOpenListClicked(View view) {
        this.presenter.openCompanyList();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstance) {

        View rootView = inflater.inflate(LayoutIds.salesCompanyFragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerPresenter(this.presenter);

        this.companyLogo = view.findViewById(ViewIds.companyLogo);
        this.companyName = view.findViewById(ViewIds.companyName);

        this.confirmButton = view.findViewById(ViewIds.confirmButton);
        this.openListButton = view.findViewById(ViewIds.openListButton);

        // The stream is backed by a BehaviorSubject, so a company already chosen is shown as soon
        // as this subscribes; stream errors are only logged.
        addDisposables(presenter.selectedCompanyStream().subscribe(this::showCompany,
                Timber::e));

        this.confirmButton.setOnClickListener(v -> onConfirmClicked(v));
        this.openListButton.setOnClickListener(v -> onOpenListClicked(v));
    }

    @Override
    protected Integer getMenuResId() {

        Bundle bundle = getArguments();
        // Without arguments, or with the flag missing or false, the sales-company title is used,
        // since getBoolean returns false for a missing key.
        if (bundle != null && bundle.getBoolean("IS_COUNTRY_CHANGE")) {
            return StringRes.screenCountryChange;
        }

        return StringRes.screenSalesCompany;
    }

    /**
     * Both lookups cast the company to NationalSalesCompanyWithCountry. The logo view shows the
     * image resource that CountryCodeLookup.getCountryStringRes returns for the country code.
     */
    protected void showCompany(final NationalSalesCompany company) {

        this.companyLogo.setImageResource(CountryCodeLookup.getCountryStringRes(
                ((NationalSalesCompanyWithCountry)company).getCountry().getCountryCode()));

        this.companyName.setText(((NationalSalesCompanyWithCountry)company).getCountry().getName());
    }
}
