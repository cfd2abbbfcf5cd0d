/*
 * Drives a test drive booking flow through brand, car, car details, dealer, date, result and
 * success steps, each named by a state string that dispatchState maps to a screen. The shared
 * record collects the user's choices: the select methods write into it, most publish it on
 * recordSubject, and each calls advanceStep. bindState prefills the record from a filter and the
 * catalog's brands before advancing. startViewOnly loads an existing request for display and notes
 * whether it is closed. createTestDrive submits the collected record, while onRefresh cancels
 * and/or deletes a viewed request.
 */
package com.ralvadex.dm.lib.features.testdrive.presenter;

import android.os.Bundle;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.CatalogType;
import com.melvitec.sdk.model.CatalogVehicle;
import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.DepartmentType;
import com.melvitec.sdk.model.Request;
import com.melvitec.sdk.model.RequestState;
import com.melvitec.sdk.model.RequestType;
import com.melvitec.sdk.model.TestDriveCreateRequest;
import com.melvitec.sdk.model.TestDriveRequest;
import com.melvitec.sdk.model.TimeSlotsShowType;
import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.core.utils.helpers.StringUtils;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.extensions.DealerUtils;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.presenters.DealerBaseActivity;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.features.dealers.EmployeeSearchHelper;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.testdrive.model.TestDriveFilter;
import com.ralvadex.dm.lib.features.testdrive.model.TestDriveRequest2;

import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDateTime;

public class TestDrivePresenter2 extends DealerBaseActivity<TestDriveFilter, TestDriveRequest2> {

    private final CatalogRepository catalogRepository;
    private final DealersInteractor dealerRepository;
    private final Analytics tracker;
    private final ValueFormatter scheduleFormatter;
    /**
     * Performs all screen changes requested by dispatchState.
     */
    private final Navigator stateStore;
    /**
     * Set when a viewed request is cancelled or done; onRefresh then only deletes it.
     */
    private final androidx.databinding.ObservableBoolean requestClosed = new androidx.databinding.ObservableBoolean(false);

    /**
     * catalogRepository goes to the superclass and is also kept here for vehicle and brand
     * lookups. The final subscription turns every record published on recordSubject into a
     * DEFAULT_SCREEN property change, and it is registered through addDisposable.
     */
    public TestDrivePresenter2(BaseActivity baseActivity, UserSessionManager userSessionManager, Analytics tracker, Navigator stateStore, ServicesRequestManager requestPresenter, CatalogRepository catalogRepository, DealersInteractor dealerRepository, ValueFormatter formatter) {
        super(baseActivity, userSessionManager, requestPresenter, catalogRepository);
        this.tracker = tracker;
        this.stateStore = stateStore;
        this.catalogRepository = catalogRepository;
        this.dealerRepository = dealerRepository;
        this.scheduleFormatter = formatter;
        addDisposable(recordSubject.subscribe(this::openDefaultScreen));
    }

    /**
     * Raw-typed wrapper around buildRecord, used as the flatMap function in startViewOnly.
     */
    private SingleSource loadRecord(TestDriveRequest requestInfo) {
        return buildRecord(requestInfo);
    }

    /**
     * Runs as a doOnSuccess before loadRecord, so requestClosed and the status message are set
     * before the rebuilt record arrives. CANCELLED and DONE count as closed; any other status
     * leaves the flag false.
     */
    private void validateRequest(TestDriveRequest requestInfo) {
        requestClosed.set(requestInfo.getStatus() == RequestState.CANCELLED || requestInfo.getStatus() == RequestState.DONE);
        message.set(buildStatusText(requestInfo.getStatus()));
    }

    /**
     * The record itself is ignored; only the bound views are told to re-read the default screen.
     */
    private void openDefaultScreen(TestDriveRequest2 testDriveRecord) {
        notifyPropertyChanged(BindingVariables.DEFAULT_SCREEN);
    }

    @Override
    public void onStop() {
        // The leave event is tracked before the superclass stop logic runs.
        tracker.track(StringRes.TEST_DRIVE_LEAVE);
        super.onStop();
    }

    public void goToNextStep() {
        advanceStep();
    }

    @Override
    protected void dispatchState(String it) {
        switch (it) {
            case "car":
                stateStore.navigateByKey("KEY_CARS");
                break;
            case "date":
                stateStore.navigateByKey("KEY_TIME");
                break;
            case "brand":
                stateStore.navigateByKey("KEY_BRAND");
                break;
            case "car_details":
                // With no vehicle in the record, this state causes no navigation at all.
                if (record.getVehicle() != null) {
                    Bundle args = new Bundle();
                    args.putSerializable("CATALOG_VEHICLE", record.getVehicle());
                    stateStore.replaceWith(new ScreenStruct("KEY_CAR_DETAILS", args));
                }
                break;
            default: {
                super.dispatchState(it);
            }
        }
    }

