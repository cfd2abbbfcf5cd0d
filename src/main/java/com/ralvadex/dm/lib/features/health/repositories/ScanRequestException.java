package com.ralvadex.dm.lib.features.health.repositories;

/**
 * Represents an error requesting a device scan
 */
public class ScanRequestException extends Exception {
}
