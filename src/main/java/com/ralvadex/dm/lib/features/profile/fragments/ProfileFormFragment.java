/*
 * Form for editing first name, last name and title, kept in sync with UserEditViewModel in both
 * directions. Each text change goes into the view model, and values it emits are written back only
 * when they differ from the field's current text. That check stops a feedback loop through the
 * text watchers. Tapping the title drop-down calls saveChanges; a title list emitted by the view
 * model then opens a selection dialog whose choice goes back through setTitle. The edit view's
 * release action builds the User under a progress observer and finishes with it, while cancel just
 * closes the activity.
 */
package com.ralvadex.dm.lib.features.profile.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melvitec.sdk.model.User;
import com.melvitec.sdk.model.UserTitle;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.preferences.TimerControl;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.app.view.TextRecyclerAdapter;
import com.ralvadex.dm.lib.commons.dialogs.SelectionDialog;
import com.ralvadex.dm.lib.commons.ui.DropDownView;
import com.ralvadex.dm.lib.commons.ui.text.SimpleTextWatcher;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.profile.EditFragment;
import com.ralvadex.dm.lib.features.profile.edit.TitleListHolder;
import com.ralvadex.dm.lib.features.profile.edit.UserEditViewModel;

public class ProfileFormFragment extends EditFragment {

    /**
     * Injected by ProfileFormFragmentInjector; every input and output of the form runs through it.
     */
    UserEditViewModel presenter;

    UserSessionManager sessionManager;

    private EditText nameInput;
    private EditText surnameInput;
    private DropDownView titleDropDown;

    public static ProfileFormFragment newInstance() {
        return new ProfileFormFragment();
    }

    /**
     * Used as a stream filter: when the view model emits "Lee" and the field already reads "Lee",
     * this returns false and setText is skipped, so afterTextChanged does not push the same value
     * back.
     */
    protected boolean isSurnameChanged(String surname) {
        return !surnameInput.getText().toString().equals(surname);
    }
    protected boolean isNameChanged(String firstname) {
        return !nameInput.getText().toString().equals(firstname);
    }

    /**
     * Each UserTitle is shown by its name; a pick is sent to the view model, and cancelling leaves
     * the title as it was.
     */
    protected void showTitlePicker(TitleListHolder titles) {

        SelectionDialog<UserTitle> titleDialog = new SelectionDialog<>(getContext(),
                new TextRecyclerAdapter<UserTitle>(getContext(), titles.titles, UserTitle::getName), getString(StringRes.TITLE_PICKER));
        titleDialog.setCallback(new SelectionDialog.Callback<UserTitle>() {
            @Override
            public void onItemSelected(UserTitle item) {
                presenter.setTitle(item);
            }

            @Override
            public void onCancel() { }

        });
        titleDialog.show();
    }

    /**
     * The dialog is not opened here; it appears only when observeTitleList emits in response.
     */
    private void openTitlePicker() {
        presenter.saveChanges();
    }

    protected void saveProfile() {
        // The subscription is tracked with the fragment's disposables; the User given to onSuccess
        // becomes the fragment's result.
        addDisposables(presenter.buildUser()
                .subscribeWith(new ProgressSingleObserver<User>(getHostActivity(), sessionManager) {
                    @Override
                    public void onSuccess(User user) {
                        // super runs before finishing so the progress observer's own success
                        // handling completes first.
                        super.onSuccess(user);
                        finishWithResult(user);

                    }
                }));
    }

    protected void setSurname(String surname) {
        this.surnameInput.setText(surname);
    }
    protected void setName(String firstname) {
        this.nameInput.setText(firstname);
    }

    protected void setTitleText(String title) {
        this.titleDropDown.setContent(title);
    }

    protected void setTitleVisible(boolean isVisible) {
        // GONE also removes the drop-down from layout, so no empty space stays while the profile
        // is incomplete.
        this.titleDropDown.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.PROFILE_FORM, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views must be found before the subscriptions below, because setName, setSurname and
        // the title setters dereference these fields.
        nameInput = (EditText) view.findViewById(ViewIds.NAME_INPUT);
        surnameInput = (EditText) view.findViewById(ViewIds.SURNAME_INPUT);
        titleDropDown = (DropDownView) view.findViewById(ViewIds.TITLE_DROP_DOWN);

        nameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                presenter.setFirstName(s.toString());
            }
        });
        surnameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                presenter.setLastName(s.toString());
            }
        });

        titleDropDown.setTitle(getString(StringRes.TITLE_PICKER));
        titleDropDown.setOnClick(() -> this.openTitlePicker());


        // cancel closes the host activity without saving; release starts saveProfile.
        editView.setPresenter(new TimerControl() {
            @Override
            public void cancel() {
                getActivity().finish();
            }

            @Override
            public void release() {
                saveProfile();
            }
        });

        editView.setTitle(getString(StringRes.PROFILE_FORM_TITLE));

        // The presenter is registered before its streams are subscribed below.
        registerPresenter(presenter);

        // Title visibility follows observeComplete, and each emission of observeTitleList opens a
        // new picker dialog.
        addDisposables(
                presenter.observeFirstName().filter(this::isNameChanged).subscribe(this::setName),
                presenter.observeLastName().filter(this::isSurnameChanged).subscribe(this::setSurname),
                presenter.observeTitle().subscribe(this::setTitleText),
                presenter.observeComplete().subscribe(this::setTitleVisible),
                presenter.observeTitleList().subscribe(this::showTitlePicker)
        );

    }

    @Override
    public void refresh() {
        // Every call to refresh adds one more subscription that drives the save button's enabled
        // state.
        addDisposables(
                presenter.observeCanSave().subscribe(editView::setSaveEnabled)
        );
    }


}
