/*
 * Binds dealer rows in a compact list. Each bind shows the logo or a placeholder, a row of brand
 * icons sized to the room available, the name with the part matching searchQuery coloured, and a
 * button with the dealer's rounded distance. Brand icons depend on the container's measured width,
 * so they are added only once a layout pass has given it a positive width. Rows come from
 * DealerCompactViewHolder through createHolder, and bindHolder fills them.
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
import com.ralvadex.dm.lib.app.view.OnItemClickListener;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.extensions.BrandImages;
import com.ralvadex.dm.lib.extensions.DealerUtils;
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder;

import java.util.List;

public class DealerCompactAdapter extends BaseRecyclerAdapter<DealerHolder, DealerCompactViewHolder> {
    private final ValueFormatter formatter;
    /**
     * Query whose first case-insensitive match in the dealer name is coloured; when null or empty
     * the name is shown plain.
     */
    private String searchQuery;

    public DealerCompactAdapter(Context context, ValueFormatter formatter, OnItemClickListener<DealerHolder> listener) {
        super(DealerHolder.class, context, listener);
        this.formatter = formatter;
    }

    @Override
    public DealerCompactViewHolder createHolder(ViewGroup parent) {
        return DealerCompactViewHolder.create(parent);
    }

    /**
     * For unselected dealers with brands, adds as many fixed-size icons as fit in the container's
     * current width, in list order; selected rows and empty or null brand lists end with an empty
     * container.
     */
    protected void bindBrands(List<Brand> brands, DealerCompactViewHolder holder, boolean selected) {
        int container = holder.brandsContainer.getWidth();

        // Clearing first keeps a recycled row from still showing the icons of the dealer it was
        // last bound to.
        holder.brandsContainer.removeAllViews();

        if (!selected && brands != null && !brands.isEmpty()) {
            // Each icon takes its size plus its end margin; e.g. 40px + 8px gives 48, so a 300px
            // container fits 300 / 48 = 6 icons, capped below at the brand count. A zero width
            // gives zero icons.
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
     * Returns the dealer's distance formatted by ValueFormatter, or null when no distance is
     * known; bindHolder hides the button on null.
     */
    protected String formatPhone(Dealer dealer) {
        return dealer.getDistance() != null ? formatter.formatDistanceRounded(dealer.getDistance()) : null;
    }

    /**
     * Trims whitespace and then drops one trailing dot, e.g. " Auto Hub. " becomes "Auto Hub";
     * only a single dot is removed and getName() must not be null.
     */
    protected String getCleanName(Dealer dealer) {
        String name = dealer.getName().trim();
        return name.endsWith(".") ? name.substring(0, name.length() - 1) : name;
    }

    /**
     * Before layout the container is 0 wide and bindBrands would add nothing, so binding waits for
     * a layout pass that gives a positive width; the listener then removes itself so it binds
     * once.
     */
    protected void bindBrandsWhenLaidOut(List<Brand> brands, DealerCompactViewHolder holder, boolean selected) {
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
     * Returns a copy of text with only the first case-insensitive occurrence of query coloured;
     * e.g. "Auto Centre" with "cen" matches at index 5 and colours 5 to 8.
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
    public void bindHolder(DealerHolder item, DealerCompactViewHolder holder) {
        Dealer dealer = item.getDealer();

        // Loads dealer.getImage() with the placeholder drawable as fallback when DealerUtils
        // reports an image URL, and otherwise shows the placeholder directly.
        if (!TextUtils.isEmpty(DealerUtils.getDealerImageUrl(dealer))) {
            ImageLoader.displayWithOptions(holder.logo, dealer.getImage(), getContext().getResources().getDrawable(DrawableRes.dealerPlaceholder), true);
        } else {
            holder.logo.setImageResource(DrawableRes.dealerPlaceholder);
        }

        bindBrandsWhenLaidOut(dealer.getBrands(), holder, item.isSelected());

        holder.nameText.setText(highlightText(getCleanName(dealer), searchQuery, getContext().getResources().getColor(ColorIds.highlight)));

        String phone = formatPhone(dealer);

        // No known distance means no text, so the button is removed from layout rather than shown
        // empty.
        if (TextUtils.isEmpty(phone)) {
            holder.actionButton.setVisibility(View.GONE);
        } else {
            holder.actionButton.setText(phone);
            holder.actionButton.setVisibility(View.VISIBLE);
        }
    }
}
