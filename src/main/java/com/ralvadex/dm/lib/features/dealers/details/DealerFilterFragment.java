/*
 * Screen for editing the dealer filter: brand and service checkbox lists, two expandable toggle
 * panels, a toolbar with a reset item and a clear button, all backed by DealerFilterPresenter.
 * onViewCreated finds views, wires listeners, subscribes each presenter stream to a render method,
 * and only then calls loadFilterData. User input goes back to the presenter as toggle, checkbox,
 * clear and reset calls, and the presenter's streams rebuild or update the views. Subscriptions
 * are handed to the base fragment through addDisposables.
 */
package com.ralvadex.dm.lib.features.dealers.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.DealerService;
import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.preferences.FlaggedValue;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.widget.VanillaCheckbox;
import com.ralvadex.dm.lib.features.dealers.search.DealerFilterPresenter;
import com.ralvadex.dm.lib.features.settings.ui.settingExpandable.SettingExpandableLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class DealerFilterFragment extends BaseFragment {

    /**
     * Must be set before onCreate, which registers it with the base fragment; every handler below
     * calls into it.
     */
    DealerFilterPresenter presenter;
    private LinearLayout brandContainer;
    private LinearLayout serviceContainer;
    private Toolbar toolbar;

    private SettingExpandableLayout notificationSetting;
    private DataContainer dataContainer;
    private SettingExpandableLayout locationSetting;
    private Button clearButton;

    /**
     * The notification panel's switch drives the featured-only flag, and the location panel's
     * switch drives open-now.
     */
    private void onNotificationToggled(SettingExpandableLayout view, boolean active) {
        presenter.setFeaturedOnly(active);
    }

    private void onLocationToggled(SettingExpandableLayout view, boolean active) {
        presenter.setOpenNow(active);
    }

    /**
     * The clear button applies the current filter through applyFilter.
     */
    private void onClearClicked(View view) {
        presenter.applyFilter();
    }

    /**
     * The tag holds the Brand that showBrands set on this checkbox.
     */
    private void onBrandChecked(CompoundButton view, boolean active) {
        Brand brand = (Brand) view.getTag();
        presenter.setBrandSelected(brand, active);
    }

    /**
     * The tag holds the DealerService set in showServices.
     */
    private void onServiceChecked(CompoundButton view, boolean active) {
        DealerService service = (DealerService) view.getTag();
        presenter.setServiceSelected(service, active);
    }

    private void onNavigationClick(View view) {
        getHostActivity().onBackPressed();
    }

    protected void showDataState(LoadState state) {
        dataContainer.setDataState(state);
    }

    /**
     * Walks the tree depth-first and unchecks each Checkable that is not a ViewGroup; a view that
     * is both is descended into, not unchecked itself.
     */
    protected void uncheckAll(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                uncheckAll((ViewGroup) child);
            } else if (child instanceof Checkable) {
                ((Checkable) root.getChildAt(i)).setChecked(false);
            }
        }
    }

    /**
     * Rebuilds the brand list on each emission. Old rows are removed, and each entry gets a
     * checkbox titled with the brand name, checked from its flag and tagged with the brand.
     * setChecked runs before the listener is attached, so the initial state does not call back
     * into the presenter.
     */
    protected void showBrands(List<FlaggedValue<Brand>> data) {
        LayoutInflater inflater = getLayoutInflater();
        brandContainer.removeAllViews();
        for (FlaggedValue<Brand> entry : data) {
            View view = inflater.inflate(LayoutIds.filterCheckboxItem, brandContainer, false);
            VanillaCheckbox item = view.findViewById(ViewIds.checkbox);
            item.setTitle(entry.value.getName());
            item.setChecked(entry.flag);
            item.setTag(entry.value);
            item.setOnCheckedChangeListener((v, checked) -> onBrandChecked(v, checked));
            brandContainer.addView(view);
        }
    }

    /**
     * findItem returns null when the menu lacks the reset item, in which case nothing changes.
     */
    protected void setResetMenuEnabled(boolean active) {
        MenuItem item = toolbar.getMenu().findItem(ViewIds.resetFilter);
        if (item != null) {
            item.setEnabled(active);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
     */
    protected void setClearButtonVisible(boolean visible) {
        if (visible) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerPresenter(presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        return inflater.inflate(LayoutIds.dealerFilterFragment, parent, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Resets the filter in the presenter first, then clears every brand and service checkbox
        // on screen.
        if (item.getItemId() == ViewIds.resetFilter) {
            presenter.resetFilter();
            uncheckAll(brandContainer);
            uncheckAll(serviceContainer);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * flag decides visibility. value picks the description, and the panel expands (its switch on) when the value
     * is on and collapses (switch off) when it is off.
     */
    protected void showNotificationSetting(FlaggedValue<Boolean> showSetting) {
        if (showSetting.flag) {
            notificationSetting.setVisibility(View.VISIBLE);

            if (showSetting.value) {
                notificationSetting.setDescription(getString(StringRes.notificationSettingOn));
                notificationSetting.expand();
            } else {
                notificationSetting.setDescription(getString(StringRes.notificationSettingOff));
                notificationSetting.collapse();
            }
        } else {
            notificationSetting.setVisibility(View.GONE);
        }
    }

    /**
     * Expands the panel (its switch on) with the "on" text when true, and collapses it with the "off" text when
     * false.
     */
    protected void showLocationSetting(boolean showSetting) {
        if (showSetting) {
            locationSetting.setDescription(getString(StringRes.locationSettingOn));
            locationSetting.expand();
        } else {
            locationSetting.setDescription(getString(StringRes.locationSettingOff));
            locationSetting.collapse();
        }
    }

    /**
     * Same rebuild as showBrands for services: rows removed, each entry inflated, checked from its
     * flag and tagged with the DealerService before the listener is attached.
     */
    protected void showServices(List<FlaggedValue<DealerService>> data) {
        LayoutInflater inflater = getLayoutInflater();
        serviceContainer.removeAllViews();
        for (FlaggedValue<DealerService> entry : data) {
            View view = inflater.inflate(LayoutIds.filterCheckboxItem, serviceContainer, false);
            VanillaCheckbox item = view.findViewById(ViewIds.checkbox);
            item.setTitle(entry.value.getName());
            item.setChecked(entry.flag);
            item.setTag(entry.value);
            item.setOnCheckedChangeListener((v, checked) -> onServiceChecked(v, checked));
            serviceContainer.addView(view);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All views are looked up before any listener or subscription below can touch them.
        toolbar = view.findViewById(ViewIds.toolbar);
        dataContainer = view.findViewById(ViewIds.dataContainer);
        notificationSetting = view.findViewById(ViewIds.notificationSetting);
        brandContainer = view.findViewById(ViewIds.brandsContainer);
        locationSetting = view.findViewById(ViewIds.locationSetting);
        serviceContainer = view.findViewById(ViewIds.servicesContainer);
        clearButton = view.findViewById(ViewIds.clearButton);

        toolbar.setTitle(StringRes.dealerFilterTitle);
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        // The menu is inflated here so the reset item exists when setResetMenuEnabled looks it up.
        toolbar.inflateMenu(DealerPopupTitles.dealerFilter);
        toolbar.setOnMenuItemClickListener(item -> onOptionsItemSelected(item));

        notificationSetting.setCheckedListener((v, checked) -> onNotificationToggled(v, checked));
        locationSetting.setCheckedListener((v, checked) -> onLocationToggled(v, checked));
        clearButton.setOnClickListener(v -> onClearClicked(v));

        // observeBrandsAll drives the notification panel, observeServicesEnabled the location
        // panel, observeBrandsEnabled the reset item and observeSelectionChanged the clear button.
        // Only the two panel streams are moved to the main thread with observeOn.
        addDisposables(presenter.viewState.asObservable()
                        .subscribe((value) -> showDataState(value)),
                presenter.observeBrandsAll()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((value) -> showNotificationSetting(value)),
                presenter.getBrandsData()
                        .observe()
                        .subscribe((value) -> showBrands(value)),
                presenter.observeServicesEnabled()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((value) -> showLocationSetting(value)),
                presenter.getServicesData()
                        .observe()
                        .subscribe((value) -> showServices(value)),
                presenter.observeBrandsEnabled()
                        .subscribe((value) -> setResetMenuEnabled(value)),
                presenter.observeSelectionChanged()
                        .subscribe((value) -> setClearButtonVisible(value)));
        // Called after all subscriptions are in place, so the renderers are listening before data
        // is requested.
        presenter.loadFilterData();
    }

    @Override
    protected Integer getMenuResId() {
        return StringRes.dealerFilterScreen;
    }
}
