package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class describes information about settings of device
 */
public class DeviceSettings implements Serializable {

    //******** MEMBERS **********

    @SerializedName(value = "autoStart")
    private AutoStartSettings autoStart;

    /**
     * Each setting is a nested object replaced as a whole; setting one to null drops that whole
     * block from serialized output, since Gson skips nulls by default.
     */
    @SerializedName(value = "doorsAutoLock")
    private DoorsAutoLockSettings doorsAutoLock;

    @SerializedName(value = "doorsAutoOpen")
    private DoorsAutoOpenSettings doorsAutoOpen;

    @SerializedName(value = "geofence")
    private GeoFenceSettings geofence;

    @SerializedName(value = "healthCheck")
    private VehicleHealthCheckSettings healthCheck;

    @SerializedName(value = "locationTracking")
    private LocationTrackingSettings locationTracking;

    @SerializedName(value = "membership")
    private MembershipSettings membership;

    @SerializedName(value = "punchAlert")
    private PunchAlertSettings punchAlert;

    @SerializedName(value = "serviceMode")
    private ServiceModeSettings serviceMode;

    @SerializedName(value = "speedLimit")
    private SpeedLimitSettings speedLimit;

    @SerializedName(value = "startBySchedule")
    private StartByScheduleSettings startBySchedule;

    @SerializedName(value = "startByTemperature")
    private StartByTemperatureSettings startByTemperature;

    @SerializedName(value = "towingAlert")
    private TowingAlertSettings towingAlert;

    @SerializedName(value = "travelMode")
    private TravelModeSettings travelMode;

    @SerializedName(value = "turboTimer")
    private TurboTimerSettings turboTimer;

    @SerializedName(value = "valetMode")
    private ValetModeSettings valetMode;

    @SerializedName(value = "vehicleOperations")
    private VehicleOperationsSettings vehicleOperations;

    //******** METHODS **********

    /**
     * Sets doors auto lock settings info
     * @param doorsAutoLock doors auto lock settings
     */
    public void setDoorsAutoLock(DoorsAutoLockSettings doorsAutoLock) {
        // Setters hand over the caller's object without copying, so later changes to it show up
        // here.
        this.doorsAutoLock = doorsAutoLock;
    }

    /**
     * Sets doors auto open settings info
     * @param doorsAutoOpen  doors auto open settings
     */
    public void setDoorsAutoOpen(DoorsAutoOpenSettings doorsAutoOpen) {
        this.doorsAutoOpen = doorsAutoOpen;
    }

    /**
     * Sets geo fence settings info
     * @param geofence geo fence settings
     */
    public void setGeofence(GeoFenceSettings geofence) {
        this.geofence = geofence;
    }

    /**
     * Sets health check settings info
     * @param healthCheck health check settings
     */
    public void setHealthCheck(VehicleHealthCheckSettings healthCheck) {
        this.healthCheck = healthCheck;
    }

    /**
     * Sets location tracking settings info
     * @param locationTracking location tracking settings
     */
    public void setLocationTracking(LocationTrackingSettings locationTracking) {
        this.locationTracking = locationTracking;
    }

    /**
     * Sets membership settings info
     * @param membership membership settings
     */
    public void setMembership(MembershipSettings membership) {
        this.membership = membership;
    }

    /**
     * Sets punch alert settings info
     * @param punchAlert punch alert settings
     */
    public void setPunchAlert(PunchAlertSettings punchAlert) {
        this.punchAlert = punchAlert;
    }

    /**
     * Sets service mode settings info
     * @param serviceMode service mode settings
     */
    public void setServiceMode(ServiceModeSettings serviceMode) {
        this.serviceMode = serviceMode;
    }

    /**
     * Sets speed limit settings info
     * @param speedLimit speed limit settings
     */
    public void setSpeedLimit(SpeedLimitSettings speedLimit) {
        this.speedLimit = speedLimit;
    }

    /**
     * Sets start by schedule settings info
     * @param startBySchedule start by schedule settings
     */
    public void setStartBySchedule(StartByScheduleSettings startBySchedule) {
        this.startBySchedule = startBySchedule;
    }

    /**
     * Sets start by temperature settings info
     * @param startByTemperature start by temperature settings
     */
    public void setStartByTemperature(StartByTemperatureSettings startByTemperature) {
        this.startByTemperature = startByTemperature;
    }

    /**
     * Sets towing alert settings info
     * @param towingAlert towing alert settings
     */
    public void setTowingAlert(TowingAlertSettings towingAlert) {
        this.towingAlert = towingAlert;
    }

    /**
     * Sets travel mode settings info
     * @param travelMode travel mode settings
     */
    public void setTravelMode(TravelModeSettings travelMode) {
        this.travelMode = travelMode;
    }

