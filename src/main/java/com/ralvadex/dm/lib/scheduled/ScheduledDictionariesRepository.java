/*
 * Wraps a dictionaries repository so that every remote lookup is subscribed on the injected
 * scheduler, and keeps a small in-memory cache of national sales companies.
 * getNationalSalesCompaniesPaged fills the company list and its default id after a successful
 * remote load. That method and the by-code lookup then reuse the cache until a caller forces a
 * reload or clear() drops the list. isAvailable reads a reactive value built once in the
 * constructor from the brands fetched with a null company id. The other methods forward their
 * arguments unchanged and add subscribeOn.
 */
package com.ralvadex.dm.lib.scheduled;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.CatalogType;
import com.melvitec.sdk.model.CatalogVehicle;
import com.melvitec.sdk.model.CatalogVehicleFull;
import com.melvitec.sdk.model.CityResponse;
import com.melvitec.sdk.model.EngineType;
import com.melvitec.sdk.model.Model;
import com.melvitec.sdk.model.NationalSalesCompany;
import com.melvitec.sdk.model.NationalSalesCompanyResponse;
import com.melvitec.sdk.model.TransmissionType;
import com.melvitec.sdk.repo.dictionaries.DictionariesRepositoryRx;
import com.ralvadex.dm.lib.rx.ReactiveValue;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.List;

public class ScheduledDictionariesRepository implements CatalogRepository {

    /**
     * isAvailable reads this flag rather than calling getBrandsByCountry itself.
     */
    private final ReactiveValue<Boolean> singleBrandState;
    private final Scheduler scheduler;

    private final DictionariesRepositoryRx dictionariesRepository;
    /**
     * A null list means nothing is cached; both cache checks test only this field, not
     * companiesKey.
     */
    private List<NationalSalesCompany> companies;
    private String companiesKey;

    public ScheduledDictionariesRepository(DictionariesRepositoryRx dictionariesRepository, Scheduler scheduler) {
        this.dictionariesRepository = dictionariesRepository;
        // The scheduler must be assigned before singleBrandState is built, because
        // getBrandsByCountry passes it to subscribeOn, which rejects null.
        this.scheduler = scheduler;
        // True when exactly one brand is offered; errors count as false.
        this.singleBrandState = new ReactiveValue<>(
                getBrandsByCountry(null).map(brands -> brands.size() == 1)
                        .onErrorReturnItem(false)
                        .toObservable());
    }

    /**
     * Called only from the doOnSuccess of a remote load, so a failed load leaves an earlier cache
     * in place.
     */
    private void storeCompanies(NationalSalesCompanyResponse response) {
        this.companies = response.getResult();
        this.companiesKey = response.getDefaultNationalSalesCompanyId();
    }

    @Override
    public Single<CatalogVehicleFull> getCatalogVehicleFull(CatalogType type, String id) {
        return dictionariesRepository.getCatalogVehicleFull(type, id).subscribeOn(scheduler);
    }

    @Override
    public Single<List<EngineType>> getEngineTypes(String id, String type) {
        return dictionariesRepository.getEngineTypes(id, type).subscribeOn(scheduler);
    }

    @Override
    public Single<List<Brand>> getBrands(CatalogType type, String modelId) {
        return dictionariesRepository.getCatalogBrands(type, modelId).subscribeOn(scheduler);
    }

    @Override
    public Single<Boolean> isAvailable() {
        return singleBrandState.toSingle();
    }

    @Override
    public Single<NationalSalesCompany> getNationalSalesCompanyByCode(String code, boolean force) {
        // Served from the cached list unless a reload is forced
        if (!force && companies != null) {
            // There is no subscribeOn here, so the cached lookup runs on the subscriber's thread;
            // if no company id equals the code, firstOrError signals NoSuchElementException.
            return io.reactivex.Observable.fromIterable(companies)
                    .filter(company -> company.getId().equals(code))
                    .firstOrError();
        }
        // The forced or uncached path fetches one company remotely and does not update the cached
        // list.
        return dictionariesRepository.getNationalSalesCompany(code).subscribeOn(scheduler);
    }

    @Override
    public Single<Model> getModel(String id, String code) {
        return dictionariesRepository.getModel(id, code).subscribeOn(scheduler);
    }

    @Override
    public Single<NationalSalesCompany> getNationalSalesCompany(String code) {
        return getNationalSalesCompanyByCode(code, false);
    }

    @Override
    public Single<CityResponse> getCities(String id, String code, Integer page, Integer pageSize, String namePart) {
        return dictionariesRepository.getCities(id, code, page, pageSize, namePart).subscribeOn(scheduler);
    }

    @Override
    public void clear() {
        // companiesKey is left as is, but the next non-forced load sees the null list, fetches
        // again and overwrites both fields.
        companies = null;
    }

    @Override
    public Single<NationalSalesCompanyResponse> getNationalSalesCompaniesPaged(boolean force) {
        if (!force && companies != null) {
            // Each call wraps the cached list and default id in a new response; after one
            // successful load, non-forced calls return at once without using the scheduler.
            return Single.just(new NationalSalesCompanyResponse(companies, companiesKey));
        }
        // doOnSuccess stores the result before the subscriber receives it, so any later call sees
        // the cache.
        return dictionariesRepository.getNationalSalesCompanies()
                .doOnSuccess(response -> storeCompanies(response))
                .subscribeOn(scheduler);
    }

    @Override
    public Single<List<Brand>> getBrandsByCountry(String id) {
        // The id is passed through as given; the constructor relies on this to ask for brands with
        // a null id.
        return dictionariesRepository.getBrandsByNationalSalesCompany(id).subscribeOn(scheduler);
    }

    @Override
    public Single<List<Model>> getModels(String id, String code) {
        return dictionariesRepository.getModelsByBrand(id, code).subscribeOn(scheduler);
    }

    @Override
    public Single<List<TransmissionType>> getTransmissionTypes(String id, String type) {
        return dictionariesRepository.getTransmissionTypes(id, type).subscribeOn(scheduler);
    }

    @Override
    public Single<NationalSalesCompanyResponse> getNationalSalesCompanies() {
        return getNationalSalesCompaniesPaged(false);
    }

    @Override
    public Single<List<CatalogVehicle>> getCatalogVehicles(CatalogType type, String code, String id) {
        return dictionariesRepository.getCatalogVehicles(type, code, id).subscribeOn(scheduler);
    }

}
