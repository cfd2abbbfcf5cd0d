/*
 * Routes the health screens to fragments in the shared fragment container. The constructor links
 * each screen key to the provider of its fragment, and executeCommand then handles forward moves
 * to the report, history, dealer and period screens with its own fragment transaction. Every other
 * command, and any other key, goes to the inherited ScreenRouter logic. createFragment resolves a
 * key plus its transition data to a fragment, and a null result is reported through unknownScreen.
 */
package com.ralvadex.dm.lib.health.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.ui.fragments.ContainerFragment;
import com.ralvadex.dm.lib.navigation.ScreenRouter;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.ui.screens.AccessScreen;
import com.ralvadex.dm.lib.ui.screens.CategoryScreen;
import com.ralvadex.dm.lib.ui.screens.DashboardFragment;
import com.ralvadex.dm.lib.ui.screens.DealerListFactory;
import com.ralvadex.dm.lib.ui.screens.ReportDetailFragment;
import com.ralvadex.dm.lib.ui.screens.SettingsFragment;
import com.ralvadex.dm.lib.ui.screens.StatusFragment;
import com.ralvadex.dm.lib.ownership.view.ProofOfOwnershipFragment;

import ru.terrakok.cicerone.commands.Command;

public class HealthNavigator extends ScreenRouter {
	public HealthNavigator(BaseActivity activity,
		UserSessionManager userSessionManager, AppConfig appConfig) {
		super(activity, ViewIds.fragmentContainer, userSessionManager, appConfig);

		// The keys come from the HealthRoutes held in ServiceLocator.userInfoCache, except the
		// ownership key from vehicleSyncHolder and the literal "KEY_LOADING". KEY_HEALTH_HELP is
		// not registered and is caught in createFragment instead.
		registerScreen(ServiceLocator.userInfoCache.KEY_HEALTH_FIRST_START, AccessScreen::new);
		registerScreen(ServiceLocator.userInfoCache.KEY_HEALTH_REPORT, DashboardFragment::new);
		registerScreen(ServiceLocator.userInfoCache.KEY_HEALTH_UNSUCCESSFULL, StatusFragment::new);
		registerScreen(ServiceLocator.userInfoCache.KEY_HEALTH_HISTORY, ReportDetailFragment::new);
		registerScreen(ServiceLocator.userInfoCache.KEY_HEALTH_DEALER, DealerListFactory::new);
		registerScreen(ServiceLocator.userInfoCache.KEY_CHOOSE_PERIOD, SettingsFragment::new);
		registerScreen(ServiceLocator.vehicleSyncHolder.KEY_PROOF_OF_OWNERSHIP_NOTIFICATION, ProofOfOwnershipFragment::new);
		registerScreen("KEY_LOADING", ContainerFragment::new);
		registerScreen(ServiceLocator.userInfoCache.KEY_DIAGNOSTIC_TROUBLE_CODES, CategoryScreen::new);
	}
	
	/**
	 * Registers the fragment that a screen key opens in the container.
	 */
	protected void registerScreen(String screenKey, com.ralvadex.dm.lib.navigation.ScreenProvider provider) {
		registerFragment(screenKey, provider);
	}

	@Override
	protected void executeCommand(Command command) {
		// Only Forward commands are checked, so replace, back and other commands always go to the
		// inherited handling.
		if (command instanceof ru.terrakok.cicerone.commands.Forward) {
			ru.terrakok.cicerone.commands.Forward forward = (ru.terrakok.cicerone.commands.Forward) command;
			// These screens get a transaction of their own; a back stack entry is only added
			// when fragments are already shown.
			if (forward.getScreenKey().equals(ServiceLocator.userInfoCache.KEY_HEALTH_REPORT)
				|| forward.getScreenKey().equals(ServiceLocator.userInfoCache.KEY_HEALTH_HISTORY)
				|| forward.getScreenKey().equals(ServiceLocator.userInfoCache.KEY_HEALTH_DEALER)
				|| forward.getScreenKey().equals(ServiceLocator.userInfoCache.KEY_CHOOSE_PERIOD)) {
				// The screen's transition data is passed on, so the arguments the route put in its
				// bundle reach the new fragment.
				final Fragment next = createFragment(forward.getScreenKey(), forward.getTransitionData());
				if (next == null) {
					unknownScreen(command);
				}
				else {
					final FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
					// The fragment is added rather than replacing the current one, so the screen
					// below stays in the container under the new one.
					transaction.add(ViewIds.fragmentContainer, next);
					// For example, when the manager holds no fragments the first screen is
					// committed without a back stack entry, so Back has no entry that would pop it
					// and leave the container empty.
					if (getActivity().getSupportFragmentManager().getFragments().size() >= 1) {
						transaction.addToBackStack(forward.getScreenKey());
					}
					transaction.commit();
					// The inherited handling is skipped here, so the key is recorded in
					// localStackCopy by hand to keep that list in step with the fragments added.
					localStackCopy.add(forward.getScreenKey());
				}
				
				// Returning here stops super.executeCommand from running the same Forward again
				// and adding a second fragment.
				return;
			}
		}
		
		super.executeCommand(command);
	}
	
	@Override
	protected Fragment createFragment(String screenKey, Object data) {
		// The help screen has no fragment yet, only a message is shown.
		if (screenKey.equals(ServiceLocator.userInfoCache.KEY_HEALTH_HELP)) {
			showSystemMessage("TODO");
			return null;
		}
		
		// Every key other than help is resolved by the fragments registered in the constructor.
		return super.createFragment(screenKey, data);
	}
}
