/*
 * Vehicle-list screen. The injected VehicleListViewModel, registered in onCreate, supplies the
 * list items and handles navigation and deletion requests, while this fragment wires up the
 * toolbar, the RecyclerView and the delete dialog. Swiping a vehicle row with no attachment opens
 * a delete confirmation. Confirming asks the view model to delete that vehicle; cancelling or
 * dismissing redraws the swiped row in place. onResume re-runs the view model's initialize every
 * time the screen returns to the foreground.
 */
package com.ralvadex.dm.lib.wiring.screens;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.ui.SwipeActionHelper;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment2;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate;
import com.ralvadex.dm.lib.core.list.HeaderItem;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.features.cars.adduser.VehicleListViewModel;
import com.ralvadex.dm.lib.features.cars.ui.SeparatorDecoration;
import com.ralvadex.dm.lib.features.cars.ui.VehicleAdapter;
import com.ralvadex.dm.lib.features.cars.ui.VehicleItem;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class CarsScreenFragment extends BaseFragment2 implements VehicleAdapter.VehicleActionListener,
        SwipeActionHelper.SwipeListener {

    /**
     * Filled by CarsScreenMembersInjector before onCreate runs. It is package-private so the
     * injector in this package can assign it.
     */
    VehicleListViewModel presenter;

    private Toolbar toolbar;
    private RecyclerView carsList;

    private MultiTypeAdapter adapter;
    private SwipeActionHelper swipeHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // This relies on the field having been set by CarsScreenMembersInjector, which the factory
        // runs at construction.
        registerPresenter(presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_vehicles, parent, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reached both as the fragment's options handler and through the toolbar menu listener set
        // in onViewCreated. Any other id returns false, leaving the event for other handlers.
        if (item.getItemId() == ViewIds.action_add) {
            presenter.openAddVehicle();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume rather than once, so the view model re-initializes each time the
        // screen becomes visible again.
        presenter.initialize();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar = view.findViewById(ViewIds.toolbar);
        // The layout may lack a toolbar. In that case all toolbar setup, including the add menu,
        // is skipped.
        if (toolbar != null) {
            toolbar.setTitle(getString(StringRes.my_vehicles_title));
            toolbar.setNavigationIcon(DrawableRes.ic_menu);
            toolbar.setNavigationOnClickListener((this::onNavigateBack));
            // The add-vehicle menu is inflated only if the view model reports a connection when
            // the view is created. It is not re-checked later.
            if (presenter.isConnected()) {
                toolbar.inflateMenu(DealerPopupTitles.vehicles_menu);
                toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
            }
        }

        carsList = view.findViewById(ViewIds.vehicles_list);

        setupList();
    }

    private void onNavigateBack(View clicked) {
        // Inside MainScreenActivity the navigation icon opens the drawer; in any other host it
        // acts as Back.
        if (getActivity() instanceof MainScreenActivity) {
            ((MainScreenActivity) getActivity()).openDrawer();
        } else {
            getActivity().onBackPressed();
        }
    }

    protected void setupList() {
        // Both renderers are registered on one adapter so header items and vehicle rows can share
        // the same list.
        adapter = new MultiTypeAdapter<>();
        adapter.setItems(presenter.getAdapter());
        adapter.registerRenderer(new ContextItemDelegate(getContext()));
        adapter.registerRenderer(new VehicleAdapter(getContext(), this));

        swipeHelper = new SwipeActionHelper(getContext(), this);
        swipeHelper.attachToRecyclerView(carsList);

        carsList.setHasFixedSize(true);
        carsList.setLayoutManager(new LinearLayoutManager(getContext()));
        carsList.addItemDecoration(new SeparatorDecoration(getContext()));
        carsList.setAdapter(adapter);
    }

    public void showDeleteDialog(int position) {
        // The cast assumes this position holds a VehicleItem, which holds because canSwipe refuses
        // header rows.
        VehicleItem vehicleItem = ((VehicleItem) adapter.getItem(position));
        UserVehicle vehicle = vehicleItem.getVehicle();

        ButtonDialog.Builder dialogBuilder = new ButtonDialog.Builder(getContext());
        dialogBuilder.setTitle(getContext().getString(StringRes.delete_vehicle_title));
        dialogBuilder.setBodyText(Html.fromHtml(getContext().getString(StringRes.delete_vehicle_message)));
        dialogBuilder.setBackgroundColor2(getContext().getResources().getColor(ColorIds.alert));
        dialogBuilder.setIcon(getContext().getDrawable(DrawableRes.ic_delete));
        dialogBuilder.setPositiveTextRes(StringRes.delete_vehicle_confirm);
        // The vehicle is captured now, so confirming deletes that vehicle even if positions shift
        // while the dialog is open.
        dialogBuilder.setPositiveCallback((dialog, action) -> onVehicleDeleteConfirmed(vehicle, dialog, action));
        dialogBuilder.setNegativeTextRes(StringRes.cancel);
        // Both cancel paths only rebind the row at the captured position, restoring its view.
        // Nothing is deleted.
        dialogBuilder.setNegativeCallback((dialog, action) -> onDeleteNegativeClicked(position, dialog, action));
        dialogBuilder.setCancelListener(dialog -> onDeleteDismissed(position, dialog));
        dialogBuilder.show();
    }

    private void onVehicleDeleteConfirmed(UserVehicle vehicle, MaterialDialog dialog, DialogAction action) {
        presenter.deleteVehicle(vehicle);
    }

    private void onDeleteNegativeClicked(int position, MaterialDialog dialog, DialogAction action) {
        adapter.notifyItemChanged(position);
    }

    private void onDeleteDismissed(int position, DialogInterface dialog) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onVehicleSelected(UserVehicle vehicle) {
        presenter.openVehicleSettings(vehicle);
    }

    @Override
    public void onVehicleRemoved(UserVehicle vehicle) {
        presenter.openVehicleDetails(vehicle);
    }

    @Override
    public void onSwiped(int position) {
        showDeleteDialog(position);
    }

    @Override
    public boolean canSwipe(int position) {
        // Header rows never swipe. Every other row is treated as a VehicleItem and swipes only
        // when it has no attachment, so a vehicle row with an attachment stays fixed.
        if (
                (adapter.getItem(position) instanceof HeaderItem)
        ) {
            return false;
        }
        VehicleItem item = (VehicleItem) adapter.getItem(position);
        return !item.hasAttachment();
    }

    @Override
    public String getScreenName() {
        return ServiceLocator.mainScreens.vehicles;
    }

    @Override
    protected Integer getMenuResId() {
        return StringRes.my_vehicles_screen_title;
    }
}
