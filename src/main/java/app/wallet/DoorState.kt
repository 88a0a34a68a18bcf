package app.wallet

/**
 * State of the BackDoor screen's view model.
 */
data class DoorState(val doorInfo: String? = null)
