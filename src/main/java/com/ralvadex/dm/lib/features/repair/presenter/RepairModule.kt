/*
 * Dependency bindings for the repair activity scope. Generic presenter, router, screen and
 * attachment types are mapped to their repair versions. The registry is shared as one instance
 * within the scope, and the record store is created through a provider.
 */
package com.ralvadex.dm.lib.features.repair.presenter

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.inject.activity.ActivityModule
import com.ralvadex.dm.lib.storage.records.TypedRecordStore
import com.ralvadex.dm.lib.presenters.BaseScreen
import com.ralvadex.dm.lib.presenters.EmployeeListPresenter
import com.ralvadex.dm.lib.presenters.TimeSlotsPresenter
import com.ralvadex.dm.lib.presenters.TitledPresenter
import com.ralvadex.dm.lib.presenters.VehicleListPresenter
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouterImpl
import com.ralvadex.dm.lib.features.repair.dialog.RepairScreenRegistry
import com.ralvadex.dm.lib.features.repair.edit.RepairEntryPresenter
import com.ralvadex.dm.lib.features.repair.edit.RepairFormPresenter
import com.ralvadex.dm.lib.features.repair.edit.ServicemanPresenter
import com.ralvadex.dm.lib.features.repair.edit.TimeslotPresenter
import com.ralvadex.dm.lib.features.repair.edit.VehiclePresenter
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManagerImpl

class RepairModule(baseActivity: BaseActivity) : ActivityModule(baseActivity) {

    /**
     * Each bind in this block maps an interface or base type to the repair class that is injected
     * wherever the base type is asked for.
     */
    init {
        bind(EmployeeListPresenter::class.java)
                .to(ServicemanPresenter::class.java)
        bind(VehicleListPresenter::class.java)
                .to(VehiclePresenter::class.java)
        bind(TimeSlotsPresenter::class.java)
                .to(TimeslotPresenter::class.java)
        bind(TitledPresenter::class.java)
                .to(RepairEntryPresenter::class.java)
        // One instance per scope, so the activity and every screen that asks for it share the same
        // registry state.
        bind(RepairScreenRegistry::class.java).singletonInScope()
        bind(RepairRouter::class.java)
                .to(RepairRouterImpl::class.java)
        bind(BaseScreen::class.java)
                .to(RepairFormPresenter::class.java)
        // A provider is used because TypedRecordStore needs the RepairRecord class as a
        // constructor argument.
        bind(TypedRecordStore::class.java)
                .toProvider(RepairStorageProvider::class.java)
        bind(AttachmentManager::class.java).to(AttachmentManagerImpl::class.java)
    }
}
