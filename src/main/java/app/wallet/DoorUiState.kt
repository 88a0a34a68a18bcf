package app.wallet

/**
 * Read-only copy of [DoorState] for the screen.
 */
data class DoorUiState(val doorInfo: String?)
