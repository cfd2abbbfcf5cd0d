/*
 * Shows UnitsViewModel through a LinearLayoutPairBinding attached to the existing content view,
 * then registers the model with observe. It sets no title and does not reload in onStart, so
 * whatever the model already holds is shown.
 */
package com.ralvadex.dm.lib.features.settings.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.databinding.LinearLayoutPairBinding;
import com.ralvadex.dm.lib.data.settings.UnitsViewModel;

public class DistanceSettingsActivity
        extends BaseActivity
{
    UnitsViewModel viewModel;

    @Override
    protected int getLayoutId()
    {
        return LayoutIds.distanceSettings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LinearLayoutPairBinding binding = DataBindingUtil.bind(getContentView());
        binding.setViewModel(viewModel);
        observe(viewModel);
    }
}
