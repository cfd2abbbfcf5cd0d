/*
 * Registers the insurance feature's dependencies for one activity. Each bind in the init block
 * maps an interface to the class to create, or registers a class for itself when no target
 * follows. Presenters and sources then receive their collaborators by type. The details and dealer
 * search sources get their repositories from here, and RecordHolder goes through a provider class
 * instead of a direct binding.
 */
package com.ralvadex.dm.lib.features.requests.insurance.di

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.inject.activity.ActivityModule
import com.ralvadex.dm.lib.features.requests.base.ui.result.RequestResultPresenter
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceFlow
import com.ralvadex.dm.lib.features.requests.insurance.args.confirm.DealerConfirmPresenter
import com.ralvadex.dm.lib.features.requests.insurance.details.presentation.InsuranceDetailsPresenter
import com.ralvadex.dm.lib.features.requests.insurance.args.prefill.InsurancePrefillPresenter
import com.ralvadex.dm.lib.features.requests.insurance.args.preselected.PreselectedDealerPresenter
import com.ralvadex.dm.lib.features.requests.insurance.args.result.InsuranceRequestResultPresenter
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceRepository
import com.ralvadex.dm.lib.features.requests.insurance.data.InsuranceRepositoryImpl
import com.ralvadex.dm.lib.features.requests.insurance.data.RecordHolder
import com.ralvadex.dm.lib.features.requests.insurance.details.InsuranceDealerSearchSource
import com.ralvadex.dm.lib.features.requests.insurance.details.InsuranceDealerSearchSourceImpl
import com.ralvadex.dm.lib.features.requests.insurance.details.InsuranceDetailsSource
import com.ralvadex.dm.lib.features.requests.insurance.details.InsuranceDetailsSourceImpl
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManagerImpl
import com.ralvadex.dm.lib.screen.state.VehicleListViewModel
import com.ralvadex.dm.lib.route.state.VehicleManageViewModel
import com.ralvadex.dm.lib.dealersearch.wiring.UserVehicleSource
import com.ralvadex.dm.lib.dealersearch.wiring.UserVehicleSourceImpl
import com.ralvadex.dm.lib.photo.PhotoFlow
import com.ralvadex.dm.lib.photo.PhotoFlowImpl
import com.ralvadex.dm.lib.presenters.TitledPresenter

internal class InsuranceModule(baseActivity: BaseActivity) : ActivityModule(baseActivity) {

    init {
        // Bound without a target, so the class itself is the implementation requested; the same
        // holds for InsuranceDetailsPresenter below.
        bind(InsuranceFlow::class.java)
        bind(PhotoFlow::class.java)
            .to(PhotoFlowImpl::class.java)

        // Generic vehicle view model types are served by insurance-specific presenters within this
        // activity.
        bind(VehicleManageViewModel::class.java)
            .to(InsurancePrefillPresenter::class.java);
        bind(VehicleListViewModel::class.java)
            .to(PreselectedDealerPresenter::class.java)

        bind(InsuranceDetailsPresenter::class.java)
        bind(RequestResultPresenter::class.java)
            .to(InsuranceRequestResultPresenter::class.java)

        bind(TitledPresenter::class.java)
            .to(DealerConfirmPresenter::class.java)

        bind(InsuranceDealerSearchSource::class.java)
            .to(InsuranceDealerSearchSourceImpl::class.java)

        bind(UserVehicleSource::class.java)
            .to(UserVehicleSourceImpl::class.java)

        // InsuranceDetailsSourceImpl needs UserVehicleStore, DealersInteractor, CatalogRepository
        // and InsuranceRepository; only the last is bound in this module.
        bind(InsuranceDetailsSource::class.java)
            .to(InsuranceDetailsSourceImpl::class.java)

        // singletonInScope is the only scope marker in this module, so one InsuranceRepositoryImpl
        // instance serves every request for InsuranceRepository in the scope, including
        // InsuranceDetailsSourceImpl's.
        bind(InsuranceRepository::class.java)
            .to(InsuranceRepositoryImpl::class.java)
            .singletonInScope()

        // RecordHolder is resolved through InsuranceRepositoryProvider, whose get() hands back the
        // injected AppPreferences2 instance.
        bind(RecordHolder::class.java)
            .toProvider(InsuranceRepositoryProvider::class.java)

        bind(AttachmentManager::class.java)
            .to(AttachmentManagerImpl::class.java)
    }
}
