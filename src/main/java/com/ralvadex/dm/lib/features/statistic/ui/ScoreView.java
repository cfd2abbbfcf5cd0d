package com.ralvadex.dm.lib.features.statistic.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melvitec.sdk.model.ScoreChartValue;
import com.melvitec.sdk.model.ScoreLevel;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.functional.ValueConsumer;

import org.threeten.bp.Instant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The driving score chart: one bar a day, as high as the day's score (0 to 100), coloured by the
 * day's level. A tap on a bar that has a score reports that day's value to the touch listener.
 */
public class ScoreView extends View {

    private static final float MAX_SCORE = 100f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private List<ScoreChartValue> scores = Collections.emptyList();
    private Instant date;
    private ValueConsumer<ScoreChartValue> onDayScoreTouch;

    public ScoreView(Context context) {
        this(context, null);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The days to show (in order) and the first day of the range; null scores show an empty chart.
     */
    public void setData(Instant date, List<ScoreChartValue> scores) {
        this.date = date;
        this.scores = scores == null ? Collections.emptyList() : new ArrayList<>(scores);
        invalidate();
    }

    public Instant getDate() {
        return date;
    }

    public List<ScoreChartValue> getScores() {
        return scores;
    }

    /** Null removes the listener. */
    public void setOnDayScoreTouch(ValueConsumer<ScoreChartValue> listener) {
        this.onDayScoreTouch = listener;
    }

    private float slotWidth() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        return scores.isEmpty() ? 0f : (float) width / scores.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scores.isEmpty()) {
            return;
        }
        float slot = slotWidth();
        float barWidth = slot / 2f;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        for (int i = 0; i < scores.size(); i++) {
            ScoreChartValue value = scores.get(i);
            if (value == null || value.getScore() == null) {
                continue;
            }
            float score = Math.max(0f, Math.min(MAX_SCORE, value.getScore().floatValue()));
            float left = getPaddingLeft() + slot * i + (slot - barWidth) / 2f;
            bar.set(left, bottom - height * score / MAX_SCORE, left + barWidth, bottom);
            barPaint.setColor(ContextCompat.getColor(getContext(), colorOf(value.getLevel())));
            canvas.drawRoundRect(bar, barWidth / 4f, barWidth / 4f, barPaint);
        }
    }

    private static int colorOf(ScoreLevel level) {
        if (level == ScoreLevel.HIGH) {
            return ColorIds.driving_rank_5_6;
        }
        if (level == ScoreLevel.LOW) {
            return ColorIds.driving_rank_1_2;
        }
        return ColorIds.driving_rank_unknown;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onDayScoreTouch == null || scores.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = (int) ((event.getX() - getPaddingLeft()) / slotWidth());
            if (index >= 0 && index < scores.size()) {
                ScoreChartValue value = scores.get(index);
                if (value != null && value.getScore() != null) {
                    onDayScoreTouch.accept(value);
                }
            }
        }
        return true;
    }
}
