/*
 * Turns lifestyle flow actions into navigator calls. Each open method gets a route from
 * ServiceLocator.telematicsHolder and hands it to router.replaceWith, while goBack just delegates
 * to the router. handleIntent is the entry point: it picks the first screen from the launching
 * intent's extras.
 */
package com.ralvadex.dm.lib.lifestyle.presenter

import android.content.Intent
import android.os.Bundle
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator

class LifestylePresenter(
    override val router: Navigator
): LifestyleView{
    override fun goBack() {
        router.goBack()
    }

    override fun openDetails(recordId: String) {
        router.replaceWith(ServiceLocator.telematicsHolder.detailsRoute(recordId))
    }

    override fun openDealer(recordId: String) {
        router.replaceWith(ServiceLocator.telematicsHolder.dealerRoute(recordId))
    }

    fun openLoading(bundle: Bundle?) {
        router.replaceWith(ServiceLocator.telematicsHolder.loadingRoute(bundle))
    }

    // A service id in the intent opens its result, anything else starts loading.
    fun handleIntent(intent: Intent?) {

        // Example: an intent with KEY_SERVICE_ID set to "s1" opens serviceResultRoute("s1"), while
        // a null intent opens loading with an empty bundle.
        if (intent != null && intent.hasExtra("KEY_SERVICE_ID")) {
            val recordId = intent.getStringExtra("KEY_SERVICE_ID")
            // If the extra is present but null or not a String, getStringExtra yields null and no
            // screen is opened.
            recordId?.also {
                openServiceResult(it)
            }
        }else{
            // extras may be null here, and loadingRoute turns that into an empty Bundle.
            openLoading(intent?.extras)
        }
    }

    override fun openSuccess() {
        router.replaceWith(ServiceLocator.telematicsHolder.successRoute())
    }

    fun openResult(recordId: String) {
        router.replaceWith(ServiceLocator.telematicsHolder.resultRoute(recordId))
    }

    fun openServiceResult(requestId: String) {
        router.replaceWith(ServiceLocator.telematicsHolder.serviceResultRoute(requestId))

    }

}
