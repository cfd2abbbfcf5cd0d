/*
 * Holds car-profile display flags that Gson reads from app config JSON. Each Boolean stays null
 * when its key is absent, so callers must handle null.
 */
package com.ralvadex.dm.lib.appconfig.model.features.vehicle.carprofile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarProfile implements Serializable {

  @SerializedName("showRegNumber")
  private Boolean isRegNumberShown;

  @SerializedName("showDealerVisit")
  private Boolean isDealerVisitShown;

  @SerializedName("showScoring")
  private Boolean isScoringShown;



    public Boolean isRegNumberShown() {
        return isRegNumberShown;
    }
}
