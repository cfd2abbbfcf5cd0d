/*
 * Runs a country picker list. It wires a sectioned adapter with sticky letter headers into a
 * RecyclerView configuration and keeps that adapter filled from the repository. Each query passed
 * to setSearchQuery is debounced and searched in the device locale, and the newest result replaces
 * the adapter's items on the main thread. Row clicks come back through onCountrySelected and are
 * republished to subscribers of observeSelectedCountry.
 */
package com.ralvadex.dm.lib.countries.picker;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.countries.data.model.AuthCountry;
import com.ralvadex.dm.lib.countries.data.CountryRepository;
import com.ralvadex.dm.lib.countries.ui.CountryHeaderAdapter;
import com.ralvadex.dm.lib.countries.ui.CountryListAdapter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;
import com.ralvadex.dm.lib.u.view.adapter.sticky.StickyHeadersDecoration;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.SingleSource;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CountryPickerViewModel extends BaseViewModel
    implements CountryListAdapter.OnCountrySelectedListener {
  private RecyclerViewConfig decoratedAdapter;
  private CountryHeaderAdapter countryAdapter;
  /**
   * Starts with an empty query, so the full country list loads as soon as the constructor
   * subscribes.
   */
  private io.reactivex.subjects.BehaviorSubject<String> searchQuery = io.reactivex.subjects.BehaviorSubject.createDefault("");
  /**
   * A PublishSubject delivers selections only to current subscribers, so a pick made before anyone
   * subscribes is lost.
   */
  private PublishSubject<AuthCountry> selectedCountry = PublishSubject.create();

  CountryPickerViewModel(
      BaseActivity activity,
      UserSessionManager sessionManager,
      CountryRepository countryRepository) {
    super(activity, sessionManager);
    countryAdapter = new CountryHeaderAdapter(activity);
    // Stable ids come from the adapter's getItemId, which hashes each item.
    countryAdapter.setHasStableIds(true);
    countryAdapter.addDelegate(new CountryListAdapter(activity, this));

    final StickyHeadersDecoration decorationAdapter = new StickyHeadersDecoration(countryAdapter);

    // Cached sticky headers are invalidated on each full data change, which is the only kind
    // showCountries signals.
    countryAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        decorationAdapter.invalidateHeaders();
      }
    });

    RecyclerViewConfig.RecyclerViewConfigBuilder builder =
        new RecyclerViewConfig.RecyclerViewConfigBuilder(countryAdapter);
    builder.addItemDecoration(decorationAdapter);
    decoratedAdapter = builder.build(activity);
    addDisposable(
        searchQuery.debounce(50, TimeUnit.MILLISECONDS).switchMapSingle(q -> searchCountries(countryRepository, q))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::showCountries, timber.log.Timber::e)
    );
  }

  private SingleSource<List<AuthCountry>> searchCountries(CountryRepository countryRepository,
      String query) {
    return countryRepository
        .searchCountries(getContext().getResources().getConfiguration().locale, query);
  }

  private void showCountries(final List<AuthCountry> items) {
    countryAdapter.setItems(items);
    countryAdapter.notifyDataSetChanged();
  }

  public RecyclerViewConfig getDecoratedAdapter() {
    return decoratedAdapter;
  }

  public io.reactivex.Observable<AuthCountry> observeSelectedCountry() {
    return selectedCountry;
  }

  public void setSearchQuery(final String search) {
    searchQuery.onNext(search);
  }

  @Override public void onCountrySelected(final AuthCountry country) {
    selectedCountry.onNext(country);
  }
}
