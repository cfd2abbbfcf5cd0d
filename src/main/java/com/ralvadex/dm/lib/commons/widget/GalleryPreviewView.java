/*
 * Shows a set of images as one image sized to its aspect ratio or as a horizontal scrolling list,
 * and hides both when there are none. setImages picks the mode by the list size. Clicks on the
 * single image and on list items both reach the one listener set with setImageClickListener. The
 * single image gets a provisional aspect ratio at once, then a pixel height from its laid-out
 * width after the next global layout.
 */
package com.ralvadex.dm.lib.commons.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.ImageInfo;
import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.functional.Action;
import com.ralvadex.dm.lib.functional.ValueConsumer;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;

import java.util.Collections;
import java.util.List;

public class GalleryPreviewView extends FrameLayout {

	private ValueConsumer<ImageInfo> clickListener;
	private RecyclerView recyclerView;
	private ImageAdapter adapter;
	private ImageView imageView;
	/**
	 * This is read from a dimension resource during construction, after the superclass constructor
	 * has run, so getResources is already usable.
	 */
	private final float defaultRatio = DisplayUtils.getFloat(getResources(), DimenIds.defaultAspectRatio);

	public GalleryPreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	private void notifyClick(ImageInfo info) {
		if (clickListener != null) {
			clickListener.accept(info);
		}
	}

	/**
	 * The view starts with an empty list, so both the list and the single image stay hidden until
	 * setImages is called.
	 */
	private void init(AttributeSet attrs) {
		inflate(getContext(), LayoutIds.galleryPreview, this);
		recyclerView = findViewById(ViewIds.galleryList);
		imageView = findViewById(ViewIds.singleImage);

		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		adapter = new ImageAdapter(this::notifyClick);
		recyclerView.setAdapter(adapter);

		setImages(Collections.emptyList());
	}

	private void onPreviewClicked(ImageInfo info, View view) {
		notifyClick(info);
	}

	public void setImageClickListener(ValueConsumer<ImageInfo> clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * images must not be null. In the one-image case the list adapter keeps its previous items,
	 * hidden.
	 */
	public void setImages(List<ImageInfo> images) {
		if (images.isEmpty()) {
			recyclerView.setVisibility(View.GONE);
			imageView.setVisibility(View.GONE);
		} else if (images.size() == 1) {
			showSingleImage(images.get(0));
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.GONE);

			adapter.setItems(images);
		}
	}

	private void showSingleImage(ImageInfo imageInfo) {
		recyclerView.setVisibility(View.GONE);
		imageView.setVisibility(View.VISIBLE);
		imageView.setOnClickListener(v -> onPreviewClicked(imageInfo, v));
		// A ratio of zero means unknown and falls back to defaultRatio.
		float width = imageInfo.getAspectRatioOrZero();

		if (width == 0) {
			width = defaultRatio;
		}

		float finalWidth = width;

		final Action action = () -> applyAspectRatio(finalWidth);

		// The listener removes itself on its first call, so it runs once for each showSingleImage
		// call. requestLayout is needed because applyAspectRatio changes the layout params in
		// place.
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				action.run();
				getViewTreeObserver().removeOnGlobalLayoutListener(this);
				requestLayout();
			}
		});
		DisplayUtils.setAspectRatio(imageView, width);
		ImageLoader.displayUrl(imageView, imageInfo.getUrl());
	}

	public void setPlaceholder(int placeholder) {
		adapter.setPlaceholder(getContext().getDrawable(placeholder));
	}

	/**
	 * For example, a laid-out width of 900 with a ratio of 1.5 gives a height of 600.
	 */
	private void applyAspectRatio(float w) {
		int actualWidth = imageView.getWidth();
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = actualWidth;

		// set height based on aspect ratio
		params.height = (int) (actualWidth / w);
	}

	/**
	 * Binds images into the horizontal list, loading each with the placeholder when one is set.
	 */
	static class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

		private List<ImageInfo> images = Collections.emptyList();
		private final ValueConsumer<ImageInfo> clickCallback;
		private Drawable placeholder;

		ImageAdapter(ValueConsumer<ImageInfo> clickCallback) {
			this.clickCallback = clickCallback;
		}

		@Override
		public int getItemCount() {
			return images.size();
		}

		ImageInfo getItem(int p) {
			return images.get(p);
		}

		@Override
		public void onBindViewHolder(ImageViewHolder holder, int position) {
			// The placeholder is read at bind time, so setting it affects only items bound
			// afterwards.
			if (placeholder != null) {
				ImageLoader.displayWithPlaceholder(holder.imageView, getItem(position), placeholder);
			} else {
				ImageLoader.display(holder.imageView, getItem(position));
			}
		}

		@Override
		public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			ImageViewHolder holder = new ImageViewHolder((ImageView) LayoutInflater.from(parent.getContext())
							.inflate(LayoutIds.galleryPreviewItem, parent, false));
			holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
			return holder;
		}

		private void onItemClicked(ImageViewHolder holder, View v) {
			// The position is NO_POSITION while the item is being removed or the data awaits a
			// layout pass, and such a click is ignored.
			int position = holder.getAdapterPosition();
			if (position != RecyclerView.NO_POSITION) {
				ImageInfo image = getItem(position);
				clickCallback.accept(image);
			}
		}

		/**
		 * Keeps the given list by reference and rebinds every item.
		 */
		public void setItems(List<ImageInfo> images) {
			this.images = images;
			notifyDataSetChanged();
		}

		private void setPlaceholder(Drawable drawable) {
			this.placeholder = drawable;
		}
	}

	static class ImageViewHolder extends RecyclerView.ViewHolder {

		ImageView imageView;

		ImageViewHolder(ImageView itemView) {
			super(itemView);
			this.imageView = itemView;
		}
	}
}
