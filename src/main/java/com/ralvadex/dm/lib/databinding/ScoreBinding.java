/*
 * Exposes the ScoreView of a score layout and the DrivingStatsViewModel it is bound to. This class
 * only assigns the view in its constructor; setViewModel is left for subclasses.
 */
package com.ralvadex.dm.lib.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvadex.dm.lib.features.statistic.ui.ScoreView;
import com.ralvadex.dm.lib.driving.stats.DrivingStatsViewModel;

public abstract class ScoreBinding extends ViewDataBinding {
  public final ScoreView scoreView;

  protected DrivingStatsViewModel mViewModel;

  protected ScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScoreView scoreView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scoreView = scoreView;
  }

  public abstract void setViewModel(DrivingStatsViewModel viewModel);
}
