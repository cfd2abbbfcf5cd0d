/*
 * Adapter delegate that shows a HeaderItem in a ListTitleView row. Each bind sets the title from
 * the item's resource id, falling back to its text when the id is 0. It applies the divider flags
 * fixed at construction, shows or hides the show-more control per item, and routes that control's
 * clicks to an optional consumer. The shorter constructors chain to the full one, either with no
 * dividers and no listener or with only a listener.
 */
package com.ralvadex.dm.lib.ui.list.title;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.core.list.HeaderItem;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.functional.ValueConsumer;

@SuppressWarnings("squid:MaximumInheritanceDepth")
public class ContextItemDelegate extends BaseRecyclerAdapter<HeaderItem, ListTitleViewHolder> {

    /**
     * May be null; show-more clicks are then ignored.
     */
    private ValueConsumer<HeaderItem> moreClickListener;
    protected boolean dividerTopEnabled;
    protected boolean dividerBottomEnabled;

    public ContextItemDelegate(Context context) {
        this(context, false, false, false, null);
    }

    public ContextItemDelegate(Context context, boolean dividerTopEnabled, boolean dividerBottomEnabled) {
        this(context, dividerTopEnabled, dividerBottomEnabled, false, null);
    }

    public ContextItemDelegate(Context context, ValueConsumer<HeaderItem> moreClickListener) {
        this(context, false, false, true, moreClickListener);
    }

    public ContextItemDelegate(Context context, boolean dividerTopEnabled, boolean dividerBottomEnabled,
                               boolean addMoreButton, ValueConsumer<HeaderItem> moreClickListener) {
        super(HeaderItem.class, context);
        this.dividerTopEnabled = dividerTopEnabled;
        this.dividerBottomEnabled = dividerBottomEnabled;
        this.moreClickListener = moreClickListener;
    }

    private void onShowMoreClicked(HeaderItem item, View view) {
        if (moreClickListener != null) moreClickListener.accept(item);
    }

    @Override
    public ListTitleViewHolder createViewHolder(ViewGroup parent) {
        return new ListTitleViewHolder(parent);
    }

    @Override
    public void bindViewHolder(HeaderItem item, ListTitleViewHolder viewHolder) {
        if (item.getTitleResId() != 0) {
            viewHolder.titleView.setTitle(item.getTitleResId());
        } else {
            viewHolder.titleView.setTitle(item.getTitle());
        }
        viewHolder.titleView.setDividerTopEnabled(dividerTopEnabled);
        viewHolder.titleView.setDividerBottomEnabled(dividerBottomEnabled);
        viewHolder.titleView.setShowMoreEnabled(item.isShowMoreEnabled());
        // With a title id of 0 the control keeps whatever title the view already has.
        if (item.getShowMoreTitleResId() != 0) {
            viewHolder.titleView.setShowMoreTitle(getContext().getString(item.getShowMoreTitleResId()));
        }
        // The listener is set on every bind and captures the current item, so a recycled holder
        // reports the item it now shows.
        viewHolder.titleView.setShowMoreClickListener(view -> onShowMoreClicked(item, view));
    }
}
