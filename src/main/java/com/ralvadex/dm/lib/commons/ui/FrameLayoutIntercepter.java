package com.ralvadex.dm.lib.commons.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A {@link FrameLayout} that can intercept touch events so that its children don't receive them.
 * By default, touch events are withheld from the children.
 */
public class FrameLayoutIntercepter extends FrameLayout {

  private boolean withholdTouchEvents = true;

  public FrameLayoutIntercepter(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Intercepts every touch event while touch events are withheld from the children.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // While withholding, every gesture is taken here and the children never see it.
    return withholdTouchEvents || super.onInterceptTouchEvent(event);
  }

  /**
   * Set whether to withhold touch events from children or not.
   *
   * @param withhold true if touch events are to be intercepted.
   */
  public void setWithholdTouchEventsFromChildren(boolean withhold) {
    withholdTouchEvents = withhold;
  }
}
