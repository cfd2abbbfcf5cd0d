/*
 * Wraps a RemotoApiException with lock details, copying its message and returning it from the
 * covariant getCause. cause must be non-null because the constructor reads its message. lockTime
 * is a boxed Integer and may be null.
 */
package com.melvitec.sdk.repo.auth;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.model.LockType;

public class UserLockedException extends RemotoApiException {

    private final RemotoApiException cause;
    private final LockType lockType;
    private final Integer lockTime;


    public UserLockedException(RemotoApiException cause, LockType lockType, Integer lockTime) {
        super(cause.getMessage());
        this.cause = cause;
        this.lockType = lockType;
        this.lockTime = lockTime;
    }

    @Override
    public RemotoApiException getCause() {
        return cause;
    }

    public Integer getLockTime() {
        return lockTime;
    }

    public LockType getLockType() {
        return lockType;
    }
}
