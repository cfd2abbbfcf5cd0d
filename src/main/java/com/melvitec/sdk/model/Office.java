/*
 * Gson model of an office (id, name, deletion flag) whose equality and hash use only the id.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@SuppressWarnings("unused")
@AllArgsConstructor @NoArgsConstructor
@Getter
public class Office implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("isDeleted")
    private Boolean isDeleted;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Office office = (Office) o;
        return Objects.equals(getId(), office.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    @Override
    public String toString() {
        return "Office {id='" + getId() + "', name='" + getName() + "', isDeleted='" + getIsDeleted() + "'}";
    }

    /**
     * Builds a new Office through the all-args constructor in field order (id, name, isDeleted);
     * String and Boolean are immutable, so the copy shares nothing mutable and equals the
     * original.
     */
    public Office copy() {
        return new Office(this.getId(), this.getName(), this.getIsDeleted());
    }
}
