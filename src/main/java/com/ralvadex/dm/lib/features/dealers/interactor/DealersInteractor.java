/*
 * Fronts the dealers and application repositories and the selected-dealer store for dealer
 * screens. Most methods forward a call or adjust a search request first. calculateAvailability
 * chains several steps: app info, an optional national sales company filter, a two-item dealer
 * search and, for a single hit, a full dealer load. It publishes the result on calculatedSubject
 * and its progress on calculationStepSubject. refresh pushes bare events to observers of
 * observeRefresh. The three subjects belong to the instance, so observers must subscribe through
 * the same interactor that runs the calculation.
 */
package com.ralvadex.dm.lib.features.dealers.interactor;

import android.util.Pair;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.CallCreateRequest;
import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.DealerFields;
import com.melvitec.sdk.model.DealerFull;
import com.melvitec.sdk.model.DealerListShowType;
import com.melvitec.sdk.model.DealerSearchInfo;
import com.melvitec.sdk.model.DealerSearchResponse;
import com.melvitec.sdk.model.DealerService;
import com.melvitec.sdk.model.Department;
import com.melvitec.sdk.model.DepartmentFull;
import com.melvitec.sdk.model.SpecialDealFeedItem;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.dealers.DealersRepositoryRx;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.features.dealers.model.DealerFilter;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

public class DealersInteractor {

    /**
     * A publish subject, so subscribers see only refresh events sent after they subscribe; nothing
     * is replayed.
     */
    private final io.reactivex.subjects.PublishSubject<RefreshEvent> refreshSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * Replays the latest availability result (a found-exactly-one flag plus the dealer or null) to
     * new observers; it stays empty until the first calculation succeeds.
     */
    private final io.reactivex.subjects.BehaviorSubject<Pair<Boolean, DealerFull>> calculatedSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Progress steps of calculateAvailability; late observers miss earlier steps because nothing
     * is replayed.
     */
    private final io.reactivex.subjects.PublishSubject<CalculationStep> calculationStepSubject = io.reactivex.subjects.PublishSubject.create();

    private final DealersRepositoryRx dealersRepository;
    private final SelectedDealerStore selectedDealerStore;
    private final ApplicationRepositoryRx applicationRepository;
    /**
     * Supplies the token passed to the app info and dealer services requests, and used as the
     * national sales company id.
     */
    private final TokenProvider appConfig;

    public DealersInteractor(DealersRepositoryRx dealersRepository,
                             SelectedDealerStore selectedDealerStore,
                             ApplicationRepositoryRx applicationRepository,
                             TokenProvider appConfig) {

        this.dealersRepository = dealersRepository;
        this.selectedDealerStore = selectedDealerStore;
        this.applicationRepository = applicationRepository;
        this.appConfig = appConfig;
    }

    public void refresh() {
        refreshSubject.onNext(new RefreshEvent());
    }

    /**
     * A dealer flagged as favorite goes to unlinkDealerRx, any other to deleteDealerRx; nothing is
     * sent until the returned Completable is subscribed.
     */
    public Completable toggleFavorite(String dealerId, boolean isFavorite) {
        if (isFavorite) {
            return dealersRepository.unlinkDealerRx(dealerId);
        } else {
            return dealersRepository.deleteDealerRx(dealerId);
        }
    }

    public Completable saveSelectedDealer(DealerFilter dealer) {
        return selectedDealerStore.saveSelectedDealer(dealer);
    }

    /**
     * Wraps the token as the national sales company id only when the app lists dealers by national
     * sales company; every other show type yields Optional.empty().
     */
    private Optional resolveNationalSalesCompany(AppInfo appInfo) {
        if (appInfo.getDealerListShowType() == DealerListShowType.NATIONAL_SALES_COMPANY) {
            return  Optional.ofNullable(appConfig.getToken());
        } else {
            return Optional.empty();
        }
    }

    /**
     * Searches non-deleted dealers and takes at most two, since fetchFirstDealer only reads the
     * total and the first result.
     */
    private SingleSource<DealerSearchResponse> searchDealersInCountry(Optional national) {
        DealerSearchInfo info = new DealerSearchInfo();
        info.setIsDeleted(false);
        info.setSkip(0);
        info.setTake(2);

        if (national.isPresent()) {
            // The cast is needed because the Optional is used without a type argument.
            info.setNationalSalesCompanyId((String)national.get());
        }

        return dealersRepository.searchDealersRx(info);
    }

    // Only a single found dealer is loaded in full; otherwise no dealer is returned.
    private SingleSource<Pair<Boolean, DealerFull>> fetchFirstDealer(DealerSearchResponse resposne) {

        // Example: a total of 1 loads that dealer in full and yields (true, dealer); a total of 0
        // or 5 yields (false, null) with no further request.
        if (resposne.getTotal() == 1) {
            String dealerId = resposne.getResult().get(0).getId();
            return getDealerFull(dealerId)
                    .map(d -> Pair.create(true, d));

        } else {
            return Single.just(Pair.create(false, null));
        }
    }

