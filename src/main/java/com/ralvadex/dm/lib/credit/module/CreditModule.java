/*
 * Activity-level Toothpick module for the credit calculator flow. It keeps one
 * CreditCalculatorPresenter and one CreditRouter per scope, and maps generic picker, search and
 * titled presenter types onto credit-specific versions. The three nested providers build those
 * versions as anonymous subclasses. Their callbacks forward user actions to the shared presenter
 * and report screen events to Analytics. Each provider's fields are set by its matching injector,
 * so a provider works only once its factory has injected it.
 */
package com.ralvadex.dm.lib.credit.module;

import android.content.Context;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.CatalogType;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.IntRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.rx.callbacks.SearchViewModel;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.vehicle.detail.VehicleDetailPresenter;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.credit.calculator.CreditCalculatorPresenter;
import com.ralvadex.dm.lib.credit.calculator.DealerSearchPresenter;
import com.ralvadex.dm.lib.credit.calculator.VehicleSelectPresenter;
import com.ralvadex.dm.lib.w.i.screens.CreditRouter;
import com.ralvadex.dm.lib.presenters.BrandPickerBase;
import com.ralvadex.dm.lib.presenters.TitledPresenter;
import com.ralvadex.dm.lib.presenters.VehiclePickerBase;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.Observable;

import java.util.List;

public class CreditModule extends ActivityModule {
    public CreditModule(BaseActivity activity) {
        super(activity);
        // A single presenter per scope lets the brand picker, the amount field and the detail
        // screen all act on the same flow state.
        bind(CreditCalculatorPresenter.class).singletonInScope();
        // Each BrandPickerBase request goes through BrandSelectProvider.get(), so every request
        // yields a new anonymous picker.
        bind(BrandPickerBase.class).toProvider(BrandSelectProvider.class);
        bind(VehiclePickerBase.class).to(VehicleSelectPresenter.class);
        bind(VehicleDetailPresenter.class).to(DealerSearchPresenter.class);
        bind(SearchViewModel.class).toProvider(ConfirmScreenProvider.class);
        bind(TitledPresenter.class).toProvider(DetailScreenProvider.class);
        // Bound to its own class without singletonInScope, so it is not shared the way the
        // presenter and router are.
        bind(CurrencyFormatter.class);
        bind(CreditRouter.class).singletonInScope();
    }

    /**
     * Builds the brand picker for the credit flow out of the fields that BrandSelectInjector sets.
     */
    static class BrandSelectProvider implements javax.inject.Provider<BrandPickerBase> {
        Analytics tracker;
        BaseActivity activity;
        CatalogRepository catalog;
        CreditCalculatorPresenter flow;
        UserSessionManager router;

        @Override public BrandPickerBase get() {
            return new BrandPickerBase(activity, router) {
                {
                    tracker.track(StringRes.brandSelectShownEvent);
                }

                @Override public Integer getTitleResId() {
                    return StringRes.brandSelectTitle;
                }

                // The navigation button stops the whole flow rather than only leaving this picker.
                @Override public void onNavigationClick() {
                    flow.onStop();
                }

                @Override public Observable<List<Brand>> itemsStream() {
                    // Passes the id of the brand already on the presenter's record, or null when
                    // either the record or its brand is null. The subscription runs on the io
                    // scheduler, and the result is turned into an Observable for the picker.
                    return catalog.getBrands(
                        CatalogType.CREDIT,
                        (flow.getRecord() == null || flow.getRecord().getBrand() == null) ? null : flow.getRecord().getBrand().getId()
                    ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).toObservable();
                }

                @Override public void onItemClick(Brand item) {
                    // The event is tracked before the presenter gets the brand, so it is recorded
                    // even if the presenter moves on to another screen.
                    tracker.track(StringRes.brandSelectedEvent);
                    flow.onBrandSelected(item);
                }
            };
        }
    }

    /**
     * Supplies the SearchViewModel that serves as the credit amount field, using fields set by
     * ConfirmDialogInjector.
     */
    static class ConfirmScreenProvider implements javax.inject.Provider<SearchViewModel> {
        BaseActivity activity;
        Context context;
        CreditCalculatorPresenter flow;
        UserSessionManager router;

        @Override public SearchViewModel get() {
            return new SearchViewModel(activity, router) {
                // Submitting the field goes straight on to the presenter's details step.
                @Override public void onSearch() {
                    flow.onDetailsClicked();
                }

                @Override public String getHint() {
                    // The presenter's current currency code is the format argument of the hint
                    // string resource, so the hint follows the presenter's currency each time it
                    // is read.
                    return context.getString(StringRes.amountHintFormat, flow.getCurrencyCode());
                }

                @Override public int getErrorRes() {
                    // Read through the Context on each call instead of being stored in a field.
                    return context.getResources().getInteger(IntRes.ERROR_RES);
                }

                @Override public int getInputType() {
                    return StringRes.amountInputLabel;
                }

                @Override public int getMinLength() {
                    return 2;
                }

                @Override
                public void onCleared() {
                    // The typed text reaches the presenter before the details step runs; reversing
                    // the two calls would run that step ahead of the amount update.
                    flow.onAmountTextChanged(getSearchText());
                    flow.onDetailsClicked();
                }
            };
        }
    }

    /**
     * Supplies the TitledPresenter for the detail screen, using fields set by
     * DetailScreenInjector.
     */
    static class DetailScreenProvider implements javax.inject.Provider<TitledPresenter> {
        Analytics tracker;
        BaseActivity activity;
        CreditCalculatorPresenter flow;
        UserSessionManager router;

        @Override public TitledPresenter get() {
            return new TitledPresenter(activity, router) {
                {
                    // Runs in the instance initializer, so the event is tracked each time get()
                    // builds a new screen.
                    tracker.track(StringRes.detailScreenShownEvent);
                }

                @Override public void loadData() {
                    // Here loadData fetches nothing; it logs an action event and then asks the
                    // presenter to stop.
                    tracker.track(StringRes.detailScreenActionEvent);
                    flow.onStopClicked();
                }

                @Override public int getLayoutRes() {
                    return DrawableRes.detailScreenImage;
                }

                @Override public Integer getMenuRes() {
                    return StringRes.detailScreenMenuTitle;
                }
            };
        }
    }
}
