package com.ralvadex.dm.lib.features.telematics.exceptions

/**
 * The car is still connecting with its telematics device, so its history can't be shown yet.
 */
class ConnectWithDeviceException : Exception()
