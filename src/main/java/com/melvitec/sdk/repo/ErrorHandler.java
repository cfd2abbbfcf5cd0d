/*
 * Turns failed HTTP calls into RemotoApiException instances. A 401 always becomes
 * UnauthorizedException. Statuses registered through the Builder have their error body parsed with
 * Gson into the mapped exception type. Every other failure becomes a plain RemotoApiException that
 * wraps the HTTP failure. The repositories build a new handler inside each catch block, listing
 * only the statuses that call cares about.
 */
package com.melvitec.sdk.repo;

import com.melvitec.sdk.api.exception.RemotoApiException;
import com.melvitec.sdk.api.exception.RemotoHttpException;
import com.melvitec.sdk.api.exception.UnauthorizedException;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

public class ErrorHandler {
  private final Gson gson;
  /**
   * Maps status codes to exception classes. The public constructor leaves it empty, so only the
   * 401 rule applies in that case.
   */
  private final Map<Integer, Class<? extends RemotoApiException>> mapping;

  public ErrorHandler(Gson gson) {
    this.gson = gson;
    this.mapping = Collections.emptyMap();
  }

  private ErrorHandler(Builder builder) {
    this.gson = builder.gson;
    // The builder's map is shared rather than copied, so later mapStatus calls on the same Builder
    // also change handlers it already built.
    this.mapping = builder.mapping;
  }

  public RemotoApiException fromHttpException(HttpException exception) {
    return toApiException(new RemotoHttpException(exception));
  }

  /**
   * Same as toApiException: the exception to throw for a failed call.
   */
  public RemotoApiException handle(RemotoHttpException exception) {
    return toApiException(exception);
  }

  public RemotoApiException toApiException(RemotoHttpException exception) {
    if (exception.getCode() == 401) {
      return new UnauthorizedException();
    }
    if (mapping.isEmpty()) {
      return new RemotoApiException(exception);
    }
    try {
      // Scans the keys one by one. With {409→X}, a 409 has its body parsed into X, which gets the
      // original as its base exception. A 404 matches no key and falls through to the generic
      // exception.
      for (Integer status : mapping.keySet()) {
        if (exception.getCode() == status) {
          // The error body is parsed into the exception type mapped to this status code
          ResponseBody body = exception.getResponse().errorBody();
          if (body != null) {
            // string() reads and consumes the error body, so the body can be parsed only once.
            RemotoApiException remotoApiException = gson.fromJson(body.string(), mapping.get(status));
            remotoApiException.setBaseException(exception);
            return remotoApiException;
          } else {
            // A mapped status with no error body gets the generic exception.
            break;
          }
        }
      }
      return new RemotoApiException(exception);
    } catch (IOException e) {
      return new RemotoApiException(exception);
    }
  }

  public static class Builder {
    private final Gson gson;
    private final Map<Integer, Class<? extends RemotoApiException>> mapping;

    public Builder(Gson gson) {
      this.gson = gson;
      this.mapping = new HashMap<>();
    }

    public ErrorHandler build() {
      return new ErrorHandler(this);
    }

    /**
     * Same as mapStatus.
     */
    public Builder registerError(int status, Class<? extends RemotoApiException> errorClass) {
      return mapStatus(status, errorClass);
    }

    public Builder mapStatus(int status, Class<? extends RemotoApiException> errorClass) {
      // Registering the same status again replaces the earlier class.
      mapping.put(status, errorClass);
      return this;
    }
  }
}
