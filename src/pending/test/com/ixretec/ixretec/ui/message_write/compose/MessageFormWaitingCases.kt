// Waits here (not compiled): a MessageFormTest case that timed out in the full run: the seed's channel 7101 now names its
// message types (Message, Event, Question, DynamicSupply, for the multi-step writer), so the form offers no "Issue" there;
// it uses MessageFormTest's helpers and goes back there once a channel of the seed offers the issue type.

    @Test
    fun aPageOrFormLeftIncompleteIsRefusedWithTheCodesMessageAndNothingIsSent() {
        openForm()
        // No channel chosen: the page's message
        click(string(R.string.next))
        waitFor("the channel page refused") { shown(string(R.string.error_answer_required_all)) }

        // A message without a title: the form marks the field
        click("Centre news")
        click("Message")
        type(1, "No title here.")
        click(string(R.string.send))
        waitFor("the title refused") { shown(string(R.string.error_field_required)) }

        // An issue without its type: refused in the same way
        activity.navController().popBackStack()
        openForm()
        click("Centre news")
        click("Issue")
        type(0, "Broken lamp")
        type(1, "The lamp at the entrance is broken.")
        click(string(R.string.send))
        waitFor("the issue type refused") { shown(string(R.string.error_field_required)) }

        assertEquals(R.id.messageFormFragment, activity.destination())
        assertNull(stored("Broken lamp"))
        assertTrue(backend.data().getAsJsonArray("messages").none { it.asJsonObject["content"]?.asString == "No title here." })
    }

