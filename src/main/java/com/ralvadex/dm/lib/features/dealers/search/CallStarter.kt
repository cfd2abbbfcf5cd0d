/*
 * Starts a dealer call request from an activity, but does nothing unless the current session role
 * is allowed. General requests first load the dealer's departments and let the user pick one in a
 * dialog, then create the call; every other kind creates the call at once. Work runs on the IO
 * scheduler, results are observed on the main thread, and each subscription is handed to the
 * activity's disposables. On success the optional callback gets true and a fullscreen confirmation
 * is shown.
 */
package com.ralvadex.dm.lib.features.dealers.search

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.view.View
import com.melvitec.sdk.model.CallCreateRequest
import com.melvitec.sdk.model.Department
import com.ralvadex.dm.lib.BindingVariables
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.functional.ValueConsumer
import com.ralvadex.dm.lib.rx.ProgressSingleObserver
import com.ralvadex.dm.lib.app.view.SimpleRecyclerAdapter
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog
import com.ralvadex.dm.lib.commons.dialogs.FullscreenDialogActivity
import com.ralvadex.dm.lib.commons.dialogs.SelectionDialog
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.NoSuchElementException

internal class CallStarter(
    private val activity: BaseActivity,
    private val accessManager: UserSessionManager,
    private val dealersRepository: DealersInteractor
) {

    /**
     * Same as startCall with no callback.
     */
    fun startCallWithoutCallback(params: CallParams) = startCall(params)
    fun startCall(params: CallParams, callback: ValueConsumer<Boolean>? = null) {

        // A disallowed role returns silently: no call, no dialog, no callback.
        if (!accessManager.currentRole().isAllowed()) return

        // Built before any department lookup, so a later selection can write its department id
        // into this same object.
        val request = params.toCallCreateRequest()

        if (params is CallParams.GeneralParams) {
            activity.addDisposables(
                dealersRepository.getDepartments(params.dealerId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : ProgressSingleObserver<List<Department>>(activity, accessManager) {

                        override fun onSuccess(departments: List<Department>) {
                            super.onSuccess(departments)
                            // The department step runs only after the list has loaded and the base
                            // observer's success handling has run.
                            createCallWithDepartments(request, departments, callback)
                        }
                    })
            )
        } else {
            createCall(request, callback)
        }
    }

    private fun createCall(request: CallCreateRequest, callback: ValueConsumer<Boolean>?) {
        activity.addDisposables(
            dealersRepository.createCall(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(CallCreateObserver(callback, activity, accessManager))
        )
    }

    private fun createCallWithDepartments(request: CallCreateRequest, departments: List<Department>, callback: ValueConsumer<Boolean>?) {

        // With no departments, the user may still confirm, and the call is then sent without a
        // department id.
        if (departments.isEmpty()) {
            ButtonDialog.Builder(activity)
                .apply {
                    setTitle(activity.getString(StringRes.select_department))
                    setBodyText(activity.getString(StringRes.no_departments_message))
                    setPositiveCallback { _, _ -> createCall(request, callback) }
                    setPositiveTextRes(StringRes.call_action)
                    setNegativeTextRes(StringRes.cancel_action)
                }
                .show()

        } else {
            SelectionDialog<Department>(
                activity,
                DepartmentAdapter(activity, LayoutIds.dept_selection_item),
                io.reactivex.Observable.just(departments).map { it.withDefaultDepartment() },
                activity.getString(StringRes.select_department)
            ).apply {
                setCallback(DepartmentPickCallback(request, callback))
            }.show()
        }
    }

    // Appends an empty department entry to the list
    private fun List<Department>.withDefaultDepartment() = plus(Department())

    private inner class DepartmentPickCallback(
        private val request: CallCreateRequest,
        private val callback: ValueConsumer<Boolean>?
    ) : SelectionDialog.Callback2<Department> {

        // Writes the picked department's id into the shared request, then creates the call with
        // it.
        override fun onSelected(item: Department) = item.run {
            request.departmentId = id
            createCall(request, callback)
        }

        // Cancelling the picker creates no call and never calls the callback.
        override fun onCancel() = Unit
    }

    private class DepartmentAdapter(activity: BaseActivity, layoutId: Int) : SimpleRecyclerAdapter<Department>(activity, null, layoutId) {
        override fun bindItem(itemView: View, position: Int, obj: Department) {
            // Each row binds its department to the layout's department variable; if no binding
            // comes back, the row is left unbound.
            val binding: ViewDataBinding? = DataBindingUtil.bind(itemView)
            binding?.setVariable(BindingVariables.department, obj)
        }
    }

    private inner class CallCreateObserver(
        private val callback: ValueConsumer<Boolean>?,
        activity: BaseActivity,
        accessManager: UserSessionManager
    ) : ProgressSingleObserver<String>(activity, accessManager) {

        /**
         * A NoSuchElementException is ignored with no error shown; any other error goes to the
         * base observer's handling.
         */
        override fun handleError(e: Throwable) {
            when (e) {
                is NoSuchElementException -> Unit
                else -> super.handleError(e)
            }
        }

        /**
         * The response id is passed only to the base handling; the callback receives just true.
         */
        override fun onSuccess(callResponseId: String) {
            super.onSuccess(callResponseId)
            callback?.accept(true)
            createCallResultScreen()
        }

        private fun createCallResultScreen() {
            // Qualified so the confirmation uses the CallStarter's activity.
            FullscreenDialogActivity.Builder(this@CallStarter.activity)
                .apply {
                    setIconRes(DrawableRes.call_request_sent_icon)
                    setTextRes(StringRes.call_request_sent)
                }
                .show()
        }
    }
}
