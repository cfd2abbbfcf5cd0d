package com.ralvadex.dm.lib.features.loyaltyprogram.activities;

import android.os.Bundle;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.loyalty.flow.LoyaltyFlow;
import com.ralvadex.dm.lib.loyalty.flow.LoyaltyPresenter;
import com.ralvadex.dm.lib.wiring.module.AppModule;

import toothpick.config.Module;

/**
 * Host of the loyalty program screens (bonus card details, adding a card, program info). The
 * first screen follows the intent's flags ("BUNDLE_CARD_CREATION", "BUNDLE_CARD_INFO"); with
 * neither, the card details open.
 */
public class LoyaltyProgramActivity extends BaseActivity {

    @Override
    protected Module createCallbacks() {
        return new AppModule(this);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activityFragmentContainer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from this activity's scope rather than injected, so no member injector is needed.
        setComponent(getInjector().getInstance(LoyaltyFlow.class));

        // After recreation the router restores its own stack.
        if (savedInstanceState == null) {
            getInjector().getInstance(LoyaltyPresenter.class).routeFromBundle(getIntent().getExtras());
        }
    }
}
