/*
 * Extends the drawer's account header in two ways: the switcher arrow gets its own icon and click
 * handling, and switching to a ProfileItem copies its city label, icon and address label into the
 * header's own views. Each profile change is then passed on to onAccountChangeListener.
 */
package app.accountheader

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixretec.ixretec.R
import com.mikepenz.materialdrawer.model.interfaces.IProfile
import com.mikepenz.materialdrawer.widget.AccountHeaderView

class AccountSwitcherHeader(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, compact: Boolean? = null) :
    AccountHeaderView(context, attrs, defStyleAttr, compact) {

    /**
     * Toggles the profile list only when the arrow is visible and the selection-view listener is
     * unset or returns false. The profile is read from the clicked view's header tag.
     */
    private val accountSwitcherClickListener: (View) -> Unit = { view ->
        val consumed = onAccountHeaderSelectionViewClickListener?.invoke(view, view.getTag(com.mikepenz.materialdrawer.R.id.material_drawer_profile_header) as IProfile) ?: false
        if (accountSwitcherArrow.visibility == View.VISIBLE && !consumed) {
            selectionListShown = !selectionListShown
        }
    }

    init {

        accountSwitcherArrow.setOnClickListener(accountSwitcherClickListener)
        accountSwitcherArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_action_expand))
        onAccountHeaderListener = { view, profile, current ->
            if (profile is ProfileItem) {
                accountHeader.findViewById<TextView>(R.id.text_01)?.also {
                    profile.cityLabel?.applyTo(it)
                }

                accountHeader.findViewById<ImageView>(R.id.text_icon)?.also{
                    profile.iconSpec?.applyTo(it)
                }

                accountHeader.findViewById<TextView>(R.id.text_02)?.also {
                    profile.addressLabel?.applyTo(it)
                }

            }
            (onAccountChangeListener?.invoke(view, profile,current)) ?: true
        }
    }

    /**
     * Read on each profile switch, so setting it any time after construction takes effect; while
     * null, the header listener returns true.
     */
    var onAccountChangeListener: ((View?, IProfile, Boolean) -> Boolean)? = null
}
