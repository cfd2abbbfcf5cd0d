/*
 * Weekly score screen, backed by WeeklyEfficiencyViewModel, that adds touch handling on the score
 * chart to the base bindings.
 */
package com.ralvadex.dm.lib.efficiency.fragments;

import com.melvitec.sdk.model.ScoreChartValue;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.features.statistic.ui.ScoreView;
import com.ralvadex.dm.lib.driving.stats.DrivingStatsViewModel;
import com.ralvadex.dm.lib.driving.stats.WeeklyEfficiencyViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ScoreFragment extends EfficiencyBaseFragment {
    WeeklyEfficiencyViewModel viewModel;

    @Override
    protected Integer getMenuResId() {
        return Integer.valueOf(StringRes.driving_efficiency_score_title);
    }

    @Override
    protected DrivingStatsViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected void bindState() {
        // The base bindings run first, so controlsView is already set when the score view is
        // looked up inside it.
        super.bindState();
        final ScoreView scoreView = this.controlsView.findViewById(ViewIds.score_view);
        // Emits the touched day of the score view until the subscription is disposed.
        addDisposables(io.reactivex.Observable.<ScoreChartValue>create(emitter -> {
            scoreView.setOnDayScoreTouch(emitter::onNext);
            // Disposing the subscription clears the touch listener, so the view stops holding the
            // emitter once the fragment's disposables are released.
            emitter.setCancellable(() -> scoreView.setOnDayScoreTouch(null));
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(viewModel::accept));
    }
}
