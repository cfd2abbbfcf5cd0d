/*
 * Lists accepted EULAs through a RecyclerBinding bound to EulaListViewModel and starts loading
 * them in onCreate. Whenever the model's acceptedEulas property changes to a non-null value, it
 * opens AgreementInfoActivity with that EULA's link.
 */
package com.ralvadex.dm.lib.features.settings.activities;

import android.os.Bundle;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingUtil;

import com.melvitec.sdk.model.AcceptedEula;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.databinding.RecyclerBinding;
import com.ralvadex.dm.lib.features.agreement.activities.AgreementInfoActivity;
import com.ralvadex.dm.lib.data.settings.EulaListViewModel;

public class EulasSettingActivity
        extends BaseActivity
{
    EulaListViewModel viewModel;

    @Override
    protected int getLayoutId()
    {
        return LayoutIds.eulasSettings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(getString(StringRes.titleEulas));

        RecyclerBinding binding = DataBindingUtil.bind(getContentView());
        binding.setListModel(viewModel);

        observe(viewModel);

        // Loading starts before the callback below is registered.
        viewModel.loadEulas();

        // The callback runs on every change notification of acceptedEulas and reads the current
        // value. A null value opens nothing, and each non-null change starts a new
        // AgreementInfoActivity.
        viewModel.acceptedEulas.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
        {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId)
            {
                AcceptedEula eula = viewModel.acceptedEulas.get();
                if (eula != null)
                {
                    startActivity(AgreementInfoActivity.createEulaIntent(EulasSettingActivity.this, eula.getEula().getLink()));
                }
            }
        });

        applyNavigationIcon();
    }

    @Override
    protected Integer getTrackingId()
    {
        return StringRes.trackingIdEulas;
    }
}
