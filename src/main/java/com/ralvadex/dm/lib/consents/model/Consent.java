/*
 * Wraps an ExplicitConsent together with a ConsentType that defaults to USER and that subclasses
 * may overwrite.
 */
package com.ralvadex.dm.lib.consents.model;

import com.melvitec.sdk.model.ExplicitConsent;

import java.io.Serializable;

/**
 * Domain model for consents.
 */
public class Consent implements Serializable {

  /**
   * Protected so that DeviceConsent can set DEVICE in its constructor after this initializer has
   * run.
   */
  protected ConsentType type = ConsentType.USER;

  private ExplicitConsent explicitConsent;

  public Consent() {
  }

  public ExplicitConsent getExplicitConsent() {
    return explicitConsent;
  }

  public ConsentType getConsentType() {
    return type;
  }

  public Consent(ExplicitConsent explicitConsent) {
    this();
    this.explicitConsent = explicitConsent;
  }

  public void setExplicitConsent(ExplicitConsent explicitConsent) {
    this.explicitConsent = explicitConsent;
  }
}
