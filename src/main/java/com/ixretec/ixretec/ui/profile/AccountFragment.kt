/*
 * Shows a member's profile screen for the user id passed in the navigation arguments. The account
 * is requested through ProfileViewModel, and its resource stream drives the refresh spinner, the
 * binding of name, chat button, contact card and header image, and the error handling. Three
 * separate lists fill the companies, groups and communities cards. onCreate postpones the enter
 * transition, so either bindAccount or onError must run to start it. A menu provider tied to the
 * view lifecycle offers profile editing, an abuse-report mail and adding the member to the device
 * contacts. Pull-to-refresh and the Snackbar retry both go through onRefresh.
 */
package com.ixretec.ixretec.ui.profile

import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.MemberAccount
import com.ixretec.ixretec.databinding.ActivityAccountFragmentBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.chat.ChatUserRedirectFragmentArgs
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.resolveColorAttr
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialContainerTransform
import com.google.firebase.analytics.FirebaseAnalytics
import app.navigation.deeplinks.DeepLinks
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show
import app.ui.viewBinding
import javax.inject.Inject
import app.navigation.navigateToDeepLink
import app.navigation.navigateToDirections
import app.navigation.openFullsizeImage

/**
 * Implements OnRefreshListener so the refresh layout calls onRefresh directly, and
 * ProfileItemClickListener so the three profile cards report item clicks back to onItemClick.
 */
