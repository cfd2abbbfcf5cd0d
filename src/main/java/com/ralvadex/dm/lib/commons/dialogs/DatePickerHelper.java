/*
 * Shows an AlertDialog holding a DatePicker as soon as the helper is constructed, and reports the
 * confirmed date as a LocalDate. The constructor turns a null initial date into today and calls
 * showDialog. showDialog inflates the layout, wires both buttons, stores the picker in the shared
 * datePicker field, initialises it, applies the optional limits, swaps the divider drawables and
 * shows the dialog. The positive button reads the date back from that same field. The negative
 * button only dismisses, and the listener is not called.
 */
package com.ralvadex.dm.lib.commons.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.TextStyleIds;
import com.ralvadex.dm.lib.ViewIds;

import java.lang.reflect.Field;

import timber.log.Timber;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

/**
 * Show a dialogo with a date picker component
 */
public class DatePickerHelper {

    /**
     * Set by showDialog and read by the positive-button handler, so one helper serves one dialog.
     */
    private DatePicker datePicker;

    public interface OnDateSelectedListener {
        void onDateSelected(LocalDate localDate);
    }

    /**
     * The listener is invoked only from the positive button and without a null check there, so it
     * must be non-null whenever the user can confirm.
     */
    public DatePickerHelper(Context context, LocalDate initial, LocalDate minDate, LocalDate maxDate, OnDateSelectedListener onDateSelected) {
        showDialog(context,
                initial != null ? initial : LocalDate.now(),
                minDate,
                maxDate,
                onDateSelected
        );
    }

    /**
     * Create a {@link AlertDialog} with a {@link DatePicker} and fills it with an initial date
     * if any is specified
     */
    private void showDialog(final Context context,
                           LocalDate initial,
                           LocalDate minDate,
                           LocalDate maxDate,
                           final OnDateSelectedListener onDateSelectedListener) {

        View dialogLayout = LayoutInflater.from(context)
                .inflate(LayoutIds.dialogDatePicker, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, TextStyleIds.dialogTheme);
        builder.setView(dialogLayout);
        builder.setPositiveButton(
                StringRes.positiveButtonText,
                (dialogInterface, i) -> onPositiveClicked(onDateSelectedListener, dialogInterface, i)
        );
        // Pressing negative never reaches the listener.
        builder.setNegativeButton(
                StringRes.negativeButtonText,
                (dialogInterface, i) -> dialogInterface.dismiss()
        );

        // The dialog is created here but shown only at the end, after the picker is configured.
        Dialog dialog = builder.create();

        datePicker = dialogLayout != null ? dialogLayout.findViewById(ViewIds.datePicker) : null;

        // Without a picker in the layout, the method returns before show(), so no dialog appears
        // and the listener is never called.
        if (datePicker == null) {
            return;
        }

        // DatePicker months are 0-based, while LocalDate months run from 1 to 12, so March
        // (getValue() 3) is passed as 2. The change listener is empty because the date is read
        // only when the positive button is clicked.
        datePicker.init(
                initial.getYear(),
                initial.getMonth().getValue() - 1,
                initial.getDayOfMonth(),
                (view, year, monthOfYear, dayOfMonth) -> {
                });
        applyDateLimits(minDate, maxDate);

        tintSelectionDivider(context);

        dialog.show();
    }

    private void onPositiveClicked(OnDateSelectedListener datePickerEvent, DialogInterface dialogInterface, int i) {
        // capture selected date
        if (datePicker != null) {
            // The reverse conversion: a picker month of 2 becomes LocalDate month 3.
            datePickerEvent.onDateSelected(LocalDate.of(
                    datePicker.getYear(),
                    datePicker.getMonth() + 1,
                    datePicker.getDayOfMonth()
            ));
        }
    }

    /**
     * Changes the separator between the date components
     */
    private void tintSelectionDivider(Context context) {
        // Relies on the picker's first child being a LinearLayout whose first child is a
        // LinearLayout holding the column views. The instanceof check skips any child that is not
        // a NumberPicker.
        LinearLayout root = (LinearLayout) datePicker.getChildAt(0);
        LinearLayout container = (LinearLayout) root.getChildAt(0);
        for (int j = 0; j < container.getChildCount(); j++) {
            if (container.getChildAt(j) instanceof NumberPicker) {
                NumberPicker picker = (NumberPicker) container.getChildAt(j);
                // The divider drawable is a private field of NumberPicker, so it is found by name
                // through reflection and made accessible before it is replaced.
                Field[] pickerFields = NumberPicker.class.getDeclaredFields();
                for (Field pf : pickerFields) {
                    if (pf.getName().equals("mSelectionDivider")) {
                        pf.setAccessible(true);
                        try {
                            // A missing resource or refused access is only logged, and the loop
                            // goes on with the remaining pickers.
                            pf.set(picker, context.getDrawable(DrawableRes.datePickerDivider));
                        } catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e) {
                            Timber.e(e);
                        }
                        // Stops at the first matching field, and the outer loop moves on to the
                        // next column.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Each limit is optional. A date becomes epoch milliseconds at the start of that day in the
     * device's default zone, so each bound sits at local midnight of its date.
     */
    private void applyDateLimits(LocalDate minDate, LocalDate maxDate) {
        if (datePicker == null) {
            return;
        }
        if (maxDate != null) {
            datePicker.setMaxDate(maxDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        }
        if (minDate != null) {
            datePicker.setMinDate(minDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        }
    }

}
