/*
 * Decides from the user's role, the vehicle access type and several flags whether access is
 * allowed, testing them in a fixed order.
 */
package com.ralvadex.dm.lib.roadassist.model;

import com.melvitec.sdk.model.ProofOfOwnershipUserStatus;
import com.melvitec.sdk.model.VehicleAccessType;
import com.ralvadex.dm.lib.data.prefs.UserRole;

public class AccessPolicy {
    private final VehicleAccessType accessType;
    private final boolean isAdmin;
    private final boolean isTelematicsEnabled;
    private final UserRole userRole;
    private final boolean isOwner;

    public AccessPolicy(UserRole userRole, VehicleAccessType accessType, ProofOfOwnershipUserStatus ownershipStatus,
                        boolean isOwner, boolean isTelematicsEnabled, boolean isAdmin) {
        this.userRole = userRole;
        this.accessType = accessType;
        this.isOwner = isOwner;
        this.isTelematicsEnabled = isTelematicsEnabled;
        this.isAdmin = isAdmin;
    }

    /**
     * A guest who is not the owner is refused first, even an admin. After that, admins pass; if
     * telematics is enabled, only the two telematics roles pass; everything else is refused.
     * Example: access GUEST, isOwner true, isAdmin false, telematics on and role TELEMATICS_USER
     * gives true.
     */
    public boolean isAccessAllowed() {
        if (accessType == VehicleAccessType.GUEST && !isOwner) {
            return false;
        } else if (isAdmin) {
            return true;
        } else if (isTelematicsEnabled) {
            return userRole == UserRole.TELEMATICS_USER ||
                    userRole == UserRole.TELEMATICS_RCC_USER;
        }
        return false;
    }

}
