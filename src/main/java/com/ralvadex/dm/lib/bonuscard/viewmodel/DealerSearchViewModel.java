/*
 * A dealer list screen that reuses all of DealerListActivity's behaviour and changes only the
 * search criteria it starts from. The constructor passes its eleven collaborators straight through
 * to the parent. The createSearchInfo override supplies the search object that the parent works
 * with.
 */
package com.ralvadex.dm.lib.bonuscard.viewmodel;

import com.melvitec.sdk.model.DealerSearchInfo;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.report.dealer.DealerListActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

public class DealerSearchViewModel extends DealerListActivity {
    public DealerSearchViewModel(Analytics analytics,
                                 Navigator navigator,
                                 DealersInteractor dealersInteractor,
                                 ValueFormatter priceFormatter,
                                 DateTextFormatter dateFormatter,
                                 ApplicationRepositoryRx repo,
                                 TokenProvider sessionManager,
                                 CatalogRepository catalogRepository,
                                 LocationRepository locationRepository,
                                 BaseActivity baseActivity,
                                 UserSessionManager userSessionManager) {
        // Parameters are forwarded in the order they were received, which must match the parent
        // constructor's parameter list.
        super(analytics, navigator, dealersInteractor, priceFormatter, dateFormatter, repo, sessionManager, catalogRepository,
              locationRepository, baseActivity, userSessionManager);
    }

    @Override
    protected DealerSearchInfo createSearchInfo() {
        // A new default-constructed DealerSearchInfo is built on each call, so no instance is
        // shared between calls and no criteria are preset.
        return new DealerSearchInfo();
    }
}
