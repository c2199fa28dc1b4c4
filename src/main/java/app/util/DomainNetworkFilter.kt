package app.util

import com.appdynamics.eumagent.runtime.HttpRequestTracker
import com.appdynamics.eumagent.runtime.NetworkRequestCallback

// Only requests whose URL contains the backend's name are reported.
class DomainNetworkFilter: NetworkRequestCallback {
    /**
     * True reports the request. False leaves it out of tracking.
     */
    override fun onNetworkRequest(httpRequestTracker: HttpRequestTracker): Boolean {
        val url = httpRequestTracker.url.toString()
        return url.contains("examplefund")
    }
}
