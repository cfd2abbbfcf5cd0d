/*
 * Abstract list view model for the user's vehicles. showItems pairs the given vehicles with the
 * stored selection on a computation thread and flags the row whose id matches. It then replaces
 * the adapter's items on the main thread; if reading the selection fails, every row is shown
 * unselected. Clicks go through onItemClick: a vehicle whose proof of ownership has EXPIRED opens
 * the vehicle screen, and any other is passed to the subclass's onVehicleChosen.
 */
package com.ralvadex.dm.lib.presenters;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvitec.sdk.model.ProofOfOwnershipUserStatus;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.callbacks.ListViewModel;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.DrawableDividerDecoration;
import com.ralvadex.dm.lib.commons.ui.ItemListAdapter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.cars.ui.VehicleItem;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public abstract class VehicleListPresenter extends ListViewModel<UserVehicle> {
    private final UserVehicleStore vehicleRepository;
    private final Navigator router;

    public VehicleListPresenter(
        BaseActivity activity,
        UserSessionManager sessionManager,
        UserVehicleStore vehicleRepository,
        Navigator router
    ) {
        super(activity, sessionManager);
        this.vehicleRepository = vehicleRepository;
        this.router = router;
        // A row click unwraps the VehicleItem to its UserVehicle so that every click takes the
        // same route through onItemClick.
        adapter.addItemType(
            new ItemListAdapter<>(VehicleItem.class, activity, LayoutIds.item_vehicle, item -> onVehicleClicked(item))
        );
    }

    /**
     * Replaces all rows and triggers a full redraw. It touches the adapter, so it runs on the main
     * thread; showItems ensures this with observeOn.
     */
    private void updateAdapter(List<VehicleItem> newAdapterItems) {
        adapter.setItems(newAdapterItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * With no selection the id is null and equals returns false, so no row is flagged. With
     * selection "B" and vehicles A, B, C, only B is flagged.
     */
    private List<VehicleItem> mapVehicles(Optional<UserVehicle> selectedVehicle, List<UserVehicle> vehicles) {
        String selectedVehicleId = selectedVehicle.isPresent() ? selectedVehicle.get().getId() : null;
        final List<VehicleItem> items = new ArrayList<>();

        for (UserVehicle vehicle : vehicles) {
            items.add(
                new VehicleItem(vehicle, vehicle.getId().equals(selectedVehicleId))
            );
        }

        return items;
    }

    private void onVehicleClicked(VehicleItem item) {
        onItemClick(item.getVehicle());
    }

    @Override
    public final void onItemClick(UserVehicle vehicle) {
        if (vehicle.getProofOfOwnershipUserStatus() == ProofOfOwnershipUserStatus.EXPIRED) {
            router.navigateTo(ServiceLocator.vehicleSyncHolder.vehicleScreen(vehicle));
        } else {
            onVehicleChosen(vehicle);
        }
    }

    @Override
    public RecyclerViewConfig createSource() {
        RecyclerViewConfig.RecyclerViewConfigBuilder builder = new RecyclerViewConfig.RecyclerViewConfigBuilder(adapter);

        builder.setLayoutManagerFactory(LinearLayoutManager::new);
        builder.setHasFixedSize(true);
        builder.addItemDecoration(new DrawableDividerDecoration(getContext(), 0));
        return builder.build(getContext());
    }

    @Override
    public int getToolbarTitleRes() {
        return StringRes.vehicle_list;
    }

    @Override
    protected void showItems(List<UserVehicle> items) {
        // Single.just wraps the list passed to showItems so it can be zipped with the stored
        // selection.
        addDisposable(
            vehicleRepository.fetchSelection().zipWith(
                Single.just(items), this::mapVehicles
            ).subscribeOn(
                io.reactivex.schedulers.Schedulers.computation()
            ).observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
            ).subscribe(
                this::updateAdapter,
                throwable -> {
                    // Fallback when the selection can't be read: the same vehicles are shown with
                    // none selected.
                    List<VehicleItem> unselected = new ArrayList<>();
                    for (UserVehicle vehicle : items) unselected.add(new VehicleItem(vehicle, false));
                    updateAdapter(unselected);
                }
            )
        );
    }

    public abstract int getHeaderRes();

    public abstract int getSubtitleRes();

    protected abstract void onVehicleChosen(UserVehicle vehicle);
}
