/*
 * Resolves app settings from a loaded AppConfig tree, giving a built-in fallback wherever a node
 * on the way is missing. Each lookup walks its path with short-circuiting null checks and reads
 * the leaf only when every node above it is non-null. Otherwise it returns a static default field,
 * an inline constant, an empty list or null. Menu and settings-section lookups take a UserRole and
 * read that role's branch, with VERIFIED_USER and COMPETED_USER sharing one. Fallback menus are
 * built once in the static initializer. Every lookup dereferences appConfig and getApp()
 * unchecked, so both must be non-null.
 */
package com.ralvadex.dm.lib.config.defaults;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.appconfig.model.features.dashboard.carindicators.CarIndicator;
import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.ServicesGroup;
import com.ralvadex.dm.lib.appconfig.model.features.featurecarousel.FeatureType;
import com.ralvadex.dm.lib.appconfig.model.features.settings.mainsettings.SectionItem;
import com.ralvadex.dm.lib.appconfig.model.menu.MenuItem;
import com.ralvadex.dm.lib.data.prefs.UserRole;

import java.util.List;

import static com.ralvadex.dm.lib.appconfig.model.features.settings.carsettings.CarSettingsItem.CAR_CARE;
import static com.ralvadex.dm.lib.appconfig.model.features.settings.carsettings.CarSettingsItem.DRIVER_COMFORT;
import static com.ralvadex.dm.lib.appconfig.model.features.settings.carsettings.CarSettingsItem.HEALTH_CHECK;
import static com.ralvadex.dm.lib.appconfig.model.features.settings.carsettings.CarSettingsItem.LOCATION_TRACKING;
import static com.ralvadex.dm.lib.appconfig.model.features.settings.carsettings.CarSettingsItem.REPORT_EMAIL;
import static com.ralvadex.dm.lib.appconfig.model.features.settings.carsettings.CarSettingsItem.SERVICE_MODE;
import static com.ralvadex.dm.lib.appconfig.model.features.settings.carsettings.CarSettingsItem.TRIP_CATEGORY_TYPE_HEADER;
import static com.ralvadex.dm.lib.appconfig.model.features.settings.carsettings.CarSettingsItem.VALET_MODE;
import static com.ralvadex.dm.lib.appconfig.model.menu.MenuItem.DASHBOARD;
import static com.ralvadex.dm.lib.appconfig.model.menu.MenuItem.DEALERS;
import static com.ralvadex.dm.lib.appconfig.model.menu.MenuItem.HISTORY;
import static com.ralvadex.dm.lib.appconfig.model.menu.MenuItem.INBOX;
import static com.ralvadex.dm.lib.appconfig.model.menu.MenuItem.REMOTE_CONTROL;
import static com.ralvadex.dm.lib.appconfig.model.menu.MenuItem.SETTINGS;
import static com.ralvadex.dm.lib.appconfig.model.menu.MenuItem.SUPPORT;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;

/**
 * Has only static members. The fallback objects below live as long as the class and are handed to
 * every caller that falls back, without being copied.
 */
public final class AppConfigLookup {

  /**
   * Fallback start items per role, fixed in the static initializer. The verified item is the same
   * value as the default item, so both roles fall back to DEALERS.
   */
  private static MenuItem defaultMenuItem;
  private static MenuItem verifiedMenuItem;
  private static MenuItem telematicsMenuItem;
  private static MenuItem rccMenuItem;

  /**
   * Fallback menus per role, each a single group. singletonList makes the outer list immutable and
   * asList makes the inner one fixed-size, so a caller that adds to a fallback menu gets
   * UnsupportedOperationException.
   */
  private static List<List<MenuItem>> defaultMenuGroups;
  private static List<List<MenuItem>> verifiedMenuGroups;
  private static List<List<MenuItem>> telematicsMenuGroups;
  private static List<List<MenuItem>> rccMenuGroups;

  static {

    // Must be set before the verified values below read it. Static initializers run in textual
    // order, so reading it earlier would see null and put null into the menus.
    defaultMenuItem = DEALERS;
    // Default role's menu has three entries: DEALERS, SUPPORT, SETTINGS.
    defaultMenuGroups = singletonList(asList(defaultMenuItem, SUPPORT, SETTINGS));

    verifiedMenuItem = defaultMenuItem;
    // Puts INBOX in front of the default entries, four in all.
    verifiedMenuGroups = singletonList(asList(INBOX, verifiedMenuItem, SUPPORT, SETTINGS));

    telematicsMenuItem = DASHBOARD;
    // Six entries: INBOX, DASHBOARD, HISTORY, then the verified item DEALERS, SUPPORT and
    // SETTINGS.
    telematicsMenuGroups = singletonList(asList(INBOX, telematicsMenuItem, HISTORY, verifiedMenuItem, SUPPORT, SETTINGS));

    rccMenuItem = REMOTE_CONTROL;
    // The telematics menu with REMOTE_CONTROL inserted after INBOX, seven entries. Each wider
    // role's fallback menu keeps the narrower one's entries in the same order.
    rccMenuGroups = singletonList(asList(INBOX, rccMenuItem, telematicsMenuItem, HISTORY, verifiedMenuItem, SUPPORT, SETTINGS));
  }

