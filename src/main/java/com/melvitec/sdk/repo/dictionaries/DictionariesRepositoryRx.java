package com.melvitec.sdk.repo.dictionaries;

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
 * Main interface of DictionariesRepositoryRx.
 * Used for declarative style reactive interaction with DictionariesRepository.
 */
public interface DictionariesRepositoryRx {
    /**
     * Same contract as DictionariesRepository.getCatalogBrands: type is required and dealerId is
     * optional. Nothing runs until the returned v is subscribed.
     */
    Single<List<Brand>> getCatalogBrands(CatalogType type, String dealerId);

    /**
     * Method for getting model information by modelId.
     *
     * @return information about brand model
     */
    Single<Model> getModel(String modelId, String nationalSalesCompanyId);

    /**
     * Method for getting information by national sales company.
     *
     * @param nscId nationalSalesCompanyId
     * @return information about national sales company
     */
    Single<NationalSalesCompany> getNationalSalesCompany(String nscId);

    /**
     * Method is used to select brands.
     */
    Single<List<Brand>> getBrandsByNationalSalesCompany(String nationalSalesCompanyId);


    /**
     * The method for obtaining a list of models for brand.
     *
     * @return models of the brand
     */
    Single<List<Model>> getModelsByBrand(String brandId, String nationalSalesCompanyId);

    /**
     * Method for getting vehicles which are linked with brand.
     * Can be filtered by vehicle type or dealer.
     */
    Single<List<CatalogVehicle>> getCatalogVehicles(CatalogType type, String brandId, String dealerId);

    /**
     * The method for getting transmission types.
     *
     * @return transmission types
     */
    Single<List<TransmissionType>> getTransmissionTypes(String brandId, String nationalSalesCompanyId);

    /**
     * Method for getting lists of national sales companies.
     *
     * @return national sales companies
     */
    Single<NationalSalesCompanyResponse> getNationalSalesCompanies();

    /**
     * API method for getting city list by search query.
     *
     * @return city list
     */
    Single<CityResponse> getCities(String countryId, String nationalSalesCompanyId, Integer page, Integer pageSize, String query);

    /**
     * The method for getting engine types.
     *
     * @return engine types
     */
    Single<List<EngineType>> getEngineTypes(String brandId, String nationalSalesCompanyId);

    /**
     * Method for getting vehicle description from the catalog.
     *
     * @return vehicle details
     */
    Single<CatalogVehicleFull> getCatalogVehicleFull(CatalogType type, String vehicleId);
}
