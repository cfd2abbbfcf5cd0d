/*
 * Binds dealer rows in the full list: logo or placeholder, brand icons fitted to the width, name
 * with the query match coloured, and an action button with the rounded distance. Each row also
 * gets a details line from DealerUtils and a favourite icon from dealer.getIsFavorite(). Taps on
 * the row, the favourite icon and the action button go to DealerActionListener with the holder's
 * adapter position at tap time. setQuery affects only rows bound after it is called.
 */
package com.ralvadex.dm.lib.features.dealers.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.Dealer;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.app.view.OnItemClickListener;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.extensions.BrandImages;
import com.ralvadex.dm.lib.extensions.DealerUtils;
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder;

import java.util.List;

public class DealerListAdapter extends BaseRecyclerAdapter<DealerHolder, DealerDetailViewHolder> {
    /**
     * Receives row, favourite and action taps; when null, bindHolder attaches no click handlers.
     */
    private final DealerActionListener listener;
    private final ValueFormatter formatter;
    /**
     * Passed to DealerUtils.getDealerDetails to build the text shown under the name.
     */
    private final DateTextFormatter statusFormatter;
    private String query;

    public DealerListAdapter(Context context, ValueFormatter formatter, DateTextFormatter statusFormatter, DealerActionListener listener) {
        super(DealerHolder.class, context);
        this.listener = listener;
        this.formatter = formatter;
        this.statusFormatter = statusFormatter;
    }

    /**
     * getAdapterPosition is read at tap time, so the reported position reflects moves since
     * binding; RecyclerView gives NO_POSITION (-1) for a holder being removed.
     */
    private void onItemClick(Dealer dealer, DealerDetailViewHolder holder, View v) {
        listener.onItemClick(dealer, holder.getAdapterPosition());
    }

    private void onFavoriteClick(Dealer dealer, DealerDetailViewHolder holder, View v) {
        listener.onFavoriteClick(dealer, holder.getAdapterPosition());
    }

    /**
     * Action button taps are reported as onPhoneClick.
     */
    private void onActionClick(Dealer dealer, DealerDetailViewHolder holder, View v) {
        listener.onPhoneClick(dealer, holder.getAdapterPosition());
    }

    /**
     * Rows already on screen keep their old highlight until they are bound again.
     */
    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public DealerDetailViewHolder createHolder(ViewGroup parent) {
        return new DealerDetailViewHolder(parent);
    }

    /**
     * Clears the container and, for unselected dealers with brands, adds as many icons as fit the
     * current width; e.g. a 250px container with 48px per icon holds 5.
     */
    protected void bindBrands(List<Brand> brands, DealerDetailViewHolder holder, boolean selected) {
        int container = holder.brandsContainer.getWidth();

        holder.brandsContainer.removeAllViews();

        if (!selected && brands != null && !brands.isEmpty()) {
            int size = (int) (getContext().getResources().getDimension(DimenIds.brandIconSize)
                    + getContext().getResources().getDimension(DimenIds.brandIconMargin));
            int count = container / size;

            if (count >= brands.size()) {
                count = brands.size();
            }

            for (int i = 0; i < count; i++) {
                ImageView brand = new ImageView(getContext());
                int margin = (int) getContext().getResources().getDimension(DimenIds.brandIconSize);
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(margin, margin);
                ((LinearLayout.LayoutParams) params).setMarginEnd((int) getContext().getResources().getDimension(DimenIds.brandIconMargin));
                brand.setLayoutParams(params);
                ImageLoader.displayUrl(brand, BrandImages.getBrandImageUrl(brands.get(i)));
                holder.brandsContainer.addView(brand);
            }
        }
    }

    /**
     * Yields the rounded distance text, or null when the dealer has no distance, which hides the
     * action button.
     */
    protected String formatPhone(Dealer dealer) {
        return dealer.getDistance() != null ? formatter.formatDistanceRounded(dealer.getDistance()) : null;
    }

    /**
     * Trims, then removes one trailing dot: "Motors." becomes "Motors".
     */
    protected String getCleanName(Dealer dealer) {
        String name = dealer.getName().trim();
        return name.endsWith(".") ? name.substring(0, name.length() - 1) : name;
    }

    /**
     * A zero width would fit no icons, so binding waits for a layout pass with a positive width
     * and then drops its listener.
     */
    protected void bindBrandsWhenLaidOut(List<Brand> brands, DealerDetailViewHolder holder, boolean selected) {
        if (holder.brandsContainer.getWidth() > 0) {
            bindBrands(brands, holder, selected);
        } else {
            holder.brandsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (holder.brandsContainer.getWidth() > 0) {
                        holder.brandsContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        bindBrands(brands, holder, selected);
                    }
                }
            });
        }
    }

    /**
     * Colours only the first case-insensitive match; a null or empty query, or no match, returns
     * the text unstyled.
     */
    protected SpannableStringBuilder highlightText(CharSequence text, String query, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        if (!TextUtils.isEmpty(query) && text.toString().toLowerCase().contains(query.toLowerCase())) {
            int start = text.toString().toLowerCase().indexOf(query.toLowerCase());
            if (start >= 0) {
                int end = start + query.length();
                builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return builder;
    }

    @Override
    public void bindHolder(DealerHolder item, DealerDetailViewHolder holder) {
        Dealer dealer = item.getDealer();

        // The lambdas capture this row's dealer, replacing handlers left from the holder's
        // previous binding; with a null listener no handlers are set.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> onItemClick(dealer, holder, v));
            holder.favoriteIcon.setOnClickListener(v -> onFavoriteClick(dealer, holder, v));
            holder.actionButton.setOnClickListener(v -> onActionClick(dealer, holder, v));
        }

        // When the dealer has no image (DealerUtils.getDealerImageUrl), the placeholder is shown instead of the logo.
        if (!TextUtils.isEmpty(DealerUtils.getDealerImageUrl(dealer))) {
            ImageLoader.displayWithOptions(holder.logo, dealer.getImage(), getContext().getResources().getDrawable(DrawableRes.dealerPlaceholder), true);
        } else {
            holder.logo.setImageResource(DrawableRes.dealerPlaceholder);
        }

        bindBrandsWhenLaidOut(dealer.getBrands(), holder, item.isSelected());

        holder.nameText.setText(highlightText(getCleanName(dealer), query, getContext().getResources().getColor(ColorIds.highlight)));

        String phone = formatPhone(dealer);

        // The text is set even when null, so a hidden button carries no stale distance from a
        // recycled row.
        holder.actionButton.setText(phone);

        if (TextUtils.isEmpty(phone)) {
            holder.actionButton.setVisibility(View.GONE);
        } else {
            holder.actionButton.setVisibility(View.VISIBLE);
        }

        holder.addressText.setText(DealerUtils.getDealerDetails(dealer, getContext().getResources(), statusFormatter));

        // A null getIsFavorite() counts as not favourite, since only Boolean.TRUE matches.
        boolean favorite = Boolean.TRUE.equals(dealer.getIsFavorite());
        holder.favoriteIcon.setImageResource(favorite ? DrawableRes.favoriteOn : DrawableRes.favoriteOff);
    }

    /**
     * Callbacks for row taps; the adapter passes the Dealer as item and the position read when the
     * tap happens.
     */
    public interface DealerActionListener<T> extends OnItemClickListener<T> {
        void onPhoneClick(T item, int position);

        void onFavoriteClick(T item, int position);
    }
}
