/*
 * Exception type with no message or cause, thrown when a membership has expired.
 */
package com.ralvadex.dm.lib.features.membership.data.exceptions

class MembershipExpiredException : Exception()
