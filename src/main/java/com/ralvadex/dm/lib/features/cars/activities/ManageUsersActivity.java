/*
 * Lists the users who have access to the vehicle passed in the "car" extra, with the list layout
 * bound to VehicleUsersPresenter. Presenter events are handled on the main thread: a removal
 * request opens a confirmation dialog, a denied permission opens the contacts permission flow, and
 * a granted permission opens the contact picker after a delay. The picked contact's number comes
 * back through onActivityResult and goes to requestShare. A successful VEHICLE_UPDATE result
 * pushes selectedVehicle to VehicleUpdateSource and back to the presenter.
 */
package com.ralvadex.dm.lib.features.cars.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.melvitec.sdk.model.UserVehicleAccess;
import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.ui.BottomMenuDialog;
import com.ralvadex.dm.lib.databinding.ListBinding;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.features.cars.adduser.VehicleUsersPresenter;
import com.ralvadex.dm.lib.features.cars.routing.CarIntents;
import com.ralvadex.dm.lib.u.permissions.PermissionDialogType;
import com.ralvadex.dm.lib.u.permissions.PermissionHelper;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class ManageUsersActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener
{
    /**
     * Request code checked in onActivityResult; on RESULT_OK the selected vehicle is stored
     * through VehicleUpdateSource.
     */
    private static final int VEHICLE_UPDATE = 3;

    /**
     * Request code for the contact picker, whose result carries a contact URI that is queried for
     * a phone number.
     */
    private static final int PICK_CONTACT = 4;

    /**
     * Set from the "car" extra in onCreate and reused for VEHICLE_UPDATE results.
     */
    private UserVehicle selectedVehicle;

    @Override
    protected int getLayoutId()
    {
        return LayoutIds.activity_manage_users;
    }

    @Override
    protected toothpick.config.Module createCallbacks()
    {
        return getModulesProvider2().offerPresenter(this);
    }

    VehicleUsersPresenter usersPresenter;

    /**
     * Used only to push selectedVehicle after a successful VEHICLE_UPDATE result.
     */
    VehicleUpdateSource contactHelper;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == VEHICLE_UPDATE)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                contactHelper.updateVehicle(selectedVehicle);
                // The presenter receives the vehicle again only when its id is non-empty.
                if (!TextUtils.isEmpty(selectedVehicle.getId()))
                {
                    usersPresenter.setVehicle(selectedVehicle);
                }
            }
        }
        else if (requestCode == PICK_CONTACT)
        {
            if (resultCode == Activity.RESULT_OK && data != null)
            {
                Uri contactData = data.getData();
                if (contactData != null)
                {
                    Cursor cursor = null;
                    try
                    {
                        // The projection puts Phone.NUMBER at index 0, which is what getString(0)
                        // reads, and only the first row is used.
                        cursor = getContentResolver().query(contactData, new String[]{Phone.NUMBER, Phone.TYPE}, null, null, null);
                        if (cursor != null && cursor.moveToFirst())
                        {
                            String number = cursor.getString(0);
                            usersPresenter.requestShare(number);
                        }
                    }
                    finally
                    {
                        // Closing in finally releases the cursor even if reading the row or
                        // requestShare throws.
                        if (cursor != null)
                        {
                            cursor.close();
                        }
                    }
                }
            }
        }
        // The base class still receives every result, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(StringRes.manage_users_title);

        ListBinding.bind(getContentView()).setViewModel(usersPresenter);
        setupToolbar();
        observe(usersPresenter);
        // Each event stream is moved to the main thread before it touches dialogs or views. Errors
        // are only logged, and the subscriptions are registered through addDisposables.
        addDisposables(
                usersPresenter.getRemoveEvents().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                        subscribe(this::showRemoveUserDialog, timber.log.Timber::e),
                usersPresenter.getPermissionDeniedEvents().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                        subscribe(this::showContactPermissionRequest, timber.log.Timber::e),
                usersPresenter.getPermissionGrantedEvents().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                        subscribe(this::scheduleRelaunch, timber.log.Timber::e));
        Intent intent = getIntent();
        // Without a "car" extra, no vehicle is set and selectedVehicle stays null.
        if (intent != null && intent.hasExtra("car"))
        {
            selectedVehicle = (UserVehicle) getIntent().getSerializableExtra("car");
            usersPresenter.setVehicle(selectedVehicle);
        }
    }

    /**
     * Runs on each permission-granted event. The picker opens 200 ms later through a runnable
     * posted to the content view, so it runs on the main thread.
     */
    protected void scheduleRelaunch(Object noValue)
    {
        // Launch the contact picker after 0.2 seconds
        long delay = 200;
        getContentView().postDelayed(this::launchContactPicker, delay);
    }

    protected void showContactPermissionRequest(Object noValue)
    {
        // Runs on each permission-denied event and shows the dialog under the tag
        // "contact-permission-dialog".
        PermissionHelper.createPermissionFlow(PermissionDialogType.CONTACTS)
                .show(getSupportFragmentManager(), "contact-permission-dialog");
    }

    protected void setupToolbar()
    {
        getToolbar().setNavigationIcon(DrawableRes.ic_navigation_back);
        getToolbar().setNavigationOnClickListener(this::onNavigationClick);
        getToolbar().setOnMenuItemClickListener(this);
    }

    private void onNavigationClick(View v)
    {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(DealerPopupTitles.manage_users, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        // Only the add-user item is handled; it opens a bottom menu whose choices go to
        // handleMenuItem. Returning false here does not mark the item as consumed.
        if (item.getItemId() == ViewIds.menu_add_user)
        {
            tracker.trackEvent(StringRes.event_add_user);
            new BottomMenuDialog(this, DealerPopupTitles.add_user_options, this::handleMenuItem).show();
        }
        return false;
    }

    private void launchContactPicker()
    {
        // Any Throwable from starting the picker is logged rather than propagated.
        try
        {
            CarIntents.pickPhoneContact(this);
        }
        catch (Throwable t)
        {
            timber.log.Timber.e(t);
        }
    }

    private boolean handleMenuItem(MenuItem item)
    {
        // Adding from contacts goes through the permission check, whose granted or denied events
        // lead to scheduleRelaunch or showContactPermissionRequest. Sharing access calls
        // requestShare with no number.
        if (item.getItemId() == ViewIds.menu_add_from_contacts)
        {
            tracker.trackEvent(StringRes.event_add_user_contacts);
            usersPresenter.checkContactsPermission();
        }
        else if (item.getItemId() == ViewIds.menu_share_access)
        {
            tracker.trackEvent(StringRes.event_share_access);
            usersPresenter.requestShare(null);
        }
        return false;
    }

    protected void showRemoveUserDialog(UserVehicleAccess access)
    {
        String name = access.getLogin();
        // The login is the fallback. A first or last name that is non-null and passes isValidName
        // with spaces removed switches to the joined name. For first name "Ann" and last name
        // null, the join is "Ann " and trimming gives "Ann".
        if (access.getFirstName() != null && DisplayUtils2.isValidName(access.getFirstName().replace(" ", ""))
                || access.getLastName() != null && DisplayUtils2.isValidName(access.getLastName().replace(" ", "")))
        {
            String composite = (access.getFirstName() != null ? access.getFirstName() : "") + ' '
                    + (access.getLastName() != null ? access.getLastName() : "");
            name = composite.trim();
        }
        ButtonDialog.Builder builder = new ButtonDialog.Builder(this);
        builder.setIcon(getDrawable(DrawableRes.ic_remove_user));
        builder.setBackgroundColor2(androidx.core.content.ContextCompat.getColor(this, ColorIds.remove_user_icon_background));
        builder.setTitle(getString(StringRes.remove_user_title));
        builder.setBodyText(String.format(getString(StringRes.remove_user_message), name));
        builder.setPositiveTextRes(StringRes.remove_user_confirm);
        // Confirming records the event and asks the presenter to remove the access; cancelling
        // asks it to refresh that access instead.
        builder.setPositiveCallback((d, w) -> confirmRemoveUser(access, d, w));
        builder.setNegativeTextRes(StringRes.remove_user_cancel);
        builder.setNegativeCallback((d, w) -> declineRemoveUser(access, d, w));
        builder.show();
    }

    private void confirmRemoveUser(UserVehicleAccess access, MaterialDialog dialog, DialogAction which)
    {
        tracker.trackEvent(StringRes.event_remove_user);
        usersPresenter.confirmRemoveAccess(access);
    }

    private void declineRemoveUser(UserVehicleAccess access, MaterialDialog dialog, DialogAction which)
    {
        usersPresenter.refreshAccess(access);
    }

    @Override
    protected Integer getTrackingId()
    {
        return StringRes.manage_users_screen;
    }
}
