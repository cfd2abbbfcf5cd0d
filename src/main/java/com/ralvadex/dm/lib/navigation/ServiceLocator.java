package com.ralvadex.dm.lib.navigation;

import com.ralvadex.dm.lib.core.image.selector.constants.ImageSelectorConstants;
import com.ralvadex.dm.lib.features.cars.connection.ui.CarConnectionScreens;
import com.ralvadex.dm.lib.features.dealers.navigation.DealersScreens;
import com.ralvadex.dm.lib.features.history.ui.filter.HistoryFilterKeys;
import com.ralvadex.dm.lib.features.main.MainScreens;
import com.ralvadex.dm.lib.features.profile.storage.ProfileKeyFactory;
import com.ralvadex.dm.lib.features.repair.dialog.RepairRoutes;
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceActions;
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceRouter;
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.PartsRoutes;
import com.ralvadex.dm.lib.features.shop.ui.ShopScreens;
import com.ralvadex.dm.lib.w.x.rsa.RsaRequestFactory;
import com.ralvadex.dm.lib.auth.flow.AuthFlowIntents;
import com.ralvadex.dm.lib.features.cars.routing.CarIntents;
import com.ralvadex.dm.lib.consents.screen.ConsentsIntents;
import com.ralvadex.dm.lib.w.j.keys.DashboardItemFactory;
import com.ralvadex.dm.lib.driving.efficiency.DrivingEfficiencyDestinations;
import com.ralvadex.dm.lib.employee.intent.EmployeeIntents;
import com.ralvadex.dm.lib.feed.navigation.NewsIntentFactory;
import com.ralvadex.dm.lib.health.ui.HealthRoutes;
import com.ralvadex.dm.lib.helpsupport.HelpAndSupportRoutes;
import com.ralvadex.dm.lib.inbox.navigation.InboxNavigator;
import com.ralvadex.dm.lib.w.b0.routing.ActivityLauncher;
import com.ralvadex.dm.lib.lifestyle.presenter.LifestyleNavigation;
import com.ralvadex.dm.lib.loyalty.flow.LoyaltyScreens;
import com.ralvadex.dm.lib.domain.membership.routing.MembershipNavigator;
import com.ralvadex.dm.lib.privacy.agreement.AgreementScreens;
import com.ralvadex.dm.lib.proofofownership.wiring.ProofOfOwnershipIntents;
import com.ralvadex.dm.lib.servicehistory3.ServiceHistoryActions;
import com.ralvadex.dm.lib.vehicle.select.VehicleIntents;

/**
 * Holds one shared, eagerly created instance of each screen and route factory, built when the
 * class is first loaded.
 */
public class ServiceLocator {

    /**
     * Field names here do not match the types they hold; go by the declared type when picking a
     * factory.
     */
    public static final AuthFlowIntents appStatusTracker = new AuthFlowIntents();
    public static final AgreementScreens bundleCodec = new AgreementScreens();
    public static final ConsentsIntents networkSettings = new ConsentsIntents();
    public static final DashboardItemFactory authTokenHolder = new DashboardItemFactory();
    public static final HealthRoutes userInfoCache = new HealthRoutes();
    public static final HistoryFilterKeys historyFilterHolder = new HistoryFilterKeys();
    public static final RsaRequestFactory inventoryHolder = new RsaRequestFactory();
    public static final DealersScreens dealersHolder = new DealersScreens();
    public static final NewsIntentFactory shopCatalog = new NewsIntentFactory();
    public static final InboxNavigator ordersRepository = new InboxNavigator();
    public static final ActivityLauncher vehicleRepository = new ActivityLauncher();
    public static final CarIntents vehicleCache = new CarIntents();

    public static final ProfileKeyFactory profileStore = new ProfileKeyFactory();
    public static final VehicleIntents dealerSearchHolder = new VehicleIntents();
    public static final HelpAndSupportRoutes carsHolder = new HelpAndSupportRoutes();
    /**
     * Holds an instance of a class with no members.
     */
    public static final PlaceholderScreens placeholderScreens = new PlaceholderScreens();
    public static final DrivingEfficiencyDestinations locationHolder = new DrivingEfficiencyDestinations();
    public static final LoyaltyScreens profileRepository = new LoyaltyScreens();
    public static final ServiceHistoryActions serviceHolder = new ServiceHistoryActions();
    public static final LifestyleNavigation telematicsHolder = new LifestyleNavigation();
    public static final RepairRoutes repairScreens = new RepairRoutes();
    public static final MainScreens mainScreens = new MainScreens();
    public static final InsuranceActions insuranceScreens = new InsuranceActions();

    public static final PartsRoutes partsAccessoriesScreens = new PartsRoutes();
    public static final EmployeeIntents documentsHolder = new EmployeeIntents();
    /**
     * Types in this list are created with new, so each needs an accessible no-argument constructor
     * or class loading fails.
     */
    public static final ImageSelectorConstants maintenanceHelper = new ImageSelectorConstants();
    public static final ProofOfOwnershipIntents vehicleSyncHolder = new ProofOfOwnershipIntents();
    public static final MembershipNavigator accountHolder = new MembershipNavigator();
    public static final PhotoViewerScreens photoViewerScreens = new PhotoViewerScreens();
    public static final ShopScreens shopScreens = new ShopScreens();
    public static final CarConnectionScreens carsConnectionScreens = new CarConnectionScreens();
    public static final MaintenanceRouter maintenanceScreens = new MaintenanceRouter();

