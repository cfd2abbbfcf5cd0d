/*
 * RemotoApiException subtype that carries a GetReportErrorCode read from the error payload.
 */
package com.melvitec.sdk.repo.vehicle.exception;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.GetReportErrorCode;
import com.google.gson.annotations.SerializedName;

public class GetReportErrorInfo extends RemotoApiException {

	/**
	 * Gson fills this from the JSON key "code"; it stays null when that key is absent.
	 */
	@SerializedName("code")
	private GetReportErrorCode code;

}
