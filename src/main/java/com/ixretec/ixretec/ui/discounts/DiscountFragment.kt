/*
 * Shows one discount in full: a header card with title, description, issuing member, expiry date,
 * favorite toggle and optional terms, plus the current account's name and company. onCreate sets
 * container-transform shared-element transitions, and onViewCreated gives the header card the
 * transition name those transitions pair on. onViewCreated also installs the toolbar as the action
 * bar and reshapes the card. It then observes the account flow and the discount LiveData from the
 * view model shared across the discounts graph. Each emission rebinds the views, and favorite
 * clicks go back to that view model.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.ArcEdgeShape
import app.ui.hide
import app.ui.show
import app.ui.viewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.databinding.DiscountFullViewBinding
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.dpToPx
import com.ixretec.ixretec.util.resolveColorAttr
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import datetime.DateTimeHelper
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.transition.MaterialContainerTransform

class DiscountFragment : InjectableDiscountFragment(R.layout.discount_full_view) {

    private val binding by viewBinding(DiscountFullViewBinding::bind)
    private val args: DiscountFragmentArgs by navArgs()

    // Shared across the discounts navigation graph, created with this fragment's factory
    private val viewModel: DiscountsViewModel by navGraphViewModels(R.id.navigationDiscounts) {
        defaultViewModelProviderFactory
    }

    private fun applyActionBarIcon() {
        val backIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_back)
        // Mutating gives this drawable its own state, so the tint below does not recolor other
        // users of the same icon resource.
        backIcon?.mutate()
        // The tint comes from the menuIconColor theme attribute; the non-null assertions throw if
        // the drawable or context is missing.
        DrawableCompat.setTint(backIcon!!, binding.appBarLayout.context!!.resolveColorAttr(R.attr.menuIconColor))
        (activity as AppCompatActivity).supportActionBar!!.setHomeAsUpIndicator(backIcon)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same transform type is used for entering and returning, so the card animates both
        // ways.
        sharedElementEnterTransition = MaterialContainerTransform()
        sharedElementReturnTransition = MaterialContainerTransform()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The name is built from the discount id, so a view elsewhere carrying "card_<id>" is what
        // the container transform pairs with.
        ViewCompat.setTransitionName(binding.headerInclude.card, "card_${args.discountId}")

        (activity as AppCompatActivity).let {
            it.setSupportActionBar(binding.toolbar)
            it.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            applyActionBarIcon()
            // An empty title leaves only the up arrow visible in the toolbar.
            it.supportActionBar!!.title = ""
            // Asks the main coordinator layout to dispatch window insets again after the toolbar
            // change.
            activity?.findViewById<CoordinatorLayout>(R.id.main_content)?.requestApplyInsets()
        }

        // The top and bottom edges use the same two sizes and differ only in the boolean flag.
        val topEdge = ArcEdgeShape(binding.root.context.dpToPx(32f), binding.root.context.dpToPx(78f), true)
        val bottomEdge = ArcEdgeShape(binding.root.context.dpToPx(32f), binding.root.context.dpToPx(78f), false)
        val cutCorner = CutCornerTreatment()

        val card = binding.headerInclude.card
        card.shapeAppearanceModel = ShapeAppearanceModel.builder().run {
            setTopEdge(topEdge)
            setBottomEdge(bottomEdge)
            setAllCorners(cutCorner)

            // Every corner gets a cut corner of 8dp.
            setAllCornerSizes(binding.root.context.dpToPx(8f).toFloat())
            build()
        }

        // The account flow becomes LiveData tied to the view lifecycle, so updates stop when the
        // view is destroyed.
        viewModel.account.asLiveData().observe(viewLifecycleOwner) { account ->
            bindAccount(account)
        }

        viewModel.getDiscount(args.discountId).observe(viewLifecycleOwner) { discount ->
            bindDiscount(discount)
        }
    }

    private fun bindAccount(account: Account?) {
        // A null account leaves the company block as it was.
        if (account != null) {
            binding.headerInclude.companyInfo.companyNameLogo.show()
            val context = binding.root.context
            Profile.loadAccountImage(context, account, binding.headerInclude.companyInfo.companyLogo, Profile.Size.SMALL)
            binding.headerInclude.companyInfo.name.text = HtmlUtils.fromHtml(account.name)
            // If the active company is not found, the company name shows as empty text.
            binding.headerInclude.companyInfo.companyName.text = HtmlUtils.fromHtml(account.getCompany(account.activeCompany)?.name ?: "")
        }
    }

    private fun bindDiscount(discount: Discount?) {
        // A null discount leaves every view unchanged.
        discount ?: return

        // The listener is set again on each emission, so it always holds the latest discount.
        binding.headerInclude.favorite.setOnClickListener { onFavoriteClick(this, discount, it) }
        binding.headerInclude.title.text = HtmlUtils.fromHtml(discount.title)
        binding.headerInclude.description.text = HtmlUtils.fromHtml(discount.description)
        binding.headerInclude.description.maxLines = 5

        val context = binding.root.context

        Profile.loadCompanyImage(context, discount.fromMember, binding.headerInclude.fromMember.companyLogo, Profile.Size.SMALL)
        binding.headerInclude.fromMember.name.text = HtmlUtils.fromHtml(discount.fromMember.name)
        binding.headerInclude.fromMember.address.text = HtmlUtils.fromHtml(discount.fromMember.addressLine)

        binding.headerInclude.favorite.also {
            it.isChecked = discount.isFavorite
        }

        // The new label is always hidden on this screen.
        binding.headerInclude.newLabel.hide()

        // With no expiration date the whole valid-to row is hidden.
        if (discount.expirationDate == null) {
            binding.headerInclude.validTo.hide()
        } else {
            binding.headerInclude.validTo.show()
            val time = DateTimeHelper.formatDateTime(this.context, discount.expirationDate, true)
            binding.headerInclude.validToText.text = time
        }

        // Terms are shown only when non-empty, together with both asterisk markers; otherwise all
        // three are hidden.
        if (!discount.terms.isNullOrEmpty()) {
            binding.terms.show()
            // LinkMovementMethod makes links in the HTML terms clickable.
            binding.terms.movementMethod = LinkMovementMethod.getInstance()
            binding.headerInclude.termsAsterisk.show()
            binding.termsAsteriskText.show()

            binding.terms.text = HtmlUtils.fromHtml(discount.terms)

        } else {
            binding.terms.hide()
            binding.headerInclude.termsAsterisk.hide()
            binding.termsAsteriskText.hide()
        }

    }

    private fun onFavoriteClick(fragment: DiscountFragment, item: Discount, button: View) {
        // The view model is told first; the checkbox is then flipped locally, without waiting for
        // a new emission. A later emission sets it from isFavorite again.
        fragment.viewModel.toggleFavorite(item)
        fragment.binding.headerInclude.favorite.toggle()
    }
}
