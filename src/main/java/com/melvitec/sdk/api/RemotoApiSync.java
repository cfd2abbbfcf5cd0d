/*
 * Declares the remote service's HTTP endpoints as Retrofit interface methods, covering users,
 * dealers, vehicles, requests, payments, news and telematics devices. Retrofit builds a runtime
 * proxy from the annotations. Each call binds its arguments to path placeholders, query
 * parameters, a converted body or multipart parts, sends the request, and decodes the response
 * into the declared return type. Methods typed Void discard the body, and the one ResponseBody
 * method hands back the raw bytes. The methods share no state, and nothing in the interface
 * enforces an order between calls. No method takes a token or header argument, so whatever
 * identifies the caller on the users/me paths is not supplied through these signatures.
 */
package com.melvitec.sdk.api;

import com.melvitec.sdk.model.AcceptedEulasResponse;
import com.melvitec.sdk.model.AcceptedPrivacyPolicyResponse;
import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.AppStatusResponse;
import com.melvitec.sdk.model.AutoPartCreateRequest;
import com.melvitec.sdk.model.AutoPartRequest;
import com.melvitec.sdk.model.BCallCreateResponse;
import com.melvitec.sdk.model.BonusCardItemRequest;
import com.melvitec.sdk.model.BonusCardOperationItemsResponse;
import com.melvitec.sdk.model.BrandResponse;
import com.melvitec.sdk.model.CallCreateRequest;
import com.melvitec.sdk.model.CatalogType;
import com.melvitec.sdk.model.CatalogVehicleFull;
import com.melvitec.sdk.model.CatalogVehicleResponse;
import com.melvitec.sdk.model.ChangeHistoryItemRequest;
import com.melvitec.sdk.model.CityResponse;
import com.melvitec.sdk.model.CommentCreateRequest;
import com.melvitec.sdk.model.ConfigurationResponse;
import com.melvitec.sdk.model.ContactEmployeeCreateRequest;
import com.melvitec.sdk.model.ContactEmployeeRequest;
import com.melvitec.sdk.model.ContactEmployeeResponse;
import com.melvitec.sdk.model.CreateRequestResponse;
import com.melvitec.sdk.model.CreateResponse;
import com.melvitec.sdk.model.CreditCreateRequest;
import com.melvitec.sdk.model.CreditRequest;
import com.melvitec.sdk.model.DailyStatistics;
import com.melvitec.sdk.model.DealerFields;
import com.melvitec.sdk.model.DealerFull;
import com.melvitec.sdk.model.DealerSearchInfo;
import com.melvitec.sdk.model.DealerSearchResponse;
import com.melvitec.sdk.model.DealerServiceResponse;
import com.melvitec.sdk.model.DepartmentFullResponse;
import com.melvitec.sdk.model.DepartmentShortResponse;
import com.melvitec.sdk.model.DeviceCommand;
import com.melvitec.sdk.model.DeviceCommandInfo;
import com.melvitec.sdk.model.DeviceConfigurationInfo;
import com.melvitec.sdk.model.DeviceConfigurationRequestV2;
import com.melvitec.sdk.model.DeviceHistory;
import com.melvitec.sdk.model.DeviceInfoV1;
import com.melvitec.sdk.model.DevicePreliminaryFull;
import com.melvitec.sdk.model.DeviceSettings;
import com.melvitec.sdk.model.EmployeeRating;
import com.melvitec.sdk.model.EmployeeRatingResponse;
import com.melvitec.sdk.model.EmployeeResponse;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.melvitec.sdk.model.EmployeeType;
import com.melvitec.sdk.model.EngineTypeResponse;
import com.melvitec.sdk.model.Eula;
import com.melvitec.sdk.model.EulasResponse;
import com.melvitec.sdk.model.ExplicitConsentRequest;
import com.melvitec.sdk.model.ExplicitConsentResponse;
import com.melvitec.sdk.model.HistoryActionType;
import com.melvitec.sdk.model.HistoryItem;
import com.melvitec.sdk.model.HistoryItemCategory;
import com.melvitec.sdk.model.HistoryItemEvents;
import com.melvitec.sdk.model.HistoryPath;
import com.melvitec.sdk.model.HistoryStatistics;
import com.melvitec.sdk.model.InsuranceCreateRequest;
import com.melvitec.sdk.model.InsuranceRequest;
import com.melvitec.sdk.model.InsuranceTypeResponse;
import com.melvitec.sdk.model.LifestyleCreateRequest;
import com.melvitec.sdk.model.LifestyleRequest;
import com.melvitec.sdk.model.ListCommentResponse;
import com.melvitec.sdk.model.MaintenanceCreateRequest;
import com.melvitec.sdk.model.MaintenanceGrid;
import com.melvitec.sdk.model.MaintenanceRequest;
import com.melvitec.sdk.model.MembershipStatusList;
import com.melvitec.sdk.model.Model;
import com.melvitec.sdk.model.ModelResponse;
import com.melvitec.sdk.model.NationalSalesCompany;
import com.melvitec.sdk.model.NationalSalesCompanyResponse;
import com.melvitec.sdk.model.News;
import com.melvitec.sdk.model.NewsFeedResponse;
import com.melvitec.sdk.model.NewsProviderResponse;
import com.melvitec.sdk.model.OtpAuthRequest;
import com.melvitec.sdk.model.OtpAuthResponseSuccess;
import com.melvitec.sdk.model.OtpTokenResponse;
import com.melvitec.sdk.model.Payment;
import com.melvitec.sdk.model.PaymentList;
import com.melvitec.sdk.model.PaymentStartRequest;
import com.melvitec.sdk.model.PaymentStartResponse;
import com.melvitec.sdk.model.PaymentStatus;
import com.melvitec.sdk.model.PersonalDeal;
import com.melvitec.sdk.model.PinAuthRequest;
import com.melvitec.sdk.model.PinAuthResponseSuccess;
import com.melvitec.sdk.model.PlanSelectionList;
import com.melvitec.sdk.model.PrivacyPolicy;
import com.melvitec.sdk.model.PrivacyPolicyResponse;
import com.melvitec.sdk.model.ProofOfOwnershipDeviceReadinessInfo;
import com.melvitec.sdk.model.ProofOfOwnershipInfo;
import com.melvitec.sdk.model.ProofOfOwnershipStartRequest;
import com.melvitec.sdk.model.PushInboxMessageUpdate;
import com.melvitec.sdk.model.PushInboxResponse;
import com.melvitec.sdk.model.PushSubscription;
import com.melvitec.sdk.model.QuestionBase;
import com.melvitec.sdk.model.QuestionResponse;
import com.melvitec.sdk.model.RefreshTokenAuthRequest;
import com.melvitec.sdk.model.RefreshTokenAuthResponseSuccess;
import com.melvitec.sdk.model.Report;
import com.melvitec.sdk.model.ReportListResponse;
import com.melvitec.sdk.model.RequestCollectionResponse;
import com.melvitec.sdk.model.RequestErase;
import com.melvitec.sdk.model.RequestStatusResponse;
import com.melvitec.sdk.model.RequestType;
import com.melvitec.sdk.model.RoadAssistanceResponse;
import com.melvitec.sdk.model.ServiceCreateRequestV1;
import com.melvitec.sdk.model.ServiceHistoryItemV1;
import com.melvitec.sdk.model.ServiceHistoryResponseV1;
import com.melvitec.sdk.model.ServiceRequestV1;
import com.melvitec.sdk.model.SessionStartRequest;
import com.melvitec.sdk.model.SessionStartResponse;
import com.melvitec.sdk.model.SettingRequest;
import com.melvitec.sdk.model.SettingResponse;
import com.melvitec.sdk.model.SpecialDeal;
import com.melvitec.sdk.model.SpecialOfferRequestType;
import com.melvitec.sdk.model.SpecialOffersResponse;
import com.melvitec.sdk.model.StockSearchRequest;
import com.melvitec.sdk.model.StockSearchResponse;
import com.melvitec.sdk.model.StockSearchV1Form;
import com.melvitec.sdk.model.StockStatisticsResponse;
import com.melvitec.sdk.model.StockType;
import com.melvitec.sdk.model.StockVehicleFull;
import com.melvitec.sdk.model.TestDriveCreateRequest;
import com.melvitec.sdk.model.TestDriveRequest;
import com.melvitec.sdk.model.TimeSlotsByDateResponse;
import com.melvitec.sdk.model.TransmissionTypeResponse;
import com.melvitec.sdk.model.UploadImageResponse;
import com.melvitec.sdk.model.UploadUserPhotoResult;
import com.melvitec.sdk.model.User;
import com.melvitec.sdk.model.UserChangePhoneConfirmationRequest;
import com.melvitec.sdk.model.UserChangePhoneRequest;
import com.melvitec.sdk.model.UserCreationRequest;
import com.melvitec.sdk.model.UserPhoneChangeItem;
import com.melvitec.sdk.model.UserResponseItem;
import com.melvitec.sdk.model.UserSetPinRequest;
import com.melvitec.sdk.model.UserUpdatePinRequest;
import com.melvitec.sdk.model.UserVehicleAccessCollectionResponse;
import com.melvitec.sdk.model.UserVehicleRequest;
import com.melvitec.sdk.model.Vehicle;
import com.melvitec.sdk.model.VehicleResponse;
import com.melvitec.sdk.model.VehicleUpdateInfo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.List;
import java.util.Map;

