package ui

/**
 * The object AppServiceHub.create() makes, one new instance per call, for the pool it serves.
 * Nothing in the app reads it; it has no members.
 */
class AppBarComposables
