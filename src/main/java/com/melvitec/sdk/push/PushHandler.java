/*
 * A callback that takes one message of type T; the service calls it for each push class.
 */
package com.melvitec.sdk.push;

public interface PushHandler<T> {
	void handle(T message);
}
