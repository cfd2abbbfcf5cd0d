/*
 * Drives the push-inbox screen. It loads the latest inbox messages and the selected vehicle, and
 * exposes them through an observable list and Rx subjects. A tapped or pushed message goes to a
 * handler chosen by its event type, which fetches the related entity and navigates to its screen.
 * The constructor fills the handler map once; handlePushMessage marks unread messages read,
 * disposes any still-running handler request and keeps the new one in activeRequest. restoreState
 * has to run before the inbox loads so that onInboxLoaded can find a saved message id in the
 * loaded list and dispatch it once.
 */
package com.ralvadex.dm.lib.inbox.info;

import com.ralvadex.dm.lib.navigation.ScreenStruct;
import android.os.Bundle;
import android.util.Pair;

import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.model.AutoPartRequest;
import com.melvitec.sdk.model.CreditRequest;
import com.melvitec.sdk.model.DealerFull;
import com.melvitec.sdk.model.FeedItem;
import com.melvitec.sdk.model.InsuranceRequest;
import com.melvitec.sdk.model.LifestyleRequest;
import com.melvitec.sdk.model.MaintenanceRequest;
import com.melvitec.sdk.model.PersonalDeal;
import com.melvitec.sdk.model.PushInboxEventType;
import com.melvitec.sdk.model.PushInboxMessageFull;
import com.melvitec.sdk.model.ServiceRequestV1;
import com.melvitec.sdk.model.SpecialDealFeedItem;
import com.melvitec.sdk.model.TestDriveRequest;
import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;
import com.melvitec.sdk.repo.news.NewsRepositoryRx;
import com.melvitec.sdk.repo.services.ServicesRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.analytics.AnalyticsEvent;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.MessageDialog;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.VehicleIcon;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.ralvadex.dm.lib.w.i.screens.CreditNavigation;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.dealers.DealerNotFoundException;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.testdrive.navigation.TestDriveArguments;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.functional.ValueMapper;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.rx.ErrorReportingObserver;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.rx.callbacks.SubscribeKt;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inherits viewState, addDisposable and addDisposables from BaseViewModel; every subscription
 * started here is registered through them so it ends with the view model.
 */
public class PushInboxPresenter extends BaseViewModel {

    /**
     * Seeded with VehicleIcon.noVehicle(), so a subscriber gets an icon at once, before the
     * vehicle selection has loaded; emitVehicleIcon replaces it later.
     */
    private final io.reactivex.subjects.BehaviorSubject<VehicleIcon> stateSubject = io.reactivex.subjects.BehaviorSubject.createDefault(VehicleIcon.noVehicle());
    /**
     * Emits TRUE only when handleDealerChat fails with DealerNotFoundException; being a
     * PublishSubject, it does not replay to subscribers that arrive later.
     */
    private PublishSubject<Boolean> dealerNotFoundSubject = PublishSubject.create();
    /**
     * Receives the AppConfigLookup flag each time loadInbox starts.
     */
    private PublishSubject<Boolean> loadingSubject = PublishSubject.create();
    /**
     * Carries localized "not found" text from the special and personal offer handlers.
     */
    private PublishSubject<String> errorSubject = PublishSubject.create();

    /**
     * Backing list for the screen; each load replaces it wholesale, and markMessageRead updates
     * single entries in place.
     */
    private ObservableList<PushInboxMessageFull> messages = new ObservableList<>();

    /**
     * Read from saved state and passed to the offer requests; onInboxLoaded clears it once the
     * pending message has been dispatched, so later taps pass false.
     */
    private boolean pushedFromNotification = false;
    /**
     * Entity id of a message to open once it appears in a loaded list; null means nothing is
     * pending.
     */
    private String pendingInboxMessageId = null;

    /**
     * Maps an event type to a handler that starts its request and returns its Disposable; CONFIRM
     * and CHANGED variants share one handler, and types without an entry are only marked read.
     */
    private final Map<PushInboxEventType, ValueMapper<PushInboxMessageFull, Disposable>> messageHandlers
            = new HashMap<>();
    private final ServicesRepositoryRx servicesRepository;
    private final NewsRepositoryRx specialDealRepository;
    private final DealersInteractor dealerRepository;
    private final InboxRepositoryRx inboxRepository;
    private final MainScreenPresenter navigator;
    private final Analytics analyticsTracker;
    private final AppConfig appConfig;
    private final UserVehicleStore userVehicleStore;

