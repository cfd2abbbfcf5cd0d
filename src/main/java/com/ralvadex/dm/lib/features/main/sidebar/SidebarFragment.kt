/*
 * Runs the navigation drawer's view: it inflates the layout, keeps its containers, and redraws the
 * header, nav sections, web links and settings row from four view-model streams on the main
 * thread. viewModel must be assigned before onCreate, because onCreate calls subscribeData.
 * onResume reloads the nav items and onPause drops the nav subscription, so the items load again
 * each time the fragment comes back. Each click closes the drawer when the host is
 * MainScreenActivity, then passes the action to the view model.
 */
package com.ralvadex.dm.lib.features.main.sidebar

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.features.bachata.BachataActivity
import com.ralvadex.dm.lib.features.main.MainScreenActivity

class SidebarFragment : BaseFragment() {

    /**
     * Being lateinit, this must be set before onCreate reads it, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var viewModel: SidebarViewModel

    /**
     * These are filled in by bindViews and stay null if an id is missing from the layout, in which
     * case the matching update does nothing.
     */
    private var constraintRoot: ConstraintLayout? = null
    private var sectionsContainer: LinearLayout? = null
    private var sidebarListContainer: LinearLayout? = null
    private var settingsLayout: FrameLayout? = null
    private var headerHolder: SidebarHeaderViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.subscribeData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragmentSidebar, container, false)
    }

    override fun onPause() {
        super.onPause()
        viewModel.disposeNavSubscription()
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadNavItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        bindViewModel(viewModel)
    }

    /**
     * Used for the settings row: it closes the drawer when hosted by MainScreenActivity, then asks
     * the view model to open the profile.
     */
    private fun openMainOnClick(view: View) {
        (activity as? MainScreenActivity)?.closeDrawer()
        viewModel.openProfile()
    }

    /**
     * Runs the activity's back navigation first, then starts BachataActivity, and only then closes
     * the drawer.
     */
    private fun openBachataOnClick(view: View) {
        requireActivity().onBackPressed()
        startActivity(Intent(requireContext(), BachataActivity::class.java))
        (activity as? MainScreenActivity)?.closeDrawer()
    }

    /**
     * Called from onViewCreated after bindViews, so the views exist before the first emissions
     * arrive. Each stream logs its errors with Timber, and a stream that errors stops delivering
     * while the others carry on.
     */
    fun bindViewModel(vm: SidebarViewModel) {
        settingsLayout?.setOnClickListener { openMainOnClick(it) }

        addDisposables(
                vm.headerState
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(::showHeader, timber.log.Timber::e),
                vm.navItemsLiveData.observe()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(::showSections, timber.log.Timber::e),
                vm.webLinkLiveData.observe()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({ showWebViews(it) }, { timber.log.Timber.e(it) }),
                vm.accessEnabled
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(::setSettingsVisible, timber.log.Timber::e)
        )
    }

    fun bindViews(rootView: View) {
        val mainView = rootView.findViewById<NestedScrollView>(ViewIds.sidebarScroll)
        constraintRoot = rootView.findViewById(ViewIds.sidebarHeader)
        sectionsContainer = rootView.findViewById(ViewIds.sidebarSections)
        sidebarListContainer = rootView.findViewById(ViewIds.sidebarWebLinks)
        settingsLayout = rootView.findViewById(ViewIds.sidebarSettingsLayout)

        // The header holder is built only when the header view exists; otherwise showHeader does
        // nothing.
        headerHolder = constraintRoot?.let { SidebarHeaderViewHolder.create(it) }
    }

    fun setSettingsVisible(visible: Boolean) {
        settingsLayout?.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Rebuilds the container on every emission with one divider before each section. For example,
     * [[A, B], [C]] gives divider, A, B, divider, C, which is five children, and an empty section
     * still adds its divider.
     */
    fun showSections(items: List<List<SidebarItem.SidebarNavItem>>) {
        sectionsContainer?.apply {
            removeAllViews()

            for (itemsSection in items) {
                //add a divider before each section
                View.inflate(context, LayoutIds.sidebarDivider, this)
                //add items of each section inside the container
                itemsSection.forEach {
                    SidebarItemViewHolder.create(this).run {
                        bind(it) {
                            (activity as? MainScreenActivity)?.closeDrawer()
                            viewModel.onNavItemClicked(it)
                        }
                        this@apply.addView(itemView)
                    }
                }
            }
        }

        // The bachata button is looked up in the activity's view hierarchy, not the fragment's,
        // and its listener is set again on every emission. requireViewById throws if the id is
        // absent.
        requireActivity().requireViewById<LinearLayout>(ViewIds.bachataButton).setOnClickListener(::openBachataOnClick)
    }

    /**
     * Both callbacks close the drawer first; a header click hands back the state the holder was
     * bound with.
     */
    fun showHeader(state: SidebarHeaderState) {
        headerHolder?.bind(state,
                onSettingsClick = {
                    (activity as? MainScreenActivity)?.closeDrawer()
                    viewModel.openSettings()
                },
                onHeaderClick = {
                    (activity as? MainScreenActivity)?.closeDrawer()
                    viewModel.onHeaderStateChanged(it)
                }
        )
    }

    /**
     * Clears the container and adds one row per link, so an empty list leaves it empty.
     */
    fun showWebViews(items: List<SidebarItem.SidebarWebLinkItem>) {
        sidebarListContainer?.apply {
            removeAllViews()
            items.forEach {
                SidebarItemViewHolder.create(this).run {
                    bindWebLink(it) {
                        (activity as? MainScreenActivity)?.closeDrawer()
                        viewModel.onWebLinkClicked(it)
                    }
                    this@apply.addView(itemView)
                }
            }
        }
    }
}
