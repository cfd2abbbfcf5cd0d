package com.ralvadex.dm.lib.features.membership.data.exceptions

/**
 * The vehicle's membership is in a state that offers no plans; callers tell it apart by type
 * alone.
 */
class MembershipIllegalStateException : Exception()
