/*
 * Declares a RemotoApiException subtype with no members of its own.
 */
package com.melvitec.sdk.repo.uservehicles.exception;

import com.melvitec.sdk.api.exception.RemotoApiException;

public class GuestUserHasCarWithTelematicException extends RemotoApiException { }
