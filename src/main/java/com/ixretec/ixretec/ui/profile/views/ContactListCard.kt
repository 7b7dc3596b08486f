/*
 * Lists profile items in a titled card and forwards item clicks from its ProfileListAdapter to a
 * listener that can be set or replaced at any time. The header comes from the ContactListCard
 * styleable at construction or from setHeaderText. The view tag sets the adapter's logo prefix,
 * and setProfileItems replaces the list and hides the card when it is empty.
 */
package com.ixretec.ixretec.ui.profile.views

import app.ui.binding.CardListBinding2
import app.ui.hide
import app.ui.show
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileItemListener
import com.ixretec.ixretec.adapter.ProfileListAdapter
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.ui.profile.ProfileItemClickListener

class ContactListCard(context: Context, attributeSet: AttributeSet?) :
    CardView(context, attributeSet) {

    private lateinit var binding: CardListBinding2
    private lateinit var adapter: ProfileListAdapter
    private var headerText: String? = null

    private var accountActionListener: ProfileItemClickListener? = null

    init {
        // This runs before initView because initView copies headerText into the title. The typed
        // array is recycled in finally even if reading the attribute fails.
        headerText = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.ContactListCard,
            0, 0
        ).run {
            try {
                getString(0)
            } finally {
                recycle()
            }
        }

        initView(context)
    }

    private fun initView(context: Context) {
        View.inflate(context, R.layout.card_list2, this)
        binding = CardListBinding2.bind(this)

        adapter =
            ProfileListAdapter(context, object : ProfileItemListener {
                override fun onItemClick(item: ProfileListItem, sharedElement: View) {
                    accountActionListener?.onItemClick(item, sharedElement)
                }

            })

        headerText?.let {
            binding.titleText.setText(headerText)
        }

        binding.itemList.adapter = adapter
    }

    fun setAccountActionListener(listener: ProfileItemClickListener?) {
        accountActionListener = listener
    }

    fun setHeaderText(text: String) {
        headerText = text
        binding.titleText.setText(headerText)
    }


    fun setProfileItems(accounts: List<ProfileListItem>) {
        adapter.replaceItems(accounts)

        if (accounts.isEmpty()) {
            this.hide()
        } else {
            this.show()
        }
    }

    /**
     * Callers must pass a String tag, because it is cast and handed to the adapter as its logo
     * prefix as well as being stored as the view's tag.
     */
    override fun setTag(tag: Any?) {
        super.setTag(tag)
        adapter.setLogoPrefix(tag as String)
    }
}
