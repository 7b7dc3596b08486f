// Waits here: the journal draws no rows under Robolectric (the row thumbnail); a method of JournalTest.kt.

    @Test
    fun aSecondTapOnALikedMessageTakesTheLikeBack() {
        val activity = launchSignedIn("1001")
        waitFor("the start destination") { navController(activity).currentDestination?.id == R.id.prelaunch_FR }
        navController(activity).navigate(R.id.journal)
        val likeButton = {
            val list = journal(activity)!!.requireView().findViewById<RecyclerView>(2131363450)
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Display cases for sale" in text(it) }
            (list.getChildViewHolder(row) as JournalAdapter.MessageViewHolder).likeButton!!
        }
        waitFor("message 7002 in the journal") { journal(activity)?.view?.let { "Display cases for sale" in text(it) } == true }
        likeButton().performClick()
        waitFor("the like stored") { interested("7002").contains("1001") }
        waitFor("the like shown") { likeButton().isChecked }
        likeButton().performClick()
        waitFor("the like taken back") { !interested("7002").contains("1001") }
    }
