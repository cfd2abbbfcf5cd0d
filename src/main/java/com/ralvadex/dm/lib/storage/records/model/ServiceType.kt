package com.ralvadex.dm.lib.storage.records.model

/**
 * Which replacement mobility a dealer offers with a service visit: none, a taxi, a replacement
 * car, or both to choose from.
 */
enum class ServiceType {
    NONE,
    TAXI_ONLY,
    CAR_ONLY,
    FULL
}
