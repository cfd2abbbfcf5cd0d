package com.melvitec.sdk.repo.search;

/**
 * This interface defines all operations that can be made with
 * Search lists API
 * <p>
 */
public interface SearchRepository {

}
