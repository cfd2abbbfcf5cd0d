/*
 * Checked exception, carrying no extra fields, that marks a failed check.
 */
package com.ralvadex.dm.lib.features.health.repositories;

public class CheckFailedException extends Exception {
}
