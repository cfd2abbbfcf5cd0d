/*
 * Confirmation screen shown after a phone change. It puts the new number from the PHONE argument
 * into a message. It finishes the host activity with RESULT_OK when the action button is tapped or
 * when isCancelable is queried.
 */
package com.ralvadex.dm.lib.di.phone;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.databinding.FragmentPhoneChangedBinding;

public class PhoneSuccessFragment extends BaseFragment
{
    Navigator session;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(LayoutIds.fragmentPhoneChanged, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The fragment must have arguments holding a PHONE string, which is formatted into the
        // phoneChangedMessage text.
        final String phoneNumber = getArguments().getString("PHONE");

        final FragmentPhoneChangedBinding binding = DataBindingUtil.bind(view);
        binding.messageText
            .setText(getString(StringRes.phoneChangedMessage, phoneNumber));

        binding.actionButton
            .setOnClickListener(this::onDoneClicked);
    }

    @Override
    protected Integer getMenuResId()
    {
        return StringRes.phoneChangedMenu;
    }

    @Override
    public boolean isCancelable()
    {
        // Querying isCancelable has a side effect: it closes the activity with success, the same
        // way the done button does.
        finishWithSuccess();

        return true;
    }

    protected void finishWithSuccess()
    {
        // The result is set before finish so that the caller sees RESULT_OK.
        getHostActivity().setResult(Activity.RESULT_OK);
        getHostActivity().finish();
    }

    private void onDoneClicked(View view)
    {
        finishWithSuccess();
    }
}
