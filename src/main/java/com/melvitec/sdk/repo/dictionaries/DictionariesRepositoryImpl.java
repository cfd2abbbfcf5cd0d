/*
 * Implements the dictionary lookups as blocking calls on the shared RemotoApiSync client, with the
 * Gson instance used only to build error handlers. Every public method follows the same order:
 * check arguments through Utils, make one api call, then either return the result or catch
 * RemotoHttpException and rethrow the RemotoApiException produced by ErrorHandler.toApiException.
 * List responses are unwrapped with getResult(), while single objects and the city and company
 * responses come back as the api returns them. Lookups of one item or of items under a brand
 * register HTTP 404 against NotFoundException; the broad listings (catalog brands, brands by
 * company, cities, sales companies) do not.
 */
package com.melvitec.sdk.repo.dictionaries;

import com.melvitec.sdk.api.RemotoApiSync;
import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.api.exception.RemotoHttpException;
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
import com.melvitec.sdk.repo.ErrorHandler;
import com.melvitec.sdk.utils.Utils;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * Main implementation of DictionariesRepository.
 * Used for network interaction with rest api.
 * All methods are synchronous.
 */
public class DictionariesRepositoryImpl implements DictionariesRepository {
    /**
     * Client for every request; the constructor stores it as given, so a null client only fails at
     * the first call.
     */
    private RemotoApiSync api;
    /**
     * Read only inside catch blocks, where each failed call builds a new ErrorHandler from it.
     */
    private Gson gson;

    public DictionariesRepositoryImpl(RemotoApiSync api, Gson gson) {
        this.api = api;
        this.gson = gson;
    }

    @Override
    public List<Brand> getCatalogBrands(CatalogType type, String dealerId) throws RemotoApiException {
        // type is required, while dealerId goes through the OrNull form of the check because the
        // dealer is an optional filter.
        Utils.checkNotNull(type, "Catalog Type is null");
        Utils.checkValidOrNull(dealerId, "Dealer ID is invalid, dealerId = " + dealerId);
        try {
            // The list is wrapped in a response object; getResult() hands it back without copying
            // or filtering.
            return api.getCatalogBrands(type, dealerId).getResult();
        } catch (RemotoHttpException e) {
            // No status is mapped here, so a 404 gets the handler's default conversion like any
            // other failed status.
            throw new ErrorHandler.Builder(gson).build().toApiException(e);
        }
    }

    @Override
    public Model getModel(String modelId, String nationalSalesCompanyId) throws RemotoApiException {
        Utils.checkValid(modelId, "modelId  is mull or invalid, modelId = " + modelId);
        Utils.checkValidOrNull(nationalSalesCompanyId, "nationalSalesCompanyId is invalid, nationalSalesCompanyId = " + nationalSalesCompanyId);
        try {
            // The model comes back from the api directly, with no wrapper to unwrap.
            return api.getModel(modelId, nationalSalesCompanyId);
        } catch (RemotoHttpException e) {
            final ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            // Registers 404 against NotFoundException before build(), so a missing model can be
            // caught as that type instead of the default exception.
            builder.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
            throw builder.build().toApiException(e);
        }
    }

    @Override
    public NationalSalesCompany getNationalSalesCompany(String nscId) throws RemotoApiException {
        Utils.checkValid(nscId, "nscId is null or invalid, nscId = " + nscId);

        try {
            return api.getNationalSalesCompany(nscId);
        } catch (RemotoHttpException e) {
            final ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            // Same 404 mapping as getModel, here for an nscId the server does not know.
            builder.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
            throw builder.build().toApiException(e);
        }
    }

    @Override
    public List<Brand> getBrandsByNationalSalesCompany(String nationalSalesCompanyId) throws RemotoApiException {
        Utils.checkValidOrNull(nationalSalesCompanyId, "nationalSalesCompanyId is invalid, nationalSalesCompanyId = " + nationalSalesCompanyId);
        try {
            // The fixed false is passed as given, as in the other listing calls of this class that
            // take a leading boolean.
            return api.getVehicleBrands(false, nationalSalesCompanyId).getResult();
        } catch (RemotoHttpException e) {
            // The plain constructor replaces the Builder wherever no status needs mapping.
            throw new ErrorHandler(gson).toApiException(e);
        }
    }

    @Override
    public List<Model> getModelsByBrand(String brandId, String nationalSalesCompanyId) throws RemotoApiException {
        // brandId is required here through checkValid, whereas the company id only passes the
        // OrNull check.
        Utils.checkValid(brandId, "brandId  is mull or invalid, brandId = " + brandId);
        Utils.checkValidOrNull(nationalSalesCompanyId, "nationalSalesCompanyId is invalid, nationalSalesCompanyId = " + nationalSalesCompanyId);
        try {
            return api.getBrandModels(brandId, false, nationalSalesCompanyId).getResult();
        } catch (RemotoHttpException e) {
            final ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
            throw builder.build().toApiException(e);
        }
    }

