/*
 * Binds EmployeeSearchItem results into EmployeeSearchViewHolder rows; no click listener is passed
 * to the base adapter. Each bind sets the avatar, name and position, and the star rating for
 * SERVICEMAN employees only.
 */
package com.ralvadex.dm.lib.employees.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.melvitec.sdk.model.DepartmentType;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;

public class EmployeeSearchAdapter extends BaseRecyclerAdapter<EmployeeSearchItem, EmployeeSearchViewHolder> {

    public EmployeeSearchAdapter(Context context) {
        super(EmployeeSearchItem.class, context);
    }

    @Override
    public EmployeeSearchViewHolder onCreateViewHolder(ViewGroup parent) {
        return new EmployeeSearchViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(EmployeeSearchItem employee, EmployeeSearchViewHolder holder) {
        // isEmpty is used here, so only a null or zero-length URL falls back to the placeholder
        // directly. In the other case the loader also gets the placeholder to show while the image
        // loads.
        if (employee.getPhoto() != null && !TextUtils.isEmpty(employee.getPhoto().getUrl())) {
            ImageLoader.displayTransformed(
                    holder.avatarView,
                    employee.getPhoto().getUrl(),
                    getContext().getResources().getDrawable(DrawableRes.ic_employee_placeholder));
        } else {
            holder.avatarView.setImageResource(DrawableRes.ic_employee_placeholder);
        }
        holder.nameView.setText(employee.getName());
        holder.subtitleView.setText(employee.getPosition());

        // Visibility is set on every bind, before the rating, so recycled rows hide stale stars. A
        // hidden rating view keeps its old value, which is never seen. A null rating shows 0.
        boolean showRating = employee.getDepartmentType() == DepartmentType.SERVICEMAN;
        holder.ratingView.setVisibility(showRating ? View.VISIBLE : View.GONE);
        if (showRating) {
            holder.ratingView.setRating(employee.getRating() != null ? employee.getRating().intValue() : 0);
        }
    }

}
