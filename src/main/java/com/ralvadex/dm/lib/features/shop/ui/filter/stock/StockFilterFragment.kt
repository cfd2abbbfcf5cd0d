/*
 * Drives a stock-car filter screen built from labelled rows, two range sliders, a toolbar menu
 * item and an apply button. When the view is created, bindViews looks up every row, and
 * bindViewModel then wires clicks and slider drags to calls on the injected StockFilterPresenter.
 * bindViewModel also subscribes to eighteen presenter streams on the main thread. Streams 0–13
 * redraw labels, visibility and enabled states. Streams 14–17 carry events that open picker
 * dialogs, and each dialog sends its choice back to the presenter, which then re-emits state. All
 * subscriptions share one CompositeDisposable that is cleared in onDestroyView, so each new view
 * binds afresh.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.stock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.melvitec.sdk.model.DealerShort
import com.melvitec.sdk.model.EngineType
import com.melvitec.sdk.model.Region
import com.melvitec.sdk.model.StockCarAvailability
import com.melvitec.sdk.model.StockType
import com.melvitec.sdk.model.TransmissionType
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.DealerPopupTitles
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.ui.DataContainer
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.commons.ui.RangeSeekBar
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.preferences.FlaggedValue
import com.ralvadex.dm.lib.preferences.UnitsConverter
import com.ralvadex.dm.lib.u.t.i0.reactive.NumberFormats
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter
import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import kotlin.ranges.IntRange

/**
 * Every render and show method is protected open, so a subclass can change how a single stream is
 * drawn or a single dialog is built while keeping the shared binding in bindViewModel.
 */
open class StockFilterFragment : BaseFragment() {

    /**
     * lateinit, so it must be injected before onCreate or getMenuResId reads it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: StockFilterPresenter

    @Inject
    lateinit var priceFormatter: CurrencyFormatter

    @Inject
    lateinit var valuesFormatter: ValueFormatter

    @Inject
    lateinit var valuesConverter: UnitsConverter

    /**
     * Each view reference stays null until bindViews runs. Every later access goes through a safe
     * call, so rendering before binding does nothing instead of crashing.
     */
    private var toolbar: Toolbar? = null
    private var filterMenuItem: MenuItem? = null
    private var dataContainer: DataContainer? = null
    private var countRow: FilterItemHolder? = null
    private var engineTypesRow: FilterItemHolder? = null
    private var transmissionRow: FilterItemHolder? = null
    private var mileageRow: FilterItemHolder? = null
    /**
     * Wraps the price view; its slider reports to setPriceRange and emitPriceRange.
     */
    private var priceRangeRow: RangeFilterHolder? = null
    /**
     * Wraps the view with id mileage; its slider reports to setMileageRange and emitMileageRange,
     * and renderYearRange fills it.
     */
    private var yearRangeRow: RangeFilterHolder? = null
    /**
     * Wraps the view with id year; a tap on it calls emitProductionYearChange, and renderMileage
     * writes its value text.
     */
    private var regionsRow: FilterItemHolder? = null
    private var dealersRow: FilterItemHolder? = null
    private var availabilityRow: FilterItemHolder? = null
    private var applyButton: Button? = null

