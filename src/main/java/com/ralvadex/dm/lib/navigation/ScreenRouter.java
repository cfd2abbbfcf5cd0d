/*
 * Maps string screen keys to activities or fragments and runs Cicerone navigation commands against
 * one host activity. The constructor fills a key-to-activity-class table and a
 * key-to-fragment-provider table. For a forward or replace, the base SupportAppNavigator first
 * calls createActivityIntent; when that returns null it falls back to createFragment, and it calls
 * unknownScreen as the last resort. ActivityRequest commands are intercepted in executeCommand and
 * started with startActivityForResult, so the request code reaches the host activity's result
 * callback. Exit finishes the host activity, and system messages appear as short toasts.
 */
package com.ralvadex.dm.lib.navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.image.selection.activities.ImageSelectorActivity;
import com.ralvadex.dm.lib.commons.image.view.activities.PhotoViewerActivity;
import com.ralvadex.dm.lib.commons.activities.WebViewActivity;
import com.ralvadex.dm.lib.features.agreement.activities.AgreementInfoActivity;
import com.ralvadex.dm.lib.features.agreement.activities.EulaAgreementActivity;
import com.ralvadex.dm.lib.features.agreement.activities.PrivacyPoliciesListActivity;
import com.ralvadex.dm.lib.features.auth.ui.activities.AuthFullFlowActivity;
import com.ralvadex.dm.lib.features.auth.ui.activities.PhoneChangeActivity;
import com.ralvadex.dm.lib.features.auth.ui.activities.PinChangeActivity;
import com.ralvadex.dm.lib.features.cars.connection.ui.CarConnectionActivity;
import com.ralvadex.dm.lib.features.cars.invite_driver.InviteDriverActivity;
import com.ralvadex.dm.lib.features.chat.activities.DealerChatActivity;
import com.ralvadex.dm.lib.features.consents.activities.ExplicitConsentActivity;
import com.ralvadex.dm.lib.features.countries.activities.SelectCountryActivity;
import com.ralvadex.dm.lib.features.credit.activities.CreditActivity;
import com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity;
import com.ralvadex.dm.lib.features.dealers.activities.DealerSpecialsListActivity;
import com.ralvadex.dm.lib.features.dealers.activities.DealersFilterActivity;
import com.ralvadex.dm.lib.features.dealers.activities.DealersSearchActivity;
import com.ralvadex.dm.lib.features.dealers.activities.FavoriteDealersActivity;
import com.ralvadex.dm.lib.features.dealers.activities.SearchItemsListActivity;
import com.ralvadex.dm.lib.features.dealers.activities.SelectFavouriteDealerActivity;
import com.ralvadex.dm.lib.features.dealers.contacts.ContactsOnMapActivity;
import com.ralvadex.dm.lib.features.dealers.navigation.DealersScreens;
import com.ralvadex.dm.lib.features.employees.presentation.activity.EmployeesActivity;
import com.ralvadex.dm.lib.features.health.activities.HealthActivity;
import com.ralvadex.dm.lib.features.history.ui.filter.HistoryFilterActivity;
import com.ralvadex.dm.lib.features.inbox.activities.InboxInfoActivity;
import com.ralvadex.dm.lib.features.lifestyle.activities.LifestyleServiceActivity;
import com.ralvadex.dm.lib.features.loyaltyprogram.activities.LoyaltyProgramActivity;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.features.membership.presentation.activity.MembershipActivity;
import com.ralvadex.dm.lib.features.membership.presentation.activity.MembershipDetailsActivity;
import com.ralvadex.dm.lib.features.membership.presentation.activity.MembershipStateNotificationActivity;
import com.ralvadex.dm.lib.features.news.activities.ArticleActivity;
import com.ralvadex.dm.lib.features.news.activities.NewsFilterActivity;
import com.ralvadex.dm.lib.features.news.activities.NewsSearchActivity;
import com.ralvadex.dm.lib.features.news.activities.VideoNewsActivity;
import com.ralvadex.dm.lib.features.profile.activities.UserProfileActivity;
import com.ralvadex.dm.lib.features.proofownership.presentation.activities.ProofOfOwnershipActivity;
import com.ralvadex.dm.lib.features.proofownership.presentation.activities.ProofOfOwnershipInfoActivity;
import com.ralvadex.dm.lib.features.proofownership.presentation.activities.ProofOfOwnershipNotificationActivity;
import com.ralvadex.dm.lib.features.repair.RepairServiceActivity;
import com.ralvadex.dm.lib.features.requests.insurance.InsuranceActivity;
import com.ralvadex.dm.lib.features.requests.maintenance.MaintenanceActivity;
import com.ralvadex.dm.lib.features.requests.partsaccessories.PartsActivity;
import com.ralvadex.dm.lib.features.roadassist.activities.RequestSentActivity;
import com.ralvadex.dm.lib.features.servicehistory.presentation.activities.ServiceHistoryActivity;
import com.ralvadex.dm.lib.features.services.activities.SelectDealerSearchActivity;
import com.ralvadex.dm.lib.features.settings.activities.EulasSettingActivity;
import com.ralvadex.dm.lib.features.settings.activities.GeofenceSettingsActivity;
import com.ralvadex.dm.lib.features.settings.activities.PromotionChannelsActivity;
import com.ralvadex.dm.lib.features.shop.activities.LifestyleShopActivity;
import com.ralvadex.dm.lib.features.shop.activities.WebShopErrorActivity;
import com.ralvadex.dm.lib.features.shop.ui.ShopActivity;
import com.ralvadex.dm.lib.features.shop.ui.comparison.VehicleComparisonActivity;
import com.ralvadex.dm.lib.features.shop.ui.dealer.ShopContactDealerActivity;
import com.ralvadex.dm.lib.features.shop.ui.dealer.search.ShopDealerSearchActivity;
import com.ralvadex.dm.lib.features.shop.ui.detail.ShopDetailsActivity;
import com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterActivity;
import com.ralvadex.dm.lib.features.statistic.activities.DrivingEfficiencyActivity;
import com.ralvadex.dm.lib.features.telematics.activities.MapActivity;
import com.ralvadex.dm.lib.features.testdrive.TestDriveServiceActivity;
import com.ralvadex.dm.lib.features.vehicle.presentation.activity.VehicleEditActivity;
import com.ralvadex.dm.lib.privacy.agreement.AgreementScreens;
import com.ralvadex.dm.lib.auth.flow.AuthFlowIntents;
import com.ralvadex.dm.lib.domain.membership.routing.MembershipNavigator;
import com.ralvadex.dm.lib.feed.navigation.NewsIntentFactory;
import com.ralvadex.dm.lib.proofofownership.wiring.ProofOfOwnershipIntents;
import com.ralvadex.dm.lib.report.ui2.ReportSummaryFragment;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.w.b0.routing.ActivityLauncher;
import com.ralvadex.dm.lib.w.j.keys.DashboardItemFactory;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;

