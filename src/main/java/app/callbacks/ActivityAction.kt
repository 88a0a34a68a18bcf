package app.callbacks

/** The user detail header's tab action, under the name its app bar gives it. */
typealias ActivityAction = useractions.ViewModelAction
