package app.ui.nestedscroll

// wraps a state object
internal class ScrollStateWrapper(private val state: ScrollState) : ScrollStateHolder
