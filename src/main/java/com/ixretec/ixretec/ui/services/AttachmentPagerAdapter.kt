/*
 * Shows image attachments as swipeable pages, loading each picture with Glide and reporting each
 * load's outcome to an optional callback. setAttachments replaces the backing list and tells the
 * pager to rebuild. instantiateItem inflates one page per position, adds it to the container and
 * records it by position so getItem can return the live view; destroyItem removes that record when
 * the pager releases the page. The page object is the view itself, which isViewFromObject checks
 * by reference.
 */
package com.ixretec.ixretec.ui.services

import app.adapter.AttachmentPagerAdapter.ActionListener
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.File
import imaging.ImageOptions
import app.thumbnail.ImageLoadCallback
import app.ui.ItemSource

class AttachmentPagerAdapter(
    private val context: Context,
    private val actionListener: ActionListener?,
    private var imageCallback: ImageLoadCallback?
) : PagerAdapter(), ItemSource {

    /**
     * Backing list whose size is the page count; it changes only through setAttachments, which
     * also notifies the pager.
     */
    private val attachments = mutableListOf<File>()
    /**
     * Holds page views only between instantiateItem and destroyItem, keyed by position.
     */
    private val views = SparseArray<Any?>()
    fun setAttachments(attachments: List<File>) {
        // Lists are compared by contents, so passing an equal list skips the clear and the notify
        // call.
        if (attachments != this.attachments) {
            this.attachments.clear()
            this.attachments.addAll(attachments)
            notifyDataSetChanged()
        }
    }

    /**
     * Gives null for a position whose page has not been created or has already been destroyed.
     */
    override fun getItem(index: Int) = views[index]
    override fun getCount() = attachments.size
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val attachment = attachments[position]
        val inflater = container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Only image attachments get a page; any other attachment reaches the throw below.
        val binding = if (attachment.isImage) {
            // Inflated without a parent, so the root's XML layout params are not applied; the view
            // is attached by addView below.
            inflater.inflate(R.layout.image_attachment, null).apply {
                val photoView = findViewById<ImageView>(R.id.photoView)
                Glide.with(this@AttachmentPagerAdapter.context)
                    .load(attachment.resizedUrlLargeOrOriginal)
                    .apply(ImageOptions.defaultOptions())
                    .centerCrop()
                    .placeholder(R.drawable.bg_placeholder)
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            imageCallback?.onImageLoaded()
                            // Returning false lets Glide still put the drawable into photoView;
                            // the callback only observes.
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            imageCallback?.onImageLoadFailed()
                            return false
                        }
                    })
                    .into(photoView)
                // Taps are wired only when an action listener was given, and the third onAction
                // argument is always null.
                actionListener?.apply {
                    photoView.setOnClickListener { photoView ->
                        onAction(attachment, photoView, null)
                    }
                }
            }
        } else throw Exception()
        container.addView(binding)
        views.put(position, binding)
        return binding
    }

    override fun isViewFromObject(view: View, obj: Any) = view === obj
    /**
     * The entry is dropped before the view is removed, so getItem returns null for this position
     * from then on.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        views.remove(position)
        container.removeView(obj as View)
    }
}
