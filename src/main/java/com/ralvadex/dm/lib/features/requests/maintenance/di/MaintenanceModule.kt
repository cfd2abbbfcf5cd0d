/*
 * Registers the dependency bindings for the maintenance request flow in its init block, on top of
 * what ActivityModule sets up from the activity. Most entries map an interface or shared
 * view-model type to the class this flow uses, so screens written against those types receive
 * maintenance-specific versions when injected in this scope. MaintenanceRepository and
 * MaintenanceNavigator use singletonInScope, so every injection within the scope shares one
 * instance. MaintenanceDetailsHolder is resolved through MaintenanceStorageProvider instead of a
 * class, and the bindings without a target register concrete classes under their own type.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.di

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.inject.activity.ActivityModule
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.features.requests.base.ui.result.RequestResultPresenter
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceDetailsHolder
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepositoryImpl
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceNavigator
import com.ralvadex.dm.lib.features.requests.maintenance.e.dealerpicker.ServicemanDealerPickerActivity
import com.ralvadex.dm.lib.features.requests.maintenance.details.ServicemanSelectionActivity
import com.ralvadex.dm.lib.features.requests.maintenance.employees.EmployeeSelectPresenter
import com.ralvadex.dm.lib.features.requests.maintenance.filters.MaintenanceRequestPresenter
import com.ralvadex.dm.lib.features.requests.maintenance.form.MaintenanceFormViewModel
import com.ralvadex.dm.lib.features.requests.maintenance.screens.intro.MaintenanceIntroScreen
import com.ralvadex.dm.lib.features.requests.maintenance.items.MaintenanceTypesViewModel
import com.ralvadex.dm.lib.features.requests.maintenance.lists.MaintenanceRequestInitPresenter
import com.ralvadex.dm.lib.features.requests.maintenance.requestdetails.TimeSlotsScreen
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.EmployeeServicemanLookup
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.MaintenanceDetailsFetcher
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.MaintenanceDetailsLoader
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.MaintenanceGetPreselectedDealerCommand
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.PreselectedDealerInteractor
import com.ralvadex.dm.lib.features.requests.maintenance.preselect.ServicemanLookup
import com.ralvadex.dm.lib.memberinjection.EmployeeSearchViewModel
import com.ralvadex.dm.lib.route.state.VehicleManageViewModel
import com.ralvadex.dm.lib.screen.state.VehicleListViewModel
import com.ralvadex.dm.lib.dealersearch.wiring.UserVehicleSource
import com.ralvadex.dm.lib.dealersearch.wiring.UserVehicleSourceImpl
import com.ralvadex.dm.lib.presenters.TimeSlotsPresenter
import com.ralvadex.dm.lib.presenters.TitledPresenter

class MaintenanceModule(activity: BaseActivity) : ActivityModule(activity) {

    init {
        // One repository instance for the whole scope, so every screen of the flow works against
        // the same object.
        bind(MaintenanceRepository::class.java).to(MaintenanceRepositoryImpl::class.java).singletonInScope()

        // The holder is not built from a class; Toothpick obtains it from
        // MaintenanceStorageProvider.get(), which hands back the preferences object.
        bind(MaintenanceDetailsHolder::class.java).toProvider(MaintenanceStorageProvider::class.java)

        bind(MaintenanceDetailsLoader::class.java).to(MaintenanceDetailsFetcher::class.java)

        // Uses the bindAs extension, which is the same as
        // to(PreselectedDealerInteractor::class.java).
        bind(MaintenanceGetPreselectedDealerCommand::class.java).bindAs(PreselectedDealerInteractor::class)

        bind(ServicemanLookup::class.java).to(EmployeeServicemanLookup::class.java)

        bind(UserVehicleSource::class.java).to(UserVehicleSourceImpl::class.java)

        bind(TitledPresenter::class.java).to(MaintenanceIntroScreen::class.java)

        // Self-binding kept single per scope, so every screen in the flow gets the same navigator.
        bind(MaintenanceNavigator::class.java).singletonInScope()

        // Vehicle selection
        bind(VehicleManageViewModel::class.java).to(MaintenanceRequestInitPresenter::class.java)
        // In this scope, injecting VehicleListViewModel yields ServicemanSelectionActivity.
        bind(VehicleListViewModel::class.java).to(ServicemanSelectionActivity::class.java)

        // Dealer selection
        bind(ChooseDealerViewModel::class.java).to(ServicemanDealerPickerActivity::class.java)

        // Employee selection
        bind(EmployeeSearchViewModel::class.java).to(EmployeeSelectPresenter::class.java)

        // With no target, the class is bound to itself and Toothpick creates it directly on
        // injection.
        bind(MaintenanceFormViewModel::class.java)

        bind(TimeSlotsPresenter::class.java).to(TimeSlotsScreen::class.java)

        bind(MaintenanceTypesViewModel::class.java)

        // Injecting RequestResultPresenter in this scope yields MaintenanceRequestPresenter.
        bind(RequestResultPresenter::class.java).to(MaintenanceRequestPresenter::class.java)

        // MaintenanceIntroScreen is registered both as itself here and as TitledPresenter above;
        // these are separate keys, neither singletonInScope, so the two need not give the same
        // instance.
        bind(MaintenanceIntroScreen::class.java)
    }

}
