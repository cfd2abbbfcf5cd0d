/*
 * A Consent that also carries a device identifier and reports its type as DEVICE.
 */
package com.ralvadex.dm.lib.consents.model;

public class DeviceConsent extends Consent {
  private String deviceIdentifier;

  public DeviceConsent() {
    // Runs after Consent's field initializer has set USER, so this value is the one kept.
    type = ConsentType.DEVICE;
  }

  @Override
  public ConsentType getConsentType() {
    return type;
  }

  public void setDeviceIdentifier(String deviceIdentifier) {
    this.deviceIdentifier = deviceIdentifier;
  }

  public String getDeviceIdentifier() {
    return deviceIdentifier;
  }
}
