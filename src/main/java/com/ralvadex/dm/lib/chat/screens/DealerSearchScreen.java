/*
 * A dealer list presenter used to pick a dealer to chat with. The base class handles the search
 * and list. When a dealer is clicked, the current screen is replaced by the chat screen, and the
 * dealer is passed in a Bundle. It also gives the base class its own request code and a default
 * search info.
 */
package com.ralvadex.dm.lib.chat.screens;

import android.os.Bundle;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.DealerSearchInfo;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.dealers.search.BaseDealerListPresenter;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;

import java.util.Objects;

public class DealerSearchScreen extends BaseDealerListPresenter {

    /**
     * A second reference to the navigator also handed to the base class, used here by
     * onDealerClicked.
     */
    private final Navigator navigator;

    protected DealerSearchScreen(BaseActivity baseActivity,
                                 UserSessionManager sessionManager,
                                 CatalogRepository catalogRepository,
                                 DealersInteractor dealersInteractor,
                                 LocationRepository locationRepository,
                                 ApplicationRepositoryRx applicationRepository,
                                 TokenProvider tokenProvider,
                                 Navigator navigator) {
        super(baseActivity, sessionManager, catalogRepository, dealersInteractor, locationRepository, applicationRepository, tokenProvider, navigator);

        this.navigator = navigator;
    }

    // opens the chat with the selected dealer
    @Override
    public void onDealerClicked(Dealer dealer) {
        Bundle args = new Bundle();
        Objects.requireNonNull(ServiceLocator.dealersHolder);
        // ChatViewModel.restoreState reads the dealer back under "DEALER" with getSerializable, so
        // both sides must use the same key.
        args.putSerializable("DEALER", dealer);
        Objects.requireNonNull(ServiceLocator.dealersHolder);
        navigator.replaceScreen("KEY_CHAT_MAIN", args);
    }

    @Override
    public Integer getRequestCode() {
        // A string resource id is used as the request code value.
        return StringRes.chatDealerSelection;
    }

    @Override
    protected DealerSearchInfo createSearchInfo() {
        // Returns a new DealerSearchInfo with default fields on each call.
        return new DealerSearchInfo();
    }
}
