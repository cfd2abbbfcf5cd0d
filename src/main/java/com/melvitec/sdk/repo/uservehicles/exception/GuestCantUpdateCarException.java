package com.melvitec.sdk.repo.uservehicles.exception;

import com.melvitec.sdk.api.exception.RemotoApiException;

/**
 * You can't update data of vehicle of another user.
 */
public class GuestCantUpdateCarException extends RemotoApiException { }
