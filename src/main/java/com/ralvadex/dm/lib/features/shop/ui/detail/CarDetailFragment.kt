/*
 * Shows the detail screen for one vehicle listing and forwards the user's actions on it to a
 * presenter. onViewCreated first runs initViews, which looks up every view into nullable fields.
 * It then runs bindViewModel, which sets fixed row titles and listeners and subscribes each
 * presenter stream to one setter. Each setter updates only its own part of the screen, so the
 * fields must be filled before any stream emits. Most optional specs hide their row and its
 * divider together when the value is absent. Taps on comparison, contact, gallery, recommendation
 * and bottom-button controls are logged to analytics where shown and passed to the presenter,
 * whose events open dialogs and bottom menus.
 */
package com.ralvadex.dm.lib.features.shop.ui.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvitec.sdk.model.Brand
import com.melvitec.sdk.model.ImageInfo
import com.melvitec.sdk.model.Money
import com.melvitec.sdk.model.StockCarAvailability
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.DealerPopupTitles
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.TextStyleIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog
import com.ralvadex.dm.lib.commons.ui.BottomMenuDialog
import com.ralvadex.dm.lib.commons.ui.DataContainer
import com.ralvadex.dm.lib.commons.ui.DataState
import com.ralvadex.dm.lib.commons.ui.ExpandableHtmlTextView
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.commons.widget.GalleryPreviewView
import com.ralvadex.dm.lib.commons.widget.ListTitleView
import com.ralvadex.dm.lib.commons.widget.clicks
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter
import com.ralvadex.dm.lib.analytics.AnalyticsEvent
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.core.utils.Property
import com.ralvadex.dm.lib.preferences.UnitsConverter
import com.ralvadex.dm.lib.u.t.i0.reactive.NumberFormats
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter
import com.ralvadex.dm.lib.storage.injection.toUserLocalDate
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.bind
import com.ralvadex.dm.lib.features.shop.ui.dealer.contact.DealerViewHolder
import com.ralvadex.dm.lib.features.shop.ui.search.ShopListAdapter
import com.ralvadex.dm.lib.shop.list.ShopItemViewHolder
import com.google.android.material.appbar.AppBarLayout

import org.threeten.bp.Instant

/**
 * Every setter and handler is open or protected, so a subclass can change how one field is
 * rendered without rebinding the streams.
 */
open class CarDetailFragment : BaseFragment() {
    /**
     * The lateinit formatters, converter and presenter must be assigned before onCreate, because
     * onCreate reads viewModel and bindViewModel reads the others; reading one unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var priceFormatter: CurrencyFormatter

    lateinit var valuesFormatter: ValueFormatter

    /**
     * The presenter is the only source of data for this screen: it is registered and restored in
     * onCreate, and every stream subscribed in bindViewModel comes from it.
     */
    lateinit var viewModel: ShopDetailsPresenter

    lateinit var valuesConverter: UnitsConverter

    lateinit var dateFormatter: DateTextFormatter