import org.threeten.bp.Instant;

/**
 * Every method returns the decoded body type directly rather than a Retrofit Call, so the call
 * adapter on the Retrofit instance that creates this proxy decides how requests run and how HTTP
 * or I/O failures reach the caller. All paths lack a leading slash, so Retrofit appends each one
 * to the base URL's own path instead of replacing it.
 */
public interface RemotoApiSync {
    /**
     * Interface fields are implicitly public static final, and a String literal makes this a
     * compile-time constant. Java copies it into any class that reads it, so changing it takes
     * effect only in code that is recompiled.
     */
    String VERSION = "5";
    // --------- Bonus Card

    @retrofit2.http.POST("loyaltyprogram/users/me/cards")
    Void createBonusCard(@retrofit2.http.Body BonusCardItemRequest user);

    /**
     * The cardId placeholder is filled from the argument named deviceNumber. Because skip and take
     * are primitive ints, both are always sent; for example, card abc with skip 20 and take 10
     * becomes loyaltyprogram/cards/abc/operations?skip=20&take=10.
     */
    @retrofit2.http.GET("loyaltyprogram/cards/{cardId}/operations")
    BonusCardOperationItemsResponse getBonusCardOperations(@retrofit2.http.Path("cardId") String deviceNumber,
                                                           @retrofit2.http.Query("skip") int skip,
                                                           @retrofit2.http.Query("take") int take);

    /**
     * Same cardId placeholder as the operations call. Retrofit URL-encodes path values by default,
     * and a null argument makes it throw before any request is sent.
     */
    @retrofit2.http.DELETE("loyaltyprogram/cards/{cardId}")
    Void deleteBonusCard(@retrofit2.http.Path("cardId") String deviceNumber);

    /**
     * Width and height share one path segment joined by a literal x, so 320 and 240 produce
     * .../image/320x240. Since the method is not marked Streaming, Retrofit buffers the whole
     * image into memory before returning. A null width or height throws, because path values may
     * not be null.
     */
    @retrofit2.http.GET("telematics/devices/{deviceNumber}/feed/{refId}/image/{width}x{height}")
    ResponseBody getFeedImage(@retrofit2.http.Path("deviceNumber") String deviceNumber,
                                        @retrofit2.http.Path("refId") String refId,
                                        @retrofit2.http.Path("width") Integer width,
                                        @retrofit2.http.Path("height") Integer height);


    /**
     * Sent as PATCH, not PUT, to the same feed item path that getHistoryItem reads and
     * deleteHistoryItem removes. Only the fields carried in the ChangeHistoryItemRequest body are
     * submitted.
     */
    @retrofit2.http.PATCH("telematics/devices/{deviceNumber}/feed/{refId}")
    Void putHistoryItem(@retrofit2.http.Path("deviceNumber") String deviceNumber,
                        @retrofit2.http.Path("refId") String refId,
                        @retrofit2.http.Body ChangeHistoryItemRequest changeHistoryReq);

    /**
     * Takes a raw OkHttp RequestBody, so no converter runs. The caller supplies both the bytes and
     * the media type that go on the wire.
     */
    @retrofit2.http.PUT("users/me")
    Void updateUser(@retrofit2.http.Body RequestBody user);

    /**
     * Reads the current profile from the same users/me path that updateUser writes and deleteUser
     * removes.
     */
    @retrofit2.http.GET("users/me")
    User getCurrentUser();

    /**
     * Multipart upload. Each map entry becomes one form part, named by its key and carrying that
     * RequestBody as content, and a null key or value makes Retrofit throw while building the
     * request.
     */
    @retrofit2.http.PUT("personal/users/me/photo")
    @retrofit2.http.Multipart
    UploadUserPhotoResult uploadUserPhoto(@retrofit2.http.PartMap Map<String, RequestBody> userPhoneNumber);

    /**
     * Lives under personal/users/me/photo, the same path uploadUserPhoto writes, not under the
     * plain users/me prefix.
     */
    @retrofit2.http.DELETE("personal/users/me/photo")
    Void deleteUserPhoto();

    /**
     * PUT with a RequestErase body to users/me/requests/erase. The path sits beside the
     * users/me/requests listing that getRequests reads.
     */
    @retrofit2.http.PUT("users/me/requests/erase")
    Void putRequestErase(@retrofit2.http.Body RequestErase requestErase);

    /**
     * A null pinOperationTicket is left out of the query string entirely, because Retrofit skips
     * null query values.
     */
    @retrofit2.http.DELETE("users/me")
    Void deleteUser(@retrofit2.http.Query("pinOperationTicket") String pinOperationTicket);

    /**
     * Reads settings as a SettingResponse, while updateSettings sends a separate SettingRequest
     * type via PATCH to the same path.
     */
    @retrofit2.http.GET("users/me/settings")
    SettingResponse getSettings();

    @retrofit2.http.PATCH("users/me/settings")
    Void updateSettings(@retrofit2.http.Body SettingRequest settingRequest);

    /**
     * The maintenance, credit, test-drive, employee, autopart, insurance and lifestyle request
     * kinds below all follow one pattern. GET and DELETE take an id in requests/<kind>/{id}, and
     * POST to requests/<kind> returns a CreateRequestResponse.
     */
    @retrofit2.http.GET("requests/maintenances/{id}")
    MaintenanceRequest getMaintenanceRequest(@retrofit2.http.Path("id") String requestId);

