package api

import app.remote.ApiService

/** Holds the API service that MainActivity is given, for code outside the component to reach. */
object ApiProvider {
    val client = Client()

    class Client {
        lateinit var apiInterface: ApiService
    }
}
