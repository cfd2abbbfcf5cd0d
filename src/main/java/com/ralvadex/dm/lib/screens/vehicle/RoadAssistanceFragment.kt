/*
 * Shows roadside assistance as a map above a sliding panel that holds a mixed list of address,
 * request, status and call-service rows. onCreate asks the view model to load the assistance
 * state. onViewCreated then binds the views, builds an adapter over renderedItems and subscribes
 * to five view-model streams: vehicle icon, data state, assistance state, a last-sync Instant that
 * opens a car-offline dialog, and a String to copy to the clipboard. setState turns each
 * RoadAssistState into panel and map heights, optional direct holder binding and a fresh item
 * list. viewModel must be set before onCreate, and dateFormatter before any Instant event arrives.
 */
package com.ralvadex.dm.lib.screens.vehicle

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.DimenIds
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.assistance.list.RoadAssistState
import com.ralvadex.dm.lib.features.roadassist.map.MapController
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog
import com.ralvadex.dm.lib.commons.ui.DataContainer
import com.ralvadex.dm.lib.commons.ui.DataState
import com.ralvadex.dm.lib.commons.ui.ToolbarStyler
import com.ralvadex.dm.lib.commons.ui.VehicleIcon
import com.ralvadex.dm.lib.features.main.MainScreenActivity
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate
import com.ralvadex.dm.lib.ui.fragments.BaseFragment2
import com.ralvadex.dm.lib.core.geo.GeoPoint
import com.ralvadex.dm.lib.core.list.HeaderItem
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.ObservableBinder
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter
import com.ralvadex.dm.lib.storage.injection.toUserLocalDate
import com.ralvadex.dm.lib.roadassist.model.StatusItem
import com.ralvadex.dm.lib.roadassist.model.ToggleItem
import com.ralvadex.dm.lib.roadassist.model.FooterItem
import com.ralvadex.dm.lib.roadassist.model.ButtonItem
import com.ralvadex.dm.lib.roadassist.adapter.RequestItem
import com.ralvadex.dm.lib.roadassist.adapter.ItemRsaAddress
import com.ralvadex.dm.lib.roadassist.adapter.AddressAdapter
import com.ralvadex.dm.lib.roadassist.adapter.AddressType
import com.ralvadex.dm.lib.roadassist.adapter.AddressViewHolder
import com.ralvadex.dm.lib.roadassist.adapter.RequestAdapter
import com.ralvadex.dm.lib.roadassist.adapter.RequestViewHolder
import com.ralvadex.dm.lib.roadassist.adapter.RoadAssistanceAdapter
import com.ralvadex.dm.lib.roadassist.adapter.StatusAdapter
import com.ralvadex.dm.lib.roadassist.adapter.ToggleAdapter
import com.ralvadex.dm.lib.roadassist.adapter.ButtonAdapter
import com.ralvadex.dm.lib.roadassist.adapter.FooterAdapter
import com.mapbox.mapboxsdk.maps.MapView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import org.threeten.bp.Instant

class RoadAssistanceFragment : BaseFragment2() {
    /**
     * Assigned from outside the fragment: onCreate reads it, so it must be set before then or the
     * lateinit access throws.
     */
    lateinit var viewModel: VehicleViewModel

    /**
     * Read only by handleCarOfflineInfoEvent to format the last-sync time.
     */
    lateinit var dateFormatter: DateTextFormatter

    /**
     * View references are filled by bindViews for each new view, and every use is null-safe, so a
     * view missing from the layout only skips its step.
     */
    private var toolbar: Toolbar? = null
    private var dataContainer: DataContainer? = null

    private var slidingPanel: SlidingUpPanelLayout? = null
    private var contentFrame: FrameLayout? = null
    private var mapView: MapView? = null

    private var recyclerView: RecyclerView? = null
    private var mapContainer: ViewGroup? = null

    /**
     * Rebuilt in onViewCreated for each view, always over the same renderedItems.
     */
    private lateinit var rendererViewAdapter: MultiTypeAdapter<Any>

    /**
     * Read from ServiceLocator when the fragment is constructed, and returned as the screen name.
     */
    private val title = ServiceLocator.mainScreens.roadAssist
    /**
     * Lives as long as the fragment, not the view, so the last list set by setState is handed to
     * each new adapter.
     */
    private val renderedItems = ObservableList<Any>()

