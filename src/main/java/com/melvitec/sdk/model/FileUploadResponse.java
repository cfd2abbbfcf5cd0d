/*
 * Carries the FileInfo list from an upload reply under the "result" key. Gson fills the private
 * field, which has no setter, and toString prints the whole list.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FileUploadResponse implements Serializable {
    @SerializedName("result")
    private List<FileInfo> result;

    /**
     * Gets result
     * @return result
     */
    public List<FileInfo> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "FileUploadResponse {" +
               "result='" + getResult() + "'" +
               '}';
    }
}
