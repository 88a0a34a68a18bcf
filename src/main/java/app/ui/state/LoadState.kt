package app.ui.state

import uistate.UserDetailUiState

/** A page's loaded state as the user detail menu reads it. */
typealias LoadState = UserDetailUiState<*>
