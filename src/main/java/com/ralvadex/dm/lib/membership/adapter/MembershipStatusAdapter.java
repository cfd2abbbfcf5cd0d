/*
 * Shows a membership status as one recycler row. The plan label is either a free-trial text or a
 * formatted price, and the title and message are picked from the status actuality. The start and
 * end dates are converted to the user's local date and then formatted. Both formatters come in
 * through the constructor and are used on every bind.
 */
package com.ralvadex.dm.lib.membership.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melvitec.sdk.model.MembershipStatus;
import com.melvitec.sdk.model.PlanSelection;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;

public class MembershipStatusAdapter extends BaseRecyclerAdapter<MembershipStatus, MembershipStatusViewHolder>
{
	private CurrencyFormatter priceFormatter;
	private DateTextFormatter dateFormatter;

	public MembershipStatusAdapter(Context context, CurrencyFormatter priceFormatter, DateTextFormatter dateFormatter)
	{
		super(MembershipStatus.class, context, null);
		this.priceFormatter = priceFormatter;
		this.dateFormatter = dateFormatter;
	}

	@Override
	public MembershipStatusViewHolder onCreateViewHolder(ViewGroup parent)
	{
		return new MembershipStatusViewHolder(parent);
	}

	@Override
	public void onBindViewHolder(MembershipStatus object, MembershipStatusViewHolder holder)
	{
		PlanSelection plan = object.getPlan();
		// A trial plan shows the free text in the context's text direction. A priced plan forces
		// left-to-right so the amount and currency stay in order in right-to-left locales. A
		// non-trial plan with no price leaves the label as the reused holder had it.
		if (plan.getIsTrial())
		{
			holder.planLabel.setText(StringRes.plan_free);
			holder.planLabel.setTextDirection(DisplayUtils2.getTextDirection(holder.itemView.getContext()));
		}
		else if (plan.getPrice() != null)
		{

			holder.planLabel.setText(priceFormatter.formatCurrency(plan.getPrice().getAmount(), plan.getPrice().getCurrency()));
			holder.planLabel.setTextDirection(View.TEXT_DIRECTION_LTR);
		}

		// ACTIVE and PROLONGATION share the normal title and message. EXPIRED changes only the
		// message, and INACTIVE changes only the title. Any other value leaves both texts
		// unchanged.
		switch (object.getActuality())
		{
			case ACTIVE:
				holder.statusTitle.setText(StringRes.membership_status_title);
				holder.statusMessage.setText(StringRes.membership_status_message);
				break;
			case EXPIRED:
				holder.statusTitle.setText(StringRes.membership_status_title);
				holder.statusMessage.setText(StringRes.membership_status_message_expired);
				break;
			case PROLONGATION:
				holder.statusTitle.setText(StringRes.membership_status_title);
				holder.statusMessage.setText(StringRes.membership_status_message);
				break;
			case INACTIVE:
				holder.statusTitle.setText(StringRes.membership_status_title_inactive);
				holder.statusMessage.setText(StringRes.membership_status_message);
				break;
		}

		// Both dates pass through toUserLocalDate before formatting, so the row shows the day as
		// the user's local date.
		holder.startDate.setText(dateFormatter.formatDate(DateTimeUtilsKt.toUserLocalDate(object.getStartDate())));
		holder.endDate.setText(dateFormatter.formatDate(DateTimeUtilsKt.toUserLocalDate(object.getFinishDate())));
	}
}
