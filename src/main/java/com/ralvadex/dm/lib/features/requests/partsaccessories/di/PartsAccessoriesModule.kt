/*
 * Binds the parts and accessories request flow for one activity. Shared interfaces such as
 * VehicleManageViewModel, VehicleListViewModel, ChooseDealerViewModel, RequestResultPresenter and
 * TitledPresenter are mapped to this flow's presenters and screens. Attachment, photo, vehicle and
 * search helpers get their default implementations. The draft store comes from
 * PartsStorageProvider, and PartsRepositoryImpl is the one binding here marked singletonInScope,
 * so its record subject is shared within the scope.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.di

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.inject.activity.ActivityModule
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.features.requests.base.ui.result.RequestResultPresenter
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceFlow
import com.ralvadex.dm.lib.features.requests.partsaccessories.data.PartsDetailStore
import com.ralvadex.dm.lib.features.requests.partsaccessories.data.PartsRepository
import com.ralvadex.dm.lib.features.requests.partsaccessories.data.PartsRepositoryImpl
import com.ralvadex.dm.lib.features.requests.partsaccessories.ui.dealer.PartsDealerPresenter
import com.ralvadex.dm.lib.features.requests.partsaccessories.confirm.RequestConfirmScreen
import com.ralvadex.dm.lib.features.requests.partsaccessories.dealerselect.DealerSelectScreen
import com.ralvadex.dm.lib.features.requests.partsaccessories.details2.PartsDetailsPresenter
import com.ralvadex.dm.lib.features.requests.partsaccessories.preselected.PreselectedRequestPresenter
import com.ralvadex.dm.lib.features.requests.partsaccessories.details3.RequestDetailsPresenter
import com.ralvadex.dm.lib.features.requests.partsaccessories.search.DefaultDealerSearchProvider
import com.ralvadex.dm.lib.features.requests.partsaccessories.search.DefaultPartsLoader
import com.ralvadex.dm.lib.features.requests.partsaccessories.search.DealerSearchProvider
import com.ralvadex.dm.lib.features.requests.partsaccessories.search.PartsLoader
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManagerImpl
import com.ralvadex.dm.lib.presenters.TitledPresenter
import com.ralvadex.dm.lib.dealersearch.wiring.UserVehicleSource
import com.ralvadex.dm.lib.dealersearch.wiring.UserVehicleSourceImpl
import com.ralvadex.dm.lib.photo.PhotoFlow
import com.ralvadex.dm.lib.photo.PhotoFlowImpl
import com.ralvadex.dm.lib.route.state.VehicleManageViewModel
import com.ralvadex.dm.lib.screen.state.VehicleListViewModel

public class PartsAccessoriesModule(baseActivity: BaseActivity) : ActivityModule(baseActivity) {

    init {
        bind(AttachmentManager::class.java).to(AttachmentManagerImpl::class.java)
        bind(UserVehicleSource::class.java).to(UserVehicleSourceImpl::class.java)
        bind(VehicleManageViewModel::class.java).to(PreselectedRequestPresenter::class.java)
        bind(DealerSearchProvider::class.java).to(DefaultDealerSearchProvider::class.java)
        bind(PartsLoader::class.java).to(DefaultPartsLoader::class.java)
        bind(PhotoFlow::class.java).to(PhotoFlowImpl::class.java)
        // Bound with no target, as PartsDetailsPresenter is below, so each is injected as its own
        // concrete class.
        bind(InsuranceFlow::class.java)
        bind(VehicleListViewModel::class.java).to(DealerSelectScreen::class.java)
        bind(ChooseDealerViewModel::class.java).to(PartsDealerPresenter::class.java)
        bind(RequestResultPresenter::class.java).to(RequestDetailsPresenter::class.java)
        bind(TitledPresenter::class.java).to(RequestConfirmScreen::class.java)
        bind(PartsDetailsPresenter::class.java)
        // PartsDetailStore is resolved through the provider, which hands back the injected
        // AppPreferences2, so the draft record is read and written there.
        bind(PartsDetailStore::class.java).toProvider(PartsStorageProvider::class.java)
        // One instance per scope is needed so that observeDetails and the update calls reach the
        // same BehaviorSubject, and vehicle changes reach observers.
        bind(PartsRepository::class.java).to(PartsRepositoryImpl::class.java).singletonInScope()
    }
}
