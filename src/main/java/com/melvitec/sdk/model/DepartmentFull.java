package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A department with its employees.
 */
public class DepartmentFull extends Department {

    @SerializedName("employees")
    private List<EmployeeSearchItem> employees;

    public List<EmployeeSearchItem> getEmployees() {
        return employees;
    }

    @Override
    public String toString() {
        return "DepartmentFull {"
                + "employees='" + employees + "'"
                + "}";
    }
}
