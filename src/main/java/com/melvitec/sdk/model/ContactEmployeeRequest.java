/*
 * Holds a stored contact request as the server returns it. It has the employee id and message
 * inherited from ContactEmployeeCreateRequest, plus the request id, the employee, dealer and
 * department details, the status, the creation time and a deleted-by-user flag. Gson reads the
 * inherited private fields as well as these, since it walks the class hierarchy. Identity rests
 * only on the id, so equals and hashCode let a list or set match an updated copy of the same
 * request.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.threeten.bp.Instant;

/**
 * Запросы на связь
 */

public class ContactEmployeeRequest extends ContactEmployeeCreateRequest {

    @SerializedName("id")
    private String id;

    @SerializedName("employeeName")
    private String employeeName;

    @SerializedName("dealerId")
    private String dealerId;

    @SerializedName("dealerName")
    private String dealerName;

    /**
     * The dealer object and the separate dealerId and dealerName are filled independently from
     * their own keys, so one can be present while another is null.
     */
    @SerializedName("dealer")
    private DealerShort dealer;

    @SerializedName("departmentId")
    private String departmentId;

    @SerializedName("departmentName")
    private String departmentName;

    @SerializedName("status")
    private RequestState status;

    @SerializedName("created")
    private Instant created;

    /**
     * Boolean object, so it is null when the key is absent, which is distinct from false.
     */
    @SerializedName("deletedByUser")
    private Boolean deletedByUser;

    /**
     * Время отправки
     */

    public Instant getCreated() {
        return created;
    }

    /**
     * Дилер
     */

    public DealerShort getDealer() {
        return dealer;
    }

    /**
     * Идентифика дилера
     */

    public String getDealerId() {
        return dealerId;
    }

    /**
     * Наименование дилера
     */

    public String getDealerName() {
        return dealerName;
    }

    /**
     * Признак удаления заявки из приложения
     */

    public Boolean getDeletedByUser() {
        return deletedByUser;
    }

    /**
     * Id заявки
     */

    public String getId() {
        return id;
    }

    /**
     * Наименование подразделения
     */

    public String getDepartmentName() {
        return departmentName;
    }

    /**
     * Идентификатор подразделения
     */

    public String getDepartmentId() {
        return departmentId;
    }

    /**
     * Имя сотрудника
     */

    public String getEmployeeName() {
        return employeeName;
    }

    /**
     * Статус
     */

    public RequestState getStatus() {
        return status;
    }



    @Override
    public String toString() {
        return "ContactEmployeeRequest {" +
                "employeeId='" + getEmployeeId() + '\'' +
                ", message='" + getMessage() + '\'' +
                ", id='" + getId() + '\'' +
                ", employeeName='" + getEmployeeName() + '\'' +
                ", dealerId='" + getDealerId() + '\'' +
                ", dealerName='" + getDealerName() + '\'' +
                ", dealer='" + getDealer() + '\'' +
                ", departmentId='" + getDepartmentId() + '\'' +
                ", departmentName='" + getDepartmentName() + '\'' +
                ", status='" + getStatus() + '\'' +
                ", created='" + getCreated() + '\'' +
                ", deletedByUser='" + getDeletedByUser() + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ContactEmployeeRequest request = (ContactEmployeeRequest) o;
        // Only getId() decides equality. The getClass() check means a plain
        // ContactEmployeeCreateRequest never equals this class, and two requests with null ids
        // compare equal.
        return Objects.equals(getId(), request.getId());
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the id alone; a null id hashes to 31.
        return Objects.hash(getId());
    }
}
