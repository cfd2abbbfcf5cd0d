/*
 * Keeps the current page centered with its neighbours visible at the sides, and shrinks and fades
 * each page by its distance from the center. The adapter's item width sets the side padding and
 * the page margin. These are recomputed on every measure and once more shortly after an adapter is
 * set. PageAdapter subclasses build the pages through view holders that they create and bind.
 */
package com.ralvadex.dm.lib.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CarouselView extends ViewPager {

	private PageAdapter adapter;

	public CarouselView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	private void initialize() {
		setPageTransformer(false, new ScalePageTransformer());
		setClipToPadding(false);
	}

	private void refreshPadding() {
		applyPadding(adapter);
	}

	/**
	 * Centers one item of adapter.itemWidth. With a measured width of 1000 and an item width of
	 * 300, each side gets 350 padding and the page margin is (1000 - 900) / 2 = 50. With an item
	 * width of 400 the margin is -100, so neighbouring pages overlap. This does nothing until an
	 * adapter is set.
	 */
	protected void applyPadding(PageAdapter adapter) {
		if (adapter == null) return;
		int padding = (getMeasuredWidth() - adapter.itemWidth) / 2;
		setPadding(padding, 0, padding, 0);
		setPageMargin((getMeasuredWidth() - (adapter.itemWidth * 3)) / 2);
	}

	/**
	 * The padding depends on the measured width, so it is reapplied after each measure.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		applyPadding(adapter);
	}

	public void setAdapter(PageAdapter adapter) {
		this.adapter = adapter;
		super.setAdapter(adapter);
		postDelayed(this::refreshPadding, 100); // re-apply the padding for the new adapter after a short delay
	}

	public abstract static class PageAdapter<VH extends ViewHolder> extends PagerAdapter {

		private final int itemWidth;

		protected PageAdapter(int itemWidth) {this.itemWidth = itemWidth;}
		public abstract VH createViewHolder(ViewGroup parent, int viewType);

		public abstract void bindViewHolder(VH holder, int position);

		/**
		 * The position is passed as the view type. The holder, not its view, is the page key, and
		 * isViewFromObject matches it through the holder's view.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			VH holder = createViewHolder(container, position);
			bindViewHolder(holder, position);
			container.addView(holder.view);
			return holder;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (object instanceof ViewHolder) {
				container.removeView(((ViewHolder) object).view);
			} else {
				timber.log.Timber.v("Unexpected holder object with type '%s'", object.getClass().getSimpleName());
			}
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return object instanceof ViewHolder && ((ViewHolder) object).view == view;
		}

	}

	public abstract static class ViewHolder {
		public final View view;

		protected ViewHolder(View view) {
			this.view = view;
		}
	}

	public static class ScalePageTransformer implements ViewPager.PageTransformer {

		private ViewPager pager;

		@Override
		public void transformPage(View view, float position) {
			// The pager is taken from the parent of the first transformed page and then kept, so
			// one transformer instance serves one pager.
			if (pager == null)
				pager = (ViewPager) view.getParent();

			// pages shrink and fade with their distance from the center of the pager
			final float SCALE_FACTOR = 0.7f;

			final float shrinkAmount = 1;

			final float scaleFactor = SCALE_FACTOR;
			// This is the pixel offset of the page's center from the pager's visible center,
			// allowing for scroll. For example, a pager 1000 wide with a page centered 500 to the
			// right gives distance 0.7 * 500 / 1000 = 0.35 and scale 0.65.
			float offset = (view.getLeft() - pager.getScrollX()) + (view.getMeasuredWidth() / 2) - (pager.getMeasuredWidth() / 2);
			float pagerWidth = pager.getMeasuredWidth();
			float distance = (scaleFactor * offset) / pagerWidth;
			distance = Math.abs(distance);
			float scale = 1 - (float) Math.pow(distance, shrinkAmount);
			if (scale > 0) {
				view.setScaleX(scale);
				view.setScaleY(scale);
			}
			view.setAlpha(scale);
		}
	}
}
