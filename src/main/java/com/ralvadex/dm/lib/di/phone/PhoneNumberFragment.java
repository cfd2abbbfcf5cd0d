/*
 * Screen where the user types a new phone number. onViewCreated binds the views, subscribes to the
 * presenter's three streams on the main thread and forwards each text change to updatePhone. The
 * toolbar's cancel and release actions map to onCancel and checkPhone. A tap on the country picker
 * opens country selection through onContinue.
 */
package com.ralvadex.dm.lib.di.phone;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.ui.text.SimpleTextWatcher;
import com.ralvadex.dm.lib.ui.fragments.ToolbarContentFragment;
import com.ralvadex.dm.lib.features.auth.ui.widgets.PhoneNumberWithFixedCountryEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class PhoneNumberFragment extends ToolbarContentFragment
{
    protected PhoneNumberWithFixedCountryEditText phoneInput;
    protected ImageView flagView;
    /**
     * Set by PhoneNumberFragmentMembersInjector, and it must be in place before onViewCreated
     * runs.
     */
    ChangePhonePresenter presenter;

    protected void showDialCode(String dialCode)
    {
        // Receives values from getPhoneNumberObservable, which carries the country's dial code;
        // the code becomes the input's fixed prefix.
        phoneInput.setFixedText(dialCode);
    }

    protected void showFlag(@DrawableRes Integer flagResId)
    {
        // Receives the drawable id sent through getDialCodeObservable.
        flagView.setImageResource(flagResId);
    }

    @Override
    public void cancel()
    {
        presenter.onCancel();
    }

    @Override
    public void release()
    {
        // Release submits the last text seen by updatePhone for the availability check.
        presenter.checkPhone();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The input takes focus on every resume, so returning from the country picker puts the
        // cursor back in the number field.
        phoneInput.requestFocus();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        registerPresenter(presenter);

        phoneInput = view.findViewById(ViewIds.phoneInput);
        flagView = view.findViewById(ViewIds.countryFlag);

        // Despite its name, onCancelClick calls onContinue, which opens the country selection
        // screen.
        view.findViewById(ViewIds.countryPicker).setOnClickListener(this::onCancelClick);

        // The presenter holds BehaviorSubjects, so each subscription gets the latest value at
        // once: false for the done action, plus the country if the presenter's constructor has
        // already loaded one.
        addDisposables(new Disposable[] {
                presenter.getCanSubmitObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setDoneEnabled, timber.log.Timber::e),
                presenter.getPhoneNumberObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showDialCode, timber.log.Timber::e),
                presenter.getDialCodeObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showFlag, timber.log.Timber::e)
        });

        // Every edit, including clearing the field, revalidates through updatePhone and pushes a
        // new canSubmit value.
        phoneInput.setTextWatcher(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                presenter.updatePhone(s.toString());
            }
        });
    }

    private void onCancelClick(View view)
    {
        presenter.onContinue();
    }

    @Override
    protected int getLayoutId()
    {
        return LayoutIds.fragmentChangePhone;
    }

    @Override
    protected int getTitleResId()
    {
        return StringRes.changePhoneTitle;
    }

    @Override
    protected Integer getMenuResId()
    {
        return StringRes.changePhoneMenu;
    }
}
