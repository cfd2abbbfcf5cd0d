/*
 * Holds one nullable Boolean flag for each of six openings, filled from JSON by Gson. Each flag
 * can be read by its field name and, for the four side windows, also through a second getter name.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WindowStatus implements Serializable {

  @SerializedName("driver")
  private Boolean driver;

  @SerializedName("leftRear")
  private Boolean leftRear;

  @SerializedName("passenger")
  private Boolean passenger;

  @SerializedName("rightRear")
  private Boolean rightRear;

  @SerializedName("sunroof")
  private Boolean sunroof;

  @SerializedName("trunk")
  private Boolean trunk;

  public Boolean getDriver() {
    return driver;
  }

  public Boolean getLeftRear() {
    return leftRear;
  }

  public Boolean getPassenger() {
    return passenger;
  }

  public Boolean getRightRear() {
    return rightRear;
  }

  public Boolean getSunroof() {
    return sunroof;
  }

  public Boolean getTrunk() {
    return trunk;
  }

  /**
   * Prints the fields in a different order from their declarations: front, rear, then trunk and
   * sunroof.
   */
  @Override
  public String toString() {
    return "WindowStatus {" +
            "driver='" + getDriver() + '\'' +
            ", passenger='" + getPassenger() + '\'' +
            ", leftRear='" + getLeftRear() + '\'' +
            ", rightRear='" + getRightRear() + '\'' +
            ", trunk='" + getTrunk() + '\'' +
            ", sunroof='" + getSunroof() + '\'' +
            '}';
  }

  // The names the vehicle status tile reads the windows by.

  public Boolean getDriverWindow() {
    // getDriverWindow and the three getters after it return the same fields as getDriver,
    // getPassenger, getLeftRear and getRightRear; sunroof and trunk have no second name.
    return driver;
  }

  public Boolean getPassengerWindow() {
    return passenger;
  }

  /**
   * The word order is reversed here, so RearLeft reads the leftRear field and RearRight reads
   * rightRear.
   */
  public Boolean getRearLeftWindow() {
    return leftRear;
  }

  public Boolean getRearRightWindow() {
    return rightRear;
  }
}
