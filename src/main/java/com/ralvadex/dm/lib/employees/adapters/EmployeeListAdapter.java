/*
 * Binds EmployeeSearchItem rows into EmployeeListViewHolder, in a list whose rows report clicks to
 * the given listener. Each bind sets the name, position, avatar and rating stars, and resets every
 * view it touches in both branches. A recycled holder therefore never shows data from its previous
 * row.
 */
package com.ralvadex.dm.lib.employees.adapters;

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

public class EmployeeListAdapter extends BaseRecyclerAdapter<EmployeeSearchItem, EmployeeListViewHolder> {

    public EmployeeListAdapter(Context context, OnItemClickListener<EmployeeSearchItem> itemClickListener) {
        super(EmployeeSearchItem.class, context, itemClickListener);
    }

    @Override
    public EmployeeListViewHolder onCreateViewHolder(ViewGroup parent) {
        return new EmployeeListViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(EmployeeSearchItem employee, EmployeeListViewHolder holder) {
        holder.nameView.setText(employee.getName());
        holder.subtitleView.setText(employee.getPosition());

        // A null photo or a blank URL skips the loader and shows the placeholder directly.
        // Otherwise the placeholder is shown while the image loads.
        if (employee.getPhoto() != null && !DisplayUtils2.isBlank(employee.getPhoto().getUrl())) {
            ImageLoader.displayTransformed(
                    holder.avatarView,
                    employee.getPhoto().getUrl(),
                    getContext().getResources().getDrawable(DrawableRes.ic_employee_placeholder));
        } else {
            holder.avatarView.setImageResource(DrawableRes.ic_employee_placeholder);
        }

        // Only SERVICEMAN employees show stars. A null rating shows 0, and intValue drops any
        // fraction, so 4.7 shows 4 stars.
        boolean showRating = employee.getDepartmentType() == DepartmentType.SERVICEMAN;
        if (showRating) {
            holder.ratingView.setRating(employee.getRating() != null ? employee.getRating().intValue() : 0);
            holder.ratingView.setVisibility(View.VISIBLE);
        } else {
            holder.ratingView.setVisibility(View.GONE);
        }
    }

}