    /**
     * `panelPeekHeight` is worked out once per fragment instance. The holders and
     * `mapController` are created in `bindViews` for each new view, or are null if `mapContainer`
     * or `mapView` is null then.
     */
    private val panelPeekHeight by lazy {
        // getDimension gives pixels as a Float, and toInt truncates, so 52.8 becomes 52.
        resources.getDimension(DimenIds.rsa_panel_offset).toInt()
    }
    private var listHolder: AddressViewHolder? = null
    private var footerHolder: RequestViewHolder? = null
    private var mapController: MapController? = null

    override fun getScreenName(): String {
        return title
    }

    override fun getMenuResId(): Int? {
        return StringRes.road_assistance
    }

    /**
     * Registers eight renderers on one adapter, wiring each click callback straight to a
     * view-model action; the items later given to the adapter are rendered by these.
     */
    private fun createRendererAdapter(context: Context): MultiTypeAdapter<Any> {
        val adapter = MultiTypeAdapter<Any>()

        // Uses the same publishSummary callback that setState passes when it binds listHolder
        // directly.
        adapter.registerRenderer(AddressAdapter(context) {
            viewModel.publishSummary(it)
        })
        // The method references are bound to the viewModel instance current when the adapter is
        // built.
        adapter.registerRenderer(
            RequestAdapter(context,
                viewModel::requestRoadAssistance,
                viewModel::openEula
            ))
        adapter.registerRenderer(ContextItemDelegate(context, true, true))
        adapter.registerRenderer(
            RoadAssistanceAdapter(context) {
                viewModel.openRoadAssistanceItem(it)
            })
        adapter.registerRenderer(StatusAdapter(context))
        adapter.registerRenderer(
            ToggleAdapter(context) {
                // Both callback arguments are ignored, so any event from a toggle row calls
                // activateDeviceTracking.
                _, _ ->
                    viewModel.activateDeviceTracking()
            })
        adapter.registerRenderer(
            FooterAdapter(context) {
                viewModel.openVehicleDetails()
            })
        adapter.registerRenderer(
            ButtonAdapter(context)  {
                viewModel.openVehicle()
            })

        return adapter
    }

    /**
     * Converts the Instant to the user's local date, formats it and places it in the dialog
     * footer. The fragment must be attached: context!! throws when it is not.
     */
    fun handleCarOfflineInfoEvent(lastSyncDate: Instant) {
        val lastSyncText = dateFormatter.formatDateTime(lastSyncDate.toUserLocalDate(), false)

        val builder =
            ButtonDialog.Builder(context)
        builder.setBackgroundColor2(ContextCompat.getColor(context!!, ColorIds.dialog_header_background))
        builder.setIcon(resources.getDrawable(DrawableRes.ic_car_offline))
        builder.setTitle(getString(StringRes.car_offline_title))
        builder.setBodyText(getString(StringRes.car_offline_body))
        builder.setFooterText(getString(StringRes.car_offline_last_sync, lastSyncText))
        builder.setPositiveTextRes(StringRes.dialog_ok)

        builder.show()
    }

