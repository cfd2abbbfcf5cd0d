/*
 * Value for a screen's loading status, wrapping one of five states. Equality and hash use only the
 * state, so a new instance from fromError equals the ERROR constant. Instances should be compared
 * with equals rather than identity.
 */
package com.ralvadex.dm.lib.commons.ui;

public class LoadState {

    public static final LoadState BLANK = new LoadState(LoadState.State.BLANK);
    public static final LoadState EMPTY = new LoadState(LoadState.State.EMPTY);
    public static final LoadState READY = new LoadState(LoadState.State.READY);
    public static final LoadState LOADING = new LoadState(LoadState.State.LOADING);
    public static final LoadState ERROR = new LoadState(LoadState.State.ERROR);

    private LoadState.State state;

    private LoadState(LoadState.State state) {
        this.state = state;
    }

    /**
     * Returns a new object rather than ERROR itself; only equals treats the two as the same.
     */
    public static LoadState fromError(Throwable error) {
        return new LoadState(LoadState.State.ERROR);
    }

    public boolean isError() {
        return state == LoadState.State.ERROR;
    }

    public boolean isLoading() {
        return state == LoadState.State.LOADING;
    }

    public boolean isReady() {
        return state == LoadState.State.READY;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj != null && obj instanceof LoadState && state == ((LoadState) obj).state;
    }

    @Override
    public int hashCode() {
        return state.hashCode();
    }

    @Override
    public String toString() {
        return state.toString();
    }

    /**
     * BLANK and EMPTY have no is-method; compare them through equals.
     */
    enum State {
        BLANK, EMPTY, LOADING, ERROR, READY
    }
}
