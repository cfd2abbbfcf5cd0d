/*
 * Injects the four fields a ConfirmScreenProvider needs, each taken from the container scope.
 * ConfirmDialogFactory calls it right after construction.
 */
package com.ralvadex.dm.lib.credit.module;

import android.content.Context;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.credit.calculator.CreditCalculatorPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ConfirmDialogInjector implements MemberInjector<CreditModule.ConfirmScreenProvider> {
    @Override public void inject(CreditModule.ConfirmScreenProvider instance, Scope container) {
        instance.flow = container.getInstance(CreditCalculatorPresenter.class);
        instance.activity = container.getInstance(BaseActivity.class);
        instance.router = container.getInstance(UserSessionManager.class);
        // The Context is what lets the amount field read the hint string and the error integer
        // from resources.
        instance.context = container.getInstance(Context.class);
    }

}
