/*
 * Drives a vehicle detail screen by turning one stock vehicle into a set of observable fields the
 * view subscribes to. restoreState reads the arguments from the Bundle and publishes the summary
 * fields from the search record. It then fetches the full record and, when that record lists
 * exactly one dealer, loads that dealer as well. applyLoadedData fills the remaining subjects and
 * stores the vehicle and dealer that the contact actions use. Comparison state mirrors the cached
 * vehicle store, and contact, call and website actions either emit one-shot events or navigate
 * through the wizard or router.
 */
package com.ralvadex.dm.lib.features.shop.ui.detail

import android.os.Bundle
import com.melvitec.sdk.api.exception.RemotoHttpException
import com.melvitec.sdk.model.AppInfo
import com.melvitec.sdk.model.Brand
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.ImageInfo
import com.melvitec.sdk.model.Money
import com.melvitec.sdk.model.StockCarAvailability
import com.melvitec.sdk.model.StockType
import com.melvitec.sdk.model.StockVehicleFull
import com.melvitec.sdk.model.StockVehicleSearch
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.melvitec.sdk.repo.shop.ShopRepositoryRx
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.analytics.AnalyticsEvent
import com.ralvadex.dm.lib.core.location.LocationRepository
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.core.utils.Property
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.dealers.selection.summary.DealerLoader
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.dealers.search.CallParams
import com.ralvadex.dm.lib.features.dealers.search.CallStarter
import com.ralvadex.dm.lib.features.shop.cache.CachedVehicles
import com.ralvadex.dm.lib.features.shop.cache.CachedVehiclesStore
import com.ralvadex.dm.lib.features.shop.cache.size
import com.ralvadex.dm.lib.features.shop.ui.comparison.VehicleComparisonArgs
import com.ralvadex.dm.lib.features.shop.ui.dealer.ContactAction
import com.ralvadex.dm.lib.features.shop.ui.search.ShopListItem
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.threeten.bp.Instant

/**
 * Collaborators come in through the constructor; baseActivity and accessManager go to
 * BaseViewModel, and the other parameters are kept as private fields.
 */
