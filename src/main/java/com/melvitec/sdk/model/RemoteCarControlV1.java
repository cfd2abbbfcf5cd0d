package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * What remote car control offers on this device.
 */
public class RemoteCarControlV1 implements Serializable {

    @SerializedName("state")
    private RemoteCarControlStateV1 state;

    @SerializedName("engineButtonState")
    private EngineButtonState engineButtonState;

    @SerializedName("indicators")
    private List<CarIndicator> indicators;

    @SerializedName("scaleIndicator")
    private RemoteCarControlScaleIndicator scaleIndicator;

    @SerializedName("rowIndicators")
    private List<RemoteCarControlRowIndicator> rowIndicators;

    public RemoteCarControlStateV1 getState() {
        return state;
    }

    public EngineButtonState getEngineButtonState() {
        return engineButtonState;
    }

    public List<CarIndicator> getIndicators() {
        return indicators;
    }

    public RemoteCarControlScaleIndicator getScaleIndicator() {
        return scaleIndicator;
    }

    public List<RemoteCarControlRowIndicator> getRowIndicators() {
        return rowIndicators;
    }

    @Override
    public String toString() {
        return "RemoteCarControlV1 {"
                + "state='" + state + "'"
                + ", engineButtonState='" + engineButtonState + "'"
                + ", indicators='" + indicators + "'"
                + ", scaleIndicator='" + scaleIndicator + "'"
                + ", rowIndicators='" + rowIndicators + "'"
                + "}";
    }
}
