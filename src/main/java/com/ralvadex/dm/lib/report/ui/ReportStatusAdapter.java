/*
 * Renders a report status card: an icon that loops as an animation while the report is processing,
 * a title, a severity text, either an indicator list or a placeholder, and a retry button.
 * onBindViewHolder drives the card through the private helpers, which read the report's state and
 * severity and ask ReportFormatter for resources and error indicators. showAlways keeps the
 * severity text visible even for UNKNOWN severity, and onRetry, when given, runs on each retry
 * tap.
 */
package com.ralvadex.dm.lib.report.ui;

import android.content.Context;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.melvitec.sdk.model.Report;
import com.melvitec.sdk.model.ReportState;
import com.melvitec.sdk.model.Severity;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.functional.Action;
import com.ralvadex.dm.lib.extensions.ReportFormatter;
import com.ralvadex.dm.lib.commons.widget.vhc.IndicatorInfo;

import java.util.List;

public class ReportStatusAdapter extends BaseRecyclerAdapter<Report, ReportStatusViewHolder> {
    private final Action onRetry;
    private final boolean showAlways;

    public ReportStatusAdapter(Context context, Action onRetry, boolean showAlways) {
        super(Report.class, context);
        this.onRetry = onRetry;
        this.showAlways = showAlways;
    }

    private int getIconRes(Report data) {
        return ReportFormatter.getReportIconRes(data, ColorIds.report_default);
    }

    private String getStatusText(Report data) {
        // Processing is checked before severity, so a processing report shows the processing text
        // whatever its severity.
        if (data.getState() == ReportState.PROCESSING) {
            return getContext().getString(StringRes.report_status_processing);
        }
        switch (data.getSeverity()) {
            case UNKNOWN:
                return getContext().getString(StringRes.report_status_unknown);
            case OK:
                return getContext().getString(StringRes.report_status_ok);
            case ERROR:
                return getContext().getString(StringRes.report_status_error);
            // Any severity without its own case yields an empty string, leaving the subtitle blank
            // when it is visible.
            default:
                return "";
        }
    }

    private int getTitleRes(Report data) {
        return ReportFormatter.getReportTitleRes(data, StringRes.report_title_default);
    }

    private boolean shouldShowRetry(Report data) {
        // The retry button needs both: a report that is ready and that has issues.
        return ReportFormatter.isReportReady(data) && ReportFormatter.hasReportIssues(data);
    }

    private boolean shouldShowSeverity(Report data) {
        // With showAlways false only UNKNOWN hides the subtitle; for example showAlways false and
        // severity OK shows it.
        return showAlways || data.getSeverity() != Severity.UNKNOWN;
    }

    // True when the placeholder is shown instead of the indicator list.
    private boolean shouldShowIndicators(Report data) {
        return data.getState() == ReportState.PROCESSING || ReportFormatter.getErrorIndicators(data).isEmpty();
    }

    private void onRetryClicked(View v) {
        onRetry.run();
    }

    @Override
    public ReportStatusViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ReportStatusViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(Report data, ReportStatusViewHolder holder) {
        int iconRes = getIconRes(data);
        // The animated branch runs only for processing reports on API 23 or later, where
        // Animatable2 callbacks exist; the cast requires the processing icon to be an
        // AnimatedVectorDrawable, or the bind throws ClassCastException.
        if (data.getState() == ReportState.PROCESSING && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AnimatedVectorDrawable animated = (AnimatedVectorDrawable) getContext().getDrawable(iconRes);
            holder.icon.setImageDrawable(animated);
            // Restarting on each end makes the animation loop for as long as the drawable runs.
            animated.registerAnimationCallback(new Animatable2.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    animated.start();
                }
            });
            animated.start();
        } else {
            holder.icon.setImageDrawable(getContext().getDrawable(iconRes));
        }
        holder.title.setText(getTitleRes(data));
        holder.subtitle.setText(getStatusText(data));
        holder.subtitle.setVisibility(shouldShowSeverity(data) ? View.VISIBLE : View.GONE);

        List<IndicatorInfo> indicatorInfo = ReportFormatter.getErrorIndicators(data);

        boolean showIndicators = shouldShowIndicators(data);
        holder.placeholder.setVisibility(showIndicators ? View.VISIBLE : View.GONE);
        holder.statusIndicators.setVisibility(showIndicators ? View.GONE : View.VISIBLE);
        holder.statusIndicators.setIndicators(indicatorInfo);

        // With no retry action the click listener stays unset, but the button's visibility still
        // follows shouldShowRetry.
        if (onRetry != null) {
            holder.actionButton.setOnClickListener(this::onRetryClicked);
        }
        holder.actionButton.setVisibility(shouldShowRetry(data) ? View.VISIBLE : View.GONE);
    }
}