    @retrofit2.http.DELETE("requests/maintenances/{id}")
    Void deleteMaintenanceRequest(@retrofit2.http.Path("id") String requestId);

    /**
     * Each create call in this family posts its own create-request type but returns the shared
     * CreateRequestResponse, so callers handle the creation result the same way for every kind.
     */
    @retrofit2.http.POST("requests/maintenances")
    CreateRequestResponse createMaintenanceRequest(@retrofit2.http.Body MaintenanceCreateRequest maintenance);

    @retrofit2.http.GET("requests/credits/{id}")
    CreditRequest getCreditRequest(@retrofit2.http.Path("id") String requestId);

    @retrofit2.http.DELETE("requests/credits/{id}")
    Void deleteCreditRequest(@retrofit2.http.Path("id") String requestId);

    @retrofit2.http.POST("requests/credits")
    CreateRequestResponse createCreditRequest(@retrofit2.http.Body CreditCreateRequest maintenance);

    @retrofit2.http.GET("requests/testdrives/{id}")
    TestDriveRequest getTestDriveRequest(@retrofit2.http.Path("id") String requestId);

    /**
     * Deletes by the id placeholder under requests/testdrives. Like the other deletes here it
     * returns Void, so any response body is discarded.
     */
    @retrofit2.http.DELETE("requests/testdrives/{id}")
    Void deleteTestDrive(@retrofit2.http.Path("id") String requestId);

    @retrofit2.http.POST("requests/testdrives")
    CreateRequestResponse createTestDriveRequest(@retrofit2.http.Body TestDriveCreateRequest testDrive);

    @retrofit2.http.GET("requests/employees/{id}")
    ContactEmployeeRequest getEmployeeRequest(@retrofit2.http.Path("id") String requestId);

    @retrofit2.http.DELETE("requests/employees/{id}")
    Void deleteEmployeeRequest(@retrofit2.http.Path("id") String requestId);

    /**
     * Creates a contact-employee request under requests/employees. getEmployeeRequests, further
     * down, instead lists requests under one employee's own path.
     */
    @retrofit2.http.POST("requests/employees")
    CreateRequestResponse createEmployeeRequest(@retrofit2.http.Body ContactEmployeeCreateRequest contactEmployeeCreateRequest);

    @retrofit2.http.GET("requests/autoparts/{id}")
    AutoPartRequest getAutoPartRequest(@retrofit2.http.Path("id") String requestId);

    @retrofit2.http.DELETE("requests/autoparts/{id}")
    Void deleteAutoPartRequest(@retrofit2.http.Path("id") String requestId);

    @retrofit2.http.POST("requests/autoparts")
    CreateRequestResponse createAutoPartRequest(@retrofit2.http.Body AutoPartCreateRequest autoPart);

    @retrofit2.http.GET("requests/insurances/{id}")
    InsuranceRequest getInsuranceRequest(@retrofit2.http.Path("id") String requestId);

    @retrofit2.http.DELETE("requests/insurances/{id}")
    Void deleteInsuranceRequest(@retrofit2.http.Path("id") String requestId);

    @retrofit2.http.POST("requests/insurances")
    CreateRequestResponse createInsuranceRequest(@retrofit2.http.Body InsuranceCreateRequest insurance);

    @retrofit2.http.GET("requests/lifestyles/{id}")
    LifestyleRequest getLifestyleRequest(@retrofit2.http.Path("id") String requestId);

    /**
     * The id placeholder is bound by exact name, so the annotation value must keep matching the
     * {id} in the path string or Retrofit rejects the method when the proxy is created.
     */
    @retrofit2.http.DELETE("requests/lifestyles/{id}")
    Void deleteLifestyleRequest(@retrofit2.http.Path("id") String id);

    @retrofit2.http.POST("requests/lifestyles")
    CreateRequestResponse createLifestyleRequest(@retrofit2.http.Body LifestyleCreateRequest contactEmployeeCreateRequest);

    /**
     * Lists every kind of request made by the current caller in one RequestCollectionResponse,
     * regardless of which create call produced each one.
     */
    @retrofit2.http.GET("users/me/requests")
    RequestCollectionResponse getRequests();

    /**
     * Status history for one request, looked up under users/me/requests rather than under the
     * kind-specific requests/<kind> paths.
     */
    @retrofit2.http.GET("users/me/requests/{id}/histories")
    RequestStatusResponse getRequestHistories(@retrofit2.http.Path("id") String id);

    /**
     * Every argument is a nullable wrapper type, and Retrofit omits any null query value. For
     * example, passing only take 50 and skip 0 yields cities?take=50&skip=0. The searchText
     * argument is sent under the query name text.
     */
    @retrofit2.http.GET("cities")
    CityResponse getCities(@retrofit2.http.Query("isDeleted") Boolean isDeleted,
                                    @retrofit2.http.Query("countryId") String countryId,
                                    @retrofit2.http.Query("nationalSalesCompanyId") String nationalSalesCompanyId,
                                    @retrofit2.http.Query("take") Integer take,
                                    @retrofit2.http.Query("skip") Integer skip,
                                    @retrofit2.http.Query("text") String searchText);

    /**
     * Both filters are optional; null isDeleted and nationalSalesCompanyId produce a bare
     * vehicles/brands request.
     */
    @retrofit2.http.GET("vehicles/brands")
    BrandResponse getVehicleBrands(@retrofit2.http.Query("isDeleted") Boolean isDeleted,
                                            @retrofit2.http.Query("nationalSalesCompanyId") String nationalSalesCompanyId);

    /**
     * The brand id goes into the path, and the two filters go into the query string, where they
     * are dropped when null.
     */
    @retrofit2.http.GET("vehicles/brands/{id}/models")
    ModelResponse getBrandModels(@retrofit2.http.Path("id") String brandId,
                                  @retrofit2.http.Query("isDeleted") Boolean isDeleted,
                                  @retrofit2.http.Query("nationalSalesCompanyId") String nationalSalesCompanyId);

    /**
     * Fetches a single model by id. Unlike getBrandModels it has no isDeleted filter.
     */
    @retrofit2.http.GET("vehicles/models/{id}")
    Model getModel(@retrofit2.http.Path("id") String modelId,
                                @retrofit2.http.Query("nationalSalesCompanyId") String nationalSalesCompanyId);

    /**
     * Transmission types are scoped to a brand in the path and optionally to a national sales
     * company in the query.
     */
    @retrofit2.http.GET("vehicles/brands/{id}/transmissiontypes")
    TransmissionTypeResponse getTransmissionTypes(@retrofit2.http.Path("id") String brandId,
                                                           @retrofit2.http.Query("nationalSalesCompanyId") String nationalSalesCompanyId);

    /**
     * Same shape as getTransmissionTypes, on the enginetypes sub-path of the brand.
     */
    @retrofit2.http.GET("vehicles/brands/{id}/enginetypes")
    EngineTypeResponse getEngineTypes(@retrofit2.http.Path("id") String brandId,
                                               @retrofit2.http.Query("nationalSalesCompanyId") String nationalSalesCompanyId);

    /**
     * The only filter is the optional national sales company, so a null argument requests the
     * unfiltered list.
     */
    @retrofit2.http.GET("insurance/types")
    InsuranceTypeResponse getInsuranceTypes(@retrofit2.http.Query("nationalSalesCompanyId") String nationalSalesCompanyId);

