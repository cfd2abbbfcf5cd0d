package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/*
  Коллекция данных об отделах с кратким описанием (результат поиска)
 */
public class DepartmentShortResponse implements Serializable {

    /**
     * Список найденных отделов
     */
    @SerializedName("result")
    private List<Department> result;

    /**
     * The items are Department objects, the short form, unlike DepartmentFullResponse.
     */
    public List<Department> getResult() {
        return result;
    }

    /**
     * A null result prints as result='null'.
     */
    @Override
    public String toString() {
        return "DepartmentShortResponse {" +
                "result=\'" + getResult() + '\'' +
                '}';
    }

}
