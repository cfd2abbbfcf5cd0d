/*
 * Drives a bonus card screen: on creation it loads two things in parallel. One is the user's first
 * bonus card together with loyalty settings and a one-dealer nearby search. The other is the first
 * page of that card's operation history. Card results are pushed into behavior subjects that the
 * screen reads through read-only observables, while history pages are appended to the observable
 * items list with a header and a loading footer. The skip offset and hasMoreItems flag carry
 * paging state from appendOperations to the next loadMoreOperations call. Click handlers either
 * emit one-shot events through publish subjects or hand navigation to the loyalty presenter,
 * router or call starter.
 */
package com.ralvadex.dm.lib.bonuscard.viewmodel

import com.melvitec.sdk.model.AppInfo
import com.melvitec.sdk.model.BonusCard
import com.melvitec.sdk.model.BonusCardOperationItemsResponse
import com.melvitec.sdk.model.Dealer
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.model.DealerSearchResponse
import com.melvitec.sdk.model.LoyaltyProgramSettings
import com.melvitec.sdk.model.User
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.melvitec.sdk.repo.user.UserRepositoryRx
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.ui.DataState
import com.ralvadex.dm.lib.core.adapter.items.LoadingFooterItem
import com.ralvadex.dm.lib.core.list.HeaderItem
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.core.rx.completableWithCallbacks
import com.ralvadex.dm.lib.core.rx.singleWithCallbacks
import com.ralvadex.dm.lib.core.rx.singleWithCallbacksAlt
import com.ralvadex.dm.lib.core.util.intents.dialPhone
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor
import com.ralvadex.dm.lib.features.dealers.search.CallParams
import com.ralvadex.dm.lib.features.dealers.search.CallStarter
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.loyalty.flow.LoyaltyPresenter
import com.ralvadex.dm.lib.loyalty.model.ScanResult
import com.ralvadex.dm.lib.modules.profile.extensions.bonusCardLevelSubtitle
import com.ralvadex.dm.lib.modules.profile.extensions.getDescription
import com.ralvadex.dm.lib.modules.profile.extensions.getFirstBonusCard
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Holds the three results zipped by observeCardData; singleDealer is null unless the dealer search
 * reported exactly one dealer.
 */
private data class BonusCardData(
    val card: BonusCard,
    val settings: LoyaltyProgramSettings,
    val singleDealer: Dealer?,
)

