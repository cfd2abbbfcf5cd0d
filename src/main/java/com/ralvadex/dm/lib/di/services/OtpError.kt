/*
 * Failure kinds the code screen reacts to after a verification attempt.
 */
package com.ralvadex.dm.lib.di.services

sealed class OtpError {
    object HaltRegistration : OtpError()
    object Obsolete : OtpError()
    object TooManyAttempts : OtpError()
    object Incorrect : OtpError()
}