    /**
     * View references stay null until initViews fills them. Setters reach them through safe calls,
     * so a view missing from the layout makes its update a silent no-op instead of a crash.
     */
    private var toolbar: Toolbar? = null
    private var descriptionDivider: View? = null
    private var dataContainer: DataContainer? = null
    private var modificationName: TextView? = null
    private var priceUnavailable: TextView? = null
    private var priceText: TextView? = null
    private var vinDivider: View? = null
    /**
     * Rows are wrapped in ShopItemViewHolder, whose titleView, subtitleView and itemView are used
     * as label, value and whole row respectively.
     */
    private var vinRow: ShopItemViewHolder? = null
    private var colorDivider: View? = null
    private var colorRow: ShopItemViewHolder? = null
    private var descriptionBigDivider: View? = null
    private var descriptionSmallDivider: View? = null
    private var description: ExpandableHtmlTextView? = null
    private var expandButton: View? = null
    private var expandIcon: ImageView? = null
    private var expandLabel: TextView? = null
    private var specsTitle: ListTitleView? = null
    private var specsContainer: LinearLayout? = null
    private var mileageRow: ShopItemViewHolder? = null
    private var mileageDivider: View? = null
    private var transmissionRow: ShopItemViewHolder? = null
    private var transmissionDivider: View? = null
    private var engineTypeRow: ShopItemViewHolder? = null
    private var engineTypeDivider: View? = null
    private var bodyTypeRow: ShopItemViewHolder? = null
    private var bodyTypeDivider: View? = null
    private var driveTypeRow: ShopItemViewHolder? = null
    private var driveTypeDivider: View? = null
    private var powerRow: ShopItemViewHolder? = null
    private var powerDivider: View? = null
    private var updatedDateRow: ShopItemViewHolder? = null
    private var updatedDateDivider: View? = null
    private var availabilityRow: ShopItemViewHolder? = null
    private var recommendationsTitle: ListTitleView? = null
    private var recommendationsList: RecyclerView? = null
    private var primaryButton: Button? = null
    private var secondaryButton: Button? = null
    private var gallery: GalleryPreviewView? = null
    private var comparisonView: View? = null
    private var comparisonIcon: ImageView? = null
    private var comparisonText: TextView? = null
    private var comparisonGroup: Group? = null
    private var comparisonCount: TextView? = null
    private var comparisonCountGroup: Group? = null

    /**
     * Created in bindViewModel, not in onCreate, so a new adapter is built each time the view is
     * recreated; touching it before bindViewModel throws.
     */
    private lateinit var recommendationsAdapter: MultiTypeAdapter<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is registered before restoreState, so it is already known to the base
        // fragment when its state is rebuilt from the fragment arguments.
        registerPresenter(viewModel)
        viewModel.restoreState(arguments)
        // Logged from onCreate, so the event fires whenever the fragment instance is created, not
        // on every view recreation.
        analytics.logEvent(StringRes.analytics_open_car_details)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        val view = inflater.inflate(LayoutIds.fragment_car_detail, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must come before bindViewModel, since subscriptions may emit right away and
        // their setters read the fields initViews assigns.
        initViews(view)
        bindViewModel(viewModel)
    }

    /**
     * Only assigns references; nothing here sets text or visibility, so all visible state comes
     * from bindViewModel and the streams.
     */
    protected open fun initViews(view: View) {
        val appBarLayout = view.findViewById<AppBarLayout>(ViewIds.app_bar)
        toolbar = view.findViewById(ViewIds.toolbar)
        descriptionDivider = view.findViewById(ViewIds.description_divider)

        val mainContainer = view.findViewById<LinearLayout>(ViewIds.main_container)
        dataContainer = view.findViewById(ViewIds.data_container)
        modificationName = view.findViewById(ViewIds.modification_name)
        priceUnavailable = view.findViewById(ViewIds.price_unavailable)
        priceText = view.findViewById(ViewIds.price_text)
        vinDivider = view.findViewById(ViewIds.vin_divider)
        vinRow = ShopItemViewHolder(view.findViewById<View>(ViewIds.vin_row))
        colorDivider = view.findViewById(ViewIds.color_divider)
        colorRow = ShopItemViewHolder(view.findViewById<View>(ViewIds.color_row))
        descriptionBigDivider = view.findViewById(ViewIds.description_big_divider)
        descriptionSmallDivider = view.findViewById(ViewIds.description_small_divider)
        description = view.findViewById(ViewIds.description)
        expandButton = view.findViewById(ViewIds.expand_button)
        expandIcon = view.findViewById(ViewIds.expand_icon)
        expandLabel = view.findViewById(ViewIds.expand_label)
        specsTitle = view.findViewById(ViewIds.specs_title)
        specsContainer = view.findViewById(ViewIds.specs_container)
        mileageRow = ShopItemViewHolder(view.findViewById<View>(ViewIds.mileage_row))
        mileageDivider = view.findViewById(ViewIds.mileage_divider)
        transmissionRow = ShopItemViewHolder(view.findViewById<View>(ViewIds.transmission_row))
        transmissionDivider = view.findViewById(ViewIds.transmission_divider)
        engineTypeRow = ShopItemViewHolder(view.findViewById<View>(ViewIds.engine_type_row))
        engineTypeDivider = view.findViewById(ViewIds.engine_type_divider)
        bodyTypeRow = ShopItemViewHolder(view.findViewById<View>(ViewIds.body_type_row))
        bodyTypeDivider = view.findViewById(ViewIds.body_type_divider)
        driveTypeRow = ShopItemViewHolder(view.findViewById<View>(ViewIds.drive_type_row))
        driveTypeDivider = view.findViewById(ViewIds.drive_type_divider)
        powerRow = ShopItemViewHolder(view.findViewById<View>(ViewIds.power_row))
        powerDivider = view.findViewById(ViewIds.power_divider)
        updatedDateRow = ShopItemViewHolder(view.findViewById<View>(ViewIds.updated_date_row))
        updatedDateDivider = view.findViewById(ViewIds.updated_date_divider)
        availabilityRow = ShopItemViewHolder(view.findViewById<View>(ViewIds.availability_row))
        recommendationsTitle = view.findViewById(ViewIds.recommendations_title)
        recommendationsList = view.findViewById(ViewIds.recommendations_list)
        primaryButton = view.findViewById(ViewIds.primary_button)
        secondaryButton = view.findViewById(ViewIds.secondary_button)
        gallery = view.findViewById(ViewIds.gallery)
        comparisonView = view.findViewById(ViewIds.comparison_view)
        comparisonIcon = view.findViewById(ViewIds.comparison_icon)
        comparisonText = view.findViewById(ViewIds.comparison_text)
        comparisonGroup = view.findViewById(ViewIds.comparison_group)
        comparisonCount = view.findViewById(ViewIds.comparison_count)
        comparisonCountGroup = view.findViewById(ViewIds.comparison_count_group)
    }

