/*
 * Empty subclass of RemotoApiException, so callers can catch this case by type.
 */
package com.melvitec.sdk.repo.vehicle.exception;

import com.melvitec.sdk.api.exception.RemotoApiException;

public class AccessForbiddenException extends RemotoApiException {

}
