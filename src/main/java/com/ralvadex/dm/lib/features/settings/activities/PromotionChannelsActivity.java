package com.ralvadex.dm.lib.features.settings.activities;

import android.os.Bundle;

import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.settings.sections.CommunicationChannelsFragment;

/**
 * Promotion channels settings: hosts the communication channels list, which has its own toolbar.
 */
public class PromotionChannelsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promotion_channels;
    }

    @Override
    protected boolean useInflatedToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the list itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, new CommunicationChannelsFragment())
                    .commit();
        }
    }
}