    /**
     * Lists dealer services, optionally narrowed by the national sales company query value.
     */
    @retrofit2.http.GET("dealers/services")
    DealerServiceResponse getDealerServices(@retrofit2.http.Query("nationalSalesCompanyId") String nationalSalesCompanyId);

    /**
     * Posts a QuestionBase body to one dealer. getUserQuestions reads questions back under
     * users/me, optionally narrowed by dealerId.
     */
    @retrofit2.http.POST("dealers/{id}/questions")
    Void postDealerQuestion(@retrofit2.http.Path("id") String dealerId,
                            @retrofit2.http.Body QuestionBase question);

    @retrofit2.http.GET("users/me/questions")
    QuestionResponse getUserQuestions(@retrofit2.http.Query("dealerId") String dealerId);

    /**
     * Each DealerFields element is converted to text and repeated under the name fields, for
     * example fields=A&fields=B. An empty or null list sends no fields parameter at all.
     */
    @retrofit2.http.GET("dealers/{id}")
    DealerFull getDealer(@retrofit2.http.Path("id") String dealerId,
                                      @retrofit2.http.Query("fields") List<DealerFields> fields);

    /**
     * The search criteria travel as a POST body rather than as query parameters, so the converter
     * defines how DealerSearchInfo is serialized.
     */
    @retrofit2.http.POST("dealers/search")
    DealerSearchResponse searchDealers(@retrofit2.http.Body DealerSearchInfo searchInfo);



    /**
     * Both identifiers are optional query values; the grid returned depends on which of them are
     * present.
     */
    @retrofit2.http.GET("maintenance/grids")
    MaintenanceGrid getMaintenanceGrid(@retrofit2.http.Query("modelId") String modelId,
                                                @retrofit2.http.Query("nationalSalesCompanyId") String nationalSalesCompanyId);

    /**
     * The CatalogType enum fills the type placeholder through Retrofit's string conversion, which
     * falls back to toString() when no converter handles the type.
     */
    @retrofit2.http.GET("catalog/{type}/brands")
    BrandResponse getCatalogBrands(@retrofit2.http.Path("type") CatalogType type,
                                            @retrofit2.http.Query("dealerId") String dealerId);

    /**
     * The type and brandId placeholders are both required in the path, and dealerId is an optional
     * query filter.
     */
    @retrofit2.http.GET("catalog/{type}/brands/{brandId}/vehicles")
    CatalogVehicleResponse getCatalogBrandVehicles(@retrofit2.http.Path("type") CatalogType type,
                                                            @retrofit2.http.Path("brandId") String brandId,
                                                            @retrofit2.http.Query("dealerId") String dealerId);

    /**
     * Looks up one vehicle by type and id, with no dealer filter, unlike the brand-level catalog
     * calls.
     */
    @retrofit2.http.GET("catalog/{type}/vehicles/{vehicleId}")
    CatalogVehicleFull getCatalogVehicle(@retrofit2.http.Path("type") CatalogType type,
                                                      @retrofit2.http.Path("vehicleId") String vehicleId);

    /**
     * Returns the full department list of one dealer. getCallDepartments returns a short form
     * keyed by a dealerId query value instead.
     */
    @retrofit2.http.GET("dealers/{id}/departments")
    DepartmentFullResponse getDealerDepartments(@retrofit2.http.Path("id") String dealerId);

    /**
     * Departments offered for call requests, which createCallRequest submits to the sibling
     * requests/calls path.
     */
    @retrofit2.http.GET("requests/calls/departments")
    DepartmentShortResponse getCallDepartments(@retrofit2.http.Query("dealerId") String dealerId);

    /**
     * The EmployeeType enum is sent as the employeeType query value, and a null value lists all
     * employees of the dealer.
     */
    @retrofit2.http.GET("dealers/{dealerId}/employees")
    EmployeeResponse getDealerEmployees(@retrofit2.http.Path("dealerId") String dealerId,
                                                     @retrofit2.http.Query("employeeType") EmployeeType employeeType);

    /**
     * Free-text employee search with optional paging. take and skip are wrappers here, so both can
     * be left out.
     */
    @retrofit2.http.GET("employees/search")
    EmployeeResponse searchEmployees(@retrofit2.http.Query("text") String text,
                                              @retrofit2.http.Query("nationalSalesCompanyId") String nationalSalesCompanyId,
                                              @retrofit2.http.Query("take") Integer take,
                                              @retrofit2.http.Query("skip") Integer skip);

    /**
     * Fetches one employee as an EmployeeSearchItem, the same type the search results are built
     * around.
     */
    @retrofit2.http.GET("employees/{id}")
    EmployeeSearchItem getEmployeeSearchItem(@retrofit2.http.Path("id") String id);

    @retrofit2.http.GET("employees/{id}/ratings")
    EmployeeRatingResponse getEmployeeRatings(@retrofit2.http.Path("id") String employeeId);

    /**
     * Lists the contact requests addressed to one employee, returned as ContactEmployeeResponse.
     */
    @retrofit2.http.GET("employees/{id}/requests")
    ContactEmployeeResponse getEmployeeRequests(@retrofit2.http.Path("id") String employeeId);

    /**
     * Posts one EmployeeRating body to the ratings path that getEmployeeRatings reads.
     */
    @retrofit2.http.POST("employees/{id}/ratings")
    Void postEmployeeRating(@retrofit2.http.Path("id") String employeeId, @retrofit2.http.Body EmployeeRating rating);

    /**
     * The StockType enum selects the stock collection in the path. nationalSalesCompanyId is an
     * optional query filter.
     */
    @retrofit2.http.GET("stock/{type}/vehicles/{vehicleId}")
    StockVehicleFull getStockVehicle(@retrofit2.http.Path("type") StockType type,
                                              @retrofit2.http.Path("vehicleId") String vehicleId,
                                              @retrofit2.http.Query("nationalSalesCompanyId") String nationalSalesCompanyId);

    /**
     * The search body goes through the converter, and the stock type stays in the path.
     */
    @retrofit2.http.POST("stock/{type}/search")
    StockSearchResponse searchStock(@retrofit2.http.Path("type") StockType type,
                                             @retrofit2.http.Body StockSearchRequest stockSearchRequest);

    /**
     * A POST with no Body parameter. Retrofit still sends a request body, but an empty one.
     */
    @retrofit2.http.POST("rsa/bcall")
    BCallCreateResponse createBCall();

    /**
     * Creates a call request with a CallCreateRequest body and returns the shared
     * CreateRequestResponse.
     */
    @retrofit2.http.POST("requests/calls")
    CreateRequestResponse createCallRequest(@retrofit2.http.Body CallCreateRequest call);

    /**
     * Both createUser and requestPhoneChange return OtpTokenResponse, so the result of registering
     * and of starting a phone change share one shape.
     */
    @retrofit2.http.POST("users")
    OtpTokenResponse createUser(@retrofit2.http.Body UserCreationRequest userCreationRequest);

    /**
     * Sends the OTP check as a PUT to users/otp and returns OtpAuthResponseSuccess on success.
     */
    @retrofit2.http.PUT("users/otp")
    OtpAuthResponseSuccess verifyOtp(@retrofit2.http.Body OtpAuthRequest otpAuthRequest);

    /**
     * POST on users/pin sets a PIN, while PUT on the same path in verifyPin checks one. Only the
     * HTTP verb distinguishes the two.
     */
    @retrofit2.http.POST("users/pin")
    Void postUserPin(@retrofit2.http.Body UserSetPinRequest pinSetRequest);

