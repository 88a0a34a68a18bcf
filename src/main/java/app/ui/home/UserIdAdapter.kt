package app.ui.home

/**
 * 将 (userId, 数值) 转交给 [handler]。
 */
internal fun userIdAdapter(handler: (String, Int) -> Unit, type: Int): (String, Int) -> Unit = { userId, value ->
    when (type) {
        // Every type value forwards the same (userId, value) pair unchanged.
        0 -> handler(userId, value)
        else -> handler(userId, value)
    }
}
