// Waits here: the filter dialog's spinners crash ("LinearLayout cannot be cast to TextView"); a method of IssueScreensTest.

    @Test
    fun theFilterDialogNarrowsTheListToOpenIssues() {
        val activity = open(R.id.nav_graph_issue_reporting)
        issuesOnScreen(activity)
        shadowOf(activity).clickMenuItem(R.id.action_add)
        val dialog = shown<FilterDialogFragment>(activity).requireView()
        dialog.findViewById<Chip>(R.id.chip_three).performClick()
        dialog.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_apply, 0)
        waitFor("only the open issue") { issueRows(activity).any { it.contains("Broken lamp") && !it.contains("Litter") } }
    }