    @retrofit2.http.PUT("users/pin")
    PinAuthResponseSuccess verifyPin(@retrofit2.http.Body PinAuthRequest pinAuthRequest);

    /**
     * Changes the PIN of the current caller through users/me/pin, separate from the anonymous
     * users/pin path.
     */
    @retrofit2.http.POST("users/me/pin")
    Void updateUserPin(@retrofit2.http.Body UserUpdatePinRequest userUpdatePinRequest);

    /**
     * Exchanges a RefreshTokenAuthRequest for a new RefreshTokenAuthResponseSuccess by PUT to
     * users/token.
     */
    @retrofit2.http.PUT("users/token")
    RefreshTokenAuthResponseSuccess refreshToken(@retrofit2.http.Body RefreshTokenAuthRequest refreshTokenRequest);

    /**
     * Lists the caller's vehicles. getVehicle fetches one of them by id from the same collection
     * path.
     */
    @retrofit2.http.GET("users/me/vehicles")
    VehicleResponse getVehicles();

    @retrofit2.http.GET("users/me/vehicles/{id}")
    Vehicle getVehicle(@retrofit2.http.Path("id") String vehicleId);

    /**
     * Creation and update both send a VehicleUpdateInfo body. Creation returns a CreateResponse,
     * whereas updateVehicle returns nothing.
     */
    @retrofit2.http.POST("users/me/vehicles")
    CreateResponse createVehicle(@retrofit2.http.Body VehicleUpdateInfo vehicle);

    @retrofit2.http.PUT("users/me/vehicles/{id}")
    Void updateVehicle(@retrofit2.http.Path("id") String vehicleId,
                       @retrofit2.http.Body VehicleUpdateInfo vehicle);

    /**
     * Both flags are optional query values. For example, deleteRegistration true with a null
     * ownershipDeclined produces ?deleteRegistration=true only.
     */
    @retrofit2.http.DELETE("users/me/vehicles/{id}")
    Void deleteVehicle(@retrofit2.http.Path("id") String vehicleId,
                       @retrofit2.http.Query("deleteRegistration") Boolean deleteRegistration,
                       @retrofit2.http.Query("ownershipDeclined") Boolean ownershipDeclined);

    /**
     * Grants another user access to a vehicle by posting a UserVehicleRequest to the vehicle's
     * users sub-collection.
     */
    @retrofit2.http.POST("users/me/vehicles/{id}/users")
    Void addVehicleUser(@retrofit2.http.Path("id") String vehicleId,
                        @retrofit2.http.Body UserVehicleRequest vehicleUserRequest);

    /**
     * Two placeholders with distinct names, idVehicle and idUser, each bound by its exact
     * annotation value.
     */
    @retrofit2.http.DELETE("users/me/vehicles/{idVehicle}/users/{idUser}")
    Void removeVehicleUser(@retrofit2.http.Path("idVehicle") String vehicleId,
                           @retrofit2.http.Path("idUser") String userId);

    @retrofit2.http.GET("users/me/vehicles/{idVehicle}/users/{idUser}")
    UserResponseItem getVehicleUserResponse(@retrofit2.http.Path("idVehicle") String vehicleId,
                                             @retrofit2.http.Path("idUser") String userId);

    /**
     * Lists who can access one vehicle, read from the same users sub-collection that
     * addVehicleUser posts to.
     */
    @retrofit2.http.GET("users/me/vehicles/{id}/users")
    UserVehicleAccessCollectionResponse getVehicleUserAccess(@retrofit2.http.Path("id") String vehicleId);

    /**
     * Starts a phone change and returns OtpTokenResponse. confirmPhoneChange posts the
     * confirmation body to the sibling changeConfirmation path.
     */
    @retrofit2.http.POST("users/me/phone/changeRequest")
    OtpTokenResponse requestPhoneChange(@retrofit2.http.Body UserChangePhoneRequest phoneChangePutRequest);

    @retrofit2.http.POST("users/me/phone/changeConfirmation")
    Void confirmPhoneChange(@retrofit2.http.Body UserChangePhoneConfirmationRequest phoneChangeConfirmationPutRequest);

    /**
     * Three required path values locate one phone change record of a user on a vehicle, and none
     * of them may be null.
     */
    @retrofit2.http.GET("users/me/vehicles/{idVehicle}/users/{idUser}/phone/history/{phoneChangeId}")
    UserPhoneChangeItem getPhoneChange(@retrofit2.http.Path("idVehicle") String vehicleId,
                                               @retrofit2.http.Path("idUser") String userId,
                                               @retrofit2.http.Path("phoneChangeId") String phoneChangeId);

    /**
     * Lists the plans selectable for one vehicle. startPayment then posts a PaymentStartRequest to
     * membership/payments.
     */
    @retrofit2.http.GET("membership/vehicles/{vehicleId}/plans")
    PlanSelectionList getPlanSelections(@retrofit2.http.Path("vehicleId") String vehicleId);

    @retrofit2.http.POST("membership/payments")
    PaymentStartResponse startPayment(@retrofit2.http.Body PaymentStartRequest paymentStartRequest);

    /**
     * Fetches one payment by id from the same collection that startPayment posts to and
     * getPayments lists.
     */
    @retrofit2.http.GET("membership/payments/{paymentId}")
    Payment getPayment(@retrofit2.http.Path("paymentId") String paymentId);

    /**
     * Paging here uses skipTill and take rather than skip. Each PaymentStatus repeats the status
     * parameter, and the Instant bounds pass through string conversion; any null argument is
     * omitted.
     */
    @retrofit2.http.GET("membership/payments")
    PaymentList getPayments(@retrofit2.http.Query("vehicleId") String vehicleId,
                                     @retrofit2.http.Query("status") List<PaymentStatus> status,
                                     @retrofit2.http.Query("from") Instant from,
                                     @retrofit2.http.Query("till") Instant till,
                                     @retrofit2.http.Query("skipTill") Instant skipTill,
                                     @retrofit2.http.Query("take") Integer take);

    /**
     * activeOnly is optional, so a null value leaves the choice of which statuses to return to the
     * server.
     */
    @retrofit2.http.GET("membership/statuses")
    MembershipStatusList getMembershipStatuses(@retrofit2.http.Query("vehicleId") String vehicleId,
                                                        @retrofit2.http.Query("activeOnly") Boolean activeOnly);

    /**
     * The v1 prefix is appended to the base URL path like every other relative path here.
     */
    @retrofit2.http.GET("v1/stock")
    StockStatisticsResponse getStockStatistics(@retrofit2.http.Query("nationalSalesCompanyId") String nationalSalesCompanyId,
                                                        @retrofit2.http.Query("vehicleId") String vehicleId);

    /**
     * Returns the search form for a stock type, while the plain searchStock call posts to
     * stock/{type}/search without the v1 prefix.
     */
    @retrofit2.http.GET("v1/stock/{type}/form")
    StockSearchV1Form getStockSearchForm(@retrofit2.http.Path("type") StockType type,
                                        @retrofit2.http.Query("nationalSalesCompanyId") String nationalSalesCompanyId);

    /**
     * Registers a PushSubscription body. deleteSubscription removes one by token, and that token
     * is URL-encoded into the path.
     */
    @retrofit2.http.POST("subscriptions")
    Void createSubscription(@retrofit2.http.Body PushSubscription subscription);

