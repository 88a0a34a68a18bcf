package app.events

/**
 * An event on [EventEmitter.eventFlow]: a request's start ([LoadEvent]), its outcome
 * ([SuccessResult], [ErrorResult]), or a screen request ([NetworkEvents]).
 */
abstract class ResultBase

/** The request answered code "200". */
class SuccessResult : ResultBase()

/**
 * The request failed: [code] is the body code, the HTTP status or one of the local codes
 * ("10000" no response, "10001" no body, "10002" call failed, "10003" body without code);
 * [source] is the start event of that request.
 */
class ErrorResult(val code: String, val message: String, val source: ResultBase) : ResultBase()

/** What the screen holds before any event arrived, and again once an error was shown. */
object InitialResult : ResultBase()

/**
 * The start of a request. Start events are counted by [EventEmitter], so the outcome of a request
 * is only shown once every request started before it has ended.
 */
abstract class LoadEvent : ResultBase()

/**
 * Start of a request while its data is already shown; NetworkStateHandlerUI shows emptyContent,
 * by default the loading view.
 */
object EmptyResult : LoadEvent()

/**
 * Start of a request with nothing shown yet; NetworkStateHandlerUI shows errorContent, by default
 * the half loading view.
 */
object ApiErrorSource : LoadEvent()

/** Start of a request whose screen content is told it is loading. */
object LoadingResult : LoadEvent()

/** Start of a request whose screen content is told it has nothing yet. */
object IdleResult : LoadEvent()

/** Start of a request that the screen shows no loading for. */
object DefaultLoading : LoadEvent()

/** Start of a list's first page. */
object DefaultLoad : LoadEvent()

/** Start of a list's pull-to-refresh. */
object RefreshLoad : LoadEvent()

/** Start of a list's next page. */
object LoadMore : LoadEvent()

/** Requests to the screen that no request waits for; not counted. */
sealed class NetworkEvents : ResultBase() {
    /** Show the default tips dialog. */
    object DefaultTipsDialog : NetworkEvents()
}
