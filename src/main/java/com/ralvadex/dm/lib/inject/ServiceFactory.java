/*
 * Hands out Toothpick modules for the app and for single screens: each method builds a fresh
 * module from the activity, app, vehicle or extra values it is given and returns it, so no two
 * calls share a module instance. The factory has no fields, so its methods can be called in any
 * order and on any instance. The methods further down only forward to the earlier ones, so the
 * module behind each pair of names is decided in one place, and a change to the target method
 * reaches both callers.
 */
package com.ralvadex.dm.lib.inject;

import com.melvitec.sdk.RemotoSdkRx;
import com.ralvadex.dm.lib.app.App;
import com.ralvadex.dm.lib.app.inject.modules.AppModule;
import com.ralvadex.dm.lib.injection.ConfigModule;
import com.ralvadex.dm.lib.injection.NetworkModule;
import com.ralvadex.dm.lib.injection.RepositoryModule;
import com.ralvadex.dm.lib.core.image.selector.module.ImageSelectorModule;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.assistance.di.AssistanceModule;
import com.ralvadex.dm.lib.consents.di.ConsentsModule;
import com.ralvadex.dm.lib.credit.module.CreditModule;
import com.ralvadex.dm.lib.detail.module.DetailModule;
import com.ralvadex.dm.lib.efficiency.di.DrivingEfficiencyModule;
import com.ralvadex.dm.lib.employees.di.EmployeesModule;
import com.ralvadex.dm.lib.domain.inbox.di.InboxModule;
import com.ralvadex.dm.lib.features.membership.module.MembershipModule;
import com.ralvadex.dm.lib.modules.news.di.OfferPresenterModule;
import com.ralvadex.dm.lib.pages.module.PageModule;
import com.ralvadex.dm.lib.bindings.FeatureBindings;
import com.ralvadex.dm.lib.privacy.di.PrivacyModule;
import com.ralvadex.dm.lib.proofofownership.di.ProofOfOwnershipModule;
import com.ralvadex.dm.lib.domain.quotes.di.QuoteModule;
import com.ralvadex.dm.lib.report.module.ReportModule;
import com.ralvadex.dm.lib.feature.servicehistory.di.ServiceHistoryModule;
import com.ralvadex.dm.lib.modules.settings.inject.SettingsModule;
import com.ralvadex.dm.lib.inject2.ActivityBindings;
import com.ralvadex.dm.lib.vehicle.edit.di.VehicleEditScopeModule;
import com.ralvadex.dm.lib.vehicle.di.network.HealthModule;
import com.ralvadex.dm.lib.vehicle.di.network.PicassoModule;
import com.ralvadex.dm.lib.wiring.auth.AuthModule;
import com.ralvadex.dm.lib.connection.binding.ConnectionModule;
import com.ralvadex.dm.lib.features.dealers.di.DealersModule;
import com.ralvadex.dm.lib.features.history.ui.filter.HistoryFilterModule;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.rcc.di.RccModule;
import com.ralvadex.dm.lib.features.repair.presenter.RepairModule;
import com.ralvadex.dm.lib.features.shop.ui.comparison.ComparisonModule;
import com.ralvadex.dm.lib.features.shop.ui.dealer.ShopContactDealerModule;
import com.ralvadex.dm.lib.features.shop.ui.detail.ShopDetailsModule;
import com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterModule;
import com.ralvadex.dm.lib.features.testdrive.di.TestDriveModule;

import toothpick.config.Module;

public class ServiceFactory {

    /**
     * RepositoryModule calls the SDK's repository getters and wraps their results inside its
     * constructor, so every call here yields a separate set of wrapped repositories.
     */
    public RepositoryModule repositoryModule(RemotoSdkRx sdkRx) {
        return new RepositoryModule(sdkRx);
    }

    /**
     * The activity is passed straight to the module constructor without checks; the other
     * single-activity methods below follow the same pattern.
     */
    public AssistanceModule roadAssistPresenter(BaseActivity activity) {
        return new AssistanceModule(activity);
    }

    public ServiceHistoryModule vehicleDetailPresenter(BaseActivity activity) {
        return new ServiceHistoryModule(activity);
    }

    public ShopContactDealerModule dealerPresenter(BaseActivity activity) {
        return new ShopContactDealerModule(activity);
    }

    public ShopDetailsModule shopDetailPresenter(BaseActivity activity) {
        return new ShopDetailsModule(activity);
    }

