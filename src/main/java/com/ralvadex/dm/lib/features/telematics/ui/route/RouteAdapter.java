/*
 * Renders route history entries into the shared HistoryItemViewHolder row and sends taps to a
 * HistoryItemListener. bindItem rewires the listeners to the current model, sets category icon and
 * label, toggles the remove and category controls from the model's flags, and fills title,
 * subtitle and duration. It ends by starting an image load for the entry's reference id. Unlike
 * the parking and towing adapters, the duration view here is fed from the route's own seconds
 * count.
 */
package com.ralvadex.dm.lib.features.telematics.ui.route;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melvitec.sdk.model.HistoryItemCategory;
import com.melvitec.sdk.model.HistoryItemRoute;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.extensions.HistoryItemDates;
import com.ralvadex.dm.lib.features.telematics.ui.BaseHistoryAdapter;
import com.ralvadex.dm.lib.features.telematics.ui.HistoryItemListener;
import com.ralvadex.dm.lib.features.telematics.ui.HistoryItemViewHolder;
import com.ralvadex.dm.lib.features.telematics.ui.LabelResolver;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.MemoryPolicy;

public class RouteAdapter extends BaseHistoryAdapter<HistoryItemRoute, HistoryItemViewHolder> {

    private final HistoryItemListener actions;
    /**
     * Resolves the route's reference id into the image address passed to Picasso.
     */
    private final LabelResolver imageUrls;
    private final DateTextFormatter formatter;

    public RouteAdapter(Context context, LabelResolver deviceHandler, HistoryItemListener actions, DateTextFormatter formatter) {
        super(HistoryItemRoute.class, context);
        this.imageUrls = deviceHandler;
        this.actions = actions;
        this.formatter = formatter;
    }

    // region Button Handlers

    private void onOpenClick(HistoryItemRoute model, View view) {
        // The main tap reports the model and leaves the swipe layout as it is.
        actions.onItemClick(model);
    }

    private void onRemoveClick(HistoryItemViewHolder holder, HistoryItemRoute model, View view) {
        // Closes the swipe before reporting through onItemSelect; no model flag is checked here.
        holder.swipeLayout.close();
        actions.onItemSelect(model);
    }

    private void onSecondaryClick(HistoryItemRoute model, HistoryItemViewHolder holder, View view) {
        // Re-checks the remove flag at tap time, so a tap on a control the model does not allow
        // neither closes the row nor notifies.
        if (model.getCanBeRemoved()) {
            holder.swipeLayout.close();
            actions.onItemRemove(model);
        }
    }

    private void onTertiaryClick(HistoryItemRoute model, final HistoryItemViewHolder holder, View view) {
        // Category changes are reported only when the model permits them, after closing the swipe.
        if (model.getCanSetCategory()) {
            holder.swipeLayout.close();
            actions.onItemUpdate(model);
        }
    }

    // endregion


    @Override
    public HistoryItemViewHolder createViewHolder(ViewGroup parent) {
        return new HistoryItemViewHolder(parent);
    }

    @Override
    public void bindItem(HistoryItemRoute model, HistoryItemViewHolder holder) {
        // Listeners are rebound every time, so a recycled holder acts on the route it now shows.
        holder.contentRow.setOnClickListener(v -> onOpenClick(model, v));
        holder.leftArea.setOnClickListener(v -> onRemoveClick(holder, model, v));
        holder.rightArea.setOnClickListener(v -> onSecondaryClick(model, holder, v));
        holder.divider.setOnClickListener(v -> onTertiaryClick(model, holder, v));

        // Update contents for the item
        HistoryItemCategory category = model.getCategory();
        // Any category other than BUSINESS, null included, takes the else branch.
        if (category == HistoryItemCategory.BUSINESS) {
            holder.typeIcon.setImageResource(DrawableRes.ic_category_business);
        } else {
            holder.typeIcon.setImageResource(ColorIds.category_other);
        }

        // Label icon and text are written only when the category can be set; otherwise the divider
        // hosting them is hidden below.
        if (model.getCanSetCategory()) {
            int labelIcon = model.getCategory() == HistoryItemCategory.BUSINESS
                    ? DrawableRes.ic_label_business
                    : DrawableRes.ic_label_other;
            int labelResId = model.getCategory() == HistoryItemCategory.BUSINESS
                    ? StringRes.category_business
                    : StringRes.category_other;
            holder.arrowIcon.setImageResource(labelIcon);
            holder.timeView.setText(labelResId);
        }

        // INVISIBLE keeps the control's space, so rows line up whether or not an action is
        // allowed.
        holder.divider.setVisibility(model.getCanSetCategory() ? View.VISIBLE : View.INVISIBLE);
        holder.rightArea.setVisibility(model.getCanBeRemoved() ? View.VISIBLE : View.INVISIBLE);
        holder.titleView.setText(StringRes.history_route);
        // The subtitle uses the item date from HistoryItemDates, while the duration view below
        // uses getDurationSeconds.
        holder.subtitleView.setText(formatDuration(getContext(), HistoryItemDates.getItemDate(model)));
        holder.statusIcon.setImageResource(DrawableRes.ic_history_route);
        // The seconds count becomes a Duration; for example, 5400 seconds gives a 90-minute
        // duration, shown next to the start time converted to the user's zone.
        holder.durationView.bind(DateTimeUtilsKt.toUserDateTime(model.getTimestamp()), org.threeten.bp.Duration.ofSeconds(model.getDurationSeconds()), formatter);

        Picasso instance = Picasso.get();
        RequestCreator request = instance.load(imageUrls.resolve(model.getRefId()));
        // NO_CACHE skips the memory-cache lookup, so the image is requested again on every bind;
        // into loads it and sets the icon when done.
        request.memoryPolicy(MemoryPolicy.NO_CACHE);
        request.into(holder.alertIcon);
    }
}