    /**
     * Sets everything that does not depend on data (titles, icons, listeners, adapter), then
     * subscribes the streams that fill the values.
     */
    protected open fun bindViewModel(viewModel: ShopDetailsPresenter) {
        toolbar?.setNavigationIcon(DrawableRes.ic_arrow_back)
        // The double-bang assumes the fragment is attached to an activity when the navigation icon
        // is tapped; a tap after detaching would throw.
        toolbar?.setNavigationOnClickListener { activity!!.onBackPressed() }
        vinRow?.titleView?.setText(StringRes.vin_title)
        colorRow?.titleView?.setText(StringRes.color_title)
        // Builds the mileage title as "<title> (<unit label>)", with the unit label resource taken
        // from valuesFormatter instead of a fixed string.
        mileageRow?.titleView?.text = String.format(
            "%s (%s)",
            getString(StringRes.mileage_title),
            getString(valuesFormatter.speedUnitLabelRes)
        )
        transmissionRow?.titleView?.setText(StringRes.transmission_title)
        engineTypeRow?.titleView?.setText(StringRes.engine_type_title)
        bodyTypeRow?.titleView?.setText(StringRes.body_type_title)
        driveTypeRow?.titleView?.setText(StringRes.drive_type_title)
        powerRow?.titleView?.setText(StringRes.power_title)
        updatedDateRow?.titleView?.setText(StringRes.updated_date_title)
        availabilityRow?.titleView?.setText(StringRes.availability_title)
        // The button only toggles; the icon and label changes come from the expand-state listener
        // below, which the description view calls.
        expandButton?.setOnClickListener { description?.toggle() }
        // Lets the description decide whether the toggle is needed, so the button appears only
        // when the text can actually expand.
        description?.setOnExpandAvailableListener(object :
                ExpandableHtmlTextView.ExpandAvailableListener {
                override fun onExpandAvailable(
                available: Boolean
                ) {
                expandButton?.visibility = if (available) View.VISIBLE else View.GONE
            }
        })
        // Icon and label switch when the animation starts, so they already describe the action
        // that would undo it.
        description?.addExpandListener(object : ExpandableHtmlTextView.ExpandStateListener {
            override fun onExpandStart(view: ExpandableHtmlTextView) {
                expandIcon?.setImageResource(DrawableRes.ic_expand_less)
                expandLabel?.text = getString(StringRes.description_show_less)
            }

            override fun onCollapseStart(view: ExpandableHtmlTextView) {
                expandIcon?.setImageResource(DrawableRes.ic_expand_more)
                expandLabel?.text = getString(StringRes.description_show_more)
            }
        })
        recommendationsAdapter = MultiTypeAdapter()
        val context = requireContext()
        // isUsed is read once, when the renderer is built; a later change in the presenter does
        // not reach recommendation items already rendered.
        val showUsedInfo = viewModel.isUsed()
        // Clicking a recommended card logs the analytics event first and then asks the presenter
        // to open that card's vehicle.
        recommendationsAdapter.registerRenderer(
            ShopListAdapter(
                context,
                priceFormatter,
                valuesFormatter,
                showUsedInfo
            ) { item, _ ->
                analytics.logEvent(StringRes.analytics_open_recommended_car)
                viewModel.openVehicleDetails(item.vehicle)
            })
        recommendationsList?.apply {
            adapter = recommendationsAdapter
            // Recommendations are laid out as a two-column grid.
            layoutManager = GridLayoutManager(
                this.context, 2
            )
        }
        gallery?.setPlaceholder(DrawableRes.placeholder_car)
        gallery?.setImageClickListener { image -> viewModel.onImageSelected(image) }
        // The list contents are assigned once from viewModel.features; the hasFeatures stream
        // below only toggles visibility and does not refresh these items.
        recommendationsAdapter.items = viewModel.features
        // The two comparison groups split the work: the main group adds or removes this car, the
        // count group logs an event and opens the comparison screen.
        comparisonGroup?.clicks { viewModel.onComparisonToggled() }
        comparisonCountGroup?.clicks {
            analytics.logEvent(
                StringRes.analytics_go_comparison,
                AnalyticsEvent(StringRes.analytics_source_server, StringRes.analytics_screen_name)
            )
            viewModel.openComparison()
        }
        // Each stream drives exactly one setter, and every subscription is handed to
        // addDisposables. A new presenter value therefore needs both its setter and an entry here.
        addDisposables(
            viewModel.viewState.stream.bind(this::setDataState),
            viewModel.images.bind(this::setImages),
            viewModel.modificationName.bind(this::setModificationName),
            viewModel.brand.bind(this::setBrand),
            viewModel.year.bind(this::setYear),
            viewModel.price.bind(this::setPrice),
            viewModel.vin.bind(this::setVin),
            viewModel.color.bind(this::setColor),
            viewModel.description.bind(this::setDescription),
            viewModel.descriptionBigDividerVisible.bind(this::setDescriptionBigDividerVisible),
            viewModel.descriptionSmallDividerVisible.bind(this::setDescriptionSmallDividerVisible),
            viewModel.mileage.bind(this::setMileage),
            viewModel.transmission.bind(this::setTransmission),
            viewModel.power.bind(this::setPower),
            viewModel.engineType.bind(this::setEngineType),
            viewModel.bodyType.bind(this::setBodyType),
            viewModel.driveType.bind(this::setDriveType),
            viewModel.updatedDate.bind(this::setUpdatedDate),
            viewModel.availability.bind(this::setAvailability),
            viewModel.hasFeatures().bind(this::setRecommendedAvailable),
            viewModel.comparisonState.bind(this::setComparisonState),
            viewModel.serverErrors.bind(this::handleServerError),
            viewModel.contactDealerEvents.bind(this::handleContactDealerEvent),
            viewModel.isOnlinePaymentAvailable.bind(this::setBottomButtons),
            viewModel.dealerPopupEvents.bind(this::handleShowDetailsDealerPopup)
        )
    }

