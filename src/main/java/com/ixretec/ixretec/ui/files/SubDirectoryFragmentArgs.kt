/*
 * Reads the subdirectory screen's arguments back out of a navigation Bundle, checking that both
 * keys exist and that directory is non-null.
 */
package com.ixretec.ixretec.ui.files

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubDirectoryFragmentArgs(
  val directory: String,
  val parentDirectory: String?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SubDirectoryFragmentArgs {
      // The class loader is set before any read so the Bundle can unparcel its contents.
      bundle.setClassLoader(SubDirectoryFragmentArgs::class.java.classLoader)
      val __directory : String?
      if (bundle.containsKey("directory")) {
        __directory = bundle.getString("directory")
        if (__directory == null) {
          throw IllegalArgumentException("Argument \"directory\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"directory\" is missing and does not have an android:defaultValue")
      }
      val __parentDirectory : String?
      if (bundle.containsKey("parentDirectory")) {
        __parentDirectory = bundle.getString("parentDirectory")
      } else {
        throw IllegalArgumentException("Required argument \"parentDirectory\" is missing and does not have an android:defaultValue")
      }
      return SubDirectoryFragmentArgs(__directory, __parentDirectory)
    }
  }
}
