/*
 * Shows the road assistance request-sent screen. After the base activity setup it inflates its
 * layout, passes the injected flow module to setComponent, and finishes through the notifier when
 * the close button is tapped.
 */
package com.ralvadex.dm.lib.features.roadassist.activities;

import android.os.Bundle;
import android.view.View;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.w.x.rsa.RsaFlowModule;

import toothpick.config.Module;

public class RequestSentActivity extends BaseActivity {
    /**
     * Set by RequestSentActivityInjector and null until injection has run.
     */
    RsaFlowModule flowModule;

    private void onCloseClick(View view) {
        getNotifier().finish();
    }

    @Override
    protected Module createCallbacks() {
        return getModulesProvider().roadAssistPresenter(this);
    }

    @Override
    protected Integer getTrackingId() {
        return StringRes.screen_request_sent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_request_sent);
        setComponent(flowModule);
        findViewById(ViewIds.close_button).setOnClickListener(view -> onCloseClick(view));
    }
}
