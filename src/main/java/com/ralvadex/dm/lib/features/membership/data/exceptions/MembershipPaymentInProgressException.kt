package com.ralvadex.dm.lib.features.membership.data.exceptions

/**
 * A membership payment is still being processed; callers tell it apart by type alone.
 */
class MembershipPaymentInProgressException : Exception()
