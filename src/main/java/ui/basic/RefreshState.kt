package ui.basic

/**
 * Where a pull-to-refresh header is: at rest, being pulled, past the threshold, refreshing, or
 * showing the success line.
 */
enum class RefreshState {
    Idle,
    Pulling,
    ReleaseToRefresh,
    Refreshing,
    Success,
}
