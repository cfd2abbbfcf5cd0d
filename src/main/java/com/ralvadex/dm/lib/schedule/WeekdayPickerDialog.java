/*
 * Shows a multi-choice dialog for picking the weekdays of a LocalScheduleItem and writes the
 * choice back into that same item. Days are listed in the order returned by
 * WeekdayUtils.weekdaysForLocale. That one list converts both ways between dialog positions and
 * DayOfWeek values, so dayNames, selectedDayIndices and applySelection must all index it alike.
 * show builds the dialog, and pressing OK runs onPositiveClicked, which rewrites the item's day
 * flags and hands the item to the callback.
 */
package com.ralvadex.dm.lib.schedule;

import android.content.Context;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.extensions.WeekdayUtils;
import com.ralvadex.dm.lib.data.schedule.LocalScheduleItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.TextStyle;

public class WeekdayPickerDialog {

    public interface SelectionCallback {
        boolean onApply(LocalScheduleItem scheduleItem);
    }

    private com.afollestad.materialdialogs.MaterialDialog dialog;
    private SelectionCallback callback;
    /**
     * Display order of the days; dialog item i stands for weekdays.get(i).
     */
    private final List<DayOfWeek> weekdays;
    /**
     * The caller's item, which is edited in place when the selection is applied.
     */
    private LocalScheduleItem selection;
    private Context context;

    public WeekdayPickerDialog(Context context, LocalScheduleItem scheduleItem, SelectionCallback callback) {
        this.context = context;
        this.selection = scheduleItem;
        this.callback = callback;
        weekdays = WeekdayUtils.weekdaysForLocale(Locale.getDefault());
    }

    /**
     * Maps each set day flag to its position in weekdays, giving the dialog's initially checked
     * items.
     */
    private Integer[] selectedDayIndices() {
        List<Integer> selectedDays = new ArrayList<>();
        if (selection.isMonday()) selectedDays.add(weekdays.indexOf(DayOfWeek.MONDAY));
        if (selection.isTuesday()) selectedDays.add(weekdays.indexOf(DayOfWeek.TUESDAY));
        if (selection.isWednesday()) selectedDays.add(weekdays.indexOf(DayOfWeek.WEDNESDAY));
        if (selection.isThursday()) selectedDays.add(weekdays.indexOf(DayOfWeek.THURSDAY));
        if (selection.isFriday()) selectedDays.add(weekdays.indexOf(DayOfWeek.FRIDAY));
        if (selection.isSaturday()) selectedDays.add(weekdays.indexOf(DayOfWeek.SATURDAY));
        if (selection.isSunday()) selectedDays.add(weekdays.indexOf(DayOfWeek.SUNDAY));
        return selectedDays.toArray(new Integer[selectedDays.size()]);
    }

    private String[] dayNames() {
        String[] dayNames = new String[weekdays.size()];
        for (int dow = 0;dow < dayNames.length;dow++) {
            // Full names in the default locale, kept in weekdays order so positions match the
            // indices used elsewhere.
            dayNames[dow] = weekdays.get(dow).getDisplayName(TextStyle.FULL, Locale.getDefault());
        }
        return dayNames;
    }

    private void onPositiveClicked(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction dialogAction) {
        Integer[] indices = dialog.getSelectedIndices();
        applySelection(indices);
    }

    /**
     * Clears all day flags first so unchecked days end up false, then sets one flag per checked
     * position and returns the callback's result.
     */
    private boolean applySelection(Integer[] indices) {
        selection.clearDays();
        for (Integer i : indices) {
            switch (weekdays.get(i)) {
                case MONDAY:    selection.setMonday(true); break;
                case TUESDAY:   selection.setTuesday(true); break;
                case WEDNESDAY: selection.setWednesday(true); break;
                case THURSDAY:  selection.setThursday(true); break;
                case FRIDAY:    selection.setFriday(true); break;
                case SATURDAY:  selection.setSaturday(true); break;
                case SUNDAY:    selection.setSunday(true); break;
            }
        }
        return callback.onApply(selection);
    }

    protected String buildTitle() {
        // The title depends on whether the item repeats; the method is protected, so subclasses
        // can change it.
        int titleId = selection.isRepeating() ? StringRes.repeatDaysTitle : StringRes.selectDaysTitle;
        return context.getString(titleId);
    }

    public void show() {
        Integer [] dayIndices = selectedDayIndices();
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(context);

        dialog = builder
                .backgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.dialogBackground))
                .title(buildTitle())
                .items(dayNames())
                .itemsColor(context.getResources().getColor(ColorIds.dialogItemText))
                .alwaysCallMultiChoiceCallback()
                .itemsCallbackMultiChoice(
                        dayIndices,
                        (dialog_, which, text) -> {
                            // alwaysCallMultiChoiceCallback makes this run on every toggle, so OK
                            // is enabled only while at least one day is checked; returning true
                            // lets the change stand.
                            boolean enabled = which.length > 0;
                            dialog_.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setEnabled(enabled);
                            return true;
                        }
                )
                .negativeText(StringRes.dialogCancel)
                .positiveText(StringRes.dialogOk)
                .onPositive((dialog_, which) -> {
                    onPositiveClicked(dialog_, which);
                })
                .show();

        // Gives OK its starting state from the preselected days, matching the rule the toggle
        // callback keeps afterwards.
        dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).setEnabled(dayIndices.length > 0);
    }
}