    protected open fun setBrand(brand: Brand) {
        // The brand name becomes the toolbar title and the year its subtitle (set in setYear), so
        // both share the toolbar instead of content views.
        toolbar?.title = brand.name
    }

    protected open fun setYear(year: Int) {
        toolbar?.subtitle = year.toString()
    }

    /**
     * Price text and the unavailable label are mutually exclusive: exactly one is visible after
     * each emission.
     */
    protected open fun setPrice(priceOpt: Optional<Money>) {
        if (priceOpt.isPresent) {
            priceText?.visibility = View.VISIBLE
            priceUnavailable?.visibility = View.GONE
            // The price is formatted from the Money amount and currency together, so the currency
            // comes from the listing, not from the user's locale.
            priceText?.text = priceFormatter.formatCurrency(
                priceOpt.get().amount,
                priceOpt.get().currency
            )
        } else {
            priceText?.visibility = View.GONE
            priceUnavailable?.visibility = View.VISIBLE
        }
    }

    /**
     * The gallery gets the whole list each time, replacing earlier images; clicks on an image go
     * to the presenter via the listener set in bindViewModel.
     */
    protected open fun setImages(images: List<ImageInfo>) {
        gallery?.setImages(images)
    }

    protected open fun setModificationName(modificationName: String) {
        this.modificationName?.text = modificationName
    }

