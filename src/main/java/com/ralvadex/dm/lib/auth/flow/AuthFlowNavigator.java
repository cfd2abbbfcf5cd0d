/*
 * Runs the auth screens inside one activity. The constructor maps each screen key to a fragment
 * constructor, so ScreenRouter can show the matching fragment in the auth_flow_container view.
 * Navigation commands pass through forward and replace, which handle two keys themselves and hand
 * every other key to ScreenRouter. The keys registered here match the screen keys that
 * AuthFlowIntents builds; for example, getVinFlow's "KEY_VIN" opens VinFragment.
 */
package com.ralvadex.dm.lib.auth.flow;

import android.app.Activity;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.auth.vin.VinFragment;
import com.ralvadex.dm.lib.di.phone.PhoneEntryFragment;
import com.ralvadex.dm.lib.di.phone.PhoneNumberFragment;
import com.ralvadex.dm.lib.di.phone.PhoneSuccessFragment;
import com.ralvadex.dm.lib.di.presenters.OnboardingFragment;
import com.ralvadex.dm.lib.di.services.OtpFragment;
import com.ralvadex.dm.lib.navigation.ActivityRequest;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.pincreate.PinCreateFragment;
import com.ralvadex.dm.lib.pinentry.PinFragment;
import com.ralvadex.dm.lib.profile.edit.UserEditFragment;
import com.ralvadex.dm.lib.salescompany.picker.SalesCompanyFragment;
import com.ralvadex.dm.lib.salescompany.picker.list.SalesCompanyListFragment;
import com.ralvadex.dm.lib.ui.content.ContentFragment;

public class AuthFlowNavigator
extends ScreenRouter {

	public AuthFlowNavigator(BaseActivity baseActivity, UserSessionManager userSessionManager, AppConfig appConfig)
	{
		super(baseActivity, ViewIds.auth_flow_container, userSessionManager, appConfig);
		// Each key must match the ScreenStruct key character for character, because the overrides
		// below compare keys with equals.
		this.registerFragment("KEY_NSC", SalesCompanyFragment::new);
		this.registerFragment("KEY_NSC_LIST", SalesCompanyListFragment::new);
		this.registerFragment("KEY_PHONE", PhoneEntryFragment::new);
		this.registerFragment("KEY_OTP", OtpFragment::new);
		this.registerFragment("KEY_VIN", VinFragment::new);
		this.registerFragment("KEY_PIN_CREATE", PinCreateFragment::new);
		this.registerFragment("KEY_PIN_ENTER", PinFragment::new);
		this.registerFragment("KEY_PIN_CHANGE_SUCCESS", ContentFragment::new);
		this.registerFragment("KEY_NAME", UserEditFragment::new);
		this.registerFragment("KEY_PHONE_CHANGE", PhoneNumberFragment::new);
		this.registerFragment("KEY_PHONE_CHANGE_SUCCESS", PhoneSuccessFragment::new);
		this.registerFragment("KEY_ONBOARDING", OnboardingFragment::new);
	}

	@Override
	protected void forward(ru.terrakok.cicerone.commands.Forward request) {
		// The EULA key opens an activity through startActivityForRequest, passing the screen's
		// transition data and the number 126, instead of showing a fragment.
		if (request.getScreenKey().equals("KEY_EULA_AGREEMENT")) {
			startActivityForRequest(new ActivityRequest(request.getScreenKey(), request.getTransitionData(), 126));
		} else if (request.getScreenKey().equals("TEMP STRING FOR TERMINATE AUTH FLOWS")) {
			// This key ends the auth flow: the hosting activity reports RESULT_OK to its caller
			// and finishes, and no fragment is shown.
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		} else {
			// Any other key is handled by ScreenRouter's own forward.
			super.forward(request);
		}
	}

	@Override
	protected void replace(ru.terrakok.cicerone.commands.Replace request) {
		// Mirrors forward, so a replace command to either special key behaves the same as a
		// forward command.
		if (request.getScreenKey().equals("KEY_EULA_AGREEMENT")) {
			startActivityForRequest(new ActivityRequest(request.getScreenKey(), request.getTransitionData(), 126));
		} else if (request.getScreenKey().equals("TEMP STRING FOR TERMINATE AUTH FLOWS")) {
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		} else {
			super.replace(request);
		}
	}
}
