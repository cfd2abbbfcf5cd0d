package com.ralvadex.dm.lib.features.membership.presenter;

import com.melvitec.sdk.repo.membership.MembershipRepositoryRx;
import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;
import com.ralvadex.dm.lib.appstatus.RefreshSignal;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.navigation.Navigator;

import n.a;
import n.f_2;

/**
 * Builds the details presenter from the dependency container; the argument order must match the
 * presenter constructor.
 */
public final class MembershipDetailsPresenterFactory implements a<MembershipDetailsPresenter> {
    @Override
    public MembershipDetailsPresenter b(f_2 factories) {
        // Called for its hook only; it returns the same container unchanged.
        d(factories);
        return new MembershipDetailsPresenter(
                factories.a(BaseActivity.class),
                factories.a(UserSessionManager.class),
                factories.a(Navigator.class),
                factories.a(MembershipRepositoryRx.class),
                factories.a(RefreshSignal.class),
                factories.a(UserVehicle.class),
                factories.a(StringProvider.class),
                factories.a(UserVehiclesRepositoryRx.class)
        );
    }

    @Override
    public f_2 d(final f_2 factories) {
        return factories;
    }

    /**
     * Both flags are false, so this factory has no special scoping.
     */
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }
}
