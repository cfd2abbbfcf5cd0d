/*
 * Single-field edit screen bound to UserProfileViewModel through TextInputBinding. On view
 * creation the view model loads the user and is set on the binding. The edit view's cancel closes
 * the activity and its release saves through the view model. The view model's streams enable the
 * save button and switch the hint and title text. The input field takes focus each time the
 * fragment resumes.
 */
package com.ralvadex.dm.lib.features.profile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvitec.sdk.model.User;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.preferences.TimerControl;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.databinding.TextInputBinding;
import com.ralvadex.dm.lib.features.profile.EditFragment;
import com.ralvadex.dm.lib.features.profile.edit.UserProfileViewModel;

import timber.log.Timber;

public class UserEditFragment extends EditFragment {

    /**
     * Injected by UserEditFragmentInjector and shared by the binding, the save action and the
     * subscriptions below.
     */
    UserProfileViewModel presenter;

    UserSessionManager sessionManager;

    /**
     * Assigned in onViewCreated; onResume and updateHints both read it, and they run only after
     * the view exists.
     */
    private TextInputBinding binding;

    @Override
    protected Integer getMenuResId() {
        return StringRes.USER_EDIT_MENU;
    }

    public static UserEditFragment newInstance() {
        return new UserEditFragment();
    }

    /**
     * Saves through the view model under a progress observer; on completion only the value read
     * from the saved field is copied into a new User, which is returned as the result.
     */
    private void submitUserUpdate() {

        addDisposables(presenter.saveUser().subscribeWith(new ProgressObserver(getHostActivity(), sessionManager) {
            @Override public void onComplete() {
                super.onComplete();

                User user = new User();
                // The result User holds the field value in its email property; all its other
                // properties keep their constructed defaults.
                user.setEmail(presenter.nameField.get());

                finishWithResult(user);

            }
        }));
    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.USER_EDIT, container, false);
    }

    /**
     * Driven by checkNameNotEmpty: true selects the NAME_HINT_EDIT hint and FIRST_NAME_TITLE_EDIT
     * title, false selects FIRST_NAME_HINT and FIRST_NAME_TITLE.
     */
    void updateHints(boolean isCorporate) {
        if (isCorporate) {
            binding.inputLayout.setHint(getString(StringRes.NAME_HINT_EDIT));
            editView.setTitle(getString(StringRes.FIRST_NAME_TITLE_EDIT));

        } else {
            binding.inputLayout.setHint(getString(StringRes.FIRST_NAME_HINT));
            editView.setTitle(getString(StringRes.FIRST_NAME_TITLE));
        }

    }

    @Override public void onResume() {
        super.onResume();

        // Focus is requested on every resume, so the field is active again after the screen
        // returns from the background.
        binding.inputField.requestFocus();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds to the already inflated view rather than inflating again, so this binding owns the
        // view returned by onCreateView.
        binding = TextInputBinding.bind(view);

        presenter.loadUser();
        binding.setProfileViewModel(presenter);

        // cancel closes the host activity without saving; release submits the update.
        editView.setPresenter(new TimerControl() {
            @Override
            public void cancel() {
                getActivity().finish();
            }

            @Override
            public void release() {
                submitUserUpdate();
            }
        });

        registerPresenter(presenter);

        // Each stream gets Timber::e as its error handler, so an error is logged instead of
        // reaching RxJava's default handler for a missing onError.
        addDisposables(
                presenter.observeSaveEnabled().subscribe(editView::setSaveEnabled, Timber::e),
                presenter.checkNameNotEmpty().subscribe(this::updateHints, Timber::e));


    }
}