    @retrofit2.http.DELETE("subscriptions/{token}")
    Void deleteSubscription(@retrofit2.http.Path("token") String token);

    /**
     * The privacyPolicyId placeholder uses camel case here, and the annotation value matches it
     * exactly, as Retrofit requires.
     */
    @retrofit2.http.GET("privacyPolicy/{privacyPolicyId}")
    PrivacyPolicy getPrivacyPolicy(@retrofit2.http.Path("privacyPolicyId") String privacyPolicyId);

    /**
     * An acceptance is a bodiless POST, so an empty request body is sent.
     * deletePrivacyPolicyAcceptance removes it from users/me/privacypolicy/{privacyPolicyId}.
     */
    @retrofit2.http.POST("users/me/privacypolicy/{privacyPolicyId}/acceptance")
    Void postPrivacyPolicyAcceptance(@retrofit2.http.Path("privacyPolicyId") String privacyPolicyId);

    @retrofit2.http.DELETE("users/me/privacypolicy/{privacyPolicyId}")
    Void deletePrivacyPolicyAcceptance(@retrofit2.http.Path("privacyPolicyId") String privacyPolicyId);

    /**
     * Policies the current caller has accepted. getUserPrivacyPolicy reads the same response type
     * for a given user id.
     */
    @retrofit2.http.GET("users/me/privacypolicy")
    AcceptedPrivacyPolicyResponse getAcceptedPrivacyPolicy();

    @retrofit2.http.GET("eulas/{eulaId}")
    Eula getEula(@retrofit2.http.Path("eulaId") String eulaId);

    /**
     * Accepting an EULA is also a bodiless POST, mirroring postPrivacyPolicyAcceptance.
     */
    @retrofit2.http.POST("users/me/eulas/{eulaId}/acceptance")
    Void postEulaAcceptance(@retrofit2.http.Path("eulaId") String eulaId);

    @retrofit2.http.DELETE("users/me/eulas/{eulaId}")
    Void deleteUserEula(@retrofit2.http.Path("eulaId") String eulaId);

    /**
     * Reads the caller's accepted EULAs. getAcceptedEulas returns the same type for an explicit
     * user id.
     */
    @retrofit2.http.GET("users/me/eulas")
    AcceptedEulasResponse getUserEulas();

    /**
     * The placeholder is spelled userid in lower case, and the annotation matches that spelling
     * exactly.
     */
    @retrofit2.http.GET("users/{userid}/eulas")
    AcceptedEulasResponse getAcceptedEulas(@retrofit2.http.Path("userid") String userId);

    @retrofit2.http.GET("users/{userId}/privacyPolicy")
    AcceptedPrivacyPolicyResponse getUserPrivacyPolicy(@retrofit2.http.Path("userId") String userId);

    /**
     * Both the offer id and the SpecialOfferRequestType enum go into the path, and no body is
     * sent.
     */
    @retrofit2.http.POST("dealers/specials/{id}/activity/{type}")
    Void postSpecialOfferActivity(@retrofit2.http.Path("id") String specialOfferId,
                                  @retrofit2.http.Path("type") SpecialOfferRequestType type);

    /**
     * pushed and availableForCallback are optional query flags, dropped when null.
     */
    @retrofit2.http.GET("dealers/specials/{id}")
    SpecialDeal getDealerSpecial(@retrofit2.http.Path("id") String specialId,
                                 @retrofit2.http.Query("pushed") Boolean pushed,
                                 @retrofit2.http.Query("availableForCallback") Boolean availableForCallback);

    /**
     * A personal offer is read under users/me, with only the optional pushed flag.
     */
    @retrofit2.http.GET("users/me/personaloffers/{id}")
    PersonalDeal getPersonalDeal(@retrofit2.http.Path("id") String personalOfferId,
                                 @retrofit2.http.Query("pushed") Boolean pushed);

    /**
     * availableForCallback is optional; a null value requests the dealer's specials without that
     * filter.
     */
    @retrofit2.http.GET("dealers/{id}/specials")
    SpecialOffersResponse getDealerSpecials(@retrofit2.http.Path("id") String dealerId,
                                                @retrofit2.http.Query("availableForCallback") Boolean availableForCallback);


    /**
     * All three filters are optional. officeId and officeSlug are separate query parameters, so
     * either one, both or neither may be sent.
     */
    @retrofit2.http.GET("nationalsalescompanies")
    NationalSalesCompanyResponse getNationalSalesCompanies(
            @retrofit2.http.Query("isDeleted") Boolean isDeleted,
            @retrofit2.http.Query("officeId") String officeId,
            @retrofit2.http.Query("officeSlug") String officeSlug);


    /**
     * Fetches one national sales company by nscId; that id also keys the policy and EULA lists
     * below.
     */
    @retrofit2.http.GET("nationalsalescompanies/{nscId}")
    NationalSalesCompany getNationalSalesCompany(@retrofit2.http.Path("nscId") String nscId);

    /**
     * The version string is sent as the mobileAppVersion query value, and the result comes back as
     * an AppStatusResponse.
     */
    @retrofit2.http.GET("app/check")
    AppStatusResponse checkAppVersion(@retrofit2.http.Query("mobileAppVersion") String mobileAppVersion);


    /**
     * onlyActual is optional and omitted when null.
     */
    @retrofit2.http.GET("nationalsalescompanies/{nscId}/privacypolicy")
    PrivacyPolicyResponse getPrivacyPolicies(@retrofit2.http.Path("nscId") String nscId,
                                             @retrofit2.http.Query("onlyActual") Boolean onlyActual);

    /**
     * Same shape as getPrivacyPolicies, on the eulas sub-path of the national sales company.
     */
    @retrofit2.http.GET("nationalsalescompanies/{nscId}/eulas")
    EulasResponse getNationalSalesCompanyEulas(@retrofit2.http.Path("nscId") String nscId,
                                               @retrofit2.http.Query("onlyActual") Boolean onlyActual);


    @retrofit2.http.GET("news/{id}")
    News getNews(@retrofit2.http.Path("id") String newsId);

    /**
     * Each provider id repeats the providers parameter. A null or empty list sends none, and every
     * other null argument is omitted too.
     */
    @retrofit2.http.GET("feed")
    NewsFeedResponse getNewsFeed(
            @retrofit2.http.Query("providers") List<String> providerIds,
            @retrofit2.http.Query("take") Integer take,
            @retrofit2.http.Query("skip") Integer skip,
            @retrofit2.http.Query("onlyLiked") Boolean onlyLiked,
            @retrofit2.http.Query("text") String text,
            @retrofit2.http.Query("nationalSalesCompanyId") String nationalSalesCompanyId);

    @retrofit2.http.GET("feed/providers")
    NewsProviderResponse getNewsProviders(@retrofit2.http.Query("nationalSalesCompanyId") String nationalSalesCompanyId);

    /**
     * Paging uses take and skip together with an optional timestamp Instant, which is converted to
     * text for the query string.
     */
    @retrofit2.http.GET("news/{id}/comments")
    ListCommentResponse getNewsComments(@retrofit2.http.Path("id") String newsId,
                                     @retrofit2.http.Query("take") Integer take,
                                     @retrofit2.http.Query("skip") Integer skip,
                                     @retrofit2.http.Query("timestamp") Instant timestamp);

