/*
 * Supplies one swipeable page per plan to a ViewPager, building the page's title, price and
 * duration text from its PlanSelection when the pager requests it. instantiateItem adds the page
 * view to the container and returns that view as the page key. isViewFromObject compares against
 * that key and destroyItem removes it. The plan list is kept as passed, and a null list counts as
 * zero pages.
 */
package com.ralvadex.dm.lib.membership.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvitec.sdk.model.Duration;
import com.melvitec.sdk.model.Money;
import com.melvitec.sdk.model.PlanSelection;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.PluralsRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;

import java.util.List;

public class PlanPagerAdapter extends androidx.viewpager.widget.PagerAdapter
{
	private Context context;
	private List<PlanSelection> plans;
	private CurrencyFormatter formatter;

	public PlanPagerAdapter(Context context, List<PlanSelection> plans, CurrencyFormatter formatter)
	{
		this.context = context;
		this.plans = plans;
		this.formatter = formatter;
	}

	/**
	 * Picks the plural resource by unit and passes the value twice: through intValue() as the
	 * plural quantity, and as text for the format argument. For example, 3 MONTHS selects the
	 * months plural with quantity 3. Units outside the four cases give an empty string.
	 */
	private String getDurationText(Duration duration)
	{
		switch (duration.getUnit())
		{
			case DAYS:
				return context.getResources().getQuantityString(PluralsRes.duration_days, duration.getValue().intValue(), String.valueOf(duration.getValue()));
			case WEEKS:
				return context.getResources().getQuantityString(PluralsRes.duration_weeks, duration.getValue().intValue(), String.valueOf(duration.getValue()));
			case MONTHS:
				return context.getResources().getQuantityString(PluralsRes.duration_months, duration.getValue().intValue(), String.valueOf(duration.getValue()));
			case YEARS:
				return context.getResources().getQuantityString(PluralsRes.duration_years, duration.getValue().intValue(), String.valueOf(duration.getValue()));
			default:
				return "";
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public int getCount()
	{
		// A null plan list reports zero pages, so instantiateItem is never asked for a position in
		// it.
		return plans == null ? 0 : plans.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View view = LayoutInflater.from(container.getContext()).inflate(LayoutIds.item_membership_plan, container, false);

		PlanSelection plan = plans.get(position);

		TextView title = (TextView) view.findViewById(ViewIds.plan_title);
		TextView price = (TextView) view.findViewById(ViewIds.plan_price);
		TextView duration = (TextView) view.findViewById(ViewIds.plan_duration);

		// A trial shows no title and the free text. Otherwise the plan name is shown, and the
		// price depends on the amount. An amount above 0 is formatted left-to-right, an amount of
		// 0 or less shows the free text, and a missing price shows blank.
		if (plan.getIsTrial())
		{
			title.setText("");
			price.setText(context.getString(StringRes.plan_free));
			price.setTextDirection(DisplayUtils2.getTextDirection(context));
		}
		else
		{
			title.setText(plan.getName());
			Money priceVal = plan.getPrice();
			if (priceVal != null)
			{
				if (priceVal.getAmount() > 0)
				{
					price.setTextDirection(View.TEXT_DIRECTION_LTR);
					price.setText(formatter.formatCurrency(plan.getPrice().getAmount(), plan.getPrice().getCurrency()));
				}
				else
				{
					price.setText(context.getString(StringRes.plan_free));
					price.setTextDirection(DisplayUtils2.getTextDirection(context));
				}
			}
			else
			{
				price.setText("");
				price.setTextDirection(DisplayUtils2.getTextDirection(context));
			}
		}

		String durationText;
		// A trial with a known days-left count fills the trial template with that count. Every
		// other plan, including a trial with a null count, describes its duration unit and value.
		if (plan.getIsTrial() && plan.getTrialDaysLeft() != null)
		{
			durationText =
					String.format(context.getString(StringRes.plan_trial_duration), plan.getTrialDaysLeft());
		}
		else
		{
			durationText = getDurationText(plan.getDuration());
		}

		duration.setText(durationText);

		// The pager expects instantiateItem to attach the page itself. The returned view becomes
		// the key that is later passed to isViewFromObject and destroyItem.
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view.equals(object);
	}

}