  /**
   * Fallbacks for the feature flags below, used when a node on the flag's path or the flag itself
   * is null. Only seven default to true: supportChat, odometer, ecoDriving, reminder, diagnostics,
   * remoteAlerts and subscription. Switches, property flags and dealer-section flags use inline
   * TRUE or FALSE instead.
   */
  private static boolean supportChatDefault = true,
      odometerDefault = true,
      ecoDrivingDefault = true,
      reminderDefault = true,
      trackingDefault = false,
      diagnosticsDefault = true,
      remoteAlertsDefault = true,
      bookingDefault = false,
      subscriptionDefault = true,
      geofenceDefault = false,
      chargingAlertDefault = false,
      tripCompleteDefault = false,
      dealerSyncDefault = false,
      chargingDefault = false,
      onboardingDefault = false,
      paymentDefault = false,
      insuranceDefault = false,
      warrantyDefault = false,
      recallDefault = false,
      fuelTrackingDefault = false,
      locationSharingDefault = false,
      locationTrackingDefault = false,
      reportEmailDefault = false,
      serviceModeDefault = false,
      tripCategoryDefault = false,
      driverComfortDefault = false,
      carCareDefault = false,
      healthCheckDefault = false,
      valetModeDefault = false;

  /**
   * Empty fallbacks from Collections.emptyList(), which is immutable and shared. Callers must not
   * add to a returned list unless they know it came from the config.
   */
  private static List<CarIndicator> carIndicators = emptyList();
  private static List<ServicesGroup> serviceGroups = emptyList();
  private static List<SectionItem> primarySections = emptyList();
  private static List<SectionItem> secondarySections = emptyList();
  private static List<SectionItem> tertiarySections = emptyList();


  /**
   * A missing switches node or a null primary flag gives TRUE, and a configured false passes
   * through. Both ternary branches are Boolean, so nothing is unboxed and the result is never
   * null.
   */
  public static Boolean isPrimarySwitchOn(AppConfig appConfig) {
    return appConfig.getApp().getSwitches() != null && appConfig.getApp().getSwitches().getPrimarySwitch() != null
        ? appConfig.getApp().getSwitches().getPrimarySwitch()
        : TRUE;
  }

  /**
   * Same shape as the primary switch and also defaults to TRUE, while the secondary switch
   * defaults to FALSE.
   */
  public static Boolean isTertiarySwitchOn(AppConfig appConfig) {
    return appConfig.getApp().getSwitches() != null && appConfig.getApp().getSwitches().getTertiarySwitch() != null
        ? appConfig.getApp().getSwitches().getTertiarySwitch()
        : TRUE;
  }

  /**
   * Nothing below getApp() is guarded, so getGeneral() must be non-null. The text is returned as
   * found, null included.
   */
  public static String getGeneralText(AppConfig appConfig) {
    return appConfig.getApp().getGeneral().getText();
  }

  /**
   * The configured items list is returned whenever features, dashboard, indicators and items are
   * all non-null, even if it is empty. Only a missing node yields the shared empty carIndicators
   * list.
   */
  public static List<CarIndicator> getCarIndicators(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDashboard() != null && appConfig.getApp().getFeatures().getDashboard().getIndicators() != null && appConfig.getApp().getFeatures().getDashboard().getIndicators().getItems() != null
        ? appConfig.getApp().getFeatures().getDashboard().getIndicators().getItems()
        : carIndicators;
  }

  /**
   * The role picks which mainSettings branch to read, and a null role makes the enum switch throw
   * NullPointerException. All branches share the one empty primarySections fallback, so the role
   * only changes the result when the config holds a node for it.
   */
  public static List<SectionItem> getPrimarySections(AppConfig appConfig, UserRole userRole) {
    switch (userRole) {
      case VERIFIED_USER:
      // COMPETED_USER falls through and reads the verifiedUser branch, exactly like VERIFIED_USER.
      case COMPETED_USER:
        return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getVerifiedUser() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getVerifiedUser().getPrimarySections() != null
            ? appConfig.getApp().getFeatures().getSettings().getMainSettings().getVerifiedUser().getPrimarySections()
            : primarySections;
      case TELEMATICS_USER:
        return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getTelematicsUser() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getTelematicsUser().getPrimarySections() != null
            ? appConfig.getApp().getFeatures().getSettings().getMainSettings().getTelematicsUser().getPrimarySections()
            : primarySections;
      case TELEMATICS_RCC_USER:
        return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getTelematicsRccUser() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getTelematicsRccUser().getPrimarySections() != null
            ? appConfig.getApp().getFeatures().getSettings().getMainSettings().getTelematicsRccUser().getPrimarySections()
            : primarySections;
      // Any role not named above reads the defaultUser branch.
      default:
        return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getDefaultUser() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getDefaultUser().getPrimarySections() != null
            ? appConfig.getApp().getFeatures().getSettings().getMainSettings().getDefaultUser().getPrimarySections()
            : primarySections;
    }
  }

