package com.melvitec.sdk.repo.search;

/**
 * Specific implementation of the {@link SearchRepositoryRx}
 * <p>
 * This implementation directly communicates with {@link SearchRepository}
 */
public class SearchRepositoryRxImpl implements SearchRepositoryRx {
    /**
     * Has no constructor and no methods, so this field is never assigned or read.
     */
    private SearchRepository repository;

}
