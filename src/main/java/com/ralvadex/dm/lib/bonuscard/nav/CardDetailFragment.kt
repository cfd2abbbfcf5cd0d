/*
 * Shows the detail screen of a bonus card: its number, level, points, a generated barcode and a
 * list of card operations, all driven by observables from the injected BonusCardViewModel.
 * onViewCreated looks up the views, sends click, retry and swipe-refresh events to view-model
 * calls, and binds each view-model stream to a setter in this fragment. All bindings go into one
 * CompositeDisposable, which onDestroyView disposes. The points stream is combined with a
 * scroll-driven visibility subject, so the points also appear in the toolbar subtitle once their
 * container scrolls out of sight. View-model events open confirmation dialogs and bottom menus,
 * and the choices made there call back into the view model.
 */
package com.ralvadex.dm.lib.bonuscard.nav

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.LoyaltyProgramDecodeType
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.DealerPopupTitles
import com.ralvadex.dm.lib.DimenIds
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.app.utils.common.BarcodeGenerator
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2
import com.ralvadex.dm.lib.u.t.i0.reactive.NumberFormats
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.ObservableBinder
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter
import com.ralvadex.dm.lib.app.view.delegates.ClickDelegate
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog
import com.ralvadex.dm.lib.commons.dialogs.IconMessageDialog
import com.ralvadex.dm.lib.commons.ui.BottomMenuDialog
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.features.dealers.list.DealerViewHolder
import com.ralvadex.dm.lib.ui.bonuscard.BonusCardOperationAdapter
import com.ralvadex.dm.lib.loyalty.model.ScanResult
import com.ralvadex.dm.lib.bonuscard.viewmodel.BonusCardViewModel
import com.google.zxing.WriterException
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements ClickDelegate.Listener because createAdapter passes this fragment to the
 * ClickDelegate renderer, so that renderer reports its clicks here.
 */
class CardDetailFragment : BaseFragment(), ClickDelegate.Listener {

    /**
     * List with bonus card operations.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Adapter for recyclerView.
     */
    private var adapter: MultiTypeAdapter<Any>? = null
    /**
     * Rx disposables.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Value formatter for dealer holder.
     */
    @Inject
    lateinit var valuesFormatter: ValueFormatter

    /**
     * Passed to the operation renderer in createAdapter; it must be injected before onViewCreated
     * runs, since reading an unset lateinit property throws.
     */
    @Inject
    lateinit var dateFormatter: DateTextFormatter

    /**
     * Registered in onCreate and read again in onViewCreated: it supplies every bound stream and
     * receives every user action on this screen.
     */
    @Inject
    lateinit var viewModel: BonusCardViewModel

    // view holder
    /**
     * Toolbar.
     */
    private var toolbar: Toolbar? = null
    /**
     * Level of bonus card.
     */
    private var levelText: TextView? = null
    /**
     * Number of bonus card.
     */
    private var numberText: TextView? = null
    /**
     * Label for points.
     */
    private var labelText: TextView? = null
    /**
     * Points number.
     */
    private var pointsText: TextView? = null
    /**
     * Container for bonus card information.
     */
    private var cardContainer: View? = null
    /**
     * Container with points information.
     */
    private var pointsContainer: View? = null
    /**
     * Action view on the bonus card information, opens the card description.
     */
    private var actionView: View? = null
    /**
     * Image with barcode.
     */
    private var barcodeImage: ImageView? = null
    /**
     * Card detail refresh layout.
     */
    private var refreshLayout: SwipeRefreshLayout? = null

    /**
     * Error state.
     */
    private var errorView: View? = null
    /**
     * Empty state.
     */
    private var emptyView: View? = null
    /**
     * Retry button.
     */
    private var retryButton: Button? = null
    /**
     * Loading state.
     */
    private var loadingView: View? = null
    /**
     * Scroll view; its scrolling updates [pointsVisibleSubject].
     */
    private var scrollView: NestedScrollView? = null

    /**
     * Subject which emits true if the points container is visible on screen or false otherwise.
     * While it is not visible, the points number is shown in the toolbar subtitle.
     */
    private val pointsVisibleSubject = BehaviorSubject.createDefault(true)

