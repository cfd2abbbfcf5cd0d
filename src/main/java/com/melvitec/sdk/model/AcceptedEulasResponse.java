package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * The EULAs a user accepted.
 */
public class AcceptedEulasResponse implements Serializable {

    @SerializedName("eulas")
    private List<AcceptedEula> eulas;

    public List<AcceptedEula> getEulas() {
        return eulas;
    }
    /**
     * Same list as getEulas.
     */
    public List<AcceptedEula> getAcceptedEulas() {
        return eulas;
    }

    @Override
    public String toString() {
        return "AcceptedEulasResponse {"
                + "eulas='" + eulas + "'"
                + "}";
    }
}