    /**
     * Lives as long as the fragment, not the view. onDestroyView calls clear rather than dispose,
     * and a cleared composite still accepts the subscriptions added when the view is created
     * again.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Picks a resource from the presenter's stock type. Any type other than ALL, NEW or USED
     * yields null.
     */
    override fun getMenuResId(): Int?
        = when (viewModel.type) {
            StockType.ALL -> StringRes.screen_shop_filter_all
            StockType.NEW -> StringRes.screen_shop_filter_new
            StockType.USED -> StringRes.screen_shop_filter_used
            else -> null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerPresenter(viewModel)
        // Skipped when restoring from saved state, so a recreated fragment does not pass its
        // arguments to the presenter a second time.
        if (savedInstanceState == null) {
            viewModel.onCreate(arguments)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(LayoutIds.fragment_shop_filter, parent, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends all eighteen subscriptions made in bindViewModel, so no render call reaches the
        // destroyed view.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before bindViewModel, which reads the row fields; in the other order every
        // label and listener would be skipped through the null safe calls.
        bindViews(view)
        bindViewModel(viewModel)
    }

    protected open fun setMenuEnabled(enabled: Boolean) {
        filterMenuItem?.isEnabled = enabled
    }

    /**
     * The menu item is shown only in the READY state; any other state hides it.
     */
    protected open fun renderLoadState(dataState: LoadState) {
        dataContainer?.setDataState(dataState)
        filterMenuItem?.isVisible = dataState == LoadState.READY
    }

    protected open fun renderDealers(dealers: List<DealerShort>) {
        // Example: no dealers gives the "not selected" text, one dealer gives its name, and three
        // dealers fill the "selected" format with 3.
        dealersRow?.valueView?.text = when {
            dealers.isEmpty() -> getString(StringRes.shop_filter_not_selected)
            dealers.size == 1 -> dealers[0].name
            else -> String.format(getString(StringRes.shop_filter_selected), dealers.size)
        }
    }

    protected open fun renderEngineTypes(property: FlaggedValue<List<EngineType>>) {
        // The flag decides whether the row shows at all. A null value is labelled the same way as
        // an empty list.
        engineTypesRow?.rootView?.visibility = if (property.flag) VISIBLE else GONE
        engineTypesRow?.valueView?.text = property.value?.let {
            when {
                it.isEmpty() -> getString(StringRes.shop_filter_not_selected)
                it.size == 1 -> it[0].name
                else -> String.format(getString(StringRes.shop_filter_selected), it.size)
            }
        } ?: getString(StringRes.shop_filter_not_selected)
    }

    protected open fun renderApplyButton(count: Int) {
        // Example: 42 enables the button and passes "42" into the results text; zero or a negative
        // count disables it and shows the "no results" text.
        if (count > 0) {
            applyButton?.isEnabled = true
            applyButton?.text = getString(StringRes.shop_filter_show_results, count.toString())
        } else {
            applyButton?.isEnabled = false
            applyButton?.text = getString(StringRes.shop_filter_no_results)
        }
    }

    protected open fun showAvailabilityPicker(event: SingleChoiceEvent<StockCarAvailability?>) {
        // With no current choice, the first item is preselected. A non-null choice missing from
        // items gives indexOf -1.
        val selectedIndex = if (event.selectedItem == null) 0 else event.items.indexOf(event.selectedItem)
        val items = event.items.map { availabilityLabel(it) }

        MaterialDialog.Builder(requireContext()).apply {
            items(*items.toTypedArray())
            backgroundColor(ContextCompat.getColor(requireContext(),
                    ColorIds.dialog_background))
            negativeColorRes(ColorIds.dialog_accent)
            // which indexes event.items, since the labels were built from that list in the same
            // order. Returning true accepts the selection.
            itemsCallbackSingleChoice(selectedIndex) { dialog, _, which, _ ->
                viewModel.setAvailability(event.items[which])
                dialog.dismiss()
                true
            }
            title(StringRes.shop_filter_availability)
            negativeText(StringRes.cancel)
            onNegative { dialog, _ -> dialog.dismiss() }
            positiveText(StringRes.ok)
            show()
        }
    }

    protected open fun renderApplyVisibility(visible: Boolean) {
        applyButton?.visibility = if (visible) VISIBLE else GONE
    }

    protected open fun renderYearRange(rangeData: RangeData) {
        // The row is hidden when there is no range. When it is hidden, the slider is not rebound
        // and keeps its last values.
        yearRangeRow?.rootView?.visibility = if (rangeData.hasRange) VISIBLE else GONE

        if (rangeData.hasRange) {
            // The branch is chosen by comparing with minValue only. Example: min 0, start 0, end
            // 50000 fails the first test and passes the second, so the title becomes the "min"
            // label, then " - ", then the converted end. If start equals min and end equals min,
            // the title is the "min" label alone.
            yearRangeRow?.titleView?.text = when {
                rangeData.minValue != rangeData.startValue ->
                    String.format("%s - %s",
                            NumberFormats.formatMaxDigits(
                                    valuesConverter.kmToMiles(rangeData.startValue).toDouble(), 0),
                            NumberFormats.formatMaxDigits(
                                    valuesConverter.kmToMiles(rangeData.endValue).toDouble(), 0))

                rangeData.minValue != rangeData.endValue -> String.format("%s - %s",
                        getString(StringRes.shop_filter_mileage_min),
                        NumberFormats.formatMaxDigits(
                                valuesConverter.kmToMiles(rangeData.endValue).toDouble(),
                                0))

                else -> getString(StringRes.shop_filter_mileage_min)
            }

            yearRangeRow?.bindRangeData(rangeData)
        }
    }

    protected open fun renderPriceRange(rangeData: RangeData) {
        // The slider is enabled only for a range with width. Example: min 20000 and max 20000
        // gives false, so the row and title are disabled.
        val enabledRange = rangeData.hasRange && rangeData.minValue != rangeData.maxValue

        priceRangeRow?.rootView?.isEnabled = enabledRange
        priceRangeRow?.titleView?.isEnabled = enabledRange

        // A disabled row is bound to the default range
        if (enabledRange) {
            priceRangeRow?.bindRangeData(rangeData)
        } else {
            priceRangeRow?.bindRangeData(RangeData.DEFAULT)
        }

        // The title checks only hasRange, so a range with no width still shows a formatted price
        // while its slider is disabled.
        if (rangeData.hasRange) {
            priceRangeRow?.titleView?.text = priceFormatter.formatRange(rangeData.startValue, rangeData.endValue)
        } else {
            priceRangeRow?.titleView?.text = getString(StringRes.shop_filter_price_unavailable)
        }
    }

    protected open fun showEngineTypePicker(event: MultiChoiceEvent<EngineType>) {
        // Maps the chosen items back to positions in items, which the dialog uses to pre-check its
        // boxes.
        val selectedIndices = event.selectedItems.map { event.items.indexOf(it) }
        val items = event.items.map { it.name }

        val dialog = MaterialDialog.Builder(requireContext()).apply {
            items(*items.toTypedArray())
            backgroundColor(ContextCompat.getColor(requireContext(),
                    ColorIds.dialog_background))
            negativeColorRes(ColorIds.dialog_accent)
            // The checked positions are turned back into EngineType values in list order.
            // Confirming with nothing checked sends an empty list.
            itemsCallbackMultiChoice(selectedIndices.toTypedArray()) { dialog, indices, _ ->
                viewModel.setEngineTypes(indices.map { event.items[it] })
                dialog.dismiss()
                true
            }
            title(StringRes.shop_filter_engine_type)
            negativeText(StringRes.cancel)
            onNegative { dialog, _ -> dialog.dismiss() }
            positiveText(StringRes.ok)
            neutralText(StringRes.reset)
        }.show()
        // The neutral button clears the selection
        dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.NEUTRAL).setOnClickListener {
            dialog.setItems(*items.toTypedArray())
            dialog.setSelectedIndices(emptyArray())
        }

        // Logged each time the picker opens, after the dialog is shown.
        analytics.logScreen(requireActivity(), StringRes.screen_shop_filter_engine_type, javaClass)
    }

    protected open fun renderCurrency(currency: String) {
        priceRangeRow?.valueView?.text = getString(StringRes.shop_filter_price_currency, currency)
    }

    protected open fun renderMileage(range: IntRange) {
        // Example: 2015..2020 shows "2015 - 2020"; 2018..2018 shows just "2018".
        if (range.first != range.last) {
            mileageRow?.valueView?.text = range.first.toString() + " - " + range.last
        } else {
            mileageRow?.valueView?.text = range.first.toString()
        }
    }

    protected open fun renderRegions(regions: List<Region>) {
        regionsRow?.valueView?.text = when {
            regions.isEmpty() -> getString(StringRes.shop_filter_not_selected)
            regions.size == 1 -> regions[0].name
            else -> String.format(getString(StringRes.shop_filter_selected), regions.size)
        }
    }

    protected open fun renderTransmissions(property: FlaggedValue<List<TransmissionType>>) {
        transmissionRow?.rootView?.visibility = if (property.flag) VISIBLE else GONE
        transmissionRow?.valueView?.text = property.value?.let {
            when {
                it.isEmpty() -> getString(StringRes.shop_filter_not_selected)
                it.size == 1 -> it[0].name
                else -> String.format("%s Selected", it.size)
            }
        } ?: getString(StringRes.shop_filter_not_selected)
    }

    /**
     * Opens a two-value number picker for the production year range. The listener passes the
     * chosen start and end years to setYearRange.
     */
    protected open fun showSortDialog(event: ProductionYearChangeEvent) {
        val picker = NumberPickerDialog(requireContext()).also {
            it.setRange(event.minYear, event.maxYear)
            it.setValues(event.startYear, event.endYear)
            it.setListener { startYear: Int, endYear: Int ->
                viewModel.setYearRange(startYear, endYear)
            }
        }
        picker.buildDialog().apply {
            neutralText(StringRes.reset)
        }.show().getActionButton(com.afollestad.materialdialogs.DialogAction.NEUTRAL).setOnClickListener {
            picker.setRange(event.minYear, event.maxYear)
            picker.setValues(event.minYear, event.maxYear)
        }
    }

    protected open fun showTransmissionPicker(event: MultiChoiceEvent<TransmissionType>) {
        val selectedIndices = event.selectedItems.map { event.items.indexOf(it) }
        val items = event.items.map { it.name }

        val dialog = MaterialDialog.Builder(requireContext()).apply {
            items(*items.toTypedArray())
            backgroundColor(ContextCompat.getColor(requireContext(),
                    ColorIds.dialog_background))
            negativeColorRes(ColorIds.dialog_accent)
            itemsCallbackMultiChoice(selectedIndices.toTypedArray()) { dialog, indices, _ ->
                viewModel.setTransmissionTypes(indices.map { event.items[it] })
                dialog.dismiss()
                true
            }
            title(StringRes.shop_filter_transmission)
            negativeText(StringRes.cancel)
            onNegative { dialog, _ -> dialog.dismiss() }
            positiveText(StringRes.ok)
            neutralText(StringRes.reset)
        }.show()
        // The neutral button clears the selection
        dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.NEUTRAL).setOnClickListener {
            dialog.setItems(*items.toTypedArray())
            dialog.setSelectedIndices(emptyArray())
        }

        analytics.logScreen(requireActivity(), StringRes.screen_shop_filter_transmission, javaClass)
    }

