package events

import androidx.compose.runtime.State

/**
 * A change passed to FieldChangeHandler: the state holding the field's new value and a payload
 * (an app.navigation.ValueHolder) carrying the second value the handler receives.
 */
class ChangeEvent(val valueState: State<*>, val payload: Any?)
