/*
 * Wires the test-drive screens for one activity scope. TestDrivePresenter2 and TestDriveScreen are
 * scope singletons, so every consumer shares one flow state. The brand picker, action, and
 * time-slot presenters come from nested providers. Each builds an anonymous presenter that reports
 * analytics events and forwards user actions to the shared TestDrivePresenter2. The vehicle list
 * and vehicle detail presenters are plain class bindings to test-drive implementations.
 */
package com.ralvadex.dm.lib.features.testdrive.di;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.CatalogType;
import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.RequestType;
import com.melvitec.sdk.model.TimeSlotsShowType;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.presenters.BrandPickerBase;
import com.ralvadex.dm.lib.presenters.TimeSlotsPresenter;
import com.ralvadex.dm.lib.presenters.TitledPresenter;
import com.ralvadex.dm.lib.presenters.VehiclePickerBase;
import com.ralvadex.dm.lib.timeslots.repository.TimeSlotsRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.vehicle.detail.VehicleDetailPresenter;
import com.ralvadex.dm.lib.features.testdrive.presenter.TestDrivePresenter;
import com.ralvadex.dm.lib.features.testdrive.presenter.TestDrivePresenter2;
import com.ralvadex.dm.lib.features.testdrive.presenter.TestDriveVehicleListPresenter;
import com.ralvadex.dm.lib.features.testdrive.navigation.TestDriveScreen;

import io.reactivex.Observable;

import java.util.List;

public class TestDriveModule extends ActivityModule {

    public TestDriveModule(BaseActivity activity) {
        super(activity);
        // One instance per scope: the activity, fragments and providers all receive the same
        // presenter, which is how a brand or slot picked in one screen reaches the others.
        bind(TestDrivePresenter2.class).singletonInScope();
        // Bound to a provider class, so brand pickers are built by BrandListProvider.get(), each
        // call returning a new anonymous presenter.
        bind(BrandPickerBase.class).toProvider(BrandListProvider.class);
        bind(VehiclePickerBase.class).to(TestDriveVehicleListPresenter.class);
        bind(VehicleDetailPresenter.class).to(TestDrivePresenter.class);
        bind(TimeSlotsPresenter.class).toProvider(TimeSlotProvider.class);
        bind(TitledPresenter.class).toProvider(TestDriveActionProvider.class);
        bind(TestDriveScreen.class).singletonInScope();
    }

    /**
     * Builds the test-drive brand picker. Its fields are filled by BrandListProviderInjector
     * before get() is called.
     */
    static class BrandListProvider implements javax.inject.Provider<BrandPickerBase> {

        Analytics analytics;
        UserSessionManager session;
        BaseActivity activity;
        TestDrivePresenter2 viewModel;
        CatalogRepository catalogService;

        @Override public BrandPickerBase get() {
            return new BrandPickerBase(activity, session) {

                {
                    // Instance initializer, so the "brands shown" event is tracked once for every
                    // picker built by get().
                    BrandListProvider.this.analytics.track(StringRes.test_drive_brands_shown);
                }

                @Override
                public Integer getTitleResId() {
                    return StringRes.test_drive_brands_title;
                }

                @Override
                public void onNavigationClick() {
                    // Navigation from the brand list stops the shared presenter rather than
                    // handling it locally.
                    BrandListProvider.this.viewModel.onStop();
                }

                @Override
                public Observable<List<Brand>> itemsStream() {
                    // The dealer id is taken from the presenter's record only when both the record
                    // and its dealer exist; otherwise null is passed. For example, a record whose
                    // dealer id is "D1" yields getBrands(TEST_DRIVE, "D1"). The lookup is
                    // subscribed on the io scheduler and converted to an Observable.
                    return BrandListProvider.this.catalogService.getBrands(CatalogType.TEST_DRIVE, BrandListProvider.this.viewModel.getRecord() != null && BrandListProvider.this.viewModel.getRecord().getDealer() != null ? BrandListProvider.this.viewModel.getRecord().getDealer().getId() : null)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .toObservable();
                }

                @Override
                public void onItemClick(Brand brand) {
                    BrandListProvider.this.analytics.track(StringRes.test_drive_brand_selected);
                    // The selected brand is handed to the shared presenter after the selection
                    // event is tracked.
                    BrandListProvider.this.viewModel.selectBrand(brand);
                }
            };
        }
    }

    /**
     * Builds the titled action presenter. Its initializer tracks "action shown" once per built
     * presenter.
     */
    static class TestDriveActionProvider implements javax.inject.Provider<TitledPresenter> {

        Analytics analytics;
        BaseActivity activity;
        TestDrivePresenter2 viewModel;
        UserSessionManager session;

        @Override public TitledPresenter get() {
            return new TitledPresenter(activity, session) {
                {
                    TestDriveActionProvider.this.analytics.track(StringRes.test_drive_action_shown);
                }

                @Override
                public void loadData() {
                    TestDriveActionProvider.this.analytics.track(StringRes.test_drive_action_clicked);
                    // loadData does not load anything here. It tracks the click and then calls
                    // trackStop on the shared presenter.
                    TestDriveActionProvider.this.viewModel.trackStop();
                }

                @Override
                public int getLayoutRes() {
                    // getLayoutRes returns a drawable id and getMenuRes a string id; callers
                    // receive these values as they are.
                    return DrawableRes.ic_test_drive_action;
                }

                @Override
                public Integer getMenuRes() {
                    return StringRes.test_drive_action_title;
                }
            };
        }
    }

    /**
     * Builds the time-slot presenter for test-drive requests. The formatter and unit settings go
     * to the TimeSlotsPresenter constructor together with activity, session and repository.
     */
    static class TimeSlotProvider implements javax.inject.Provider<TimeSlotsPresenter> {

        Analytics analytics;
        BaseActivity activity;
        TimeSlotsRepository repository;
        TestDrivePresenter2 viewModel;
        UserSessionManager session;
        ValueFormatter resources;
        UnitSettings router;
        DateTextFormatter dialogs;

        @Override public TimeSlotsPresenter get() {
            return new TimeSlotsPresenter(activity, session, repository, router, dialogs) {

                @Override public void setDateRange(org.threeten.bp.Instant start, org.threeten.bp.Instant end, TimeSlotsShowType showType) {
                    TimeSlotProvider.this.analytics.track(StringRes.test_drive_time_slot_selected);
                    // Choosing a range does not keep it locally. It tracks the event and passes
                    // start, end and show type to the shared presenter.
                    TimeSlotProvider.this.viewModel.selectTimeSlot(start, end, showType);
                }

                @Override protected Dealer getDealer() {
                    // Both dealer lookups read the presenter's current record each time, so they
                    // follow whatever dealer the record holds at the moment of the call.
                    return TimeSlotProvider.this.viewModel.getRecord().getDealer();
                }

                @Override protected String getFilterString() {
                    // The filter string is the dealer's id, e.g. "D1" for a record whose dealer id
                    // is "D1".
                    return TimeSlotProvider.this.viewModel.getRecord().getDealer().getId();
                }

                @Override protected RequestType getRequestType() {
                    return RequestType.TEST_DRIVE;
                }

                @Override
                public Integer getTitleRes() {
                    return StringRes.test_drive_time_slots_title;
                }

                @Override
                public void refresh() {
                    TimeSlotProvider.this.analytics.track(StringRes.test_drive_time_slots_refresh);
                    // Refresh is tracked, then stops the shared presenter instead of reloading
                    // slots.
                    TimeSlotProvider.this.viewModel.onStop();
                }
            };
        }
    }

}
