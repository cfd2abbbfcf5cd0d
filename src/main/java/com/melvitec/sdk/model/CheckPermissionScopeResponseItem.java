/*
 * Reports the check for one entity type: an overall CheckPermissionScopeResult and the ids that
 * were refused.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Результат проверки прав доступа
 */
public class CheckPermissionScopeResponseItem implements Serializable {



    @SerializedName("entityType")
    private EntityType entityType;


    /**
     * An outcome string that matches no SerializedName in CheckPermissionScopeResult leaves this
     * null under Gson's default enum handling.
     */
    @SerializedName("checkResult")
    private CheckPermissionScopeResult checkResult;


    /**
     * An absent forbiddenIds key yields null rather than an empty list, so test for null before
     * iterating.
     */
    @SerializedName("forbiddenIds")
    private List<String> forbiddenIds;

    public CheckPermissionScopeResult getCheckResult() {
        return checkResult;
    }

    /**
     * Тип сущностей
     */

    public EntityType getEntityType() {
        return entityType;
    }

    /**
     * Список запрещенных сущностей
     */

    public List<String> getForbiddenIds() {
        return forbiddenIds;
    }



    @Override
    public String toString() {
        return "CheckPermissionScopeResponseItem {" +
                "entityType='" + getEntityType() + '\'' +
                ", checkResult='" + getCheckResult() + '\'' +
                ", forbiddenIds='" + getForbiddenIds() + '\'' +
                '}';
    }
}
