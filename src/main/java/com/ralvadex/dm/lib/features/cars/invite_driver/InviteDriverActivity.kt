/*
 * Screen for inviting a driver to a vehicle. Its buttons hand off to InviteDriverViewModel, which
 * either requests contact permission or starts the invite without a contact. Activity results come
 * back here: a picked contact's phone number is read from the contacts provider and sent to the
 * view model, and a successful result on the other request code finishes the screen. The view
 * model signals a needed permission rationale through an Rx stream that this activity subscribes
 * to.
 */
package com.ralvadex.dm.lib.features.cars.invite_driver

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.u.permissions.PermissionDialogType
import com.ralvadex.dm.lib.u.permissions.PermissionHelper
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class InviteDriverActivity : BaseActivity() {

  /**
   * Must be set before onCreate runs, since onCreate uses it at once.
   */
  lateinit var vm: InviteDriverViewModel
  lateinit var applicationEventRepository: VehicleUpdateSource

  override fun getLayoutId() = LayoutIds.INVITE_DRIVER

  override fun shouldFinishOnBack() = true

  override fun useInflatedToolbar() = false

  override fun onActivityResult(requestCode: Int, resultCode: Int, resultIntent: Intent?) {
    when (requestCode) {
      // On RESULT_OK, pushes the vehicle from this activity's own launch extras, if any, to the
      // repository, then lets the view model close the screen.
      3 -> {
        if (resultCode == Activity.RESULT_OK) {
          val bundle = intent.extras
          if (bundle != null) {
            val vehicle = bundle.getSerializable("car") as UserVehicle
            applicationEventRepository.updateVehicle(vehicle)
          }

          vm.onInviteSent()
        }
      }

      // Expects the picked contact's URI in resultIntent.data. A cancelled result or a null intent
      // falls through with no invite sent.
      4 -> if (resultCode == Activity.RESULT_OK && resultIntent != null) {
        val contactUri = resultIntent.data

        if (contactUri != null) {
          var cursor: Cursor? = null

          try {
            // The projection order puts NUMBER at column 0, which getString(0) below relies on.
            cursor = contentResolver.query(
              contactUri,
              arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE),
              null,
              null,
              null
            )

            // An empty cursor or a null query result sends no invite.
            if (cursor != null && cursor.moveToFirst()) {
              // retrieve the phone number
              val phoneNumber = cursor.getString(0)

              vm.sendInviteWithContact(phoneNumber)
            }
          } finally {
            // Closed in finally so the cursor is released even if reading it or the view model
            // call throws.
            cursor?.close()
          }
        }
      }

      else -> super.onActivityResult(requestCode, resultCode, resultIntent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    observe(vm)

    // The vehicle is loaded only on first creation, not when the activity is restored from saved
    // state.
    if (savedInstanceState == null) {
      vm.loadVehicle(intent.extras)
    }

    val toolbar = findViewById<Toolbar>(ViewIds.TOOLBAR)
    toolbar.setBackgroundColor(Color.TRANSPARENT)
    ViewCompat.setElevation(toolbar, 0.0f)
    toolbar.setNavigationOnClickListener { onBackPressed() }

    findViewById<View>(ViewIds.CONTACTS_BUTTON).setOnClickListener {
      vm.requestContactPermission()
    }

    findViewById<View>(ViewIds.MANUAL_INVITE_BUTTON).setOnClickListener {
      vm.sendInviteWithoutContact()
    }

    // Rationale events come from the view model's permission flow. They are moved to the main
    // thread because showing the dialog uses the fragment manager, and stream errors are only
    // logged.
    addDisposables(vm.observeContactRationale()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { showContactsRationaleDialog() }, { Timber.e(it) }))
  }

  fun showContactsRationaleDialog() {
    val dialog = PermissionHelper.createPermissionFlow(PermissionDialogType.CONTACTS_RATIONALE)
    dialog.show(supportFragmentManager, "contacts-rationale-dialog")
  }
}
