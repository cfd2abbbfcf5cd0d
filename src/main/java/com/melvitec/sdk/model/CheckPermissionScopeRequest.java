/*
 * Builds the body of a scoped permission check for one account: the entities to test, each as a
 * CheckPermissionEntity, and the scopes that may be chosen from. Gson writes the nested lists
 * recursively, so each entity's type, permission and ids appear inside the entities array. All
 * three getters return the stored references without copying.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Данные для проверки доступа на разрешение в разрезе привязок
 */
public class CheckPermissionScopeRequest implements Serializable {

    @SerializedName("accountId")
    private String accountId;

    @SerializedName("entities")
    private List<CheckPermissionEntity> entities;

    @SerializedName("scopes")
    private List<CheckPermissionAccountScope> scopes;

    /**
     * Id аккаунта
     */

    public String getAccountId() {
        return accountId;
    }

    /**
     * Список сущностей
     */

    public List<CheckPermissionEntity> getEntities() {
        return entities;
    }

    /**
     * Список привязок, которые можно выбрать
     */

    public List<CheckPermissionAccountScope> getScopes() {
        return scopes;
    }



    @Override
    public String toString() {
        return "CheckPermissionScopeRequest {" +
                "accountId='" + getAccountId() + '\'' +
                ", entities='" + getEntities() + '\'' +
                ", scopes='" + getScopes() + '\'' +
                '}';
    }
}
