package app.net

import okhttp3.Route
import okhttp3.Response
import okhttp3.Request
/**
 * Interceptor that returns `null` for every response.
 */
internal class NullInterceptor : Interceptor {
	/**
	 * Returning null means no follow-up request is made for this response.
	 */
	override fun intercept(route: Route?, response: Response): Request? {
		return null
	}
}
