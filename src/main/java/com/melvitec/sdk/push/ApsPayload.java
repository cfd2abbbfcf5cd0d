package com.melvitec.sdk.push;

import java.io.Serializable;

/**
 * APS block of a push; the converter uses "" for a missing alert or sound and -1 for a missing
 * badge.
 */
public class ApsPayload implements Serializable {

    private final String alert;
	private final int badge;
	private final String sound;

    public ApsPayload(String alert, int badge, String sound) {
        this.alert = alert;
        this.badge = badge;
        this.sound = sound;
    }

    public String getAlert() {
        return alert;
    }

    /** The alert text: the notification's body, and the value some pushes carry in it. */
    public String getBody() {
        return alert;
    }

    public String getValue() {
        return alert;
    }

    @Override
    public String toString() {
        return "ApsPayload { alert=" + alert + ", badge=" + badge + ", sound=" + sound + " }";
    }
}