    protected open fun setVin(vinOpt: Optional<String>) {
        // Row and divider share one visibility, so no divider is left above a hidden VIN row.
        vinRow?.itemView?.visibility = if (vinOpt.isPresent) View.VISIBLE else View.GONE
        vinDivider?.visibility = if (vinOpt.isPresent) View.VISIBLE else View.GONE
        if (vinOpt.isPresent) {
            // Only the last four characters of the VIN are shown
            val vinText = vinOpt.get()
            // The prefix is always 13 asterisks regardless of VIN length. For a 17-character VIN
            // the result is 13 stars followed by characters 14 to 17, also 17 characters long.
            val maskedVin = "*".repeat(13) + vinText.substring(vinText.length - 4, vinText.length)
            vinRow?.subtitleView?.text = maskedVin
        }
    }

    protected open fun setColor(colorOpt: Optional<String>) {
        // When the color is absent the row is hidden but its old text is kept; it only becomes
        // visible again together with a new value.
        colorRow?.itemView?.visibility = if (colorOpt.isPresent) View.VISIBLE else View.GONE
        colorDivider?.visibility = if (colorOpt.isPresent) View.VISIBLE else View.GONE
        if (colorOpt.isPresent) {
            colorRow?.subtitleView?.text = colorOpt.get()
        }
    }

    /**
     * Controls only the description's own visibility; the dividers around it are driven by the two
     * separate divider streams below.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected open fun setDescription(descriptionOpt: Optional<String>) {
        description?.visibility = if (descriptionOpt.isPresent) View.VISIBLE else View.GONE
        if (descriptionOpt.isPresent) {
            description?.text = descriptionOpt.get()
        }
    }

    protected open fun setDescriptionBigDividerVisible(visible: Boolean) {
        descriptionBigDivider?.visibility = if (visible) View.VISIBLE else View.GONE
        // The large divider and descriptionDivider always share one visibility, driven by the same
        // flag.
        descriptionDivider?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    protected open fun setDescriptionSmallDividerVisible(visible: Boolean) {
        descriptionSmallDivider?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Row and divider are hidden together when mileage is absent.
     */
    protected open fun setMileage(mileageOpt: Optional<Int>) {
        mileageRow?.itemView?.visibility = if (mileageOpt.isPresent) View.VISIBLE else View.GONE
        mileageDivider?.visibility = if (mileageOpt.isPresent) View.VISIBLE else View.GONE
        if (mileageOpt.isPresent) {
            // The value goes through valuesConverter.kmToMiles and is truncated by toInt before
            // integer formatting. A converted 12345.9 is therefore shown from 12345, with no
            // rounding up.
            mileageRow?.subtitleView?.text = NumberFormats.formatInteger(
                valuesConverter.kmToMiles(mileageOpt.get()).toInt()
            )
        }
    }

