/*
 * Renders a list of content blocks as RecyclerView rows of four kinds: text, button, image pager
 * and file list. getItemViewType maps each block's type to a number from 0 to 3, and
 * onCreateViewHolder turns that number into a layout. onBindViewHolder then fills the row by
 * checking which subclass the block is. Taps on buttons, files and images are passed on to the
 * ContentListener given to the constructor. An image row gets a new pager adapter on each bind,
 * along with previous and next buttons and a circle indicator. PagerHeightCallback makes the pager
 * lay itself out again whenever one of its images finishes loading.
 */
package com.ixretec.ixretec.ui.services

import app.adapter.ContentAdapter
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ButtonContentBlock
import com.ixretec.ixretec.api.model.ContentBlock
import com.ixretec.ixretec.api.model.ContentBlockType
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.FileContentBlock
import com.ixretec.ixretec.api.model.ImageContentBlock
import com.ixretec.ixretec.api.model.TextContentBlock
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.view.WrapContentHeightViewPager
import app.compose.attachmentList
import me.relex.circleindicator.CircleIndicator
import app.thumbnail.ImageLoadCallback
import app.ui.hide
import app.ui.show

class ContentBlockListAdapter(context: Context,
                             private val listener: ContentListener) : ContentAdapter<ContentBlock, ContentBlockListAdapter.ViewHolder>(context) {
    /**
     * Inflates the layout without attaching it to the parent, because RecyclerView attaches rows
     * itself.
     */
    private companion object ViewHolderFactory {
        fun inflate(@LayoutRes layoutRes: Int, parent: ViewGroup): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            return ViewHolder(view)
        }
    }

    /**
     * The cast holds because this is only wired up in the ButtonContentBlock branch of
     * onBindViewHolder.
     */
    private fun onButtonClick(block: ContentBlock, view: View) {
        listener.onButtonBlockClick(block as ButtonContentBlock)
    }

    /**
     * Steps back one page. On the first page, the current item is set to itself, so the pager
     * stays on page 0.
     */
    private fun onPreviousClick(holder: ViewHolder, view: View) {
        val current = holder.pager!!.currentItem
        if (current > 0) {
            holder.pager.currentItem = current - 1
        } else if (current == 0) {
            holder.pager.currentItem = current
        }
    }

    /**
     * Moves to the following page. No upper bound is checked here.
     */
    private fun onNextClick(holder: ViewHolder, view: View) {
        val next = holder.pager!!.currentItem + 1
        holder.pager.currentItem = next
    }



    /**
     * The four type checks are independent, so only the branch that matches the block's subclass
     * touches the holder.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val block = getItem(position)

        if(block is TextContentBlock){
            // Setting an empty string when there is no text clears text left over from a recycled
            // row.
            if (block.text.isNotEmpty()) {
                holder.text?.text = HtmlUtils.style(HtmlUtils.fromHtml(block.text))
                // Makes the link spans in the parsed HTML respond to taps.
                holder.text?.movementMethod = LinkMovementMethod.getInstance()
            } else {
                holder.text?.text = ""
            }
        }
        if(block is ButtonContentBlock) {
            holder.button?.text = HtmlUtils.fromHtml(block.text)
            holder.button?.setOnClickListener { view ->
                onButtonClick(block, view)
            }
        }
        if(block is FileContentBlock) {
            holder.composeView?.setContent {
                // Files that are neither image nor video go to onFileClick. Images and videos go
                // to onImageClick without a view or watermark.
                attachmentList(block.files, { file ->
                    if (!file.isImage() && !file.isVideo()) {
                        listener.onFileClick(file)
                    } else {
                        listener.onImageClick(file, null,null)
                    }
                })
            }
        }
        // A fresh AttachmentPagerAdapter is built for each bind, so a recycled row never shows
        // another block's images.
        if(block is ImageContentBlock){
            // Create a new pager adapter for the images of this block.
            val pagerAdapter = AttachmentPagerAdapter(context, object : app.adapter.AttachmentPagerAdapter.ActionListener {
                override fun onAction(f: File, v: View, watermark: String?) {
                    listener.onImageClick(f, v, watermark)
                }
                },PagerHeightCallback(holder))
            holder.pager!!.adapter = pagerAdapter
            pagerAdapter.setAttachments(block.files)
            // Previous button will load previous attachment
            holder.previousButton!!.setOnClickListener { view -> onPreviousClick(holder, view) }
            // Next button will load the next attachment
            holder.nextButton!!.setOnClickListener { view -> onNextClick(holder, view) }

            // Show/hide next and previous buttons and the indicator based on the number of attachments
            val indicator: CircleIndicator? = holder.itemView.findViewById(R.id.post_indicator)
            // Paging controls only appear with two or more attachments. For example, 3 files show
            // both buttons and attach the indicator to the pager, while 1 file hides all three.
            if (pagerAdapter.count > 1) {
                holder.previousButton.show()
                holder.nextButton.show()
                indicator!!.show()
                indicator.setViewPager(holder.pager)
            } else {
                holder.previousButton.hide()
                holder.nextButton.hide()
                indicator!!.hide()
            }
            // Resets to the first page, so a recycled row does not keep the position it was on
            // before.
            holder.pager.currentItem = 0
        }
    }

    /**
     * These numbers must match the ones returned by getItemViewType. Any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            0 -> ViewHolderFactory.inflate(R.layout.content_text_block_item, parent)
            1 -> ViewHolderFactory.inflate(R.layout.content_button_block_item, parent)
            2 -> ViewHolderFactory.inflate(R.layout.content_images_block_item, parent)
            3 -> ViewHolderFactory.inflate(R.layout.content_file_block_item, parent)
            else -> throw Exception()
        }
    }

    /**
     * The when has no else branch, so it must cover every ContentBlockType value. A new type must
     * be added both here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position).aContentType()) {
        ContentBlockType.TEXT -> 0
        ContentBlockType.BUTTON -> 1
        ContentBlockType.IMAGES -> 2
        ContentBlockType.FILES -> 3
    }

    interface ContentListener {
        fun onFileClick(file: File)
        fun onImageClick(file: File, v: View?,watermark: String?)
        fun onButtonBlockClick(item: ButtonContentBlock)
    }

    /**
     * After each image loads, it sets the pager's cHeight to 0 and requests a layout, so the pager
     * is measured again with the image in place.
     */
    class PagerHeightCallback(private val holder: ViewHolder) : ImageLoadCallback {
        override fun onImageLoaded() {
            holder.pager?.cHeight = 0
            holder.pager?.requestLayout()
        }

        override fun onImageLoadFailed() {
        }
    }

    /**
     * Every lookup is nullable because each layout holds only some of these ids. Views that are
     * missing stay null, which is why the binding code uses ?. and !!.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView? = itemView.findViewById(R.id.text_content)
        val button: Button? = itemView.findViewById(R.id.button_content)
        val composeView: ComposeView? = itemView.findViewById(R.id.file_compose_view)
        val pager: WrapContentHeightViewPager? =
            itemView.findViewById(R.id.post_images)
        val previousButton: ImageButton? = itemView.findViewById(R.id.post_previous)
        val nextButton: ImageButton? = itemView.findViewById(R.id.post_next)
    }

}