    /**
     * Does nothing when the fragment has no context. Otherwise it puts the text on the clipboard
     * as plain text and confirms with a short toast.
     */
    fun handleCopyToClipboardEvent(data: String) {
        getContext()?.let {
            val clipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("", data)
            clipboard.setPrimaryClip(clip)

            Toast.makeText(it, getString(StringRes.copied_to_clipboard), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Looks up all views, then builds the two holders from containers inside mapContainer and a
     * MapController over mapView with the base fragment's lifecycleSubject.
     */
    private fun bindViews(view: View) {
        toolbar = view.findViewById(ViewIds.toolbar)
        dataContainer = view.findViewById(ViewIds.data_container)

        slidingPanel = view.findViewById(ViewIds.sliding_layout)
        contentFrame = view.findViewById(ViewIds.map_frame)
        mapView = view.findViewById(ViewIds.map_view)

        recyclerView = view.findViewById(ViewIds.recycler_view)

        mapContainer = view.findViewById(ViewIds.rsa_bottom_container)

        // If mapContainer or its address container is missing, listHolder stays null and setState
        // skips the direct address binding.
        listHolder = mapContainer
            ?.findViewById<ViewGroup>(ViewIds.rsa_address_container)
            ?.let {
                AddressViewHolder.create(it)
            }
        footerHolder = mapContainer
            ?.findViewById<ViewGroup>(ViewIds.rsa_request_container)
            ?.let {
                RequestViewHolder.create(it)
            }
        mapController = mapView?. let {
            MapController(it, lifecycleSubject)
        }
    }

    /**
     * Thin wrapper used as the callback for the view-state stream.
     */
    private fun setDataState(state: DataState) {
        dataContainer?.setDataState(state)
    }

    /**
     * Thin wrapper used as the callback for the vehicle stream; it does nothing before the toolbar
     * is bound.
     */
    private fun setSidebarIcon(icon: VehicleIcon) {
        toolbar?.let {
            ToolbarStyler.setNavigationIconFor(it, icon)
        }
    }

    /**
     * Starts from an empty list and a hidden mapContainer. Each state branch sets the panel
     * height, the map height and the items for that state. Call services are appended last, and
     * the whole list replaces renderedItems in one call.
     */
    private fun setState(state: RoadAssistState) {
        val items = ArrayList<Any>()

        // Reset on every call so a previous RsaAvailable state cannot leave the bottom views
        // showing; only the empty-call-services branch shows them again.
        mapContainer?.visibility = View.INVISIBLE

        when (state) {
            is RoadAssistState.RsaAvailable -> {
                // Address and request then live in mapContainer, bound by the holders, and the
                // list only gets call-service rows, of which there are none here.
                if(state.callServices.isEmpty()) {

                    // Without call services the address and request views are shown below the map instead of the list
                    slidingPanel?.setPanelHeight(0)
                    mapContainer?.visibility = View.VISIBLE
                    // Map height is the content frame minus the bottom container, using heights
                    // measured now: a 1600 px frame and a 400 px container give 1200. With no
                    // frame it is 0.
                    mapView?.layoutParams?.height = contentFrame?.let { it.height - (mapContainer?.height ?: 0) } ?: 0

                    // Bound directly rather than added to items. The click callback is the same
                    // summary action the list renderer uses.
                    listHolder?.let {
                        it.bind(
                            ItemRsaAddress(
                                false,
                                AddressType.Vehicle,
                                GeoPoint(
                                    state.vehicleLocation.location.latitude.toDouble(),
                                    state.vehicleLocation.location.longitude.toDouble()
                                ),
                                state.vehicleLocation.address
                            )
                        ) {
                            viewModel.publishSummary(it)
                        }
                    }
                }
                else {
                    slidingPanel?.let {
                        // The collapsed panel leaves half the panel width for the map, minus the
                        // peek: height 1800, width 1080 and peek 100 give a panel of 1800 - 540 +
                        // 100 = 1360, and the map gets 540. Division is integer.
                        it.setPanelHeight(it.height-it.width/2+panelPeekHeight)
                        mapView?.layoutParams?.height = it.width/2
                    }

                    items.add(
                        ItemRsaAddress(
                            true,
                            AddressType.Vehicle,
                            GeoPoint(
                                state.vehicleLocation.location.latitude.toDouble(),
                                state.vehicleLocation.location.longitude.toDouble()
                            ),
                            state.vehicleLocation.address
                        )
                    )
                    // The request row follows the address row in the list.
                    items.add(RequestItem())
                }
                // The car marker is set in both sub-branches, whether address and request are
                // shown below the map or in the list.
                mapController?.setCarSymbol(state.vehicleLocation.location)
            }
            is RoadAssistState.OnlyCallServicesAvailable -> {
                val userLocation = state.userLocation
                // With a user location the layout matches the split in the RsaAvailable list
                // branch. Without one, the panel takes the full height and no address row is
                // added.
                if (userLocation != null) {
                    slidingPanel?.let { panel ->
                        panel.setPanelHeight(panel.height-panel.width/2+panelPeekHeight)
                        mapView?.layoutParams?.height = panel.width/2
                    }
                    items.add(
                        ItemRsaAddress(
                            true,
                            AddressType.User,
                            userLocation.location,
                            userLocation.address
                        )
                    )

                    // Marks the user's position instead of a car symbol.
                    mapController?.setUserLocation(userLocation.location)
                } else {
                    slidingPanel?. let {
                        it.setPanelHeight(it.height)
                    }
                }
            }

            is RoadAssistState.ConnectingToVehicle -> {
                // Status states give the panel the full height, and no marker is set on the map.
                slidingPanel?. let {
                    it.setPanelHeight(it.height)
                }
                items.add(StatusItem(DrawableRes.ic_rsa_connecting, StringRes.rsa_connecting_title, StringRes.rsa_connecting_message)
                    .apply {
                        // Only the connecting status is flagged as loading.
                        setLoading(true)
                    })
            }

            is RoadAssistState.MembershipExpired -> {
                slidingPanel?. let {
                    it.setPanelHeight(it.height)
                }
                items.add(StatusItem(DrawableRes.ic_rsa_membership_expired, StringRes.rsa_membership_expired_title, StringRes.rsa_membership_expired_message))

                // The extra row is added only when the state allows a button; otherwise the status
                // row stands alone.
                if(state.isButtonAvailable) {
                    items.add(ToggleItem())
                }
            }

            is RoadAssistState.PoOExpired -> {
                slidingPanel?.let {
                    it.setPanelHeight(it.height)
                }

                items.add(StatusItem(DrawableRes.ic_rsa_poo_expired, StringRes.rsa_poo_expired_title, StringRes.rsa_poo_expired_message))

                if (state.isButtonAvailable) {
                    items.add(FooterItem())
                }
            }

            is RoadAssistState.LocationTrackingIsOff -> {
                slidingPanel?. let {
                    it.setPanelHeight(it.height)
                }

                items.add(StatusItem(DrawableRes.ic_rsa_call_services_only, StringRes.rsa_call_services_only_title, 0))

                if (state.isButtonAvailable) {
                    items.add(ButtonItem())
                }
            }
        }

        // Runs for every state type, so call services always come after any state rows, under one
        // header.
        if(state.callServices.isNotEmpty()) {
            items.add(HeaderItem(StringRes.rsa_call_services_header))
            items.addAll(state.callServices)
        }
        // Replaces the whole content, so no rows from a previous state remain.
        renderedItems.setItems(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs once per fragment instance, not once per view. The state streams are subscribed
        // later, in onViewCreated.
        viewModel.loadRsaState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(LayoutIds.fragment_road_assistance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first: every following step reads fields that bindViews sets.
        bindViews(view)

        toolbar?.let {
            it.setTitle(StringRes.road_assistance_title)
            // Inside MainScreenActivity the navigation icon opens the drawer, and in any other
            // activity it acts as back.
            it.setNavigationOnClickListener {
                activity?.let {
                    if (it is MainScreenActivity) {
                        it.openDrawer()
                    }
                    else {
                        it.onBackPressed()
                    }
                }
            }
        }

        // A new adapter per view, but fed the same renderedItems, so state set before the view was
        // recreated is still shown.
        rendererViewAdapter = createRendererAdapter(requireContext()).apply {
            setItems(renderedItems)
        }

        recyclerView?.let {
            it.adapter = rendererViewAdapter
            it.layoutManager = LinearLayoutManager(it.context)
        }

        // Bound once per view with a fresh RequestItem, while listHolder is rebound on each
        // setState.
        footerHolder?.bind(RequestItem(),
            viewModel::requestRoadAssistance,
            viewModel::openEula
        )

        // Subscribed only after the adapter and holders exist, because setState and the other
        // callbacks use them. The disposables are handed to the base fragment.
        addDisposables(
            ObservableBinder.subscribeWithAction(
                viewModel.getVehicleStream(),
                ::setSidebarIcon
            ),
            ObservableBinder.subscribeWithAction(
                viewModel.viewState.stream,
                ::setDataState
            ),
            ObservableBinder.subscribeWithAction(
                viewModel.getRsaStateStream(),
                ::setState
            ),
            ObservableBinder.subscribeWithAction(
                viewModel.getInstantStream(),
                ::handleCarOfflineInfoEvent
            ),
            ObservableBinder.subscribeWithAction(
                viewModel.getStringStream(),
                ::handleCopyToClipboardEvent
            )
        )

        // A one-shot listener: at the first layout pass where the panel has a height, it sets the
        // panel height to that full height and then removes itself.
        slidingPanel?.let {
            it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Before layout the height is 0, so the listener keeps waiting instead of
                    // setting a zero panel height.
                    if (it.height > 0) {
                        it.setPanelHeight(it.height)
                        it.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }
}
