/*
 * Kinds of consent: USER is the default for Consent, and DEVICE is set by DeviceConsent.
 */
package com.ralvadex.dm.lib.consents.model;

public enum ConsentType {
  USER, DEVICE
}
