package com.ralvadex.dm.lib.privacy.di;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.privacy.presenter.AgreementPresenter;
import com.ralvadex.dm.lib.privacy.presenter.PrivacyPolicyPresenter;

/**
 * Registers the presenters that the privacy screens of this activity pull from the container.
 */
public class PrivacyModule extends ActivityModule {

    public PrivacyModule(BaseActivity activity) {
        super(activity);
        // Only the agreement presenter gets the extra l() call; the policy presenter is bound
        // plainly.
        bind(AgreementPresenter.class).singletonInScope();
        bind(PrivacyPolicyPresenter.class);
    }
}
