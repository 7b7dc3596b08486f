/*
 * Shows one File full screen: images load through Glide into a PhotoView, while video and audio
 * play through ExoPlayer in a shared PlayerView, with an optional watermark and a share action.
 * onCreate reads the file from the intent and picks the view by media type. It also postpones the
 * enter transition until the image arrives, or starts it at once for players. One Handler runs the
 * delayed control steps: tapping the media view alternates hideControls and showControls, and each
 * cancels the other's pending runnable. Sharing sends an image as a JPEG through a FileProvider
 * and sends any other file to a download receiver.
 */
package com.ixretec.ixretec.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.File
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.MediaPreviewBinding
import app.download.DownloadCompletionReceiver
import app.download.FileDownloadListener
import java.io.FileOutputStream
import app.ui.show

class FullsizeImageActivity : AppCompatActivity() {

  private val handler = Handler()
  private val toggleControlsRunnable = Runnable { hideSystemUi() }
  private val showActionBarRunnable = Runnable { supportActionBar?.show() }
  private val autoHideRunnable = Runnable { hideControls() }
  /**
   * Returning false leaves the touch unconsumed, so the view still handles it; each touch pushes
   * the auto-hide back to 3000 ms.
   */
  private val touchListener = View.OnTouchListener { _, _ ->
    scheduleAutoHide(3000)
    false
  }

  /**
   * Decides whether the next tap hides or shows; it starts true because the action bar is shown
   * after setup.
   */
  private var controlsVisible: Boolean = false
  private var mediaView: View? = null
  private var watermarkView: TextView? = null
  private lateinit var file: File
  private var player: ExoPlayer? = null

  lateinit var binding: MediaPreviewBinding

