/*
 * Shows one service of a community as a screen with a collapsing image header above a list of
 * content blocks. It asks a view model scoped to the nav graph for the service and observes the
 * result. showData fills the title, header and list, and it starts the enter transition that
 * onCreate postponed. File, image and button clicks from the adapter become downloads, the
 * full-size image screen, Custom Tabs, the dialer or a mail intent. The Custom Tabs helper is
 * created in onCreate, bound in onResume and unbound in onDetach, and the intent it opens is built
 * in onViewCreated.
 */
package com.ixretec.ixretec.ui.services

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.FullsizeImageActivity
import com.ixretec.ixretec.api.model.ButtonContentBlock
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.ContentBlockType
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.LinkType
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.TextContentBlock
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.resolveColorAttr
import com.google.android.material.transition.MaterialContainerTransform
import com.google.firebase.analytics.FirebaseAnalytics
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback
import app.ui.binding.CoordinatorBinding
import app.download.DownloadCompletionReceiver
import app.download.FileDownloadListener
import javax.inject.Inject
import app.ui.setupActionBar

class CustomServiceFragment : CustomServiceBaseFragment<ContentBlockListAdapter, CoordinatorBinding, Service>(R.layout.fragment_custom_service) {
    /**
     * The view model belongs to the serviceListViewModelStoreOwner graph, not to this fragment, so
     * other fragments in that graph share its state and it outlives this screen.
     */
    private val viewModel: ServiceListViewModel by hiltNavGraphViewModels(R.id.serviceListViewModelStoreOwner)

    val navArgs by navArgs<CustomServiceFragmentArgs>()

    override val recyclerView: RecyclerView get() = binding.list
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refresher