    @Override
    public List<CatalogVehicle> getCatalogVehicles(CatalogType type, String brandId, String dealerId) throws RemotoApiException {
        Utils.checkNotNull(type, "Catalog Type is null");
        // brandId is required, as it selects whose vehicles are listed, and a 404 for it becomes
        // NotFoundException below.
        Utils.checkValid(brandId, "Brand ID  is null or invalid, brandId = " + brandId);
        Utils.checkValidOrNull(brandId, "Dealer ID is invalid, dealerId = " + dealerId);
        try {
            return api.getCatalogBrandVehicles(type, brandId, dealerId).getResult();
        } catch (RemotoHttpException e) {
            final ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
            throw builder.build().toApiException(e);
        }
    }

    @Override
    public List<TransmissionType> getTransmissionTypes(String brandId, String nationalSalesCompanyId) throws RemotoApiException {
        // Both ids use checkValidOrNull, the check used for optional ids elsewhere, whereas
        // getModelsByBrand applies checkValid to brandId.
        Utils.checkValidOrNull(brandId, "brandId  is mull or invalid, brandId = " + brandId);
        Utils.checkValidOrNull(nationalSalesCompanyId, "nationalSalesCompanyId is invalid, nationalSalesCompanyId = " + nationalSalesCompanyId);
        try {
            return api.getTransmissionTypes(brandId, nationalSalesCompanyId).getResult();
        } catch (RemotoHttpException e) {
            final ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            // A 404 maps to NotFoundException here, as in the other brand-scoped lookups.
            builder.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
            throw builder.build().toApiException(e);
        }
    }

    @Override
    public NationalSalesCompanyResponse getNationalSalesCompanies() throws RemotoApiException {
        // Delegates with null for both the office id and the company ids, reusing that method's
        // check, request and error conversion.
        return getNationalSalesCompaniesByOffice(null, null);
    }

    @Override
    public CityResponse getCities(String countryId, String nationalSalesCompanyId, Integer page, Integer pageSize, String query) throws RemotoApiException {
        // Only the two ids are checked; page, pageSize and query go to the api unchecked, nulls
        // included.
        Utils.checkValidOrNull(countryId, "countryId is invalid, officeId = " + countryId);
        Utils.checkValidOrNull(nationalSalesCompanyId, "nationalSalesCompanyId is invalid, nationalSalesCompanyId = " + nationalSalesCompanyId);
        try {
            return api.getCities(false, countryId, nationalSalesCompanyId, page, pageSize, query);
        } catch (RemotoHttpException e) {
            throw new ErrorHandler(gson).toApiException(e);
        }
    }

    @Override
    public List<EngineType> getEngineTypes(String brandId, String nationalSalesCompanyId) throws RemotoApiException {
        // Checked the same way as getTransmissionTypes, which has the same shape and the same 404
        // mapping.
        Utils.checkValidOrNull(brandId, "brandId  is mull or invalid, brandId = " + brandId);
        Utils.checkValidOrNull(nationalSalesCompanyId, "nationalSalesCompanyId is invalid, nationalSalesCompanyId = " + nationalSalesCompanyId);
        try {
            return api.getEngineTypes(brandId, nationalSalesCompanyId).getResult();
        } catch (RemotoHttpException e) {
            final ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
            throw builder.build().toApiException(e);
        }
    }

    @Override
    public CatalogVehicleFull getCatalogVehicleFull(CatalogType type, String vehicleId) throws RemotoApiException {
        Utils.checkNotNull(type, "Catalog Type is null");
        // vehicleId is required; together with type it names one catalog entry, whose absence
        // surfaces as NotFoundException.
        Utils.checkValid(vehicleId, "Vehicle ID  is null or invalid, vehicleId = " + vehicleId);
        try {
            return api.getCatalogVehicle(type, vehicleId);
        } catch (RemotoHttpException e) {
            final ErrorHandler.Builder builder = new ErrorHandler.Builder(gson);
            builder.mapStatus(HttpURLConnection.HTTP_NOT_FOUND, NotFoundException.class);
            throw builder.build().toApiException(e);
        }
    }

    /**
     * Public but not part of DictionariesRepository, so only callers holding this concrete type
     * can filter by office or company ids. nationalSalesCompanyIds is passed on without any check,
     * while officeId goes through checkValidOrNull.
     */
    public NationalSalesCompanyResponse getNationalSalesCompaniesByOffice(String officeId, String nationalSalesCompanyIds) throws RemotoApiException {
        Utils.checkValidOrNull(officeId, "officeId is invalid, officeId = " + officeId);
        try {
            return api.getNationalSalesCompanies(false, officeId, nationalSalesCompanyIds);
        } catch (RemotoHttpException e) {
            // No 404 mapping, matching the other listing requests.
            throw new ErrorHandler(gson).toApiException(e);
        }
    }
}
