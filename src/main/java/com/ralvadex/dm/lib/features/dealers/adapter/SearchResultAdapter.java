/*
 * Shows employee search results with the current query coloured inside each name, plus the
 * position and an avatar. A tapped row is reported through a ResultListener rather than the base
 * adapter's click listener. setQuery only stores the text, so rows show a new highlight only after
 * they are bound again.
 */
package com.ralvadex.dm.lib.features.dealers.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.melvitec.sdk.model.EmployeeSearchItem;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.features.news.ui.listener.ResultListener;

public class SearchResultAdapter extends BaseRecyclerAdapter<EmployeeSearchItem, SearchResultViewHolder> {

    /**
     * Fixed for the adapter's lifetime. When it is null, bind never attaches a click handler, so
     * rows are not clickable.
     */
    private ResultListener<EmployeeSearchItem> selectionListener;
    /**
     * Null until setQuery is called; a null or empty query turns highlighting off.
     */
    private String query;

    public SearchResultAdapter(Context context, ResultListener<EmployeeSearchItem> selectionListener) {
        super(EmployeeSearchItem.class, context);
        this.selectionListener = selectionListener;
    }

    private void onItemClick(EmployeeSearchItem item, View view) {
        selectionListener.onResult(item);
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SearchResultViewHolder(parent);
    }

    /**
     * Colours only the first case-insensitive match and leaves the characters unchanged. For
     * example, with the text "Anna Ivanova" and the query "iva", the lowercased text gives index
     * 5, so characters 5 to 8 ("Iva") are coloured.
     */
    protected SpannableStringBuilder highlightText(CharSequence text, String query, int color) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

        if (!TextUtils.isEmpty(query)) {
            if (text.toString().toLowerCase().contains(query.toLowerCase())) {
                int startPos = text.toString().toLowerCase().indexOf(query.toLowerCase());
                if (startPos >= 0) {
                    int endPos = startPos + query.length();
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(color),
                            startPos,
                            endPos,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return spannableStringBuilder;
    }

    @Override
    public void bind(EmployeeSearchItem item, SearchResultViewHolder holder) {
        // The highlight colour is read from resources on every bind and passed into highlightText.
        holder.nameText.setText(highlightText(item.getName(), query, getContext().getResources().getColor(ColorIds.searchHighlight)));
        holder.titleText.setText(item.getPosition());

        // Only the photo object is checked here, not whether its URL is empty; the placeholder
        // doubles as the loading image.
        if (item.getPhoto() != null) {
            ImageLoader.displayTransformed(holder.avatar, item.getPhoto().getUrl(), getContext().getResources().getDrawable(DrawableRes.employeeAvatarPlaceholder));
        } else {
            holder.avatar.setImageDrawable(getContext().getResources().getDrawable(DrawableRes.employeeAvatarPlaceholder));
        }

        // A new lambda is set on each bind so that a recycled holder reports the item it currently
        // shows.
        if (selectionListener != null) {
            holder.container.setOnClickListener(view -> onItemClick(item, view));
        }
    }

    /**
     * Does not rebind rows; callers must refresh the list for the new query to be highlighted.
     */
    public void setQuery(String query) {
        this.query = query;
    }
}
