/*
 * Holds the region selection state for the filter screen and rebuilds the displayed list whenever
 * the search text or search mode changes. allRegions is the full list of selectable regions, while
 * items is what the screen shows. Outside search mode that is a header followed by every region;
 * inside it, only the regions whose names match. Selection edits are written to both lists so that
 * a rebuild keeps them. Leaving the screen writes the selected regions into the storage's
 * temporary filter and closes the wizard.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.screen

import android.os.Bundle
import com.melvitec.sdk.model.Region
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.shop.factory.ShopFilterStorage
import com.ralvadex.dm.lib.features.shop.ui.filter.ShopFilterWizard
import io.reactivex.Observable
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.ralvadex.dm.lib.shop.factory.tempFilter
import com.ralvadex.dm.lib.core.collections.replaceAt

open class FilterViewModel(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    private val filterStorage: ShopFilterStorage,
    private val shopWizard: ShopFilterWizard
) : BaseViewModel(baseActivity, accessManager) {

    /**
     * Starts empty so that combineLatest and hasSearchText emit without waiting for typing.
     */
    private val searchTextSubject: io.reactivex.subjects.BehaviorSubject<String> = io.reactivex.subjects.BehaviorSubject.createDefault("")
    /**
     * Starts false, so the first rebuild shows the header plus all regions.
     */
    private val searchModeSubject: io.reactivex.subjects.BehaviorSubject<Boolean> = io.reactivex.subjects.BehaviorSubject.createDefault(false)
    /**
     * Master copy of every region with its flag; every rebuild of items starts from this list.
     */
    private val allRegions = mutableListOf<RegionSelectable>()
    private val searchModeOn: Observable<Boolean> = searchModeSubject.hide()
    val items = ObservableList<Any>()

    val searchModeObservable: Observable<Boolean>
        get() = searchModeOn

    /**
     * Recounted on each list emission; for example, a header, one selected region and one
     * unselected region give 1.
     */
    val selectedCount: Observable<Int>
        get() = items.observable.map { countSelected(it) }

    fun hasSearchText(): Observable<Boolean> = searchTextSubject.map { it.isNotEmpty() }

    fun hasSelection(): Observable<Boolean> = selectedCount.map { it > 0 }

    /**
     * Non-region items, such as the header, count as zero.
     */
    private fun countSelected(items: List<Any>): Int {
        return items.map { item ->
            if (item is RegionSelectable) {
                if (item.isSelected) 1 else 0
            } else {
                0
            }
        }.sum()
    }

    /**
     * Walks only the displayed list, so in search mode regions filtered out of view keep their
     * flags. indexOf matches by data class equality against the old value, which is what
     * allRegions still holds.
     */
    fun deselectAll() {
        for (i in 0 until items.size) {
            val item = items[i]
            if (item is RegionSelectable) {
                items.replaceAt(i, item.copy(isSelected = false))
                val regionIndex = allRegions.indexOf(item)
                if (regionIndex >= 0) {
                    allRegions[regionIndex] = item.copy(isSelected = false)
                }
            }
        }
    }

    /**
     * Resets the text to empty before switching modes, so the search list first shows every
     * region, because every name contains the empty string.
     */
    fun openSearch() {
        setSearchText(null)
        searchModeSubject.onNext(true)
    }

    fun setSearchText(text: String?) {
        searchTextSubject.onNext(text ?: "")
    }

    fun clearSearchText() {
        searchTextSubject.onNext("")
    }

    /**
     * In search mode the call only leaves search. Otherwise the selected regions in the displayed
     * list, which then holds all regions, replace the regions of the temporary filter, and the
     * wizard closes.
     */
    fun onBackOrDone() {
        if (searchModeSubject.getValue() == true) {
            searchModeSubject.onNext(false)
        } else {
            val selected = items.filterIsInstance<RegionSelectable>().filter { it.isSelected }
                .map { it.region }
            filterStorage.tempFilter = filterStorage.tempFilter.copy(regions = selected)
            shopWizard.close()
        }
    }

    /**
     * Does nothing when args is null. Each region starts out selected if the stored temporary
     * filter already contains it.
     */
    open fun loadRegions(args: Bundle?) {
        if (args != null) {
            // Expects a serialized List of Region stored under the ARG_REGIONS key.
            val regions = args.getSerializable("ARG_REGIONS") as List<Region>
            val filter = filterStorage.tempFilter
            allRegions.addAll(regions.map { region ->
                RegionSelectable(
                    region,
                    filter.regions.contains(region)
                )
            })

            // Rebuilds the list when either input changes. Typing is debounced by 50 ms, so quick
            // keystrokes produce one rebuild. The first build also waits those 50 ms, because the
            // default empty text passes through the debounce.
            addDisposable(
                Observable.combineLatest(
                    searchTextSubject.debounce(50, TimeUnit.MILLISECONDS),
                    searchModeSubject
                ) { searchText: String, isSearchModeOn: Boolean ->
                    var data = mutableListOf<Any>()
                    if (isSearchModeOn) {
                        data.addAll(
                            allRegions.filter {
                                search(searchText, it)
                            }
                        )
                    } else {
                        data.add(AllRegionsHeader)
                        data.addAll(allRegions)
                    }
                    data
                }.doOnSubscribe {
                    // Marks the state LOADING as soon as the stream is subscribed, before the
                    // first rebuild arrives.
                    showLoading()
                }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
                    // Results are applied on the main thread because debounce without an explicit
                    // scheduler emits on RxJava's computation scheduler.
                    onRegionsLoaded(it)
                }

            )
        }
    }

    /**
     * Case-insensitive substring match on the region name; for example, the text NOR matches a
     * name Northland because both sides are lowercased.
     */
    private fun search(text: String, regionSelectable: RegionSelectable) =
        regionSelectable.region.name.lowercase(Locale.getDefault())
            .contains(text.lowercase(Locale.getDefault()))

    override fun showLoading() {
        viewState.setValue(LoadState.LOADING)
    }

    private fun onRegionsLoaded(result: List<Any>) {
        // Empty means no region matched the search; in normal mode the header keeps the list
        // non-empty.
        viewState.setValue(if (result.isEmpty()) LoadState.EMPTY else LoadState.READY)
        items.setItems(result)
    }

    /**
     * item must equal the stored value, flag included, for indexOf to find it. The adapter passes
     * the model it last bound, which meets this.
     */
    fun updateRegion(item: RegionSelectable, checked: Boolean) {
        //we need to update the RegionSelectable on the main list and it's root list
        val index = items.indexOf(item)
        if (index >= 0) {
            items.replaceAt(index, item.copy(isSelected = checked))
        }

        // then on the 'raw' list
        val regionIndex = allRegions.indexOf(item)
        if (regionIndex >= 0) {
            allRegions[regionIndex] = item.copy(isSelected = checked)
        }
    }
}
