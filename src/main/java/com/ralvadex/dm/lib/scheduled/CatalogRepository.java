/*
 * Declares the catalog lookups: brands, models, national sales companies, cities, catalog
 * vehicles, engine types and transmission types. Every lookup returns an RxJava Single that emits
 * one result or one error. clear is the only synchronous member. Threading, caching and what clear
 * discards are left to implementations.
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

import io.reactivex.Single;

import java.util.List;

public interface CatalogRepository {
    Single<Boolean> isAvailable();

    Single<List<Brand>> getBrands(final CatalogType img, final String q);

    Single<Model> getModel(final String brand, final String model);

    Single<List<Model>> getModels(final String brand, final String query);

    Single<List<Brand>> getBrandsByCountry(final String country);

    /**
     * The same company lookup as getNationalSalesCompany, plus a supportsKilometers flag that the
     * implementation receives.
     */
    Single<NationalSalesCompany> getNationalSalesCompanyByCode(final String companyCode, final boolean supportsKilometers);

    Single<NationalSalesCompany> getNationalSalesCompany(final String companyCode);

    Single<NationalSalesCompanyResponse> getNationalSalesCompanies();

    Single<NationalSalesCompanyResponse> getNationalSalesCompaniesPaged(final boolean supportsKilometers);

    /**
     * count and startIndex are boxed Integers, so a caller can pass null for either. Together they
     * describe one page of cities for a company and region, optionally filtered by q.
     */
    Single<CityResponse> getCities(final String companyCode,
                              final String regionCode,
                              final Integer count,
                              final Integer startIndex,
                              final String q);

    Single<List<CatalogVehicle>> getCatalogVehicles(final CatalogType img,
                                               final String brand,
                                               final String model);

    Single<List<EngineType>> getEngineTypes(final String brand, final String model);

    Single<CatalogVehicleFull> getCatalogVehicleFull(final CatalogType img, final String vehicleId);

    Single<List<TransmissionType>> getTransmissionTypes(String brand, String model);

    /**
     * clear returns nothing, so unlike the Single lookups, callers get no completion or error
     * signal from it.
     */
    void clear();
}
