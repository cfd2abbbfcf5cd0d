/*
 * A row of five star images whose selected state shows an integer rating, optionally letting a tap
 * choose the rating. The constructor inflates the layout, reads the rating, drawable, padding and
 * selectability attributes, styles each star in initStars, then shows the starting rating. onClick
 * maps the tapped star to a value from 1 to 5, and selectRating updates the stars and reports the
 * value to the listener.
 */
package com.ralvadex.dm.lib.commons.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.functional.ValueConsumer;

import java.util.ArrayList;

public class FiveStarRatingView extends FrameLayout implements View.OnClickListener  {

  /**
   * Stars in order one to five; a star's index decides whether setRating selects it.
   */
  private final ArrayList<ImageView> starViews = new ArrayList<>();

  @SuppressWarnings("FieldCanBeLocal")
  private ValueConsumer<Integer> onRateSelectListener;
  private boolean canSelect;

  public FiveStarRatingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(LayoutIds.view_five_star_rating, this, true);

    final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.FiveStarRatingView, 0, 0);
    int rating = a.getInteger(StyleableIds.FiveStarRatingView_rating, 0);
    int starDrawable = a.getResourceId(StyleableIds.FiveStarRatingView_starDrawable, DrawableRes.ic_star);
    float iconPadding = a.getDimension(StyleableIds.FiveStarRatingView_iconPadding, 0);
    canSelect = a.getBoolean(StyleableIds.FiveStarRatingView_canSelect, false);
    a.recycle();
    initStars(starDrawable, iconPadding);
    setRating(rating);
  }

  private void initStars(int starDrawable, float iconPadding) {
    // Half the padding goes on each side, so adjacent stars end up iconPadding apart: 8 px gives 4
    // px at start and end of each star.
    int horizontalPadding = (int)(iconPadding / 2);
    starViews.add( (ImageView)findViewById(ViewIds.star_1) );
    starViews.add( (ImageView)findViewById(ViewIds.star_2) );
    starViews.add( (ImageView)findViewById(ViewIds.star_3) );
    starViews.add( (ImageView)findViewById(ViewIds.star_4) );
    starViews.add( (ImageView)findViewById(ViewIds.star_5) );
    for (ImageView view : starViews) {
      view.setImageResource(starDrawable);
      view.setPaddingRelative(horizontalPadding, 0, horizontalPadding, 0);
      view.setOnClickListener(this);
    }
  }

  /**
   * Taps change nothing while canSelect is false; otherwise the stars are updated before the
   * listener receives the value.
   */
  private void selectRating(int rating) {
    if (!canSelect) return;
    this.setRating(rating);
    if (onRateSelectListener != null) {
      onRateSelectListener.accept(rating);
    }
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == ViewIds.star_1) {
      selectRating(1);
    } else if (view.getId() == ViewIds.star_2) {
      selectRating(2);
    } else if (view.getId() == ViewIds.star_3) {
      selectRating(3);
    } else if (view.getId() == ViewIds.star_4) {
      selectRating(4);
    } else if (view.getId() == ViewIds.star_5) {
      selectRating(5);
    }
  }

  /* public: */

  public void setCanSelect(boolean canSelect) {
    this.canSelect = canSelect;
  }

  public void setOnRateSelectListener(ValueConsumer<Integer> onRateSelectListener) {
    this.onRateSelectListener = onRateSelectListener;
  }

  /**
   * Selects the first rating stars through their selected drawable state: 3 selects indices 0 to
   * 2, 0 or less clears all, and 5 or more selects all five.
   */
  public void setRating(int rating) {
    for (int index = 0; index < starViews.size(); index++) {
      starViews.get(index).setSelected(index < rating);
    }
    invalidate();
  }

  /** The rating shown: the number of selected stars. */
  public int getRating() {
    int rating = 0;
    for (ImageView star : starViews) {
      if (star.isSelected()) {
        rating++;
      }
    }
    return rating;
  }

}