    public void selectBrand(Brand brand) {
        // Each select method writes into the shared record, then publishes and advances, so
        // subscribers see the new value before the next step starts.
        record.setBrand(brand);
        recordSubject.onNext(record);
        advanceStep();
    }

    public void selectCar(CatalogVehicle vehicleSearchItem) {
        record.setVehicle(vehicleSearchItem);
        recordSubject.onNext(record);
        advanceStep();
    }

    public void selectTimeSlot(org.threeten.bp.Instant startTime, org.threeten.bp.Instant endTime, TimeSlotsShowType type) {
        // Unlike the other select methods, this one does not publish the record on recordSubject
        // before advancing.
        record.setStartTime(startTime);
        record.setEndTime(endTime);
        record.setShowType(type);
        advanceStep();
    }

    public void trackStop() {
        // Emits the same stop state that a completed onRefresh emits.
        stateSubject.onNext("stop");
    }

    @Override
    public void selectDealer(Dealer dealer) {
        record.setDealer(dealer);
        recordSubject.onNext(record);
        advanceStep();
    }

    @Override
    protected List<Step> createSteps() {
        List<Step> steps = new ArrayList<>();
        steps.add(createBrandStep());
        steps.add(createCarStep());
        steps.add(new Step("car_details"));
        steps.add(createDealerTab());
        steps.add(createDateStep());
        steps.add(createResultStep());
        steps.add(createSuccessStep());
        return steps;
    }

    @Override
    protected void onRefresh() {
        // Acts only for a read-only view of an existing request; in any other mode the call does
        // nothing.
        if (readOnly && getRequestId() != null) {
            // A closed request is only removed, an open one is cancelled first
            io.reactivex.Completable cancel;
            if (requestClosed.get()) {
                cancel = requestRepository.deleteRequests(buildRequests(getRequestId()));
            } else {
                cancel = requestRepository.cancelTestDriveRequest(getRequestId())
                        .andThen(requestRepository.deleteRequests(buildRequests(getRequestId())));
            }
            // When the completable finishes, the flow emits stop. Errors go to the
            // ProgressObserver with the activity's error handler.
            ProgressObserver observer = new ProgressObserver(getBaseActivity(), getErrorHandler()) {
                @Override
                public void onComplete() {
                    super.onComplete();
                    stateSubject.onNext("stop");
                }
            };
            // Results are delivered on the main thread because the observer pushes into
            // stateSubject.
            cancel
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(observer);
            addDisposable(observer);
        }
    }

    protected Step createResultStep() {
        return new ResultStep(this, "result");
    }

    /**
     * Rebuilds an editable record from the ids in requestInfo by zipping four sources: the request
     * itself, the vehicle, the dealer and the salesman. Each lookup falls back to an empty value
     * (empty Optional, new Dealer, EmployeeSearchHelper.defaultItem) when its id is null or the
     * call fails, so the zip succeeds even if a service errors. For example, a request with a
     * vehicle id but no dealer id yields a record with only the vehicle set.
     */
    protected io.reactivex.Single<TestDriveRequest2> buildRecord(TestDriveRequest requestInfo) {
        String dealerId = requestInfo.getDealerId();
        String salesmanId = requestInfo.getSalesmanId();
        String vehicleId = requestInfo.getVehicleId();
        return io.reactivex.Single.zip(
                io.reactivex.Single.just(requestInfo),
                (vehicleId != null)
                        ? catalogRepository.getCatalogVehicleFull(CatalogType.TEST_DRIVE, vehicleId)
                        .map(it -> {
                            // Copies only the listed fields from the full catalog entry into a
                            // lighter CatalogVehicle. It keeps just the first thumbnail and leaves
                            // the thumbnail unset when the list is null or empty.
                            CatalogVehicle catalogVehicle = new CatalogVehicle();
                            catalogVehicle.setId(it.getId());
                            catalogVehicle.setCurrencySymbol(it.getCurrencySymbol());
                            catalogVehicle.setDealersCount(it.getDealersCount());
                            catalogVehicle.setName(it.getName());
                            catalogVehicle.setPrice(it.getPrice());
                            if (it.getThumbnails() != null && !it.getThumbnails().isEmpty()) {
                                catalogVehicle.setThumbnail(it.getThumbnails().get(0));
                            }
                            return catalogVehicle;
                        })
                        .map(Optional::ofNullable)
                        .onErrorReturn(e -> Optional.empty())
                        : io.reactivex.Single.just(Optional.empty()),
                (dealerId != null) ? dealerRepository
                        .getDealer(dealerId)
                        .onErrorReturn(ex -> new Dealer())
                        : io.reactivex.Single.just(new Dealer()),
                (dealerId != null && salesmanId != null) ? dealerRepository.getDepartmentsFull(dealerId)
                        .map(departments -> EmployeeSearchHelper.findEmployee(departments, DepartmentType.SALESMAN, salesmanId))
                        .onErrorReturn(e -> EmployeeSearchHelper.defaultItem) :
                        io.reactivex.Single.just(EmployeeSearchHelper.defaultItem),
                ((testDriveRequestInfo, catalogVehicleOptional, dealer, salesman) -> {
                    TestDriveRequest2 testRequest = new TestDriveRequest2();
                    if (catalogVehicleOptional.isPresent()) {
                        testRequest.setVehicle((CatalogVehicle) catalogVehicleOptional.get());
                    }
                    // A blank Dealer from the fallback counts as empty and is not stored, leaving
                    // the record's dealer null.
                    if (!DealerUtils.isDealerEmpty(dealer)) {
                        testRequest.setDealer(dealer);
                    }
                    if (!EmployeeSearchHelper.hasNoId(salesman)) {
                        testRequest.setSalesperson(salesman);
                    }
                    // Start, end and show type are copied only when a dealer was resolved.
                    // getScheduleText dereferences the dealer whenever a start or end time is set.
                    if (testDriveRequestInfo.getDateStart() != null && testRequest.getDealer() != null) {
                        testRequest.setStartTime(testDriveRequestInfo.getDateStart());
                    }
                    if (testDriveRequestInfo.getDateEnd() != null && testRequest.getDealer() != null) {
                        testRequest.setEndTime(testDriveRequestInfo.getDateEnd());
                    }
                    if (testDriveRequestInfo.getShowType() != null && testRequest.getDealer() != null) {
                        testRequest.setShowType(testDriveRequestInfo.getShowType());
                    }
                    return testRequest;
                }));
    }

