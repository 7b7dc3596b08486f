/*
 * Shows a single store ban in detail: the banned person's portrait, identity and contact rows, the
 * ban's type, company, end date and description, and its attachment list. Transitions and the file
 * adapter are set up in onCreate, so the adapter outlives view recreation and is reattached to the
 * list in onViewCreated. The view is then bound from two BanViewModel streams. The account email
 * fills the portrait watermark, and each ban emission rebinds every field. Tapping an attachment
 * downloads it through the injected DownloadCompletionReceiver and then tries to open it,
 * reporting failures with a Snackbar.
 */
package com.ixretec.ixretec.ui.storeban

import com.ixretec.ixretec.util.resolveColorAttr

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.FileAdapter
import app.download.DownloadCompletionReceiver
import app.download.FileDownloadListener
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show
import app.ui.viewBinding
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.FullsizeImageActivity
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Gender
import com.ixretec.ixretec.databinding.StorebanFragmentViewStorebanBinding
import com.ixretec.ixretec.ui.files.FileListener
import com.ixretec.ixretec.util.applyColorSpan
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.google.android.material.snackbar.Snackbar
import datetime.DateTimeHelper
import javax.inject.Inject
import org.ocpsoft.prettytime.PrettyTime
import com.google.android.material.transition.MaterialContainerTransform

class ViewStorebanFragment : ViewStorebanBaseFragment(R.layout.storeban_fragment_view_storeban) {
  lateinit var filesAdapter: FileAdapter
  @Inject lateinit var fileDownloader: DownloadCompletionReceiver

  private val binding by viewBinding(StorebanFragmentViewStorebanBinding::bind)
  private val viewModel: BanViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Enter and return transitions are configured identically: stats and text3 are left out of the
    // container morph, and a scrim color of 0 keeps the background uncovered.
    sharedElementEnterTransition = MaterialContainerTransform().apply {
      excludeTarget(R.id.stats, true)
      excludeTarget(R.id.text3, true)
      setScrimColor(0)
    }
    sharedElementReturnTransition = MaterialContainerTransform().apply {
      excludeTarget(R.id.stats, true)
      excludeTarget(R.id.text3, true)
      setScrimColor(0)
    }

