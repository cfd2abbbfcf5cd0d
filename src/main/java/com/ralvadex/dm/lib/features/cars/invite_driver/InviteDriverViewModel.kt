/*
 * Drives the invite-driver flow: it holds the vehicle read from the launch extras, runs the
 * contacts permission request, and starts the add-user screen with the first accepted EULA link.
 * Results reach the activity through CarIntents calls and a rationale stream. loadVehicle must run
 * before any invite is sent, because sending reads the vehicle id.
 */
package com.ralvadex.dm.lib.features.cars.invite_driver

import android.Manifest
import android.os.Bundle
import com.melvitec.sdk.model.AcceptedEula
import com.melvitec.sdk.model.AcceptedEulasResponse
import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.u.permissions.PermissionHelper
import com.ralvadex.dm.lib.u.permissions.PermissionStatus
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.cars.routing.CarIntents
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class InviteDriverViewModel(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    private val gdprRepository: GDPRRepositoryRx,
    private val router: Navigator
) : BaseViewModel(baseActivity, accessManager) {

  /**
   * A PublishSubject delivers events only to current subscribers, so a rationale emitted before
   * the activity subscribes is lost.
   */
  private val showContactPermissionRationaleSubject = PublishSubject.create<Any>()
  /**
   * Set only by loadVehicle when it gets a non-null bundle. Reading it before that throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var vehicle: UserVehicle

  fun observeContactRationale(): Observable<Any> = showContactPermissionRationaleSubject.hide()

  fun onInviteSent() {
    router.finish()
  }

  fun loadVehicle(bundle: Bundle?) {
    if (bundle != null) vehicle = bundle.getSerializable("car") as UserVehicle
  }

  fun requestContactPermission() {
    val observer = object : ErrorForwardingSingleObserver<PermissionStatus>(baseActivity, accessManager) {
      override fun onSuccess(permissionStatus: PermissionStatus) {
        super.onSuccess(permissionStatus)
        // GRANTED opens the contact picker, BLOCKED_OR_NEVER_ASKED emits a rationale event, and
        // any other status does nothing.
        if (permissionStatus === PermissionStatus.GRANTED) {
          CarIntents.pickPhoneContact(baseActivity)
        } else if (permissionStatus === PermissionStatus.BLOCKED_OR_NEVER_ASKED) {
          showContactPermissionRationaleSubject.onNext(Any())
        }
      }
    }
    // A granted request maps straight to GRANTED. A denial asks observePermission for the finer
    // status. firstOrError keeps only the first value and signals an error if the stream completes
    // empty.
    PermissionHelper.requestPermissions(baseActivity, Manifest.permission.READ_CONTACTS)
        .flatMap { permissionGranted ->
          if (permissionGranted) {
            Observable.just(PermissionStatus.GRANTED)
          } else {
            PermissionHelper.observePermission(baseActivity, Manifest.permission.READ_CONTACTS)
          }
        }
        .firstOrError()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer)
    // The observer is registered through addDisposable after subscribing, alongside the view
    // model's other subscriptions.
    addDisposable(observer)
  }

  fun sendInviteWithoutContact() {
    sendInviteWithContact(null)
  }

  fun sendInviteWithContact(contactPhoneNumber: String?) {
    val observer = object : ErrorForwardingSingleObserver<List<AcceptedEula>>(baseActivity, accessManager) {
      override fun onSuccess(eulas: List<AcceptedEula>) {
        super.onSuccess(eulas)
        // With no accepted EULA, or one without a link, no add-user screen starts and nothing is
        // reported.
        val firstEula = eulas.firstOrNull()
        val eula = firstEula?.eula?.link
        if (eula != null) {
          // contactPhoneNumber is null for a manual invite and holds the picked number otherwise.
          CarIntents.startAddCarUser(baseActivity, contactPhoneNumber, this@InviteDriverViewModel.vehicle.id, eula)
        }
      }
    }
    // The map step also runs on the main thread, since it comes after observeOn.
    gdprRepository.acceptedEulas
        .observeOn(AndroidSchedulers.mainThread())
        .map { r -> extractEulas(r) }
        .subscribe(observer)
    addDisposable(observer)
  }

  private fun extractEulas(response: AcceptedEulasResponse) = response.eulas
}
