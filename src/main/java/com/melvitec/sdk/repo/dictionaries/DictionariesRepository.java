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

import java.util.List;

/**
 * Blocking lookups of reference data such as brands, models, catalog vehicles and cities. Every
 * method may throw RemotoApiException once the remote call fails, and callers should run them off
 * any thread that must not block. Null string filters are passed on as "no filter".
 */
public interface DictionariesRepository {

    /**
     * Method for getting catalog of brands.
     * Can be filtered by vehicle type or dealer.
     */
    List<Brand> getCatalogBrands(CatalogType type, String dealerId) throws RemotoApiException;

    /**
     * Method for getting model information by modelId.
     *
     * @return information about brand model
     */
    Model getModel(String modelId, String nationalSalesCompanyId) throws RemotoApiException;

    /**
     * Method for getting information by national sales company.
     *
     * @param nscId nationalSalesCompanyId
     * @return information about national sales company
     */
    NationalSalesCompany getNationalSalesCompany(String nscId) throws RemotoApiException;

    /**
     * Method is used to select brands.
     */
    List<Brand> getBrandsByNationalSalesCompany(String nationalSalesCompanyId) throws RemotoApiException;

    /**
     * The method for obtaining a list of models for brand.
     *
     * @return models of the brand
     */
    List<Model> getModelsByBrand(String brandId, String nationalSalesCompanyId) throws RemotoApiException;

    /**
     * Method for getting vehicles which are linked with brand.
     * Can be filtered by vehicle type or dealer.
     */
    List<CatalogVehicle> getCatalogVehicles(CatalogType type, String brandId, String dealerId) throws RemotoApiException;

    /**
     * The method for getting transmission types.
     *
     * @return transmission types
     */
    List<TransmissionType> getTransmissionTypes(String brandId, String nationalSalesCompanyId) throws RemotoApiException;

    /**
     * Method for getting lists of national sales companies.
     *
     * @return national sales companies
     */
    NationalSalesCompanyResponse getNationalSalesCompanies() throws RemotoApiException;

    /**
     * API method for getting city list by search query.
     *
     * @return city list
     */
    CityResponse getCities(String countryId, String nationalSalesCompanyId, Integer page, Integer pageSize, String query) throws RemotoApiException;

    /**
     * The method for getting engine types.
     *
     * @return engine types
     */
    List<EngineType> getEngineTypes(String brandId, String nationalSalesCompanyId) throws RemotoApiException;

    /**
     * Method for getting vehicle description from the catalog.
     *
     * @return vehicle details
     */
    CatalogVehicleFull getCatalogVehicleFull(CatalogType type, String vehicleId) throws RemotoApiException;
}
