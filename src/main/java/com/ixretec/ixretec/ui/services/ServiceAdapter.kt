/*
 * Feeds a RecyclerView list that mixes category header rows with service tiles, and supplies the
 * header that StickyHeaderDecoration draws over the list. getItemViewType maps a ServiceCategory
 * to type 0 and a Service to type 1. onCreateViewHolder turns these types into HeaderViewHolder or
 * ServiceViewHolder, and onBindViewHolder casts the holder by the item's class. For the sticky
 * header, getHeaderPosition finds the index of an item's category in the current list, and the
 * decoration then builds and fills its own HeaderViewHolder for that index.
 */
package com.ixretec.ixretec.ui.services

import com.ixretec.ixretec.util.fromHtml

import app.adapter.ContentAdapter
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ImageCaptionBinding
import app.ui.binding.SingleTextBinding
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.ServiceCategory
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.util.resolveColorAttr
import imaging.ImageOptions
import res.loadDrawable

class ServiceAdapter(context: Context, private val onTileClick: (View, Service) -> Unit) :
    ContentAdapter<ContentComparable, RecyclerView.ViewHolder>(context),
    StickyHeaderDecoration.HeaderAdapter{

    private fun applyCategoryStyle(label: TextView, category: ServiceCategory) {
        // The label's background must already be a GradientDrawable from its layout, or this cast
        // throws; fill and the 1-pixel stroke get the same themed colour.
        val drawable = label.background as GradientDrawable
        val color = context.resolveColorAttr(R.attr.colorLabelCategoryBackground)
        drawable.setColor(color)
        drawable.setStroke(1, color)
        label.background = drawable
    }

    abstract class BaseViewHolder<Binding : ViewBinding>(protected val binding: Binding) :
        RecyclerView.ViewHolder(binding.root)
    inner class ServiceViewHolder(binding: ImageCaptionBinding) :
        BaseViewHolder<ImageCaptionBinding>(binding) {
        fun bindService(service: Service) {
            with(binding) {
                // The transition name is unique per service, for example "service_42", so a
                // shared-element transition can match this tile.
                ViewCompat.setTransitionName(root, "service_${service.id}")
                captionText.text = service.name.fromHtml()
                Glide.with(context)
                    .load(service.cover)
                    .placeholder(R.drawable.layer_image_green)
                    .apply(ImageOptions.defaultOptions())
                    .error(R.drawable.layer_image_green)
                    .into(photoImage)
                // The icon is tinted with textBold before being placed at the caption's start; if
                // no drawable loads, the caption gets no start drawable.
                val drawable = context.loadDrawable(service.getIconRes(context))
                if (drawable != null) {
                    DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.textBold))
                }
                captionText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }
        }

        init {
            binding.root.setOnClickListener { itemView ->
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(position)
                // Only Service rows trigger onTileClick, and the root view is passed as the shared
                // view.
                if (item is Service)
                    onTileClick(binding.root, item)
            }
        }
    }


    inner class HeaderViewHolder(binding: SingleTextBinding) : BaseViewHolder<SingleTextBinding>(binding) {

        fun bindCategory(category: ServiceCategory) {
            binding.labelText.text = category.name.fromHtml()
            binding.labelText.setTextColor(context.resolveColorAttr(R.attr.colorLabelCategoryText))
            applyCategoryStyle(binding.labelText, category)
        }

        init {
            // The tag lets StickyHeaderDecoration recover this holder from a cached header view.
            binding.root.tag = this
        }

    }

     override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items of any other class are left unbound.
        when (val item = getItem(position)) {
            is Service -> (holder as ServiceViewHolder).bindService(item)
            is ServiceCategory -> (holder as HeaderViewHolder).bindCategory(item)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType){
            // These types mirror getItemViewType, with 0 for headers and 1 for services; any other
            // type throws.
            0 -> HeaderViewHolder(SingleTextBinding.inflate(inflater, parent, false))
            1 -> ServiceViewHolder(ImageCaptionBinding.inflate(inflater, parent, false))
            else -> throw Exception()
        }
    }

    // Sticky Header items

    override fun isHeader(itemPosition: Int): Boolean {
        // getChildAdapterPosition can return NO_POSITION, which is answered false rather than
        // passed to getItem.
        if(itemPosition == RecyclerView.NO_POSITION) return false
        return getItem(itemPosition) is ServiceCategory
    }

    override fun getHeaderPosition(itemPosition: Int): Int {
        // For the list [CatA, S1, S2, CatB], S2 maps to 0 and CatB to 3. If a service's category
        // is absent, indexOf gives -1, which equals NO_POSITION, and the decoration then draws no
        // header.
        return when (val item = getItem(itemPosition)) {
            is Service -> currentList.indexOf(item.category)
            else -> currentList.indexOf(item)
        }
    }

    /**
     * Every header uses single_text, whatever its position.
     */
    override fun getHeaderLayoutId(headerPosition: Int) = R.layout.single_text

    /**
     * Each call builds a new holder; reuse is left to the decoration's own cache.
     */
    override fun createHeaderViewHolder(layoutId: Int, parent: ViewGroup): HeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return HeaderViewHolder(SingleTextBinding.inflate(inflater, parent, false))
    }

    override fun bindHeaderViewHolder(header: HeaderViewHolder, headerPosition: Int) {
        // The cast relies on headerPosition pointing at a ServiceCategory, which getHeaderPosition
        // returns whenever it finds a category.
        header.bindCategory((getItem(headerPosition) as ServiceCategory))
    }


     /**
      * Items that are neither type fall to 0 and get a HeaderViewHolder, but onBindViewHolder
      * binds nothing for them.
      */
     override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Service -> 1
            is ServiceCategory -> 0
            else -> 0
        }
    }
}
