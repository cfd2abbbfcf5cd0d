/*
 * Holds the onboarding item layout's image, title and description views, looked up once when the
 * holder is built so that binding doesn't search the view tree again.
 */
package com.ralvadex.dm.lib.di.presenters

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.app.view.BaseViewHolder

class OnboardingViewHolder(parent: ViewGroup) :
        BaseViewHolder(parent, LayoutIds.onboardingItem) {

    val imageView: ImageView = itemView.findViewById(ViewIds.image)
    val titleView: TextView = itemView.findViewById(ViewIds.title)
    val descriptionView: TextView = itemView.findViewById(ViewIds.description)
}