    protected open fun setTransmission(transmissionOpt: Optional<String>) {
        transmissionRow?.itemView?.visibility =
            if (transmissionOpt.isPresent) View.VISIBLE else View.GONE
        transmissionDivider?.visibility = if (transmissionOpt.isPresent) View.VISIBLE else View.GONE
        if (transmissionOpt.isPresent) {
            transmissionRow?.subtitleView?.text = transmissionOpt.get()
        }
    }

    protected open fun setEngineType(engineTypeOpt: Optional<String>) {
        engineTypeRow?.itemView?.visibility =
            if (engineTypeOpt.isPresent) View.VISIBLE else View.GONE
        engineTypeDivider?.visibility = if (engineTypeOpt.isPresent) View.VISIBLE else View.GONE
        if (engineTypeOpt.isPresent) {
            engineTypeRow?.subtitleView?.text = engineTypeOpt.get()
        }
    }

    protected open fun setBodyType(bodyTypeOpt: Optional<String>) {
        bodyTypeRow?.itemView?.visibility = if (bodyTypeOpt.isPresent) View.VISIBLE else View.GONE
        bodyTypeDivider?.visibility = if (bodyTypeOpt.isPresent) View.VISIBLE else View.GONE
        if (bodyTypeOpt.isPresent) {
            bodyTypeRow?.subtitleView?.text = bodyTypeOpt.get()
        }
    }

    protected open fun setDriveType(driveTypeOpt: Optional<String>) {
        driveTypeRow?.itemView?.visibility =
            if (driveTypeOpt.isPresent) View.VISIBLE else View.GONE
        driveTypeDivider?.visibility = if (driveTypeOpt.isPresent) View.VISIBLE else View.GONE
        if (driveTypeOpt.isPresent) {
            driveTypeRow?.subtitleView?.text = driveTypeOpt.get()
        }
    }

    /**
     * Power is shown as the raw integer with no unit conversion or number formatting, unlike
     * mileage.
     */
    protected open fun setPower(powerOpt: Optional<Int>) {
        powerRow?.itemView?.visibility = if (powerOpt.isPresent) View.VISIBLE else View.GONE
        powerDivider?.visibility = if (powerOpt.isPresent) View.VISIBLE else View.GONE
        if (powerOpt.isPresent) {
            powerRow?.subtitleView?.text = powerOpt.get().toString()
        }
    }

    protected open fun setUpdatedDate(updatedDateOpt: Optional<Instant>) {
        updatedDateRow?.itemView?.visibility =
            if (updatedDateOpt.isPresent) View.VISIBLE else View.GONE
        updatedDateDivider?.visibility = if (updatedDateOpt.isPresent) View.VISIBLE else View.GONE
        if (updatedDateOpt.isPresent) {
            // The Instant is first turned into the user's local date, so the shown day can differ
            // from the UTC day. Every period is then stripped from the formatted text, including
            // ones the formatter used as separators.
            updatedDateRow?.subtitleView?.text =
                dateFormatter.formatDate(updatedDateOpt.get().toUserLocalDate())
                    .replace(".", "")
        }
    }

    /**
     * Visibility comes from availability.flag, and only the row is toggled since availability has
     * no divider field.
     */
    protected open fun setAvailability(availability: Property<StockCarAvailability>) {
        availabilityRow?.itemView?.visibility =
            if (availability.flag) View.VISIBLE else View.GONE
        if (availability.flag) {
            availabilityRow?.subtitleView?.text = getString(
                if (availability.value === StockCarAvailability.AVAILABLE) StringRes.availability_available else StringRes.availability_not_available
            )
        }
    }

    /**
     * Title and list always share one visibility, so an empty section never shows a heading on its
     * own.
     */
    protected open fun setRecommendedAvailable(available: Boolean) {
        recommendationsTitle?.visibility = if (available) View.VISIBLE else View.GONE
        recommendationsList?.visibility = if (available) View.VISIBLE else View.GONE
    }

