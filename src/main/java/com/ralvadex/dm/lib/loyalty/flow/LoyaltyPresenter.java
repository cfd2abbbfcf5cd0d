/*
 * Turns loyalty-section actions and launch bundles into router calls by screen key.
 * checkUserAndRoute loads the current user on the io scheduler and maps it to whether they have a
 * bonus card. Back on the main thread, it either exits the router or finishes the activity. Its
 * subscription is handed to the activity's addDisposables.
 */
package com.ralvadex.dm.lib.loyalty.flow;

import android.os.Bundle;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.extensions.UserTitles;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

public class LoyaltyPresenter
{
    private final Navigator router;
    private final BaseActivity activity;
    private final UserSessionManager sessionManager;
    private final UserRepositoryRx userRepository;
    
    public LoyaltyPresenter(final Navigator router, final BaseActivity activity, final UserSessionManager sessionManager, final UserRepositoryRx userRepository) {
        this.router = router;
        this.activity = activity;
        this.sessionManager = sessionManager;
        this.userRepository = userRepository;
    }
    
    public void checkUserAndRoute() {
        final BaseActivity activity = this.activity;
        // A one-element array, because addDisposables takes an array.
        final Disposable[] disposables = new Disposable[1];
        // getCurrentUser runs on the io scheduler, while the mapped Boolean arrives on the main
        // thread, where the router and activity calls are made.
        final Single single = this.userRepository.getCurrentUser().map(UserTitles::hasBonusCard).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final ErrorForwardingSingleObserver observer = new ErrorForwardingSingleObserver<Boolean>(this.activity, this.sessionManager) {
            @Override
            public void onSuccess(final Boolean hasCard) {
                // The base observer's handling runs first, before any routing.
                super.onSuccess(hasCard);
                // With a card, navigation goes on through router.exit(); without one, the activity is
                // closed.
                if (hasCard) {
                    LoyaltyPresenter.this.router.exit();
                }
                else {
                    LoyaltyPresenter.this.activity.finish();
                }
            }
        };
        single.subscribeWith(observer);
        disposables[0] = (Disposable)observer;
        activity.addDisposables(disposables);
    }
    
    public void openCardDetails() {
        this.router.backTo("KEY_LOYALTY_PROGRAM_CARD_DETAILS");
        // The same key is passed to backTo and then to navigateTo; the two calls keep this order.
        this.router.navigateTo("KEY_LOYALTY_PROGRAM_CARD_DETAILS");
    }
    
    public void openAddBonusCard() {
        this.router.navigateTo("KEY_LOYALTY_PROGRAM_ADD_BONUS_CARD");
    }
    
    /**
     * Unlike the other open methods, this one sends a ScreenStruct whose bundle carries the
     * description, which ProgramInfoFragment then reads from its arguments.
     */
    public void openProgramInfo(final String description) {
        this.router.navigateTo(ServiceLocator.loyaltyScreens.programInfoScreen(description));
    }
    
    public void openDealerSelect() {
        this.router.navigateTo("KEY_LOYALTY_DEALER_SELECT");
    }
    
    /**
     * The card-creation flag is checked before the card-info flag, and a null bundle or neither
     * flag opens card details. Bundle.getBoolean returns false for a missing key. For example, a
     * bundle from LoyaltyScreens.cardInfoScreen holds only BUNDLE_CARD_INFO true, so it reaches
     * replaceWith.
     */
    public void routeFromBundle(final Bundle bundle) {
        if (bundle != null) {
            if (bundle.getBoolean("BUNDLE_CARD_CREATION")) {
                this.router.navigateTo("KEY_LOYALTY_PROGRAM_ADD_BONUS_CARD");
            }
            else {
                if (bundle.getBoolean("BUNDLE_CARD_INFO")) {
                    // Replaces the current screen instead of adding one, and passes the whole
                    // launch bundle along as that screen's arguments.
                    this.router.replaceWith(new ScreenStruct("KEY_LOYALTY_PROGRAM_BONUS_CARD_PROGRAM_INFO", bundle));
                }
                else {
                    this.router.navigateTo("KEY_LOYALTY_PROGRAM_CARD_DETAILS");
                }
            }
        }
        else {
            this.router.navigateTo("KEY_LOYALTY_PROGRAM_CARD_DETAILS");
        }
    }
}
