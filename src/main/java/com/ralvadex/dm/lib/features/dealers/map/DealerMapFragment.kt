/*
 * Shows dealers on a map, with a bottom sheet for the selected dealer. After onCreateView inflates
 * the layout, onViewCreated runs bindViews and then bindListeners. That order matters because the
 * listeners need the toolbar, the bottom sheet behavior and the map controller that bindViews sets
 * up. Four view model streams are observed on the main thread: loading toggles the overlay, map
 * data goes to the map controller, selected-dealer states drive the bottom sheet through
 * renderState, and location events move or fit the camera. Map taps and hiding the sheet send
 * selection changes back to the view model.
 */
package com.ralvadex.dm.lib.features.dealers.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.DimenIds
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.ui.ShimmerLayout
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.features.dealers.activities.DealersMapController
import com.ralvadex.dm.lib.features.dealers.listing.DealerAdapter
import com.ralvadex.dm.lib.features.dealers.listing.DealerViewHolder
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import io.reactivex.functions.Consumer

open class DealerMapFragment : BaseFragment() {

    /**
     * Looked up lazily from the parent fragment's scope. It is first read in onCreate, so by then
     * the parent must be a BaseFragment, or the cast throws.
     */
    protected val viewModel by lazy {
        (parentFragment as BaseFragment).scope.getInstance(DealerMapViewModel::class.java)
    }

    /**
     * Zoom used to centre on the user when no dealer is selected.
     */
    private val zoomLevel = 15
    /**
     * Padding in dp, converted to pixels in renderMapEvent before the camera is fitted.
     */
    private val edgePadding: Int = 100

    private var toolbar: Toolbar? = null
    private var overlayView: View? = null
    private var mapView: MapView? = null
    private var locateFab: FloatingActionButton? = null
    private var bottomSheetContainer: ViewGroup? = null
    private var dealerCardContainer: ViewGroup? = null
    private var dealerInfoContainer: ViewGroup? = null
    private var hintContainer: ViewGroup? = null
    private var actionButton: Button? = null
    var shimmerLayout: ShimmerLayout? = null
        private set
    private var titleView: TextView? = null
    var locationView: TextView? = null
        private set
    var frameContainer: FrameLayout? = null
        private set
    /**
     * Must be assigned before adapter is first read in bindViews, otherwise reading it throws.
     */
    lateinit var dateFormatter: DateTextFormatter
    var mapController: DealersMapController? = null
        private set
    private var dealerViewHolder: DealerViewHolder? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private val valuesFormatter by lazy {
        (parentFragment as BaseFragment).scope.getInstance(ValueFormatter::class.java)
    }

    /**
     * Built on first access in bindViews. It captures dateFormatter and the view model's sorting
     * and single-brand flags at that moment, so later changes to them are not picked up.
     */
    val adapter: DealerAdapter by lazy {
        DealerAdapter(
                requireContext(),
                valuesFormatter,
                dateFormatter,
                viewModel.isSortedByLocation,
                viewModel.isSingleBrand,
                {
                    // Both callbacks do the same thing: they centre the map on the dealer at zoom
                    // 14. A dealer missing either coordinate leaves the camera where it is.
                    val latitude = it.dealer.latitude
                    val longitude = it.dealer.longitude
                    // Move camera
                    if (latitude != null && longitude != null)
                        mapController?.moveCamera(LatLng(latitude, longitude), 14.0)
                },
                {
                    val latitude = it.dealer.latitude
                    val longitude = it.dealer.longitude
                    // Move camera
                    if (latitude != null && longitude != null)
                        mapController?.moveCamera(LatLng(latitude, longitude), 14.0)
                }
        )
    }

