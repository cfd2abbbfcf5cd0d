/*
 * Marker subclass of RemotoApiException that adds no state or behaviour.
 */
package com.melvitec.sdk.api.exception;

public class IncorrectStreamException extends RemotoApiException {
}