    /**
     * Posts a CommentCreateRequest body to the comments path that getNewsComments reads.
     */
    @retrofit2.http.POST("news/{id}/comments")
    Void postNewsComment(@retrofit2.http.Path("id") String newsId,
                            @retrofit2.http.Body CommentCreateRequest comment);

    /**
     * A like is a bodiless POST on news/{id}/like, and deleteNewsLike sends DELETE to the same
     * path to remove it.
     */
    @retrofit2.http.POST("news/{id}/like")
    Void likeNews(@retrofit2.http.Path("id") String newsId);

    @retrofit2.http.DELETE("news/{id}/like")
    Void deleteNewsLike(@retrofit2.http.Path("id") String newsId);

    /**
     * Lists roadside assistances, optionally scoped by national sales company.
     */
    @retrofit2.http.GET("roadsideassistances")
    RoadAssistanceResponse getRoadAssistances(@retrofit2.http.Query("nationalSalesCompanyId") String nationalSalesCompanyId);

    /**
     * Reads the device configuration from the unversioned path. postDeviceConfigurationV2 writes
     * through telematics/v2 with its own request type.
     */
    @retrofit2.http.GET("telematics/configuration/{deviceNumber}")
    DeviceConfigurationInfo getDeviceConfiguration(@retrofit2.http.Path("deviceNumber") String deviceNumber);

    @retrofit2.http.POST("telematics/v2/configuration/{deviceNumber}")
    Void postDeviceConfigurationV2(@retrofit2.http.Path("deviceNumber") String deviceNumber,
                                   @retrofit2.http.Body DeviceConfigurationRequestV2 deviceConfigurationRequestV2);

    // Telematics API V1
    @retrofit2.http.GET("telematics/v1/preliminary/")
    DevicePreliminaryFull getDevicePreliminary(@retrofit2.http.Query("deviceHash") String deviceNumber,
                                               @retrofit2.http.Query("vin") String vin,
                                               @retrofit2.http.Query("vehicleId") String vehicleId);

    /**
     * Each select entry repeats the select parameter. statisticsTime is typed RemotoInstant rather
     * than the threeten Instant used elsewhere, so its text comes from whatever string conversion
     * applies to that type.
     */
    @retrofit2.http.GET("telematics/v1/devices/{deviceNumber}")
    DeviceInfoV1 getDeviceInfo(@retrofit2.http.Path("deviceNumber") String deviceNumber,
                                         @retrofit2.http.Query("select") List<String> select,
                                         @retrofit2.http.Query("feedTill") String feedTill,
                                         @retrofit2.http.Query("feedTake") Integer feedTake,
                                         @retrofit2.http.Query("statisticsFrom") RemotoInstant statisticsTime);

    /**
     * The argument named refId is sent under the query name from, and till is sent as a plain
     * String. Each HistoryItemCategory repeats category, and null arguments are omitted.
     */
    @retrofit2.http.GET("telematics/devices/{deviceNumber}/feed/aggregate")
    DeviceHistory getDeviceHistoryAggregate(@retrofit2.http.Path("deviceNumber") String deviceNumber,
                                                     @retrofit2.http.Query("from") String refId,
                                                     @retrofit2.http.Query("till") String till,
                                                     @retrofit2.http.Query("take") Integer take,
                                                     @retrofit2.http.Query("dateFrom") Instant dateFrom,
                                                     @retrofit2.http.Query("dateTill") Instant dateTill,
                                                     @retrofit2.http.Query("category") List<HistoryItemCategory> category);

    /**
     * Both dates fill one path segment joined by a hyphen, as in .../daily/A-B where A and B are
     * the converted texts. Both are required.
     */
    @retrofit2.http.GET("telematics/devices/{deviceNumber}/statistics/daily/{startDate}-{endDate}")
    DailyStatistics getDailyStatistics(@retrofit2.http.Path("deviceNumber") String deviceNumber,
                                                @retrofit2.http.Path("startDate") RemotoInstant startDate,
                                                @retrofit2.http.Path("endDate") RemotoInstant endDate);


    // Telematics API V1
    @retrofit2.http.GET("telematics/v1/devices/{deviceNumber}/settings")
    DeviceSettings getDeviceSettingsV1(@retrofit2.http.Path("deviceNumber") String deviceNumber);

    /**
     * Sends the DeviceSettings body by PATCH to the unversioned path and returns the resulting
     * DeviceSettings. getDeviceSettingsV1 reads from the v1 path.
     */
    @retrofit2.http.PATCH("telematics/devices/{deviceNumber}/settings")
    DeviceSettings updateDeviceSettings(@retrofit2.http.Path("deviceNumber") String deviceNumber,
                                               @retrofit2.http.Body DeviceSettings settings);

    /**
     * Posting a command and fetching one by commandId both return DeviceCommandInfo, so both
     * results are read the same way.
     */
    @retrofit2.http.POST("telematics/devices/{deviceNumber}/commands")
    DeviceCommandInfo postDeviceCommand(@retrofit2.http.Path("deviceNumber") String deviceNumber, @retrofit2.http.Body DeviceCommand deviceCommand);

    @retrofit2.http.GET("telematics/devices/{deviceNumber}/commands/{commandId}")
    DeviceCommandInfo getDeviceCommand(@retrofit2.http.Path("deviceNumber") String deviceNumber, @retrofit2.http.Path("commandId") String commandId);

    /**
     * The proof of ownership is read and started on the same path, by GET and by POST with a
     * ProofOfOwnershipStartRequest body.
     */
    @retrofit2.http.GET("telematics/proofs/{deviceNumber}")
    ProofOfOwnershipInfo getProofOfOwnership(@retrofit2.http.Path("deviceNumber") String deviceNumber);

    @retrofit2.http.POST("telematics/proofs/{deviceNumber}")
    Void startProofOfOwnership(@retrofit2.http.Path("deviceNumber") String deviceNumber,
                               @retrofit2.http.Body ProofOfOwnershipStartRequest proofOfOwnershipStartRequest);

    /**
     * DELETE on the feed item path that getHistoryItem reads and putHistoryItem patches.
     */
    @retrofit2.http.DELETE("telematics/devices/{deviceNumber}/feed/{refId}")
    Void deleteHistoryItem(@retrofit2.http.Path("deviceNumber") String deviceNumber,
                           @retrofit2.http.Path("refId") String refId);

    /**
     * minDate and maxDate are optional RemotoInstant bounds and are omitted when null.
     */
    @retrofit2.http.GET("telematics/devices/{deviceNumber}/health/reports")
    ReportListResponse getDeviceHealthReports(@retrofit2.http.Path("deviceNumber") String deviceNumber,
                                                      @retrofit2.http.Query("minDate") RemotoInstant minDate,
                                                      @retrofit2.http.Query("maxDate") RemotoInstant maxDate);

    /**
     * Reads one health report by reportId from the collection that getDeviceHealthReports lists.
     */
    @retrofit2.http.GET("telematics/devices/{deviceNumber}/health/reports/{reportId}")
    Report getDeviceHealthReport(@retrofit2.http.Path("deviceNumber") String deviceNumber,
                                       @retrofit2.http.Path("reportId") String reportId);

    /**
     * The update is sent by PATCH to users/me/consents, while getExplicitConsent reads from the
     * v1-prefixed path.
     */
    @retrofit2.http.PATCH("users/me/consents")
    Void putExplicitConsent(@retrofit2.http.Body ExplicitConsentRequest explicitConsentInfo);

