package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Коллекция данных об отделах с полной информацией (результат поиска)
 */
public class DepartmentFullResponse implements Serializable {

    /**
     * Список найденных отделов
     */
    @SerializedName("result")
    private List<DepartmentFull> result;

    /**
     * Null when no result key was present. The list is returned without a copy.
     */
    public List<DepartmentFull> getResult() {
        return result;
    }

    /**
     * A null result prints as result='null'.
     */
    @Override
    public String toString() {
        return "DepartmentFullResponse {" +
                "result=\'" + getResult() + '\'' +
                '}';
    }

}
