package app.navigation

/**
 * The destination the app starts on for an active environment (see [BottomTabs.primaryTab]).
 */
data class PrimaryTab(val id: Int)
