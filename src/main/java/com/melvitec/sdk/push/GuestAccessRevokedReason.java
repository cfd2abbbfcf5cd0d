/*
 * Names the string reason codes for revoked guest access; the check is an exact string match and
 * gives false for null.
 */
package com.melvitec.sdk.push;

public final class GuestAccessRevokedReason {

	public static final String REMOVED_BY_OWNER = "1";
	public static final String OWNER_DID_NOT_PROVE_OWNERSHIP = "2";

	public static boolean isOwnerDidNotProveOwnership(String reason) {
		return OWNER_DID_NOT_PROVE_OWNERSHIP.equals(reason);
	}

}
