/*
 * Builds the navigation action from the files screen to a subdirectory screen, packing the
 * directory and its optional parent into a Bundle under fixed keys.
 */
package com.ixretec.ixretec.ui.files

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class FilesFragmentDirections private constructor() {
  companion object {
    fun toSubDirectory(directory: String, parentDirectory: String?): NavDirections = ActionFilesFragmentToSubDirectoryFragment(directory, parentDirectory)
  }

  private data class ActionFilesFragmentToSubDirectoryFragment(
    val directory: String,
    val parentDirectory: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_filesFragment_to_subDirectoryFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // These keys must match those read by SubDirectoryFragmentArgs.fromBundle; a null parent
        // is still stored, so the key is always present.
        result.putString("directory", this.directory)
        result.putString("parentDirectory", this.parentDirectory)
        return result
      }
  }
}