    /**
     * The Disposable parameter only matches doOnSubscribe's signature; the step is emitted on
     * subscription, before any request completes.
     */
    private void emitCalculationAvailable(Disposable disposable) {
        calculationStepSubject.onNext(CalculationStep.CALCULATION_AVAILABILITY);
    }

    private void emitCalculated(Pair<Boolean, DealerFull> dealer) {
        // first is true only when exactly one dealer was found.
        CalculationStep step = dealer.first ? CalculationStep.CALCULATED_SINGLE : CalculationStep.CALCULATED_MULTIPLY;
        calculationStepSubject.onNext(step);
    }

    /**
     * The token is read when this method is called, but no request runs until the Completable is
     * subscribed, and each subscription repeats every request. doOnSuccess runs before
     * doAfterSuccess, so the result is in calculatedSubject before the CALCULATED step goes out,
     * and a step observer can read it from observeCalculated. On error, neither the result nor a
     * CALCULATED step is emitted.
     */
    public Completable calculateAvailability() {
        return applicationRepository.getAppInfo(appConfig.getToken())
                .map(this::resolveNationalSalesCompany)
                .flatMap(this::searchDealersInCountry)
                .flatMap(this::fetchFirstDealer)
                .doOnSubscribe(this::emitCalculationAvailable)
                .doOnSuccess(calculatedSubject::onNext)
                .doAfterSuccess(this::emitCalculated)
                .ignoreElement();

    }

    public Single<String> createCall(CallCreateRequest request) {
        return dealersRepository.createCallRx(request);
    }

    public Single<DealerSearchResponse> searchDealersFiltered(DealerSearchInfo dealerSearchInfo) {
        // Changes the caller's own request object so that only favorite dealers are searched.
        dealerSearchInfo.setIsFavorite(true);
        return dealersRepository.searchDealersRx(dealerSearchInfo);
    }

    public Single<Dealer> getDealer(String dealerId) {
        // Loads the dealer with the full field set, then only narrows the type.
        return getDealerFull(dealerId).map(DealerFullTap.INSTANCE);
    }

    public Single<List<DepartmentFull>> getDepartmentsFull(String dealerId) {
        return dealersRepository.getDepartmentsFullRx(dealerId);
    }

    public Single<List<Department>> getDepartments(String dealerId) {
        return dealersRepository.getDepartmentsRx(dealerId);
    }

    public Observable<RefreshEvent> observeRefresh() {
        // hide keeps callers from casting back to the subject and emitting events themselves.
        return refreshSubject.hide();
    }

    public Single<DealerFull> getDealerFull(String dealerId) {
        // getDealer and fetchFirstDealer both go through here, so changing this field list changes
        // what they load too.
        return dealersRepository.getDealerRx(dealerId,
                DealerFields.BRANDS, DealerFields.ACTIVITIES, DealerFields.SERVICE_DAYS, DealerFields.WORK_DAYS,
                DealerFields.SPECIALS_COUNT, DealerFields.PHOTOS, DealerFields.SERVICE_MEN_COUNT,
                DealerFields.CUSTOM_BUTTON);
    }

    public Single<List<DealerService>> getDealerServices() {
      return dealersRepository.getDealerServicesRx(appConfig.getToken());
    }

    public Single<List<SpecialDealFeedItem>> getSpecialDeals(String dealerId) {
        // Passes null as the isActual argument of the feed request.
        return dealersRepository.getSpecialDealsFeedRx(dealerId, null);
    }

    public Single<DealerSearchResponse> searchDealersNearby(DealerSearchInfo dealerSearchInfo) {
        // Changes the caller's request to exclude deleted dealers; searchDealers routes through
        // here as well.
        dealerSearchInfo.setIsDeleted(false);
        return dealersRepository.searchDealersRx(dealerSearchInfo);
    }

    /**
     * The text search of the dealer picker; the same request as searchDealersNearby.
     */
    public Single<DealerSearchResponse> searchDealers(DealerSearchInfo dealerSearchInfo) {
        return searchDealersNearby(dealerSearchInfo);
    }

    public Observable<DealerFilter> observeSelectedDealer() {
        return selectedDealerStore.observeSelectedDealer();
    }

    public Observable<CalculationStep> observeCalculationSteps() {
        return calculationStepSubject.hide();
    }

    public Observable<Pair<Boolean, DealerFull>> observeCalculated() {
        return calculatedSubject.hide();
    }

    /**
     * Emitted in order: CALCULATION_AVAILABILITY on subscription, then one of the other two after
     * a successful result.
     */
    public enum CalculationStep {
        CALCULATION_AVAILABILITY,
        CALCULATED_SINGLE,
        CALCULATED_MULTIPLY
    }

    public static class RefreshEvent {}
}
