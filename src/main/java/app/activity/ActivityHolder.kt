package app.activity

/**
 * What a page hands its view model so that a finished request can act on the page: the view
 * model to reload and the page's context to toast on.
 */
class ActivityHolder(val viewModel: Any, val context: Any)
