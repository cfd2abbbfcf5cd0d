/*
 * Adapter that turns each VehicleItem into a row. A row shows the model name and vehicle number as
 * text, a state icon, and a resized vehicle image loaded from a URL; its action icon and click
 * targets depend on the item's editable flag. Every click is reported, with the bound UserVehicle,
 * to the VehicleActionListener given at construction.
 */
package com.ralvadex.dm.lib.features.cars.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.commons.ui.image.ImageLoadListener;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.core.picasso.PointCache;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.extensions.UserVehicleMapper;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.profile.model.UserVehicleState;

/**
 * Adapter for list of user's vehicles.
 */
public class VehicleAdapter extends BaseRecyclerAdapter<VehicleItem, VehicleViewHolder> {

    /**
     * Receives every row click and is called without a null check, so it has to be non-null
     * whenever a row can be clicked.
     */
    private final VehicleActionListener listener;

    public VehicleAdapter(final Context context, final VehicleActionListener listener) {
        super(VehicleItem.class, context);

        this.listener = listener;
    }

    @Override
    public VehicleViewHolder createHolder(final ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's params are resolved against it.
        return new VehicleViewHolder(LayoutInflater.from(getContext()).inflate(LayoutIds.item_vehicle, parent, false));
    }

    @Override
    @SuppressLint("InflateParams")
    public void bindItem(final VehicleItem item, final VehicleViewHolder holder) {
        final UserVehicle vehicle = item.getVehicle();

        holder.nameText.setText(vehicle.getModel().getName());
        holder.detailText.setText(UserVehicleMapper.getVehicleNumber(vehicle));

        // Visibility is set in both branches because holders are recycled: a holder that hid the
        // icon for a NOT_CONNECTED vehicle would otherwise stay hidden when rebound to a connected
        // one.
        if (vehicle.getState() == UserVehicleState.NOT_CONNECTED) {
            holder.statusIcon.setVisibility(View.GONE);
        } else {
            holder.statusIcon.setVisibility(View.VISIBLE);
            Drawable iconDrawable = getContext().getDrawable(vehicle.getState().getIconRes());
            holder.statusIcon.setImageDrawable(iconDrawable);
        }

        // Listeners are reassigned on every bind, so a recycled holder never reports the previous
        // vehicle. On editable rows both the row and the edit icon report selection. On other rows
        // the row reports removal and the select icon reports selection.
        if (item.isEditable()) {
            Drawable drawable = getContext().getDrawable(DrawableRes.ic_edit_vehicle);
            holder.actionIcon.setImageDrawable(drawable);

            holder.root.setOnClickListener((view) -> onDetailsClick(vehicle, view));
            holder.actionIcon.setOnClickListener((view) -> onEditClick(vehicle, view));
        } else {
            holder.actionIcon.setImageResource(DrawableRes.ic_select_vehicle);

            holder.root.setOnClickListener((view) -> onRemoveClick(vehicle, view));
            holder.actionIcon.setOnClickListener((view) -> onSelectClick(vehicle, view));
        }

        String url = UserVehicleMapper.getVehicleImageUrl(vehicle);
        // With no URL the image is cleared, so a recycled holder does not show the previous
        // vehicle's picture.
        if (url != null) {
            // The target size starts from the vehicle_image_size dimension in pixels and passes
            // through PointCache and DisplayUtils2; ImageLoader then resizes the picture to that
            // size.
            final int imageMaxSize = getContext().getResources().getDimensionPixelSize(DimenIds.vehicle_image_size);
            Point imageSize =
                    DisplayUtils2.fitToDisplay(getContext(), PointCache.getPointForDpSize(getContext(), 1.0, imageMaxSize));
            ImageLoader.displayResizedWithCallback(holder.image, url, imageSize, new ImageLoadListener());
        } else {
            holder.image.setImageDrawable(null);
        }
    }

    /**
     * onDetailsClick, onEditClick and onSelectClick all end in onVehicleSelected. Only
     * onRemoveClick, which is bound to the row of non-editable items, ends in onVehicleRemoved.
     */
    private void onDetailsClick(final UserVehicle vehicle, final View view) {
        listener.onVehicleSelected(vehicle);
    }

    private void onEditClick(final UserVehicle vehicle, final View view) {
        listener.onVehicleSelected(vehicle);
    }

    private void onSelectClick(final UserVehicle vehicle, final View view) {
        listener.onVehicleSelected(vehicle);
    }

    private void onRemoveClick(final UserVehicle vehicle, final View view) {
        listener.onVehicleRemoved(vehicle);
    }

    public interface VehicleActionListener {

        void onVehicleSelected(final UserVehicle vehicle);

        void onVehicleRemoved(final UserVehicle vehicle);
    }

}
