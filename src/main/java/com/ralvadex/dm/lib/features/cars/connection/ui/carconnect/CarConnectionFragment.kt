/*
 * A form screen where the user picks a car's brand, model, year, mileage and dealer, then triggers
 * a connect or add action. Fragment arguments go to the injected view model in onCreate. Once the
 * view exists, each field's clicks are routed to the view model, and the view model's streams
 * write values back into the fields. Year choice works as a request and reply: the view model
 * emits an event, the fragment shows a list dialog, and the picked year goes back through the
 * event's callback. That event stream is only subscribed between onResume and onPause.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.carconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.ImageInfo
import com.melvitec.sdk.model.Model
import com.melvitec.sdk.model.PreliminaryBrand
import com.ralvadex.dm.lib.DealerPopupTitles
import com.ralvadex.dm.lib.DimenIds
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.dialogs.SelectionDialog
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.core.picasso.ImageLoader
import com.ralvadex.dm.lib.preferences.FlaggedValue
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.ObservableBinder
import com.ralvadex.dm.lib.scheduled.spinner.IntegerAdapter
import com.ralvadex.dm.lib.connection.vehicleform.YearSelectEvent
import com.google.android.material.appbar.AppBarLayout
import androidx.core.view.ViewCompat
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class CarConnectionFragment : BaseFragment() {

    private var appBar: AppBarLayout? = null
    private var brandImage: ImageView? = null
    private var toolbar: Toolbar? = null
    private var brandField: ConnectionItemViewHolder? = null
    private var modelField: ConnectionItemViewHolder? = null
    private var yearField: ConnectionItemViewHolder? = null
    private var mileageField: ConnectionItemViewHolder? = null
    private var dealerField: ConnectionItemViewHolder? = null
    private var actionButton: Button? = null

    @Inject
    lateinit var vm: CarConnectionViewModel

    /**
     * Reads vm.isEditing, so injection must happen before the base class asks for the menu.
     * Otherwise the lateinit property throws UninitializedPropertyAccessException.
     */
    override fun getMenuResId(): Int? = if (vm.isEditing) StringRes.F4 else StringRes.j4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated subscribes to the view model's streams, so the view model has
        // its inputs first. When no arguments were supplied, the view model receives nothing.
        arguments?.let { vm.setArguments(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.t0, container, false)
    }

    /**
     * Holds only the year-event subscription, which is tied to the resumed state rather than to
     * the view.
     */
    private var subscription: Disposable? = null

    override fun onPause() {
        super.onPause()
        // Ending the subscription here means no year dialog can open while the fragment is paused.
        subscription?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // The old subscription is disposed first, so repeated resumes leave only one active
        // subscription. The new handle is also stored so onPause can end it.
        subscription?.dispose()
        addDisposables(ObservableBinder.bind(vm.observeYearSelectEvents()) { showChoiceDialog(it) }.also { subscription = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews must run before bindViewModel, because bindViewModel reads the fields
        // bindViews sets. If the order were reversed, the null-safe calls would silently do
        // nothing.
        registerPresenter(vm)
        bindViews(view)
        bindViewModel(vm)
    }

    fun bindViewModel(vm: CarConnectionViewModel) {
        DisplayUtils.setupAppBar(appBar)
        appBar?.addOnOffsetChangedListener(createOffsetListener())
        toolbar?.setNavigationIcon(DrawableRes.h6)
        toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }
        toolbar?.inflateMenu(DealerPopupTitles.k)
        toolbar?.let {
            // Returning true marks the menu click as handled after asking the view model to open
            // the menu.
            it.menu.findItem(ViewIds.v).setOnMenuItemClickListener {
                vm.openMenu()
                true
            }
        }

        brandField?.setTitle(getString(StringRes.cb))
        brandField?.setOnClick { vm.selectBrand() }
        modelField?.setTitle(getString(StringRes.ui))
        modelField?.setOnClick { vm.selectModel() }
        yearField?.setTitle(getString(StringRes.iq))
        yearField?.setOnClick { vm.selectYear() }
        mileageField?.setTitle(getString(StringRes.oi))
        mileageField?.setOnClick { vm.selectMileage() }
        dealerField?.setTitle(getString(StringRes.bd))
        dealerField?.setOnClick { vm.selectDealer() }
        actionButton?.setOnClickListener { vm.performAction() }

        // Each stream updates one field. The last one toggles whether the dealer field accepts
        // clicks.
        addDisposables(
            ObservableBinder.bind(vm.brandImage) { showImage(it) },
            ObservableBinder.bind(vm.observeBrand()) { setBrandText(it) },
            ObservableBinder.bind(vm.observeModel()) { setModelText(it) },
            ObservableBinder.bind(vm.observeYear()) { setYearText(it) },
            ObservableBinder.bind(vm.observeMileage()) { showMileage(it) },
            ObservableBinder.bind(vm.observeDealer()) { setDealerText(it) },
            ObservableBinder.bind(vm.observeConnectAction()) { updateButtonText(it) },
            ObservableBinder.bind(vm.observeDealerEnabled(), ::setDealerSelectEnabled)
        )
    }

    fun bindViews(rootView: View) {
        appBar = rootView.findViewById(ViewIds.H)
        brandImage = rootView.findViewById(ViewIds.Vh)
        val mSuggestButton = rootView.findViewById<ImageView>(ViewIds.Ja)
        toolbar = rootView.findViewById(ViewIds.Bg)
        brandField = ConnectionItemViewHolder(rootView, ViewIds.D0)
        modelField = ConnectionItemViewHolder(rootView, ViewIds.O9)
        yearField = ConnectionItemViewHolder(rootView, ViewIds.Bi)
        mileageField = ConnectionItemViewHolder(rootView, ViewIds.I9)
        dealerField = ConnectionItemViewHolder(rootView, ViewIds.M3)
        actionButton = rootView.findViewById(ViewIds.K1)
    }

    /**
     * The dialog lists event.years. A pick passes that year to event.callback and then closes the
     * dialog. Cancelling leaves the callback uncalled.
     */
    private fun showChoiceDialog(event: YearSelectEvent) {
        val years = event.years
        val selectionDialog = SelectionDialog(activity, IntegerAdapter(activity, years), getString(StringRes.bk))
        selectionDialog.setCallback(object : SelectionDialog.Callback2<Int> {
            override fun onSelected(item: Int) {
                event.callback.invoke(item)
                selectionDialog.dismiss()
            }

            override fun onCancel() {

            }
        })
        selectionDialog.show()
    }

    // Shows the title and elevation only while the app bar is fully collapsed
    private fun createOffsetListener(): AppBarLayout.OnOffsetChangedListener {
        // Adding the absolute offset to the negative scroll range gives zero only when fully
        // collapsed. For example, with range 300, an offset of -300 gives 0 and shows the title,
        // while -120 gives -180 and clears it.
        return AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (Math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                toolbar?.setTitle(StringRes.jq)
                ViewCompat.setElevation(appBarLayout, resources.getDimension(DimenIds.G))
            } else {
                toolbar?.setTitle("")
                ViewCompat.setElevation(appBarLayout, 0F)
            }
        }
    }

    private fun setBrandText(brand: PreliminaryBrand) {
        this.brandField?.setDescription(brand.name)
    }

    private fun updateButtonText(action: ConnectAction) {

        // The when covers all three ConnectAction values, so it works as an expression with no
        // else branch. Each value maps to its own label.
        actionButton?.setText(run {
            when (action) {
                ConnectAction.CONNECT -> getString(StringRes.yc)
                ConnectAction.ADD -> getString(StringRes.ja)
                ConnectAction.ADD_AND_CHOOSE -> getString(StringRes.ba)
            }
        })

    }

    private fun setDealerText(dealer: Dealer) {
        this.dealerField?.setDescription(dealer.name)
    }

    private fun setDealerSelectEnabled(enabled: Boolean) {
        // When disabled, the dealer field's description still shows, but taps stop reaching
        // vm.selectDealer.
        this.dealerField?.setClickable(enabled)
    }

    private fun showImage(uri: Optional<ImageInfo>) {
        // An empty Optional clears the previous drawable, so an earlier brand's image is not left
        // on screen.
        if (uri.isPresent) {
            ImageLoader.display(brandImage, uri.get())
        } else {
            brandImage?.setImageDrawable(null)
        }
    }

    private fun showMileage(mileage: FlaggedValue<Int>) {
        // The flag controls only visibility. The value is written even when the field is hidden,
        // so it is already current if it becomes visible later.
        this.mileageField?.setVisible(mileage.flag)
        this.mileageField?.setDescription(mileage.value.toString())
    }

    private fun setModelText(model: Model) {
        this.modelField?.setDescription(model.getName())
    }

    private fun setYearText(year: Int) {
        // The year is shown as the plain decimal text of the integer.
        this.yearField?.setDescription(year.toString())
    }
}