    /**
     * The shop string goes through unchanged as the second constructor argument;
     * getShopFilterModule reaches this same path.
     */
    public ShopFilterModule filterPresenter(BaseActivity activity, String shop) {
        return new ShopFilterModule(activity, shop);
    }

    /**
     * Returns an ActivityBindings module built from the given activity.
     */
    public ActivityBindings pricingPresenter(BaseActivity activity) {
        return new ActivityBindings(activity);
    }

    /**
     * Builds exactly what splashModule builds, a new DetailModule for the activity, so changes
     * meant for one caller have to be made in both methods.
     */
    public DetailModule financePresenter(BaseActivity activity) {
        return new DetailModule(activity);
    }

    public TestDriveModule testDrivePresenter(BaseActivity activity) {
        return new TestDriveModule(activity);
    }

    /**
     * Declared as plain Module, so callers see only the Toothpick module type and not
     * ComparisonModule; getVehicleComparisonModule forwards here.
     */
    public Module comparisonPresenter(BaseActivity activity) {
        return new ComparisonModule(activity);
    }

    /**
     * The vehicle is handed to the module constructor next to the activity;
     * createVehicleEditModule forwards here with the same two arguments.
     */
    public VehicleEditScopeModule vehicleHistoryPresenter(BaseActivity activity, UserVehicle vehicle) {
        return new VehicleEditScopeModule(activity, vehicle);
    }

    /**
     * Built from the App instance rather than an activity, as is profileModule below.
     */
    public ConfigModule sessionModule(App app) {
        return new ConfigModule(app);
    }

    public AppModule profileModule(App app) {
        return new AppModule(app);
    }

    public ConnectionModule loanPresenter(BaseActivity activity) {
        return new ConnectionModule(activity);
    }

    public SettingsModule insurancePresenter(BaseActivity activity) {
        return new SettingsModule(activity);
    }

    public ConsentsModule warrantyPresenter(BaseActivity activity) {
        return new ConsentsModule(activity);
    }

    public AuthModule offerPresenter(BaseActivity activity) {
        return new AuthModule(activity);
    }

    public CreditModule alertPresenter(BaseActivity activity) {
        return new CreditModule(activity);
    }

    public PageModule promotionPresenter(BaseActivity activity) {
        return new PageModule(activity);
    }

    public DealersModule dealerListPresenter(BaseActivity activity) {
        return new DealersModule(activity);
    }

    /**
     * The dealer screens' module, under the name the dealer activities ask for it by.
     */
    public DealersModule createCallbacks(BaseActivity activity) {
        // Delegating keeps both names returning a DealersModule built the same way, and any change
        // to dealerListPresenter applies to this method too.
        return dealerListPresenter(activity);
    }

    public DrivingEfficiencyModule historyPresenter(BaseActivity activity) {
        return new DrivingEfficiencyModule(activity);
    }

    public EmployeesModule mapPresenter(BaseActivity activity) {
        return new EmployeesModule(activity);
    }

    public PrivacyModule documentPresenter(BaseActivity activity) {
        return new PrivacyModule(activity);
    }

    public PicassoModule pollPresenter(BaseActivity activity) {
        return new PicassoModule(activity);
    }

    public HealthModule requestPresenter(BaseActivity activity) {
        return new HealthModule(activity);
    }

    public ReportModule newsPresenter(BaseActivity activity) {
        return new ReportModule(activity);
    }

    public HistoryFilterModule historyFilterPresenter(BaseActivity activity) {
        return new HistoryFilterModule(activity);
    }

    public ImageSelectorModule searchPresenter(BaseActivity activity) {
        return new ImageSelectorModule(activity);
    }

    public InboxModule inboxPresenter(BaseActivity activity) {
        return new InboxModule(activity);
    }

    public FeatureBindings paymentPresenter(BaseActivity activity) {
        return new FeatureBindings(activity);
    }

    public QuoteModule quotePresenter(BaseActivity activity) {
        return new QuoteModule(activity);
    }

    public MembershipModule serviceBookingPresenter(BaseActivity activity) {
        return new MembershipModule(activity);
    }

    /**
     * Takes no arguments, like wishlistPresenter, so every call builds its module the same way.
     */
    public NetworkModule dataModule() {
        return new NetworkModule();
    }