    /**
     * Last handler subscription, disposed before the next dispatch so that a quick second tap
     * cancels the first fetch and its navigation.
     */
    private Disposable activeRequest = null;
    private final LocationRepository userRepository;

    public PushInboxPresenter(final BaseActivity baseActivity,
                              UserSessionManager userSessionManager,
                              InboxRepositoryRx inboxRepository,
                              DealersInteractor dealerRepository,
                              NewsRepositoryRx specialDealRepository,
                              MainScreenPresenter navigator,
                              Analytics analyticsTracker,
                              AppConfig appConfig,
                              ServicesRepositoryRx servicesRepository,
                              LocationRepository userRepository,
                              UserVehicleStore userVehicleStore) {
        // Handlers later hand the activity and session manager back to ProgressSingleObserver
        // through getBaseActivity and getUserSessionManager.
        super(baseActivity, userSessionManager);

        this.inboxRepository = inboxRepository;
        this.dealerRepository = dealerRepository;
        this.specialDealRepository = specialDealRepository;
        this.navigator = navigator;
        this.analyticsTracker = analyticsTracker;
        this.appConfig = appConfig;
        this.servicesRepository = servicesRepository;
        this.userRepository = userRepository;
        this.userVehicleStore = userVehicleStore;

        // A new event type needs an entry here; without one, handlePushMessage skips the message.
        messageHandlers.put(PushInboxEventType.DEALER_CHAT, this::handleDealerChat);
        messageHandlers.put(PushInboxEventType.SPECIAL_OFFER, this::handleSpecialOffer);
        messageHandlers.put(PushInboxEventType.PERSONAL_OFFER, this::handlePersonalOffer);
        messageHandlers.put(PushInboxEventType.PLAN_SERVICE_CONFIRM, this::handleMaintenanceRequest);
        messageHandlers.put(PushInboxEventType.PLAN_SERVICE_CHANGED, this::handleMaintenanceRequest);
        messageHandlers.put(PushInboxEventType.SERVICE_CONFRIM, this::handleServiceRequest);
        messageHandlers.put(PushInboxEventType.SERVICE_CHANGED, this::handleServiceRequest);
        messageHandlers.put(PushInboxEventType.TEST_DRIVE_CONFIRM, this::handleTestDriveRequest);
        messageHandlers.put(PushInboxEventType.TEST_DRIVE_CHANGED, this::handleTestDriveRequest);
        messageHandlers.put(PushInboxEventType.INSURANCE_CONFIRM, this::handleInsuranceRequest);
        messageHandlers.put(PushInboxEventType.INSURANCE_CHANGED, this::handleInsuranceRequest);
        messageHandlers.put(PushInboxEventType.CREDIT_CONFIRM, this::handleCreditRequest);
        messageHandlers.put(PushInboxEventType.CREDIT_CHANGED, this::handleCreditRequest);
        messageHandlers.put(PushInboxEventType.AUTO_PARTS_CONFIRMED, this::handleAutoPartsRequest);
        messageHandlers.put(PushInboxEventType.AUTO_PARTS_CHANGED, this::handleAutoPartsRequest);
        messageHandlers.put(PushInboxEventType.LIFESTYLE_CONFIRM, this::handleLifestyleRequest);
        messageHandlers.put(PushInboxEventType.LIFESTYLE_CHANGED, this::handleLifestyleRequest);
        messageHandlers.put(PushInboxEventType.GENERIC_MESSAGE, this::handleGenericMessage);
    }

    /**
     * Reads the field at dispatch time; for a pending push it is still true, because onInboxLoaded
     * clears it only after handlePushMessage returns.
     */
    private Disposable handleSpecialOffer(PushInboxMessageFull message){
        return requestSpecialDeal(message.getEntityId(), pushedFromNotification);
    }

    private Disposable handlePersonalOffer(PushInboxMessageFull message){
        return requestPersonalDeal(message.getEntityId(), pushedFromNotification);
    }

    /**
     * Needs no fetch: the inbox-info screen is built from the whole message.
     */
    private void openGenericMessage(PushInboxMessageFull message) {
        ScreenStruct intent = ServiceLocator.ordersRepository.inboxInfoIntent(message);

        navigator.navigateFromMainScreen(intent);
    }

    /**
     * Only the second element of the pair, which must be a DealerFull, is used; the Boolean in
     * first is ignored.
     */
    private void showDealerDetails(Pair dc){
        final DealerFull dealerFull = (DealerFull) dc.second;
        navigator.navigateFromMainScreen(ServiceLocator.dealersHolder.chatScreen(dealerFull, null));
    }