    /**
     * Sets static titles, click handlers, slider listeners and the subtitle, then subscribes to
     * the presenter. It must run once per view, because a second call would add a second set of
     * subscriptions.
     */
    protected open fun bindViewModel(viewModel: StockFilterPresenter) {
        with(viewModel) {
            toolbar?.setTitle(StringRes.shop_filter_title)
            toolbar?.setNavigationIcon(DrawableRes.ic_back)
            toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }
            toolbar?.setOnMenuItemClickListener(this@StockFilterFragment::onMenuItemClick)
            // The item starts disabled until the filled stream emits, which reaches
            // setMenuEnabled.
            filterMenuItem?.isEnabled = false

            countRow?.titleView?.text = getString(StringRes.shop_filter_brands)
            engineTypesRow?.titleView?.text = getString(StringRes.shop_filter_engine_type)
            transmissionRow?.titleView?.text = getString(StringRes.shop_filter_transmission)
            mileageRow?.titleView?.text = getString(StringRes.shop_filter_year)
            priceRangeRow?.valueView?.text = getString(StringRes.shop_filter_price)
            // The mileage row's header puts the unit label from valuesFormatter into its format
            // string.
            yearRangeRow?.valueView?.text = getString(StringRes.shop_filter_mileage, getString(valuesFormatter.speedUnitLabelRes))
            regionsRow?.titleView?.text = getString(StringRes.shop_filter_regions)
            dealersRow?.titleView?.text = getString(StringRes.shop_filter_dealers)
            availabilityRow?.titleView?.text = getString(StringRes.shop_filter_availability)

            countRow?.rootView?.setOnClickListener { applyBrands() }
            engineTypesRow?.rootView?.setOnClickListener { applyEngineTypes() }
            transmissionRow?.rootView?.setOnClickListener { applyTransmissions() }
            mileageRow?.rootView?.setOnClickListener { emitProductionYearChange() }
            regionsRow?.rootView?.setOnClickListener { applyRegions() }
            dealersRow?.rootView?.setOnClickListener { applyDealers() }
            availabilityRow?.rootView?.setOnClickListener { applyAvailability() }
            applyButton?.setOnClickListener { resetFilter() }

            // onRangeChanged fires repeatedly while a thumb moves and sends emitPriceRange.
            // onRangeChangeFinished fires once on release and sends setPriceRange. Thumb 0 is the
            // start and thumb 1 is the end.
            priceRangeRow?.thumbListener = object : RangeSeekBar.OnRangeChangeListener {
                override fun onRangeChangeFinished(rangeSeekBar: RangeSeekBar) {
                    viewModel.setPriceRange(rangeSeekBar.getThumb(0).value, rangeSeekBar.getThumb(1).value)
                }

                override fun onRangeChanged(rangeSeekBar: RangeSeekBar, changeEvent: RangeSeekBar.ChangeEvent, index: Int, position: Int) {
                    viewModel.emitPriceRange(rangeSeekBar.getThumb(0).value, rangeSeekBar.getThumb(1).value)
                }
            }

            // Works like the price slider: continuous moves go to emitMileageRange and the release
            // goes to setMileageRange.
            yearRangeRow?.thumbListener = object : RangeSeekBar.OnRangeChangeListener {
                override fun onRangeChangeFinished(rangeSeekBar: RangeSeekBar) {
                    viewModel?.setMileageRange(rangeSeekBar.getThumb(0).value, rangeSeekBar.getThumb(1).value)
                }

                override fun onRangeChanged(rangeSeekBar: RangeSeekBar, changeEvent: RangeSeekBar.ChangeEvent, index: Int, position: Int) {
                    viewModel?.emitMileageRange(rangeSeekBar.getThumb(0).value, rangeSeekBar.getThumb(1).value)
                }
            }

            toolbar?.subtitle = when (type) {
                StockType.ALL -> getString(StringRes.shop_stock_all)
                StockType.NEW -> getString(StringRes.shop_stock_new)
                StockType.USED -> getString(StringRes.shop_stock_used)
                else -> null
            }

            // Errors are only logged. In RxJava an error ends that subscription, so the affected
            // row stops updating for the rest of the view's life.
            val onError: Consumer<Throwable> = Consumer { timber.log.Timber.e(it) }

            // The array has eighteen fixed slots, and every slot is filled below. addAll rejects
            // nulls, so a new stream needs a larger array and an assigned slot.
            val viewDisposebles = arrayOfNulls<io.reactivex.disposables.Disposable>(18).apply {
                // viewState drives the data container and the menu item's visibility through
                // renderLoadState.
                this[0] = viewState.asObservable().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this@StockFilterFragment::renderLoadState, onError)
                this[1] = filled.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this@StockFilterFragment::setMenuEnabled, onError)
                this[2] = selectedCount.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this@StockFilterFragment::renderCount, onError)
                this[3] = engineTypesState.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this@StockFilterFragment::renderEngineTypes, onError)
                this[4] = observeTransmissions().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this@StockFilterFragment::renderTransmissions, onError)
                this[5] = yearRange.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this@StockFilterFragment::renderMileage, onError)
                this[6] = currency.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this@StockFilterFragment::renderCurrency, onError)
                this[7] = price.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this@StockFilterFragment::renderPriceRange, onError)
                this[8] = mileage.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this@StockFilterFragment::renderYearRange, onError)
                this[9] = regions.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this@StockFilterFragment::renderRegions, onError)
                this[10] = dealers.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this@StockFilterFragment::renderDealers, onError)
                this[11] = availabilityState.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this@StockFilterFragment::renderAvailability, onError)
                this[12] = observeFilterChanged().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this@StockFilterFragment::renderApplyVisibility, onError)
                this[13] = totalCount.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this@StockFilterFragment::renderApplyButton, onError)

                // Slots 14–17 carry one-off events: each emission opens a dialog instead of
                // redrawing a row.
                this[14] = engineTypes.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this@StockFilterFragment::showEngineTypePicker, onError)

                this[15] = transmissions.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this@StockFilterFragment::showTransmissionPicker, onError)
                this[16] = productionYear.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this@StockFilterFragment::showSortDialog, onError)
                this[17] = availability.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this@StockFilterFragment::showAvailabilityPicker, onError)
            }

            // Adding to the fragment-level composite lets onDestroyView end these subscriptions.
            disposables.addAll(*viewDisposebles)
            addDisposables(disposables)
        }
    }

    protected open fun renderCount(count: Int) {
        // Example: 0 shows the "not selected" text; 4 fills the "selected" format with 4.
        countRow?.valueView?.text = if (count == 0) {
            getString(StringRes.shop_filter_not_selected)
        } else {
            String.format(getString(StringRes.shop_filter_selected), count)
        }
    }

    protected open fun bindViews(view: View) {
        toolbar = view.findViewById(ViewIds.toolbar)
        // The menu is inflated here, before the lookup of action_reset, so filterMenuItem can be
        // found.
        toolbar?.inflateMenu(DealerPopupTitles.shop_filter)
        filterMenuItem = toolbar?.menu?.findItem(ViewIds.action_reset)
        dataContainer = view.findViewById(ViewIds.data_container)

        // Each row holder wraps one included layout found by id. The holders expose rootView,
        // titleView and valueView, which the render methods use.
        countRow = FilterItemHolder(view.findViewById(ViewIds.brands))
        engineTypesRow = FilterItemHolder(view.findViewById(ViewIds.engine_type))
        transmissionRow = FilterItemHolder(view.findViewById(ViewIds.transmission))
        mileageRow = FilterItemHolder(view.findViewById(ViewIds.year))
        priceRangeRow = RangeFilterHolder(view.findViewById(ViewIds.price))
        yearRangeRow = RangeFilterHolder(view.findViewById(ViewIds.mileage))
        regionsRow = FilterItemHolder(view.findViewById(ViewIds.regions))
        dealersRow = FilterItemHolder(view.findViewById(ViewIds.dealers))
        availabilityRow = FilterItemHolder(view.findViewById(ViewIds.availability))
        applyButton = view.findViewById(ViewIds.apply_button)
    }

    protected open fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // Resets the form through the presenter, which re-emits defaults to every bound row.
            ViewIds.action_reset -> {
                viewModel.applyFormDefaults()
                return true
            }
        }

        // Any other item id is reported as not handled.
        return false
    }

    protected open fun renderAvailability(property: FlaggedValue<StockCarAvailability?>) {
        // The flag controls visibility, and the label comes from availabilityLabel, which also
        // labels the picker items.
        availabilityRow?.rootView?.visibility = if (property.flag) VISIBLE else GONE
        availabilityRow?.valueView?.text = availabilityLabel(property.value)
    }

    protected open fun availabilityLabel(availability: StockCarAvailability?): String =
            when (availability) {
                StockCarAvailability.AVAILABLE -> getString(StringRes.shop_available)
                StockCarAvailability.AVAILABLE_ON_BACKORDER -> getString(StringRes.shop_available_for_order)
                else -> getString(StringRes.shop_filter_any)
            }
}
