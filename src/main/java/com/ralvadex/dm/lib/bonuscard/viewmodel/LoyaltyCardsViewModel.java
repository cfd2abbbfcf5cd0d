package com.ralvadex.dm.lib.bonuscard.viewmodel;

import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.model.BonusCardItemRequest;
import com.melvitec.sdk.model.LoyaltyProgramCardParams;
import com.melvitec.sdk.model.User;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.app.analytics.AnalyticsEvent;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.loyalty.flow.LoyaltyPresenter;
import com.ralvadex.dm.lib.loyalty.model.CardField;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.extensions.UserTitles;

import g.a.b0.c_2;
import g.a.f_2;
import g.a.j0.b;
import g.a.o;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the card parameters required by the loyalty program and submits them, first running
 * loadCardStatuses on every card the user already has.
 */
public class LoyaltyCardsViewModel extends BaseViewModel {

    private final ApplicationRepositoryRx applicationRepo;
    private final TokenProvider sessionManager;
    private final UserRepositoryRx userRepo;
    private final LoyaltyPresenter cardTracker;
    private final Analytics eventLogger;

    /**
     * Stays empty until the app info loads. Until then, updates are ignored and submitCards sends
     * an empty request.
     */
    private Map<LoyaltyProgramCardParams, CardField> cardParamsMap = Collections.emptyMap();

    private final g.a.j0.a<Boolean> enabledSubject = g.a.j0.a.U0();
    private final g.a.j0.a<List<LoyaltyProgramCardParams>> cardsSubject = g.a.j0.a.U0();
    private final b<NotFoundException> errorSubject = b.U0();

    public LoyaltyCardsViewModel(BaseActivity baseActivity, UserSessionManager userSessionManager, ApplicationRepositoryRx applicationRepo,
                                 TokenProvider sessionManager, UserRepositoryRx userRepo, LoyaltyPresenter cardTracker, Analytics eventLogger) {
        super(baseActivity, userSessionManager);
        this.applicationRepo = applicationRepo;
        this.sessionManager = sessionManager;
        this.userRepo = userRepo;
        this.cardTracker = cardTracker;
        this.eventLogger = eventLogger;
        // Loading starts in the constructor, so observers subscribing later get the cards through
        // the replaying subject.
        loadLoyaltyPrograms();
    }

    private Map<LoyaltyProgramCardParams, CardField> buildCardParamsMap(List<LoyaltyProgramCardParams> cards) {
        // An EnumMap keeps iteration in enum order. A parameter listed twice keeps only its last
        // field.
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
     * Runs one userRepo.removeBonusCard request per existing card, merged into a single
     * Completable. It completes immediately when the user has no bonus card.
     */
    protected g.a.b loadCardStatuses(User user) {
        if (UserTitles.hasBonusCard(user)) {
            int cardsCount = user.getCards().size();
            f_2[] statusRequests = new f_2[cardsCount];
            for (int i = 0; i < cardsCount; i++) {
                statusRequests[i] = userRepo.removeBonusCard(user.getCards().get(i).getId());
            }

            return g.a.b.y(statusRequests);
        } else {
            return g.a.b.h();
        }
    }

    public o<List<LoyaltyProgramCardParams>> observeCardParams() {
        return cardsSubject.f0();
    }

    public o<NotFoundException> observeErrors() {
        return errorSubject.f0();
    }

    public void loadLoyaltyPrograms() {
        g.a.v<Map<LoyaltyProgramCardParams, CardField>> cardParamsFetcher =
                applicationRepo.getAppInfo(sessionManager.getToken())
                        .y(appInfo -> appInfo.getLoyaltyProgramSettings())
                        .y(loyaltyProgramSettings -> loyaltyProgramSettings.getAddParameters())
                        .o(cardsSubject::e)
                        .y(this::buildCardParamsMap)
                        .B(g.a.a0.c.a.a());
        ProgressSingleObserver<Map<LoyaltyProgramCardParams, CardField>> progressObserver = new ProgressSingleObserver<Map<LoyaltyProgramCardParams
                , CardField>>(getBaseActivity(), getSessionManager()) {
            @Override
            public void onSuccess(Map<LoyaltyProgramCardParams, CardField> cardFields) {
                super.onSuccess(cardFields);
                // Swapped in only on success. After a failure the map stays empty.
                cardParamsMap = cardFields;
            }
        };
        cardParamsFetcher.O(progressObserver);
        addDisposable((c_2) progressObserver);
    }

    /**
     * True for an empty map, because the loop finds no failing field.
     */
    protected boolean areAllCardsValid() {
        for (CardField cardField : cardParamsMap.values()) {
            if (!cardField.hasValue()) {
                return false;
            }
        }
        return true;
    }

    public o<Boolean> observeEnabled() {
        return enabledSubject.f0();
    }

    public void updateCardNumber(LoyaltyProgramCardParams loyaltyProgramCardParams, String cardNumber) {
        // Input for parameters the program does not require is ignored, and the enabled state is
        // not updated for it.
        if (cardParamsMap.containsKey(loyaltyProgramCardParams)) {
            CardField cardField = cardParamsMap.get(loyaltyProgramCardParams);
            cardField.value = cardNumber;

            enabledSubject.e(areAllCardsValid());
        }
    }

    public void submitCards() {
        BonusCardItemRequest cardItemRequest = new BonusCardItemRequest();
        for (CardField cardField : cardParamsMap.values()) {
            cardField.writeTo(cardItemRequest);
        }

        // The existing cards are processed first. Then the new card is added and the user is
        // refetched with true.
        g.a.b cardsAdder = userRepo.getCurrentUser()
                .t(user -> loadCardStatuses(user))
                .c(userRepo.addBonusCardItem(cardItemRequest)
                        .e(userRepo.getUser(true))
                        .w()
                )
                .z(g.a.a0.c.a.a());

        ProgressObserver progressObserver = new ProgressObserver(getBaseActivity(), getSessionManager()) {
            @Override
            public void handleError(Throwable throwable) {
                eventLogger.logEvent(StringRes.loyalty_card_added_event,
                        new AnalyticsEvent(StringRes.event_result, StringRes.event_result_failure));
                // NotFoundException goes to errorSubject for the screen to handle. All other
                // errors get the default handling.
                if (throwable instanceof NotFoundException) {
                    m.a.a.e(throwable);
                    hideProgress();
                    errorSubject.e((NotFoundException) throwable);
                } else {
                    super.handleError(throwable);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                eventLogger.logEvent(StringRes.loyalty_card_added_event,
                        new AnalyticsEvent(StringRes.event_result, StringRes.event_result_success));
                // Navigates only after the success event is logged and the progress has ended.
                cardTracker.openCardDetails();
            }
        };
        cardsAdder.I(progressObserver);
        addDisposable((c_2) progressObserver);
    }
}
