/*
 * Routes the membership flow's screens as a ScreenRouter that hosts fragments in the
 * ViewIds.fragmentContainer view. The constructor registers eight string keys, each bound to a
 * fragment constructor reference, so every key can be resolved as soon as an instance exists. The
 * constructor is protected, and MembershipModuleFactory in the same package builds it from a
 * Toothpick scope. ServiceLocator.accountHolder must be set before construction.
 */
package com.ralvadex.dm.lib.domain.membership.routing;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.screens.ActionFragment;
import com.ralvadex.dm.lib.screens.DealerHoursFragment;
import com.ralvadex.dm.lib.screens.MembershipHeaderFragment;
import com.ralvadex.dm.lib.screens.PlanSelectionFragment;
import com.ralvadex.dm.lib.screens.SimpleMessageFragment;
import com.ralvadex.dm.lib.screens.VehicleFragment;
import com.ralvadex.dm.lib.screens.WorkingHoursFragment;
import com.ralvadex.dm.lib.screens.PaymentFailedFragment;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import java.util.Objects;

public class MembershipModule extends ScreenRouter {

	/**
	 * The container id is fixed to ViewIds.fragmentContainer, so only the activity, session
	 * manager and config differ between instances.
	 */
	protected MembershipModule(BaseActivity baseActivity, UserSessionManager userSessionManager, AppConfig appConfig) {
		super(baseActivity, ViewIds.fragmentContainer, userSessionManager, appConfig);

		// This is read once from the static locator. If accountHolder is still null here,
		// requireNonNull throws a NullPointerException before any key is registered.
		MembershipNavigator navigator = ServiceLocator.accountHolder;
		Objects.requireNonNull(navigator);
		// Keys are plain string literals, so a caller that opens a screen with a misspelt key is
		// not caught at compile time. Each key is given a constructor reference rather than a
		// fragment instance.
		registerFragment("KEY_MEMBERSHIP_PLANS", PlanSelectionFragment::new);
		Objects.requireNonNull(navigator);
		registerFragment("KEY_MEMBERSHIP_PLANS_FAIL", DealerHoursFragment::new);
		Objects.requireNonNull(navigator);
		registerFragment("KEY_MEMBERSHIP_PAYMENT_PROCESS", SimpleMessageFragment::new);
		Objects.requireNonNull(navigator);
		registerFragment("KEY_MEMBERSHIP_PAYMENT_SUCCESS", ActionFragment::new);
		Objects.requireNonNull(navigator);
		registerFragment("KEY_MEMBERSHIP_PAYMENT_FAIL", PaymentFailedFragment::new);
		Objects.requireNonNull(navigator);
		registerFragment("KEY_MEMBERSHIP_PAYMENT_MULTIPLE", WorkingHoursFragment::new);
		Objects.requireNonNull(navigator);
		registerFragment("KEY_MEMBERSHIP_STATE_NOTIFICATION", MembershipHeaderFragment::new);
		Objects.requireNonNull(navigator);
		registerFragment("KEY_MEMBERSHIP_DETAILS_STATUS", VehicleFragment::new);
	}
}
