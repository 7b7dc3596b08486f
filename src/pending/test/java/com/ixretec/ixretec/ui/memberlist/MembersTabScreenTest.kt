// Waits here: the Members tab's People page lays out no rows under the bottom bar; a method of MembersTest.

    @Test
    fun membersTabListsPeopleAndCompaniesAndSearchFindsAPerson() {
        openMembers()
        until("the people of Riverside") { screen().let { "People" in it && "Alex Jansen" in it && "Kim Visser" in it } }
        activity.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        until("the companies of Riverside") { screen().let { "Bakery Bloem" in it && "Flower Corner" in it } }
        search("kim")
        until("the search hit") {
            shownText(activity.findViewById(R.id.fragmentContainer)).let { "Kim Visser" in it && "Alex Jansen" !in it }
        }
        tap("Kim Visser")
        until("Kim's profile") { navController.currentDestination?.id == R.id.accountFragment && "kim@riverside.example" in screen() }
        check(!activity.findViewById<View>(R.id.fab_chat).isShown) { "a chat button without chat" }
    }
