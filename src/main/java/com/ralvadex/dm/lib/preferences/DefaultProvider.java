package com.ralvadex.dm.lib.preferences;

/**
 * The plain object DefaultProviderFactory hands out for the DefaultProvider key of the factory
 * registry. No caller reads a member of it; it needs nothing from the container.
 */
public class DefaultProvider {

    public DefaultProvider() {
    }
}
