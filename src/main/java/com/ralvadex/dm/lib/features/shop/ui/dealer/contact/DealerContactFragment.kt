/*
 * Shows a list of dealers to contact and turns user actions into presenter calls. The host must
 * assign viewModel, valuerFormatter and dateFormatter before onCreate, which initializes the
 * presenter only on a fresh start. onViewCreated finds the views, builds the toolbar and the
 * multi-type list, then subscribes on the main thread to four presenter streams. Load state drives
 * the container and shimmers, dealer clicks open a confirm dialog, selection events open a bottom
 * menu, and the selection type sets the toolbar subtitle. List row taps go back to the presenter
 * through DealerContactListener.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer.contact

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.DealerPopupTitles
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog
import com.ralvadex.dm.lib.commons.ui.BottomMenuDialog
import com.ralvadex.dm.lib.commons.ui.DataContainer
import com.ralvadex.dm.lib.commons.ui.DrawableDividerDecoration
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.commons.ui.ShimmerLayout
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.features.dealers.adapter.DealerDetailViewHolder
import com.ralvadex.dm.lib.features.dealers.adapter.DealerListAdapter
import com.ralvadex.dm.lib.features.dealers.adapter.TelematicsEmptyAdapter
import com.ralvadex.dm.lib.features.dealers.adapter.TelematicsEmptyViewHolder
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder
import com.ralvadex.dm.lib.features.shop.ui.dealer.ContactAction
import com.ralvadex.dm.lib.features.telematics.ui.empty.EmptyPlaceholder
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers

open class DealerContactFragment: BaseFragment() {

    /**
     * View references stay null until onViewCreated finds them, so every use goes through a safe
     * call.
     */
    private var toolbar: Toolbar? = null
    private var dataContainer: DataContainer? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Built in setupAdapter; because it is lateinit, reading it before that throws.
     */
    private lateinit var adapter: MultiTypeAdapter<Any>
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Injected from outside and read in onCreate, so it must be set before onCreate runs or access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ContactDealerPresenter
    /**
     * Shared by the list adapter and the bottom-menu header to format dealer values.
     */
    lateinit var valuerFormatter: ValueFormatter
    lateinit var dateFormatter: DateTextFormatter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null bundle means a fresh start, so after recreation the presenter is not initialized
        // a second time with the router and arguments.
        if (savedInstanceState == null) {
            val router = com.tbruyelle.rxpermissions2.RxPermissions(hostActivity!!)
            viewModel.initialize(router, arguments)
        }
    }

    override fun getMenuResId(): Int? = StringRes.contactDealerScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragmentContactDealer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(ViewIds.toolbar)

        dataContainer = view.findViewById(ViewIds.dataContainer)

        recyclerView = view.findViewById(ViewIds.recyclerView)

        // Toolbar and adapter setup run only after the three views are looked up, since both read
        // those fields.
        setupToolbar()

        setupAdapter()

        // The action button and the wizard toolbar item both lead to openWizard.
        view.findViewById<View>(ViewIds.actionButton)
            .setOnClickListener { viewModel.openWizard() }

        // All four streams are observed on the main thread because their handlers touch views, and
        // the subscriptions are handed to addDisposables together.
        addDisposables(
            viewModel.viewStates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::renderDataState, timber.log.Timber::e),
            viewModel.observeDealerClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDealerClicked),
            viewModel.selectionEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showEventMenu, timber.log.Timber::e),
            viewModel.selectionType
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateSubtitle, timber.log.Timber::e)
        )
    }

    private fun setupToolbar() {
        toolbar?.apply {
            setNavigationIcon(DrawableRes.icBack)
            setTitle(StringRes.contactDealerTitle)
            setNavigationOnClickListener { viewModel.onBackPressed() }
            inflateMenu(DealerPopupTitles.contactDealerToolbar)
            // Returns true only for the wizard item, marking it handled, and any other item falls
            // through as unhandled.
            setOnMenuItemClickListener { item ->
                if (item.itemId == ViewIds.menuWizard) {
                    viewModel.openWizard()
                    return@setOnMenuItemClickListener true
                }
                return@setOnMenuItemClickListener false
            }
        }
    }

    protected open fun setupAdapter() {
        // Three renderers share one adapter, each drawing its own item type from the list that
        // getItems returns.
        adapter = MultiTypeAdapter<Any>().apply {
            setItems(viewModel.getItems())
            registerRenderer(
                ContextItemDelegate(requireContext()) {
                    // The delegate's callback asks the presenter to reload.
                    viewModel.refresh()
                }
            )
            registerRenderer(object : TelematicsEmptyAdapter(requireContext()) {
                override fun bind(
                    model: EmptyPlaceholder,
                    holder: TelematicsEmptyViewHolder
                ) {
                    super.bind(model, holder)
                    // Each time the empty placeholder row is bound, the next page is requested, so
                    // the row acts as a load-more trigger whenever it scrolls into view.
                    viewModel.loadNextPage()
                }
            })
            registerRenderer(
                DealerContactAdapter(
                    requireContext(),
                    valuerFormatter,
                    dateFormatter,
                    DealerContactListener()
                )
            )
        }

        linearLayoutManager = LinearLayoutManager(requireContext())
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.addItemDecoration(DrawableDividerDecoration(requireContext(), 1))
        // The adapter is attached last, after the layout manager and divider are in place.
        recyclerView?.adapter = adapter
    }

    protected open fun renderDataState(dataState: LoadState) {
        // The container switches its visible content by state; the shimmers are then started while
        // loading and stopped otherwise.
        dataContainer?.setDataState(dataState)

        // The three shimmer views are looked up on every call, and any that is missing yields null
        // and is skipped.
        if (dataState.isLoading) {
            listOf(
                dataContainer?.findViewById<ShimmerLayout>(ViewIds.shimmerFirst),
                dataContainer?.findViewById<ShimmerLayout>(ViewIds.shimmerSecond),
                dataContainer?.findViewById<ShimmerLayout>(ViewIds.shimmerThird)
            ).forEach { it?.startShimmer() }
        } else {
            listOf(
                dataContainer?.findViewById<ShimmerLayout>(ViewIds.shimmerFirst),
                dataContainer?.findViewById<ShimmerLayout>(ViewIds.shimmerSecond),
                dataContainer?.findViewById<ShimmerLayout>(ViewIds.shimmerThird)
            ).forEach { it?.stopShimmer() }
        }
    }

    protected open fun onDealerClicked(dealer: Dealer) {
        // Reached from the observeDealerClicks stream; the dealer is only selected after the user
        // confirms.
        showConfirmDialog(dealer)
    }

    protected open fun showEventMenu(event: DealerContactEvent) {
        // The when is used as a value over a sealed class, so a new event type fails to compile
        // until it is mapped here.
        val menuResId = when (event) {
            is DealerContactEvent.Call -> DealerPopupTitles.callDealerMenu
            is DealerContactEvent.Callback -> DealerPopupTitles.callbackDealerMenu
        }

        // Skipped when the fragment has no activity, so no menu is shown after detach.
        activity?.let {
            val menu = BottomMenuDialog(it, menuResId) {
                // Inside this lambda, it is the tapped menu item, not the activity.
                when (it.itemId) {
                    ViewIds.menuCallDealer -> viewModel.onCallDealer(event.dealer)
                    ViewIds.menuContactDealer -> viewModel.onContactDealer(event.dealer)
                }
                // Every tap, matched or not, is reported as handled.
                return@BottomMenuDialog true
            }
            // The menu header shows the selected dealer
            menu.setContentFactory { container ->
                DealerViewHolder(container, valuerFormatter).also {
                    // A new DealerViewHolder is built each time the factory runs, and its item
                    // view becomes the header.
                    it.bind(event.dealer)
                }.itemView
            }
            menu.show()
        }
    }

    protected fun updateSubtitle(type: ContactAction) {
        // Any other ContactAction value leaves the current subtitle unchanged.
        when (type) {
            ContactAction.Callback -> toolbar?.subtitle = getString(StringRes.callbackSubtitle)
            ContactAction.Call -> toolbar?.subtitle = getString(StringRes.callSubtitle)
            else -> {
            }
        }
    }

    /**
     * Runs only from the confirm dialog's positive button and marks the dealer as favorite through
     * the presenter.
     */
    protected open fun onDealerSelected(dealer: Dealer) {
        viewModel.setFavorite(dealer)
    }

    protected open fun showConfirmDialog(dealer: Dealer) {
        ButtonDialog.Builder(requireContext()).apply {
            setIcon(requireContext().getDrawable(DrawableRes.dialogIcon))
            setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.dialogBackground))
            setBodyText(getString(StringRes.confirmDealerMessage))
            setPositiveTextRes(StringRes.confirmButton)
            // Confirming leads to onDealerSelected, while cancelling only dismisses the dialog
            // with no presenter call.
            setPositiveCallback { _, _ ->
                onDealerSelected(dealer)
            }
            setNegativeTextRes(StringRes.cancelButton)
            setCancelListener { dialog ->
                dialog.dismiss()
            }
        }.build().show()
    }

    /**
     * Inner so each callback can reach this fragment's presenter; setupAdapter hands one instance
     * to the adapter.
     */
    inner class DealerContactListener: DealerListAdapter.DealerActionListener<Dealer> {

        override fun onItemClick(item: Dealer, position: Int) {
            viewModel.onDealerClicked(item)
        }

        override fun onPhoneClick(model: Dealer, position: Int) {
            // A phone tap calls openDealer, not onCallDealer.
            viewModel.openDealer(model)
        }

        override fun onFavoriteClick(item: Dealer, position: Int) {
            viewModel.toggleFavorite(item)
        }
    }

    /**
     * Nested rather than inner, so it holds no fragment reference itself, though the listener it
     * takes does.
     */
    class DealerContactAdapter(
        context: Context,
        formatter: ValueFormatter,
        dateFormatter: DateTextFormatter,
        listener: DealerContactListener
    ): DealerListAdapter(context, formatter, dateFormatter, listener) {

        override fun bind(data: DealerHolder, holder: DealerDetailViewHolder) {
            super.bind(data, holder)
            // Set after super.bind so each row ends with brands and favorite icon hidden, whatever
            // the base binding set.
            holder.brandsContainer.visibility = View.GONE
            holder.favoriteIcon.visibility = View.GONE
        }
    }
}
