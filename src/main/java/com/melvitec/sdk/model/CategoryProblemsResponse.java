/*
 * Wraps a response whose result key carries a list of CategoryProblem entries. getResult hands
 * back that list as Gson built it, or null when the key is absent.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Ответ с проблемами по категориям
 */

public class CategoryProblemsResponse implements Serializable {

    @SerializedName("result")
    private List<CategoryProblem> result;

    /**
     * Категории
     */

    public List<CategoryProblem> getResult() {
        return result;
    }



    @Override
    public String toString() {
        return "CategoryProblemsResponse {" +
                "result='" + getResult() + '\'' +
                '}';
    }
}
