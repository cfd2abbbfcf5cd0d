/*
 * Runs the profile screen. It binds the layout to a ProfileEditViewModel and a ValueFormatter,
 * then reacts to the view model's RxJava streams. Action values from observeActions are routed by
 * handleAction to pickers, confirmation dialogs or child activities, and picker callbacks pass the
 * chosen values back into the view model. Child activities are started on the host activity with
 * request codes 123, 1 and 2, and handleActivityResult turns the matching results into view-model
 * updates. Other streams drive the name, avatar, row visibility, the loading dialog and the cached
 * birth date that seeds the birthday picker.
 */
package com.ralvadex.dm.lib.features.profile.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvitec.sdk.model.City;
import com.melvitec.sdk.model.User;
import com.ralvadex.dm.lib.ArrayRes;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.data.auth.AuthNavigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserRole;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.dialogs.DatePickerHelper;
import com.ralvadex.dm.lib.commons.dialogs.LoadingDialog;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.upload.model.ImageEvent;
import com.ralvadex.dm.lib.databinding.SwipeRefreshBinding;
import com.ralvadex.dm.lib.features.profile.EditActivity;
import com.ralvadex.dm.lib.features.profile.activities.SelectCityActivity;
import com.ralvadex.dm.lib.features.profile.edit.ProfileEditViewModel;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;

public class ProfileFragment extends BaseFragment {
    UserSessionManager sessionManager;
    ValueFormatter valueFormatter;
    /**
     * Must be set before onViewCreated runs, because that method dereferences it straight away to
     * bind the layout and subscribe to every stream.
     */
    ProfileEditViewModel presenter;
    protected RelativeLayout photoContainer;
    protected TextView nameText;
    private ImageView photoView;
    private View emailRow;
    private View phoneRow;
    /**
     * Created in onViewCreated before the loadFinished subscription, so setLoading always has a
     * dialog to show or hide.
     */
    private LoadingDialog loadingDialog;
    /**
     * Built on the first showErrorDialog call and reused afterwards, so repeated error events
     * share one dialog.
     */
    private ButtonDialog errorDialog;
    /**
     * Holds the latest value from birthDateStream and is null until that stream emits;
     * showBirthdayPicker uses it as the starting date when it is set.
     */
    private LocalDate selectedDate;

    private void openCityPicker() {
        Intent select = new Intent(getActivity(), SelectCityActivity.class);
        // The host activity, not the fragment, starts the picker, so Android delivers the result
        // to the activity; handleActivityResult expects request code 123 for the city.
        getActivity().startActivityForResult(select, 123);
    }

    private void openNameEditor() {
        openEditActivity(1);
    }

    private void openEmailEditor() {
        // When the view model reports a phone, a confirmation dialog comes first and opens edit
        // type 2 only on confirm; otherwise the email editor opens directly.
        if (presenter.hasPhone()) {
            new ButtonDialog.Builder(getContext())
                    .setIcon(getContext().getDrawable(DrawableRes.ic_email_edit))
                    .setBackgroundColor2(
                            ContextCompat.getColor(getContext(), ColorIds.edit_dialog_background))
                    .setBodyText(getString(StringRes.profile_email_edit_warning))
                    .setPositiveText(getString(StringRes.action_confirm))
                    .setPositiveCallback(this::onEmailEditConfirmed)
                    .setNegativeTextRes(StringRes.action_cancel)
                    .show();
        } else {
            openEditActivity(2);
        }
    }

    private void openPhoneEditor() {
        // Confirming this dialog goes through onPhoneEditConfirmed and onNameEditRequested and
        // ends in presenter.startPhoneChange.
        new ButtonDialog.Builder(getContext())
                .setIcon(getContext().getDrawable(DrawableRes.ic_phone_edit))
                .setBackgroundColor2(
                        ContextCompat.getColor(getContext(), ColorIds.edit_dialog_background))
                .setBodyText(getString(StringRes.profile_phone_edit_warning))
                .setPositiveText(getString(StringRes.action_confirm))
                .setPositiveCallback(this::onPhoneEditConfirmed)
                .setNegativeTextRes(StringRes.action_cancel)
                .show();
    }

