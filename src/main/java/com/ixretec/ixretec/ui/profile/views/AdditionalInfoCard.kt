/*
 * Shows a company's custom fields as a list inside a card. The fields go to a CustomFieldAdapter
 * that is created once in the constructor, and the card is hidden when the list is empty.
 */
package com.ixretec.ixretec.ui.profile.views

import app.adapter.CustomFieldAdapter
import app.ui.binding.CardListBinding
import app.ui.hide
import app.ui.show
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.ixretec.ixretec.api.model.Company

class AdditionalInfoCard(context: Context, attributeSet: AttributeSet?) :
    CardView(context, attributeSet) {

    private lateinit var binding: CardListBinding
    private lateinit var adapter: CustomFieldAdapter

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = CardListBinding.inflate(LayoutInflater.from(context), this, true)

        adapter = CustomFieldAdapter()

        binding.recyclerView.adapter = adapter
    }

    fun setAdditionalInfo(company: Company?) {
        adapter.submitList(company?.customFields)

        // Only a present, empty list hides the card; a null company or a null field list reaches
        // show().
        if (company?.customFields?.size == 0) {
            this.hide()
        } else {
            this.show()
        }
    }
}
