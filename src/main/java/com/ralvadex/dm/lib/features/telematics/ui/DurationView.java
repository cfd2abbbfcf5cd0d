/*
 * Compound view that shows a start time and a duration as two text lines. The layout is inflated
 * into this frame when the view is built from XML, and setDuration turns its inputs into a title
 * and subtitle through HistoryItemUtils, which decides the actual wording.
 */
package com.ralvadex.dm.lib.features.telematics.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.history.detail.HistoryItemUtils;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;

public class DurationView extends FrameLayout {

    private TextView primaryText;
    private TextView secondaryText;

    public DurationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflating with this as root attaches the layout to the frame, so the returned view is the
     * frame itself and the text fields are found beneath it; setDuration depends on both fields
     * being set here.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View enclosingView = inflater.inflate(LayoutIds.view_duration, this);
        enclosingView.findViewById(ViewIds.duration_separator);
        primaryText = enclosingView.findViewById(ViewIds.duration_primary_text);
        secondaryText = enclosingView.findViewById(ViewIds.duration_secondary_text);
    }

    public void setDuration(LocalDateTime startDate, Duration duration, DateTextFormatter textFormatter) {
        HistoryItemUtils.TitleInfo titleInfo =
                HistoryItemUtils.buildRangeInfoFromDuration(getContext(), startDate, duration, textFormatter);
        primaryText.setText(titleInfo.getTitle());
        secondaryText.setText(titleInfo.getSubtitle());
    }

    /**
     * The history rows fill the view under this name.
     */
    public void bind(LocalDateTime startDate, Duration duration, DateTextFormatter textFormatter) {
        setDuration(startDate, duration, textFormatter);
    }
}
