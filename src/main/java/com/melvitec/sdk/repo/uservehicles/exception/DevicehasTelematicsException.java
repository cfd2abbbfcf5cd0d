package com.melvitec.sdk.repo.uservehicles.exception;

import com.melvitec.sdk.api.exception.RemotoApiException;

/**
 * You can't unlink vehicle when telematics is added.
 */
public class DevicehasTelematicsException extends RemotoApiException { }