    /**
     * Runs only after bindViews, since every view, the behavior and the controller used here are
     * assigned there.
     */
    protected open fun bindListeners() {
        setupToolbar(toolbar)

        // Starts hidden, so the sheet appears only once renderState gets a loading, ready or error
        // state.
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)

        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when(newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // Height passed on when the sheet expands. It is the shimmer's measured
                        // height while the shimmer is visible, otherwise the bottomSheetHeight
                        // dimension. For example, a visible shimmer measuring 480 px passes 480.
                        val height: Int = (if (shimmerLayout?.visibility == View.VISIBLE) shimmerLayout?.height
                                ?: resources.getDimensionPixelSize(DimenIds.bottomSheetHeight) else resources.getDimensionPixelSize(DimenIds.bottomSheetHeight))
                        mapController?.setZoomLevel(height)
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Hiding the sheet clears the selection and passes 0 to the controller, so
                        // the sheet's height is no longer handed to the map.
                        viewModel.updateSelectedDealer(null)
                        mapController?.setZoomLevel(0)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // A tapped marker becomes a new DealerHolder that keeps the clicked dealer's selected
        // flag.
        mapController?.onDealerSelected = { clicked ->
            viewModel.updateSelectedDealer(
                    DealerHolder(clicked.dealer, clicked.isSelected)
            )
        }

        locateFab?.setOnClickListener { viewModel.loadUserLocation() }
        locationView?.setOnClickListener { viewModel.confirmSelectedDealer() }

        actionButton?.setOnClickListener { viewModel.refreshDealers() }

        // Logs the error. An error also ends that subscription, so the affected stream stops
        // updating the screen.
        val mapErrorHandler = Consumer<Throwable> { timber.log.Timber.e(it) }

        // All four subscriptions are registered through addDisposables. observeOn moves each
        // callback to the main thread because every one of them touches views or the map.
        addDisposables(
                viewModel.getloadingStream()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(::setOverlayVisible, mapErrorHandler),
                viewModel.getMapData()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(::showDealers, mapErrorHandler),
                viewModel.getSelectedDealerStates()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(::renderState, mapErrorHandler),
                viewModel.getMyLocationEvents()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(::renderMapEvent, mapErrorHandler))
    }

    /**
     * Any id not found leaves its field null, and the safe calls elsewhere then skip that view.
     */
    protected open fun bindViews(rootView: View) {
        toolbar = rootView.findViewById(ViewIds.toolbar)
        overlayView = rootView.findViewById(ViewIds.overlay)
        val mapContainer: ViewGroup? = rootView.findViewById(ViewIds.mapContainer)
        mapView = rootView.findViewById(ViewIds.mapView)
        locateFab = rootView.findViewById(ViewIds.locateButton)
        bottomSheetContainer = rootView.findViewById(ViewIds.bottomSheet)
        dealerCardContainer = rootView.findViewById(ViewIds.dealerCardContainer)
        dealerInfoContainer = rootView.findViewById(ViewIds.dealerInfoContainer)
        hintContainer = rootView.findViewById(ViewIds.hintContainer)
        actionButton = rootView.findViewById(ViewIds.actionButton)
        shimmerLayout = rootView.findViewById(ViewIds.shimmerLayout)
        shimmerLayout?.findViewById<View>(ViewIds.shimmerContent)
        val subtitleView: TextView? = rootView.findViewById(ViewIds.subtitle)
        titleView = rootView.findViewById(ViewIds.title)
        locationView = rootView.findViewById(ViewIds.location)
        // A single view holder is created from the adapter and placed in the card container.
        // renderState rebinds this same holder for every ready state.
        dealerViewHolder = dealerCardContainer?.let { adapter.onCreateViewHolder(it) }

        dealerCardContainer?.addView(dealerViewHolder?.itemView)

        // The behavior is read from the container's layout params by BottomSheetBehavior.from.
        bottomSheetContainer?.let { setBottomSheetBehavior(BottomSheetBehavior.from(it)) }

        // The controller exists only if a map view was found. Without one, every map call in this
        // class is skipped.
        mapController = mapView?.let { DealersMapController(it, lifecycleSubject) }

        frameContainer = rootView.findViewById(ViewIds.frameContainer)
    }

    /**
     * Open, so subclasses can change the title, icon or back handling.
     */
    protected open fun setupToolbar(toolbar: Toolbar?) {
        toolbar?.let {
            with(it) {
                setTitle(StringRes.dealersMapTitle)
                setNavigationIcon(DrawableRes.navigationBack)
                setNavigationOnClickListener { activity?.onBackPressed() }
            }
        }
    }

    /**
     * Public so a behavior can be supplied from outside. bindViews overwrites it whenever the
     * sheet container exists.
     */
    fun setBottomSheetBehavior(bottomSheetBehavior: BottomSheetBehavior<View>?) {
        this.bottomSheetBehavior = bottomSheetBehavior
    }

    /**
     * Map data is handed straight to the controller.
     */
    protected open fun showDealers(data: MapData) {
        mapController?.updateDealers(data)
    }