    /**
     * Sets turbo timer settings info
     * @param turboTimer turbo timer settings
     */
    public void setTurboTimer(TurboTimerSettings turboTimer) {
        this.turboTimer = turboTimer;
    }

    /**
     * Sets valet mode settings info
     * @param valetMode valet mode settings
     */
    public void setValetMode(ValetModeSettings valetMode) {
        this.valetMode = valetMode;
    }

    /**
     * Sets vehicle operations settings info
     * @param vehicleOperations vehicle operations settings
     */
    public void setVehicleOperations(VehicleOperationsSettings vehicleOperations) {
        this.vehicleOperations = vehicleOperations;
    }

    /**
     * Returns information about auto start settings
     * @return auto start settings
     */
    public AutoStartSettings getAutoStart() {
        // Auto start is the only setting whose setter comes at the end of the class, after the
        // getters.
        return autoStart;
    }

    /**
     * Returns information about doors auto lock settings
     * @return doors auto lock settings
     */
    public DoorsAutoLockSettings getDoorsAutoLock() {
        return doorsAutoLock;
    }

    /**
     * Returns information about doors auto open settings
     * @return doors auto open settings
     */
    public DoorsAutoOpenSettings getDoorsAutoOpen() {
        return doorsAutoOpen;
    }

    /**
     * Returns information about geo fence settings
     * @return geo fence settings
     */
    public GeoFenceSettings getGeofence() {
        return geofence;
    }

    /**
     * Returns information about health check settings
     * @return health check settings
     */
    public VehicleHealthCheckSettings getHealthCheck() {
        return healthCheck;
    }

    /**
     * Returns information about location tracking settings
     * @return location tracking settings
     */
    public LocationTrackingSettings getLocationTracking() {
        return locationTracking;
    }

    /**
     * Returns information about membership settings
     * @return membership settings
     */
    public MembershipSettings getMembership() {
        return membership;
    }

    /**
     * Returns information about punch alert settings
     * @return punch alert settings
     */
    public PunchAlertSettings getPunchAlert() {
        return punchAlert;
    }

    /**
     * Returns information about service mode settings
     * @return service mode settings
     */
    public ServiceModeSettings getServiceMode() {
        return serviceMode;
    }

    /**
     * Returns information about speed limit settings
     * @return speed limit settings
     */
    public SpeedLimitSettings getSpeedLimit() {
        return speedLimit;
    }

    /**
     * Returns information about start by schedule settings
     * @return start by schedule settings
     */
    public StartByScheduleSettings getStartBySchedule() {
        return startBySchedule;
    }

    /**
     * Returns information about start by temperature settings
     * @return start by temperature settings
     */
    public StartByTemperatureSettings getStartByTemperature() {
        return startByTemperature;
    }

    /**
     * Returns information about towing alert settings
     * @return towing alert settings
     */
    public TowingAlertSettings getTowingAlert() {
        return towingAlert;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Unlike the other models, this toString concatenates fields directly without quotes, so a
        // null prints as null and nested objects use their own toString.
        return "DeviceSettings{" +
                "towingAlert=" + towingAlert +
                ", speedLimit=" + speedLimit +
                ", geofence=" + geofence +
                ", valetMode=" + valetMode +
                ", healthCheck=" + healthCheck +
                ", punchAlert=" + punchAlert +
                ", autoStart=" + autoStart +
                ", startByTemperature=" + startByTemperature +
                ", startBySchedule=" + startBySchedule +
                ", turboTimer=" + turboTimer +
                ", doorsAutoOpen=" + doorsAutoOpen +
                ", doorsAutoLock=" + doorsAutoLock +
                ", serviceMode=" + serviceMode +
                ", travelMode=" + travelMode +
                ", vehicleOperations=" + vehicleOperations +
                ", locationTracking=" + locationTracking +
                ", membership=" + membership +
                '}';
    }

    /**
     * Returns information about travel mode settings
     * @return travel mode settings
     */
    public TravelModeSettings getTravelMode() {
        return travelMode;
    }

    /**
     * Returns information about turbo timer settings
     * @return turbo timer settings
     */
    public TurboTimerSettings getTurboTimer() {
        return turboTimer;
    }

    /**
     * Returns information about valet mode settings
     * @return valet mode settings
     */
    public ValetModeSettings getValetMode() {
        return valetMode;
    }

    /**
     * Returns information about vehicle operations settings
     * @return vehicle operations settings
     */
    public VehicleOperationsSettings getVehicleOperations() {
        return vehicleOperations;
    }

    /**
     * Sets auto start settings info
     * @param autoStart  auto start settings
     */
    public void setAutoStart(AutoStartSettings autoStart) {
        // Every settings field has both a getter and a setter, so this class can be built on the
        // client and sent back.
        this.autoStart = autoStart;
    }
}