    public OfferPresenterModule wishlistPresenter() {
        return new OfferPresenterModule();
    }

    public ProofOfOwnershipModule vehiclePresenter(BaseActivity activity, UserVehicle vehicle,
            Optional<String> extra) {
        // Both photo flags are passed as false here; vehiclePresenterWithFlags is the variant that
        // lets the caller choose them.
        return new ProofOfOwnershipModule(activity, vehicle, extra, false, false);
    }

    public ProofOfOwnershipModule vehiclePresenterWithFlags(BaseActivity activity, UserVehicle vehicle,
            Optional<String> extra, boolean showTakePhoto, boolean showChoosePhoto) {
        // The flags keep the constructor's order, showTakePhoto before showChoosePhoto; swapping
        // them here would swap which flag the module receives.
        return new ProofOfOwnershipModule(activity, vehicle, extra, showTakePhoto, showChoosePhoto);
    }

    public RccModule rccPresenter(BaseActivity activity) {
        return new RccModule(activity);
    }

    public RepairModule repairPresenter(BaseActivity activity) {
        return new RepairModule(activity);
    }

    /**
     * The splash screen's module: it binds SplashNavigator and SplashPresenter.
     */
    public DetailModule splashModule(BaseActivity activity) {
        return new DetailModule(activity);
    }

    /**
     * The stock-car shop host's module: its navigators and the list presenter.
     */
    public com.ralvadex.dm.lib.features.shop.ui.ShopModule getShopModule(BaseActivity activity) {
        // Named in full because this file has no import for ShopModule; each call builds a new
        // instance.
        return new com.ralvadex.dm.lib.features.shop.ui.ShopModule(activity);
    }

    public ShopContactDealerModule getShopContactDealerModule(BaseActivity activity) {
        // Forwards to dealerPresenter, so both names give the same kind of module.
        return dealerPresenter(activity);
    }

    public ShopDetailsModule getShopDetailsModule(BaseActivity activity) {
        // Forwards to shopDetailPresenter.
        return shopDetailPresenter(activity);
    }

    public ShopFilterModule getShopFilterModule(BaseActivity activity, String shop) {
        // Forwards both arguments to filterPresenter in the same order.
        return filterPresenter(activity, shop);
    }

    public Module getVehicleComparisonModule(BaseActivity activity) {
        // Forwards to comparisonPresenter and keeps its plain Module return type.
        return comparisonPresenter(activity);
    }

    public HistoryFilterModule getHistoryFilterModule(BaseActivity activity) {
        // Forwards to historyFilterPresenter.
        return historyFilterPresenter(activity);
    }

    public RepairModule getRepairModule(BaseActivity activity) {
        // Forwards to repairPresenter.
        return repairPresenter(activity);
    }

    public ImageSelectorModule createImageSelectorModule(BaseActivity activity) {
        // Forwards to searchPresenter, which builds the ImageSelectorModule.
        return searchPresenter(activity);
    }

    public InboxModule inboxModule(BaseActivity activity) {
        // Forwards to inboxPresenter.
        return inboxPresenter(activity);
    }

    public CreditModule createCreditModule(BaseActivity activity) {
        // Forwards to alertPresenter, which builds the CreditModule.
        return alertPresenter(activity);
    }

    public ConsentsModule createExplicitConsentModule(BaseActivity activity) {
        // Forwards to warrantyPresenter, which builds the ConsentsModule.
        return warrantyPresenter(activity);
    }

    public ServiceHistoryModule createServiceHistoryModule(BaseActivity activity) {
        // Forwards to vehicleDetailPresenter, which builds the ServiceHistoryModule.
        return vehicleDetailPresenter(activity);
    }

    public VehicleEditScopeModule createVehicleEditModule(BaseActivity activity, UserVehicle vehicle) {
        // Forwards to vehicleHistoryPresenter with the activity and vehicle unchanged.
        return vehicleHistoryPresenter(activity, vehicle);
    }

    /**
     * The native lifestyle shop needs only the activity bindings; its screen router comes from its
     * own factory.
     */
    public Module createLifestyleShopModule(BaseActivity activity) {
        // Returns the base ActivityModule, which binds the activity as BaseActivity,
        // FragmentActivity, Activity and Context and binds ValueFormatter; the Module return type
        // hides the concrete class.
        return new com.ralvadex.dm.lib.inject.activity.ActivityModule(activity);
    }
}
