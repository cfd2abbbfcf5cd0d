package com.melvitec.sdk.repo.membership.exception;

import com.melvitec.sdk.api.exception.RemotoApiException;

/**
 * An exception that denotes a membership plan is in an illegal state.
 */
public class MembershipPlanIllegalStateException extends RemotoApiException {
}