  /**
   * A role's configured menuItem is used only when that role's node also has non-null menuGroups.
   * So whenever this returns a configured item, getMenuGroups returns configured groups for the
   * same role. Example: a telematicsUser node with menuItem set but menuGroups null yields
   * DASHBOARD.
   */
  public static MenuItem getMenuItem(AppConfig appConfig, UserRole userRole) {
    switch (userRole) {
      case VERIFIED_USER:
      case COMPETED_USER:
        return appConfig.getApp().getMenu() != null && appConfig.getApp().getMenu().getVerifiedUser() != null && appConfig.getApp().getMenu().getVerifiedUser().getMenuGroups() != null && appConfig.getApp().getMenu().getVerifiedUser().getMenuItem() != null
            ? appConfig.getApp().getMenu().getVerifiedUser().getMenuItem()
            : verifiedMenuItem;
      case TELEMATICS_USER:
        return appConfig.getApp().getMenu() != null && appConfig.getApp().getMenu().getTelematicsUser() != null && appConfig.getApp().getMenu().getTelematicsUser().getMenuGroups() != null && appConfig.getApp().getMenu().getTelematicsUser().getMenuItem() != null
            ? appConfig.getApp().getMenu().getTelematicsUser().getMenuItem()
            : telematicsMenuItem;
      case TELEMATICS_RCC_USER:
        return appConfig.getApp().getMenu() != null && appConfig.getApp().getMenu().getTelematicsRccUser() != null && appConfig.getApp().getMenu().getTelematicsRccUser().getMenuGroups() != null && appConfig.getApp().getMenu().getTelematicsRccUser().getMenuItem() != null
            ? appConfig.getApp().getMenu().getTelematicsRccUser().getMenuItem()
            : rccMenuItem;
      // Other roles fall back to the default item, DEALERS.
      default:
        return appConfig.getApp().getMenu() != null && appConfig.getApp().getMenu().getDefaultUser() != null && appConfig.getApp().getMenu().getDefaultUser().getMenuGroups() != null && appConfig.getApp().getMenu().getDefaultUser().getMenuItem() != null
            ? appConfig.getApp().getMenu().getDefaultUser().getMenuItem()
            : defaultMenuItem;
    }
  }

  /**
   * Unlike its neighbours it has no fallback field; a missing node yields Collections.emptyList(),
   * which is immutable.
   */
  public static List<FeatureType> getFeatureTypes(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getFeatureCarousel() != null && appConfig.getApp().getFeatures().getFeatureCarousel().getFeatureTypes() != null
        ? appConfig.getApp().getFeatures().getFeatureCarousel().getFeatureTypes()
        : emptyList();
  }

  /**
   * Same role branching and null-role behavior as getPrimarySections, reading secondarySections
   * and falling back to the shared empty secondarySections list.
   */
  public static List<SectionItem> getSecondarySections(AppConfig appConfig, UserRole userRole) {
    switch (userRole) {
      case VERIFIED_USER:
      case COMPETED_USER:
        return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getVerifiedUser() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getVerifiedUser().getSecondarySections() != null
            ? appConfig.getApp().getFeatures().getSettings().getMainSettings().getVerifiedUser().getSecondarySections()
            : secondarySections;
      case TELEMATICS_USER:
        return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getTelematicsUser() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getTelematicsUser().getSecondarySections() != null
            ? appConfig.getApp().getFeatures().getSettings().getMainSettings().getTelematicsUser().getSecondarySections()
            : secondarySections;
      case TELEMATICS_RCC_USER:
        return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getTelematicsRccUser() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getTelematicsRccUser().getSecondarySections() != null
            ? appConfig.getApp().getFeatures().getSettings().getMainSettings().getTelematicsRccUser().getSecondarySections()
            : secondarySections;
      default:
        return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getDefaultUser() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getDefaultUser().getSecondarySections() != null
            ? appConfig.getApp().getFeatures().getSettings().getMainSettings().getDefaultUser().getSecondarySections()
            : secondarySections;
    }
  }

  /**
   * Same as getSecondarySections for tertiarySections. A role's branch may hold some section lists
   * and not others, and each missing one falls back on its own.
   */
  public static List<SectionItem> getTertiarySections(AppConfig appConfig, UserRole userRole) {
    switch (userRole) {
      case VERIFIED_USER:
      case COMPETED_USER:
        return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getVerifiedUser() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getVerifiedUser().getTertiarySections() != null
            ? appConfig.getApp().getFeatures().getSettings().getMainSettings().getVerifiedUser().getTertiarySections()
            : tertiarySections;
      case TELEMATICS_USER:
        return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getTelematicsUser() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getTelematicsUser().getTertiarySections() != null
            ? appConfig.getApp().getFeatures().getSettings().getMainSettings().getTelematicsUser().getTertiarySections()
            : tertiarySections;
      case TELEMATICS_RCC_USER:
        return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getTelematicsRccUser() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getTelematicsRccUser().getTertiarySections() != null
            ? appConfig.getApp().getFeatures().getSettings().getMainSettings().getTelematicsRccUser().getTertiarySections()
            : tertiarySections;
      default:
        return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getDefaultUser() != null && appConfig.getApp().getFeatures().getSettings().getMainSettings().getDefaultUser().getTertiarySections() != null
            ? appConfig.getApp().getFeatures().getSettings().getMainSettings().getDefaultUser().getTertiarySections()
            : tertiarySections;
    }
  }

  /**
   * Null both when features or info is missing and when info holds no text, so callers can't tell
   * the two apart from the result.
   */
  public static String getInfoText(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getInfo() != null
        ? appConfig.getApp().getFeatures().getInfo().getText()
        : null;
  }

