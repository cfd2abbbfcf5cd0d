/*
 * Screen for editing a user's first name, last name, email and title, bound two ways to a
 * UserProfileViewModel. Typed text goes to the view model through text watchers, while the view
 * model's streams push initial values, visibility, validity and the title picker back into the
 * views on the main thread. The view model must already be injected before onCreate, because
 * onCreate seeds it from the fragment arguments and onViewCreated subscribes to it. The toolbar's
 * done and cancel actions map to save and close on the view model.
 */
package com.ralvadex.dm.lib.profile.edit;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.melvitec.sdk.model.UserTitle;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.dialogs.SelectionDialog;
import com.ralvadex.dm.lib.commons.ui.DropDownView;
import com.ralvadex.dm.lib.commons.ui.text.SimpleTextWatcher;
import com.ralvadex.dm.lib.app.view.TextRecyclerAdapter;
import com.ralvadex.dm.lib.ui.fragments.ToolbarContentFragment;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class UserEditFragment extends ToolbarContentFragment {

  private EditText firstNameField;
  private EditText lastNameField;
  private EditText emailField;

  private DropDownView titleDropDown;

  /**
   * Package-private so UserEditFragmentMemberInjector can assign it from the scope.
   */
  UserProfileViewModel viewModel;

  private void requestTitles() {
    viewModel.loadTitles();
  }

  @Override
  protected int getLayoutId() {
    return LayoutIds.fragment_user_edit;
  }

  @Override
  protected Integer getMenuResId() {
    return StringRes.edit_profile_done;
  }

  @Override
  protected int getTitleResId() {
    return StringRes.edit_profile_title;
  }

  /**
   * Opens a selection dialog over the emitted titles, showing each by name; choosing one updates
   * the view model, whose title stream then refreshes the drop-down text.
   */
  protected void showTitlePicker(TitleList content) {
    SelectionDialog dialog = new SelectionDialog<>(getContext(),
        new TextRecyclerAdapter<UserTitle>(getContext(), content.titles, UserTitle::getName),
        getString(StringRes.user_title_label));

    dialog.setCallback(new SelectionDialog.Callback2<UserTitle>() {
      @Override
      public void onSelected(UserTitle item) {
        viewModel.selectTitle(item);
      }

      // Cancelling leaves the current title unchanged.
      @Override
      public void onCancel() {

      }
    });

    dialog.show();
  }

  private TextInputLayout emailLayout;

  protected void setEmailLayoutVisible(boolean emailRequired) {
    emailLayout.setVisibility(emailRequired ? View.VISIBLE : View.GONE);
  }

  protected void setEmailText(String value) {
    emailField.setText(value);
  }

  protected void setFirstNameText(String value) {
    firstNameField.setText(value);
  }

  protected void setLastNameText(String value) {
    lastNameField.setText(value);
  }

  protected void setTitleValue(String value) {
    titleDropDown.setContent(value);
  }

  protected void setTitleVisible(boolean value) {
    titleDropDown.setVisibility(value ? View.VISIBLE : View.GONE);
  }

  /**
   * Toolbar cancel just navigates back, so unsaved edits are dropped.
   */
  @Override
  public void cancel() {
    viewModel.close();
  }

  /**
   * Toolbar done starts the save; whether it is enabled follows isInputValid through
   * setDoneEnabled.
   */
  @Override
  public void release() {
    viewModel.save();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Seeding happens here, before any view exists, so the view model's behavior subjects already
    // hold the values when onViewCreated subscribes.
    if (getArguments() != null) {
      viewModel.initFromArguments(getArguments());
    }
  }

  @Override
  public void onViewCreated(View fragment, Bundle savedInstanceState) {
    super.onViewCreated(fragment, savedInstanceState);

    firstNameField = fragment.findViewById(ViewIds.first_name_input);
    // Each edit goes into the view model's input subjects, which drive validation and are what
    // save sends.
    firstNameField.addTextChangedListener(new SimpleTextWatcher(){

      @Override
      public void afterTextChanged(Editable s) {
        viewModel.setFirstName(s.toString());
      }
    });

    lastNameField = fragment.findViewById(ViewIds.last_name_input);
    lastNameField.addTextChangedListener(new SimpleTextWatcher(){

      @Override
      public void afterTextChanged(Editable s) {
        viewModel.setLastName(s.toString());
      }
    });

    titleDropDown = fragment.findViewById(ViewIds.title_drop_down);
    titleDropDown.setTitle(getString(StringRes.user_title_label));
    // Requests titles; the result arrives through getTitleList and opens the picker, and nothing
    // opens if the user has no titles.
    titleDropDown.setOnClick(() -> {
      requestTitles();
    });

    emailLayout = fragment.findViewById(ViewIds.email_layout);
    emailField = fragment.findViewById(ViewIds.email_input);
    emailField.addTextChangedListener(new SimpleTextWatcher(){

      @Override
      public void afterTextChanged(Editable s) {
        viewModel.setEmail(s.toString());
      }
    });

    // Registers the view model with the base fragment before the subscriptions are added.
    registerPresenter(viewModel);

    // Views are touched only on the main thread, and errors are logged instead of crashing.
    // Setting a field's text here also fires its watcher, which copies the value into the view
    // model's input subject; that subject is separate from the one being observed, so there is no
    // feedback loop.
    addDisposables(
        viewModel.isInputValid().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setDoneEnabled,
                timber.log.Timber::e)
        , viewModel.getTitle().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setTitleValue,
                timber.log.Timber::e)
        , viewModel.isTitleVisible().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setTitleVisible,
                timber.log.Timber::e)
        , viewModel.getTitleList().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::showTitlePicker,
                timber.log.Timber::e)
        , viewModel.isEmailRequired().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setEmailLayoutVisible,
                timber.log.Timber::e)
        , viewModel.getFirstName().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setFirstNameText,
                timber.log.Timber::e)
        , viewModel.getLastName().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setLastNameText,
                timber.log.Timber::e)
        , viewModel.getEmail().observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setEmailText,
                timber.log.Timber::e)
    );
  }
}
