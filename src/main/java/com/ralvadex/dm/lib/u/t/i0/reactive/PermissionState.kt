/*
 * Lists three permission states; fromBoolean maps true to GRANTED and false to NONE.
 */
package com.ralvadex.dm.lib.u.t.i0.reactive

enum class PermissionState {
    NONE, GRANTED, DENIED;

    companion object{
        fun fromBoolean(granted : Boolean) : PermissionState{
            return if (granted) GRANTED else NONE
        }

    }
}
