/*
 * Shows the history filter screen and forwards its events to CategoryViewModel. onViewCreated
 * looks up the toolbar's clear item and the buttons, and wires click handlers to view-model calls.
 * It then subscribes to five view-model streams, whose values update the clear item, the
 * visibility of the view with id filter_apply, the date label and the category label, or open the
 * category dialog. The dialog offers three fixed category groups, and the picked row index selects
 * the group passed to applyCategories.
 */
package com.ralvadex.dm.lib.features.history.ui.filter.category;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melvitec.sdk.model.HistoryItemCategory;
import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.features.telematics.ui.FilterButton;
import com.ralvadex.dm.lib.history.detail.HistoryItemUtils;
import com.ralvadex.dm.lib.history.filter.HistoryFilter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;

public class CategoryFragment extends BaseFragment {
    /**
     * Set by CategoryFragmentInjector; every click handler and every binding in onViewCreated goes
     * through it.
     */
    CategoryViewModel viewModel;


    private TextView emptyView;
    private MenuItem menuItem;
    private FilterButton filterButton;
    private FilterButton categoryButton;
    private Dialog categoryDialog;
    /**
     * Index-aligned with categoryLabelIds: the dialog row index picks a group here, and
     * showSelectedCategory maps a group back to the label at the same index, so both arrays must
     * keep the same length and order.
     */
    private final HistoryItemCategory[][] categoryGroups = new HistoryItemCategory[][]{
            HistoryFilter.ALL_CATEGORIES,
            new HistoryItemCategory[]{HistoryItemCategory.PRIVATE},
            new HistoryItemCategory[]{HistoryItemCategory.BUSINESS}
    };
    private final int[] categoryLabelIds = new int[]{
            StringRes.history_category_all,
            StringRes.history_category_private,
            StringRes.history_category_business
    };


    /**
     * Consumes only the clear-filter item; returning false for any other item reports it as not
     * handled by this listener.
     */
    private boolean handleMenuClick(MenuItem item) {
        boolean handled = item.getItemId() == ViewIds.action_clear_filter;
        if (handled) {
            viewModel.onClearFilter();
        }

        return handled;
    }

    private void onHelpClicked(View o) {
        viewModel.onHelpRequested();
    }

    private void onResetClicked(View o) {
        viewModel.onResetFilter();
    }

    private void onPickerClicked(View o) {
        viewModel.requestPicker();
    }

    /**
     * The emitted value is ignored: any emission from the picker stream opens the dialog.
     */
    private void onDialogSignal(Boolean showDialog) {
        this.showCategoryDialog();
    }

    private void onCategorySelected(DialogInterface dialog, int which) {
        viewModel.applyCategories(categoryGroups[which]);
    }

    protected void showCategoryDialog() {
        String[] labels = new String[categoryLabelIds.length];
        for (int i = 0; i < categoryLabelIds.length; i++) {
            labels[i] = getString(categoryLabelIds[i]);
        }

        ArrayAdapter labelAdapter = new ArrayAdapter(getActivity(), LayoutIds.item_dialog_list, labels);

        // The dialog is created only on the first call and kept afterwards, so the adapter built
        // on that first call stays in use.
        if (categoryDialog == null) {
            categoryDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(StringRes.history_category_title)
                    .setNegativeButton(StringRes.cancel, (dialog, which) -> dialog.dismiss())
                    .setAdapter(labelAdapter, (dialog, which) -> this.onCategorySelected(dialog, which))
                    .create();
        }

        // Repeated picker signals while the dialog is already open do not show it a second time.
        if (!categoryDialog.isShowing()) {
            categoryDialog.show();
        }
    }

    private void onBackClicked(View view) {
        viewModel.goBack();
    }

    /**
     * Arrays.equals compares length and then elements in order, so {PRIVATE} matches index 1 and
     * gets the private label; any array not equal element for element to one of the three groups
     * falls back to the all label.
     */
    protected void showSelectedCategory(HistoryItemCategory[] selectedCategories) {
        for (int i = 0; i < categoryGroups.length; i++) {
            if (Arrays.equals(selectedCategories, categoryGroups[i])) {
                this.categoryButton.setValueText(getString(categoryLabelIds[i]));

                return;
            }
        }

        categoryButton.setValueText(StringRes.history_category_all);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden view takes no layout space.
     */
    protected void setEmptyViewVisible(boolean isEmpty) {
        this.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * The new title is styled from the item's current title text, and the item is enabled only
     * while a filter is active.
     */
    protected void updateMenuItem(boolean isActive) {
        menuItem.setTitle(HistoryItemUtils.styleTitle(getActivity(), menuItem.getTitle().toString(), isActive));
        menuItem.setEnabled(isActive);
    }

    protected void setFilterLabel(String label) {
        filterButton.setValueText(label);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_history_filter, container, false);
    }

    /**
     * All view lookups come before registerPresenter and the subscriptions because the subscriber
     * callbacks write to these fields; an emission before they are set would hit null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar tb = view.findViewById(ViewIds.toolbar);
        tb.inflateMenu(DealerPopupTitles.history_filter);
        Menu pMenu = tb.getMenu();
        this.menuItem = pMenu.findItem(ViewIds.action_clear_filter);
        this.filterButton = view.findViewById(ViewIds.filter_dates_button);
        this.categoryButton = view.findViewById(ViewIds.filter_category_button);
        this.emptyView = view.findViewById(ViewIds.filter_apply);

        this.registerPresenter(viewModel);

        tb.setTitle(StringRes.history_filter_title);
        tb.setNavigationIcon(DrawableRes.ic_back);
        tb.setNavigationOnClickListener(this::onBackClicked);
        tb.setOnMenuItemClickListener(this::handleMenuClick);


        filterButton.setOnClickListener(this::onHelpClicked);
        emptyView.setOnClickListener(this::onResetClicked);
        categoryButton.setOnClickListener(this::onPickerClicked);


        // One slot per subscription below; adding a binding without growing the array throws
        // ArrayIndexOutOfBoundsException.
        Disposable[] bindings = new Disposable[5];
        int index = 0;
        // Each stream is observed on the main thread because its callback touches views, and
        // errors are logged with Timber instead of reaching RxJava's missing-error-handler path.
        bindings[index++] = viewModel
                .getActionState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateMenuItem, throwable -> timber.log.Timber.e(throwable));
        bindings[index++] = viewModel
                .getBusyState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setEmptyViewVisible, throwable -> timber.log.Timber.e(throwable));
        bindings[index++] = viewModel
                .getFilterLabels()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setFilterLabel, throwable -> timber.log.Timber.e(throwable));
        bindings[index++] = viewModel
                .getFilterCategories()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSelectedCategory, throwable -> timber.log.Timber.e(throwable));
        bindings[index++] = viewModel
                .getPickerVisibility()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d -> this.onDialogSignal(d), throwable -> timber.log.Timber.e(throwable));

        this.addDisposables(bindings);
    }

    @Override
    protected Integer getMenuResId() {
        return StringRes.history_filter_screen;
    }
}