    /**
     * Protected factories for the remaining steps, used by createSteps.
     */
    protected Step createSuccessStep() {
        return new Step("success");
    }

    protected Step createBrandStep() {
        return new BrandStep(this, "brand");
    }

    protected Step createCarStep() {
        return new CarStep(this, "car");
    }

    protected Step createDateStep() {
        return new DateStep(this, "date");
    }

    public void createTestDrive() {
        // Read-only views never submit.
        if (readOnly) {
            return;
        }
        tracker.track(StringRes.TEST_DRIVE_SUBMIT);
        // Submit stays disabled while the request is pending. The observer re-enables it only on
        // error, and on success the flow advances instead.
        setSubmitEnabled(false);
        TestDriveCreateRequest testDrive = new TestDriveCreateRequest();
        // Requires both vehicle and dealer in the record; either one being null throws a
        // NullPointerException here, before anything is sent.
        testDrive.setVehicleId(record.getVehicle().getId());
        testDrive.setDealerId(record.getDealer().getId());
        org.threeten.bp.Instant startDate;
        org.threeten.bp.Instant endDate;
        startDate = record.getStartTime();
        endDate = record.getEndTime();
        testDrive.setDateStart(startDate);
        testDrive.setDateEnd(endDate);

        // The salesman id is sent only when a salesperson is set and belongs to the SALESMAN
        // department type; otherwise it is left out.
        if (record.getSalesperson() != null && record.getSalesperson().getDepartmentType() == DepartmentType.SALESMAN) {
            //noinspection ConstantConditions
            testDrive.setSalesmanId(record.getSalesperson().getId());
        }
        // Creates the request and discards its returned value. It then refreshes the dealer
        // repository and only afterwards switches to the main thread for the observer callbacks.
        io.reactivex.Completable createRequest = requestRepository.createTestDriveRequest(testDrive)
                .ignoreElement()
                .andThen(io.reactivex.Completable.fromAction(dealerRepository::refresh))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ProgressObserver observer = new ProgressObserver(getBaseActivity(), getErrorHandler()) {

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                setSubmitEnabled(true);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Advances from the result step to the next step, which is success in the default
                // step list.
                advanceStep();
            }
        };
        createRequest
                .subscribeWith(observer);
        addDisposable(observer);
    }

    @Override
    protected TestDriveRequest2 createRecord() {
        return new TestDriveRequest2();
    }

    /**
     * Wraps one id as a TEST_DRIVE request, in the list form that deleteRequests takes.
     */
    protected List<Request> buildRequests(String requestId) {
        return Collections.singletonList(new Request(requestId, RequestType.TEST_DRIVE));
    }

    /**
     * With a brand chosen, it queries the test drive catalog for that brand on the io scheduler,
     * passing the dealer id or null when no dealer is chosen. Without a brand it emits a single
     * empty list and makes no catalog call.
     */
    public io.reactivex.Observable<List<CatalogVehicle>> loadAvailableCars() {
        if (record.getBrand() != null) {
            return catalogRepository.getCatalogVehicles(
                    CatalogType.TEST_DRIVE,
                    record.getBrand().getId(),
                    (record.getDealer() != null) ? record.getDealer().getId() : null)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .toObservable();
        } else {
            return io.reactivex.Observable.just(new ArrayList<>());
        }
    }

    /**
     * Converts start and end to local date times using the dealer's UTC offset, with 0 when the
     * offset is null, then formats them as one range using the show type. Requires a dealer
     * whenever a time is set, since the offset is read without a null check. Non-blank text gets
     * the time zone marker in the accent colour; blank text is returned unchanged.
     */
    public CharSequence getScheduleText() {
        org.threeten.bp.Instant startTimeOffsetDateTime = record.getStartTime();
        LocalDateTime startTime = startTimeOffsetDateTime != null ? DateTimeUtilsKt.toLocalDateTime2(record.getStartTime(), record.getDealer().getUtcDiff() != null ? record.getDealer().getUtcDiff() : 0) : null;
        LocalDateTime endTime = record.getEndTime() != null ? DateTimeUtilsKt.toLocalDateTime2(record.getEndTime(), record.getDealer().getUtcDiff() != null ? record.getDealer().getUtcDiff() : 0) : null;
        String formattedText = scheduleFormatter.formatDateRange(startTime, endTime, record.getShowType());
        if (StringUtils.isNotBlank(formattedText)) {
            int accentColor = androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.ACCENT);
            return DealerUtils.formatTimeZone(record.getDealer() != null ? record.getDealer().getUtcDiff() : null, formattedText, accentColor);
        } else {
            return formattedText;
        }
    }

    /**
     * Starts an editable flow from a filter and shows the loading state. It builds a request whose
     * vehicle id is taken from getDealerId and whose dealer id is taken from getDealer. That
     * record and the brands for the filter's dealer are loaded in parallel and zipped. On success
     * the record is replaced and published, and advanceStep moves the flow past loading.
     */
    public void bindState(TestDriveFilter state) {
        super.start(state);
        setLoading(true);
        stateSubject.onNext("loading");
        TestDriveRequest requestInfo = new TestDriveRequest();
        requestInfo.setVehicleId(state.getDealerId());
        requestInfo.setDealerId(state.getDealer());

        ErrorForwardingSingleObserver<TestDriveRequest2> observer = new ErrorForwardingSingleObserver<TestDriveRequest2>(getBaseActivity(), getErrorHandler()) {
            @Override
            public void onSuccess(TestDriveRequest2 value) {
                super.onSuccess(value);
                record = value;
                recordSubject.onNext(record);
                advanceStep();
            }

        };
        io.reactivex.Single.zip(
                io.reactivex.Single.just(requestInfo).flatMap(this::buildRecord),
                catalogRepository.getBrands(CatalogType.TEST_DRIVE, state.getDealer()),
                (testDriveRecord, brands) -> {
                    // A single available brand is preselected
                    testDriveRecord.setBrand(brands.size() == 1 ? brands.get(0) : null);
                    return testDriveRecord;
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        addDisposable(observer);
    }

    @Override
    public void startViewOnly(String requestId) {
        // Loading is switched off first and set again only when the rebuilt record arrives; on
        // error it stays off.
        super.startViewOnly(requestId);
        setLoading(false);
        ErrorForwardingSingleObserver<TestDriveRequest2> observer = new ErrorForwardingSingleObserver<TestDriveRequest2>(getBaseActivity(), getErrorHandler()) {

            @Override
            public void handleError(Throwable e) {
                // The error is logged before it is forwarded to the shared error handler.
                timber.log.Timber.e(e);
                super.handleError(e);
            }

            @Override
            public void onSuccess(TestDriveRequest2 value) {
                super.onSuccess(value);
                record = value;
                recordSubject.onNext(record);
                setLoading(true);
            }
        };
        // The first observeOn puts validateRequest on the main thread, where it updates the bound
        // flag and message. The second one ensures onSuccess runs on the main thread whatever
        // thread buildRecord's lookups finish on.
        requestRepository.getTestDriveRequest(requestId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(this::validateRequest)
                .doOnSuccess(data -> timber.log.Timber.d("testDriveRequest %s", data.toString()))
                .flatMap(this::loadRecord)
                .doOnSuccess(data -> timber.log.Timber.d("testDriveRecord %s", data.toString()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        addDisposable(observer);
    }

    public void onCleanup() {
    }

    /**
     * Preselects the brand when the catalog offers exactly one; any other count clears it.
     */
    static void applyVehicles(TestDriveRequest2 request, List brands) {
        // Example: a one-element list sets that brand, while an empty or two-element list sets
        // null. Elements are cast to Brand, so a list holding another type fails with a
        // ClassCastException.
        request.setBrand(brands.size() == 1 ? (Brand) brands.get(0) : null);
    }
}