  override fun finishAfterTransition() {
    super.finishAfterTransition()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The image listener or the player branch resumes the transition.
    supportPostponeEnterTransition()
    binding = MediaPreviewBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    controlsVisible = true
    // Without a "file" extra the activity finishes and returns before any view setup, since later
    // code reads the lateinit file.
    file = intent.getSerializableExtra("file") as File? ?: run {
      finish()
      return
    }
    val watermark = intent.getStringExtra("watermark")

    // Video and audio share the PlayerView; any other type leaves mediaView null, so the click
    // listener below is skipped.
    mediaView = when {
      file.isImage() -> findViewById<View>(R.id.photo_view)
      file.isVideo() -> findViewById<View>(R.id.player_view)
      file.isAudio() -> findViewById<View>(R.id.player_view)
      else -> null
    }

    mediaView?.setOnClickListener { toggleControls() }

    watermarkView = findViewById<TextView>(R.id.fullsize_image_activity_watermark)
    if (watermark != null) {
      watermarkView!!.text = watermark
      watermarkView!!.show()
    }

    when {
      file.isImage() -> {
        mediaView!!.visibility = View.VISIBLE
        Glide.with(this)
            .load(file.getResizedUrlLargeOrOriginal())
            .listener(object : RequestListener<Drawable> {
              override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
              ): Boolean {
                // Reruns onPrepareOptionsMenu so share visibility is checked again once the image
                // is shown.
                invalidateOptionsMenu()
                supportStartPostponedEnterTransition()
                return false
              }

              override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
              ): Boolean {
                // onBackPressed can throw IllegalStateException after state is saved; catching it
                // lets the transition still start, so the window is not left postponed.
                try {
                  onBackPressed()
                } catch (ignored: IllegalStateException) {
                }
                supportStartPostponedEnterTransition()
                // Returning true marks the failure as handled, so Glide does not apply its own
                // error handling to the target.
                return true
              }
            })
            .into((mediaView as PhotoView?)!!)
      }
      (file.isVideo() || file.isAudio()) -> {
        supportStartPostponedEnterTransition()
        // Playback resumes at the passed position in milliseconds, or 0 when the extra is absent.
        val position = intent.getLongExtra("currentPosition", 0L)
        // Every HTTP request for the media carries this fixed user agent.
        val factory = DefaultHttpDataSource.Factory().setUserAgent("ExampleAndroid/4.9.0")
        player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(DefaultMediaSourceFactory(factory))
            .build()
        (mediaView as PlayerView).player = player
        (mediaView as PlayerView).useController = true
        player!!.setMediaItem(MediaItem.fromUri(file.url), position)
        player!!.prepare()
        // Playback begins as soon as prepare finishes; onPause clears this flag again.
        player!!.playWhenReady = true
        mediaView!!.visibility = View.VISIBLE
        mediaView!!.findViewById<View>(R.id.close_btn)!!.setOnClickListener { finish() }
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.fullsize_image_activity, menu)
    // Each icon is mutated before tinting so the white tint stays on this menu's copy of the
    // drawable.
    for (i in 0 until menu.size()) {
      val item = menu.getItem(i)
      if (item.icon != null) {
        val wrapped = item.icon?.mutate()
        if (wrapped != null) {
          DrawableCompat.setTint(wrapped, Color.WHITE)
        }
        item.icon = wrapped
      }
    }
    return true
  }

  override fun onDestroy() {
    super.onDestroy()
    // Only the video and audio path creates a player, so image screens skip this release.
    player?.let {
      it.stop()
      it.release()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        onBackPressed()
        return true
      }
      R.id.action_share -> {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Any file that is not video, audio included, is logged with type "image".
        val params = bundleOf("type" to if (file.isVideo()) "video" else "image")
        firebaseAnalytics.logEvent("share", params)
        if (file.isImage()) {
          Glide.with(this)
              .asBitmap()
              .load(file.getResizedUrlLargeOrOriginal())
              .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                  val share = Intent(Intent.ACTION_SEND)
                  share.type = "image/*"
                  val shareUri = createShareUri(resource)
                  share.putExtra(Intent.EXTRA_STREAM, shareUri)
                  startActivity(Intent.createChooser(share, getString(R.string.share_image)))
                }
              })
        } else {
          // Non-image files go to the download receiver; ShareCompletionListener ignores both
          // success and error.
          DownloadCompletionReceiver(this).enqueueDownload(file, ShareCompletionListener(), true)
        }
        return true
      }
      else -> return super.onOptionsItemSelected(item)
    }
  }

  override fun onPause() {
    super.onPause()
    // Pausing stops playback but keeps the player and its position.
    player?.playWhenReady = false
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    // The first auto-hide runs 100 ms after creation, so controls disappear almost at once.
    scheduleAutoHide(100)
  }

  override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
    menu?.findItem(R.id.action_share)?.let {
      val watermarkView = watermarkView
      // Share shows only when the watermark view exists and is not visible; a watermark extra
      // calls show() on it, hiding share when that makes it VISIBLE.
      it.isVisible = watermarkView != null && watermarkView.visibility != View.VISIBLE
    }
    return true
  }

  private fun createShareUri(resource: Bitmap): Uri {
    val dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    // The name uses the file's name, so sharing the same file again overwrites the earlier copy.
    val destFile = java.io.File(dir, "share_image_${file.name}")
    val out = FileOutputStream(destFile)
    resource.compress(Bitmap.CompressFormat.JPEG, 90, out)
    out.close()

    // The authority is packageName plus ".fileprovider" and must match a declared FileProvider, or
    // getUriForFile throws.
    val uri = FileProvider.getUriForFile(
        this,
        "$packageName.fileprovider", destFile)
    return uri
  }

  /**
   * The action bar hides at once, and the system bars hide 300 ms later; a pending action-bar
   * reshow is cancelled so it cannot undo this.
   */
  private fun hideControls() {
    supportActionBar?.hide()
    controlsVisible = false
    handler.removeCallbacks(showActionBarRunnable)
    handler.postDelayed(toggleControlsRunnable, 300)
  }

  private fun hideSystemUi() {
    mediaView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
        or View.SYSTEM_UI_FLAG_FULLSCREEN
        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
  }

  /**
   * Cancelling first keeps a single pending auto-hide, so the latest call's delay wins.
   */
  private fun scheduleAutoHide(delayMillis: Int) {
    handler.removeCallbacks(autoHideRunnable)
    handler.postDelayed(autoHideRunnable, delayMillis.toLong())
  }

  @SuppressLint("InlinedApi")
  private fun showControls() {
    // Only layout flags remain, so the hide flags are cleared and the bars reappear while content
    // stays laid out behind them.
    mediaView!!.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
    controlsVisible = true
    supportActionBar?.show()
    handler.removeCallbacks(toggleControlsRunnable)
    // The action bar is shown at once and again after 300 ms, and any pending system UI hide is
    // cancelled.
    handler.postDelayed(showActionBarRunnable, 300)
  }

  private fun toggleControls() {
    if (controlsVisible) hideControls() else showControls()
  }

  class ShareCompletionListener : FileDownloadListener {
    override fun onDownloaded(filePath: String) {}
    override fun onError(e: Exception) {}
  }

  companion object
}