open class BonusCardViewModel(
    activity: BaseActivity?,
    accessManager: UserSessionManager?,
    private val userRepository: UserRepositoryRx,
    private val applicationRepository: ApplicationRepositoryRx,
    private val nscIdProvider: TokenProvider,
    private val wizard: LoyaltyPresenter,
    private val vanillaDealersRepository: DealersInteractor,
    private val router: Navigator,
) : BaseViewModel(activity, accessManager) {

    /**
     * Seeded subjects replay their default to new subscribers, so the screen starts with an empty
     * number, no level or points and the program marked disabled.
     */
    private val cardNumberSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    private val cardLevelSubject: BehaviorSubject<Optional<String>> = BehaviorSubject.createDefault(Optional.empty<String>())
    private val programEnabledSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val cardPointsSubject: BehaviorSubject<Optional<Double>> = BehaviorSubject.createDefault(Optional.empty<Double>())
    private val cardInfoAvailableSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val cardContentAvailableSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Created without a default, so observers of the card content receive nothing until the first
     * successful card load.
     */
    private val cardContentSubject: BehaviorSubject<ScanResult> = BehaviorSubject.create<ScanResult>()
    private val isLoadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val dataStateSubject: BehaviorSubject<DataState> = BehaviorSubject.createDefault(DataState.EMPTY)
    /**
     * Publish subjects keep no value: an event reaches only subscribers attached when it is
     * emitted, so a click is not replayed after resubscribing.
     */
    private val removeCardEventSubject: PublishSubject<Any> = PublishSubject.create<Any>()
    private val changeCardEventSubject: PublishSubject<Any> = PublishSubject.create<Any>()
    private val showDealerActionsEventSubject: PublishSubject<Dealer> = PublishSubject.create<Dealer>()
    /**
     * Holds an optional HeaderItem, the history entries in page order and, while more pages
     * remain, one trailing LoadingFooterItem.
     */
    val items: ObservableList<Any> = ObservableList()

    /**
     * skip is the offset passed to the next history request; it grows by OPERATIONS_STEP per
     * appended page and only resetState sets it back to zero.
     */
    private var hasMoreItems: Boolean = true
    private var skip = 0

    /**
     * Set by applyCardData and read later by showCardDescription and onShowDealerActions; both
     * stay null until the first card load succeeds.
     */
    private var currentCard: BonusCard? = null
    private var currentDealer: Dealer? = null

    /**
     * Property initializers run in declaration order before this block, so every subject already
     * exists when loadInitialData emits LOADING synchronously.
     */
    init {
        loadInitialData()
    }

    /**
     * Requests the page at the current skip for the user's first card and appends it on the main
     * thread; skip is read when the flatMap runs, so the previous page's appendOperations must
     * already have advanced it.
     */
    fun loadMoreOperations() {
        addDisposable(
            userRepository.currentUser
                .map { optionalCardForRemove(it) }
                .map { removeCard(it) }
                .flatMap { fetchHistoryNextPage(this, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(singleWithCallbacksAlt(
                    this,
                    onSuccess = { appendOperations(it) }
                ))
        )
    }

    /**
     * zip waits for all three sources, so a failure in the user, app info or dealer request fails
     * the whole load and card data is applied only when all three succeed.
     */
    private fun observeCardData(): Single<BonusCardData> = Single.zip(
        userRepository.getUser(true)
            .map { optionalCardForCardData(it) }
            .map { cardDataCard(it) },
        applicationRepository.fetchAppInfo(nscIdProvider.getToken(), true)
            .map { settingsFromAppInfo(it) },
        searchSingleDealer()
    ) { card: BonusCard, settings: LoyaltyProgramSettings, dealer: Optional<Dealer> ->
        combineCardData(card, settings, dealer)
    }

    /**
     * Fetches the history page at the current skip, which is zero on first load and after
     * resetState.
     */
    private fun observeOperations(): Single<BonusCardOperationItemsResponse> = userRepository.currentUser
        .map { optionalCardForOperations(it) }
        .map { operationsCard(it) }
        .flatMap { fetchHistoryPage(this, it) }

    /**
     * Asks for at most one nearby dealer of the current sales company; the response total, not the
     * list size, decides whether that dealer is kept.
     */
    private fun searchSingleDealer(): Single<Optional<Dealer>> {
        val searchInfo = DealerSearchInfo().apply {
            nationalSalesCompanyId = nscIdProvider.token
            take = 1
        }

        return vanillaDealersRepository
            .searchDealersNearby(searchInfo)
            .map { singleDealerFromSearch(it) }
    }

    /**
     * Stores the card and dealer for later click handlers, then pushes each display value; content
     * availability is emitted before the content itself.
     */
    private fun applyCardData(cardData: BonusCardData) = cardData.run {
        currentCard = card
        currentDealer = singleDealer

        cardNumberSubject.onNext(card.number)
        cardLevelSubject.onNext(card.bonusCardLevelSubtitle)
        cardPointsSubject.onNext(Optional.ofNullable(card.amount))

        programEnabledSubject.onNext(settings.operationsSupported)
        // Info counts as available only when getDescription finds a value for this card, the same
        // check showCardDescription repeats.
        cardInfoAvailableSubject.onNext(getDescription(card).isPresent)

        val cardContent = ScanResult(card.content, settings.decodeType)
        cardContentAvailableSubject.onNext(cardContent.isValid)
        cardContentSubject.onNext(cardContent)
    }

    /**
     * Dials only the first listed phone; a dealer with no phones is ignored.
     */
    fun callDealerPhones(dealer: Dealer) {
        if (dealer.phones.isNotEmpty())
            baseActivity.dialPhone(dealer.phones.first(), null)
    }

    /**
     * Hands the dealer id to CallStarter as general call parameters, building a new starter on
     * each call.
     */
    fun openDealerDetails(dealer: Dealer) {
        CallStarter(baseActivity, navigator, vanillaDealersRepository)
            .startCall(CallParams.GeneralParams(dealer.id))
    }

    /**
     * Does nothing when no card has been loaded yet or the card has no description.
     */
    fun showCardDescription() {
        currentCard?.run {
            val name = getDescription(this)
            if (name.isPresent) wizard.openProgramInfo(name.get())
        }
    }

    fun openCardSettings() {
        wizard.openAddBonusCard()
    }

    /**
     * Routes through checkUserAndRoute, the same presenter call made after a successful deletion.
     */
    fun openCardTerms() {
        wizard.checkUserAndRoute()
    }

    /**
     * Removes the user's first bonus card through the repository, then lets the presenter reroute
     * on the main thread; the list and subjects are not touched here.
     */
    fun deleteCard() {
        addDisposable(
            userRepository.currentUser
                .map { optionalCardForLinking(it) }
                .map { linkCard(it) }
                .flatMapCompletable { deleteCardRequest(this, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(completableWithCallbacks(this, onComplete = {
                    wizard.checkUserAndRoute()
                }))
        )
    }

    /**
     * Clears paging so the next history request starts at offset zero and appendOperations sees an
     * empty list and adds the header again.
     */
    protected fun resetState() {
        hasMoreItems = true
        skip = 0
        items.clear()
    }

    /**
     * With a single matched dealer the screen is asked to show its actions; without one the
     * presenter opens dealer selection instead.
     */
    fun onShowDealerActions() {
        currentDealer?.run {
            showDealerActionsEventSubject.onNext(this)
        } ?: wizard.openDealerSelect()
    }

    /**
     * Navigates to the repair route that the service locator's repair screens build for this
     * dealer's id.
     */
    fun openDealerPage(dealer: Dealer) {
        val tabs = ServiceLocator.repairScreens
        router.navigateTo(tabs.repairForDealerRoute(dealer.id))
    }

    /**
     * Appends one history page and rebuilds the footer, then recomputes paging state and publishes
     * loading false and EMPTY or READY.
     */
    protected fun appendOperations(history: BonusCardOperationItemsResponse) {
        // The header is added once, for the first non-empty page; an empty first page leaves the
        // list empty.
        if (items.isEmpty() && history.result.isNotEmpty()) {
            items.add(HeaderItem(StringRes.operationsHeader))
        }
        // Remove footer
        val footerPosition = items.size - 1
        // isNotEmpty is checked first, so an empty list never reads index -1.
        if (items.isNotEmpty() && items[footerPosition] is LoadingFooterItem)
            items.removeAt(footerPosition)

        items.addAll(history.result)

        // The offset grows by a full step even when the page held fewer entries. With totalCount
        // 25, pages one, two and three leave skip at 10, 20 and 30, so hasMoreItems is true, true,
        // then false and no footer follows the last page.
        advanceOffset()
        val total = history.totalCount
        updateHasMore(total.toInt())

        if (hasMoreItems) {
            // Add footer
            items.add(LoadingFooterItem())
        }

        isLoadingSubject.onNext(false)
        // An empty list turns into BLANK in dataState when the program is disabled.
        dataStateSubject.onNext(if (items.isEmpty()) DataState.EMPTY else DataState.READY)
    }

    /**
     * More pages remain only while skip is below the total and the total exceeds one step; a total
     * of 10 or fewer never gets a footer.
     */
    private fun updateHasMore(total: Int) {
        hasMoreItems = skip < total && OPERATIONS_STEP < total
    }

    private fun advanceOffset() {
        skip += OPERATIONS_STEP
    }

    /**
     * Starts the card load and the first history page independently; whichever finishes first
     * updates its own part of the screen.
     */
    fun loadInitialData() {
        dataStateSubject.onNext(DataState.LOADING)
        addDisposables(
            observeCardData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(singleWithCallbacks(this, onSuccess = { applyCardData(it) })),
            observeOperations()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(singleWithCallbacksAlt(this, onSuccess = { appendOperations(it) }))
        )
    }

    /**
     * Unlike loadInitialData, it raises the loading flag and resets paging before subscribing, so
     * the history request reads skip zero; both the card success handler and appendOperations
     * clear the loading flag.
     */
    fun refreshAll() {
        isLoadingSubject.onNext(true)
        dataStateSubject.onNext(DataState.LOADING)

        resetState()
        addDisposables(
            observeCardData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(singleWithCallbacksAlt(
                    this,
                    onSuccess = {
                        isLoadingSubject.onNext(false)
                        applyCardData(it)
                    })),
            observeOperations()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(singleWithCallbacksAlt(this, onSuccess = { appendOperations(it) }))
        )
    }

    val cardContentSubjectObservable: Observable<ScanResult>
        get() = cardContentSubject.hide()

    val cardNumberSubjectObservable: Observable<String>
        get() = cardNumberSubject.hide()

    val cardLevelSubjectObservable: Observable<Optional<String>>
        get() = cardLevelSubject.hide()

    val cardPointsSubjectObservable: Observable<Optional<Double>>
        get() = cardPointsSubject.hide()

    val isLoadingSubjectObservable: Observable<Boolean>
        get() = isLoadingSubject.hide()

    val cardContentAvailableSubjectObservable: Observable<Boolean>
        get() = cardContentAvailableSubject.hide()

    val cardInfoAvailableSubjectObservable: Observable<Boolean>
        get() = cardInfoAvailableSubject.hide()

    /**
     * Builds a new combined stream on each access; both subjects are seeded, so it emits at once
     * and again whenever either changes.
     */
    val dataState: Observable<DataState>
        get() = Observable.combineLatest(programEnabledSubject, dataStateSubject) { programEnabled: Boolean, dataState: DataState ->
            resolveDataState(programEnabled, dataState)
        }

    val removeCardEventSubjectObservable: Observable<Any>
        get() = removeCardEventSubject.hide()

    val changeCardEventSubjectObservable: Observable<Any>
        get() = changeCardEventSubject.hide()

    fun onRemoveCardClicked() {
        removeCardEventSubject.onNext(Any())
    }

    val showDealerActionsEventSubjectObservable: Observable<Dealer>
        get() = showDealerActionsEventSubject.hide()

    fun onChangeCardClicked() {
        changeCardEventSubject.onNext(Any())
    }

    companion object {

        /**
         * Page size for every history request and the amount skip grows by per appended page.
         */
        private const val OPERATIONS_STEP = 10

        /**
         * EMPTY with the program disabled gives BLANK, EMPTY with it enabled stays EMPTY, and
         * LOADING or READY pass through unchanged.
         */
        private fun resolveDataState(
            programEnabled: Boolean,
            dataState: DataState,
        ) = when {
            dataState == DataState.EMPTY && !programEnabled ->
                DataState.BLANK
            else ->
                dataState
        }

        /**
         * Turns the optional dealer into the nullable field of BonusCardData.
         */
        private fun combineCardData(
            card: BonusCard,
            settings: LoyaltyProgramSettings,
            searchInfo: Optional<Dealer>,
        ) = BonusCardData(card, settings, searchInfo.orElse(null))

        private fun settingsFromAppInfo(appInfo: AppInfo) = appInfo.loyaltyProgram

        /**
         * Unwraps with get() without checking isPresent, as do the matching helpers for
         * operations, paging and deletion.
         */
        private fun cardDataCard(optionalCard: Optional<BonusCard>) = with(optionalCard) {
            get()
        }

        /**
         * Yields a dealer only when total is exactly 1: a null total, or a total of 3 even though
         * take = 1 returned one entry, gives empty.
         */
        private fun singleDealerFromSearch(searchResponse: DealerSearchResponse): Optional<Dealer> = with(searchResponse) {
            if (total == null || total.toInt() != 1) Optional.empty() else Optional.of(result.first())
        }

        private fun optionalCardForCardData(user: User) = getFirstBonusCard(user)

        private fun operationsCard(optionalCard: Optional<BonusCard>) = with(optionalCard) {
            get()
        }

        private fun optionalCardForOperations(user: User) = getFirstBonusCard(user)

        private fun removeCard(optionalCard: Optional<BonusCard>) = with(optionalCard) {
            get()
        }

        private fun optionalCardForRemove(user: User) = getFirstBonusCard(user)

        private fun linkCard(optionalCard: Optional<BonusCard>) = with(optionalCard) {
            get()
        }

        private fun optionalCardForLinking(user: User) = getFirstBonusCard(user)

        /**
         * Both page fetchers read skip from the given view model at call time and request
         * OPERATIONS_STEP entries for the card's id.
         */
        private fun fetchHistoryNextPage(
            viewModel: BonusCardViewModel,
            card: BonusCard,
        ) = viewModel.userRepository.getBonusCardOperationItems(card.id, viewModel.skip, OPERATIONS_STEP)

        private fun fetchHistoryPage(
            viewModel: BonusCardViewModel,
            card: BonusCard,
        ) = viewModel.userRepository.getBonusCardOperationItems(card.id, viewModel.skip, OPERATIONS_STEP)

        /**
         * Returns the repository's removal call for this card id, which deleteCard consumes
         * through flatMapCompletable.
         */
        private fun deleteCardRequest(
            viewModel: BonusCardViewModel,
            card: BonusCard,
        ) = viewModel.userRepository.removeBonusCard(card.id)
    }
}
