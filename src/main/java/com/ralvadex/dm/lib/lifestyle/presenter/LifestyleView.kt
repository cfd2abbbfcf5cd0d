/*
 * Navigation actions the lifestyle screens trigger, added to PhotoFlow and implemented by
 * LifestylePresenter.
 */
package com.ralvadex.dm.lib.lifestyle.presenter

import com.ralvadex.dm.lib.photo.PhotoFlow

interface LifestyleView: PhotoFlow {
    fun openDetails(recordId: String)
    fun openDealer(recordId: String)
    fun openSuccess()

    fun goBack()
}