    @retrofit2.http.GET("v1/users/me/consents")
    ExplicitConsentResponse getExplicitConsent();

    /**
     * take and skip are primitive ints and are always sent. The end bound is sent under the
     * lower-case query name dateto, and null Instant bounds are omitted.
     */
    @retrofit2.http.GET("v1/users/me/vehicles/{vehicleId}/serviceHistory/items")
    ServiceHistoryResponseV1 getServiceHistoryItems(@retrofit2.http.Path("vehicleId") String vehicleId,
                                                            @retrofit2.http.Query("take") int take,
                                                            @retrofit2.http.Query("skip") int skip,
                                                            @retrofit2.http.Query("dateFrom") Instant dateFrom,
                                                            @retrofit2.http.Query("dateto") Instant dateTo);

    /**
     * Fetches one service history item by vehicleId and itemId, both required path values.
     */
    @retrofit2.http.GET("v1/users/me/vehicles/{vehicleId}/serviceHistory/items/{itemId}")
    ServiceHistoryItemV1 getServiceHistoryItem(@retrofit2.http.Path("vehicleId") String vehicleId,
                                                         @retrofit2.http.Path("itemId") String itemId);

    /**
     * Creation and retrieval use the v1/requests/services paths, while deleteServiceRequest
     * targets requests/services without the prefix.
     */
    @retrofit2.http.POST("v1/requests/services")
    CreateRequestResponse createServiceRequestV1(@retrofit2.http.Body ServiceCreateRequestV1 serviceCreateRequest);

    @retrofit2.http.GET("v1/requests/services/{id}")
    ServiceRequestV1 getServiceRequestV1(@retrofit2.http.Path("id") String serviceRequestId);

    @retrofit2.http.DELETE("requests/services/{id}")
    Void deleteServiceRequest(@retrofit2.http.Path("id") String serviceRequestId);

    /**
     * Fetches one feed item. The events, statistics and path calls below extend this same path
     * with sub-resources.
     */
    @retrofit2.http.GET("telematics/devices/{deviceNumber}/feed/{refId}")
    HistoryItem getHistoryItem(@retrofit2.http.Path("deviceNumber") String deviceNumber,
                                             @retrofit2.http.Path("refId") String refId);

    /**
     * Each HistoryActionType repeats actionType. from and take page through the events, and null
     * values are omitted.
     */
    @retrofit2.http.GET("telematics/devices/{deviceNumber}/feed/{refId}/events")
    HistoryItemEvents getHistoryItemEvents(@retrofit2.http.Path("deviceNumber") String deviceNumber,
                                             @retrofit2.http.Path("refId") String refId,
                                           @retrofit2.http.Query("actionType") List<HistoryActionType> actions,
                                           @retrofit2.http.Query("from") String from,
                                           @retrofit2.http.Query("take") Integer take);

    /**
     * Statistics for one feed item, read from its statistics sub-path.
     */
    @retrofit2.http.GET("telematics/devices/{deviceNumber}/feed/{refId}/statistics")
    HistoryStatistics getHistoryStatistics(@retrofit2.http.Path("deviceNumber") String deviceNumber,
                                          @retrofit2.http.Path("refId") String refId);


    /**
     * The route of one feed item, read from its path sub-resource.
     */
    @retrofit2.http.GET("telematics/devices/{deviceNumber}/feed/{refId}/path")
    HistoryPath getHistoryPath(@retrofit2.http.Path("deviceNumber") String deviceNumber,
                               @retrofit2.http.Path("refId") String refId);

    /**
     * App settings are optionally scoped by the national sales company query value.
     */
    @retrofit2.http.GET("app/settings")
    AppInfo getAppInfo(@retrofit2.http.Query("nationalSalesCompanyId") String nationalSalesCompanyId);

    /**
     * The Part annotation has no name because a MultipartBody.Part already carries its own name
     * and headers, which the caller sets when building it.
     */
    @retrofit2.http.POST("app/images")
    @retrofit2.http.Multipart
    UploadImageResponse uploadImage(@retrofit2.http.Part MultipartBody.Part image);

    /**
     * Favorites are toggled on one path: DELETE removes the dealer, and addDealerToFavorite sends
     * a bodiless POST to add it.
     */
    @retrofit2.http.DELETE("users/me/dealers/{dealerId}/favorite")
    Void deleteFavoriteDealer(@retrofit2.http.Path("dealerId") String dealerId);

    @retrofit2.http.POST("users/me/dealers/{dealerId}/favorite")
    Void addDealerToFavorite(@retrofit2.http.Path("dealerId") String dealerId);

    /**
     * Every filter and paging value is a nullable wrapper, and only non-null ones reach the query
     * string.
     */
    @retrofit2.http.GET("telematics/dictionaries/configurations")
    ConfigurationResponse getConfigurations(@retrofit2.http.Query("modelId") String modelId,
                                            @retrofit2.http.Query("productionYear") Integer productionYear,
                                            @retrofit2.http.Query("enabledForSelfConfiguration") Boolean enabledForSelfConfiguration,
                                            @retrofit2.http.Query("take") Integer take,
                                            @retrofit2.http.Query("skip") Integer skip);


    /**
     * Readiness for a proof of ownership, read from a sub-path of the proofs resource used by
     * getProofOfOwnership.
     */
    @retrofit2.http.GET("telematics/proofs/{deviceNumber}/readiness")
    ProofOfOwnershipDeviceReadinessInfo getProofOfOwnershipReadiness(@retrofit2.http.Path("deviceNumber") String deviceNumber);

    /**
     * Starts a health check session by posting a SessionStartRequest and returns its
     * SessionStartResponse.
     */
    @retrofit2.http.POST("telematics/devices/{deviceNumber}/health/check")
    SessionStartResponse startHealthCheck(@retrofit2.http.Path("deviceNumber") String deviceNumber,
                                          @retrofit2.http.Body SessionStartRequest sessionStartRequest);


    /**
     * A PUT without a body parameter, so Retrofit sends an empty body.
     */
    @retrofit2.http.PUT("users/me/online")
    Void setOnline();

    /**
     * The argument filterToken is sent under the query name token, and a null value omits it along
     * with any null take.
     */
    @retrofit2.http.GET("pushinbox/users/me/messages/portioned")
    PushInboxResponse getPushInbox(
            @retrofit2.http.Query("token") String filterToken,
            @retrofit2.http.Query("take") Integer take
    );

    /**
     * PATCHes one inbox message with the PushInboxMessageUpdate body.
     */
    @retrofit2.http.PATCH("pushinbox/users/me/messages/{id}")
    Void updatePushInboxMessage(
            @retrofit2.http.Path("id") String messageId,
            @retrofit2.http.Body PushInboxMessageUpdate pushInboxMessage
    );

    /**
     * The RequestType enum fills a path placeholder. dateFrom and dateTo are sent as dateStart and
     * dateEnd, and each optional query value is dropped when null.
     */
    @retrofit2.http.GET("dealers/{dealerId}/requests/{requestType}/timeslots")
    TimeSlotsByDateResponse getTimeSlots(
            @retrofit2.http.Path("dealerId") String dealerId,
            @retrofit2.http.Path("requestType") RequestType requestType,
            @retrofit2.http.Query("dateStart") Instant dateFrom,
            @retrofit2.http.Query("dateEnd") Instant dateTo,
            @retrofit2.http.Query("objectId") String objectId
    );
}
