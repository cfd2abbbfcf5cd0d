/*
 * PartRow holds one priced line of parts, such as code, name, unit, amount, cost, discount and
 * totals, which Gson fills from the JSON keys named in each annotation. The class has no setters
 * and computes nothing, so every number is read exactly as it arrived, and a key missing from the
 * JSON leaves its field null. Two rows are the same row when their ids match: equals and hashCode
 * both look only at the id. toString lists every field for logging.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class PartRow implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("partsCode")
    private String partsCode;
    @SerializedName("partsCodeInternal")
    private String partsCodeInternal;
    @SerializedName("partsName")
    private String partsName;
    @SerializedName("unit")
    private String unit;
    @SerializedName("amount")
    private Double amount;
    @SerializedName("cost")
    private Double cost;
    @SerializedName("sum")
    private Double sum;
    @SerializedName("discountPercent")
    private Double discountPercent;
    @SerializedName("discountSum")
    private Double discountSum;
    @SerializedName("totalSum")
    private Double totalSum;

    /**
     * Key code
     **/
    public String getId() {
        return id;
    }

    /**
     * Part code
     **/
    public String getPartsCode() {
        return partsCode;
    }

    /**
     * Internal part code
     **/
    public String getPartsCodeInternal() {
        return partsCodeInternal;
    }

    /**
     * Part name
     **/
    public String getPartsName() {
        return partsName;
    }

    /**
     * Part unit
     **/
    public String getUnit() {
        return unit;
    }

    /**
     * Part amount
     **/
    public Double getAmount() {
        return amount;
    }

    /**
     * Part cost
     **/
    public Double getCost() {
        return cost;
    }

    /** Part sum **/
    public Double getSum() {
        return sum;
    }

    /**
     * Discount percent
     **/
    public Double getDiscountPercent() {
        return discountPercent;
    }

    /** Discount sum **/
    public Double getDiscountSum() {
        return discountSum;
    }

    /** Part total sum **/
    public Double getTotalSum() {
        return totalSum;
    }

    /**
     * Equality rests on the id alone, so rows with the same id but different amounts or sums
     * compare equal. Two rows whose ids are both null also compare equal. The getClass test means
     * a subclass instance never equals a plain PartRow.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PartRow partRow = (PartRow) o;
        return Objects.equals(getId(), partRow.getId());
    }

    /**
     * The hash follows equals by hashing only the id. A null id hashes to 31, since Objects.hash
     * wraps it in a one-element array.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    /**
     * Each value is quoted with single quotes, and a null field appears as 'null' because
     * StringBuilder appends the text null for a null reference.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PartRow {");

        sb.append("id='").append(getId()).append("', ");
        sb.append("partsCode='").append(getPartsCode()).append("', ");
        sb.append("partsCodeInternal='").append(getPartsCodeInternal()).append("', ");
        sb.append("partsName='").append(getPartsName()).append("', ");
        sb.append("unit='").append(getUnit()).append("', ");
        sb.append("amount='").append(getAmount()).append("', ");
        sb.append("cost='").append(getCost()).append("', ");
        sb.append("sum='").append(getSum()).append("', ");
        sb.append("discountPercent='").append(getDiscountPercent()).append("', ");
        sb.append("discountSum='").append(getDiscountSum()).append("', ");
        sb.append("totalSum='").append(getTotalSum()).append("'");
        sb.append("}");

        return sb.toString();
    }
}
