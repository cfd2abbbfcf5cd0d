/*
 * Read-only card record that Gson fills from five JSON keys, one of them a nested BonusCardLevel.
 * equals and hashCode go through Objects over the same five fields, so null fields are handled and
 * equal cards always share a hash code.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class BonusCard implements Serializable {

    @SerializedName("amount")
    private Double amount;
    @SerializedName("content")
    private String content;
    @SerializedName("id")
    private String id;
    @SerializedName("level")
    private BonusCardLevel level;
    @SerializedName("number")
    private String number;

    public Double getAmount() {
        return amount;
    }

    public BonusCardLevel getLevel() {
        return level;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BonusCard that = (BonusCard) o;
        // Every field must match under Objects.equals, so the level comparison rests on
        // BonusCardLevel.equals, which compares description, image and name.
        return Objects.equals(amount, that.amount) &&
                Objects.equals(content, that.content) &&
                Objects.equals(id, that.id) &&
                Objects.equals(level, that.level) &&
                Objects.equals(number, that.number);
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {

        // Hashes the fields in the same order equals compares them; with all five null the result
        // is 31^5 = 28629151.
        return Objects.hash(amount, content, id, level, number);
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "LoyaltyCard{" +
                "id='" + id + '\'' +
                ", number='" + number + '\'' +
                ", amount=" + amount +
                ", content='" + content + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
