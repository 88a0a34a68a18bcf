package app.ui.sheet

/** The dialog host's state, under the name the user detail menu gives it. */
typealias SheetHost = ui.basic.DialogState
