package com.ralvadex.dm.lib.features.auth.logic;

/**
 * Signals that the server asked to halt the registration of a new user.
 */
public class HaltRegistrationError extends Throwable {}
