package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * PlanSelection describes a chosen plan: its name, price, trial flag, trial days left, duration,
 * id and list of feature selections. Gson fills these from JSON, and the class provides getters
 * only. Equality and hashing use only the id, so two selections of the same plan are equal even
 * when price or trial state differ. Payment holds one of these as its plan.
 */
public class PlanSelection implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private Money price;
    /**
     * The JSON key isTrial maps to a boxed Boolean, so its absence gives null. The getter is named
     * getIsTrial to match the field.
     */
    @SerializedName("isTrial")
    private Boolean isTrial;
    @SerializedName("trialDaysLeft")
    private Integer trialDaysLeft;
    @SerializedName("duration")
    private Duration duration;
    @SerializedName("id")
    private String id;
    @SerializedName("features")
    private List<FeatureSelection> features;

    public Duration getDuration() {
        return duration;
    }

    public List<FeatureSelection> getFeatures() {
        return features;
    }

    /**
     * Trial plan flag
     **/
    public Boolean getIsTrial() {
        return isTrial;
    }

    /**
     * Plan name
     **/
    public String getName() {
        return name;
    }

    public Money getPrice() {
        return price;
    }

    /**
     * Only ids are compared, so plan snapshots with different trialDaysLeft values, such as 5 and
     * 4, still compare equal. Two null ids are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlanSelection that = (PlanSelection) o;
        return Objects.equals(getId(), that.getId());
    }

    /**
     * Trial days left
     **/
    public Integer getTrialDaysLeft() {
        return trialDaysLeft;
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    /**
     * The features list prints first, before price, and the name prints last. Each element prints
     * through its own toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PlanSelection {");

        sb.append("features='").append(getFeatures()).append("', ");
        sb.append("price='").append(getPrice()).append("', ");
        sb.append("isTrial='").append(getIsTrial()).append("', ");
        sb.append("trialDaysLeft='").append(getTrialDaysLeft()).append("', ");
        sb.append("duration='").append(getDuration()).append("', ");
        sb.append("id='").append(getId()).append("', ");
        sb.append("name='").append(getName()).append("'");

        return sb.toString();
    }
}
