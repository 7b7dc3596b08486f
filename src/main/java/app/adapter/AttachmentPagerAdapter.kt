/*
 * Builds ViewPager pages from a mixed list of attachments. Image files become a Glide-loaded photo
 * page, and video and audio files become an ExoPlayer page. Embeds whose provider name contains
 * "youtube" become a thumbnail card that opens the video in the YouTube app, or in a browser when
 * no app can handle it. setAttachments replaces the list and asks the pager to rebuild its pages.
 * A player started for a page is stored under that page's position; destroyItem releases it with
 * its page, and pauseAll, resumeAll and releaseAll act on every player still in that map.
 */
package app.adapter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.viewpager.widget.PagerAdapter
import imaging.ImageOptions
import app.thumbnail.ImageLoadCallback
import app.ui.hide
import app.ui.setOnClickListeners
import app.ui.show
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.FullsizeImageActivity
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.EmbedItem
import com.ixretec.ixretec.api.model.File
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * When isAlert is set and account is non-null, image pages show a hint naming the account's email.
 * inJournal picks the compact image layout and makes the listener's third argument null.
 */
class AttachmentPagerAdapter(
    private val context: Context,
    private val isAlert: Boolean,
    private var account: Account?,
    private val inJournal: Boolean,
    private val actionListener: ((attach: File, preview: View, alertTitle: String?) -> Unit)?
) : PagerAdapter() {

    /**
     * Only File and EmbedItem entries are turned into pages by instantiateItem.
     */
    private val attachments = mutableListOf<Any>()
    /**
     * Filled only by startPlayback, so a video page whose poster has not been tapped yet has no
     * entry here.
     */
    private val players = mutableMapOf<Int, ExoPlayer>()
    private var imageCallback: ImageLoadCallback? = null

    override fun getCount(): Int = attachments.size

    /**
     * Identity comparison works because instantiateItem returns the page view itself as the page's
     * key object.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)

        // Releasing and removing the entry keeps pauseAll, resumeAll and releaseAll from touching
        // a player whose page is gone.
        players[position]?.run {
            release()
            players.remove(position)
        }
    }

    /**
     * Chooses the layout by the item's type, binds it, adds it to the container and returns it as
     * its own key; video and audio pages share one layout and binding path.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val attach = attachments[position]
        val inflater =
            container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = if (attach is File) {
            if (attach.isImage()) {
                // Journal pages use the smaller layout_attachment; all other pages use the
                // full-size layout.
                val v = if(inJournal) inflater.inflate(R.layout.layout_attachment, null) else inflater.inflate(R.layout.layout_fullsize_attachment, null)
                val image = v.findViewById<ImageView>(R.id.photo)!!

                val alert = v.findViewById<TextView>(R.id.email_hint)!!
                val share = v.findViewById<ImageView>(R.id.share)

                val imageOptions = ImageOptions.defaultOptions()

                // Loads the large resized URL or the original, scaled to fit without a fade-in; a
                // failed load shows image_error.
                Glide.with(context)
                    .load(attach.resizedUrlLargeOrOriginal)
                    .apply(imageOptions)
                    .fitCenter()
                    .dontAnimate()
                    .error(R.drawable.image_error)
                    .into(image)

                // Copied to a local val so the null check on the var property holds for both uses
                // below.
                val acc = account
                if (isAlert && acc != null) {
                    alert.text = context.getString(R.string.public_content_hint, acc.email)
                    alert.visibility = View.VISIBLE
                } else {
                    alert.visibility = View.GONE
                }

                // The listener gets the tapped file and image view, plus the same hint text shown
                // on screen when the alert applies; in a journal it always gets null.
                image.setOnClickListener { actionListener?.invoke(attach, image, if(inJournal) null else if(isAlert && acc != null) context.getString(R.string.public_content_hint, acc.email) else null) }

                v
            } else if (attach.isVideo() || attach.isAudio()) {
                val v = inflater.inflate(R.layout.layout_video_attachment, null)
                bindVideo(attach, v, position)
                v
            } else null
        } else if (attach is EmbedItem) {
            // The provider name is lowercased first, so "YouTube" matches; any other provider gets
            // no view.
            when {
                "youtube" in attach.providerName.lowercase() -> {
                    val v = inflater.inflate(R.layout.layout_embed_attachment, null)
                    bindEmbed(attach, v)
                    v
                }
                else -> {
                    null
                }
            }
        } else null
        // The page must be in the container before it is returned as its key.
        if (view != null) container.addView(view)
        return view!!
    }

    /** The players pauseAll paused while they played, which resumeAll plays again while their pages stand */
    private val pausedPlayers = mutableSetOf<ExoPlayer>()

    /** Pause playback on any active players */
    fun pauseAll() {
        // Only players set to play are remembered, so resumeAll won't start one the user had
        // already paused. For example, if one of two players is playing, only that one is added to
        // pausedPlayers, and both end up with playWhenReady false.
        players.forEach { (_, p) ->
            if (p.playWhenReady) pausedPlayers += p
            p.playWhenReady = false
        }
    }

    /** Resume playback on the players pauseAll paused */
    fun resumeAll() {
        // Players released in destroyItem are no longer in players, so the filter skips them even
        // if pausedPlayers still holds them. Clearing the set makes the next pauseAll start fresh.
        players.values.filter { it in pausedPlayers }.forEach { it.playWhenReady = true }
        pausedPlayers.clear()
    }

    fun releaseAll() {
        // Stops, then releases, each player currently tracked.
        players.forEach { (_, p) ->
            p.stop()
            p.release()
        }
    }

    fun setAttachments(attachments: List<Any>) {
        // List equality compares elements in order, so passing the same items in the same order
        // skips the clear and notifyDataSetChanged.
        if (attachments != this.attachments) {
            this.attachments.clear()
            this.attachments.addAll(attachments)
            notifyDataSetChanged()
        }

    }

    fun setImageCallback(imageCallback: ImageLoadCallback) {
        this.imageCallback = imageCallback
    }

    private fun extractYouTubeId(youTubeUrl: String?): String? {
        val pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/|shorts\\/)[^#\\&\\?]*"
        val compiledPattern: Pattern = Pattern.compile(pattern)
        val matcher: Matcher = compiledPattern.matcher(youTubeUrl)
        return if (matcher.find()) {
            matcher.group()
        } else null
    }

    private fun isShortsUrl(videoId: String?): Boolean {
        return videoId != null && videoId.contains("u/") || videoId != null && videoId.contains("shorts/")
    }

    @Suppress("SameParameterValue")
    private fun bindVideo(item: File, view: View, position: Int) {
        val videoView = view.findViewById<PlayerView>(R.id.playerView)!!
        val playImage = view.findViewById<ImageView>(R.id.photo_shim)!!
        val posterGroup = view.findViewById<Group>(R.id.playerHelperHide)!!

        // With a poster, the poster is shown and the player is only created, with autoplay, when
        // the poster group is tapped. Without a poster, the player is created at once and waits
        // paused.
        val posterLarge = item.posterUrlLargeOrOriginal
        if (posterLarge != null && !posterLarge.isBlank()) {

            Glide.with(context)
                .load(item.posterUrlLargeOrOriginal)
                .fitCenter()
                .dontAnimate()
                .into(playImage)

            // The listener is attached later from the view's message queue rather than during
            // instantiateItem.
            view.post {
                posterGroup.setOnClickListeners {
                    posterGroup.hide()
                    videoView.show()
                    startPlayback(videoView, posterGroup, item, true, position)
                }
            }

        } else {
            startPlayback(videoView, posterGroup, item, false, position)
        }
    }

    private fun bindEmbed(attach: EmbedItem, v: View) {
        val item = v.findViewById<RelativeLayout>(R.id.embed_view)!!
        val name = v.findViewById<TextView>(R.id.embed_name)!!

        name.text = attach.title

        Glide.with(context)
            .load(attach.thumbnailUrl)
            .into(v.findViewById<View>(R.id.embed_image) as ImageView)

        // The card and the source button do the same thing: extract the id from the embed URL and
        // open it as a short or as a regular video.
        item.setOnClickListener {
            val videoId = extractYouTubeId(attach.url)

            if (isShortsUrl(videoId)) {
                openYouTubeShorts(context, videoId)
            } else {
                openYouTubeVideo(context, videoId)
            }
        }

        v.findViewById<View>(R.id.embed_source_button)!!.setOnClickListener {
            val videoId = extractYouTubeId(attach.url)

            if (isShortsUrl(videoId)) {
                openYouTubeShorts(context, videoId)
            } else {
                openYouTubeVideo(context, videoId)
            }
        }

    }

    /**
     * Catching the crash exception but app behave normally and Open app in the web browser when Intent app not exist
     * */
    private fun openYouTubeShorts(context: Context, id: String?) {
        // URI.parse(String uriString) Creates a URI by parsing the given string.
        val appIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("vnd.youtube:shorts/$id!!")
        )
        // The app intent is tried first; ActivityNotFoundException, thrown when nothing handles
        // the vnd.youtube scheme, falls back to the web URL.
        val webIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.youtube.com/shorts/$id!!")
        )
        try {
            context.startActivity(appIntent)
        } catch (ex: ActivityNotFoundException) {
            context.startActivity(webIntent)
        }
    }

    /**To open YouTube Videos on YouTube app or Web browser url.
     * */
    private fun openYouTubeVideo(context: Context, id: String?) {
        // URI.parse(String uriString) Creates a URI by parsing the given string.
        val appIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("vnd.youtube:${id!!}")
        )
        // Same fallback as for shorts: the vnd.youtube app intent is tried first, then this watch
        // URL in a browser.
        val webIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://www.youtube.com/watch?v=$id")
        )
        try {
            context.startActivity(appIntent)
        } catch (ex: ActivityNotFoundException) {
            context.startActivity(webIntent)
        }
    }

    /**
     * Builds a new player for the file and stores it under position so destroyItem can release it
     * along with its page.
     */
    private fun startPlayback(playerView: PlayerView, posterGroup: Group, file: File, autoPlay: Boolean, position: Int) {
        // Hide the poster
        posterGroup.hide()
        // Show the player view
        playerView.show()

        // DefaultMediaSourceFactory picks the media source type from the URI and fetches over HTTP
        // with this fixed user agent.
        val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent("SampleAppAndroid/4.9.0")

        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)

        val exoPlayer = ExoPlayer.Builder(context).setMediaSourceFactory(mediaSourceFactory).build()
        players[position] = exoPlayer

        playerView.player = exoPlayer
        playerView.useController = true
        val mediaItem = MediaItem.fromUri(file.url)
        exoPlayer.setMediaItem(mediaItem)

        // prepare starts buffering; playback begins once ready only when autoPlay is true, which
        // happens only after a poster tap.
        exoPlayer.prepare()
        exoPlayer.playWhenReady = autoPlay

        playerView.findViewById<View>(R.id.exo_fullscreen_button)!!.setOnClickListener {
            // Inline playback is paused before the hand-off. ExoPlayer's currentPosition is given
            // in milliseconds.
            exoPlayer.playWhenReady = false

            // Opens FullsizeImageActivity with the file and the playback position under
            // currentPosition.
            val intent = Intent(it.context, FullsizeImageActivity::class.java)
            intent.putExtra("file", file)
            intent.putExtra("currentPosition", exoPlayer.currentPosition)

            it.context.startActivity(intent)
        }
    }

    interface ActionListener {
        fun onAction(f: File, v: View, watermark: String?)
    }
}