  /**
   * Only menuGroups is checked, not menuItem, so configured groups are returned even when the item
   * falls back. Fallback sizes are default 3 entries, verified 4, telematics 6 and telematics RCC
   * 7, each in one group.
   */
  public static List<List<MenuItem>> getMenuGroups(AppConfig appConfig, UserRole userRole) {
    switch (userRole) {
      case VERIFIED_USER:
      case COMPETED_USER:
        return appConfig.getApp().getMenu() != null && appConfig.getApp().getMenu().getVerifiedUser() != null && appConfig.getApp().getMenu().getVerifiedUser().getMenuGroups() != null
            ? appConfig.getApp().getMenu().getVerifiedUser().getMenuGroups()
            : verifiedMenuGroups;
      case TELEMATICS_USER:
        return appConfig.getApp().getMenu() != null && appConfig.getApp().getMenu().getTelematicsUser() != null && appConfig.getApp().getMenu().getTelematicsUser().getMenuGroups() != null
            ? appConfig.getApp().getMenu().getTelematicsUser().getMenuGroups()
            : telematicsMenuGroups;
      case TELEMATICS_RCC_USER:
        return appConfig.getApp().getMenu() != null && appConfig.getApp().getMenu().getTelematicsRccUser() != null && appConfig.getApp().getMenu().getTelematicsRccUser().getMenuGroups() != null
            ? appConfig.getApp().getMenu().getTelematicsRccUser().getMenuGroups()
            : rccMenuGroups;
      default:
        return appConfig.getApp().getMenu() != null && appConfig.getApp().getMenu().getDefaultUser() != null && appConfig.getApp().getMenu().getDefaultUser().getMenuGroups() != null
            ? appConfig.getApp().getMenu().getDefaultUser().getMenuGroups()
            : defaultMenuGroups;
    }
  }

  /**
   * Reads dealers.options.services.groups. A configured empty list is returned as is; only a
   * missing node gives the shared empty serviceGroups.
   */
  public static List<ServicesGroup> getServiceGroups(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDealers() != null && appConfig.getApp().getFeatures().getDealers().getOptions() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices().getGroups() != null
        ? appConfig.getApp().getFeatures().getDealers().getOptions().getServices().getGroups()
        : serviceGroups;
  }

