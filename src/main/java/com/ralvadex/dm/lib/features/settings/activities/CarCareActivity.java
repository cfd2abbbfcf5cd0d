/*
 * Screen that shows VehicleSettingsViewModel through a DateRangeBinding. onCreate sets the
 * navigation icon and title, registers the model with observe and binds it to the content view.
 * onStart asks the model to reload, so the data is refreshed each time the screen becomes visible.
 */
package com.ralvadex.dm.lib.features.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.databinding.DateRangeBinding;
import com.ralvadex.dm.lib.data.settings.VehicleSettingsViewModel;

public class CarCareActivity
        extends BaseActivity
{
    VehicleSettingsViewModel viewModel;

    public static Intent createIntent(Context context)
    {
        return new Intent(context, CarCareActivity.class);
    }

    @Override
    protected int getLayoutId()
    {
        return LayoutIds.carCare;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        applyNavigationIcon();
        setTitle(getString(StringRes.titleCarCare));
        observe(viewModel);

        // The binding attaches to the content view that already exists rather than inflating a new
        // one, and its layout expressions then read from the view model.
        DateRangeBinding binding = DataBindingUtil.bind(getContentView());
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        viewModel.reload();
    }
}
