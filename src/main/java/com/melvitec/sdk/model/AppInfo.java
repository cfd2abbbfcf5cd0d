/*
 * Application settings sent by the server, parsed by Gson into nested settings objects, flags and
 * links. Most getters return the raw value, so boxed flags can be null, and the is-methods turn
 * some of those flags into plain booleans where null counts as false. A few getters derive their
 * result: getSessionTimeout converts the PIN settings' seconds into a Duration, getPhone reads
 * through the support settings, and isTelematicsEnabled compares the feature set with one
 * constant.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppInfo implements Serializable {
    @SerializedName("requestsSettings")
    private RequestSettings requestsSettings;
    @SerializedName("pinSettings")
    private PinSettings pinSettings;
    @SerializedName("webViews")
    private List<WebView> webViews;
    @SerializedName("faqLink")
    private String faqLink;
    @SerializedName("feedbackEmail")
    private String feedbackEmail;
    @SerializedName("support")
    private SupportSettings support;
    @SerializedName("rsaProviderEnabled")
    private Boolean rsaProviderEnabled;
    @SerializedName("callServicesEnabled")
    private Boolean callServicesEnabled;
    @SerializedName("callStockEnabled")
    private Boolean callStockEnabled;
    @SerializedName("callStockRequestsEnabled")
    private Boolean callStockRequestsEnabled;
    @SerializedName("profile")
    private ProfileSettings profile;
    /**
     * The JSON key is spelled loyalityProgramm while the field and getter say loyaltyProgram. The
     * annotation, not the field name, decides what Gson reads.
     */
    @SerializedName("loyalityProgramm")
    private LoyaltyProgramSettings loyaltyProgram;
    @SerializedName("serviceHistory")
    private ServiceHistorySettings serviceHistory;
    @SerializedName("dealerListShowType")
    private DealerListShowType dealerListShowType;
    @SerializedName("availableFeatures")
    private AvailableFeatures availableFeatures;
    @SerializedName("mobileAppShareLink")
    private String mobileAppShareLink;
    @SerializedName("requests")
    private RequestAvailabilitySettings requests;
    @SerializedName("stockCallCenterPhone")
    private String stockCallCenterPhone;
    @SerializedName("isRepairTypeSelectionEnabled")
    private Boolean isRepairTypeSelectionEnabled;
    /**
     * Read both by getGuestUserInvitationPopupEnabled, which may return null, and by
     * isDriveTogetherEnabled, which maps null to false.
     */
    @SerializedName("guestUserInvitationPopupEnabled")
    private Boolean guestUserInvitationPopupEnabled;

    public Boolean getRsaProviderEnabled() {
        return this.rsaProviderEnabled;
    }

    public AvailableFeatures getAvailableFeatures() {
        return this.availableFeatures;
    }

    public DealerListShowType getDealerListShowType() {
        return this.dealerListShowType;
    }

    public String getFaqLink() {
        return this.faqLink;
    }

    public String getFeedbackEmail() {
        return this.feedbackEmail;
    }

    public LoyaltyProgramSettings getLoyaltyProgram() {
        return this.loyaltyProgram;
    }

    public String getMobileAppShareLink() {
        return this.mobileAppShareLink;
    }

    /**
     * How long a session lasts without the PIN being asked again: the PIN settings' duration;
     * null when the server sends none.
     */
    public org.threeten.bp.Duration getSessionTimeout() {
        // Both the settings object and its seconds must be present. For example, 300 seconds gives
        // a five-minute Duration, while a missing pinSettings or null seconds returns null instead
        // of throwing.
        return pinSettings != null && pinSettings.getDurationSeconds() != null
                ? org.threeten.bp.Duration.ofSeconds(pinSettings.getDurationSeconds())
                : null;
    }

    /** The support phone (from the support settings); null when there is none. */
    public String getPhone() {
        // Only the support object is checked here; once it exists, whatever its getPhone returns
        // is passed through.
        return support != null ? support.getPhone() : null;
    }

    /** The address support and feedback mails go to. */
    public String getEmail() {
        // Returns the same value as getFeedbackEmail, since both read feedbackEmail.
        return feedbackEmail;
    }

    public PinSettings getPinSettings() {
        return this.pinSettings;
    }

    public ProfileSettings getProfile() {
        return this.profile;
    }

    public RequestAvailabilitySettings getRequests() {
        return this.requests;
    }

    public ServiceHistorySettings getServiceHistory() {
        return this.serviceHistory;
    }

    public String getStockCallCenterPhone() {
        return this.stockCallCenterPhone;
    }

    public SupportSettings getSupport() {
        return this.support;
    }

    /**
     * Returns the same object as getSupport; the two names are interchangeable.
     */
    public SupportSettings getSupportSettings() {
        return this.support;
    }

    public List<WebView> getWebViews() {
        return this.webViews;
    }

    @Override
    public String toString() {
        // Built by hand, so a new field must be added here before it is printed. callStockEnabled
        // and callStockRequestsEnabled are not listed.
        return "AppInfo{requestsSettings=" + this.requestsSettings + ", pinSettings=" + this.pinSettings + ", webViews=" + this.webViews + ", faqLink='" + this.faqLink + '\'' + ", feedbackEmail='" + this.feedbackEmail + '\'' + ", support=" + this.support + ", rsaProviderEnabled=" + this.rsaProviderEnabled + ", callServicesEnabled=" + this.callServicesEnabled + ", profile=" + this.profile + ", loyaltyProgram=" + this.loyaltyProgram + ", serviceHistory=" + this.serviceHistory + ", dealerListShowType=" + this.dealerListShowType + ", availableFeatures=" + this.availableFeatures + ", mobileAppShareLink='" + this.mobileAppShareLink + '\'' + ", requests=" + this.requests + ", stockCallCenterPhone =" + this.stockCallCenterPhone + ", isRepairTypeSelectionEnabled=" + this.isRepairTypeSelectionEnabled + ", guestUserInvitationPopupEnabled=" + this.guestUserInvitationPopupEnabled + '}';
    }

    public Boolean getCallServicesEnabled() {
        return this.callServicesEnabled;
    }

    /**
     * callStockEnabled and callStockRequestsEnabled have only boxed getters, so callers must
     * handle null themselves.
     */
    public Boolean getCallStockEnabled() {
        return this.callStockEnabled;
    }

    public Boolean getCallStockRequestsEnabled() {
        return this.callStockRequestsEnabled;
    }

    public Boolean getGuestUserInvitationPopupEnabled() {
        return this.guestUserInvitationPopupEnabled;
    }

    /**
     * Drive Together is the invitation of guest users to a vehicle; it is on only when the server
     * says so (null counts as off).
     */
    public boolean isDriveTogetherEnabled() {
        // Boolean.TRUE.equals never unboxes, so a null flag yields false instead of a
        // NullPointerException.
        return Boolean.TRUE.equals(this.guestUserInvitationPopupEnabled);
    }

    public Boolean getIsRepairTypeSelectionEnabled() {
        return this.isRepairTypeSelectionEnabled;
    }

    /** Whether the dealers' call services are on; a missing flag counts as off. */
    public boolean isCallServicesEnabled() {
        // Uses the same null-to-false rule, while getCallServicesEnabled still returns the raw
        // value.
        return Boolean.TRUE.equals(this.callServicesEnabled);
    }

    /** Whether the road-assistance provider is on; a missing flag counts as off. */
    public boolean isRsaProviderEnabled() {
        return Boolean.TRUE.equals(this.rsaProviderEnabled);
    }

    /** Whether the app offers telematics: the server's feature set includes it. */
    public boolean isTelematicsEnabled() {
        // Enum constants are singletons, so == compares them. Any other feature set, or a null
        // availableFeatures, gives false.
        return this.availableFeatures == AvailableFeatures.TELEMATICS_AND_CUSTOMER_RETENTION;
    }
}
