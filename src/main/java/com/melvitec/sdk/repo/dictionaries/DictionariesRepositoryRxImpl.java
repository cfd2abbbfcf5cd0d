package com.melvitec.sdk.repo.dictionaries;

import com.melvitec.sdk.api.exception.RemotoApiException;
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

import io.reactivex.Single;

import java.util.List;

/**
 * Wraps each blocking DictionariesRepository call in a deferred v. Argument checks and the network
 * call both run at subscription, on the subscriber's thread, and a RemotoApiException reaches the
 * subscriber as an error rather than being thrown from these methods.
 */
public class DictionariesRepositoryRxImpl implements DictionariesRepositoryRx {
    /**
     * Does every piece of work; this class adds no caching, retry or scheduling.
     */
    private final DictionariesRepository repository;

    public DictionariesRepositoryRxImpl(DictionariesRepository repository) {
        this.repository = repository;
    }

    private NationalSalesCompanyResponse loadNationalSalesCompanies() throws RemotoApiException {
        return repository.getNationalSalesCompanies();
    }

    private NationalSalesCompany loadNationalSalesCompany(String nscId) throws RemotoApiException {
        return repository.getNationalSalesCompany(nscId);
    }

    /**
     * The raw List return type lets the lambda's result match v<List<...>> without a cast; the
     * element type is whatever the repository returns. The other list loaders rely on the same
     * thing.
     */
    private List loadTransmissionTypes(String brandId, String nationalSalesCompanyId) throws RemotoApiException {
        return repository.getTransmissionTypes(brandId, nationalSalesCompanyId);
    }

    private List loadCatalogVehicles(CatalogType type, String brandId, String dealerId) throws RemotoApiException {
        return repository.getCatalogVehicles(type, brandId, dealerId);
    }

    private List loadBrands(String nationalSalesCompanyId) throws RemotoApiException {
        return repository.getBrandsByNationalSalesCompany(nationalSalesCompanyId);
    }

    private List loadCatalogBrands(CatalogType type, String dealerId) throws RemotoApiException {
        return repository.getCatalogBrands(type, dealerId);
    }

    private CatalogVehicleFull loadCatalogVehicleFull(CatalogType type, String vehicleId) throws RemotoApiException {
        return repository.getCatalogVehicleFull(type, vehicleId);
    }

    private CityResponse loadCities(String countryId, String nationalSalesCompanyId, Integer page, Integer pageSize, String query) throws RemotoApiException {
        return repository.getCities(countryId, nationalSalesCompanyId, page, pageSize, query);
    }

    private List loadEngineTypes(String brandId, String nationalSalesCompanyId) throws RemotoApiException {
        return repository.getEngineTypes(brandId, nationalSalesCompanyId);
    }

    private Model loadModel(String modelId, String nationalSalesCompanyId) throws RemotoApiException {
        return repository.getModel(modelId, nationalSalesCompanyId);
    }

    private List loadModels(String brandId, String nationalSalesCompanyId) throws RemotoApiException {
        return repository.getModelsByBrand(brandId, nationalSalesCompanyId);
    }

    @Override
    public Single<List<Brand>> getCatalogBrands(CatalogType type, String dealerId) {
        // The lambda holds the arguments, so every subscription repeats the request instead of
        // replaying an earlier result.
        return Single.fromCallable(() -> loadCatalogBrands(type, dealerId));
    }

    @Override
    public Single<Model> getModel(String modelId, String nationalSalesCompanyId) {
        return Single.fromCallable(() -> loadModel(modelId, nationalSalesCompanyId));
    }

    @Override
    public Single<NationalSalesCompany> getNationalSalesCompany(String nscId) {
        return Single.fromCallable(() -> loadNationalSalesCompany(nscId));
    }

    @Override
    public Single<List<Brand>> getBrandsByNationalSalesCompany(String nationalSalesCompanyId) {
        return Single.fromCallable(() -> loadBrands(nationalSalesCompanyId));
    }

    @Override
    public Single<List<Model>> getModelsByBrand(String brandId, String nationalSalesCompanyId) {
        return Single.fromCallable(() -> loadModels(brandId, nationalSalesCompanyId));
    }

    @Override
    public Single<List<CatalogVehicle>> getCatalogVehicles(CatalogType type, String brandId, String dealerId) {
        return Single.fromCallable(() -> loadCatalogVehicles(type, brandId, dealerId));
    }

    @Override
    public Single<List<TransmissionType>> getTransmissionTypes(String brandId, String nationalSalesCompanyId) {
        return Single.fromCallable(() -> loadTransmissionTypes(brandId, nationalSalesCompanyId));
    }

    @Override
    public Single<NationalSalesCompanyResponse> getNationalSalesCompanies() {
        return Single.fromCallable(() -> loadNationalSalesCompanies());
    }

    @Override
    public Single<CityResponse> getCities(String countryId, String nationalSalesCompanyId, Integer page, Integer pageSize, String query) {
        return Single.fromCallable(() -> loadCities(countryId, nationalSalesCompanyId, page, pageSize, query));
    }

    @Override
    public Single<List<EngineType>> getEngineTypes(String brandId, String nationalSalesCompanyId) {
        return Single.fromCallable(() -> loadEngineTypes(brandId, nationalSalesCompanyId));
    }

    @Override
    public Single<CatalogVehicleFull> getCatalogVehicleFull(CatalogType type, String vehicleId) {
        return Single.fromCallable(() -> loadCatalogVehicleFull(type, vehicleId));
    }
}
