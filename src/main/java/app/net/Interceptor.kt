package app.net

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers an HTTP challenge (a 401 response) with the request to retry, or null to give up; it is
 * an OkHttp Authenticator under the project's name.
 */
interface Interceptor : Authenticator {
	fun intercept(route: Route?, response: Response): Request?

	override fun authenticate(route: Route?, response: Response): Request? = intercept(route, response)
}