    /**
     * The pair is (number of cars in comparison, whether this car is among them). Every emission
     * makes the comparison block visible, and the count badge shows for any non-zero count.
     */
    protected open fun setComparisonState(comparisonState: Pair<Int, Boolean>) {
        comparisonView?.visibility = View.VISIBLE
        val itemsCount = comparisonState.first
        val isAdded = comparisonState.second
        when (itemsCount) {
            // With zero cars this car cannot be added yet, so isAdded is ignored, the add style is
            // used and the count badge is hidden.
            0 -> {
                comparisonIcon?.setImageResource(DrawableRes.ic_comparison_add)
                comparisonText?.text = getString(StringRes.comparison_add)
                comparisonText?.let { TextViewCompat.setTextAppearance(it, TextStyleIds.comparison_default) }
                comparisonCountGroup?.visibility = View.GONE
            }

            // Exactly five counts as a full comparison. If this car is not among the five, the
            // full icon and text replace the add action; if it is, the added style is shown.
            5 -> {
                if (isAdded) {
                    comparisonIcon?.setImageResource(DrawableRes.ic_comparison_added)
                    comparisonText?.text = getString(StringRes.comparison_added)
                    comparisonText?.let { TextViewCompat.setTextAppearance(it, TextStyleIds.comparison_added) }
                } else {
                    comparisonIcon?.setImageResource(DrawableRes.ic_comparison_full)
                    comparisonText?.text = getString(StringRes.comparison_full)
                    comparisonText?.let { TextViewCompat.setTextAppearance(it, TextStyleIds.comparison_full) }
                }
                comparisonCount?.text = itemsCount.toString()
                comparisonCountGroup?.visibility = View.VISIBLE
            }

            else -> {
                if (isAdded) {
                    comparisonIcon?.setImageResource(DrawableRes.ic_comparison_added)
                    comparisonText?.text = getString(StringRes.comparison_added)
                    comparisonText?.let { TextViewCompat.setTextAppearance(it, TextStyleIds.comparison_added) }
                } else {
                    comparisonIcon?.setImageResource(DrawableRes.ic_comparison_add)
                    comparisonText?.text = getString(StringRes.comparison_add)
                    comparisonText?.let { TextViewCompat.setTextAppearance(it, TextStyleIds.comparison_default) }
                }
                comparisonCount?.text = itemsCount.toString()
                comparisonCountGroup?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Listeners are replaced on every emission, so each button always triggers the action matching
     * its current label.
     */
    protected open fun setBottomButtons(isOnlinePayment: Boolean) {
        if (isOnlinePayment) {
            // With online payment the website action takes the primary button and contacting the
            // dealer moves to the secondary one.
            primaryButton?.setText(StringRes.button_open_website)
            primaryButton?.setOnClickListener { viewModel.onOpenWebsite() }
            secondaryButton?.visibility = View.VISIBLE
            secondaryButton?.setText(StringRes.button_contact_dealer)
            secondaryButton?.setOnClickListener { viewModel.onContactDealerClick() }
        } else {
            primaryButton?.setText(StringRes.button_contact_dealer)
            primaryButton?.setOnClickListener { viewModel.onContactDealerClick() }
            // Without online payment the secondary button is hidden and its listener cleared, so
            // it can no longer trigger the presenter.
            secondaryButton?.visibility = View.GONE
            secondaryButton?.setOnClickListener(null)
        }
    }

    /**
     * Shows a modal error dialog whose positive button asks the presenter to reload and whose
     * negative button asks it to go back.
     */
    protected open fun handleServerError(serverError: ServerError) {
        // The builder gets the nullable context, while the lines below use requireContext, which
        // throws if the fragment is no longer attached.
        val builder = ButtonDialog.Builder(context)
        builder.setIcon(requireContext().getDrawable(DrawableRes.ic_server_error))
        builder.setIconColor(ContextCompat.getColor(requireContext(), ColorIds.server_error_icon))
        builder.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.server_error_background))
        builder.setBodyText(getString(StringRes.server_error_body))
        builder.setTitle(getString(StringRes.server_error_title))
        builder.setPositiveText(getString(StringRes.server_error_retry))
        builder.setPositiveCallback { _, _ -> viewModel.reload() }
        builder.setNegativeTextRes(StringRes.server_error_back)
        builder.setNegativeCallback { _, _ -> viewModel.onBack() }
        // The dialog is made non-cancelable after show, so the user can only leave it through
        // retry or back.
        builder.show().dialog.setCancelable(false)
    }

    override fun getMenuResId(): Int? {
        return StringRes.car_details_title
    }

    /**
     * The event's isEnabled flag picks between two sets of menu labels. With no activity attached,
     * nothing is shown and the event is dropped.
     */
    protected open fun handleContactDealerEvent(event: BooleanFlag) {
        val labels =
            if (event.isEnabled) DealerPopupTitles.contact_dealer_enabled else DealerPopupTitles.contact_dealer_default
        val activityToUse = activity
        if (activityToUse != null) {
            // Each known item logs its own analytics event with the server source and screen name,
            // then calls the matching presenter action. Every branch returns true, including
            // unknown item ids.
            val popup = BottomMenuDialog(activityToUse, labels) { item ->
                when (item.itemId) {
                    ViewIds.menu_send_email -> {
                        analytics.logEvent(
                            StringRes.analytics_send_email,
                            AnalyticsEvent(
                                StringRes.analytics_source_server,
                                StringRes.analytics_screen_name
                            )
                        )
                        viewModel.onSendEmailClick()
                        true
                    }

                    ViewIds.menu_call -> {
                        analytics.logEvent(
                            StringRes.analytics_call,
                            AnalyticsEvent(
                                StringRes.analytics_source_server,
                                StringRes.analytics_screen_name
                            )
                        )
                        viewModel.onCallClick()

                        true
                    }

                    ViewIds.menu_callback -> {
                        analytics.logEvent(
                            StringRes.analytics_callback,
                            AnalyticsEvent(
                                StringRes.analytics_source_server,
                                StringRes.analytics_screen_name
                            )
                        )
                        viewModel.onCallbackClick()
                        true
                    }

                    else -> true
                }
            }
            // The dismiss listener logs a separate event; whether it also fires after an item is
            // chosen depends on BottomMenuDialog.
            popup.setDismissListener {
                analytics.logEvent(
                    StringRes.analytics_contact_dismissed,
                    AnalyticsEvent(StringRes.analytics_source_server, StringRes.analytics_screen_name)
                )
            }
            popup.show()
        }
    }

    /**
     * Not open, unlike the other handlers, so subclasses cannot replace this confirmation popup.
     */
    protected fun handleShowDetailsDealerPopup(event: ContactConfirmEvent){
        // The when is used as an expression, so Call and Callback must cover every
        // ContactConfirmEvent subtype; each one picks its own label set.
        val labels = when (event) {
            is ContactConfirmEvent.Call -> DealerPopupTitles.dealer_call
            is ContactConfirmEvent.Callback -> DealerPopupTitles.dealer_callback
        }

        val activityToUse = activity
        if (activityToUse != null) {
            // Both actions act on the dealer carried by the event: a call goes straight to
            // callDealer, while a callback opens the dealer contact flow.
            val contactPopupDialog = BottomMenuDialog(activityToUse, labels) { item ->
                when (item.itemId) {
                    ViewIds.menu_call -> {
                        viewModel.callDealer(event.dealer)
                        true
                    }

                    ViewIds.menu_callback -> {
                        viewModel.openDealerContact(event.dealer)
                        true
                    }

                    else -> true
                }
            }
            // The popup body is a DealerViewHolder built for the dialog's parent and bound to the
            // event's dealer, so the dealer card appears above the menu items.
            contactPopupDialog.setContentFactory { parent->
                val holder = DealerViewHolder(parent, valuesFormatter)
                holder.bind(event.dealer)
                holder.itemView
            }
            contactPopupDialog.show()
        }
    }

    /**
     * The container receives every state, but the specs title and list are shown only in READY and
     * hidden for every other state, even if spec rows already hold values.
     */
    protected open fun setDataState(it: DataState) {
        dataContainer?.setDataState(it)
        specsTitle?.visibility = if (it == DataState.READY) View.VISIBLE else View.GONE
        specsContainer?.visibility = if (it == DataState.READY) View.VISIBLE else View.GONE
    }
}
