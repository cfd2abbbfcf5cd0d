/*
 * Binds vehicle models into recycler rows, each showing the model name and its image. ModelHolder
 * caches the image and name views for an inflated row, and onBindViewHolder fills them from a
 * Model on every bind.
 */
package com.ralvadex.dm.lib.vehicle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.Model;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.app.view.OnItemClickListener;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;

public class ModelAdapter extends BaseRecyclerAdapter<Model, ModelAdapter.ModelHolder> {

  public ModelAdapter(Context context, OnItemClickListener<Model> itemClickListener) {
    super(Model.class, context, itemClickListener);
  }

  @Override public ModelHolder onCreateViewHolder(ViewGroup parent) {
    // attachToRoot is false because RecyclerView attaches the row view itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.modelItem, parent, false);
    return new ModelHolder(view);
  }

  @Override public void onBindViewHolder(Model model, ModelHolder holder) {
    holder.title.setText(model.getName());
    // A model without image data yields a null URL, and the loader is still called with it, so
    // every bind goes through the same image call.
    String imageUrl = model.getImage() != null ? model.getImage().getUrl() : null;
    ImageLoader.displayTransformed(holder.image, imageUrl, null);
  }

  public static class ModelHolder extends RecyclerView.ViewHolder {

    ImageView image;
    TextView title;

    ModelHolder(View view) {
      super(view);
      image = view.findViewById(ViewIds.modelImage);
      title = view.findViewById(ViewIds.modelName);
    }
  }
}
