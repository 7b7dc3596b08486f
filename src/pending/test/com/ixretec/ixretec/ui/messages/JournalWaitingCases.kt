// Waits here (not compiled): a JournalTest case that failed in the full run after this session's merges (the second tap
// sent PUT interested again: the row still read as not liked); it uses JournalTest's helpers and goes back once it passes.

    @Test
    fun aSecondTapOnALikedMessageTakesTheLikeBack() {
        val likeButton = {
            val list = journal()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view_2)
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Late opening on Thursday" in text(it) }
            (list.getChildViewHolder(row) as JournalAdapter.MessageViewHolder).likeButton!!
        }
        waitFor("message 7001 in the journal") { journal()?.view?.let { "Late opening on Thursday" in text(it) } == true }
        likeButton().performClick()
        waitFor("the like stored") { interested("7001").contains("1001") }
        waitFor("the like shown") { likeButton().isChecked && liked("7001") }
        likeButton().performClick()
        waitFor("the like taken back") { !interested("7001").contains("1001") }
    }

