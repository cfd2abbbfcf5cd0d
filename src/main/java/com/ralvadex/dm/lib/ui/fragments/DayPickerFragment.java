/*
 * Base screen for picking a day or a date range on a vertical calendar, backed by a
 * RangePickerViewModel that subclasses supply. User taps flow into the view model through
 * onRangeChanged. The view model's range, changed-flag and start-set streams flow back to redraw
 * the selection, show the footer and restyle the reset item. A tap on the footer sends the
 * picker's current selection to the view model and then confirms it. The view model is created in
 * onViewCreated, so the handlers here need the view to exist.
 */
package com.ralvadex.dm.lib.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.calendar.vertical.VerticalDayPickerView;
import com.ralvadex.dm.lib.history.detail.HistoryItemUtils;
import com.ralvadex.dm.lib.rx.callbacks.RangePickerViewModel;
import com.ralvadex.dm.lib.core.dates.DateRange;

import org.threeten.bp.LocalDate;

import timber.log.Timber;

public abstract class DayPickerFragment extends BaseFragment {
    /**
     * Created by createPresenter in onViewCreated, and registered so that BaseFragment clears its
     * disposables on destroy.
     */
    protected RangePickerViewModel presenter;
    private MenuItem doneItem;

    private VerticalDayPickerView dayPicker;
    private View pickerContainer;

    protected int getTitleResId() {
        return StringRes.day_picker_title;
    }

    private void onBackClick(View v) {
        presenter.dismiss();
    }

    private boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == ViewIds.action_reset) {
            presenter.resetRange();
            return true;
        }

        return false;
    }

    private void onConfirmClick(View v) {
        confirmSelection();
    }

    private void onRangeChanged(DateRange dateRange) {
        presenter.setRange(dateRange);
    }

    protected void updateDoneItem(boolean wasModified) {
        // The item is enabled only when wasModified is false. onSelectionChanged passes true for
        // an empty selection, so reset stays disabled while nothing is selected.
        doneItem.setTitle(HistoryItemUtils.styleTitle(getActivity(), doneItem.getTitle().toString(), !wasModified));
        doneItem.setEnabled(!wasModified);
    }

    protected void onSelectionChanged(DateRange dateRange) {
        // The picker shows the range that the view model holds: its listener, which reports the
        // user's taps to the view model, is off meanwhile (else the range would come back again).
        dayPicker.setOnDateRangeChangedListener(null);
        // An empty range, or one with no start, clears the picker. A start with an end selects the
        // span, and a start alone selects that single day.
        if (dateRange.isEmpty()) {
            dayPicker.clearSelection();
            updateDoneItem(true);
        } else {
            LocalDate start = dateRange.start;
            LocalDate end = dateRange.end;

            if (start != null && end != null) {
                dayPicker.setSelectedRange(start, end);
                updateDoneItem(false);
            } else if (start != null) {
                dayPicker.setSelectedDay(start);
                updateDoneItem(false);
            } else {
                dayPicker.clearSelection();
                updateDoneItem(true);
            }
        }
        dayPicker.setOnDateRangeChangedListener(this::onRangeChanged);
    }

    protected void setFooterVisible(boolean modified) {
        // The footer, which confirms on tap, is shown only while the view model reports a change.
        pickerContainer.setVisibility(modified ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_day_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = view.findViewById(ViewIds.toolbar);
        toolbar.inflateMenu(DealerPopupTitles.menu_day_picker);
        doneItem = toolbar.getMenu().findItem(ViewIds.action_reset);

        pickerContainer = view.findViewById(ViewIds.footer);
        dayPicker = view.findViewById(ViewIds.day_picker);

        // Must run before the picker setup below, which reads the mode, bounds and direction from
        // the view model.
        registerPresenter(presenter = createPresenter());

        toolbar.setTitle(getTitleResId());
        toolbar.setNavigationIcon(DrawableRes.ic_close);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);

        pickerContainer.setOnClickListener(this::onConfirmClick);

        dayPicker.setSelectionMode(presenter.getPickerMode());
        dayPicker.setDateBounds(presenter.getMaxDate(), presenter.getMinDate());
        dayPicker.setOnDateRangeChangedListener(this::onRangeChanged);

        // For end-to-start ranges, the calendar opens scrolled to the month of the view model's
        // min date, if it has one.
        if (presenter.getDirection() == RangePickerViewModel.RangeDirection.FROM_END_TO_START) {
            LocalDate maxDate = presenter.getMinDate();
            if (maxDate != null) {
                dayPicker.scrollToDay(maxDate.getYear(), maxDate.getMonthValue());
            }
        }

        // The three subscriptions are disposed by BaseFragment in onDestroy; errors in any stream
        // are only logged.
        addDisposables(
                presenter.rangeStream().subscribe(this::onSelectionChanged, Timber::e),
                presenter.changedStream().subscribe(this::setFooterVisible, Timber::e),
                presenter.startSetStream().subscribe(this::updateDoneItem, Timber::e)
        );
    }

    protected void confirmSelection() {
        // Reads the calendar widget's own range type rather than the view model's DateRange, and
        // passes its two ends on before confirming.
        com.ralvadex.dm.lib.commons.ui.calendar.vertical.DateRange range = dayPicker.getSelectedDays();
        presenter.emitRange(range.getStart(), range.getEnd());
        presenter.confirmRange();
    }

    protected abstract RangePickerViewModel createPresenter();
}