    /**
     * The view is inflated without attaching it, because the fragment manager adds the returned
     * root to the container itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = CoordinatorBinding.inflate(inflater, container!!, false)

    override fun createAdapter() = ContentBlockListAdapter(requireContext(), object : ContentBlockListAdapter.ContentListener {
        override fun onFileClick(file: File) {
            // The file opens only after the download reports its local path in onDownloaded, and
            // the open uses that path.
            fileDownloader.enqueueDownload(file, object : FileDownloadListener {
                override fun onDownloaded(filePath: String) {
                    // ActivityNotFoundException means no installed app handles the file, so it
                    // gets its own message. An IllegalArgumentException while opening gets the
                    // generic download error instead.
                    try {
                        fileDownloader.openDownloadedFile(filePath, file)
                    } catch (e: ActivityNotFoundException) {
                        showSnackbar(R.string.file_download_error_noapp)
                    } catch (e: IllegalArgumentException) {
                        e.message
                        showSnackbar(R.string.file_download_error)
                    }
                }

                override fun onError(e: Exception) {
                    e.message
                    showSnackbar(R.string.file_download_error)
                }
            })
        }

        // When the adapter passes a shared view, the full-size image activity opens with a scene
        // transition keyed "image". Otherwise it starts without an animation. In both cases the
        // watermark extra is added only for a non-null userIdentifier.
        override fun onImageClick(file: File, sharedElement: View?, userIdentifier: String?) {
            analytics.logEvent("open_attachment", bundleOf("origin" to "custom_service"))
            sharedElement?.apply {
                startActivity(Intent(context, FullsizeImageActivity::class.java).apply {
                    putExtra("file", file)
                    userIdentifier?.let { putExtra("watermark", it) }
                }, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), *arrayOf<Pair<View, String>>(Pair.create(sharedElement, "image"))).toBundle())
            } ?: startActivity(Intent(requireContext(), FullsizeImageActivity::class.java).apply {
                putExtra("file", file)
                userIdentifier?.let { putExtra("watermark", it) }
            })
        }

        override fun onButtonBlockClick(item: ButtonContentBlock) {
            // WEB links open in a Custom Tab, and WebViewFallback is used when no browser supports
            // tabs. PHONE fills the dialer without placing a call, MAIL opens a mailto: view, and
            // any other link type is ignored.
            when (item.linkType) {
                LinkType.WEB -> {
                    CustomTabsHelper.openCustomTab(requireContext(), customTabsIntent, Uri.parse(item.url), WebViewFallback())
                }
                LinkType.PHONE -> {
                    requireContext().startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${item.url}")))
                }
                LinkType.MAIL -> {
                    requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mailto:${item.url}")))
                }
                else -> {}
            }
        }
    })

    override fun showData(data: Service?) {
        // A null service changes nothing, so the postponed transition keeps waiting until a
        // non-null service arrives.
        data?.apply {
            // The fragment's own transition starts at once, while the activity-level transition
            // waits for the header image below.
            startPostponedEnterTransition()
            val title = HtmlUtils.stripHtml(name)
            (activity as AppCompatActivity).supportActionBar?.title = title
            binding.collapsingToolbar.title = title
            // A null cover gives Glide a null model, so only the placeholder shows. Both listener
            // callbacks return false so Glide still sets the result on the view, and both start
            // the activity transition so it never stays blocked when the image fails.
            Glide.with(requireContext()).load(cover?.getResizedUrlLargeOrOriginal()).centerCrop().placeholder(R.drawable.bg_placeholder).listener(object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    activity?.supportStartPostponedEnterTransition()
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    activity?.supportStartPostponedEnterTransition()
                    return false
                }
            }).into(binding.header)

            // The fetched Service object's content is overwritten here. A non-custom service
            // always shows exactly two blocks, a description and a web button, and a null webUrl
            // gives the button an empty URL.
            if (serviceType != IxretecService.CUSTOM.value) { // replace the content with a description and a link button
                content = listOf(TextContentBlock(
                        contentType = ContentBlockType.TEXT,
                        text = getString(R.string.community_custom_service_description)
                ), ButtonContentBlock(contentType = ContentBlockType.BUTTON, linkType = LinkType.WEB, text = getString(R.string.goto_button), url = webUrl ?: ""))
            }
            adapter.replaceItems(content)

            // let custom tabs prepare the web links of the button blocks
            content?.filterIsInstance<ButtonContentBlock>()?.filter { it.linkType == LinkType.WEB }?.map { Uri.parse(it.url) }?.apply {
                if (isNotEmpty()) {
                    // The first web URL is passed as the likely launch, and every web URL,
                    // including the first, is passed again as an extra-URL bundle. For example,
                    // buttons for a and b give mayLaunchUrl(a, null, [bundle(a), bundle(b)]).
                    customTabsHelper.mayLaunchUrl(first(), null, map { bundleOf("android.support.customtabs.otherurls.URL" to it) })
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper must exist before onResume binds it and before showData calls mayLaunchUrl.
        customTabsHelper = CustomTabsHelper()
        val transition = MaterialContainerTransform()
        // The container transform is drawn on the nav host view, so the expanding shape can span
        // the whole host instead of being clipped to this fragment.
        transition.drawingViewId = R.id.nav_host_fragment
        sharedElementEnterTransition = transition
        sharedElementReturnTransition = MaterialContainerTransform()
        // The transition stays postponed until showData or the Glide callbacks start it.
        postponeEnterTransition()
    }

    override fun onDetach() {
        super.onDetach()
        // This releases the connection to the Custom Tabs service when the fragment leaves its
        // activity.
        customTabsHelper.unbindCustomTabsService(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        customTabsHelper.bindCustomTabsService(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar(binding.toolbar)
        // Shared elements are matched by transition name, so "service_<serviceId>" links this view
        // to a view with the same name on the previous screen.
        ViewCompat.setTransitionName(binding.content, "service_${navArgs.serviceId}")
        // The last argument is true only on first creation, not when the fragment is rebuilt from
        // saved state.
        viewModel.requestService(navArgs.communityId, navArgs.serviceId, savedInstanceState == null)
        viewModel.service.observe(viewLifecycleOwner, resourceObserver)

        val customTabsIntentBuilder = CustomTabsIntent.Builder()
        customTabsIntentBuilder.apply {
            // The tab toolbar uses the theme's colorSurface, so it follows the current theme. The
            // tab slides in from the right and slides back out to the right.
            setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(requireContext().resolveColorAttr(R.attr.colorSurface)).build())
            setShareState(1)
            setShowTitle(true)
            setUrlBarHidingEnabled(true)
            setStartAnimations(requireContext(), R.anim.slide_in_right, R.anim.slide_out_left)
            setExitAnimations(requireContext(), R.anim.slide_in_left, R.anim.slide_out_right)
        }
        customTabsIntent = customTabsIntentBuilder.build()
        // The keep-alive extra is added to the built intent, so it applies to every tab opened
        // from this screen.
        CustomTabsHelper.addKeepAliveExtra(requireContext(), customTabsIntent.intent)
    }

    override fun onRefresh() {
        // Swipe-to-refresh only asks for a reload. New data arrives through the same service
        // LiveData observed in onViewCreated.
        viewModel.reloadService()
    }

    companion object {}

    /**
     * Both are set during the lifecycle: the helper in onCreate and the intent in onViewCreated.
     * Any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var customTabsHelper: CustomTabsHelper
    lateinit var customTabsIntent: CustomTabsIntent

    /**
     * Hilt injects these fields. The download receiver handles both enqueuing downloads and
     * opening the finished files.
     */
    @Inject
    lateinit var fileDownloader: DownloadCompletionReceiver

    @Inject
    lateinit var analytics: FirebaseAnalytics
}
