package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;
import org.threeten.bp.Instant;

/**
 * A guest's change of phone number.
 */
public class UserPhoneChangeItem implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("newPhone")
    private String newPhone;

    @SerializedName("previousPhone")
    private String previousPhone;

    @SerializedName("date")
    private Instant date;

    public String getId() {
        return id;
    }

    public String getNewPhone() {
        return newPhone;
    }

    public String getPreviousPhone() {
        return previousPhone;
    }

    public Instant getDate() {
        return date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(id, ((UserPhoneChangeItem) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "UserPhoneChangeItem {"
                + "id='" + id + "'"
                + ", newPhone='" + newPhone + "'"
                + ", previousPhone='" + previousPhone + "'"
                + ", date='" + date + "'"
                + "}";
    }
}
