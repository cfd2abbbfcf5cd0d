/*
 * Hosts a screen with an illustration and three buttons, forwarding each button tap to
 * EulaViewModel and turning the view model's streams into UI actions. Control runs in a loop: a
 * tap calls the view model, the view model emits on a subject, and the matching subscription here
 * opens a menu, a dialog or another screen. Screens started from here report back through
 * onActivityResult, and their outcome goes back to the view model. The hint counter is advanced in
 * onCreate, before onViewCreated subscribes, so on a fresh creation the first button state
 * received is already the computed one.
 */
package com.ralvadex.dm.lib.eula

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.ralvadex.dm.lib.DealerPopupTitles
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.u.permissions.PermissionDialogType
import com.ralvadex.dm.lib.u.permissions.PermissionHelper
import com.ralvadex.dm.lib.app.remote.config.IllustrationType
import com.ralvadex.dm.lib.remoteconfig.SubscriptionManager
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.commons.ui.BottomMenuDialog
import com.ralvadex.dm.lib.features.cars.routing.CarIntents
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class EulaFragment : BaseFragment() {

    lateinit var vm: EulaViewModel

    lateinit var firebaseStorage: SubscriptionManager

    private var continueButton: Button? = null
    private var chooseGuestButton: Button? = null
    private var laterButton: Button? = null
    private var illustrationView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh creation, so a recreated fragment neither counts another showing of the
        // hint nor fires the hint analytics again.
        if (savedInstanceState == null) {
            vm.initNotificationHint(arguments)
        }
        analytics.track(StringRes.event_screen_opened)
        analytics.track(StringRes.event_screen_viewed)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(LayoutIds.fragment_eula, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are kept as nullable fields and used through safe calls, so a button missing
        // from the inflated layout is silently skipped, including in updateButtonStates.
        continueButton = view.findViewById(ViewIds.continue_button)
        chooseGuestButton = view.findViewById(ViewIds.choose_guest_button)
        laterButton = view.findViewById(ViewIds.later_button)
        illustrationView = view.findViewById(ViewIds.illustration)

        // The wiring crosses the names: continueButton leaves through leaveWithoutEula, while
        // laterButton calls onContinueClicked, whose analytics event and label depend on
        // isLaterAvailable.
        continueButton?.setOnClickListener { vm.leaveWithoutEula() }
        chooseGuestButton?.setOnClickListener { vm.onChooseGuestSource() }
        laterButton?.setOnClickListener { vm.onContinueClicked() }

        illustrationView?.setImageResource(
            firebaseStorage.getIllustration(IllustrationType.DEFAULT.key()).getIllustrationResId()
        )

        // Each stream is observed on the main thread because its handler touches views or starts
        // screens. Errors are only logged, and every subscription is handed to addDisposables.
        addDisposables(
            vm.isLaterAvailable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ updateButtonStates(it) }, Timber::e),
            vm.choseGuestSourceEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showMenu() }, Timber::e),
            vm.requestContactEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ openSettings() }, Timber::e),
            vm.addGuestEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ openEulaDocument(it) }, Timber::e),
            vm.showPermissionRationaleEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showContactsRationale() }, Timber::e)
        )
    }

    private fun openEulaDocument(eula: VehicleEulaInfo) = CarIntents.startAddCarUserFromFragment(
        this, eula.eulaTitle, eula.vehicleId, eula.eulaLine, true
    )

    /**
     * Menu taps start one of two guest paths: from contacts goes through the permission request
     * first, and without contact goes straight to addGuestFromSource with a null name.
     */
    private fun showMenu() = BottomMenuDialog(hostActivity, DealerPopupTitles.guest_source_menu) {
        if (it.itemId == ViewIds.menu_from_contacts) {
            analytics.track(StringRes.event_guest_from_contacts)
            vm.requestContactsPermission()
        } else if (it.itemId == ViewIds.menu_without_contact) {
            analytics.track(StringRes.event_guest_without_contact)
            vm.chooseGuestSource()
        }
        false
    }.show()

    private fun openSettings() = CarIntents.pickPhoneContactFromFragment(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 3 comes back from the add-car-user screen, 4 from the contact picker
        if (requestCode == 3) {
            // A successful return from request 3 opens the main screen, for the selected vehicle
            // if one is stored.
            if (resultCode == Activity.RESULT_OK) {
                vm.openMainWithVehicle()
            }
        } else if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Only the first row is read. Column 0 is NUMBER because of the projection order,
                // so the phone number, not its TYPE, becomes the guest name. The cursor is closed
                // by use, and a null cursor or an empty result adds nothing.
                data.data?.let { uri ->
                    requireActivity().contentResolver.query(
                        uri,
                        arrayOf(
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.TYPE
                        ),
                        null,
                        null,
                        null
                    )?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            vm.addGuestFromSource(cursor.getString(0))
                        }
                    }
                }
            }
        } else {
            // Any other request code is left to the base fragment.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun showContactsRationale() =
        PermissionHelper.createPermissionFlow(PermissionDialogType.CONTACTS_RATIONALE)
            .show(requireActivity().supportFragmentManager, "contacts-rationale-dialog")

    /**
     * Example: with true, continueButton is shown and clickable and laterButton reads
     * button_later. With false, continueButton is hidden but keeps its layout space, stops taking
     * clicks, and laterButton reads button_close.
     */
    private fun updateButtonStates(isLaterAvailable: Boolean) {
        if (isLaterAvailable) {
            continueButton?.visibility = View.VISIBLE
            continueButton?.isClickable = true
        } else {
            continueButton?.visibility = View.INVISIBLE
            continueButton?.isClickable = false
        }

        if (isLaterAvailable) {
            laterButton?.setText(StringRes.button_later)
        } else {
            laterButton?.setText(StringRes.button_close)
        }
    }
}
