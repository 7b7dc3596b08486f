/*
 * Builds the navigation action that opens a subdirectory screen from another subdirectory screen,
 * using the same Bundle keys the args class reads.
 */
package com.ixretec.ixretec.ui.files

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class SubDirectoryFragmentDirections private constructor() {
  companion object {
    fun self(directory: String, parentDirectory: String?): NavDirections = ActionSubDirectoryFragmentSelf(directory, parentDirectory)
  }

  private data class ActionSubDirectoryFragmentSelf(
    val directory: String,
    val parentDirectory: String?
  ) : NavDirections {
    /**
     * This uses the subdirectory screen's action to itself, so deeper directories reopen the same
     * destination with new arguments.
     */
    override val actionId: Int = R.id.action_subDirectoryFragment_self

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("directory", this.directory)
        result.putString("parentDirectory", this.parentDirectory)
        return result
      }
  }
}
