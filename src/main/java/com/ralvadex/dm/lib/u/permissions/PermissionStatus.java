/*
 * The outcome of a permission check: granted, denied with a rationale available, or neither.
 */
package com.ralvadex.dm.lib.u.permissions;

public enum PermissionStatus {
	GRANTED,
	DENIED,
	BLOCKED_OR_NEVER_ASKED
}
