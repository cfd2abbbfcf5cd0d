/*
 * One operation on a card's balance: amount, description, resulting balance, date and type, all
 * filled by Gson. equals and hashCode cover all five fields. The type is an enum compared by
 * identity, which is exact because each constant is a single instance.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.threeten.bp.Instant;

public class BonusCardOperationItem {

    @SerializedName("amount")
    private Double amount;
    @SerializedName("description")
    private String description;
    @SerializedName("newBalance")
    private Double newBalance;
    @SerializedName("operationDate")
    private Instant operationDate;
    /**
     * Parsed from AddPoints, RemovePoints or OriginalValue; under Gson's default enum handling any
     * other string becomes null.
     */
    @SerializedName("operationType")
    private BonusCardOperationType operationType;

    public Double getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public Instant getOperationDate() {
        return operationDate;
    }

    public BonusCardOperationType getOperationType() {
        return operationType;
    }

    /**
     * operationDate.equals is called directly, so that field is used without null handling. The
     * other fields go through Objects.equals or ==.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BonusCardOperationItem that = (BonusCardOperationItem) o;
        // Fields are compared in declaration order and the && chain stops at the first mismatch;
        // == on operationType also treats two null types as equal.
        return Objects.equals(amount, that.amount) &&
                Objects.equals(description, that.description) &&
                Objects.equals(newBalance, that.newBalance) &&
                operationDate.equals(that.operationDate) &&
                operationType == that.operationType;
    }

    @Override
    public int hashCode() {

        // Objects.hash accepts null in any of the five fields, including operationDate.
        return Objects.hash(amount, description, newBalance, operationDate, operationType);
    }

    @Override
    public String toString() {
        return "BonusCardOperationItem{" +
                "amount=" + amount +
                ", description='" + description + '\'' +
                ", newBalance=" + newBalance +
                ", operationDate=" + operationDate +
                ", operationType=" + operationType +
                '}';
    }
}
