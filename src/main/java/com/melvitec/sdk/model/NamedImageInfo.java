/*
 * Extends ImageInfo with a file name and makes equality depend on both the inherited ImageInfo
 * equality and the file name.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class NamedImageInfo extends ImageInfo {


    @SerializedName("fileName")
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Whatever ImageInfo.equals compares must match first, so two objects with the same file
        // name can still be unequal.
        if (!super.equals(o)) {
            return false;
        }
        NamedImageInfo that = (NamedImageInfo) o;
        return Objects.equals(fileName, that.fileName);
    }

    @Override
    public int hashCode() {
        // Combines super.hashCode() with the file name so that objects equal under equals also
        // hash alike.
        return Objects.hash(super.hashCode(), fileName);
    }

    @Override
    public String toString() {
        return "NamedImageInfo{" + "fileName='" + fileName + '\'' + '}';
    }
}
