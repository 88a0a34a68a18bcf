package ui.basic

/**
 * The dialog host's state goes by two names: callers hold it as DialogState, the dialog itself
 * (CustomDialog, LocalDialogWindow) builds it as DisplayState.
 */
typealias DialogState = DisplayState
