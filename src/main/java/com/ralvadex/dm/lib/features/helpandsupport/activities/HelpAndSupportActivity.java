/*
 * Activity that hosts the help-and-support screen. It opts out of the inflated toolbar and
 * supplies its layout and callbacks module. In onCreate it sets its title and hands over the
 * injected screen component. It then asks the notifier to replace the current screen with the
 * help-and-support main key.
 */
package com.ralvadex.dm.lib.features.helpandsupport.activities;

import android.os.Bundle;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.helpsupport.HelpAndSupportScreen;

public class HelpAndSupportActivity extends BaseActivity {

    HelpAndSupportScreen supportComponent;


    @Override
    protected boolean useInflatedToolbar() {
        return false;
    }

    @Override
    protected toothpick.config.Module createCallbacks() {
        return getModulesProvider2().newsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_help_and_support;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(StringRes.help_and_support_title));
        // supportComponent has no initializer and gets its value only from
        // HelpAndSupportActivityInjector, so it is null here unless injection has run.
        setComponent(supportComponent);


        getNotifier().replaceScreen("KEY_HELP_AND_SUPPORT_MAIN");
    }
}
