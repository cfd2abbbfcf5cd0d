/*
 * Registers the membership feature's dependencies in an activity-scoped Toothpick module, so every
 * screen of one activity gets its interactor, presenters and view models from the same scope.
 * Bindings are set up in the constructor, after the base module has been given the activity.
 */
package com.ralvadex.dm.lib.features.membership.module;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.payment.PaymentPresenter;
import com.ralvadex.dm.lib.features.membership.domain.MembershipInteractor;
import com.ralvadex.dm.lib.features.membership.presenter.MembershipPaymentPresenter;
import com.ralvadex.dm.lib.features.membership.presenter.MembershipPlansPresenter;
import com.ralvadex.dm.lib.features.membership.presenter.MembershipPresenter;
import com.ralvadex.dm.lib.features.membership.presenter.MembershipViewModel;
import com.ralvadex.dm.lib.features.membership.presenter.PaymentStatusViewModel;
import com.ralvadex.dm.lib.features.membership.presenter.SupportSettingsViewModel;

public class MembershipModule extends ActivityModule
{
	public MembershipModule(BaseActivity activity)
	{
		super(activity);

		// These two are marked singletonInScope, so all presenters and view models in this
		// activity's scope share one interactor and one payment presenter.
		bind(MembershipInteractor.class).singletonInScope();
		bind(PaymentPresenter.class).singletonInScope();

		// These are bound without singletonInScope, so this module gives them no shared instance.
		bind(MembershipPlansPresenter.class);
		bind(PaymentStatusViewModel.class);
		bind(MembershipPaymentPresenter.class);
		bind(MembershipViewModel.class);
		bind(SupportSettingsViewModel.class);
		bind(MembershipPresenter.class);
	}
}
