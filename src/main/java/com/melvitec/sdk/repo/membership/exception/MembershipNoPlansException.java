package com.melvitec.sdk.repo.membership.exception;

import com.melvitec.sdk.api.exception.RemotoApiException;

/**
 * An exception that denotes there are no membership plans.
 */
public class MembershipNoPlansException extends RemotoApiException {
}