    // Only file clicks do anything; directory clicks are ignored because a ban's attachments are
    // handled purely as files.
    filesAdapter = FileAdapter(requireContext(), object: FileListener {
      override fun onFileClicked(file: File) {
        // Opening happens only after the download callback fires. A missing handler app
        // (ActivityNotFoundException) and a rejected file (IllegalArgumentException) get different
        // messages, while a download error reuses the external-file message.
        fileDownloader.enqueueDownload(file, object: FileDownloadListener {
          override fun onDownloaded(filePath: String) {
            try {
              fileDownloader.openDownloadedFile(filePath, file)
            } catch (e: ActivityNotFoundException) {
              Snackbar.make(binding.root, R.string.message_no_file_handler, Snackbar.LENGTH_SHORT).show()
            } catch (e: IllegalArgumentException) {
              Snackbar.make(binding.root, R.string.message_no_externalfile_handler, Snackbar.LENGTH_SHORT).show()
            }
          }
          override fun onError(e: Exception) {
            Snackbar.make(binding.root, R.string.message_no_externalfile_handler, Snackbar.LENGTH_SHORT).show()
          }
        })
      }
      override fun onDirectoryClicked(dir: Directory) {}
    }, false)
  }

  @SuppressLint("SetTextI18n")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The transition name is built from banId so the container transform has a view to target; a
    // null id yields "ban_null".
    ViewCompat.setTransitionName(binding.container, "ban_${viewModel.banId}")

    val toolbar = binding.appBar.toolbar
    setupActionBar(toolbar)
    binding.appBar.toolbar.title = ""

    binding.header.recyclerView.apply {
      layoutManager = LinearLayoutManager(requireContext())
      adapter = filesAdapter
    }

    viewModel.myAccountEmail.observe(viewLifecycleOwner) { email ->
      binding.watermark.text = getString(R.string.storeban_watermark, email)
    }

    // Emissions that are null or have no data yet are skipped, leaving the previous binding on
    // screen.
    viewModel.banResource.observe(viewLifecycleOwner) { storeban ->
      val data = storeban?.data ?: return@observe

      binding.text3.text = HtmlUtils.fromHtml(data.person.fullName)
      binding.text4.text = data.banTypeLabel
      binding.caption.text = HtmlUtils.fromHtml(data.account.name)

      Profile.bindEntityAndAccount(binding.createdByThumb, data.account, data.company, Profile.Size.MEDIUM)

      // Builds a header such as "3 days ago | <company> | <type> | <category>", with only the
      // company name tinted colorAccentSecondary.
      binding.text2.text = TextUtils.concat(PrettyTime().format(data.createdAt), " | ",
          applyColorSpan(HtmlUtils.fromHtml(data.company.name), requireContext().resolveColorAttr(R.attr.colorAccentSecondary)),
          " | ", data.banTypeLabel, " | ", data.categoryLabel)


      // Bind the additional ui
      binding.text4.setBackgroundColor(data.banType.getColor(requireContext()))
      binding.subtitle.text = getString(R.string.storeban_until, DateTimeHelper.getBestDateFormat("dd MMMM yyyy").format(data.endDate))
      (binding.bannedAtCompany.background as GradientDrawable).let { bg ->
        val color = binding.root.context.resolveColorAttr(R.attr.colorSurface)
        bg.setColor(color)
        bg.setStroke(1, color)
        binding.bannedAtCompany.background = bg
      }
      binding.bannedAtCompany.setTextColor(binding.root.context.resolveColorAttr(R.attr.colorIcon))
      binding.bannedAtCompany.text = HtmlUtils.fromHtml(data.bannedAtCompany.name)
      // The portrait placeholder depends on gender; any non-female value falls back to the male
      // drawable.
      val placeholderRes = if (data.person.gender == Gender.FEMALE) R.drawable.ic_portrait_female_100dp else R.drawable.ic_portrait_male_100dp
      Glide.with(requireContext())
          .load(data.person.image)
          .placeholder(placeholderRes)
          .centerCrop()
          .dontAnimate()
          .into(binding.icon2)

      binding.description.text = HtmlUtils.style(HtmlUtils.fromHtml(data.content))

      // As an expression this when must cover every Gender value, so adding one requires a branch
      // here.
      binding.info.detailGender.setText(
          when (data.person.gender) {
            Gender.MALE -> R.string.male
            Gender.FEMALE -> R.string.female
          }
      )

      // Birthdate renders as e.g. "05 Mar 1990 (<birthplace>)"; when absent the whole row is
      // hidden.
      data.person.birthdate?.let { birthdate ->
        binding.info.detailBirthdate.setText(DateTimeHelper.getBestDateFormat("dd MMM yyyy").format(birthdate) + " (" + data.person.birthplace + ")")
      } ?: binding.info.detailBirthdateRow.hide()

      data.person.address?.let { address ->
        val street = address.street.orEmpty()
        val number = address.number.orEmpty()
        val postoffice = address.zipcode.orEmpty()
        val city = address.city.orEmpty()

        // Missing parts become empty strings, so street "Main", no number, zip "1000", city "X"
        // gives "Main , 1000 X".
        val address = "$street $number, $postoffice $city"
        binding.info.detailAddress.text = address
      } ?: binding.info.detailAddressRow.hide()

      data.person.comments?.let { comments ->
        binding.info.detailRemarks.setText(HtmlUtils.style(HtmlUtils.fromHtml(comments)))
      } ?: binding.info.detailRemarksRow.hide()

      // A null attachment list clears the adapter rather than leaving old files.
      filesAdapter.submitList(data.attachments ?: emptyList())

      // Watermark and expand icon appear only with a portrait. Both the icon and the portrait open
      // the full-size viewer with the image and the watermark text current at click time.
      if (data.person.image != null) {
        binding.watermark.show()
        binding.expandIcon.show()
        val fullScreenListener = View.OnClickListener {
          val text = binding.watermark.text
          val intent = Intent(view.context, FullsizeImageActivity::class.java)
          intent.putExtra("file", data.person.image)
          intent.putExtra("watermark", text)
          startActivity(intent)
        }
        binding.expandIcon.setOnClickListener(fullScreenListener)
        binding.icon2.setOnClickListener(fullScreenListener)
      } else {
        binding.expandIcon.hide()
        binding.watermark.hide()
      }
    }
  }
}
