package com.ralvadex.dm.lib.features.proofownership.data.exceptions

/**
 * The vehicle's proof of ownership has expired, so its data is not requested; callers tell it
 * apart by type alone.
 */
class ProofOfOwnershipExpiredException : Exception()
