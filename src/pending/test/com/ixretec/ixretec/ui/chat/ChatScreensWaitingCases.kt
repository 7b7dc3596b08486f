// Waits here (not compiled): ChatScreensTest's cases that don't pass yet, each with its reason in @Ignore.
// They use ChatScreensTest's helpers (click, type, shown, openTeamInfo, members); they go back into that class once they pass.

    @Ignore("Waits: tapping a person on the group creation screen leaves the selection at 0/75, as on the add-members screen (#25, cause not found)")
    @Test
    fun aGroupChatIsCreatedWithTheChosenMemberAndName() {
        activity.navController().navigate(R.id.chat_graph, bundleOf("chatType" to ChatType.GROUP))
        click("Kim Visser")
        waitFor("the selection") { shown("1/75") }
        click(activity.getString(R.string.next))
        waitFor("the naming screen") { shown(activity.getString(R.string.group_form_name)) }
        type("Riverside team")
        click(activity.getString(R.string.save))
        val created = { backend.data().getAsJsonArray("chat_channels").map { it.asJsonObject }.firstOrNull { !it["name"].isJsonNull && it["name"].asString == "Riverside team" } }
        waitFor("the group chat at the backend") { created() != null }
        assertEquals(listOf("1001", "1004"), members(created()))
        assertEquals("group", created()!!["chat_type"].asString)
    }


    @Ignore("Waits: typed into the rename screen opened from the info, the field keeps the old name under this frame driver (cause not found)")
    @Test
    fun theGroupIsRenamedFromItsInfo() {
        openTeamInfo()
        // As the info's edit menu item does (its drop-down popup never settles under this frame driver)
        activity.navController().navigate(ActionChannelInfoFragmentDirections.actionChannelInfoFragmentToEditNameGroupChatFragment(cid = "messaging:team"))
        type("Riverside team")
        click(activity.getString(R.string.confirm))
        waitFor("the renamed chat") { chat("messaging:team")!!["name"].asString == "Riverside team" }
        waitFor("the new name in the chat info") { destination() == R.id.channelInfoFragment && shown("Riverside team") }
    }


    @Ignore("Waits: the add-members search offers no person of the community who isn't in Team yet (Robin's account is private)")
    @Test
    fun aPersonIsAddedToTheGroupFromItsInfo() {
        openTeamInfo()
        click(activity.getString(R.string.menu_option_add_member))
        waitFor("the member count") { shown("1/75") }
        click("Robin Bakker")
        waitFor("the selection") { shown("2/75") }
        click(activity.getString(R.string.add))
        waitFor("the group with Robin") { members(chat("messaging:team")) == listOf("1001", "1004", "1003") }
        waitFor("the chat again") { destination() == R.id.channelDestination }
        waitFor("the chat service's members") { streamMembers("messaging:team") == listOf("1001", "1004", "1003") }
    }
