/*
 * Hosts a lifestyle flow on top of ServiceActivity: the injected navigator becomes the active
 * component, and the launch intent goes to the presenter.
 */
package com.ralvadex.dm.lib.features.lifestyle.activities

import android.os.Bundle
import com.ralvadex.dm.lib.features.services.activities.ServiceActivity
import com.ralvadex.dm.lib.lifestyle.presenter.LifestyleFragmentFactory
import com.ralvadex.dm.lib.lifestyle.presenter.LifestylePresenter
import javax.inject.Inject

class LifestyleServiceActivity : ServiceActivity() {

    @Inject
    lateinit var navigator: LifestyleFragmentFactory

    @Inject
    lateinit var wizard: LifestylePresenter

    override fun createCallbacks(): toothpick.config.Module = modulesProvider.paymentPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setComponent(navigator)
        // The intent is handled once, not again when the activity is recreated with saved state.
        if (savedInstanceState == null) {
            wizard.handleIntent(intent)
        }
    }

    override fun shouldFinishOnBack() = true
}
