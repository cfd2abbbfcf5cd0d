/*
 * A serializable value holder that pairs a list of work days with a summary string; it has no
 * setters, so its values are set only by the constructor.
 */
package com.ralvadex.dm.lib.legal;

import com.melvitec.sdk.model.WorkDay;

import java.io.Serializable;
import java.util.List;

public class OpeningHours implements Serializable {
    private String summary;
    private List<WorkDay> workDays;

    public OpeningHours(List<WorkDay> workDays, String summary) {
        this.workDays = workDays;
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public List<WorkDay> getWorkDays() {
        return workDays;
    }
}