import java.util.HashMap;
import java.util.Map;

import ru.terrakok.cicerone.android.support.SupportAppNavigator;

/**
 * The class is abstract and its constructor is protected, so instances come from a subclass such
 * as the empty anonymous one that NavigationFactory builds. Subclasses can add screens through
 * registerActivity and registerFragment.
 */
public abstract class ScreenRouter extends SupportAppNavigator {

	/**
	 * Maps screen keys to activity classes. Lookup is exact, case-sensitive string matching, and a
	 * later put with an equal key replaces the earlier class.
	 */
	private final Map<String, Class<? extends AppCompatActivity>> activityClasses
			= new HashMap<>();
	/**
	 * Maps screen keys to fragment factories. It is assigned in the constructor, so
	 * registerFragment works only after that assignment, which is why the single built-in fragment
	 * is registered right after it.
	 */
	private final Map<String, ScreenProvider> fragmentProviders;
	/**
	 * The host activity, used for building intents, reading the fragment manager, showing toasts
	 * and finishing; it is assigned at the end of the constructor.
	 */
	private final BaseActivity activity;

	private UserSessionManager settings;

	/**
	 * Fills both tables once. A key that is not put here, or added later through registerActivity
	 * or registerFragment, ends in unknownScreen; for a result request it ends in a log line.
	 */
	protected ScreenRouter(final BaseActivity activity, final int containerId,
                           final UserSessionManager settings, final AppConfig appConfig) {
		// The base navigator takes the activity and the id of the container view into which
		// fragment screens are placed.
		super(activity, containerId);

		// Keys are read from the ServiceLocator objects once, here, so values set on those objects
		// later do not change this table.
		AuthFlowIntents authFlowIntents = ServiceLocator.appStatusTracker;
		activityClasses.put(authFlowIntents.KEY_AUTH_FLOW, AuthFullFlowActivity.class);
		activityClasses.put(authFlowIntents.KEY_PHONE_CHANGE_FLOW, PhoneChangeActivity.class);
		activityClasses.put(authFlowIntents.KEY_PIN_CHANGE_FLOW, PinChangeActivity.class);
		activityClasses.put(authFlowIntents.KEY_COUNTRY, SelectCountryActivity.class);

		AgreementScreens agreementScreens=ServiceLocator.bundleCodec;
        activityClasses.put(agreementScreens.KEY_EULA_AGREEMENT, EulaAgreementActivity.class);
		activityClasses.put(agreementScreens.KEY_PRIVACY_POLICIES,
                PrivacyPoliciesListActivity.class);
        activityClasses.put(ServiceLocator.networkSettings.KEY_CONSENTS, ExplicitConsentActivity.class);
        activityClasses.put(agreementScreens.KEY_AGREEMENT_INFO, AgreementInfoActivity.class);
        activityClasses.put(ServiceLocator.mainScreens.SCREEN_MAIN, MainScreenActivity.class);
		activityClasses.put(ServiceLocator.carsConnectionScreens.rootKey,
                CarConnectionActivity.class);
        activityClasses.put(ServiceLocator.dealerSearchHolder.FLOW_VEHICLE_EDIT, VehicleEditActivity.class);
        activityClasses.put(ServiceLocator.serviceHolder.SERVICE_HISTORY, ServiceHistoryActivity.class);
        activityClasses.put(ServiceLocator.vehicleCache.KEY_INVITE_FIRST_GUEST,
                InviteDriverActivity.class);

		ProofOfOwnershipIntents proofOfOwnershipIntents=ServiceLocator.vehicleSyncHolder;
		activityClasses.put(proofOfOwnershipIntents.KEY_PROOF_OF_OWNERSHIP,
                ProofOfOwnershipActivity.class);
        activityClasses.put(proofOfOwnershipIntents.KEY_PROOF_OF_OWNERSHIP_INFO,
                ProofOfOwnershipInfoActivity.class);
        activityClasses.put(proofOfOwnershipIntents.KEY_PROOF_OF_OWNERSHIP_NOTIFICATION,
                ProofOfOwnershipNotificationActivity.class);
        MembershipNavigator mandemNavigator= ServiceLocator.accountHolder;
        activityClasses.put(mandemNavigator.KEY_MEMBERSHIP, MembershipActivity.class);
        activityClasses.put(mandemNavigator.KEY_MEMBERSHIP_NOTIFICATION,
                MembershipStateNotificationActivity.class);
        activityClasses.put(mandemNavigator.KEY_MEMBERSHIP_DETAILS,
                MembershipDetailsActivity.class);
		// Both health keys map to the same class. createActivityIntent puts only the data bundle
		// into the intent, not the key, so HealthActivity can tell the two apart only by what the
		// caller puts in the bundle.
		activityClasses.put(ServiceLocator.userInfoCache.KEY_HEALTH_CHECK, HealthActivity.class);
		// The dashboard's health card opens the report history when the car has no report yet.
		activityClasses.put(ServiceLocator.userInfoCache.KEY_HEALTH_HISTORY, HealthActivity.class);
        DashboardItemFactory drivingStatsScreens=ServiceLocator.authTokenHolder;
        activityClasses.put(drivingStatsScreens.KEY_DRIVING_EFFICIENCY,
                DrivingEfficiencyActivity.class);
        activityClasses.put(drivingStatsScreens.KEY_MAP, MapActivity.class);
        activityClasses.put(ServiceLocator.historyFilterHolder.KEY_HISTORY_FILTER, HistoryFilterActivity.class);
        DealersScreens dealersScreens=ServiceLocator.dealersHolder;
		activityClasses.put(dealersScreens.KEY_CHAT, DealerChatActivity.class);
		activityClasses.put(ServiceLocator.ordersRepository.KEY_INBOX_INFO, InboxInfoActivity.class);
		NewsIntentFactory newsScreens=ServiceLocator.shopCatalog;
		activityClasses.put(newsScreens.KEY_NEWS_FILTER, NewsFilterActivity.class);
        activityClasses.put(newsScreens.KEY_NEWS_SEARCH, NewsSearchActivity.class);
        // "OFFER" is a literal key, as are the KEY_ and SHOP_ strings below, so a caller must pass
        // exactly the same string because HashMap lookup is case-sensitive. Both this key and the
        // news article key start ArticleActivity with identical intents apart from the data.
        activityClasses.put("OFFER", ArticleActivity.class);
        activityClasses.put(newsScreens.KEY_ARTICLE, ArticleActivity.class);
        activityClasses.put(newsScreens.KEY_VIDEO_NEWS, VideoNewsActivity.class);
        activityClasses.put(newsScreens.KEY_VIDEO_PLAY, VideoNewsActivity.class);

        // Written fully qualified because this ServiceHistoryActivity, from the services package,
        // is a different class from the imported one mapped to the service holder's key above.
        activityClasses.put("KEY_SERVICE_HISTORY",
                com.ralvadex.dm.lib.features.services.activities.ServiceHistoryActivity.class);
        activityClasses.put("KEY_TEST_DRIVE", TestDriveServiceActivity.class);
        activityClasses.put("KEY_REPAIR", RepairServiceActivity.class);
        activityClasses.put(    ServiceLocator.maintenanceScreens.KEY_MAINTENANCE, MaintenanceActivity.class);
		activityClasses.put( ServiceLocator.insuranceScreens.getInsuranceKey(), InsuranceActivity.class);
        activityClasses.put(ServiceLocator.partsAccessoriesScreens.partsKey, PartsActivity.class);
		activityClasses.put("KEY_CREDIT", CreditActivity.class);
        activityClasses.put("KEY_LIFESTYLE", LifestyleServiceActivity.class);
        activityClasses.put(dealersScreens.KEY_DEALER_INFO, DealerDetailsActivity.class);
        activityClasses.put(dealersScreens.KEY_SPECIALS_LIST, DealerSpecialsListActivity.class);
		activityClasses.put(dealersScreens.KEY_FAVORITES, FavoriteDealersActivity.class);
		activityClasses.put(dealersScreens.KEY_SELECT_FAVORITES, SelectFavouriteDealerActivity.class);
		activityClasses.put(ServiceLocator.documentsHolder.KEY_EMPLOYEES, EmployeesActivity.class);
		activityClasses.put(dealersScreens.KEY_DEALERS_SEARCH, DealersSearchActivity.class);
		activityClasses.put(dealersScreens.KEY_SELECT_DEALER_SEARCH, SelectDealerSearchActivity.class);
		activityClasses.put(dealersScreens.KEY_DEALERS_SEARCH_ITEMS, SearchItemsListActivity.class);
		activityClasses.put(dealersScreens.KEY_CONTACTS_ON_MAP, ContactsOnMapActivity.class);
		activityClasses.put(dealersScreens.KEY_FILTER_FLOW, DealersFilterActivity.class);

		activityClasses.put("KEY_SHOP", ShopActivity.class);
		activityClasses.put("KEY_SHOP_FILTER", ShopFilterActivity.class);
		activityClasses.put("KEY_SHOP_DETAILS", ShopDetailsActivity.class);
		activityClasses.put("KEY_SHOP_VEHICLE_COMPARISON", VehicleComparisonActivity.class);
		activityClasses.put("SHOP_LIFESTYLE", LifestyleShopActivity.class);
		activityClasses.put("KEY_SHOP_WEB_ERROR", WebShopErrorActivity.class);
		activityClasses.put("KEY_SHOP_CONTACT_DEALER", ShopContactDealerActivity.class);
		activityClasses.put("KEY_SHOP_CONTACT_SEARCH", ShopDealerSearchActivity.class);
		activityClasses.put(ServiceLocator.profileStore.KEY_USER_PROFILE, UserProfileActivity.class);
		activityClasses.put(ServiceLocator.profileRepository.KEY_LOYALTY_PROGRAM,
                LoyaltyProgramActivity.class);
        ActivityLauncher settingsScreens=ServiceLocator.vehicleRepository;
        activityClasses.put(settingsScreens.KEY_EULA_SETTINGS, EulasSettingActivity.class);
		activityClasses.put(settingsScreens.KEY_PROMOTION_CHANNELS,
                PromotionChannelsActivity.class);
        activityClasses.put(settingsScreens.KEY_GEOFENCE_SETINGS,
                GeofenceSettingsActivity.class);
		activityClasses.put(ServiceLocator.inventoryHolder.KEY_RSA_REQUEST_SENT, RequestSentActivity.class);
		activityClasses.put(ServiceLocator.maintenanceHelper.KEY_IMAGE_SELECTOR, ImageSelectorActivity.class);
		activityClasses.put(ServiceLocator.placeholderScreens.KEY_WEB_VIEW, WebViewActivity.class);
		activityClasses.put(ServiceLocator.photoViewerScreens.KEY_PHOTO_VIEWER, PhotoViewerActivity.class);

					// This assignment must come before registerFragment, which writes into this
					// map. The one built-in fragment screen is the report summary, and its
					// constructor reference builds a new instance for each navigation.
					fragmentProviders = new HashMap<>();
					registerFragment(ServiceLocator.carsHolder.KEY_HELP_AND_SUPPORT_UNAVAILABLE,
						ReportSummaryFragment::new);

			// Assigned after the tables are filled; nothing in the constructor body reads this
			// field before this line.
			this.activity = activity;
		this.settings = settings;
	}

