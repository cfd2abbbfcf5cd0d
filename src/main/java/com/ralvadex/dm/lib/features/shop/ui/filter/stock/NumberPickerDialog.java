/*
 * Puts two NumberPicker widgets in a MaterialDialog so the user can choose a lower and an upper
 * value, which go to a listener when the positive button is pressed. The view is inflated once in
 * the constructor. Callers chain setRange, setValues and setListener, then call buildDialog, which
 * returns a builder that still has to be shown.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class NumberPickerDialog {

    private final Context context;
    private final View dialogView;
    private final NumberPicker firstPicker;
    private final NumberPicker secondPicker;
    private ValuesListener listener;

    public NumberPickerDialog(Context context) {
        this.context = context;
        // Inflated without a parent because the dialog attaches the view itself through
        // customView.
        dialogView = LayoutInflater.from(context).inflate(LayoutIds.numberPickerDialog, null, false);
        firstPicker = dialogView.findViewById(ViewIds.firstPicker);
        secondPicker = dialogView.findViewById(ViewIds.secondPicker);
        // With wrapping off, scrolling past the maximum stops there instead of jumping back to the
        // minimum.
        firstPicker.setWrapSelectorWheel(false);
        secondPicker.setWrapSelectorWheel(false);
    }

    private void onDialogConfirmed(MaterialDialog dialog, DialogAction action) {
        // With no listener set, confirming reports nothing.
        if (listener != null) {
            listener.onValuesSelected(firstPicker.getValue(), secondPicker.getValue());
        }
    }

    public MaterialDialog.Builder buildDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.backgroundColor(ContextCompat.getColor(context, ColorIds.dialogBackground));
        builder.customView(dialogView, false);
        builder.title(StringRes.numberPickerTitle);
        builder.positiveText(StringRes.positiveButtonText);
        builder.onPositive(this::onDialogConfirmed);
        builder.negativeText(StringRes.negativeButtonText);
        // Cancelling only dismisses the dialog, and the listener is not called.
        builder.onNegative((dialog, which) -> dialog.dismiss());
        return builder;
    }

    public NumberPickerDialog setListener(ValuesListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * NumberPicker clamps a value into its current bounds, so call setRange first. For a range of
     * 1..10, setValues(3, 7) keeps 3 and 7.
     */
    public NumberPickerDialog setValues(int lowestValue, int highestValue) {
        firstPicker.setValue(lowestValue);
        secondPicker.setValue(highestValue);
        return this;
    }

    /**
     * Both pickers get the same bounds, and NumberPicker throws IllegalArgumentException for
     * negative ones. The change listeners are attached only here, so the pickers constrain each
     * other only after this call.
     */
    public NumberPickerDialog setRange(int minValue, int maxValue) {
        firstPicker.setMaxValue(maxValue);
        firstPicker.setMinValue(minValue);
        secondPicker.setMaxValue(maxValue);
        secondPicker.setMinValue(minValue);
        firstPicker.setOnValueChangedListener(this::onFirstValueChanged);
        secondPicker.setOnValueChangedListener(this::onSecondValueChanged);
        return this;
    }

    // The second picker cannot go below the first picker's value.
    private void onFirstValueChanged(NumberPicker numberPicker, int oldValue, int newValue) {
        // Example: with a range of 0..10, moving the first picker to 4 makes 4 the second picker's
        // lowest value. Moving it back to 2 lowers that minimum to 2 again.
        secondPicker.setMinValue(newValue);
    }

    // The first picker cannot go above the second picker's value.
    private void onSecondValueChanged(NumberPicker numberPicker, int oldValue, int newValue) {
        firstPicker.setMaxValue(newValue);
    }

    public interface ValuesListener {

        void onValuesSelected(int minFirstValue, int maxSecondValue);
    }
}
