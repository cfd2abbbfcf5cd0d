/*
 * Combines six latest values into an AccessPolicy: a user role, a vehicle access type, a
 * proof-of-ownership status and three booleans, passed in that order.
 */
package com.ralvadex.dm.lib.commons.sidebar;

import com.melvitec.sdk.model.ProofOfOwnershipUserStatus;
import com.melvitec.sdk.model.VehicleAccessType;
import com.ralvadex.dm.lib.roadassist.model.AccessPolicy;
import com.ralvadex.dm.lib.data.prefs.UserRole;

import io.reactivex.functions.Function6;

public final class SidebarStateCombiner implements Function6 {
   public static final SidebarStateCombiner INSTANCE = new SidebarStateCombiner();

   private SidebarStateCombiner() {
   }

   /**
    * The raw Function6 casts by position, so arguments out of order fail with ClassCastException.
    */
   public final Object apply(Object role, Object accessType, Object ownershipStatus, Object firstFlag, Object secondFlag, Object thirdFlag) {
      return new AccessPolicy((UserRole)role, (VehicleAccessType)accessType, (ProofOfOwnershipUserStatus)ownershipStatus, (Boolean)firstFlag, (Boolean)secondFlag, (Boolean)thirdFlag);
   }
}
