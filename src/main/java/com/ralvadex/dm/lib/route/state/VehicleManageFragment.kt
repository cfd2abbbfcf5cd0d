/*
 * Hosts a vehicle management screen: it inflates a fixed layout and, on creation, asks its view
 * model to initialize once from the fragment arguments.
 */
package com.ralvadex.dm.lib.route.state

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ui.fragments.BaseFragment

class VehicleManageFragment : BaseFragment() {

    /**
     * Must be assigned before onCreate runs; reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VehicleManageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.ensureInitialized(this.arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_vehicle_manage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
