/*
 * Binds feature selections into the same row layout as FeatureSelectionAdapter. Title and icon
 * come from keyword matches on the feature name. The badge's visibility is never changed here;
 * only its image switches between an enabled and a disabled status picture.
 */
package com.ralvadex.dm.lib.membership.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;

import com.melvitec.sdk.model.FeatureAvailability;
import com.melvitec.sdk.model.FeatureSelection;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;

public class FeatureSelectionStatusAdapter extends BaseRecyclerAdapter<FeatureSelection, FeatureViewHolder>
{
	public FeatureSelectionStatusAdapter(Context context)
	{
		super(FeatureSelection.class, context, null);
	}

	/**
	 * Matches by substring in the order dashboard, history, roadside_assistance, remote_control,
	 * so the first matching key wins. An unknown name returns null and clears the icon.
	 * getDrawable(int) needs API 21, which the annotation declares.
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
	 * Follows the same match order as the icon lookup. An unmatched name yields an empty string,
	 * never null.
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
		// Only ENABLED and DISABLED set an image. Other availability values keep whatever image
		// the recycled holder showed before.
		if (object.getAvailability() == FeatureAvailability.ENABLED)
		{
			holder.badge.setImageResource(DrawableRes.ic_feature_status_enabled);
		}
		else if (object.getAvailability() == FeatureAvailability.DISABLED)
		{
			holder.badge.setImageResource(DrawableRes.ic_feature_status_disabled);
		}
	}
}
