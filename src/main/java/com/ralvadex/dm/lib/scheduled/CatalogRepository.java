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

import g.a.v;

import java.util.List;

/**
 * Catalog lookups exposed as Singles. How a missing brand or model surfaces (an error or an empty
 * result) depends on the implementation.
 */
public interface CatalogRepository {
    v<Boolean> isAvailable();

    v<List<Brand>> getBrands(final CatalogType img, final String q);

    v<Model> getModel(final String brand, final String model);

    v<List<Model>> getModels(final String brand, final String query);

    v<List<Brand>> getBrandsByCountry(final String country);

    v<NationalSalesCompany> getNationalSalesCompanyByCode(final String companyCode, final boolean supportsKilometers);

    v<NationalSalesCompany> getNationalSalesCompany(final String companyCode);

    v<NationalSalesCompanyResponse> getNationalSalesCompanies();

    v<NationalSalesCompanyResponse> getNationalSalesCompaniesPaged(final boolean supportsKilometers);

    /**
     * count and startIndex page the city list, and q filters it. Nulls are passed straight through
     * to the implementation.
     */
    v<CityResponse> getCities(final String companyCode,
                              final String regionCode,
                              final Integer count,
                              final Integer startIndex,
                              final String q);

    v<List<CatalogVehicle>> getCatalogVehicles(final CatalogType img,
                                               final String brand,
                                               final String model);

    v<List<EngineType>> getEngineTypes(final String brand, final String model);

    v<CatalogVehicleFull> getCatalogVehicleFull(final CatalogType img, final String vehicleId);

    v<List<TransmissionType>> getTransmissionTypes(String brand, String model);

    /**
     * Synchronous, unlike the reactive queries above it.
     */
    void clear();
}
