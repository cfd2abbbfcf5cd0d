/*
 * Lists catalog vehicles in a single scrolling column and passes the tapped vehicle to the
 * inherited onItemClick. The constructor adds a VehicleAdapter delegate, which uses the given
 * CurrencyFormatter for prices, to the inherited adapter. createSource wraps that adapter in a
 * linear layout with divider decoration. Each row shows the vehicle's display name, its formatted
 * price or a price-on-request text, and a full-width thumbnail sized to the image's aspect ratio.
 */
package com.ralvadex.dm.lib.presenters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.melvitec.sdk.model.CatalogVehicle;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.rx.callbacks.ListViewModel;
import com.ralvadex.dm.lib.rx.callbacks.NavigableViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.extensions.CatalogVehicleBaseExtensionsKt;

/**
 * List catalog vehicles and select one.
 */

public abstract class VehiclePickerBase extends ListViewModel<CatalogVehicle> {
    public VehiclePickerBase(BaseActivity baseActivity, UserSessionManager userSessionManager,
							 CurrencyFormatter catalogVehicleFormat) {
        super(baseActivity, userSessionManager);
        // The adapter keeps the formatter for price text in every bound row.
        this.adapter.addDelegate(new VehicleAdapter(getContext(), catalogVehicleFormat));
    }

    @Override
    public Integer getTitleResId() {
        return null;
    }

    @Override
    public int getToolbarTitleRes() {
        return StringRes.vehiclePickerTitle;
    }

    /**
     * Returns null here.
     */
    public String getSubtitle() {
        return null;
    }

    @Override
    public RecyclerViewConfig createSource() {
        RecyclerViewConfig.RecyclerViewConfigBuilder layoutFactory = new RecyclerViewConfig.RecyclerViewConfigBuilder(adapter);

        layoutFactory.setLayoutManagerFactory(LinearLayoutManager::new);

        layoutFactory.setHasFixedSize(true);
        layoutFactory.addItemDecoration(new DividerItemDecoration(getContext(), 0));

        return layoutFactory.build(getContext());
    }

    @Override
    public NavigableViewModel.NavigationAction getBackAction() {
        // Back navigates back rather than closing, unlike the brand picker.
        return NavigableViewModel.NavigationAction.BACK;
    }

    class VehicleAdapter extends BaseRecyclerAdapter<CatalogVehicle, VehicleViewHolder> {
		private CurrencyFormatter formatter;


		public VehicleAdapter(Context context, CurrencyFormatter formatter) {
			super(CatalogVehicle.class, context);
			this.formatter = formatter;
		}


		/**
		 * Uses the full display width in pixels as the image width, whatever the size of the
		 * parent view.
		 */
		private float getImageWidth() {
			return (float) getContext()
					.getResources()
					.getDisplayMetrics()
					.widthPixels;
		}

		private void onVehicleClick(CatalogVehicle vehicle, View v) {
			VehiclePickerBase.this.onItemClick(vehicle);
		}

		@Override
		public VehicleViewHolder onCreateViewHolder(ViewGroup parent) {
			return new VehicleViewHolder(parent);
		}

		@Override
		public void onBindViewHolder(CatalogVehicle vehicle, VehicleViewHolder viewHolder) {
			// The click listener captures the bound vehicle, so each tap reports that row's
			// vehicle to the view model.
			viewHolder.itemView.setOnClickListener(v -> onVehicleClick(vehicle, v));
			viewHolder.vehicleTitle.setText(CatalogVehicleBaseExtensionsKt.toDisplayName(vehicle));

			// A missing price shows the price-on-request string instead of calling the formatter.
			if (vehicle.getPrice() == null) {
				viewHolder.vehicleSubtitle.setText(VehiclePickerBase.this.getString(StringRes.priceOnRequest));
			} else {
				// Forces left-to-right direction so the formatted amount and currency keep their
				// order in right-to-left layouts.
				viewHolder.vehicleSubtitle.setTextDirection(View.TEXT_DIRECTION_LTR);
				viewHolder.vehicleSubtitle.setText(formatter.formatCurrency(vehicle.getPrice(), vehicle.getCurrencyCode()));
			}
			// The image is cleared first, so a vehicle without a thumbnail shows no image.
			viewHolder.vehicleImage.setImageDrawable(null);
			if (vehicle.getThumbnail() != null) {
				ViewGroup.LayoutParams layoutParams = viewHolder.vehicleImage.getLayoutParams();
				layoutParams.width = (int) getImageWidth();
				// Height follows the thumbnail's aspect ratio; for example, a 1080 px wide screen
				// and a ratio of 1.5 give 1080 / 1.5 = 720 px.
				layoutParams.height = (int) (getImageWidth() / vehicle.getThumbnail().getAspectRatio());

				ImageLoader.display(viewHolder.vehicleImage, vehicle.getThumbnail());
			}
		}
	}

    static class VehicleViewHolder extends RecyclerView.ViewHolder {
		ImageView vehicleImage = itemView.findViewById(ViewIds.vehicleImage);
		TextView vehicleTitle = itemView.findViewById(ViewIds.vehicleTitle);
		TextView vehicleSubtitle = itemView.findViewById(ViewIds.vehicleSubtitle);

		VehicleViewHolder(ViewGroup parent) {
			super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemVehicle, parent, false));
			// Holders are marked non-recyclable, so RecyclerView does not put them back in its
			// pool for reuse.
			setIsRecyclable(false);
		}
	}
}
