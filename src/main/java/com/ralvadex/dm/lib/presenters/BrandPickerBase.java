/*
 * Shows brands in a two-column grid and hands the tapped brand to onItemClick, which this abstract
 * class inherits from ListViewModel. The constructor registers a BrandAdapter delegate on the
 * inherited adapter, and createSource wraps that adapter in a grid layout config. Each cell tries
 * to load the brand's image and falls back to showing the brand name as text when no image URL
 * exists or the image fails to load.
 */
package com.ralvadex.dm.lib.presenters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melvitec.sdk.model.Brand;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.BindingViewHolder;
import com.ralvadex.dm.lib.commons.ui.ItemListAdapter;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;
import com.ralvadex.dm.lib.rx.callbacks.ListViewModel;
import com.ralvadex.dm.lib.rx.callbacks.NavigableViewModel;
import com.ralvadex.dm.lib.databinding.ItemBrandsGridBinding;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.extensions.BrandImages;
import com.squareup.picasso.Callback;

/**
 * List brands and select one.
 */

public abstract class BrandPickerBase extends ListViewModel<Brand> {
    public BrandPickerBase(BaseActivity baseActivity, UserSessionManager userSessionManager) {
        super(baseActivity, userSessionManager);
        // The delegate binds brand rows into the shared adapter, and its click callback routes
        // each tapped Brand back to this view model's onItemClick.
        adapter.addDelegate(new BrandAdapter(getContext(), LayoutIds.itemBrand, this::onItemClick));
    }

    @Override
    public Integer getTitleResId() {
        return null;
    }

    @Override
    public int getToolbarTitleRes() {
        return StringRes.brandPickerTitle;
    }

    @Override
    public RecyclerViewConfig createSource() {
        RecyclerViewConfig.RecyclerViewConfigBuilder layoutFactory = new RecyclerViewConfig.RecyclerViewConfigBuilder(adapter);
       // Two spans per row, so an even adapter position (0, 2, 4…) always lands in the left
       // column, which the mTop visibility rule in onBindViewHolder relies on.
       layoutFactory.setLayoutManagerFactory(c -> new GridLayoutManager(c, 2));
        layoutFactory.setHasFixedSize(true);
        return layoutFactory.build(getContext());
    }

    @Override
    public NavigableViewModel.NavigationAction getBackAction() {
        return NavigableViewModel.NavigationAction.CLOSE;
    }

    class BrandAdapter extends ItemListAdapter<Brand> {

		public BrandAdapter(Context context, int resId, ItemListAdapter.ItemClickCallback<Brand> callback) {
			super(Brand.class, context, resId, callback);
		}

		@Override
		public void onBindViewHolder(Brand vehicleBrand, BindingViewHolder holder) {
			super.onBindViewHolder(vehicleBrand, holder);
			ItemBrandsGridBinding binding = (ItemBrandsGridBinding) holder.getBinding();
			// The name text starts hidden and is filled in anyway, so either fallback path only
			// has to make it visible.
			binding.mText.setVisibility(View.GONE);
			binding.mText.setText(vehicleBrand.getName());
			// Shows the top element only for even positions, which are the left-hand cells in the
			// two-column grid; for example, position 3 is a right-hand cell and hides it.
			binding.mTop.setVisibility((holder.getAdapterPosition() % 2 == 0) ? View.VISIBLE : View.GONE);

			// When there is no image info or the URL is empty, no load is attempted and the brand
			// name is shown at once.
			if (BrandImages.getBrandImageInfo(vehicleBrand) == null
					|| TextUtils.isEmpty(BrandImages.getBrandImageUrl(vehicleBrand))) {
				binding.mText.setVisibility(View.VISIBLE);
			} else {
				ImageLoader.displayResizedWithCallback(
						binding.mImage,
						BrandImages.getBrandImageUrl(vehicleBrand), null,
						new Callback() {
							// An empty success handler keeps the name text hidden when the image
							// loads.
							@Override
							public void onSuccess() {
							}

							@Override
							public void onError(Exception e) {
								// A failed load reveals the name so the cell is not left blank.
								binding.mText.setVisibility(View.VISIBLE);
							}
						});
			}
		}
	}
}
