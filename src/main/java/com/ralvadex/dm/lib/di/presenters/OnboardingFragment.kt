/*
 * Hosts the onboarding carousel: a ViewPager2 whose pages come from the view model's items, a dots
 * indicator tied to the pager, and back and next buttons that pass clicks to the view model. The
 * view model must be assigned before onCreate, because onCreate reads the fragment arguments into
 * it. onViewCreated then finds the views, builds the adapter and subscribes to two view-model
 * streams, whose updates are applied on the main thread.
 */
package com.ralvadex.dm.lib.di.presenters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class OnboardingFragment : BaseFragment() {

    private var backButton: ImageView? = null
    private var pager: ViewPager2? = null
    private var nextButton: Button? = null
    private var dotsIndicator: DotsIndicator? = null

    /**
     * Must be set from outside before onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: OnboardingViewModel

    /**
     * Wraps an OnboardingAdapter in a MultiTypeAdapter so that the FeatureType entries of the view
     * model's item list are drawn by it.
     */
    fun createAdapter(context: Context): MultiTypeAdapter<Any> =
            MultiTypeAdapter<Any>()
                    .apply {
                        // register types
                        registerRenderer(OnboardingAdapter(context))
                        // load data
                        setItems(viewModel.items)
                    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Args are restored on every creation; after recreation the view model is a fresh one that
        // doesn't keep them, while the arguments are kept.
        run {
            viewModel.restoreArgs(arguments)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? =
            inflater.inflate(LayoutIds.onboardingFragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerPresenter(viewModel)

        backButton = view.findViewById(ViewIds.backButton)
        pager = view.findViewById(ViewIds.pager)
        nextButton = view.findViewById(ViewIds.nextButton)
        dotsIndicator = view.findViewById(ViewIds.dotsIndicator)

        // When the pager isn't found, run is skipped and no adapter is created.
        pager?.adapter = pager?.run {
            createAdapter(view.context)
        }

        pager?.let { dotsIndicator?.setViewPager2(it) }

        backButton?.setOnClickListener {
            viewModel.onCloseClicked()
        }

        nextButton?.setOnClickListener {
            viewModel.onLoginClicked()
        }
        // Both subscriptions go to addDisposables so the base fragment holds them; stream errors
        // are only logged.
        val disposables = arrayOf(viewModel.observeMultipleItems()
                                          .observeOn(AndroidSchedulers.mainThread())
                                          .subscribe(::updateDotsVisibility, Timber::e),
                                  viewModel.observeShowLogin()
                                          .observeOn(AndroidSchedulers.mainThread())
                                          .subscribe(::updateBackButton, Timber::e))
        addDisposables(*disposables)
    }

    /**
     * The dots show only when the view model reports more than one item; GONE also frees their
     * space.
     */
    fun updateDotsVisibility(visible: Boolean) {
        dotsIndicator?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * INVISIBLE, unlike GONE, keeps the button's space so the layout doesn't shift; clickable is
     * switched together with visibility.
     */
    fun updateBackButton(visible: Boolean) {
        if (visible) {
            backButton?.visibility = View.VISIBLE
            backButton?.isClickable = true
        } else {
            backButton?.visibility = View.INVISIBLE
            backButton?.isClickable = false
        }
    }
}
