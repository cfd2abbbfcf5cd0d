/*
 * Fills a recycler list of feature selections. Each row shows a localized title and an icon chosen
 * by keyword from the feature name, plus a badge that is visible only for disabled features. The
 * base adapter creates rows through onCreateViewHolder and fills them through onBindViewHolder,
 * and FeatureViewHolder holds the three views.
 */
package com.ralvadex.dm.lib.membership.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.melvitec.sdk.model.FeatureAvailability;
import com.melvitec.sdk.model.FeatureSelection;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;

public class FeatureSelectionAdapter extends BaseRecyclerAdapter<FeatureSelection, FeatureViewHolder>
{
	public FeatureSelectionAdapter(Context context)
	{
		super(FeatureSelection.class, context, null);
	}

	/**
	 * Checks the lower-cased name for substrings in a fixed order: dashboard, history,
	 * roadside_assistance, remote_control. A name containing two keys takes the first match, and
	 * "TRIP_HISTORY" becomes "trip_history" and gets the history icon. An unmatched name gives
	 * null, which clears the icon. Context.getDrawable(int) exists from API 21, which the
	 * TargetApi annotation declares.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private Drawable getFeatureIcon(String feature)
	{
		if (feature.toLowerCase().contains("dashboard"))
		{
			return getContext().getDrawable(DrawableRes.ic_feature_dashboard);
		}
		else if (feature.toLowerCase().contains("history"))
		{
			return getContext().getDrawable(DrawableRes.ic_feature_history);
		}
		else if (feature.toLowerCase().contains("roadside_assistance"))
		{
			return getContext().getDrawable(DrawableRes.ic_feature_roadside_assistance);
		}
		else if (feature.toLowerCase().contains("remote_control"))
		{
			return getContext().getDrawable(DrawableRes.ic_feature_remote_control);
		}
		return null;
	}

	/**
	 * Uses the same substring order as the icon lookup, so title and icon always agree. An
	 * unmatched name gives an empty title rather than null.
	 */
	private String getFeatureTitle(String feature)
	{
		if (feature.toLowerCase().contains("dashboard"))
		{
			return getContext().getString(StringRes.feature_dashboard);
		}
		else if (feature.toLowerCase().contains("history"))
		{
			return getContext().getString(StringRes.feature_history);
		}
		else if (feature.toLowerCase().contains("roadside_assistance"))
		{
			return getContext().getString(StringRes.feature_roadside_assistance);
		}
		else if (feature.toLowerCase().contains("remote_control"))
		{
			return getContext().getString(StringRes.feature_remote_control);
		}
		return "";
	}

	@Override
	public FeatureViewHolder onCreateViewHolder(ViewGroup parent)
	{
		return new FeatureViewHolder(parent);
	}

	@Override
	public void onBindViewHolder(FeatureSelection object, FeatureViewHolder holder)
	{
		holder.label.setText(getFeatureTitle(object.getName()));
		holder.icon.setImageDrawable(getFeatureIcon(object.getName()));
		// ENABLED hides the badge and DISABLED shows the unavailable image. Any other availability
		// leaves the badge as the reused holder last had it.
		if (object.getAvailability() == FeatureAvailability.ENABLED)
		{
			holder.badge.setVisibility(View.GONE);
		}
		else if (object.getAvailability() == FeatureAvailability.DISABLED)
		{
			holder.badge.setVisibility(View.VISIBLE);
			holder.badge.setImageResource(DrawableRes.ic_feature_unavailable);
		}
	}
}
