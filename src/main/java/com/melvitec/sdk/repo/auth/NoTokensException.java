/*
 * Unchecked error signalling that the auth repository returned no stored token set.
 */
package com.melvitec.sdk.repo.auth;

public class NoTokensException extends IllegalStateException {
}