    override fun getMenuResId() = StringRes.j6

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The analytics message is sent only on a first creation, so a restore from saved state
        // does not report it again.
        if (savedInstanceState == null) {
            analytics.showMessage(StringRes.B2)
        }
        // Done in onCreate, which runs before onViewCreated, so the view model is registered
        // before its streams are bound.
        registerPresenter(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.j0, container, false)
    }

    override fun onDestroyView() {
        // Disposes every binding from onViewCreated before the views are released, so no stream
        // keeps writing into detached views. A disposed composite also disposes anything added
        // later, which is why onViewCreated creates a new one.
        disposables?.dispose()
        super.onDestroyView()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before any binding because addDisposables drops subscriptions while this field
        // is null.
        disposables = CompositeDisposable()
        toolbar = view.findViewById(ViewIds.Bg)
        cardContainer = view.findViewById(ViewIds.p0)
        // The card and points containers use the same child ids, so each lookup is scoped to its
        // own container to get the right pair of text views.
        levelText = cardContainer?.findViewById(ViewIds.o4)
        numberText = cardContainer?.findViewById(ViewIds.p4)
        actionView = cardContainer?.findViewById(ViewIds.E7)
        // Visible by default; setActionVisible hides it when the card-info stream emits false.
        actionView?.visibility = VISIBLE
        pointsContainer = view.findViewById(ViewIds.q0)
        labelText = pointsContainer?.findViewById(ViewIds.o4)
        pointsText = pointsContainer?.findViewById(ViewIds.p4)
        view.findViewById<View>(ViewIds.Db)
        // Fixed label of the points container; the value next to it is written by showPoints.
        labelText?.setText(StringRes.ab)
        barcodeImage = view.findViewById(ViewIds.a0)
        refreshLayout = view.findViewById(ViewIds.Nf)
        recyclerView = view.findViewById(ViewIds.E8)
        errorView = view.findViewById(ViewIds.m5)
        emptyView = view.findViewById(ViewIds.F4)
        retryButton = view.findViewById(ViewIds.n3)
        loadingView = view.findViewById(ViewIds.k2)
        scrollView = view.findViewById(ViewIds.je)
        scrollView?.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            // Reused for every scroll event so no Rect is allocated per callback.
            private val rect = Rect()
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // getLocalVisibleRect below overwrites rect with the visible part of the points
                // container and returns whether any part of it is on screen; only that boolean is
                // used.
                v.getHitRect(rect)
                // If the container is not bound, the callback returns without emitting.
                val visible: Boolean = pointsContainer?.getLocalVisibleRect(rect) ?: return
                // Emits on every scroll change, even repeated values, and each emission makes
                // combineLatest run showPoints again.
                pointsVisibleSubject.onNext(visible)
            }
        })
        // Each listener only forwards to the view model; results come back through the streams
        // bound below.
        actionView?.setOnClickListener { viewModel.showCardDescription() }
        retryButton?.setOnClickListener { viewModel.onShowDealerActions() }
        refreshLayout?.setOnRefreshListener { viewModel.refreshAll() }
        val context = view.context
        adapter = createAdapter(context)
        adapter?.setItems(viewModel.items)
        recyclerView?.setAdapter(adapter)
        recyclerView?.setLayoutManager(LinearLayoutManager(this.context))
        setupToolbar()
        // Pairs the latest points value with the latest on-screen flag. Because
        // pointsVisibleSubject starts with true, output begins as soon as the points stream first
        // emits. For example, (present 12.5, false) writes the formatted 12.5 into pointsText and,
        // through formatPointsLabel, into the toolbar subtitle.
        val pointsWithVisibility: Observable<Pair<Optional<Double>, Boolean>> =
                Observable.combineLatest(viewModel.cardPointsSubjectObservable,
                        pointsVisibleSubject, BiFunction { pointsAmount: Optional<Double>, isPointsOnScreen: Boolean -> Pair(pointsAmount, isPointsOnScreen) })
        // Each binding maps one stream to one method of this fragment; collecting them here lets
        // onDestroyView dispose all of them together.
        addDisposables(
                ObservableBinder.bind(viewModel.cardNumberSubjectObservable) { number: String -> setNumberText(number) },
                ObservableBinder.bind(viewModel.cardLevelSubjectObservable) { level: Optional<String> -> setLevelText(level) },
                ObservableBinder.bind(viewModel.cardInfoAvailableSubjectObservable) { handle: Boolean -> setActionVisible(handle) },
                ObservableBinder.bind(pointsWithVisibility) { pointsPack: Pair<Optional<Double>, Boolean> ->
                    showPoints(pointsPack)
                },
                ObservableBinder.bind(viewModel.cardContentAvailableSubjectObservable) { visible: Boolean -> setBarcodeVisible(visible) },
                ObservableBinder.bind(viewModel.isLoadingSubjectObservable) { refreshing: Boolean -> setRefreshing(refreshing) },
                ObservableBinder.bind(viewModel.cardContentSubjectObservable) { content: ScanResult -> showCardContent(content) },
                ObservableBinder.bind(viewModel.dataState) { state: LoadState -> setViewState(state) },
                ObservableBinder.bind(viewModel.changeCardEventSubjectObservable) { item: Any -> showDeleteDialog(item) },
                ObservableBinder.bind(viewModel.removeCardEventSubjectObservable) { item: Any -> showSecondDialog(item) },
                ObservableBinder.bind(viewModel.showDealerActionsEventSubjectObservable) { dealer: Dealer -> showDealerMenu(dealer) }
        )
    }

    override fun loadData() {
        // Overrides the base hook by asking the view model for further card operations.
        viewModel.loadMoreOperations()
    }

    override fun addDisposables(vararg subscriptions: Disposable) {
        // Subscriptions passed before onViewCreated creates the composite are dropped without
        // being disposed.
        if (disposables == null) {
            return
        }
        for (subscription in subscriptions) {
            disposables!!.add(subscription)
        }
    }

    /**
     * Puts the label before the points on phones and after them on tablets, so points 12.50 give
     * the label followed by ": 12.50" on a phone and "12.50 :" followed by the label on a tablet.
     */
    protected fun formatPointsLabel(points: String): String {
        val tablet = DisplayUtils2.isTablet(requireContext())
        return if (!tablet) {
            "${getString(StringRes.ab)}: $points"
        } else {
            "$points :${getString(StringRes.ab)}"
        }
    }

    /**
     * Displays card barcode.
     *
     * @param cardContent loyalty card content.
     */
    protected fun showCardContent(cardContent: ScanResult) {
        // Invalid content returns early and leaves the barcode view unchanged.
        if (!cardContent.isValid) {
            return
        }
        // Vertical padding of twice this dimension, applied only to the linear EAN13 and CODE128
        // codes; the QR branch resets the padding to zero.
        val padding = resources.getDimensionPixelSize(DimenIds.x) * 2
        try {
            val decodeType = cardContent.decodeType
            // The QR branch uses its own width and height dimensions, while the two linear formats
            // share another pair.
            if (decodeType == LoyaltyProgramDecodeType.QE) {
                val width = resources.getDimensionPixelSize(DimenIds.E)
                val height = resources.getDimensionPixelSize(DimenIds.D)
                barcodeImage?.setImageBitmap(BarcodeGenerator.qr(cardContent.data, width, height))
                barcodeImage?.setPadding(0, 0, 0, 0)
            } else if (decodeType == LoyaltyProgramDecodeType.EAN13) {
                val width = resources.getDimensionPixelSize(DimenIds.b)
                val height = resources.getDimensionPixelSize(DimenIds.a)
                barcodeImage?.setPadding(0, padding, 0, padding)
                barcodeImage?.setImageBitmap(BarcodeGenerator.ean13(cardContent.data, width, height))
            } else if (decodeType == LoyaltyProgramDecodeType.CODE128) {
                val width = resources.getDimensionPixelSize(DimenIds.b)
                val height = resources.getDimensionPixelSize(DimenIds.a)
                barcodeImage?.setPadding(0, padding, 0, padding)
                barcodeImage?.setImageBitmap(BarcodeGenerator.code128(cardContent.data, width, height))
            }
            barcodeImage?.setVisibility(VISIBLE)
        } catch (e: WriterException) {
            Timber.e(e)
            barcodeImage?.setVisibility(GONE)
        }
    }

    /**
     * Creates adapter for fragment.
     *
     * @param context context for the renderers.
     * @return created adapter.
     */
    protected fun createAdapter(context: Context): MultiTypeAdapter<Any> {
        // Registers three renderers; the ClickDelegate renderer gets this fragment as its
        // listener.
        val multiTypeAdapter = MultiTypeAdapter<Any>()
        multiTypeAdapter.registerRenderer(BonusCardOperationAdapter(context, dateFormatter))
        multiTypeAdapter.registerRenderer(ContextItemDelegate(context, false, true))
        multiTypeAdapter.registerRenderer(ClickDelegate(LayoutIds.a5, context, this))
        return multiTypeAdapter
    }

    protected fun setBarcodeVisible(visible: Boolean) {
        // showCardContent also changes this view's visibility, so whichever of the two runs last
        // decides whether the barcode shows.
        barcodeImage?.setVisibility(if (visible) VISIBLE else GONE)
    }

    protected fun setLevelText(level: Optional<String>) {
        // An absent level falls back to the same string that setupToolbar uses as the toolbar
        // title.
        if (level.isPresent) {
            levelText?.setText(level.get())
        } else {
            levelText?.setText(StringRes.Za)
        }
    }

    protected fun setNumberText(number: String) {
        numberText?.setText(number)
    }

    /**
     * Each handled state sets all five views, so no view keeps its visibility from the previous
     * state; any other state changes nothing. The retry button is shown only for BLANK.
     */
    fun setViewState(state: LoadState) {
        if (state == LoadState.BLANK) {
            loadingView?.setVisibility(GONE)
            recyclerView?.setVisibility(GONE)
            errorView?.setVisibility(GONE)
            emptyView?.setVisibility(VISIBLE)
            retryButton?.setVisibility(VISIBLE)
        } else if (state == LoadState.EMPTY) {
            loadingView?.setVisibility(GONE)
            recyclerView?.setVisibility(GONE)
            errorView?.setVisibility(VISIBLE)
            emptyView?.setVisibility(GONE)
            retryButton?.setVisibility(GONE)
        } else if (state == LoadState.READY) {
            loadingView?.setVisibility(GONE)
            recyclerView?.setVisibility(VISIBLE)
            errorView?.setVisibility(GONE)
            emptyView?.setVisibility(GONE)
            retryButton?.setVisibility(GONE)
        } else if (state == LoadState.LOADING) {
            loadingView?.setVisibility(VISIBLE)
            recyclerView?.setVisibility(GONE)
            errorView?.setVisibility(GONE)
            emptyView?.setVisibility(GONE)
            retryButton?.setVisibility(GONE)
        }
    }

    protected fun setActionVisible(visible: Boolean) {
        actionView?.setVisibility(if (visible) VISIBLE else GONE)
    }

    /**
     * The item argument is not used. The positive button closes the dialog, sends an analytics
     * message and asks the view model to open card settings. The negative button gets only a text
     * and no callback.
     */
    protected fun showDeleteDialog(item: Any) {
        val builder: ButtonDialog.Builder = IconMessageDialog.IconBuilder(context)
        builder.setIcon(requireContext().getDrawable(DrawableRes.p7))
        builder.setTitle(getString(StringRes.Sa))
        builder.setBodyText(getString(StringRes.Ra))
        builder.setPositiveText(getString(StringRes.Qa))
        builder.setPositiveCallback { dialog, _ ->
            dialog.dismiss()
            analytics.showMessage(StringRes.C2)
            viewModel.openCardSettings()
        }
        builder.setNegativeText(getString(StringRes.ib))
        builder.show()
    }

    protected fun setRefreshing(refreshing: Boolean) {
        // Only false is forwarded, to stop the spinner; a true value leaves the layout alone, so
        // the spinner shows only when the layout itself starts a refresh from a swipe.
        if (!refreshing) {
            refreshLayout?.setRefreshing(false)
        }
    }

    /**
     * Shows points number.
     *
     * @param pointsPack pair of points number and flag whether the points container is on screen. While it is not,
     * the points are also shown in the toolbar subtitle.
     */
    protected fun showPoints(pointsPack: Pair<Optional<Double>, Boolean>) {
        // An absent points value is formatted as 0.0, so the text view always gets a number.
        val pointsAmount = pointsPack.first.orElse(0.0)
        val points = NumberFormats.formatTwoDecimals(pointsAmount)
        val pointsOnScreen = pointsPack.second
        pointsText?.setText(points)
        // While the container is on screen, the subtitle is cleared so the points are not shown
        // twice.
        if (pointsOnScreen) {
            toolbar?.setSubtitle("")
        } else {
            toolbar?.setSubtitle(formatPointsLabel(points))
        }
    }

    /**
     * Built the same way as showDeleteDialog but with its own texts. The positive button closes
     * the dialog, sends its own analytics message and asks the view model to delete the card.
     */
    protected fun showSecondDialog(item: Any) {
        val builder: ButtonDialog.Builder = IconMessageDialog.IconBuilder(context)
        builder.setIcon(requireContext().getDrawable(DrawableRes.p7))
        builder.setTitle(getString(StringRes.Xa))
        builder.setBodyText(getString(StringRes.Wa))
        builder.setPositiveText(getString(StringRes.Va))
        builder.setPositiveCallback { dialog, _ ->
            dialog.dismiss()
            analytics.showMessage(StringRes.D2)
            viewModel.deleteCard()
        }
        builder.setNegativeText(getString(StringRes.ib))
        builder.show()
    }

    /**
     * Setups toolbar.
     */
    protected fun setupToolbar() {
        // The navigation button opens the card terms through the view model, and clicks on the
        // inflated menu go to onCardMenuItemClicked.
        toolbar?.setNavigationIcon(DrawableRes.h6)
        toolbar?.setTitle(StringRes.Za)
        toolbar?.setNavigationOnClickListener { viewModel.openCardTerms() }
        toolbar?.inflateMenu(DealerPopupTitles.i)
        toolbar?.setOnMenuItemClickListener { onCardMenuItemClicked(it) }
    }

    /**
     * Builds a bottom sheet whose content is a dealer row with its button shown and its favorite
     * and details parts hidden. Menu item ids map to calling the dealer, opening its details or
     * opening its page on the view model; any other id returns false, so the click counts as not
     * handled.
     */
    fun showDealerMenu(dealer: Dealer) {
        val activity = requireActivity()
        val listener = MenuItem.OnMenuItemClickListener { item: MenuItem ->
            val itemId = item.itemId
            val result: Boolean
            if (itemId == ViewIds.p9) {
                viewModel.callDealerPhones(dealer)
                result = true
            } else if (itemId == ViewIds.r9) {
                viewModel.openDealerDetails(dealer)
                result = true
            } else if (itemId == ViewIds.A9) {
                viewModel.openDealerPage(dealer)
                result = true
            } else {
                result = false
            }
            result
        }
        // A new sheet and a new holder are made on each call, and the holder is bound to the
        // dealer before its view becomes the sheet content.
        val menu = BottomMenuDialog(activity, DealerPopupTitles.h, listener)
        val context = requireContext()
        val holder = DealerViewHolder(context, LayoutIds.k3, valuesFormatter)
        holder.setShowButton(true)
        holder.setShowFavorite(false)
        holder.setShowDetails(false)
        holder.withCompact(false)
        holder.setButtonTint(ColorIds.t)
        holder.bindDealer(dealer, true)
        menu.setContentView(holder.itemView)
        menu.show()
    }

    /**
     * Handles clicks on items of the card menu opened from the toolbar.
     *
     * @param menuItem clicked menu item.
     * @return flag whether the event was handled.
     */
    protected fun onCardMenuItem(menuItem: MenuItem): Boolean {
        // Handles the second-level menu opened by onCardMenuItemClicked: two item ids map to
        // change and remove calls on the view model, and any other id returns false.
        if (menuItem.itemId == ViewIds.s9) {
            viewModel.onChangeCardClicked()
            return true
        }
        if (menuItem.itemId == ViewIds.z9) {
            viewModel.onRemoveCardClicked()
            return true
        }
        return false
    }

    /**
     * Handles clicks on menu items from toolbar.
     *
     * @param menuItem clicked menu item.
     * @return flag whether the event was handled.
     */
    protected fun onCardMenuItemClicked(menuItem: MenuItem): Boolean {
        // Only this toolbar item is handled. It builds a new bottom menu on each click, and that
        // menu sends its item clicks to onCardMenuItem.
        if (menuItem.itemId == ViewIds.t9) {
            val menu = BottomMenuDialog(
                    hostActivity,
                    DealerPopupTitles.j
            ) { item: MenuItem -> onCardMenuItem(item) }
            menu.show()
            return true
        }
        return false
    }
}
