package com.ralvadex.dm.lib.commons.sidebar;

import com.melvitec.sdk.model.ProofOfOwnershipUserStatus;
import com.melvitec.sdk.model.VehicleAccessType;
import com.ralvadex.dm.lib.data.prefs.UserRole;
import com.ralvadex.dm.lib.roadassist.model.AccessPolicy;

import io.reactivex.functions.Function6;

public final class AccessStateCombiner implements Function6<UserRole, VehicleAccessType, ProofOfOwnershipUserStatus,
        Boolean, Boolean, Boolean, AccessPolicy> {

    public static final AccessStateCombiner INSTANCE = new AccessStateCombiner();

    private AccessStateCombiner() {
    }

    /**
     * The six sidebar inputs, in the order they are combined, become the arguments of the access
     * policy: role, access type, ownership status, owner, telematics and admin flags.
     */
    @Override
    public AccessPolicy apply(UserRole role, VehicleAccessType accessType, ProofOfOwnershipUserStatus ownershipStatus,
                              Boolean isOwner, Boolean isTelematicsEnabled, Boolean isAdmin) {
        return new AccessPolicy(role, accessType, ownershipStatus, isOwner, isTelematicsEnabled, isAdmin);
    }
}
