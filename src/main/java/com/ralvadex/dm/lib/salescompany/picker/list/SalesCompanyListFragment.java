/*
 * Screen that lists every national sales company, with a back arrow in its toolbar. It lets the
 * presenter's list config set up its RecyclerView around the presenter's adapter, then asks the
 * presenter to load the companies. Row taps are handled by the presenter through that adapter, not
 * here. The presenter must be injected before onViewCreated.
 */
package com.ralvadex.dm.lib.salescompany.picker.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;

public class SalesCompanyListFragment extends BaseFragment {

    RecyclerView recyclerView;
    Toolbar toolbar;

    /**
     * Set by SalesCompanyListMembersInjector.
     */
    SalesCompanyListPresenter presenter;

    private void onNavigationClicked(View view) {
        // Back goes through the activity's own back handling, the same as the system back key.
        getActivity().onBackPressed();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstance) {
        View rootView = inflater.inflate(LayoutIds.salesCompanyListFragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.recyclerView = view.findViewById(ViewIds.companyList);

        this.toolbar = view.findViewById(ViewIds.toolbar);
        this.toolbar.setNavigationIcon(DrawableRes.icBack);
        this.toolbar.setNavigationOnClickListener(v -> onNavigationClicked(v));
        this.toolbar.setTitle(StringRes.salesCompanyListTitle);

        // The config is applied before the load starts. loadCompanies runs on every onViewCreated,
        // so the list is fetched again whenever the view is recreated.
        this.presenter.getListHelper().apply(getContext(), this.recyclerView);
        this.presenter.loadCompanies();
    }

    @Override
    protected Integer getMenuResId() {
        return StringRes.screenSalesCompanyList;
    }
}