    private void onPhoneEditConfirmed(MaterialDialog dialog, DialogAction which) {
        onNameEditRequested();
    }

    private void onEmailEditConfirmed(MaterialDialog dialog, DialogAction which) {
        openEditActivity(2);
    }


    private void onLogoutConfirmed(MaterialDialog dialog, DialogAction which) {
        presenter.restartApp(true);
    }

    private void onPhotoClick(View v) {
        presenter.onPhotoClick();
    }

    private void onHeaderClick(View v) {
        presenter.openBirthDateEditor();
    }

    /**
     * Creates the fragment with no arguments; it needs no Bundle state.
     */
    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        return fragment;
    }

    private void openEditActivity(final int type) {
        // The edit type doubles as the request code, so type 1 comes back to handleActivityResult
        // as the name case and type 2 as the email case.
        Intent select = new Intent(getActivity(), EditActivity.class);
        select.putExtra("editType", type);
        getActivity().startActivityForResult(select, type);
    }

    private void onPhotoSourceSelected(MaterialDialog parentDialog, View v, int which, CharSequence text) {
        // Maps the tapped row index of the photo dialog to a view-model call: 0 opens the viewer,
        // 1 calls openSignIn, and 2 refreshes from the server. Any other index does nothing.
        switch (which) {
            case 0: {
                presenter.openPhotoViewer();
                break;
            }
            case 1: {
                presenter.openSignIn();
                break;
            }
            case 2: {
                presenter.refreshFromServer();
                break;
            }
        }
    }

    private void onNameEditRequested() {
        presenter.startPhoneChange();
    }

    /**
     * AUTH resets the session manager and, once that emits, opens the splash screen; unlisted states are
     * ignored.
     */
    private void handleAction(ProfileEditViewModel.EditAction action) {
        switch (action) {
            case BIRTHDAY: {
                showBirthdayPicker();
                break;
            }
            case CITY: {
                openCityPicker();
                break;
            }
            case EDIN_NAME: {
                openNameEditor();
                break;
            }
            case ENTER_EMAIL: {
                openEmailEditor();
                break;
            }
            case ENTER_PHONE: {
                openPhoneEditor();
                break;
            }
            case GENDER: {
                showGenderPicker();
                break;
            }
            case LOGOUT: {
                showLogoutDialog();
                break;
            }
            case PHOTO: {
                showPhotoPicker();
                break;
            }
            case AUTH: {
                // The reset result is kept through addDisposables, and the splash screen opens
                // only after the reset emits a role.
                addDisposables(sessionManager.reset().subscribe(this::launchAuth));
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * The emitted role is ignored; any value from the reset leads to the splash screen.
     */
    private void launchAuth(UserRole role) {
        AuthNavigator.startSplash(getActivity());
    }

    private void showPhotoPicker() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.backgroundColor(ContextCompat.getColor(getContext(), ColorIds.dialog_background))
                .title(StringRes.profile_photo_title)
                .items(getResources().getStringArray(ArrayRes.profile_photo_options))
                .itemsColor(getResources().getColor(ColorIds.dialog_item_text))
                .itemsCallback(this::onPhotoSourceSelected);
        builder.show();
    }

    private void bindActions() {
        addDisposables(presenter.observeActions()
                .subscribe(this::handleAction));
    }

    private void showBirthdayPicker() {
        LocalDate currentDate = LocalDate.now();

        // Chooses a month/year picker when the view model reports a year-and-month birth date, and
        // a full date picker otherwise.
        if (presenter.hasYearAndMonthBirthDate()) {
            // The month picker counts months from zero, so a stored March (getValue 3) is passed
            // in as 2. Without a stored date, the current year and month are used.
            MonthPickerDialog.Builder dg = new MonthPickerDialog.Builder(
                    getActivity(),
                    this::onMonthPicked,
                    (selectedDate != null) ? selectedDate.getYear() : currentDate.getYear(),
                    ((selectedDate != null) ? selectedDate.getMonth() : currentDate.getMonth()).getValue() - 1
            );
            // Caps the selectable year at the current year, so no future birth year can be picked.
            dg.setMaxYear(currentDate.getYear());
            dg.build()
                    .show();

        } else {
            // Without a stored date, the picker starts on January 1 of the year eighteen years
            // before now. For example, a current year of Y starts it on January 1 of Y minus 18.
            new DatePickerHelper(getContext(), (selectedDate == null) ? LocalDate.of(currentDate.getYear() - 18, Month.JANUARY, 1) : selectedDate, null, currentDate,
                    this::onDatePicked);

        }
    }

    private void showGenderPicker() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.backgroundColor(ContextCompat.getColor(getContext(), ColorIds.dialog_background))
                .title(StringRes.profile_gender_title)
                .items(getResources().getStringArray(ArrayRes.profile_gender_options))
                .itemsColor(getResources().getColor(ColorIds.dialog_item_text))
                .positiveText(StringRes.action_cancel)
                .itemsCallback(this::onGenderPicked);
        builder.show();
    }

    private void onMonthPicked(int month, int year) {
        // Converts the picker's zero-based month back to one-based and fixes the day to 1. A
        // returned month 2 in year Y becomes March 1 of Y.
        presenter.updateBirthDate(LocalDate.of(year, month + 1, 1));
    }

    private void onDatePicked(LocalDate date) {
        presenter.updateBirthDate(date);
    }

    private void onGenderPicked(MaterialDialog dialog, View v, int which, CharSequence text) {
        // The tapped row index decides the flag: row 0 sends true and every other row sends false.
        presenter.updateMarketingOptIn(which == 0);
    }

    protected void applyAvatar(androidx.core.util.Pair<String, Drawable> avatarData) {
        // Hands the pair's string and drawable to ImageLoader.displayUncached, which draws into
        // photoView; photoView must already be looked up.
        ImageLoader.displayUncached(photoView, avatarData.first, avatarData.second);
    }

    private void setLoading(Boolean loading) {
        // Shows the dialog only when it is not already visible, so repeated true values do not
        // stack dialogs. A false value hides it even if it was never shown.
        if (loading) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            loadingDialog.hide();
        }
    }

    private void onBirthdayResetConfirmed(MaterialDialog dialog, DialogAction which) {
        // Confirming the delete dialog calls openPhotoPicker with true on the view model.
        presenter.openPhotoPicker(true);
    }

    private void onSessionStatus(ImageEvent event) {
        // Only status 0 raises the error dialog; every other status is ignored.
        if (event.getStatus() == 0) {
            showErrorDialog();
        }
    }

    private void setSelectedDate(LocalDate date) {
        this.selectedDate = date;
    }

    public void showLogoutDialog() {
        new ButtonDialog.Builder(getContext())
                .setIcon(getContext().getDrawable(DrawableRes.ic_logout))
                .setBackgroundColor2(ContextCompat.getColor(getContext(), ColorIds.warning_dialog_background))
                .setBodyText(getString(StringRes.profile_logout_message))
                .setPositiveTextRes(StringRes.action_logout)
                .setPositiveCallback(this::onLogoutConfirmed)
                .setNegativeTextRes(StringRes.action_cancel)
                .show();
    }

    @Override
    protected Integer getMenuResId() {
        // Supplies the profile title string resource to BaseFragment through this override.
        return StringRes.profile_title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(LayoutIds.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The loading dialog and view lookups must exist before the subscriptions below, because
        // emissions call setLoading, setName and the visibility setters on them.
        loadingDialog = new LoadingDialog(getHostActivity());
        // Stops the user from cancelling the loading dialog, so only a false value from
        // loadFinished closes it.
        loadingDialog.setCancelable(false);
        SwipeRefreshBinding binding = SwipeRefreshBinding.bind(v);
        // Gives the data-binding layout the view model and formatter as its two variables.
        binding.setProfileModel(presenter);
        binding.setCommonsModel(valueFormatter);
        getHostActivity().observe(presenter);
        // Subscribes to action events before the views are looked up; handleAction only opens
        // dialogs and activities, so it touches none of those fields.
        bindActions();
        photoView = (ImageView) v.findViewById(ViewIds.profile_photo);
        photoView.setOnClickListener(this::onPhotoClick);
        nameText = (TextView) v.findViewById(ViewIds.profile_name);
        photoContainer = (RelativeLayout) v.findViewById(ViewIds.profile_header);
        photoContainer.setOnClickListener(this::onHeaderClick);
        emailRow = v.findViewById(ViewIds.profile_email_row);
        phoneRow = v.findViewById(ViewIds.profile_phone_row);

        // Shared error handler: a failed stream is logged through Timber instead of reaching
        // RxJava's default error handling.
        io.reactivex.functions.Consumer<Throwable> logError = throwable -> timber.log.Timber.e(throwable);
        // All subscriptions go through addDisposables, so BaseFragment holds them together. The
        // email, phone-row and membership streams use observeOn to deliver on the main thread.
        addDisposables(
                presenter.observePhoto()
                        .subscribe(this::applyAvatar, logError),
                presenter.loadFinished
                        .subscribe(this::setLoading, logError),
                presenter.observeProfileState()
                        .subscribe(this::onSessionStatus, logError),
                presenter.observePhotoVisibility()
                        .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::setPhotoVisible, logError),
                presenter.observeName()
                        .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::setName, logError),
                presenter.birthDateStream()
                        .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::setSelectedDate, logError),
                presenter.observeEmailVisibility()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::setEmailVisible, logError),
                io.reactivex.Observable.combineLatest(presenter.observePhotoVisibility(), presenter.observeEmailVisibility(), (b, b1) -> b && b1)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::setPhoneVisible, logError),
                presenter.observeMembershipActive()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showDeleteDialog, throwable -> timber.log.Timber.d(throwable))
        );
    }

    public void showDeleteDialog(boolean hasDate) {
        ButtonDialog.Builder builder = new ButtonDialog.Builder(getContext())
                .setIcon(getContext().getDrawable(DrawableRes.ic_delete))
                .setBackgroundColor2(ContextCompat.getColor(getContext(), ColorIds.warning_dialog_background))
                .setPositiveText(
                        getString(StringRes.action_delete))
                .setPositiveCallback(this::onBirthdayResetConfirmed)
                .setNegativeTextRes(StringRes.action_cancel)
                .setTitle(getString(StringRes.profile_delete_title));
        // The body text is added only when hasDate is true; otherwise the dialog shows just its
        // title and buttons.
        if (hasDate) {
            builder.setBodyText(getString(StringRes.profile_delete_message));
        }
        builder.show();
    }

    public void showErrorDialog() {
        if (errorDialog == null) {
            ButtonDialog.Builder builder = new ButtonDialog.Builder(getContext())
                    .setTitle(getString(StringRes.profile_image_error))
                    .setPositiveTextRes(StringRes.action_ok);
            errorDialog = builder.build();
        }
        // Checking isShowing first keeps a burst of status-0 events from reopening a dialog that
        // is already visible.
        if (!errorDialog.getDialog().isShowing()) {
            errorDialog.show();
        }
    }

    protected void setName(String name) {
        nameText.setText(name);
    }

    protected void setPhoneVisible(boolean visible) {
        phoneRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setEmailVisible(boolean visible) {
        emailRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setPhotoVisible(boolean visible) {
        photoContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, are dropped. For OK results,
        // data must be non-null and carry the extras read below.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 123: {
                    // city
                    City city = (City) data.getSerializableExtra("selectedCity");
                    presenter.updateCity(city);
                    break;
                }
                case 1: {
                    // name
                    User user = (User) data.getSerializableExtra("updated_user");
                    // Edit type 1 returns the updated User under "updated_user"; its name, last
                    // name and title are passed on together.
                    presenter.updateName(user.getName(), user.getLastName(), user.getTitle());
                    break;
                }
                case 2: {
                    // email
                    User user = (User) data.getSerializableExtra("updated_user");
                    presenter.updateEmail(user.getEmail());
                    break;
                }
                // Code 126 triggers refreshOnResume and reads no extras; nothing in this class
                // starts an activity with that code.
                case 126: {
                    presenter.refreshOnResume();
                    break;
                }
            }
        }
    }

}
