/*
 * Shows the details of one test drive. It binds the shared TestDrivePresenter2 into the data-bound
 * layout and fills a dealer card from the presenter's dealer stream. The toolbar is refreshed from
 * the submittable stream. Toolbar actions map to the presenter: navigation calls onStop, primary
 * calls createTestDrive and secondary calls onCleanup. The menu resource switches on the
 * presenter's read-only flag.
 */
package com.ralvadex.dm.lib.features.testdrive.ui;

import android.os.Bundle;
import android.view.View;

import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.requests.ui.ActionMenuFragment;
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder;
import com.ralvadex.dm.lib.features.dealers.list.DealerViewHolder;
import com.ralvadex.dm.lib.features.testdrive.presenter.TestDrivePresenter2;

public class TestDriveDetailsFragment extends ActionMenuFragment {

    TestDrivePresenter2 viewModel;
    ValueFormatter valueFormatter;
    DateTextFormatter dateFormatter;
    DealerViewHolder dealerList;

    /**
     * Called with each value of the submittable stream, together with the read-only flag, so the
     * toolbar is redrawn from both on every emission.
     */
    private void updateLoading(Boolean show) {
        setupToolbar(viewModel.isReadOnly(), show);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_test_drive_details;
    }

    @Override
    protected int getTitleResId() {
        return StringRes.test_drive_details_title;
    }

    @Override
    protected void onNavigationRequested() {
        // All three toolbar callbacks delegate to the shared presenter; this fragment keeps no
        // request state of its own.
        viewModel.onStop();
    }

    @Override
    protected void onPrimaryAction() {
        viewModel.createTestDrive();
    }

    @Override
    protected void onSecondaryAction() {
        viewModel.onCleanup();
    }

    protected void onDealerSelected(DealerHolder dealer) {
        // Relies on dealerList having been created in onViewCreated before the dealer subscription
        // below is made.
        dealerList.bindItem(dealer);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built per view, since it wraps the dealer_card view of this layout, together with the
        // injected formatters.
        dealerList = new DealerViewHolder(view.findViewById(ViewIds.dealer_card), valueFormatter, dateFormatter);

        // The layout's viewModel binding variable is set to the presenter, so layout expressions
        // read its state directly.
        androidx.databinding.DataBindingUtil.bind(getContentView()).setVariable(BindingVariables.viewModel, viewModel);

        // Both subscriptions are handed to addDisposables. Only the dealer stream is switched to
        // the main thread before it touches the card view.
        addDisposables(
                viewModel.observeSubmittable().subscribe(this::updateLoading),
                viewModel.combineDealerStates().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onDealerSelected, throwable -> ((timber.log.Timber) null).e(throwable))
        );
        analytics.showMessage(StringRes.test_drive_details_shown);

    }

    @Override
    protected Integer getMenuResId() {
        // Read-only records get the "loaded" action menu; editable ones get the normal action
        // menu.
        if (viewModel.isReadOnly()) {
            return StringRes.test_drive_details_action_loaded;
        } else {
            return StringRes.test_drive_details_action;
        }
    }
}
