/*
 * Activity that hosts dealer chat. Its Toothpick module comes from dealerListPresenter with
 * BaseDealerListPresenter rebound to DealerSearchScreen. onCreate opens either the chat screen or
 * dealer selection, depending on the launch intent, and startActivity sends view intents that
 * carry data to CustomTabsHelper.
 */
package com.ralvadex.dm.lib.features.chat.activities;

import android.content.Intent;
import android.os.Bundle;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.inject.BaseModule;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.u.t.i0.reactive.CustomTabsHelper;
import com.ralvadex.dm.lib.chat.screens.DealerSearchScreen;
import com.ralvadex.dm.lib.features.dealers.navigation.DealersNavigator;
import com.ralvadex.dm.lib.features.dealers.navigation.DealersScreens;
import com.ralvadex.dm.lib.features.dealers.search.BaseDealerListPresenter;

/**
 * Allows dealer chat, with dealers search.
 */
public class DealerChatActivity extends BaseActivity {

    DealersNavigator presenter;

    @Override
    protected toothpick.config.Module createCallbacks() {
        BaseModule module = getModulesProvider2().dealerListPresenter(this);
        // After the rebind, every request for BaseDealerListPresenter in this module resolves to
        // DealerSearchScreen.
        module.rebind(BaseDealerListPresenter.class).to(DealerSearchScreen.class);
        return module;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setComponent(presenter);

        Intent intent = getIntent();
        // When the dealer key extra is present, the chat screen becomes the root and receives all
        // intent extras; otherwise the user first picks a dealer.
        if (intent.hasExtra(ServiceLocator.dealersHolder.dealerKey)) {
            getNotifier().newRootScreen(ServiceLocator.dealersHolder.KEY_CHAT_MAIN, getIntent().getExtras());
        } else {
            getNotifier().newRootScreen(ServiceLocator.dealersHolder.KEY_SELECT_DEALER);
        }
    }

    /**
     * Every startActivity call on this activity passes through here. An ACTION_VIEW intent with
     * any data URI, an https link for example, is opened by CustomTabsHelper; all other intents
     * take the default path.
     */
    @Override
    public void startActivity(Intent intent) {
        // View intents carrying a link are opened through the custom tabs helper
        if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW)
                && intent.getData() != null) {
            CustomTabsHelper.openUrl(this, intent.getData().toString());
        } else {
            super.startActivity(intent);
        }
    }

    @Override
    protected boolean shouldFinishOnBack() {
        return true;
    }

    @Override
    protected boolean useInflatedToolbar() {
        return false;
    }

}
