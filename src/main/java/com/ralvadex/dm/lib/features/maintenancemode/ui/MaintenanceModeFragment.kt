/*
 * Shows the maintenance screen. It inflates the layout below the status bar, registers the
 * injected SplashPresenter, and fills in the end of the maintenance window from the presenter's
 * maintenanceModeStream, formatted for the user. Tapping close calls observeMaintenanceMode on the
 * presenter.
 */
package com.ralvadex.dm.lib.features.maintenancemode.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.splash.presenter.SplashPresenter
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter
import com.ralvadex.dm.lib.storage.injection.toUserDateTime
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import org.threeten.bp.LocalDateTime

class MaintenanceModeFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: SplashPresenter

    @Inject
    lateinit var dateFormatter: DateTextFormatter

    /**
     * These stay null until onViewCreated binds them, so calling showEndTime before then changes
     * nothing.
     */
    private var endTimeText: TextView? = null
    private var closeButton: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(LayoutIds.fragment_maintenance_mode, container, false).apply {
        // The top padding equals the status bar height, so the content is not drawn under it.
        setPadding(0, DisplayUtils.getStatusBarMarginFromResources(this@MaintenanceModeFragment.resources), 0, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerPresenter(viewModel)
        closeButton = view.findViewById(ViewIds.close_button)
        endTimeText = view.findViewById(ViewIds.end_time_text)
        view.findViewById<TextView>(ViewIds.version_text).text = String.format("v.%s", "4.9.14")
        closeButton?.setOnClickListener { viewModel.observeMaintenanceMode() }
        // Each emission's end time is moved to the main thread before it touches the view. Errors
        // are only logged, and the subscription is handed to addDisposables.
        addDisposables(
            viewModel.maintenanceModeStream()
                .map { it.endMaintenanceModeTime }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { showEndTime(it) },
                    { timber.log.Timber.e(it) }
                )
        )
    }

    fun showEndTime(endTime: LocalDateTime) {
        // The end time is converted with toUserDateTime, formatted, and inserted into the
        // maintenance_mode_end_time string.
        val date = dateFormatter.formatDateTime(endTime.toUserDateTime())
        endTimeText?.text = getString(StringRes.maintenance_mode_end_time, date)
    }

}
