/*
 * Renders each FeatureType of the onboarding carousel into an OnboardingViewHolder.
 * BaseRecyclerAdapter asks createViewHolder for a holder, then bindViewHolder fills it.
 */
package com.ralvadex.dm.lib.di.presenters

import android.content.Context
import android.view.ViewGroup
import com.ralvadex.dm.lib.appconfig.model.features.featurecarousel.FeatureType
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter
import com.ralvadex.dm.lib.config.helpers.FeatureCarouselLookup

class OnboardingAdapter(context: Context) :
        BaseRecyclerAdapter<FeatureType, OnboardingViewHolder>(FeatureType::class.java, context) {

    override fun createViewHolder(parent: ViewGroup): OnboardingViewHolder =
            OnboardingViewHolder(parent)

    override fun bindViewHolder(model: FeatureType, holder: OnboardingViewHolder) {
        // FeatureCarouselLookup maps the feature to resource ids. The title and description ids
        // are turned into strings through the adapter's context.
        holder.imageView.setImageResource(FeatureCarouselLookup.imageRes(model))
        holder.titleView.setText(context.getString(FeatureCarouselLookup.titleRes(model)))
        holder.descriptionView.setText(context.getString(FeatureCarouselLookup.descriptionRes(model)))
    }
}