    /**
     * Uses GONE rather than INVISIBLE, so the overlay takes no layout space while loading is
     * false.
     */
    protected open fun setOverlayVisible(visible: Boolean) {
        overlayView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Always adds the user marker. With a selected dealer the camera fits both points; otherwise
     * it centres on the user at zoomLevel.
     */
    protected open fun renderMapEvent(event: ShowMyLocationEventData) {
        mapController?.addUserLocation(com.mapbox.mapboxsdk.geometry.LatLng(event.myLocationPosition.latitude, event.myLocationPosition.longitude))

        if (event.selectedDealerPosition != null) {
            val padding: Int = DisplayUtils.dpToPx(context, edgePadding)
            // Point.fromLngLat takes longitude first, so the order is swapped from the stored
            // latitude and longitude.
            val points = mutableListOf(event.myLocationPosition, event.selectedDealerPosition)
                    .map { com.mapbox.geojson.Point.fromLngLat(it.longitude, it.latitude) }

            // Only the bottom inset adds the controller's getZoomLevel value. With padding 200 and
            // a value of 480, the bottom inset is 680 and the other three stay at 200.
            mapController?.fitCamera(points,
                    padding, padding, padding, padding + (mapController?.getZoomLevel() ?: 0))
        } else {
            // Move camera
            mapController?.moveCamera(com.mapbox.mapboxsdk.geometry.LatLng(event.myLocationPosition.latitude, event.myLocationPosition.longitude), zoomLevel.toDouble())
        }
    }

    @Suppress("MagicNumber")
    protected open fun renderState(selectedDealerState: ViewState) {
        when(selectedDealerState) {
            ViewState.ViewStateEmpty -> {
                // Undoes the lock the error branch may have applied, so the sheet can be hidden.
                bottomSheetBehavior?.let { if (!it.isHideable) it.isHideable = true }
                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
                hintContainer?.visibility = View.GONE
                dealerInfoContainer?.visibility = View.VISIBLE
                shimmerLayout?.visibility = View.GONE
            }
            ViewState.ViewStateLoading -> {
                bottomSheetBehavior?.let { if (!it.isHideable) it.isHideable = true }
                hintContainer?.visibility = View.GONE
                dealerInfoContainer?.visibility = View.GONE
                // The shimmer is shown before the sheet expands, so the expanded callback measures
                // the shimmer's height.
                shimmerLayout?.visibility = View.VISIBLE
                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                shimmerLayout?.startShimmer()
            }
            is ViewState.Ready -> {
                bottomSheetBehavior?.let { if (!it.isHideable) it.isHideable = true }
                hintContainer?.visibility = View.GONE
                dealerInfoContainer?.visibility = View.VISIBLE
                // The shimmer is hidden before expanding, so the expanded callback falls back to
                // the dimension height.
                shimmerLayout?.visibility = View.GONE
                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
                shimmerLayout?.stopShimmer()

                // Rebinds the single holder that bindViews added to the card container.
                dealerViewHolder?.let { adapter.onBindViewHolder(selectedDealerState.dealerViewData, it) }

                titleView?.text = selectedDealerState.dealerViewData.dealer.name
            }
            ViewState.ViewStateError -> {
                // The error state leaves hideable as it is here and only shows the hint.
                hintContainer?.visibility = View.VISIBLE
                dealerInfoContainer?.visibility = View.GONE
                shimmerLayout?.visibility = View.GONE
                bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)

                // After 300 ms the sheet can no longer be hidden, so the error hint stays until
                // another state makes it hideable again.
                bottomSheetContainer?.postDelayed({ bottomSheetBehavior?.isHideable = false }, 300)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the view model has its arguments before onViewCreated
        // subscribes to its streams.
        viewModel.restoreState(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        val rootView = inflater.inflate(LayoutIds.fragmentDealerMap, container, false)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews must come before bindListeners.
        bindViews(view)
        bindListeners()
    }

    companion object {
        /**
         * Argument key under which the dealer is stored.
         */
        private val ARG_DEALER_KEY = "ARG_DEALER"

        /**
         * Returns the same key as dealerArgKey.
         */
        val argKey: String
            get() = ARG_DEALER_KEY

        /** The same key under the name the pickers and the view model use. */
        val dealerArgKey: String
            get() = ARG_DEALER_KEY
    }
}
