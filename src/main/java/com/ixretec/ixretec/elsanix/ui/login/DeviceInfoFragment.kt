/*
 * Shows one walkthrough slide. newInstance packs a SaltoWalkthroughSlide's image, title and
 * subtitle resource ids into the fragment arguments, and onCreateView reads them back to fill an
 * icon and two text views. The arguments must be set before the view is created, because
 * requireArguments throws otherwise.
 */
package com.ixretec.ixretec.elsanix.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ixretec.ixretec.R
import app.ui.binding.ItemImageTextBinding

class DeviceInfoFragment : Fragment() {
    private lateinit var binding: ItemImageTextBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        binding = ItemImageTextBinding.inflate(inflater, container, false)
        val resources = requireArguments()
        // getInt returns 0 for a missing key, so all three ids depend on newInstance having set
        // them.
        val imageResId = resources.getInt("image")
        val titleResId = resources.getInt("title")
        val subtitleResId = resources.getInt("subtitle")

        binding.icon.setImageResource(imageResId)
        binding.subtitleText.text = this.resources.getString(titleResId)
        // The installation text needs the app name filled in
        if (binding.subtitleText.text == getString(R.string.which_completes_the_installation)) {
            binding.subtitleText.text =
                this.resources.getString(R.string.which_completes_the_installation, this.resources.getString(R.string.ixretec))
        }
        binding.titleText.text = this.resources.getString(subtitleResId)
        return binding.root
    }

    companion object {
        /**
         * These bundle keys must stay identical to the ones read in onCreateView.
         */
        fun newInstance(settingDevice: SaltoWalkthroughSlide): DeviceInfoFragment {
            val fragment = DeviceInfoFragment()

            fragment.arguments = bundleOf(
                "image" to settingDevice.image,
                "title" to settingDevice.title,
                "subtitle" to settingDevice.subtitle
            )

            return fragment
        }
    }
}
