/*
 * Maps one membership status actuality, fixed at construction, to the colour and label resources
 * used to show it.
 */
package com.ralvadex.dm.lib.membership.status;

import com.melvitec.sdk.model.MembershipStatusActuality;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.StringRes;

public class MembershipStatusMapper
{
	private MembershipStatusActuality status;

	public MembershipStatusMapper(MembershipStatusActuality status)
	{
		this.status = status;
	}

	/**
	 * Any status other than ACTIVE, PROLONGATION or EXPIRED, including null, falls back to the
	 * inactive colour.
	 */
	public int getStatusColorRes()
	{
		if (status == MembershipStatusActuality.ACTIVE)
		{
			return ColorIds.membership_active;
		}

		if (status == MembershipStatusActuality.PROLONGATION)
		{
			return ColorIds.membership_prolongation;
		}

		if (status == MembershipStatusActuality.EXPIRED)
		{
			return ColorIds.membership_expired;
		}

		return ColorIds.membership_inactive;
	}

	/**
	 * Any other status, including INACTIVE and null, returns -1 instead of a resource, so callers
	 * must check for -1 before using the result.
	 */
	public int getStatusLabelRes()
	{
		if (status == MembershipStatusActuality.ACTIVE)
		{
			return StringRes.membership_status_active;
		}

		if (status == MembershipStatusActuality.PROLONGATION)
		{
			return StringRes.membership_status_prolongation;
		}

		if (status == MembershipStatusActuality.EXPIRED)
		{
			return StringRes.membership_status_expired;
		}

		return -1;
	}
}
