/*
 * Drives a loyalty card entry form. On construction it fetches the app info, publishes the
 * program's list of card parameters, and keeps one CardField per parameter in an EnumMap. Each
 * updateCardNumber call writes into that map and publishes whether every field has a value.
 * submitCards first removes the current user's existing bonus cards, then adds a request built
 * from all fields, refreshes the user, logs the outcome and opens the card details. A
 * NotFoundException goes to a separate error stream instead of the default error handling.
 */
package com.ralvadex.dm.lib.bonuscard.viewmodel;

import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.model.BonusCardItemRequest;
import com.melvitec.sdk.model.LoyaltyProgramCardParams;
import com.melvitec.sdk.model.User;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.analytics.AnalyticsEvent;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.loyalty.flow.LoyaltyPresenter;
import com.ralvadex.dm.lib.loyalty.model.CardField;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.extensions.UserTitles;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableSource;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class LoyaltyCardsViewModel extends BaseViewModel {

    private final ApplicationRepositoryRx applicationRepo;
    private final TokenProvider sessionManager;
    private final UserRepositoryRx userRepo;
    private final LoyaltyPresenter cardTracker;
    private final Analytics eventLogger;

    /**
     * Starts as an empty immutable map that is only ever replaced, never written. Until loading
     * succeeds, updateCardNumber ignores all input, areAllCardsValid returns true and submitCards
     * sends a request with no fields written.
     */
    private Map<LoyaltyProgramCardParams, CardField> cardParamsMap = Collections.emptyMap();

    /**
     * New subscribers get the latest enabled state, but nothing is emitted until the first
     * accepted updateCardNumber call.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> enabledSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Replays the last fetched parameter list to late subscribers.
     */
    private final io.reactivex.subjects.BehaviorSubject<List<LoyaltyProgramCardParams>> cardsSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * A PublishSubject, so only errors raised after subscribing are delivered.
     */
    private final PublishSubject<NotFoundException> errorSubject = PublishSubject.create();

    public LoyaltyCardsViewModel(BaseActivity baseActivity, UserSessionManager userSessionManager, ApplicationRepositoryRx applicationRepo,
                                 TokenProvider sessionManager, UserRepositoryRx userRepo, LoyaltyPresenter cardTracker, Analytics eventLogger) {
        super(baseActivity, userSessionManager);
        this.applicationRepo = applicationRepo;
        this.sessionManager = sessionManager;
        this.userRepo = userRepo;
        this.cardTracker = cardTracker;
        this.eventLogger = eventLogger;
        // Loading starts as soon as the instance exists, so creating the view model already issues
        // the app-info request.
        loadLoyaltyPrograms();
    }

    /**
     * EnumMap iterates in the enum's declaration order, not list order, and that order also sets
     * the order in which submitCards writes fields. A parameter listed twice ends up with only the
     * later CardField.
     */
    private Map<LoyaltyProgramCardParams, CardField> buildCardParamsMap(List<LoyaltyProgramCardParams> cards) {
        EnumMap<LoyaltyProgramCardParams, CardField> cardFieldMap = new EnumMap<>(LoyaltyProgramCardParams.class);
        for (LoyaltyProgramCardParams cardParams : cards) {
            cardFieldMap.put(cardParams, new CardField(cardParams));
        }
        return cardFieldMap;
    }

    public void reset() {
        cardTracker.checkUserAndRoute();
    }

    /**
     * Despite its name, this issues one removeBonusCard request per card the user holds.
     * mergeArray subscribes to all of them at once and completes when every one completes, or
     * fails on the first error. For example, a user with two cards gets two removal requests in
     * parallel. An empty card list completes immediately.
     */
    protected io.reactivex.Completable loadCardStatuses(User user) {
        if (UserTitles.hasBonusCard(user)) {
            int cardsCount = user.getCards().size();
            CompletableSource[] statusRequests = new CompletableSource[cardsCount];
            for (int i = 0; i < cardsCount; i++) {
                statusRequests[i] = userRepo.removeBonusCard(user.getCards().get(i).getId());
            }

            return io.reactivex.Completable.mergeArray(statusRequests);
        } else {
            // A user without a bonus card has nothing to remove, so submission goes straight on to
            // adding the new card.
            return io.reactivex.Completable.complete();
        }
    }

    public Observable<List<LoyaltyProgramCardParams>> observeCardParams() {
        return cardsSubject.hide();
    }

    public Observable<NotFoundException> observeErrors() {
        return errorSubject.hide();
    }

    /**
     * The chain maps app info to the loyalty program, then to its add parameters, then to the
     * field map. cardsSubject is fed before observeOn, so it emits on whatever thread the
     * repository delivers on. Calling this again replaces the map and discards any values already
     * entered.
     */
    public void loadLoyaltyPrograms() {
        io.reactivex.Single<Map<LoyaltyProgramCardParams, CardField>> cardParamsFetcher =
                applicationRepo.getAppInfo(sessionManager.getToken())
                        .map(appInfo -> appInfo.getLoyaltyProgram())
                        .map(loyaltyProgramSettings -> loyaltyProgramSettings.getAddParameters())
                        .doOnSuccess(cardsSubject::onNext)
                        .map(this::buildCardParamsMap)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ProgressSingleObserver<Map<LoyaltyProgramCardParams, CardField>> progressObserver = new ProgressSingleObserver<Map<LoyaltyProgramCardParams
                , CardField>>(getBaseActivity(), getSessionManager()) {
            @Override
            public void onSuccess(Map<LoyaltyProgramCardParams, CardField> cardFields) {
                super.onSuccess(cardFields);
                // Because of observeOn this assignment runs on the main thread, after the parent
                // observer's own success handling.
                cardParamsMap = cardFields;
            }
        };
        cardParamsFetcher.subscribeWith(progressObserver);
        // The cast requires ProgressSingleObserver to implement Disposable. Registering it lets
        // the base view model dispose the request.
        addDisposable((Disposable) progressObserver);
    }

    /**
     * Returns true for an empty map. With three fields where one has no value, it returns false at
     * that field.
     */
    protected boolean areAllCardsValid() {
        for (CardField cardField : cardParamsMap.values()) {
            if (!cardField.hasValue()) {
                return false;
            }
        }
        return true;
    }

    public Observable<Boolean> observeEnabled() {
        return enabledSubject.hide();
    }

    public void updateCardNumber(LoyaltyProgramCardParams loyaltyProgramCardParams, String cardNumber) {
        // Parameters that are not in the current map are silently ignored, and no enabled state is
        // emitted for them.
        if (cardParamsMap.containsKey(loyaltyProgramCardParams)) {
            CardField cardField = cardParamsMap.get(loyaltyProgramCardParams);
            // The CardField is changed in place, so the value stays in the map that submitCards
            // later reads.
            cardField.value = cardNumber;

            // All fields are rechecked on every update, so clearing a field that was filled
            // switches the state back to false.
            enabledSubject.onNext(areAllCardsValid());
        }
    }

    public void submitCards() {
        BonusCardItemRequest cardItemRequest = new BonusCardItemRequest();
        for (CardField cardField : cardParamsMap.values()) {
            // Every field writes into the same request object, which yields one combined add call.
            cardField.writeTo(cardItemRequest);
        }

        // The andThen ordering means the new card is added only after all removals complete. A
        // failed removal skips the add and the refresh, and the refreshed user's value is dropped
        // once it arrives.
        io.reactivex.Completable cardsAdder = userRepo.getCurrentUser()
                .flatMapCompletable(user -> loadCardStatuses(user))
                .andThen(userRepo.addBonusCardItem(cardItemRequest)
                        .andThen(userRepo.getUser(true))
                        .ignoreElement()
                )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        ProgressObserver progressObserver = new ProgressObserver(getBaseActivity(), getSessionManager()) {
            @Override
            public void handleError(Throwable throwable) {
                // The failure event is logged for every error, before deciding how the error is
                // shown.
                eventLogger.logEvent(StringRes.loyalty_card_added_event,
                        new AnalyticsEvent(StringRes.event_result, StringRes.event_result_failure));
                // For NotFoundException the error is logged and the progress hidden here, then
                // handed to observeErrors subscribers. The parent's error handling is skipped in
                // that case.
                if (throwable instanceof NotFoundException) {
                    timber.log.Timber.e(throwable);
                    hideProgress();
                    errorSubject.onNext((NotFoundException) throwable);
                } else {
                    super.handleError(throwable);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The success event is logged only after the whole chain completes, including the
                // user refresh, and then the card details are opened.
                eventLogger.logEvent(StringRes.loyalty_card_added_event,
                        new AnalyticsEvent(StringRes.event_result, StringRes.event_result_success));
                cardTracker.openCardDetails();
            }
        };
        cardsAdder.subscribeWith(progressObserver);
        addDisposable((Disposable) progressObserver);
    }
}