	/**
	 * The ActivityRequest check must come first: ActivityRequest extends Forward, so otherwise the
	 * base class would run it as a plain forward and requestCode would be lost.
	 */
	@Override
	protected void executeCommand(ru.terrakok.cicerone.commands.Command command) {
		if (command instanceof ActivityRequest) {
			startActivityForRequest((ActivityRequest) command);
		} else {
			super.executeCommand(command);
		}
	}

	@Override
	protected void back() {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		if (fragmentManager.getBackStackEntryCount() > 1) {
			// previous screen
			String screenKey = fragmentManager
					.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2)
					.getName();
		}
		super.back();
	}


	/*-- FRAGMENT TRANSITION --*/

	@Override
	protected Fragment createFragment(String screenKey, Object data) {
		// Called by the base navigator when no activity matched the key. It returns a new fragment
		// from the registered provider; a null result makes the base navigator report the key
		// through unknownScreen.
		ScreenProvider provider = fragmentProviders.get(screenKey);
		if (provider != null) {
			BaseFragment fragment = provider.createFragment();
			// The data must be a Bundle or null, because any other type fails this cast with a
			// ClassCastException.
			fragment.withArguments((Bundle) data);
			return fragment;
		}
		return null;
	}

	/**
	 * An exit command finishes the host activity outright instead of popping a fragment, so a
	 * single exit closes the whole activity along with whatever result it has set.
	 */
	@Override
	protected void exit() {
		activity.finish();
	}

	/*-- MESSAGING --*/

	@Override
	protected void showSystemMessage(String message) {
		// Shows router messages, such as an error's message text, as a short toast on the host
		// activity.
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Logs at debug level only, so the user sees nothing for an unmapped key. For a Forward,
	 * including an ActivityRequest, the screen key is logged; other command types are logged
	 * through their own string form.
	 */
	@Override
	protected void unknownScreen(ru.terrakok.cicerone.commands.Command command) {
		Object cmdTag;
		if (command instanceof ru.terrakok.cicerone.commands.Forward)
			cmdTag = ((ru.terrakok.cicerone.commands.Forward)command).getScreenKey();
		else
			cmdTag = command;
		timber.log.Timber.d("Unknown screen: %s", cmdTag);
	}


	/*-- ACTIVITY TRANSITION --*/

	@Override
	protected Intent createActivityIntent(Context context, String screenKey, Object data) {
		// For example, key "KEY_SHOP" with null data yields an intent for ShopActivity with an
		// empty extras bundle. An unmapped key returns null, which tells the base navigator to try
		// a fragment instead.
		Class<? extends AppCompatActivity> activityClass =
				activityClasses.get(screenKey);
		if (activityClass != null) {
			// Non-null data must be a Bundle, otherwise the cast throws. The screen key itself is
			// never added to the intent.
			Bundle bundle = data != null ? (Bundle) data : new Bundle();
			return new Intent(context, activityClass).putExtras(bundle);
		}
		return null;
	}

	/**
	 * Adds or replaces a mapping after construction; because put overwrites, a subclass can point
	 * an existing key at a different activity.
	 */
	protected void registerActivity(String name,
                                    Class<? extends AppCompatActivity> activity) {
		activityClasses.put(name, activity);
	}

	/**
	 * Only activity screens can be opened for a result, because createActivityIntent is used
	 * directly with no fragment fallback: a fragment key or an unknown key is only logged and
	 * nothing opens. The result later arrives in the host activity's onActivityResult with the
	 * same requestCode.
	 */
	protected void startActivityForRequest(ActivityRequest request) {
		Intent intent = createActivityIntent(activity,
				request.getScreenKey(),
				request.getTransitionData());
		if (intent != null) {
			try {
                // An ActivityNotFoundException is caught here, so the call returns normally with
                // nothing started.
                activity.startActivityForResult(intent, request.requestCode);
			} catch (ActivityNotFoundException ignored) {
			}
		} else {
			timber.log.Timber.d("no intent for %s", request.getScreenKey());
		}
	}

	/**
	 * Call this only after fragmentProviders has been assigned in the constructor; a repeated name
	 * replaces the earlier provider.
	 */
	protected void registerFragment(String name, ScreenProvider provider) {
		fragmentProviders.put(name, provider);
	}

	/**
	 * Gives subclasses access to the host activity.
	 */
	protected BaseActivity getActivity() {
		return activity;
	}

	/**
	 * Returns the live map rather than a copy, so any changes a caller makes alter which fragment
	 * keys this router resolves.
	 */
	@Deprecated
	public Map<String, ScreenProvider> getFragmentProviders() {
		return fragmentProviders;
	}
}
