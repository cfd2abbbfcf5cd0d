/*
 * Maps an integer setting range onto a seek bar's 0..max progress scale, where each progress unit
 * is one step and the scale can run backwards. XML attributes set the minimum, maximum, step and
 * direction, and updateMax then sizes the bar. The bar listens to itself and forwards progress and
 * stop-tracking events to two optional listeners, converting progress to setting values through
 * progressToValue. Range and step changes must go through setRange or setStep so the progress
 * maximum is recomputed.
 */
package com.ralvadex.dm.lib.features.settings.ui.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.ralvadex.dm.lib.StyleableIds;

public class SettingSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {
    private int minValue = 0;
    private int maxValue = 100;
    /**
     * Number of whole steps in the range. updateMax keeps it equal to the bar's max, and setValue
     * needs it for the reversed direction.
     */
    private int maxProgress;
    private int step = 1;
    private boolean reversed;

    private SeekBarStopTrackingListener stopTrackingListener;
    private SeekBarProgressListener progressChangedListener;

    public SettingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs, 0);
    }

    /**
     * Without attributes the defaults stay (0 to 100, step 1, not reversed), but the max is never
     * set and no listener is attached, so no events are forwarded.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableIds.SettingSeekBar, defStyleAttr, 0);

        minValue = a.getInteger(StyleableIds.SettingSeekBar_minValue, 0);
        maxValue = a.getInteger(StyleableIds.SettingSeekBar_maxValue, 100);
        reversed = a.getBoolean(StyleableIds.SettingSeekBar_reversed, false);
        // A step of zero or less from XML throws here, before updateMax could divide by it.
        setStepIfValid(a.getInteger(StyleableIds.SettingSeekBar_step, 1));

        a.recycle();

        updateMax();

        setOnSeekBarChangeListener(this);
    }

    private void notifyProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progressChangedListener != null) {
            progressChangedListener.onProgressChanged(seekBar, progressToValue(progress), fromUser);
        }
    }

    private void updateMax() {
        // Integer division drops a partial last step: min 0, max 25 and step 10 give 2, so the
        // highest reachable unreversed value is 20.
        maxProgress = (maxValue - minValue) / step;
        setMax(maxProgress);
    }

    private void notifyStopTracking(SeekBar seekBar) {
        if (stopTrackingListener != null) {
            stopTrackingListener.onStopTracking(seekBar, getValue());
        }
    }

    private void setStepIfValid(int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step can not be a negative number or equal to 0");
        }

        this.step = step;
    }

    /***
     * Parse a progress to setting value steps.
     */
    public int progressToValue(int progress) {
        if (reversed) {
            // Equals maxValue - progress * step, so progress 0 maps to the maximum. With min 0,
            // max 100 and step 10, progress 3 gives 70 instead of 30.
            return minValue + maxValue - (progress * step + minValue);
        } else {
            return progress * step + minValue;
        }
    }

    /**
     * Takes the maximum first, then the minimum. An unchanged pair returns early without
     * recomputing the max.
     */
    public void setRange(int maxValue, int minValue) {
        if (this.maxValue == maxValue && this.minValue == minValue) {
            return;
        }

        this.maxValue = maxValue;
        this.minValue = minValue;

        updateMax();
    }

    public int getValue() {
        return progressToValue(getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        notifyProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Empty method
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        notifyStopTracking(seekBar);
    }

    public void setChangedListener(SeekBarStopTrackingListener listener) {
        stopTrackingListener = listener;
    }

    public void setProgressChangedListener(SeekBarProgressListener listener) {
        progressChangedListener = listener;
    }

    public void setStep(int step) {
        setStepIfValid(step);
        updateMax();
    }

    /***
     * Transform a setting value into steps position on seek bar.
     */
    public void setValue(int value) {
        // The offset from the minimum is truncated to whole steps, so with min 0 and step 10 a
        // value of 27 lands on progress 2. When reversed, that step count is subtracted from
        // maxProgress.
        if (reversed) {
            setProgress(maxProgress - (value - minValue) / step);
        } else {
            setProgress((value - minValue) / step);
        }
    }
}
