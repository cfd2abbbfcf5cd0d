package com.ralvadex.dm.lib.credit.module;

import android.content.Context;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.credit.calculator.CreditCalculatorPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.e_2;
import n.f_2;

/**
 * Fills all four fields read by ConfirmScreenProvider.get(); dropping one causes a
 * NullPointerException when its screen callbacks run.
 */
public final class ConfirmDialogInjector implements e_2<CreditModule.ConfirmScreenProvider> {
    @Override public void a(CreditModule.ConfirmScreenProvider instance, f_2 container) {
        instance.flow = container.a(CreditCalculatorPresenter.class);
        instance.activity = container.a(BaseActivity.class);
        instance.router = container.a(UserSessionManager.class);
        instance.context = container.a(Context.class);
    }

}
