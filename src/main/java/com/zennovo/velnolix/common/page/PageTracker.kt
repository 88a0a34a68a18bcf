package com.zennovo.velnolix.common.page

object PageTracker {
    /**
     * Keeps one handler pair per route. Registering the same route again replaces the earlier
     * pair.
     */
    private val handlers = linkedMapOf<String, Pair<() -> Unit, () -> Unit>>()

    /**
     * @param route String
     * @param onResume Function0<Unit>
     * @param onPause Function0<Unit>
     */
    fun registerPage(route: String, onResume: () -> Unit, onPause: () -> Unit) {
        handlers[route] = Pair(onResume, onPause)
    }

    /**
     * 页面恢复时
     * @param route String
     */
    fun onResume(route: String) {
        // Routes with no registered handlers are ignored.
        handlers[route]?.first?.invoke()
    }

    /**
     * 页面暂停时
     * @param route String
     */
    fun onPause(route: String) {
        handlers[route]?.second?.invoke()
    }
}