    /** The same factories under the other names their callers use. */
    public static final AgreementScreens agreementScreens = bundleCodec;
    public static final DashboardItemFactory dashboard = authTokenHolder;
    public static final ImageSelectorConstants imageSelectorConstants = maintenanceHelper;
    public static final LifestyleNavigation lifestyleNavigation = telematicsHolder;
    public static final LoyaltyScreens loyaltyScreens = profileRepository;
    public static final MembershipNavigator membershipScreens = accountHolder;
    public static final PartsRoutes parts = partsAccessoriesScreens;
    public static final PartsRoutes partsAccessories = partsAccessoriesScreens;
    public static final RepairRoutes routes = repairScreens;
    public static final MainScreens MAIN = mainScreens;
    public static final ShopScreens SHOP = shopScreens;
    public static final DealersScreens DEALERS = dealersHolder;
    public static final InsuranceActions INSURANCE = insuranceScreens;
    public static final MembershipNavigator MEMBERSHIP = accountHolder;
    public static final InboxNavigator INBOX = ordersRepository;
    public static final MaintenanceRouter MAINTENANCE = maintenanceScreens;
    public static final HomeScreens home = new HomeScreens();
    public static final PlaceholderScreens screens = placeholderScreens;
    public static final AgreementScreens legalRoutes = bundleCodec;
    public static final ActivityLauncher eulaRoutes = vehicleRepository;

    /** The auth screens, under the name the auth flows use. */
    public static final AuthFlowIntents auth = appStatusTracker;

    /** The same instances under the names the main screen and the repair flow use. */
    public static final ProofOfOwnershipIntents PROOF_OF_OWNERSHIP = vehicleSyncHolder;

    /** The name the car details screen reports to the main screen: the vehicle screen's key. */
    public static final String CAR_DETAILS_TRACKING_ID = "VEHICLE";

    /** The argument that carries the CarProfileArgs to the car details screen, as MainScreens puts it. */
    public static final String EXTRA_VEHICLE = "ARG_CAR_PROFILE_ARGS";

    public static final class Main {
        public static final String KEY = "MAIN_SCREEN";
    }

    public static final class Consents {
        public static ScreenStruct create(String screenKey, com.melvitec.sdk.push.Push push) {
            return networkSettings.newIntentWithPush(screenKey, push);
        }
    }

    /** The documents a user agrees to (EULA, privacy policy), opened from their link. */
    public static final class Documents {
        public static ScreenStruct eula(String link) {
            return bundleCodec.eulaAgreementInfo(link);
        }

        public static ScreenStruct privacyPolicy(String link) {
            return bundleCodec.privacyPolicyAgreementInfo(link);
        }
    }

    public static final class EULA {
        public static ScreenStruct eulaScreen(String link) {
            return bundleCodec.eulaAgreementInfo(link);
        }
    }

    public static final class Auth {
        public static ScreenStruct countrySelection() {
            return appStatusTracker.getCountryFlow();
        }
    }

    /** The device screens the device settings open. */
    public static final class Device {
        /** A device is removed from its car in the list of the user's cars. */
        public static ScreenStruct remove() {
            return vehicleCache.myCarsScreen();
        }
    }

    /** The bonus card screens of the loyalty program, as the profile settings open them. */
    public static final class BonusCard {
        public static ScreenStruct register() {
            return profileRepository.addBonusCardScreen();
        }

        public static ScreenStruct details() {
            return profileRepository.cardInfoScreen();
        }

        public static ScreenStruct purchase() {
            return profileRepository.programScreen();
        }
    }

    /**
     * The membership of a car, as the profile settings open it for a car whose membership is not
     * absent: its details (an absent one opens the plans through openVehicleDetails), as the car
     * card's openMembership does.
     */
    public static final class Vehicle {
        public static ScreenStruct membership(com.ralvadex.dm.lib.features.profile.model.UserVehicle vehicle) {
            return accountHolder.membershipDetailsScreen(vehicle);
        }
    }

    /**
     * The screen that the settings' header (the user's name and phone) opens: the user's profile,
     * KEY_USER_PROFILE, which nothing else opens.
     */
    public static final class Notifications {
        public static ScreenStruct list() {
            return profileStore.create();
        }
    }

    /** The licence agreements the user accepted. */
    public static final class About {
        public static ScreenStruct license() {
            return vehicleRepository.createEulaSettingKey();
        }
    }

    /** Argument names the auth screens share. */
    public static final class Companion {
        /** Set for a sign-in with a single sales company: the phone screen shows no menu then. */
        public static final String param_hide_menu = appStatusTracker.hideMenuKey;
    }

    public static final class Keys {
        /** The flag that AuthFlowIntents.getPinCreateFlow sets for the PIN-create screen. */
        public static final String FLAG = "IS_PIN_CREATE";
        public static final String HOME = Main.KEY;
    }

    /** The bundle names that AuthFlowIntents writes and the PIN screens read. */
    public static final class BundleKeys {
        public static final String FORGOT_PIN_AVAILABLE = "IS_FORGOT_PIN_ENABLED";
        public static final String FINGERPRINT_ACTIVATED = "IS_FINGERPRINT_ENABLED";
        public static final String USER_NAME = "FIRST_NAME";
    }
}
