// Stands in for the app's backend: endpoints of this area, served from BackendState.
package backend

class UserApi(private val server: BackendServer) {
    private val s get() = server.state

    fun register() = with(server) {
    }
}
