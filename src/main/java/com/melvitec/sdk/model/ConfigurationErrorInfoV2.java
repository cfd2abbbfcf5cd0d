/*
 * Extends the base error details with activation data: a ConfigurationErrorCodeV2 code, a numeric
 * code for support, a text description and a lock time. Gson fills these fields together with the
 * inherited ones, such as the message that toString reads through getMessage.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class ConfigurationErrorInfoV2 extends ErrorInfo {

    /**
     * A code string outside the SerializedName values of ConfigurationErrorCodeV2 leaves this
     * null, which is distinct from the UNPARSED constant.
     */
    @SerializedName("code")
    private ConfigurationErrorCodeV2 code;

    @SerializedName("supportCode")
    private Integer supportCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    /**
     * Integer object, so it is null when the key is absent rather than zero.
     */
    @SerializedName("lockTime")
    private Integer lockTime;

    /**
     * Код ошибки
     */

    public ConfigurationErrorCodeV2 getCode() {
        return code;
    }

    /**
     * Описание ошибки
     */

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Время, через которое можно повторить процедуру
     */

    public Integer getLockTime() {
        return lockTime;
    }

    /**
     * Код ошибки для службы поддержки
     */

    public Integer getSupportCode() {
        return supportCode;
    }



    @Override
    public String toString() {
        return "ConfigurationErrorInfo {" +
                "message='" + getMessage() + '\'' +
                ", code='" + getCode() + '\'' +
                ", supportCode='" + getSupportCode() + '\'' +
                ", errorDescription='" + getErrorDescription() + '\'' +
                ", lockTime='" + getLockTime() + '\'' +
                '}';
    }
}
