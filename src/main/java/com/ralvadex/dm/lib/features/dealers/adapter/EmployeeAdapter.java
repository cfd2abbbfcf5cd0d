/*
 * Fills employee rows with a name, a position, a star rating and an avatar. The base adapter
 * creates a holder through onCreateViewHolder and then passes each item with its holder to bind.
 * Only SERVICEMAN items show the rating. A missing photo or an empty photo URL shows the
 * placeholder drawable instead of a loaded image.
 */
package com.ralvadex.dm.lib.features.dealers.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melvitec.sdk.model.DepartmentType;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.app.view.OnItemClickListener;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;

public class EmployeeAdapter extends BaseRecyclerAdapter<EmployeeSearchItem, EmployeeViewHolder> {

    public EmployeeAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(EmployeeSearchItem.class, context, onItemClickListener);
    }

    @Override
    public EmployeeViewHolder onCreateViewHolder(ViewGroup parent) {
        return new EmployeeViewHolder(parent);
    }

    @Override
    public void bind(EmployeeSearchItem item, EmployeeViewHolder holder) {
        holder.nameText.setText(item.getName());
        holder.titleText.setText(item.getPosition());
        // A null rating shows 0 stars; otherwise intValue drops any fraction, so a rating of 4.7
        // shows 4 stars.
        holder.ratingView.setRating(item.getRating() == null ? 0 : item.getRating().intValue());
        // INVISIBLE keeps the rating's space in the row, so rows with and without a rating keep
        // the same layout.
        holder.ratingView.setVisibility(item.getDepartmentType() == DepartmentType.SERVICEMAN ? View.VISIBLE : View.INVISIBLE);

        // The photo object and a non-empty URL are both required; a photo with an empty URL falls
        // through to the placeholder branch.
        if (item.getPhoto() != null && !DisplayUtils2.isEmpty(item.getPhoto().getUrl())) {
            ImageLoader.displayUncached(
                    holder.avatar,
                    item.getPhoto().getUrl(),
                    getContext().getResources().getDrawable(DrawableRes.employeeAvatarPlaceholder));
        } else {
            holder.avatar.setImageResource(DrawableRes.employeeAvatarPlaceholder);
        }
    }
}