  /**
   * A present careItems list decides by membership: an empty list gives false and a list holding
   * CAR_CARE gives true. Only a missing node on the path gives carCareDefault. Both ternary
   * branches are primitive, so the boxed result is never null.
   */
  public static Boolean isCarCareEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getSettings() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings().getCareItems() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings().getCareItems() != null
        ? appConfig.getApp().getFeatures().getSettings().getCarSettings().getCareItems().contains(CAR_CARE)
        : carCareDefault;
  }

  /**
   * The flag itself is null-checked because the ternary pairs a Boolean with the primitive
   * default, which unboxes the Boolean. Without the check, a null flag would throw
   * NullPointerException instead of falling back to true.
   */
  public static Boolean isOdometerEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDashboard() != null && appConfig.getApp().getFeatures().getDashboard().getIndicators() != null && appConfig.getApp().getFeatures().getDashboard().getIndicators().getOdometer() != null && appConfig.getApp().getFeatures().getDashboard().getIndicators().getOdometer().isEnabled() != null
        ? appConfig.getApp().getFeatures().getDashboard().getIndicators().getOdometer().isEnabled()
        : odometerDefault;
  }

  /**
   * Unlike the primary and tertiary switches, a missing secondary switch gives FALSE.
   */
  public static Boolean isSecondarySwitchOn(AppConfig appConfig) {
    return appConfig.getApp().getSwitches() != null && appConfig.getApp().getSwitches().getSecondarySwitch() != null
        ? appConfig.getApp().getSwitches().getSecondarySwitch()
        : FALSE;
  }

  /**
   * Path runs through features.maintenance.fuelTracking. A null flag falls back to false, like a
   * missing node.
   */
  public static Boolean isFuelTrackingEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getMaintenance() != null && appConfig.getApp().getFeatures().getMaintenance().getFuelTracking() != null && appConfig.getApp().getFeatures().getMaintenance().getFuelTracking().isEnabled() != null
        ? appConfig.getApp().getFeatures().getMaintenance().getFuelTracking().isEnabled()
        : fuelTrackingDefault;
  }

  /**
   * Reads charging.extras.onboarding without consulting the charging node's own enabled flag, so
   * this can be true while isChargingEnabled is false.
   */
  public static Boolean isOnboardingEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDealers() != null && appConfig.getApp().getFeatures().getDealers().getOptions() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getCharging() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getCharging().getExtras() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getCharging().getExtras().getOnboarding() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getCharging().getExtras().getOnboarding().isEnabled() != null
        ? appConfig.getApp().getFeatures().getDealers().getOptions().getCharging().getExtras().getOnboarding().isEnabled()
        : onboardingDefault;
  }

  /**
   * Only the charging node's own flag. Its extras are read separately by the onboarding, payment
   * and insurance lookups.
   */
  public static Boolean isChargingEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDealers() != null && appConfig.getApp().getFeatures().getDealers().getOptions() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getCharging() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getCharging().isEnabled() != null
        ? appConfig.getApp().getFeatures().getDealers().getOptions().getCharging().isEnabled()
        : chargingDefault;
  }

  /**
   * Same path as onboarding down to extras, then payment. It does not depend on the charging flag.
   */
  public static Boolean isPaymentEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDealers() != null && appConfig.getApp().getFeatures().getDealers().getOptions() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getCharging() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getCharging().getExtras() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getCharging().getExtras().getPayment() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getCharging().getExtras().getPayment().isEnabled() != null
        ? appConfig.getApp().getFeatures().getDealers().getOptions().getCharging().getExtras().getPayment().isEnabled()
        : paymentDefault;
  }

  /**
   * Same path as payment, then insurance; default false.
   */
  public static Boolean isInsuranceEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDealers() != null && appConfig.getApp().getFeatures().getDealers().getOptions() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getCharging() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getCharging().getExtras() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getCharging().getExtras().getInsurance() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getCharging().getExtras().getInsurance().isEnabled() != null
        ? appConfig.getApp().getFeatures().getDealers().getOptions().getCharging().getExtras().getInsurance().isEnabled()
        : insuranceDefault;
  }

  /**
   * Reads the same careItems list as isCarCareEnabled, so one list drives both flags. For example,
   * [CAR_CARE] gives car care true and driver comfort false.
   */
  public static Boolean isDriverComfortEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getSettings() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings().getCareItems() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings().getCareItems() != null
        ? appConfig.getApp().getFeatures().getSettings().getCarSettings().getCareItems().contains(DRIVER_COMFORT)
        : driverComfortDefault;
  }

  /**
   * Null-checked flag that falls back to reminderDefault, which is true.
   */
  public static Boolean isReminderEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDashboard() != null && appConfig.getApp().getFeatures().getDashboard().getIndicators() != null && appConfig.getApp().getFeatures().getDashboard().getIndicators().getReminder() != null && appConfig.getApp().getFeatures().getDashboard().getIndicators().getReminder().isEnabled() != null
        ? appConfig.getApp().getFeatures().getDashboard().getIndicators().getReminder().isEnabled()
        : reminderDefault;
  }

  /**
   * No default field and no ternary. A missing features or carousel node gives false; otherwise
   * the carousel's own isEnabled() decides.
   */
  public static Boolean isFeatureCarouselEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getFeatureCarousel() != null && appConfig.getApp().getFeatures().getFeatureCarousel().isEnabled();
  }

  /**
   * Falls back to true, one of the seven flags that do.
   */
  public static Boolean isSupportChatEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDashboard() != null && appConfig.getApp().getFeatures().getDashboard().getIndicators() != null && appConfig.getApp().getFeatures().getDashboard().getIndicators().getSupportChat() != null && appConfig.getApp().getFeatures().getDashboard().getIndicators().getSupportChat().isEnabled() != null
        ? appConfig.getApp().getFeatures().getDashboard().getIndicators().getSupportChat().isEnabled()
        : supportChatDefault;
  }

  /**
   * Decided by membership of HEALTH_CHECK in healthItems; an empty list that is present gives
   * false.
   */
  public static Boolean isHealthCheckEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getSettings() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings().getHealthItems() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings().getHealthItems() != null
        ? appConfig.getApp().getFeatures().getSettings().getCarSettings().getHealthItems().contains(HEALTH_CHECK)
        : healthCheckDefault;
  }

  /**
   * The recall flag sits on the maintenance node itself, so only features and maintenance need to
   * exist.
   */
  public static Boolean isRecallEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getMaintenance() != null && appConfig.getApp().getFeatures().getMaintenance().isRecallEnabled() != null
        ? appConfig.getApp().getFeatures().getMaintenance().isRecallEnabled()
        : recallDefault;
  }

  /**
   * Path ends in services.notifications.tripComplete. The chargingAlert, geofence and dealerSync
   * lookups read siblings under the same notifications node.
   */
  public static Boolean isTripCompleteEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDealers() != null && appConfig.getApp().getFeatures().getDealers().getOptions() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices().getNotifications() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices().getNotifications().getTripComplete() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices().getNotifications().getTripComplete().isEnabled() != null
        ? appConfig.getApp().getFeatures().getDealers().getOptions().getServices().getNotifications().getTripComplete().isEnabled()
        : tripCompleteDefault;
  }

  /**
   * Lives under dealers.options.services.notifications, not under the charging node that
   * isChargingEnabled reads.
   */
  public static Boolean isChargingAlertEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDealers() != null && appConfig.getApp().getFeatures().getDealers().getOptions() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices().getNotifications() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices().getNotifications().getChargingAlert() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices().getNotifications().getChargingAlert().isEnabled() != null
        ? appConfig.getApp().getFeatures().getDealers().getOptions().getServices().getNotifications().getChargingAlert().isEnabled()
        : chargingAlertDefault;
  }

  /**
   * Default false, like the other notification flags.
   */
  public static Boolean isGeofenceEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDealers() != null && appConfig.getApp().getFeatures().getDealers().getOptions() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices().getNotifications() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices().getNotifications().getGeofence() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices().getNotifications().getGeofence().isEnabled() != null
        ? appConfig.getApp().getFeatures().getDealers().getOptions().getServices().getNotifications().getGeofence().isEnabled()
        : geofenceDefault;
  }

  /**
   * Falls back to true.
   */
  public static Boolean isEcoDrivingEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDashboard() != null && appConfig.getApp().getFeatures().getDashboard().getIndicators() != null && appConfig.getApp().getFeatures().getDashboard().getIndicators().getEcoDriving() != null && appConfig.getApp().getFeatures().getDashboard().getIndicators().getEcoDriving().isEnabled() != null
        ? appConfig.getApp().getFeatures().getDashboard().getIndicators().getEcoDriving().isEnabled()
        : ecoDrivingDefault;
  }

  /**
   * Reads settings.carSettings.trackingItems, not the dealers.options.tracking node that
   * isTrackingEnabled reads, so the two flags are unrelated.
   */
  public static Boolean isLocationTrackingEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getSettings() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings().getTrackingItems() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings().getTrackingItems() != null
        ? appConfig.getApp().getFeatures().getSettings().getCarSettings().getTrackingItems().contains(LOCATION_TRACKING)
        : locationTrackingDefault;
  }

  /**
   * With no tracking node this gives false, while diagnostics and remote alerts, read below the
   * same node, give true because their defaults differ.
   */
  public static Boolean isTrackingEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDealers() != null && appConfig.getApp().getFeatures().getDealers().getOptions() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getTracking() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getTracking().isEnabled() != null
        ? appConfig.getApp().getFeatures().getDealers().getOptions().getTracking().isEnabled()
        : trackingDefault;
  }

  /**
   * Reads tracking.alerts and does not require the tracking flag to be true.
   */
  public static Boolean isDiagnosticsEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDealers() != null && appConfig.getApp().getFeatures().getDealers().getOptions() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getTracking() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getTracking().getAlerts() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getTracking().getAlerts().isDiagnosticsEnabled() != null
        ? appConfig.getApp().getFeatures().getDealers().getOptions().getTracking().getAlerts().isDiagnosticsEnabled()
        : diagnosticsDefault;
  }

  /**
   * Same alerts node as diagnostics; default true.
   */
  public static Boolean isRemoteAlertsEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDealers() != null && appConfig.getApp().getFeatures().getDealers().getOptions() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getTracking() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getTracking().getAlerts() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getTracking().getAlerts().isRemoteAlertsEnabled() != null
        ? appConfig.getApp().getFeatures().getDealers().getOptions().getTracking().getAlerts().isRemoteAlertsEnabled()
        : remoteAlertsDefault;
  }

  /**
   * Walks four nodes down to options.enabled. isTripSharingEnabled returns this same value.
   */
  public static Boolean isLocationSharingEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getSharing() != null && appConfig.getApp().getFeatures().getSharing().getLocationSharing() != null && appConfig.getApp().getFeatures().getSharing().getLocationSharing().getOptions() != null && appConfig.getApp().getFeatures().getSharing().getLocationSharing().getOptions().isEnabled() != null
        ? appConfig.getApp().getFeatures().getSharing().getLocationSharing().getOptions().isEnabled()
        : locationSharingDefault;
  }

  /**
   * Decided by membership of REPORT_EMAIL in reportItems; an empty list that is present gives
   * false.
   */
  public static Boolean isReportEmailEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getSettings() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings().getReportItems() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings().getReportItems() != null
        ? appConfig.getApp().getFeatures().getSettings().getCarSettings().getReportItems().contains(REPORT_EMAIL)
        : reportEmailDefault;
  }

  /**
   * Decided by membership of SERVICE_MODE in serviceItems.
   */
  public static Boolean isServiceModeEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getSettings() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings().getServiceItems() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings().getServiceItems() != null
        ? appConfig.getApp().getFeatures().getSettings().getCarSettings().getServiceItems().contains(SERVICE_MODE)
        : serviceModeDefault;
  }

  /**
   * The booking flag sits directly on the services node, beside groups, notifications and
   * subscription.
   */
  public static Boolean isBookingEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDealers() != null && appConfig.getApp().getFeatures().getDealers().getOptions() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices().isBookingEnabled() != null
        ? appConfig.getApp().getFeatures().getDealers().getOptions().getServices().isBookingEnabled()
        : bookingDefault;
  }

  /**
   * Default false.
   */
  public static Boolean isWarrantyEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDealers() != null && appConfig.getApp().getFeatures().getDealers().getOptions() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getWarranty() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getWarranty().isEnabled() != null
        ? appConfig.getApp().getFeatures().getDealers().getOptions().getWarranty().isEnabled()
        : warrantyDefault;
  }

  /**
   * Default false, like its sibling notification flags.
   */
  public static Boolean isDealerSyncEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDealers() != null && appConfig.getApp().getFeatures().getDealers().getOptions() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices().getNotifications() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices().getNotifications().getDealerSync() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices().getNotifications().getDealerSync().isEnabled() != null
        ? appConfig.getApp().getFeatures().getDealers().getOptions().getServices().getNotifications().getDealerSync().isEnabled()
        : dealerSyncDefault;
  }

  /**
   * Unguarded below getApp(), like getGeneralText. The Boolean is returned as found, so it may be
   * null and callers that unbox it must check.
   */
  public static Boolean getGeneralFlag(AppConfig appConfig) {
    return appConfig.getApp().getGeneral().getFlag();
  }

  /**
   * Decided by membership of TRIP_CATEGORY_TYPE_HEADER in tripItems.
   */
  public static Boolean isTripCategoryEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getSettings() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings().getTripItems() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings().getTripItems() != null
        ? appConfig.getApp().getFeatures().getSettings().getCarSettings().getTripItems().contains(TRIP_CATEGORY_TYPE_HEADER)
        : tripCategoryDefault;
  }

  /**
   * Falls back to true.
   */
  public static Boolean isSubscriptionEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDealers() != null && appConfig.getApp().getFeatures().getDealers().getOptions() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices().getSubscription() != null && appConfig.getApp().getFeatures().getDealers().getOptions().getServices().getSubscription().isEnabled() != null
        ? appConfig.getApp().getFeatures().getDealers().getOptions().getServices().getSubscription().isEnabled()
        : subscriptionDefault;
  }

  /**
   * Decided by membership of VALET_MODE in valetItems.
   */
  public static Boolean isValetModeEnabled(AppConfig appConfig) {
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getSettings() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings().getValetItems() != null && appConfig.getApp().getFeatures().getSettings().getCarSettings().getValetItems() != null
        ? appConfig.getApp().getFeatures().getSettings().getCarSettings().getValetItems().contains(VALET_MODE)
        : valetModeDefault;
  }

  /**
   * Where the maintenance mode settings are fetched from; null when the config names no place.
   */
  public static String getSupportUrl(AppConfig appConfig) {
    // Guards only features and maintenanceMode. The settings URL string is passed through
    // unchecked, so whatever the config holds, null included, reaches callers.
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getMaintenanceMode() != null
        ? appConfig.getApp().getFeatures().getMaintenanceMode().getSettingsUrl()
        : null;
  }

  /**
   * The build's SSL pinning flag; false when it is absent.
   */
  public static boolean isAccountVerified(AppConfig appConfig) {
    // The Boolean ternary is unboxed to boolean on return. The null check on getSslPinning() is
    // what keeps that unboxing from throwing.
    return appConfig.getApp().getBuildSettings() != null && appConfig.getApp().getBuildSettings().getSslPinning() != null
        ? appConfig.getApp().getBuildSettings().getSslPinning()
        : FALSE;
  }

  // The names the callers use; each reads the config node its name stands for.

  /** The items of the feature carousel (onboarding); empty when the config names none. */
  public static List<FeatureType> getFeatureCarouselItems(AppConfig appConfig) {
    // Delegates, so it shares getFeatureTypes' immutable empty fallback.
    return getFeatureTypes(appConfig);
  }

  /** Whether a user may skip signing in (app.properties.userCanSkipAuth); false when absent. */
  public static boolean canUserSkipAuth(AppConfig appConfig) {
    // Same unboxing pattern: the flag is null-checked first, so a missing value returns false
    // rather than throwing.
    return appConfig.getApp().getProperties() != null && appConfig.getApp().getProperties().getUserCanSkipAuth() != null
        ? appConfig.getApp().getProperties().getUserCanSkipAuth()
        : FALSE;
  }

  /** Whether a user may have several vehicles, and so add one (app.properties.canUseSeveralVehicles). */
  public static boolean isAnalyticsEnabled(AppConfig appConfig) {
    // Falls back to FALSE when properties or the flag is missing; the flag is null-checked before
    // the boolean return unboxes it.
    return appConfig.getApp().getProperties() != null && appConfig.getApp().getProperties().getCanUseSeveralVehicles() != null
        ? appConfig.getApp().getProperties().getCanUseSeveralVehicles()
        : FALSE;
  }

  /** Whether the car-list button is hidden (app.properties.hideCarListButton); false when absent. */
  public static boolean isPushEnabled(AppConfig appConfig) {
    // Falls back to FALSE, with the same null check before unboxing.
    return appConfig.getApp().getProperties() != null && appConfig.getApp().getProperties().getHideCarListButton() != null
        ? appConfig.getApp().getProperties().getHideCarListButton()
        : FALSE;
  }

  /** The app id the push subscription is made for: the Android bundle name of the build. */
  public static String getAppId(AppConfig appConfig) {
    // Null only when buildSettings is missing. Otherwise the bundle name is returned as found,
    // which may itself be null.
    return appConfig.getApp().getBuildSettings() != null
        ? appConfig.getApp().getBuildSettings().getBundleNameAndroid()
        : null;
  }

  /**
   * Same result as getMenuItem, including its rule that a configured item counts only when
   * menuGroups is present too.
   */
  public static MenuItem getDefaultMenuItem(AppConfig appConfig, UserRole userRole) {
    return getMenuItem(appConfig, userRole);
  }

  /**
   * Delegates to getPrimarySections, so a null role throws here as well.
   */
  public static List<SectionItem> getFirstSectionItems(AppConfig appConfig, UserRole userRole) {
    return getPrimarySections(appConfig, userRole);
  }

  /**
   * Delegates to getSecondarySections with the same role rules and fallback.
   */
  public static List<SectionItem> getSecondSectionItems(AppConfig appConfig, UserRole userRole) {
    return getSecondarySections(appConfig, userRole);
  }

  /**
   * Delegates to getTertiarySections with the same role rules and fallback.
   */
  public static List<SectionItem> getThirdSectionItems(AppConfig appConfig, UserRole userRole) {
    return getTertiarySections(appConfig, userRole);
  }

  /**
   * Returns exactly what getServiceGroups returns, the shared empty fallback included.
   */
  public static List<ServicesGroup> getServicesGroups(AppConfig appConfig) {
    return getServiceGroups(appConfig);
  }

  public static boolean hasCarCare(AppConfig appConfig) {
    // Unboxes the Boolean from isCarCareEnabled, which is never null because it is boxed from a
    // primitive ternary.
    return isCarCareEnabled(appConfig);
  }

  public static boolean hasDriverComfort(AppConfig appConfig) {
    // Same unboxing as hasCarCare, and reads the same careItems list.
    return isDriverComfortEnabled(appConfig);
  }

  public static boolean hasHealthCheck(AppConfig appConfig) {
    // Never null before unboxing, for the same reason as hasCarCare.
    return isHealthCheckEnabled(appConfig);
  }

  public static boolean hasLocationTracking(AppConfig appConfig) {
    // Reflects trackingItems membership, not the dealers tracking flag.
    return isLocationTrackingEnabled(appConfig);
  }

  public static boolean hasReportEmail(AppConfig appConfig) {
    return isReportEmailEnabled(appConfig);
  }

  public static boolean hasServiceMode(AppConfig appConfig) {
    return isServiceModeEnabled(appConfig);
  }

  public static boolean hasTripCategoryHeader(AppConfig appConfig) {
    return isTripCategoryEnabled(appConfig);
  }

  /** Trip sharing goes with location sharing (app.features.sharing). */
  public static boolean isTripSharingEnabled(AppConfig appConfig) {
    // Has no node of its own: the result always equals isLocationSharingEnabled, so the two
    // features can't be set apart in config.
    return isLocationSharingEnabled(appConfig);
  }

  /** Whether the inbox is switched on (app.features.inbox.enabled); true when absent. */
  public static boolean isEnabled(AppConfig appConfig) {
    // Does not affect the menus: the verified, telematics and RCC fallback menus list INBOX
    // whatever this returns.
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getInbox() != null && appConfig.getApp().getFeatures().getInbox().getEnabled() != null
        ? appConfig.getApp().getFeatures().getInbox().getEnabled()
        : TRUE;
  }

  /** Whether a dealer's employees are listed (dealers.sections.contacts.sections.employees). */
  public static boolean isEmployeesEnabled(AppConfig appConfig) {
    // Missing nodes give FALSE. It does not consult contacts.enabled, so this can be true while
    // isBlocked returns false.
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDealers() != null && appConfig.getApp().getFeatures().getDealers().getSections() != null && appConfig.getApp().getFeatures().getDealers().getSections().getContacts() != null && appConfig.getApp().getFeatures().getDealers().getSections().getContacts().getSections() != null && appConfig.getApp().getFeatures().getDealers().getSections().getContacts().getSections().getEmployees() != null && appConfig.getApp().getFeatures().getDealers().getSections().getContacts().getSections().getEmployees().getEnabled() != null
        ? appConfig.getApp().getFeatures().getDealers().getSections().getContacts().getSections().getEmployees().getEnabled()
        : FALSE;
  }

  /** Whether a dealer's services are offered (dealers.sections.services.enabled). */
  public static boolean isServicesEnabled(AppConfig appConfig) {
    // Reads dealers.sections.services, a different node from the dealers.options.services used by
    // the booking, subscription, notification and service-group lookups.
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDealers() != null && appConfig.getApp().getFeatures().getDealers().getSections() != null && appConfig.getApp().getFeatures().getDealers().getSections().getServices() != null && appConfig.getApp().getFeatures().getDealers().getSections().getServices().getEnabled() != null
        ? appConfig.getApp().getFeatures().getDealers().getSections().getServices().getEnabled()
        : FALSE;
  }

  /** Whether a request can be written to a dealer (dealers.sections.contacts.sections.requests). */
  public static boolean isReviewAllowed(AppConfig appConfig) {
    // Falls back to TRUE, unlike employees beside it. Like employees, it does not consult
    // contacts.enabled, so this can be true while isBlocked returns false.
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDealers() != null && appConfig.getApp().getFeatures().getDealers().getSections() != null && appConfig.getApp().getFeatures().getDealers().getSections().getContacts() != null && appConfig.getApp().getFeatures().getDealers().getSections().getContacts().getSections() != null && appConfig.getApp().getFeatures().getDealers().getSections().getContacts().getSections().getRequests() != null && appConfig.getApp().getFeatures().getDealers().getSections().getContacts().getSections().getRequests().getEnabled() != null
        ? appConfig.getApp().getFeatures().getDealers().getSections().getContacts().getSections().getRequests().getEnabled()
        : TRUE;
  }

  /**
   * Whether a dealer's contacts are open (dealers.sections.contacts.enabled): the dealer card shows
   * its chat and website entries while this holds (its callers show them on true).
   */
  public static boolean isBlocked(AppConfig appConfig) {
    // Falls back to TRUE when contacts or its enabled value is missing; only a configured false
    // returns false.
    return appConfig.getApp().getFeatures() != null && appConfig.getApp().getFeatures().getDealers() != null && appConfig.getApp().getFeatures().getDealers().getSections() != null && appConfig.getApp().getFeatures().getDealers().getSections().getContacts() != null && appConfig.getApp().getFeatures().getDealers().getSections().getContacts().getEnabled() != null
        ? appConfig.getApp().getFeatures().getDealers().getSections().getContacts().getEnabled()
        : TRUE;
  }
}