    /**
     * Starts two independent subscriptions, one for the messages and one for the vehicle
     * selection; neither waits for the other.
     */
    private void loadInbox(){
        viewState.setState(LoadState.LOADING);
        loadingSubject.onNext(AppConfigLookup.isEnabled(appConfig));

        // Results come back on the main thread because onInboxLoaded touches the list and
        // viewState.
        Disposable inboxDisposable = inboxRepository
                .fetchLatestMessages(10000)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onInboxLoaded, this::onInboxLoadError);

        // The vehicle selection feeds stateSubject through emitVehicleIcon.
        Single<Optional<UserVehicle>> vehicleSelection = userVehicleStore.fetchSelection();
        io.reactivex.observers.DisposableSingleObserver vehicleObserver = SubscribeKt.singleOnSuccessAlt(this, this::emitVehicleIcon);
        vehicleSelection.subscribeWith(vehicleObserver);

        // Both subscriptions are registered so that disposing the view model cancels them.
        addDisposables(new Disposable[]{
                inboxDisposable,
                (Disposable) vehicleObserver
        });
    }

    /**
     * An empty list sets EMPTY and any other list sets READY; for example, three messages give
     * READY and are then searched for a pending id.
     */
    private void onInboxLoaded(List<PushInboxMessageFull> loaded) {
        messages.setItems(loaded);

        viewState.setState(loaded.isEmpty() ? LoadState.EMPTY : LoadState.READY);

        // Open the message the screen was launched for once it shows up in the list
        if (pendingInboxMessageId != null) {
            // Matching uses getEntityId, not getId, so the saved id is an entity id; break stops
            // at the first match.
            for (final PushInboxMessageFull message : loaded) {
                if (message.getEntityId().equals(pendingInboxMessageId)) {

                    // Cleared before dispatch, so a later refresh with the same message in the
                    // list does not open it again.
                    pendingInboxMessageId = null;
                    handlePushMessage(message);
                    // The offer handlers have already copied the true value into their observers,
                    // so resetting it here affects only later taps.
                    pushedFromNotification = false;

                    break;
                }
            }
        }
    }

    /**
     * The list keeps its previous contents; only the load state changes, to the one
     * LoadState.fromError derives from the throwable.
     */
    private void onInboxLoadError(Throwable throwable) {
        timber.log.Timber.e(throwable, "Can't load inbox messages");

        viewState.setState(LoadState.fromError(throwable));
    }

    /**
     * Fetches the part request by the message's entity id. If the user deleted it, an archived
     * dialog is shown; otherwise the existing-request parts screen opens. The credit, insurance,
     * lifestyle, maintenance, service and test-drive handlers follow the same pattern.
     */
    private Disposable handleAutoPartsRequest(final PushInboxMessageFull message) {
        ProgressSingleObserver<AutoPartRequest> requestObserver = new ProgressSingleObserver<AutoPartRequest>(getBaseActivity(), getUserSessionManager()) {
            @Override public void onSuccess(AutoPartRequest request) {
                // The base observer's success handling runs first, before the dialog or the
                // navigation.
                super.onSuccess(request);
                Boolean archived = request.getDeletedByUser();
                // Boolean.TRUE.equals treats a null deletedByUser as not archived, so a missing
                // flag still opens the request.
                if (Boolean.TRUE.equals(archived)) {
                    new MessageDialog(getContext(), StringRes.requestArchived).show();
                } else {
                    ScreenStruct intent = ServiceLocator.partsAccessoriesScreens.createExistingRequest(message.getEntityId());
                    navigator.navigateFromMainScreen(intent);
                }
            }
        };

        servicesRepository
                .getAutoPartRequest(message.getEntityId())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(requestObserver);

        // The observer is itself the Disposable; disposing it cancels the fetch and skips the
        // navigation.
        return requestObserver;
    }

    /**
     * Same pattern as the parts handler; a live request opens through CreditNavigation by entity
     * id.
     */
    private Disposable handleCreditRequest(final PushInboxMessageFull message) {
        ProgressSingleObserver<CreditRequest> requestObserver = new ProgressSingleObserver<CreditRequest>(getBaseActivity(), getUserSessionManager()) {
            @Override public void onSuccess(CreditRequest request) {
                super.onSuccess(request);
                Boolean archived = request.getDeletedByUser();
                if (Boolean.TRUE.equals(archived)) {
                    new MessageDialog(getContext(), StringRes.requestArchived).show();
                } else {
                    ScreenStruct intent = CreditNavigation.creditScreenForService(message.getEntityId());
                    navigator.navigateFromMainScreen(intent);
                }
            }
        };

        servicesRepository
                .getCreditRequest(message.getEntityId())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(requestObserver);

        return requestObserver;
    }

    /**
     * The entity id is used as a dealer id here; on success the chat screen opens with no second
     * argument.
     */
    private Disposable handleDealerChat(final PushInboxMessageFull message) {
        ProgressSingleObserver<DealerFull> requestObserver = new ProgressSingleObserver<DealerFull>(getBaseActivity(), getUserSessionManager()) {
            @Override public void handleError(Throwable throwable) {
                // The base error handling always runs; the not-found signal is emitted after it,
                // only for DealerNotFoundException.
                super.handleError(throwable);
                if (throwable instanceof DealerNotFoundException) {
                    dealerNotFoundSubject.onNext(Boolean.TRUE);
                }
            }

            @Override public void onSuccess(DealerFull dealer) {
                super.onSuccess(dealer);
                navigator.navigateFromMainScreen(ServiceLocator.dealersHolder.chatScreen(dealer, null));
            }
        };

        dealerRepository
                .getDealerFull(message.getEntityId())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(requestObserver);

        return requestObserver;
    }

    /**
     * Wraps the synchronous navigation in an already-completed Completable so it returns a
     * Disposable like the other handlers. The navigation runs during subscribe, before
     * handlePushMessage stores the result, so disposing it later changes nothing.
     */
    private Disposable handleGenericMessage(PushInboxMessageFull message) {
        return io.reactivex.Completable.complete()
                .subscribe(() -> openGenericMessage(message));
    }

    /**
     * Same pattern; a live request opens through insuranceScreens.openExistingRequest.
     */
    private Disposable handleInsuranceRequest(final PushInboxMessageFull message) {
        ProgressSingleObserver<InsuranceRequest> requestObserver = new ProgressSingleObserver<InsuranceRequest>(getBaseActivity(), getUserSessionManager()) {
            @Override public void onSuccess(InsuranceRequest request) {
                super.onSuccess(request);
                Boolean archived = request.getDeletedByUser();
                if (Boolean.TRUE.equals(archived)) {
                    new MessageDialog(getContext(), StringRes.requestArchived).show();
                } else {
                    ScreenStruct intent = ServiceLocator.insuranceScreens.openExistingRequest(message.getEntityId());
                    navigator.navigateFromMainScreen(intent);
                }
            }
        };

        servicesRepository
                .getInsuranceRequest(message.getEntityId())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(requestObserver);

        return requestObserver;
    }

    /**
     * Same pattern; a live request opens through telematicsHolder.serviceRoute.
     */
    private Disposable handleLifestyleRequest(final PushInboxMessageFull message) {
        ProgressSingleObserver<LifestyleRequest> requestObserver = new ProgressSingleObserver<LifestyleRequest>(getBaseActivity(), getUserSessionManager()) {
            @Override public void onSuccess(LifestyleRequest request) {
                super.onSuccess(request);
                Boolean archived = request.getDeletedByUser();
                if (Boolean.TRUE.equals(archived)) {
                    new MessageDialog(getContext(), StringRes.requestArchived).show();
                } else {
                    ScreenStruct newIntent = ServiceLocator.telematicsHolder.serviceRoute(message.getEntityId());
                    navigator.navigateFromMainScreen(newIntent);
                }
            }
        };

        servicesRepository
                .getLifestyleRequest(message.getEntityId())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(requestObserver);

        return requestObserver;
    }

    /**
     * Handles both PLAN_SERVICE event types; a live request opens the maintenance main screen with
     * that request.
     */
    private Disposable handleMaintenanceRequest(final PushInboxMessageFull message) {
        ProgressSingleObserver<MaintenanceRequest> requestObserver = new ProgressSingleObserver<MaintenanceRequest>(getBaseActivity(), getUserSessionManager()) {
            @Override public void onSuccess(MaintenanceRequest request) {
                super.onSuccess(request);
                Boolean archived = request.getDeletedByUser();
                if (Boolean.TRUE.equals(archived)) {
                    new MessageDialog(getContext(), StringRes.requestArchived).show();
                } else {
                    ScreenStruct newIntent = ServiceLocator.maintenanceScreens.mainScreenWithRequest(message.getEntityId());
                    navigator.navigateFromMainScreen(newIntent);
                }
            }
        };

        servicesRepository
                .getMaintenanceRequest(message.getEntityId())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(requestObserver);

        return requestObserver;
    }

    /**
     * The PersonalDeal is fetched through inboxRepository.getSpecialOffer, and the notification
     * flag is passed along.
     */
    private Disposable requestPersonalDeal(String id, boolean pushedFromNotification) {
        ProgressSingleObserver<PersonalDeal> requestObserver = new ProgressSingleObserver<PersonalDeal>(getBaseActivity(), getUserSessionManager()) {
            @Override public void handleError(Throwable throwable) {
                // NotFoundException skips the base error handling: progress is hidden by hand and
                // the personalOfferNotFound text goes to errorSubject. Any other error takes the
                // base path.
                if (throwable instanceof NotFoundException) {
                    hideProgress();
                    errorSubject.onNext(getString(StringRes.personalOfferNotFound));
                } else {
                    super.handleError(throwable);
                }
            }

            @Override public void onSuccess(PersonalDeal received) {
                super.onSuccess(received);
                // The deal is passed to openFeedItem, which builds the offer screen from it and
                // the captured notification flag.
                openFeedItem(received, pushedFromNotification);
            }
        };

        inboxRepository.getSpecialOffer(id, pushedFromNotification)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(requestObserver);

        return requestObserver;
    }

    /**
     * Handles SERVICE_CONFRIM and SERVICE_CHANGED; a live request opens through
     * repairScreens.viewRequestRoute.
     */
    private Disposable handleServiceRequest(final PushInboxMessageFull message) {
        ProgressSingleObserver<ServiceRequestV1> requestObserver = new ProgressSingleObserver<ServiceRequestV1>(getBaseActivity(), getUserSessionManager()) {
            @Override public void onSuccess(ServiceRequestV1 request) {
                super.onSuccess(request);
                Boolean archived = request.getDeletedByUser();
                if (Boolean.TRUE.equals(archived)) {
                    new MessageDialog(getContext(), StringRes.requestArchived).show();
                } else {
                    ScreenStruct intent = ServiceLocator.repairScreens.viewRequestRoute(message.getEntityId());
                    navigator.navigateFromMainScreen(intent);
                }
            }
        };

        servicesRepository
                .getServiceRequest(message.getEntityId())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(requestObserver);

        return requestObserver;
    }

    private Disposable requestSpecialDeal(String id, boolean pushedFromNotification) {

        // Tracked on every dispatch, before the request starts, so failed or cancelled fetches are
        // counted too.
        analyticsTracker.track(StringRes.analyticsSpecialOffer,
                new AnalyticsEvent(StringRes.analyticsEventCategory, StringRes.analyticsEventAction));

        ProgressSingleObserver<SpecialDealFeedItem> requestObserver = new ProgressSingleObserver<SpecialDealFeedItem>(getBaseActivity(), getUserSessionManager()) {
            @Override public void handleError(Throwable throwable) {
                // Mirrors the personal-deal handler but emits the specialOfferNotFound text.
                if (throwable instanceof NotFoundException) {
                    hideProgress();
                    errorSubject.onNext(getString(StringRes.specialOfferNotFound));
                } else {
                    super.handleError(throwable);
                }
            }

            @Override public void onSuccess(SpecialDealFeedItem received) {
                super.onSuccess(received);
                openFeedItem(received, pushedFromNotification);
            }
        };

        // The third argument is passed as null.
        specialDealRepository
                .getSpecialDeal(id, pushedFromNotification, null)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(requestObserver);

        return requestObserver;
    }

    /**
     * Same archived check, held in a primitive; a live request navigates with TestDriveArguments
     * built from the entity id.
     */
    private Disposable handleTestDriveRequest(final PushInboxMessageFull message) {
        ProgressSingleObserver<TestDriveRequest> requestObserver = new ProgressSingleObserver<TestDriveRequest>(getBaseActivity(), getUserSessionManager()) {
            @Override public void onSuccess(TestDriveRequest request) {
                super.onSuccess(request);
                boolean archived = Boolean.TRUE.equals(request.getDeletedByUser());
                if (archived) {
                    new MessageDialog(getContext(), StringRes.requestArchived).show();
                } else {
                    navigator.navigateFromMainScreen(TestDriveArguments.createWithServiceId(message.getEntityId()));
                }
            }
        };

        servicesRepository
                .getTestDriveRequest(message.getEntityId())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(requestObserver);

        return requestObserver;
    }

    /**
     * Marks the message read on the server by getId, not the entity id. The local copy changes
     * only after the call completes.
     */
    private void markMessageRead(final PushInboxMessageFull message) {

        ErrorReportingObserver markReadObserver = new ErrorReportingObserver(getBaseActivity(), getUserSessionManager()) {
            @Override public void onComplete() {
                super.onComplete();
                // If the list was reloaded and no longer holds an element equal to this message,
                // indexOf gives -1 and only the object's own flag changes.
                int i = messages.indexOf(message);
                // The flag is set before set() so that observers notified by the replacement see
                // the message as read.
                message.setRead(Boolean.TRUE);
                if (i >= 0 ) {
                    messages.set(i, message);
                }
            }
        };

        inboxRepository.markAsRead(message.getId())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(markReadObserver);

        // Registered on its own rather than as activeRequest, so a new dispatch does not cancel a
        // pending mark-read.
        addDisposable(markReadObserver);
    }

    private void emitVehicleIcon(Optional<UserVehicle> user) {
        // VehicleIcon.fromVehicle turns the optional selection into the icon pushed to
        // stateSubject.
        stateSubject.onNext(VehicleIcon.fromVehicle(user));
    }


    // Public API

    protected void openFeedItem(FeedItem item, boolean pushedFromNotification) {
        // Shared by both offer handlers; the target screen is built from the feed item and the
        // notification flag.
        ScreenStruct intent = ServiceLocator.ordersRepository.specialOfferIntent(item, pushedFromNotification);

        navigator.navigateFromMainScreen(intent);
    }

    /**
     * Entry point for taps and for the pending push. An unread message is marked read first, even
     * when no handler exists for its type.
     */
    public void handlePushMessage(PushInboxMessageFull message) {
        if (!message.isRead()) {
            markMessageRead(message);
        }

        ValueMapper<PushInboxMessageFull, Disposable> handler = messageHandlers.get(message.getEventType());
        if (handler != null) {
            // A local copy of the field; any still-running previous request is disposed before the
            // new handler starts.
            Disposable activeRequest = this.activeRequest;
            if (activeRequest != null && !activeRequest.isDisposed()) {
                activeRequest.dispose();
            }

            // The new subscription is kept as activeRequest and also registered with the view
            // model, so it is disposed when the view model ends.
            this.activeRequest = handler.apply(message);
            addDisposable(this.activeRequest);
        }
    }

    /**
     * Reloading the inbox is also what dispatches a message restored by restoreState.
     */
    public void refresh() {
        loadInbox();
    }

    /**
     * Tracks the dealer analytics event, then takes only the first value of observeCalculated.
     * firstOrError turns a stream that completes without a value into an error.
     */
    public void loadDealerOfVehicle() {

        analyticsTracker.track(StringRes.analyticsDealer,
                new AnalyticsEvent(StringRes.analyticsEventCategory, StringRes.analyticsEventAction));

        Single<Pair<Boolean, DealerFull>> dealerSelection = dealerRepository
                .observeCalculated()
                .firstOrError()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        io.reactivex.observers.DisposableSingleObserver dealerObserver = SubscribeKt.singleOnSuccess(this, this::showDealerDetails);
        dealerSelection.subscribeWith(dealerObserver);

        // Registered so the one-shot dealer lookup ends with the view model.
        addDisposable((Disposable) dealerObserver);
    }

    /**
     * hide() stops callers from casting back to the subject and emitting into it.
     */
    public io.reactivex.Observable<Boolean> observeDealerNotFound() {
        return dealerNotFoundSubject.hide();
    }

    /**
     * Returns the live list itself, so callers see every later reload and read-flag update.
     */
    public ObservableList getInboxMessages(){
        return messages;
    }

    public io.reactivex.Observable<String> observeErrors() {
        return errorSubject.hide();
    }

    public io.reactivex.Observable<Boolean> observeLoading() {
        return loadingSubject;
    }

    /**
     * Replays the latest vehicle icon to each new subscriber, because the backing subject is a
     * BehaviorSubject.
     */
    public io.reactivex.Observable<VehicleIcon> observeState() {
        return stateSubject.hide();
    }

    /**
     * A null bundle leaves the defaults in place. A missing id reads as null, so nothing is
     * pending, and a missing flag reads as false. Call this before refresh so the restored id can
     * be matched.
     */
    public void restoreState(Bundle savedState) {
        if (savedState != null) {
            pendingInboxMessageId = savedState.getString("KEY_INBOX_MESSAGE_ID_FROM_PUSH");
            pushedFromNotification = savedState.getBoolean("KEY_INBOX_PUSHED");
        }
    }

}
