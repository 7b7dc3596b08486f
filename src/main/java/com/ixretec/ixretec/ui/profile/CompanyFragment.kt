/*
 * Shows a company profile: it asks ProfileViewModel for the entity named in the navigation args,
 * then observes the account resource, company and account-item LiveData to fill the toolbar,
 * cards, floating button, lite-mode map and contact list. The enter transition is postponed in
 * onCreate. It is released once company data binds, an error arrives, or a null company turns up
 * while the entity is not loading. Menu actions either open admin pages in a Custom Tab after a
 * confirmation dialog, or hand the company to the system contacts insert screen. Setting
 * reloadRequested before leaving makes onResume refresh the profile when the user comes back.
 */
package com.ixretec.ixretec.ui.profile

import com.ixretec.ixretec.util.resolveColorAttr

import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.databinding.ActivityCompanyFragmentBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.formatName
import app.navigation.openFullsizeImage
import app.navigation.dialPhone
import app.navigation.sendEmail
import app.navigation.navigateToDirections
import app.ui.hide
import app.ui.show
import app.ui.setupActionBar
import app.ui.viewBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialContainerTransform
import com.google.firebase.analytics.FirebaseAnalytics
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback
import javax.inject.Inject

/**
 * Also serves as the swipe-to-refresh listener and as the click listener for the contact list,
 * whose rows open an account profile.
 */
