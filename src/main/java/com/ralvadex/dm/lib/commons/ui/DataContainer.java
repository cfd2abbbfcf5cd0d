package com.ralvadex.dm.lib.commons.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Shows one of its children by load state. Child 0 is the content, child 1, if present, the error
 * view and child 2, if present, the empty view; the loading spinner is added here. An empty
 * state without an empty view shows the content.
 */
public class DataContainer extends FrameLayout {

  private ProgressBar progressView;
  private LoadState dataState = LoadState.BLANK;
  /** Until a state is given (a screen whose binding sets none, as the distance units), the content shows. */
  private boolean stateGiven;

  public DataContainer(Context context) {
    super(context);
  }

  public DataContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DataContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    applyState();
  }

  public LoadState getDataState() {
    return dataState;
  }

  public void setDataState(LoadState dataState) {
    this.dataState = dataState;
    stateGiven = true;
    applyState();
  }

  private void applyState() {
    View content = stateChild(0);
    View error = stateChild(1);
    View empty = stateChild(2);
    View shown;
    if (!stateGiven || LoadState.READY.equals(dataState)) {
      shown = content;
    } else if (LoadState.LOADING.equals(dataState)) {
      shown = progressView();
    } else if (LoadState.ERROR.equals(dataState)) {
      shown = error;
    } else if (LoadState.EMPTY.equals(dataState)) {
      shown = empty != null ? empty : content;
    } else {
      shown = null;
    }
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      child.setVisibility(child == shown ? VISIBLE : GONE);
    }
  }

  /**
   * The n-th child that the layout put here, the spinner left out.
   */
  private View stateChild(int index) {
    int found = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child == progressView) {
        continue;
      }
      if (found++ == index) {
        return child;
      }
    }
    return null;
  }

  private View progressView() {
    if (progressView == null) {
      progressView = new ProgressBar(getContext());
      addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
    return progressView;
  }
}