open class ShopDetailsPresenter(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    private val wizard: ShopDetailsWizard,
    private val shopRepository: ShopRepositoryRx,
    private val nscIdProvider: TokenProvider,
    private val router: Navigator,
    private val appRepository: ApplicationRepositoryRx,
    private val vehicleComparisonStorage: CachedVehiclesStore,
    private val vanillaDealersRepository: DealersInteractor,
    private val locationRepository: LocationRepository,
    private val analytics: Analytics
) : BaseViewModel(baseActivity, accessManager) {

    /**
     * Assigned only in restoreState when the Bundle is non-null; currentVehicle, isUsed and most
     * actions throw until then.
     */
    private lateinit var args: ShopDetailsArgs
    /**
     * Holds the full record, set by applyLoadedData; it stays null until a load succeeds, so
     * onOpenWebsite does nothing before that.
     */
    private var vehicle: StockVehicleFull? = null
    /**
     * Set only when the full record lists exactly one dealer and that dealer was found; otherwise
     * the call and callback buttons go through the wizard.
     */
    private var dealer: Dealer? = null
    /**
     * Makes restoreState run once; it becomes true even when the Bundle is null, so a later call
     * that does carry a Bundle is ignored.
     */
    private var initialized: Boolean = false

    // Observables -----------------------------------------------------------

    private val imagesSubject = BehaviorSubject.createDefault<List<ImageInfo>>(emptyList())
    private val modificationNameSubject = BehaviorSubject.createDefault<String>("")
    private val brandSubject = BehaviorSubject.createDefault(Brand())
    private val yearSubject = BehaviorSubject.createDefault(0)
    private val priceSubject = BehaviorSubject.createDefault(Optional.empty<Money>())
    private val vinSubject = BehaviorSubject.createDefault(Optional.empty<String>())
    private val colorSubject = BehaviorSubject.createDefault(Optional.empty<String>())
    private val descriptionSubject = BehaviorSubject.createDefault(Optional.empty<String>())
    /**
     * Visibility defaults for the description dividers until applyLoadedData works out the real
     * values.
     */
    private val descriptionBigDividerVisibleSubject = BehaviorSubject.createDefault(true)
    private val descriptionSmallDividerVisibleSubject = BehaviorSubject.createDefault(false)
    private val mileageSubject = BehaviorSubject.createDefault(Optional.empty<Int>())
    private val transmissionSubject = BehaviorSubject.createDefault(Optional.empty<String>())
    private val powerSubject = BehaviorSubject.createDefault(Optional.empty<Int>())
    private val engineTypeSubject = BehaviorSubject.createDefault(Optional.empty<String>())
    private val bodyTypeSubject = BehaviorSubject.createDefault(Optional.empty<String>())
    private val driveTypeSubject = BehaviorSubject.createDefault(Optional.empty<String>())
    private val updatedDateSubject = BehaviorSubject.createDefault(Optional.empty<Instant>())
    private val availabilitySubject = BehaviorSubject.createDefault(Property.empty<StockCarAvailability>())
    /**
     * Publish subjects carry one-shot events that reach only current subscribers; nothing is
     * replayed.
     */
    private val serverErrorSubject = PublishSubject.create<ServerError>()
    private val contactDealerEventSubject = PublishSubject.create<BooleanFlag>()
    private val isOnlinePaymentAvailableSubject = BehaviorSubject.createDefault<Boolean>(false)
    /**
     * Has no default, so its value stays null until the comparison store first emits, and
     * onComparisonToggled ignores taps until then.
     */
    private val comparisonStateSubject = BehaviorSubject.create<Pair<Int, Boolean>>()
    private val showDetailsDealerPopupSubject = PublishSubject.create<ContactConfirmEvent>()

    open val images: Observable<List<ImageInfo>> = imagesSubject.hide()

    open val modificationName: Observable<String> = modificationNameSubject.hide()

    open val brand: Observable<Brand> = brandSubject.hide()

    open val year: Observable<Int> = yearSubject.hide()

    open val price: Observable<Optional<Money>> = priceSubject.hide()

    open val vin: Observable<Optional<String>> = vinSubject.hide()

    open val color: Observable<Optional<String>> = colorSubject.hide()

    open val description: Observable<Optional<String>> = descriptionSubject.hide()

    open val descriptionBigDividerVisible: Observable<Boolean> = descriptionBigDividerVisibleSubject.hide()

    open val descriptionSmallDividerVisible: Observable<Boolean> = descriptionSmallDividerVisibleSubject.hide()

    open val mileage: Observable<Optional<Int>> = mileageSubject.hide()

    open val transmission: Observable<Optional<String>> = transmissionSubject.hide()

    open val engineType: Observable<Optional<String>> = engineTypeSubject.hide()

    open val bodyType: Observable<Optional<String>> = bodyTypeSubject.hide()

    open val driveType: Observable<Optional<String>> = driveTypeSubject.hide()

    open val power: Observable<Optional<Int>> = powerSubject.hide()

    open val updatedDate: Observable<Optional<Instant>> = updatedDateSubject.hide()

    open val availability: Observable<Property<StockCarAvailability>> = availabilitySubject.hide()

    /**
     * Filled with the similar cars of the full record, wrapped as ShopListItem.
     */
    open val features = ObservableList<Any>()

    // Server errors are exposed without hide()
    open val serverErrors: Observable<ServerError> = serverErrorSubject

    open val contactDealerEvents: Observable<BooleanFlag> = contactDealerEventSubject.hide()

    open val dealerPopupEvents: Observable<ContactConfirmEvent> = showDetailsDealerPopupSubject.hide()

    open val comparisonState: Observable<Pair<Int, Boolean>> = comparisonStateSubject.hide()

    open val isOnlinePaymentAvailable: Observable<Boolean> = isOnlinePaymentAvailableSubject.hide()

    /**
     * Emits true or false each time the features list emits, depending on whether it holds any
     * items.
     */
    open fun hasFeatures(): Observable<Boolean> {
        return features.observable
            .map<Boolean> { list -> !list.isEmpty() }
    }

    /**
     * Reads the search record from args, so it needs restoreState first.
     */
    open fun isUsed(): Boolean {
        return currentVehicle().used
    }

    // Logic -----------------------------------------------------------------

    fun onSendEmailClick() {
        // The callback receives the app info's email, which is passed on under the name nscId.
        loadAppInfo { nscId -> DisplayUtils2.sendEmail(context, nscId, null) }
    }

    fun callDealer(dealer: Dealer) {
        // Only the first phone number is dialled; a dealer with no phones is ignored.
        if (dealer.phones.isNotEmpty()) {
            DisplayUtils2.dial(baseActivity, dealer.phones[0], null)
        }
    }

    fun onCallClick() {
        // Copied to a local value so the null check smart-casts the mutable field.
        val dealer = this.dealer
        if (dealer != null) {
            showDetailsDealerPopupSubject.onNext(ContactConfirmEvent.Call(dealer))
        } else {
            // With no single loaded dealer, the wizard gets the action together with the full
            // vehicle, which may still be null.
            wizard.showShop(ContactAction.Call, vehicle)
        }
    }

    fun onCallbackClick() {
        val dealer = this.dealer
        if (dealer != null) {
            showDetailsDealerPopupSubject.onNext(ContactConfirmEvent.Callback(dealer))
        } else {
            wizard.showShop(ContactAction.Callback, vehicle)
        }
    }

    fun openDealerContact(dealer: Dealer) {
        // A new CallStarter is built on each call and asked for a stock call by dealer id without
        // a callback.
        val callStarter = CallStarter(baseActivity, accessManager, vanillaDealersRepository)
        callStarter.startCallWithoutCallback(CallParams.Stock(dealer.id))
    }

    fun onBack() {
        router.goBack()
    }

    fun onComparisonToggled() {
        // The pair is the count of cached vehicles and whether this vehicle is among them; nothing
        // happens before the first emission.
        val currentState = comparisonStateSubject.value
        if (currentState != null) {
            val number = currentState.first
            val inComparison = currentState.second

            if (inComparison) {
                analytics.track(StringRes.COMPARISON_REMOVE_EVENT, AnalyticsEvent(StringRes.SHOP_CATEGORY, StringRes.VEHICLE_ACTION))
                vehicleComparisonStorage.removeVehicleById(currentVehicle().id)
            } else {
                // Adding is refused once five vehicles are stored; removing is always allowed.
                if (number == 5) {
                    return
                }
                analytics.track(StringRes.COMPARISON_ADD_EVENT)
                // The store changes, and its observer in restoreState then pushes the new pair, so
                // the subject is never updated here.
                vehicleComparisonStorage.putEntry(currentVehicle().id, currentVehicle().used)
            }
        }
    }

    fun openComparison() {
        wizard.showComparison(VehicleComparisonArgs(args.shopType))
    }

    open fun onContactDealerClick() {
        analytics.track(StringRes.CONTACT_DEALER_EVENT, AnalyticsEvent(StringRes.SHOP_CATEGORY, StringRes.VEHICLE_ACTION))

        // The event carries whether the email value that was received is non-null.
        loadAppInfo { nscId -> contactDealerEventSubject.onNext(BooleanFlag(nscId != null)) }
    }

    open fun onImageSelected(image: ImageInfo) {
        // Uses the images of the search record, the same list that restoreState published, and not
        // the images of the full record.
        val images = currentVehicle().images ?: return

        // Images are matched by URL; for example, with three images where the second has the
        // tapped URL, the viewer opens at index 1.
        val index = images.indexOfFirst { it.url == image.url }

        if (index != -1) {
            router.navigateTo(ServiceLocator.photoViewerScreens.forImagesWithIndex(images, index, true))
        }
    }

    open fun restoreState(bundle: Bundle?) {
        if (!initialized) {
            if (bundle != null) {
                // A missing "ARGS" entry, or one of another type, makes this cast throw.
                args = bundle.getSerializable("ARGS") as ShopDetailsArgs
                // Images come only from the search record; applyLoadedData never changes this
                // subject.
                imagesSubject.onNext(currentVehicle().images ?: emptyList())

                // Summary fields are shown right away from the search record, and loadVehicle
                // replaces them when the full record arrives.
                applyVehicleDetails(currentVehicle())
                loadVehicle()

                addDisposable(vehicleComparisonStorage.observeCachedVehicles()
                    .subscribe({ value ->
                        val number = value.size()
                        // For example, a Filled store holding ids 7 and 12, while this vehicle has
                        // id 12, gives Pair(2, true); any state other than Filled gives false.
                        val inComparison = value is CachedVehicles.Filled
                                && value.data
                            .map { it.id }
                            .contains(currentVehicle().id)

                        comparisonStateSubject.onNext(Pair(number, inComparison))
                    }, { throwable -> timber.log.Timber.e(throwable) }))
            }
            initialized = true
        }
    }

    // Implementation --------------------------------------------------------

    private fun currentVehicle(): StockVehicleSearch {
        return args.vehicle
    }

    /**
     * Chooses the stock type from the used flag and requests the full record with the current
     * token; subclasses may override it.
     */
    protected open fun fetchVehicle(vehicle: StockVehicleSearch): Single<StockVehicleFull> {
        val stockType = if (vehicle.used) StockType.USED else StockType.NEW
        return shopRepository.getStockVehicle(stockType, vehicle.id, nscIdProvider.token)
    }

    open fun onOpenWebsite() {
        val event = StringRes.OPEN_WEBSITE_EVENT
        analytics.track(event)
        // With no full record or no prepayment link, only the analytics event is sent.
        val url = vehicle?.prepaymentLink
        if (url != null) {
            analytics.track(event)
            router.openExternalLink(baseActivity, url)
        }
    }

    open fun openVehicleDetails(vehicle: StockVehicleSearch) {
        // Opens the details of another vehicle, such as a similar car, with the same shop type.
        wizard.showVehicleDetails(ShopDetailsArgs(vehicle, args.shopType))
    }

    fun reload() {
        loadVehicle()
    }

    private fun loadVehicle() {
        // Fetches the full record, then adds a dealer only when exactly one is listed and
        // DealerLoader finds it; with two dealers, or an empty result, the data has no dealer.
        val single = fetchVehicle(currentVehicle())
            .flatMap { vehicle ->
                if (vehicle.dealers.size == 1) {
                    val loader = DealerLoader(vanillaDealersRepository, locationRepository, baseActivity)
                    loader.findDealers(vehicle.dealers.first().id).map {
                        if (it.isPresent) ModificationDetailsData(vehicle, it.get()) else ModificationDetailsData(vehicle)
                    }
                } else Single.just(ModificationDetailsData(vehicle))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The view state goes LOADING on subscribe, then READY or ERROR.
                viewState.post(LoadState.LOADING)
            }
            .doOnSuccess {
                viewState.post(LoadState.READY)
            }
            .doOnError {
                viewState.post(LoadState.ERROR)
            }
        // An HTTP 500 becomes a serverErrors event and is not passed to the base observer; every
        // other error goes to the base handling.
        val observer = object : ErrorForwardingSingleObserver<ModificationDetailsData>(baseActivity, accessManager) {
            override fun handleError(throwable: Throwable) {
                if (throwable is RemotoHttpException && throwable.code == 500) {
                    serverErrorSubject.onNext(ServerError)
                } else {
                    super.handleError(throwable)
                }
            }

            override fun onSuccess(loadedData: ModificationDetailsData) {
                // The base observer is called first, then the loaded data is applied to the
                // subjects.
                super.onSuccess(loadedData)

                this@ShopDetailsPresenter.applyLoadedData(loadedData)
            }
        }
        single.subscribe(observer)
        // The observer is registered after subscribing, so it can be disposed with this
        // presenter's other subscriptions.
        addDisposable(observer)
    }

    protected open fun applyLoadedData(data: ModificationDetailsData) {
        val vehicle = data.vehicle
        val dealer = data.dealer
        this.vehicle = vehicle
        this.dealer = dealer

        // The full record is passed through applyVehicleDetails again, so the title, year, brand,
        // price and mileage reflect the fetched data.
        this.applyVehicleDetails(vehicle)

        vinSubject.onNext(Optional.ofNullable(vehicle.vin))
        colorSubject.onNext(Optional.ofNullable(vehicle.color))
        // A blank description is published as empty, so whitespace-only text is hidden.
        descriptionSubject.onNext(Optional.ofNullable(if (vehicle.description.isNullOrBlank()) null else vehicle.description))

        val hasDescription = !vehicle.description.isNullOrBlank()
        val hasVinOrColor = !vehicle.vin.isNullOrBlank() || !vehicle.color.isNullOrBlank()

        // Example: a description together with a colour shows the big divider; a description with
        // no VIN or colour shows the small one; with no description, neither shows.
        descriptionBigDividerVisibleSubject.onNext(hasDescription && hasVinOrColor)
        descriptionSmallDividerVisibleSubject.onNext(hasDescription && !hasVinOrColor)

        transmissionSubject.onNext(Optional.ofNullable(vehicle.transmissionType))

        engineTypeSubject.onNext(Optional.ofNullable(vehicle.engineType))
        bodyTypeSubject.onNext(Optional.ofNullable(vehicle.bodyType))
        driveTypeSubject.onNext(Optional.ofNullable(vehicle.driveType))
        powerSubject.onNext(Optional.ofNullable(vehicle.engineForce))

        updatedDateSubject.onNext(Optional.ofNullable(vehicle.updated))

        availabilitySubject.onNext(Property.ofFlagged(vehicle.availability))

        // A null similarCars list clears the features, and hasFeatures then emits false.
        features.setItems(vehicle.similarCars?.map { ShopListItem(it) } ?: emptyList())
        // Online payment is offered exactly when a prepayment link exists, which is the same test
        // onOpenWebsite uses.
        isOnlinePaymentAvailableSubject.onNext(vehicle.prepaymentLink != null)
    }

    protected open fun applyVehicleDetails(vehicle: StockVehicleSearch) {
        // For example, model "Alpha" with modification "Sport" gives "Alpha, Sport"; a null or
        // empty modification gives just "Alpha".
        if (vehicle.modificationName.isNullOrEmpty()) {
            modificationNameSubject.onNext(vehicle.model.name)
        } else {
            modificationNameSubject.onNext("${vehicle.model.name}, ${vehicle.modificationName}")
        }

        yearSubject.onNext(vehicle.prodYear)
        brandSubject.onNext(vehicle.brand)

        // The price is converted to Double and paired with the vehicle's currency code; a null
        // price publishes empty.
        priceSubject.onNext(Optional.ofNullable(vehicle.price?.let { Money(vehicle.currencyCode, it.toDouble()) }))

        // A mileage of zero or less publishes empty, so a new car with zero mileage shows no
        // mileage row.
        mileageSubject.onNext(Optional.ofNullable(vehicle.mileage).filter { it > 0 })
    }

    private fun loadAppInfo(callback: (String) -> Unit) {
        val observer = AppInfoCallback(callback, baseActivity, accessManager)
        // App info is requested with the current token; the callback runs only on success, and
        // failures go to the observer's error handling.
        appRepository.getAppInfo(nscIdProvider.token)
            .subscribe(observer)
        addDisposable(observer)
    }

    /**
     * Runs the base success handling, then hands only the app info's email to the callback.
     */
    class AppInfoCallback(private val callback: (String) -> Unit, activity: BaseActivity, accessManager: UserSessionManager) :
        ErrorForwardingSingleObserver<AppInfo>(activity, accessManager) {
        override fun onSuccess(appInfo: AppInfo) {
            super.onSuccess(appInfo)
            callback(appInfo.email)
        }
    }
}
