package ru.terrakok.cicerone;

/** Stand-in for Cicerone's ResultListener: receives a result sent with a request code. */
public interface ResultListener {
    void onResult(Object resultData);
}
