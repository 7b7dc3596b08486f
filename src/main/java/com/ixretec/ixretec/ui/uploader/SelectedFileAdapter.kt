/*
 * Shows a list of selected files in a RecyclerView, using one of two row layouts fixed at
 * construction. updateFiles replaces the backing list and lets DiffUtil animate the change.
 * onBindViewHolder then hands each SelectedFile to its holder, which sets the name and either
 * loads the image through Glide or shows a mime-type icon. Each holder's action view reports its
 * current file to the listener, looking it up in the shared files list at click time.
 */
package com.ixretec.ixretec.ui.uploader

import app.adapter.FileAdapter
import app.glide.transform.applyCornerBorder
import app.ui.binding.ActionRowBinding
import app.ui.binding.ItemHeaderBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import fileselect.SelectedFile
import java.io.Serializable

class SelectedFileAdapter(
        private val context: Context,
        private val itemLayout: LayoutType,
        private val actionListener: FilePickerFragment.OnFileClickListener
) : RecyclerView.Adapter<SelectedFileAdapter.SelectedFileViewHolder>() {
    
    /**
     * Changed only in updateFiles. Click handlers read it by adapter position, so it must match
     * what the RecyclerView was last notified of.
     */
    private val files = mutableListOf<SelectedFile>()
    
    enum class LayoutType : Serializable {
        FILE_ITEM,
        PROFILE_ITEM
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedFileViewHolder {
        // viewType is ignored, so every row uses the layout picked at construction and one adapter
        // never mixes the two.
        return when (itemLayout) {
            LayoutType.FILE_ITEM -> {
                val binding = ItemHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
                FileItemViewHolder(binding)
            }
            LayoutType.PROFILE_ITEM -> {
                val binding = ActionRowBinding.inflate(LayoutInflater.from(context), parent, false)
                ProfileItemViewHolder(binding)
            }
        }
    }
    
    override fun onBindViewHolder(holder: SelectedFileViewHolder, position: Int) {
        holder.bind(files[position])
    }
    
    override fun getItemCount(): Int = files.size
    
    fun updateFiles(newfiles: List<SelectedFile>) {
        // The callback keeps a reference to files itself, not a copy, and calculateDiff runs
        // synchronously here, so the diff must be computed before the list is cleared. Clearing
        // first would diff the new list against itself. Updates are dispatched after the swap, so
        // getItemCount already reports the new size when the RecyclerView reacts.
        val diffCallback = FileDiffCallback(files, newfiles)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        files.clear()
        files.addAll(newfiles)
        diffResult.dispatchUpdatesTo(this)
    }
    
    abstract class SelectedFileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(file: SelectedFile)
    }
    
    inner class FileItemViewHolder(private val binding: ItemHeaderBinding) : SelectedFileViewHolder(binding.root) {
        
        init {
            // Set once per holder. The file is looked up on click, not captured at bind time, so a
            // recycled holder reports its current row. getOrNull turns NO_POSITION (-1) into null,
            // and the click is then ignored.
            binding.menuButton.setOnClickListener {
                val file = files.getOrNull(bindingAdapterPosition)
                if (file != null) {
                    actionListener.onFileClick(file)
                }
            }
        }
        
        override fun bind(file: SelectedFile) {
            binding.titleText.text = file.fileName
            
            // Load image thumbnails for images
            if (file.isImage) {
                val thumbnail = Glide.with(itemView.context)
                    .load(file.uri)
                    .fitCenter()
                thumbnail.into(binding.iconImage)
            } else {
                // Use icon from mime type
                val icon = FileAdapter.iconForMimeType(file.mimeType)
                // Clearing cancels any image load still pending from an earlier bind of this
                // recycled view, which could otherwise replace the icon when it finishes.
                Glide.with(itemView.context).clear(binding.iconImage)
                binding.iconImage.setImageDrawable(AppCompatResources.getDrawable(itemView.context, icon.iconRes))
            }
        }
    }
    
    inner class ProfileItemViewHolder(private val binding: ActionRowBinding) : SelectedFileViewHolder(binding.root) {
        
        init {
            binding.settingRightImage.setOnClickListener {
                val file = files.getOrNull(bindingAdapterPosition)
                if (file != null) {
                    actionListener.onFileClick(file)
                }
            }
        }
        
        override fun bind(file: SelectedFile) {
            binding.settingLabel.text = file.fileName
            
            // Load image thumbnails for images
            if (file.isImage) {
                Glide.with(itemView.context)
                    .load(file.uri)
                    .applyCornerBorder(true, itemView.context)
                    .into(binding.settingLeftImage)
            } else {
                // Use icon from mime type
                val icon = FileAdapter.iconForMimeType(file.mimeType)
                Glide.with(itemView.context).clear(binding.settingLeftImage)
                binding.settingLeftImage.setImageDrawable(AppCompatResources.getDrawable(itemView.context, icon.iconRes))
            }
        }
    }
    
    class FileDiffCallback(
            private val oldList: List<SelectedFile>,
            private val newList: List<SelectedFile>
    ) : DiffUtil.Callback() {
        
        override fun getOldListSize(): Int = oldList.size
        
        override fun getNewListSize(): Int = newList.size
        
        /**
         * Identity and content both use equals, so a file whose fields change is treated as a
         * removal plus an insertion, never as an in-place change. For example, old [a, b] and new
         * [a, b'] gives remove b, insert b'.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
        
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
