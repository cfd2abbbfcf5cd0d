/*
 * Empty RemotoApiException subclass, so callers can catch this failure by type.
 */
package com.melvitec.sdk.repo.vehicle.exception;

import com.melvitec.sdk.api.exception.RemotoApiException;

public class ServiceHistoryException extends RemotoApiException {

}
