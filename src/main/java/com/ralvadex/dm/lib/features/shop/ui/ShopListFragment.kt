/*
 * Builds the shop list screen: a toolbar titled by shop type, and a tab bar and pager whose tabs
 * come from the ShopArgs stored in the fragment arguments under "ARGS". An empty view and a
 * vehicle count are fed by ShopPresenter. onCreate initializes the presenter from the arguments
 * before onViewCreated subscribes to its observables, and the subscriptions are passed to
 * addDisposables. While a page is being swiped, StockListFragments are told through
 * updateCallExpansion, and page selections and empty-view taps are tracked in analytics. getTabs,
 * getTitle and createAdapter are open, so subclasses can change the tabs.
 */
@file:Suppress("EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
package com.ralvadex.dm.lib.features.shop.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.analytics.AnalyticsEvent
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.features.shop.ui.search.StockListFragment
import com.ralvadex.dm.lib.features.shop.ui.summary.primary.AllCarsShopListFragment
import com.ralvadex.dm.lib.features.shop.ui.summary.secondary.NewCarsShopListFragment
import com.ralvadex.dm.lib.features.shop.ui.summary.tertiary.UsedCarsShopListFragment
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * Hosts the shop list tabs
 */
open class ShopListFragment : BaseFragment() {
    /**
     * These views are found in onViewCreated and stay null until then, so setCount and
     * updateEmptyState do nothing before the view exists.
     */
    private var emptyView: View? = null
    private var countView: TextView? = null
    private var contentView: View? = null

    @JvmField
    @Inject
    var viewModelFactory: Navigator? = null

    /**
     * Receives the arguments in onCreate and supplies hasVehiclesObservable and
     * vehicleCountObservable.
     */
    @Inject
    lateinit var viewModel: ShopPresenter

    private fun setChildVisibility(visible: Boolean) {
        // Uses the fragment manager this fragment belongs to, which is also the one passed to the
        // pager adapter, so the pager's tab fragments appear in this list; a missing manager gives
        // an empty list and no calls.
        val fragments = getFragmentManager()?.getFragments() ?: emptyList<Fragment>()

        for (fragment in fragments) {
            if (fragment is StockListFragment) {
                fragment.updateCallExpansion(visible)
            }
        }
    }

    /**
     * Creates tabs structure for the given shop types
     */
    protected open fun getTabs(type: String): List<ShopTab> {
        // Example: ARG_TYPE_ALL_CARS gives three tabs (all, new, used), each single-type string
        // gives one tab, and an unknown type gives none, which leaves the pager with no pages.
        when (type) {
            "ARG_TYPE_ALL_CARS" -> return listOf(
                ShopTab(
                    R.string.shop_tab_all_cars,
                    { AllCarsShopListFragment() }),
                ShopTab(
                    R.string.shop_tab_new_cars
                ) { NewCarsShopListFragment() },
                ShopTab(
                    R.string.shop_tab_used_cars
                ) { UsedCarsShopListFragment() })
            "ARG_TYPE_NEW_CARS" -> return listOf(
                ShopTab(
                    R.string.shop_tab_new_cars
                ) { NewCarsShopListFragment() })
            "ARG_TYPE_USED_CARS" -> return listOf(
                ShopTab(
                    R.string.shop_tab_used_cars
                ) { UsedCarsShopListFragment() })
            else -> return emptyList<ShopTab>()
        }
    }

    /**
     * Returns toolbar title for the given shop types
     */
    protected open fun getTitle(type: String): String {
        // An unknown type yields an empty title rather than an error.
        when (type) {
            "ARG_TYPE_ALL_CARS" -> return getString(R.string.all_cars_shop_title)
            "ARG_TYPE_NEW_CARS" -> return getString(R.string.new_cars_shop_title)
            "ARG_TYPE_USED_CARS" -> return getString(R.string.used_cars_shop_title)
            else -> return ""
        }
    }

    /**
     * Creates a new pager adapter
     */
    protected open fun createAdapter(
        context: Context,
        fragmentManager: FragmentManager,
        tabs: List<ShopTab>,
        shopArgs: ShopArgs
    ): PagerAdapter {
        return ShopPagerAdapter(context, fragmentManager, tabs, shopArgs)
    }

    private fun setCount(count: Int) {
        countView?.setText(count.toString())
    }

    private fun updateEmptyState(hasVehicles: Boolean) {
        emptyView?.setVisibility(if (hasVehicles) View.VISIBLE else View.GONE)
        contentView?.setVisibility(if (hasVehicles) View.VISIBLE else View.GONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so the presenter is initialized by the time its observables
        // are subscribed; the arguments passed here may be null.
        viewModel.initialize(getArguments())
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fr_list, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        emptyView = view.findViewById<View?>(R.id.emptyView)
        val emptyHolder: ImageView? = emptyView?.findViewById<ImageView?>(R.id.emptyImage)

        emptyHolder?.setImageResource(R.drawable.illu_cars)

        val emptyTitle: TextView? = emptyView?.findViewById<TextView?>(R.id.emptyTitle)

        emptyTitle?.setText(getString(R.string.shop_empty_title))

        countView = view.findViewById<TextView?>(R.id.countView)
        contentView = view.findViewById<View?>(R.id.childFragment)

        val toolbar: Toolbar? = view.findViewById<Toolbar?>(R.id.toolbar)
        val tabs: TabLayout? = view.findViewById<TabLayout?>(R.id.tabs)
        val pager: ViewPager? = view.findViewById<ViewPager?>(R.id.viewPager)

        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            toolbar.setNavigationOnClickListener(
                View.OnClickListener { v: View? ->
                    getActivity()?.onBackPressed()
                })
        }

        // Without an ARGS entry, the title, tabs, pager and page listener are skipped, but the
        // empty view and the bindings below are still set up; a value of another type under "ARGS"
        // throws on this cast.
        val args = getArguments()?.getSerializable("ARGS") as ShopArgs?
        if (args != null) {
            val type = args.shopType
            toolbar?.setTitle(getTitle(type))

            val list = getTabs(type)
            // A single tab needs no tab bar, so the bar is shown only for two or more tabs.
            tabs?.setVisibility(if (list.size > 1) View.VISIBLE else View.GONE)

            // A limit of 3 keeps up to three pages alive on each side, which covers every tab of
            // the largest (three-tab) layout.
            pager?.setOffscreenPageLimit(3)// dont destroy them
            // If there is no fragment manager, the pager gets a null adapter and stays empty.
            pager?.setAdapter(
                getFragmentManager()?.let { fragmentManager ->
                    createAdapter(
                        view.getContext(),
                        fragmentManager,
                        list,
                        args
                    )
                }
            )

            // Called after setAdapter so the tabs are filled from the adapter's page titles.
            tabs?.setupWithViewPager(pager)

            pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                public override fun onPageScrollStateChanged(swipeEnabled: Int) {
                }

                public override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // positionOffsetPixels is above zero only while a page is partly scrolled, so
                    // child lists get true during a swipe and false once it settles.
                    setChildVisibility(positionOffsetPixels > 0)
                }

                public override fun onPageSelected(position: Int) {
                    // Only the first three positions are tracked; any later position sends no
                    // event.
                    if (position == 0) {
                        analytics.track(R.string.analytics_shop_first_tab)
                    } else if (position == 1) {
                        analytics.track(R.string.analytics_shop_second_tab)
                    } else if (position == 2) {
                        analytics.track(R.string.analytics_shop_third_tab)
                    }
                }
            })
        }

        // setup empty view action
        emptyView?.setOnClickListener(View.OnClickListener { v: View? ->
            analytics.track(
                R.string.analytics_compare_event,
                AnalyticsEvent(R.string.analytics_compare_param, R.string.analytics_compare_value)
            )
            // The compare event is tracked first, and then the presenter opens the vehicle
            // comparison.
            viewModel.openVehicleComparison()
        })
        // bind ui
        val onError: Consumer<Throwable> = Consumer { error: Throwable ->
            timber.log.Timber.e(
                error
            )
        }
        // Both streams are moved to the main thread because they update views; an error is only
        // logged, and it ends that subscription.
        addDisposables(
            viewModel.hasVehiclesObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { hasVehicles: Boolean -> this.updateEmptyState(hasVehicles) }, onError),
            viewModel.vehicleCountObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { count: Int -> this.setCount(count) }, onError)
        )
    }

    override fun getMenuResId(): Int? {
        return R.string.shop_screen_name
    }
}
