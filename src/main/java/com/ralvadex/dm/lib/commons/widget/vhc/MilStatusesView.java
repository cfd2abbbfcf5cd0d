package com.ralvadex.dm.lib.commons.widget.vhc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.widget.CarouselView;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MilStatusesView extends FrameLayout {

  private CarouselView carousel;
  private TextView titleText;
  private TextView subtitleText;

  /**
   * The field initializer runs before the constructor body, so initViews can hand this empty
   * adapter to the carousel before any items arrive.
   */
  private MilStatusesView.IndicatorAdapter adapter =
      new MilStatusesView.IndicatorAdapter(getResources().getDimensionPixelSize(DimenIds.carousel_item_width));

  public MilStatusesView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  private void initViews() {
    inflate(getContext(), LayoutIds.view_mil_statuses, this);
    carousel = findViewById(ViewIds.carousel);
    titleText = findViewById(ViewIds.mil_status_title);
    subtitleText = findViewById(ViewIds.mil_status_subtitle);

    carousel.setAdapter(adapter);
    carousel.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // Positions below zero are skipped so getIndicator is never asked for a negative index.
        if (position >= 0) {
          setCurrentIndicatorInfo(adapter.getIndicator(position));
        }
      }
    });
  }

  private void setCurrentIndicatorInfo(IndicatorInfo indicatorInfo) {
    titleText.setText(indicatorInfo.title);
    subtitleText.setText(indicatorInfo.subtitle);
  }

  /**
   * A fresh adapter is built on every call rather than refilling the old one. The list is copied,
   * so later changes to it need another call to show in the carousel. The first item's texts are
   * shown at once because swapping the adapter raises no page callback. An empty list leaves the
   * previous title and subtitle on screen.
   */
  public void setIndicators(List<IndicatorInfo> indicators) {
    adapter = new MilStatusesView.IndicatorAdapter(
        getResources().getDimensionPixelSize(DimenIds.carousel_item_width));
    adapter.setItems(indicators);
    carousel.setAdapter(adapter);

    if (!indicators.isEmpty()) {
      setCurrentIndicatorInfo(indicators.get(0));
    }
  }

  /**
   * Holds the inflated item view and its image. The image is looked up once here, not on every
   * bind.
   */
  static class IndicatorHolder extends CarouselView.ViewHolder {

    ImageView image;

    protected IndicatorHolder(ViewGroup parent) {
      super(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_mil_status, parent, false));

      image = view.findViewById(ViewIds.mil_status_image);
    }
  }

  class IndicatorAdapter extends CarouselView.PageAdapter<IndicatorHolder> {

    /**
     * Starts as an empty list so getItemCount returns zero before setItems is called.
     */
    private List<IndicatorInfo> indicators = Collections.emptyList();

    IndicatorAdapter(int itemWidth) {
      super(itemWidth);
    }

    @Override
    public IndicatorHolder createViewHolder(ViewGroup parent, int viewType) {
      return new MilStatusesView.IndicatorHolder(parent);
    }

    /**
     * Keeps a copy of the caller's list. A null list fails here.
     */
    public void setItems(List<IndicatorInfo> items) {
      indicators = new ArrayList<>(items);
      notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      return indicators.size();
    }

    IndicatorInfo getIndicator(int position) {
      return indicators.get(position);
    }

    @Override
    public void bindViewHolder(IndicatorHolder holder, int position) {
      IndicatorInfo item = indicators.get(position);
      ImageLoader.displayUrl(holder.image, item.imageUrl);
    }
  }
}