class CompanyFragment :
    CompanyFragmentBase(R.layout.activity_company_fragment),
    SwipeRefreshLayout.OnRefreshListener,
    ProfileItemClickListener {
    /**
     * Scoped to this fragment, so reloadRequested and the loaded company outlive view recreation.
     */
    private val viewModel: ProfileViewModel by viewModels()
    private val binding by viewBinding(ActivityCompanyFragmentBinding::bind)
    private val args: CompanyFragmentArgs by navArgs()
    /**
     * Last account items received. It stays null until the first emission, which lets
     * onViewCreated tell a first start from a return to an existing fragment instance.
     */
    private var profileItems: List<ProfileListItem>? = null

    @Inject
    lateinit var analytics: FirebaseAnalytics
    /**
     * Built in onViewCreated; confirmOpenUrl must not run before that.
     */
    lateinit var customTabsIntent: CustomTabsIntent
    lateinit var urlOpener: CustomTabsHelper

    /**
     * The name is always set. Email and phone are tagged as work entries only when present. The
     * website has no plain extra, so it travels as a ContentValues data row, and the DATA list is
     * attached even when empty. The user confirms the insert in the contacts app.
     */
    private fun addCompanyAsContact(comp: FullCompany) {
        val intent = Intent(ContactsContract.Intents.Insert.ACTION)
        intent.type = ContactsContract.RawContacts.CONTENT_TYPE
        intent.putExtra(ContactsContract.Intents.Insert.NAME, comp.name)
        comp.contact?.email?.let {
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, it)
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
        }
        comp.contact?.phone?.let {
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, it)
            intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
        }
        comp.contact?.remark?.let {
            intent.putExtra(ContactsContract.Intents.Insert.NOTES, it)
        }

        val data = arrayListOf<ContentValues>()
        comp.contact?.website?.let {
            val row = ContentValues()
            row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
            row.put(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_HOMEPAGE)
            row.put(ContactsContract.CommonDataKinds.Website.URL, it)
            data.add(row)
        }
        intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data)
        startActivity(intent)
    }

    /**
     * The event is logged even when no phone is present; dialing happens only when a number
     * exists.
     */
    private fun callCompany(company: FullCompany) {
        analytics.logEvent("company_profile_open_phone", null)
        company.contact.phone?.let {
            findNavController().dialPhone(it)
        }
    }

    private fun emailCompany(company: FullCompany) {
        analytics.logEvent("company_profile_open_email", null)
        company.contact.email?.let {
            findNavController().sendEmail(it)
        }
    }

    private var mapFragment: SupportMapFragment? = null
    private var googleMap: GoogleMap? = null
    /**
     * Both container transforms draw inside the nav host and skip the status bar background. A
     * transparent scrim and the surface color keep the morph matching the card it starts from.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set up transitions for when moving to this screen.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.nav_host_fragment
            excludeTarget(R.id.status_bar_background, true)
            scrimColor = Color.TRANSPARENT
            containerColor = requireContext().resolveColorAttr(R.attr.colorSurface)
        }

        sharedElementReturnTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.nav_host_fragment
            excludeTarget(R.id.status_bar_background, true)
            scrimColor = Color.TRANSPARENT
            containerColor = requireContext().resolveColorAttr(R.attr.colorSurface)
        }

        // The enter transition waits until bindCompany first receives company data, or the load
        // ends without it, so the container transform animates into a filled layout where it can.
        postponeEnterTransition()
        urlOpener = CustomTabsHelper()
    }

    /**
     * A screen-view event is logged on every resume. The flag is cleared after onRefresh, so a
     * single browser trip causes one reload.
     */
    override fun onResume() {
        super.onResume()
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to "company_profile")
        )
        if (viewModel.reloadRequested) {
            onRefresh()
            viewModel.reloadRequested = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar(binding.companyToolbar)
        setupMenu()
        binding.collapsingToolbar.setExpandedTitleTypeface(ResourcesCompat.getFont(requireContext(), R.font.aldrich))
        binding.collapsingToolbar.setCollapsedTitleTypeface(ResourcesCompat.getFont(requireContext(), R.font.aldrich))

        binding.refreshLayout.setOnRefreshListener(this)
        // The transition name must equal the one on the view that started the shared-element
        // transition, e.g. entity 42 gives "profile_42".
        ViewCompat.setTransitionName(binding.content, "profile_" + args.entityId)

        // The field is checked first, then the child manager by tag, which finds a fragment
        // restored after recreation. This way only one map fragment is ever added.
        mapFragment = mapFragment ?: childFragmentManager.findFragmentByTag("mapFragment") as SupportMapFragment?
        if (mapFragment == null) {
            val mapOptions = GoogleMapOptions().liteMode(true).mapType(GoogleMap.MAP_TYPE_NORMAL)
            mapFragment = SupportMapFragment.newInstance(mapOptions)
            childFragmentManager.beginTransaction().add(R.id.map_view, mapFragment!!, "mapFragment").commit()
            // Commits the add at once, so the map fragment is attached before getMapAsync is
            // called below.
            childFragmentManager.executePendingTransactions()
        }

        // The map can become ready before or after the company loads. If the company is already
        // here, the marker is placed now at zoom 16; otherwise bindCompany places it once
        // googleMap is set. Longitude is assumed present whenever latitude is.
        mapFragment!!.getMapAsync {
            googleMap = it
            it.mapType = GoogleMap.MAP_TYPE_NORMAL

            viewModel.company.value.let { company ->
                if (company?.address?.latitude != null) {
                    val location = LatLng(company.address.latitude!!, company.address.longitude!!)
                    googleMap!!.addMarker(MarkerOptions().position(location).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_marker)))
                    googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16f))
                }
            }
        }

        // Forces a reload only on a fresh start with no cached items. A view rebuilt from the back
        // stack keeps profileItems and reuses the view model's data.
        viewModel.requestCompany(args.entityId, savedInstanceState == null && profileItems == null)
        binding.contactListCard.setAccountActionListener(this)
        viewModel.accountResource.observe(viewLifecycleOwner) {
            // The refresh spinner is shown exactly while the account request is loading.
            binding.refreshLayout.isRefreshing = it.status === Resource.Status.LOADING
            if (it.status === Resource.Status.ERROR) showError(it)
        }
        viewModel.company.observe(viewLifecycleOwner) { company ->
            if (company != null) bindCompany(company)
            else if (viewModel.companyEntity.value?.status != Resource.Status.LOADING) startPostponedEnterTransition()
            binding.contactListCard.setProfileItems(profileItems ?: emptyList())
            // Re-runs onPrepareMenu so the edit and invite items follow the new company's
            // permissions.
            requireActivity().invalidateOptionsMenu()
        }
        viewModel.accountItems.observe(viewLifecycleOwner) {
            profileItems = it?.data
            // Items are pushed only once a company exists. If items arrive first, the company
            // observer passes them on later.
            if (viewModel.company.value != null) {
                binding.contactListCard.setProfileItems(profileItems ?: emptyList())
            }
            if (it?.status === Resource.Status.ERROR) showError(it)
        }

        // Sets up the browser tab for admin pages: the toolbar uses the theme's primary color,
        // with sharing, the page title, a hiding URL bar and slide animations.
        val builder = CustomTabsIntent.Builder()
        val params = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(requireContext().resolveColorAttr(R.attr.colorPrimary))
            .build()
        customTabsIntent = builder
            .setDefaultColorSchemeParams(params)
            .setShareState(CustomTabsIntent.SHARE_STATE_ON)
            .setShowTitle(true)
            .setUrlBarHidingEnabled(true)
            .setStartAnimations(requireContext(), R.anim.slide_in_right, R.anim.slide_out_left)
            .setExitAnimations(requireContext(), R.anim.slide_in_left, R.anim.slide_out_right)
            .build()
        CustomTabsHelper.addKeepAliveExtra(requireContext(), customTabsIntent.intent)
    }

    /**
     * The reload flag is set before the tab opens, so onResume refreshes the profile on return.
     * WebViewFallback is passed as the fallback handler for the custom tab helper.
     */
    private fun confirmOpenUrl(url: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.external_url_confirm_title))
            .setMessage(getString(R.string.external_url_confirm_body))
            .setPositiveButton(R.string.external_url_confirm_positive_action) { _, _ ->
                viewModel.reloadRequested = true
                CustomTabsHelper.openCustomTab(requireContext(), customTabsIntent, Uri.parse(url), WebViewFallback())
            }
            .show()
    }

    /**
     * Can run many times, once per company emission. It releases the postponed transition first,
     * so the animation runs even if later binding steps are slow.
     */
    private fun bindCompany(fullCompany: FullCompany) {
        startPostponedEnterTransition()
        (activity as AppCompatActivity).supportActionBar!!.title = fullCompany.name.formatName()
        binding.collapsingToolbar.title = fullCompany.name.formatName()

        // The call handler is the default and is replaced in the email-only branch. A company with
        // only an email gets the message icon and opens the mail app; one with neither has the
        // button hidden.
        binding.fab.setOnClickListener { callCompany(fullCompany) }
        if (fullCompany.contact?.phone != null) {
            binding.fab.show()
        } else if (fullCompany.contact?.email != null) {
            binding.fab.setOnClickListener { emailCompany(fullCompany) }
            binding.fab.setImageResource(R.drawable.ic_message_24)
            binding.fab.show()
        } else {
            binding.fab.hide()
        }

        binding.aboutCard.setAbout(fullCompany)
        binding.aboutCard.setAddress(fullCompany)
        binding.contactCard.setContact(fullCompany.contact)
        binding.openingHoursCard.setAbout(fullCompany.about)
        binding.additionalInfoCard.setAdditionalInfo(fullCompany)

        Profile.loadCompanyImage(requireContext(), fullCompany, binding.aboutCard.binding.thumbnail, Profile.Size.LARGE)
        // Covers must be non-null here. The first cover fills the header and opens full size when
        // tapped.
        if (fullCompany.covers!!.isNotEmpty()) {
            binding.companyToolbarTypeImage.hide()
            binding.companyToolbarHeader.show()
            binding.scrimTop.show()

            val file = fullCompany.covers!![0]

            Glide.with(requireContext())
                .load(file.resizedUrlLargeOrOriginal)
                .centerCrop()
                .dontAnimate()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.companyToolbarHeader)
            binding.collapsingToolbar.setContentScrimResource(R.drawable.actionbar_gradient)
            binding.companyToolbarHeader.setOnClickListener { findNavController().openFullsizeImage(file!!) }
        } else {
            // HOUSEHOLD and COMMUNITY entities take the theme primary color; every other type uses
            // the fixed cl_primary color.
            if (fullCompany.entityType == EntityType.HOUSEHOLD || fullCompany.entityType == EntityType.COMMUNITY) {
                binding.collapsingToolbar.background.setTint(requireContext().resolveColorAttr(R.attr.colorPrimary))
            } else {
                binding.collapsingToolbar.background.setTint(ContextCompat.getColor(requireContext(), R.color.cl_primary))
            }

            binding.companyToolbarTypeImage.show()
            binding.companyToolbarHeader.hide()
            binding.scrimTop.hide()

            // Only HOUSEHOLD gets the get-involved placeholder; COMMUNITY and all other types get
            // the partnership one.
            val logo = when (fullCompany.entityType) {
                EntityType.HOUSEHOLD -> R.drawable.ic_placeholder_get_involved
                else -> R.drawable.ic_placeholder_partnership
            }
            binding.companyToolbarTypeImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), logo))
        }

        // The map card shows only when a latitude exists. The marker is placed here only if the
        // map is ready; otherwise the map callback handles it.
        if (fullCompany.address != null && fullCompany.address.latitude != null) {
            binding.headerCard.visibility = View.VISIBLE
            if (googleMap != null) {
                val location = LatLng(fullCompany.address.latitude!!, fullCompany.address.longitude!!)
                googleMap!!.addMarker(MarkerOptions().position(location).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_marker)))
                googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15f))
            }
        } else {
            binding.headerCard.visibility = View.GONE
        }
    }

    /**
     * Bound to the view lifecycle, so the provider is removed when the view is destroyed and is
     * not added twice.
     */
    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(
            object : MenuProvider {
                override fun onPrepareMenu(menu: Menu) {
                    val company = viewModel.company.value
                    val permissions = company?.permissions
                    // A null company or null permissions hides both items, because the comparison
                    // with true fails.
                    menu.findItem(R.id.menu_contact_edit).isVisible = permissions?.contains("entity.profile.edit") == true
                    menu.findItem(R.id.menu_invite_employees).isVisible = permissions?.contains("entity.users.invite") == true
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        R.id.menu_invite_employees -> viewModel.company.value?.id?.let { entityId ->
                            confirmOpenUrl("https://${getString(R.string.hv_admin_url)}/$entityId/users/new")
                        }
                        R.id.menu_contact_edit -> viewModel.company.value?.id?.let { entityId ->
                            confirmOpenUrl("https://${getString(R.string.hv_admin_url)}/$entityId/edit")
                        }
                        R.id.menu_contact_add_to_address_book -> viewModel.company.value?.let {
                            addCompanyAsContact(it)
                        }
                        else -> return false
                    }
                    return true
                }

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.profile_menu, menu)
                    for (i in 0 until menu.size()) {
                        val menuItem = menu.getItem(i)
                        if (menuItem.icon != null) {
                            var icon: Drawable? = menuItem.icon
                            // The drawable is mutated before tinting, so the tint does not leak
                            // into other users of the same icon resource.
                            icon = icon?.mutate()
                            icon?.let { DrawableCompat.setTint(it, -0x1) }
                            menuItem.icon = icon
                        }
                    }
                }
            },
            this.getViewLifecycleOwner()
        )
    }

    /**
     * Releases the postponed transition so a failed load still shows the screen with its snackbar.
     */
    private fun showError(resource: Resource<*>) {
        startPostponedEnterTransition()
        showErrorSnackbar(resource)
    }

    fun showErrorSnackbar(resource: Resource<*>) {
        // Expects error to be set on any resource passed in. SERVER_ERROR maps to error_server and
        // everything else to error_unknown; the action retries through onRefresh.
        val errorMessage = when (resource.error!!.errorType) {
            Resource.ErrorType.SERVER_ERROR -> R.string.error_server
            else -> R.string.error_unknown
        }

        Snackbar.make(requireView(), errorMessage, Snackbar.LENGTH_LONG)
            .setAction("Opnieuw") { onRefresh() }
            .show()
    }

    /**
     * Always forces a reload. It is shared by swipe-to-refresh, the snackbar retry action and the
     * resume-after-browser check.
     */
    override fun onRefresh() {
        viewModel.requestCompany(args.entityId, true)
    }

    override fun onItemClick(account: ProfileListItem, image: View) {
        // Opens the account profile for the tapped row's id.
        navigateToDirections(CompanyFragmentDirections.actionCompanyFragmentToAccountFragment(account.id))
    }
}