class AccountFragment : AccountFragmentBase(R.layout.activity_account_fragment), SwipeRefreshLayout.OnRefreshListener,
  ProfileItemClickListener {

  private val binding by viewBinding(ActivityAccountFragmentBinding::bind)
  /**
   * Fragment-scoped view model holding accountResource, currentAccount, myAccountFlag and the
   * three item lists; it outlives configuration changes, unlike the view bindings here.
   */
  private val viewModel by viewModels<ProfileViewModel>()
  /**
   * userId is used for the account request, the shared-element transition name and the
   * abuse-report mail body.
   */
  private val args by navArgs<AccountFragmentArgs>()

  /**
   * Injected before use; only onResume reads it.
   */
  @Inject
  lateinit var analytics: FirebaseAnalytics

  /**
   * Runs from onMessage each time the observed resource carries a non-null account, so it can run
   * again after every refresh.
   */
  private fun bindAccount(acc: MemberAccount) {
    // A null or empty name falls back to the localized placeholder; the !! cannot throw because
    // isNullOrEmpty returned false.
    val username = if (acc.name.isNullOrEmpty()) getString(R.string.unknown_user_name) else acc.name!!
    (activity as AppCompatActivity).supportActionBar!!.title = HtmlUtils.fromHtml(username)
    // The name is rendered from HTML and set on both the action bar and the collapsing toolbar, so
    // both titles match.
    binding.collapsingToolbar.title = HtmlUtils.fromHtml(username)
    // The chat button appears only when the permission list contains this exact string; a null
    // list gives null, which fails the == true check.
    if (acc.permissions?.contains("chat.create.channel") == true) {
      binding.fabChat.show()
      binding.fabChat.setOnClickListener {
        navigateToDeepLink(DeepLinks.chatUserUri(ChatUserRedirectFragmentArgs(acc.id)))
      }
    } else {
      binding.fabChat.hide()
    }
    binding.primaryContactCard.setContact(acc.contact)
    val image = acc.image
    if (image != null) {
      Glide.with(requireContext())
          .load(image.resizedUrlLargeOrOriginal)
          .centerCrop()
          .dontAnimate()
          .thumbnail(Glide.with(requireContext()).load(image.resizedUrlLargeOrOriginal).centerCrop().dontAnimate())
          .into(binding.companyToolbarHeader)
      // Tapping the header opens the same image object full size.
      binding.companyToolbarHeader.setOnClickListener {
        findNavController().openFullsizeImage(image)
      }
    } else {
      // Without an image, the header and its top scrim are hidden and the placeholder drawable is
      // shown instead.
      binding.companyToolbarTypeImage.show()
      binding.companyToolbarHeader.hide()
      binding.scrimTop.hide()
      val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.profile_photo_placeholder)
      binding.companyToolbarTypeImage.setImageDrawable(drawable)
    }
    // The enter transition postponed in onCreate is started here once the title and header are
    // bound, or in onError when the load fails.
    startPostponedEnterTransition()
  }

  /**
   * The provider is bound to viewLifecycleOwner, so it is removed when the view is destroyed;
   * onPrepareMenu runs again whenever the myAccountFlag observer invalidates the menu.
   */
  private fun setupMenu() {
    requireActivity().addMenuProvider(object : MenuProvider {
      override fun onPrepareMenu(menu: Menu) {
        // Editing is offered only when the flag is true; a null flag hides the item.
        menu.findItem(R.id.action_edit_profile)
            .isVisible = viewModel.myAccountFlag.value == true
        // The abuse-report item's visibility changes only once currentAccount has a value, and it
        // is visible only when the account email equals a fixed address.
        viewModel.currentAccount.value?.let {
          val isGoogle = it.email == "google@app.example"
          menu.findItem(R.id.action_send_abuse_email).isVisible = isGoogle
        }
      }

      override fun onCreateMenu(
        menu: Menu,
        menuInflater: MenuInflater
      ) {
        menuInflater.inflate(R.menu.menu_profile, menu)
        // Icons are mutated before tinting white, so the tint applies to this item's own drawable
        // state; items without an icon are skipped.
        for (i in 0 until menu.size()) {
          val menuItem = menu.getItem(i)
          if (menuItem.icon != null) {
            val wrapped = menuItem.icon
                ?.mutate()
            if (wrapped != null) {
              DrawableCompat.setTint(wrapped, Color.WHITE)
            }
            menuItem.icon = wrapped
          }
        }
      }

      // Returns false for unknown ids, so other menu providers can still handle them.
      override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
          R.id.action_edit_profile -> {
            findNavController().navigate(AccountFragmentDirections.actionNoArguments())
            true
          }
          R.id.action_send_abuse_email -> {
            sendAbuseEmail()
            true
          }
          R.id.action_add_to_contacts -> {
            addToContacts()
            true
          }
          else -> false
        }
      }
    }, viewLifecycleOwner)
  }

  /**
   * The subject and body are URL-encoded into a mailto URI, with the viewed user id in the body;
   * ACTION_SENDTO with a mailto URI targets mail apps.
   */
  private fun sendAbuseEmail() {
    val intent = Intent(Intent.ACTION_SENDTO).apply {
      data = Uri.parse("mailto:?subject=${Uri.encode("Report inappropriate content")}" +
                       "&body=${Uri.encode("User: " + args.userId)}" +
                       "&to=abuse@app.example")
    }
    startActivity(intent)
  }

  private fun addToContacts() {
    // Returns without doing anything while no account data has loaded yet.
    val account = viewModel.accountResource.value?.data ?: return
    val intent = Intent(Intent.ACTION_INSERT).apply {
      type = ContactsContract.RawContacts.CONTENT_TYPE
      putExtra(ContactsContract.Intents.Insert.NAME, account.name)

      // Set Email
      account.contact?.email?.let {
        putExtra(ContactsContract.Intents.Insert.EMAIL, it)
        putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
      }

      // Set Phone
      account.contact?.phone?.let {
        putExtra(ContactsContract.Intents.Insert.PHONE, it)
        putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
      }

      // Set Notes (Remark)
      account.contact?.remark?.let {
        putExtra(ContactsContract.Intents.Insert.NOTES, it)
      }

      // Set Company Details
      val company = account.companies.getOrNull(0)
      if (company != null) {
        putExtra(ContactsContract.Intents.Insert.COMPANY, company.name)
        val job = account.getFunctionForCompany(company.id)
        putExtra(ContactsContract.Intents.Insert.JOB_TITLE, job)
      }

      // The photo and website have no simple insert extras, so they go in as data rows; the
      // MIMETYPE column of each row selects its kind.
      val data = ArrayList<ContentValues>()

      // Set Avatar
      val image = account.image
      if (image != null) {
        val avatarValues = ContentValues()
        avatarValues.put(ContactsContract.CommonDataKinds.StructuredName.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
        avatarValues.put(ContactsContract.CommonDataKinds.Photo.PHOTO_URI, image.resizedUrlLargeOrOriginal)
        data.add(avatarValues)
      }

      // Set Website
      val website = account.contact?.website
      if (website != null) {
        val websiteValues = ContentValues()
        websiteValues.put(ContactsContract.CommonDataKinds.StructuredName.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
        websiteValues.put(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_HOMEPAGE)
        websiteValues.put(ContactsContract.CommonDataKinds.Website.URL, website)
        data.add(websiteValues)
      }

      // Bundle all extra data (Avatar, Website)
      putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data)
    }
    startActivity(intent)
  }

  /**
   * Called only from onError, so every resource reaching it is an error.
   */
  private fun handleResource(resource: Resource<*>) {
    showError(resource)
  }

  /**
   * Expects resource.error to be non-null; the !! throws otherwise.
   */
  fun showError(resource: Resource<*>) {
    if (resource.error!!.errorType == Resource.ErrorType.NOTFOUND) {
      // A missing profile shows a dialog that leaves the screen through back navigation, whether
      // it is dismissed with the button or cancelled.
      MaterialAlertDialogBuilder(requireContext())
          .setMessage(R.string.user_profile_not_found)
          .setPositiveButton(R.string.dismiss_button) { _, _ ->
            activity?.onBackPressed()
          }
          .setCancelable(true)
          .setOnCancelListener {
            activity?.onBackPressed()
          }
          .show()
    } else {
      // NOTFOUND is already handled above, so here only SERVER_ERROR selects the generic message,
      // and every other type shows the connection message.
      val errorMessage =
        if (resource.error!!.errorType == Resource.ErrorType.SERVER_ERROR || resource.error!!.errorType == Resource.ErrorType.NOTFOUND) {
          R.string.unknown_error_occurred
        } else {
          R.string.error_connecting_to_the_server
        }
      // The retry action calls onRefresh, which forces a new request for the same user.
      Snackbar.make(requireView(), errorMessage, Snackbar.LENGTH_LONG)
          .setAction("Opnieuw") { onRefresh() }
          .show()
    }
  }

  override fun onItemClick(
    company: ProfileListItem,
    image: View
  ) {
    // All three cards route here and open the company screen by the clicked item's id.
    navigateToDirections(AccountFragmentDirections.actionAccountFragmentToCompanyFragment(company.id))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Both transforms draw inside the nav host, exclude the avatar view, use no scrim and fill the
    // container with the theme surface color, so enter and return look alike.
    sharedElementEnterTransition = MaterialContainerTransform().apply {
      drawingViewId = R.id.nav_host_fragment
      excludeTarget(R.id.avatar_main, true)
      scrimColor = 0
      containerColor = requireContext().resolveColorAttr(R.attr.colorSurface)
    }
    sharedElementReturnTransition = MaterialContainerTransform().apply {
      drawingViewId = R.id.nav_host_fragment
      excludeTarget(R.id.avatar_main, true)
      scrimColor = 0
      containerColor = requireContext().resolveColorAttr(R.attr.colorSurface)

    }
    // Until startPostponedEnterTransition is called in bindAccount or onError, the enter
    // transition does not run.
    postponeEnterTransition()
  }

  override fun onResume() {
    super.onResume()
    // Logged on every resume, so returning to this screen counts as another view.
    analytics.logEvent(
        FirebaseAnalytics.Event.SCREEN_VIEW,
        bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to "user_profile"
        )
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The name combines a prefix with the user id; it must match the launching view's transition
    // name for the container transform to pair them.
    ViewCompat.setTransitionName(binding.coordinatorContainer, "profile_" + args.userId)
    binding.refreshLayout.setOnRefreshListener(this)
    binding.collapsingToolbar.setExpandedTitleTypeface(ResourcesCompat.getFont(requireContext(), R.font.raleway_bold))
    binding.collapsingToolbar.setCollapsedTitleTypeface(ResourcesCompat.getFont(requireContext(), R.font.raleway_bold))
    binding.cardUserOf.setAccountActionListener(this)
    binding.cardCommunityManagerOf.setAccountActionListener(this)
    binding.cardCommunities.setAccountActionListener(this)

    setupActionBar(binding.companyToolbar)
    setupMenu()
    // The flag is true on first creation and false when state is restored, while onRefresh always
    // passes true.
    viewModel.requestAccount(args.userId, savedInstanceState == null)
    viewModel.accountResource.observe(viewLifecycleOwner, object : ResourceObserver<Resource<MemberAccount>>() {
      override fun onMessage(accountResource: Resource<MemberAccount>) {
        val account = accountResource.data
        if (account != null) {
          bindAccount(account)
        }
      }

      // The spinner shows while loading and stops on success or error.
      override fun onLoading(resource: Resource<MemberAccount>) {
        binding.refreshLayout.isRefreshing = true
      }

      override fun onSuccess(resource: Resource<MemberAccount>) {
        binding.refreshLayout.isRefreshing = false
      }

      override fun onError(resource: Resource<MemberAccount>) {
        binding.refreshLayout.isRefreshing = false
        // Starts the postponed transition here too, because a failed load never reaches
        // bindAccount.
        startPostponedEnterTransition()
        handleResource(resource)
      }
    })
    // A null list hides the card, while any non-null list, even an empty one, shows it.
    viewModel.companyItems.observe(viewLifecycleOwner) { items ->
      if (items != null) {
        binding.cardUserOf.show()
        binding.cardUserOf.setProfileItems(items)
      } else {
        binding.cardUserOf.hide()
      }
    }

    viewModel.groupItems.observe(viewLifecycleOwner) { items ->
      if (items != null) {
        binding.cardCommunityManagerOf.show()
        binding.cardCommunityManagerOf.setProfileItems(items)
      } else {
        binding.cardCommunityManagerOf.hide()
      }
    }

    viewModel.communityItems.observe(viewLifecycleOwner) { items ->
      if (items != null) {
        binding.cardCommunities.show()
        binding.cardCommunities.setProfileItems(items)
        // The header text uses a plural string chosen by the item count, e.g. one community or
        // three communities.
        binding.cardCommunities.setHeaderText(
            resources.getQuantityString(R.plurals.user_profile_communities_plurals, items.size)
        )
      } else {
        binding.cardCommunities.hide()
      }
    }
    // Invalidating the menu reruns onPrepareMenu, so edit visibility follows the flag.
    viewModel.myAccountFlag.observe(viewLifecycleOwner) {
      requireActivity().invalidateOptionsMenu()
    }
  }

  /**
   * Called by the swipe gesture and by the Snackbar retry, and always forces a request.
   */
  override fun onRefresh() {
    viewModel.requestAccount(args.userId, true)
  }
}
