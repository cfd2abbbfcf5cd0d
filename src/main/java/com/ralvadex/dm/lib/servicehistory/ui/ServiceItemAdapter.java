/*
 * Binds service history attribute rows: an icon chosen by row type, the price or label as title,
 * and the description as a subtitle held to two lines with a tap-to-expand control. Whether that
 * control appears is decided after layout by measuring the description's width against the
 * subtitle's width.
 */
package com.ralvadex.dm.lib.servicehistory.ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.app.view.OnItemClickListener;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;

public class ServiceItemAdapter extends BaseRecyclerAdapter<ServiceHistoryRowItem, ServiceItemViewHolder> {

    private final CurrencyFormatter formatter;

    public ServiceItemAdapter(Context context, CurrencyFormatter formatter, OnItemClickListener<ServiceHistoryRowItem> itemClickListener) {
        super(ServiceHistoryRowItem.class, context, itemClickListener);
        this.formatter = formatter;
    }

    @Override
    public ServiceItemViewHolder createViewHolder(ViewGroup parent) {
        return new ServiceItemViewHolder(parent);
    }

    @Override
    public void bindViewHolder(ServiceHistoryRowItem item, ServiceItemViewHolder holder) {
        String value = item.getValue();
        // Hidden up front so a recycled holder does not show the control left from a previous item
        // before the layout check runs.
        holder.divider.setVisibility(View.GONE);

        // Once laid out, show the expand control only when the text needs more than two lines
        holder.subtitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits for a pass where the subtitle has a width, which also keeps the division
                // below from using zero, then unregisters so the check runs once per bind.
                if (holder.subtitle.getWidth() > 0) {
                    holder.subtitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    TextPaint textPaint = holder.subtitle.getPaint();
                    Rect bounds = new Rect();
                    textPaint.getTextBounds(value, 0, value.length(), bounds);
                    // Estimates lines from the single-line text width: text 950 px wide in a 400
                    // px view gives ceil(2.375) = 3 lines, which is over two and shows the
                    // control.
                    int lines = (int) Math.ceil((float) bounds.width() / holder.subtitle.getWidth());
                    holder.subtitle.setMaxLines(2);
                    if (lines > 2) {
                        holder.divider.setVisibility(View.VISIBLE);
                    } else {
                        holder.divider.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Tapping the control hides it and lifts the line limit so the whole description shows.
        holder.divider.setOnClickListener(view -> {
            holder.divider.setVisibility(View.GONE);
            holder.subtitle.setMaxLines(Integer.MAX_VALUE);
        });

        switch (item.getType()) {
            case PARTS:
                holder.image.setImageResource(DrawableRes.ic_parts);
                break;
            case SERVICES:
                holder.image.setImageResource(DrawableRes.ic_service);
                break;
            // Clears any icon left on a recycled holder if a type has no icon of its own.
            default:
                holder.image.setImageDrawable(null);
        }

        holder.title.setText(formatter.formatCurrencyOrLabel(item.toRowItem().price, item.toRowItem().date, false));
        holder.subtitle.setText(item.getValue());
    }
}
