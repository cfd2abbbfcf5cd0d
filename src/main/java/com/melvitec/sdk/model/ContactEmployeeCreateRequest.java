/*
 * Carries the employee id and message for a new contact request. Both are set together through the
 * two-argument constructor and written by Gson under employeeId and message.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Данные для создания запроса связи с сотрудником
 */
public class ContactEmployeeCreateRequest implements Serializable {
    /**
     * Gives Gson, and subclasses such as ContactEmployeeRequest, a no-argument constructor, which
     * Java drops once the two-argument one is declared.
     */
    public ContactEmployeeCreateRequest() {
    }

    @SerializedName("employeeId")
    private String employeeId;

    @SerializedName("message")
    private String message;

    /**
     * Идентифика сотрудника
     */

    public String getEmployeeId() {
        return employeeId;
    }

    /**
     * Сообщение
     */

    public String getMessage() {
        return message;
    }



    @Override
    public String toString() {
        return "ContactEmployeeCreateRequest {" +
                "employeeId='" + getEmployeeId() + '\'' +
                ", message='" + getMessage() + '\'' +
                '}';
    }

    public ContactEmployeeCreateRequest(String employeeId, String message) {
        this.employeeId = employeeId;
        this.message = message;
    }
}
