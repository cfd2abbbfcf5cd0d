/*
 * Describes one group of entities to check: a single entity type, the permission name to test, and
 * the ids of the entities of that type. Gson reads and writes the three fields under the keys in
 * their annotations. getIds returns the stored list, so a caller that edits it changes this
 * object.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Проверяемая сущность
 */

public class CheckPermissionEntity implements Serializable {

    @SerializedName("type")
    private EntityType type;

    @SerializedName("permission")
    private String permission;

    @SerializedName("ids")
    private List<String> ids;

    /**
     * Список Id'шников сущностей для проверки
     */

    public List<String> getIds() {
        return ids;
    }

    /**
     * Наименование разрешени
     */

    public String getPermission() {
        return permission;
    }

    /**
     * Тип сущности
     */

    public EntityType getType() {
        return type;
    }



    @Override
    public String toString() {
        return "CheckPermissionEntity {" +
                "type='" + getType() + '\'' +
                ", permission='" + getPermission() + '\'' +
                ", ids='" + getIds() + '\'' +
                '}';
    }
}
