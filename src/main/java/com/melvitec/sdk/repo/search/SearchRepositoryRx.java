package com.melvitec.sdk.repo.search;

/**
 * This interface defines all operations that can be made with
 * Search API Rx
 * <p>
 */
public interface SearchRepositoryRx {

}
