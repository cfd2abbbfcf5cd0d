/*
 * Base screen shared by the day, route and score efficiency fragments. onViewCreated finds the
 * views, wires the toolbar, and binds the view model that the subclass returns from
 * getViewModel(). bindState subscribes to the view model's date label, navigation flags and stats
 * streams, turns each emission into view changes, and keeps the subscriptions with addDisposables.
 * The share menu item triggers captureScreenshot, which draws the week header and the content into
 * one bitmap and passes it to the view model.
 */
package com.ralvadex.dm.lib.efficiency.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.calendar.WeekView;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.preferences.FlaggedValue;
import com.ralvadex.dm.lib.databinding.CalendarToolbarBinding;
import com.ralvadex.dm.lib.stats.viewmodel.MotivationalViewModel;
import com.ralvadex.dm.lib.driving.stats.DrivingStatsViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class EfficiencyBaseFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {
    /**
     * These view fields are set only in onViewCreated, so bindState and the bind callbacks must
     * not run earlier.
     */
    protected View controlsView;
    protected TextView infoText;
    protected View infoView;
    protected TextView subTitleView;
    /**
     * Filled by EfficiencyBaseFragmentInjector and used by the toolbar's back button.
     */
    Navigator navigator;
    protected Toolbar toolbarView;
    protected WeekView weekView;

    private void onNavigationClick(View v) {
        this.analytics.logEvent(StringRes.efficiency_close_event);
        this.navigator.exit();
    }

    protected abstract DrivingStatsViewModel getViewModel();

    /**
     * The navigation streams are subscribed only when the view model enables navigation. Otherwise
     * the week view is hidden and its arrows get no handlers.
     */
    protected void bindState() {
        DrivingStatsViewModel viewModel = getViewModel();
        this.toolbarView.setTitle(viewModel.getTitle());
        if (viewModel.isNavigationEnabled()) {
            addDisposables(viewModel.getDateLabel().subscribe(this::showHeader), viewModel.getPreviousEnabled().subscribe(this::bindLeftControl), viewModel.getNextEnabled().subscribe(this::bindRightControl));
            this.weekView.setOnLeftControlClicked(view -> viewModel.moveToPrevious());
            this.weekView.setOnRightControlClicked(view -> viewModel.moveToNext());
            this.weekView.setVisibility(View.VISIBLE);
        } else {
            this.weekView.setVisibility(View.GONE);
        }
        this.subTitleView.setText(viewModel.getSubtitle());
        this.controlsView.setVisibility(viewModel.isRangeSelection() ? View.VISIBLE : View.GONE);
        // observeOn moves to the main thread before bindInfo touches the views, whatever thread
        // the stats stream emits on.
        addDisposables(viewModel.observeStats().observeOn(AndroidSchedulers.mainThread()).subscribe(this::bindInfo));
    }

    protected void showHeader(String date) {
        this.weekView.setHeaderText(date);
    }

    protected void bindLeftControl(FlaggedValue<Boolean> config) {
        // Both arrow bindings set the shared controls visibility from their flag, so whichever
        // stream emitted last decides it. The value only sets this arrow's enabled state.
        this.weekView.setControlsVisibility(config.flag ? View.VISIBLE : View.GONE);
        this.weekView.setLeftControlEnabled(config.value.booleanValue());
    }

    protected void bindInfo(MotivationalViewModel viewModel) {
        // The info box is shown only when isUrl is true, but the message text is set either way.
        this.infoView.setVisibility(viewModel.isUrl ? View.VISIBLE : View.GONE);
        this.infoText.setText(viewModel.message);
    }

    protected void bindRightControl(FlaggedValue<Boolean> config) {
        this.weekView.setControlsVisibility(config.flag ? View.VISIBLE : View.GONE);
        this.weekView.setRightControlEnabled(config.value.booleanValue());
    }

    // Hides the controls and info box, then draws the week header above the content into one bitmap to share.
    public void captureScreenshot() {
        // This is the efficiency content view, found through the activity; it is drawn below the
        // week header.
        final View toolbarView = getActivity().findViewById(ViewIds.efficiency_content);
        final WeekView week = getActivity().findViewById(ViewIds.week_view);
        final View infoBox = getActivity().findViewById(ViewIds.info_container);
        // The current visibilities are saved so they can be restored once the bitmap is drawn.
        final int controlsVisibility = week.getControlsVisibility();
        final int infoVisibility = infoBox.getVisibility();
        // INVISIBLE hides the arrows but keeps their space, so the week view's size stays the same
        // for the capture.
        week.setControlsVisibility(View.INVISIBLE);
        // Drawing waits for the next global layout, which follows the info box being hidden below,
        // so the content is captured without it.
        infoBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the capture run once rather than on every
                // later layout.
                infoBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Bitmap weekBitmap = Bitmap.createBitmap(week.getWidth(), week.getHeight(), Bitmap.Config.ARGB_8888);
                week.draw(new Canvas(weekBitmap));
                Bitmap infoBitmap = Bitmap.createBitmap(toolbarView.getWidth(), toolbarView.getHeight(), Bitmap.Config.ARGB_8888);
                toolbarView.draw(new Canvas(infoBitmap));
                // The merged bitmap takes the week view's width and stacks the two heights. For
                // example, a 1080x200 header over 1080x1500 content gives 1080x1700, and any
                // content wider than the header is cropped.
                Bitmap mergedBitmap = Bitmap.createBitmap(weekBitmap.getWidth(), weekBitmap.getHeight() + infoBitmap.getHeight(), weekBitmap.getConfig());
                Canvas canvas = new Canvas(mergedBitmap);
                canvas.drawBitmap(weekBitmap, new Matrix(), null);
                canvas.drawBitmap(infoBitmap, 0.0f, (float) weekBitmap.getHeight(), null);
                // Visibilities are restored before the share call, so the screen returns to its
                // earlier state.
                week.setControlsVisibility(controlsVisibility);
                infoBox.setVisibility(infoVisibility);
                EfficiencyBaseFragment.this.getViewModel().shareChart(week.getHeader(), mergedBitmap);
            }
        });
        // The listener is added before these calls so the layout they trigger is sure to reach it.
        infoBox.setVisibility(View.GONE);
        infoBox.requestLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_driving_efficiency, container, false);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != ViewIds.action_share) {
            return false;
        }
        captureScreenshot();
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.weekView = (WeekView) view.findViewById(ViewIds.week_view);
        this.controlsView = view.findViewById(ViewIds.controls_container);
        this.subTitleView = (TextView) view.findViewById(ViewIds.subtitle_text);
        this.infoView = view.findViewById(ViewIds.info_container);
        this.infoText = (TextView) view.findViewById(ViewIds.info_text);
        this.toolbarView = (Toolbar) view.findViewById(ViewIds.toolbar);
        this.toolbarView.setTitle(StringRes.driving_efficiency_title);
        this.toolbarView.setNavigationIcon(DrawableRes.ic_back);
        this.toolbarView.setNavigationOnClickListener(clicked -> onNavigationClick(clicked));
        this.toolbarView.inflateMenu(DealerPopupTitles.efficiency_share);
        this.toolbarView.setOnMenuItemClickListener(this);
        // Relies on getViewModel(), so the subclass's view model must already be injected; the
        // factories do this when they create the fragment.
        CalendarToolbarBinding.bind(view).setViewModel(getViewModel());
        getHostActivity().observe(getViewModel());
        this.analytics.logEvent(StringRes.efficiency_open_event);
        // bindState runs last because it needs every view field found above.
        bindState();
    }
}
