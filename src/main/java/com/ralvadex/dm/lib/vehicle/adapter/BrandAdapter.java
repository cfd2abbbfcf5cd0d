/*
 * Binds vehicle brands into recycler rows, showing a brand logo when one can be loaded and the
 * brand name as text otherwise. BrandHolder finds the image and name views once per inflated row.
 * onBindViewHolder then picks which one is visible for each brand, and for rows with a logo the
 * image loader callback settles the choice later.
 */
package com.ralvadex.dm.lib.vehicle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.Brand;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.app.view.OnItemClickListener;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.extensions.BrandImages;
import com.squareup.picasso.Callback;

public class BrandAdapter extends BaseRecyclerAdapter<Brand, BrandAdapter.BrandHolder> {

  public BrandAdapter(Context context, OnItemClickListener<Brand> itemClickListener) {
    super(Brand.class, context, itemClickListener);
  }

  @Override public BrandHolder onCreateViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.brandItem, parent, false);
    return new BrandHolder(view);
  }

  /**
   * The title is hidden first because holders are recycled and may still show a previous brand's
   * name. It becomes visible again only when there is no image info, the URL is empty, or the
   * image load fails.
   */
  @Override public void onBindViewHolder(Brand brand, final BrandHolder holder) {
    holder.title.setVisibility(View.GONE);
    holder.title.setText(brand.getName());

    if (BrandImages.getBrandImageInfo(brand) == null ||
        TextUtils.isEmpty(BrandImages.getBrandImageUrl(brand))) {
      holder.title.setVisibility(View.VISIBLE);
    } else {
      ImageLoader.displayResizedWithCallback(holder.image, BrandImages.getBrandImageUrl(brand),
          null, new Callback() {
            // A successful load leaves the title hidden, so the logo alone identifies the brand.
            @Override public void onSuccess() {

            }

            @Override public void onError(Exception e) {
              holder.title.setVisibility(View.VISIBLE);
            }
          });
    }
  }

  public static class BrandHolder extends RecyclerView.ViewHolder {

    ImageView image;
    TextView title;

    BrandHolder(View view) {
      super(view);
      image = view.findViewById(ViewIds.brandImage);
      title = view.findViewById(ViewIds.brandName);
    }
  }
}
