/*
 * Callback interface through which list items report a clicked file or directory.
 */
package com.ixretec.ixretec.ui.files

import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.File

interface FileListener {
    fun onFileClicked(file: File)

    fun onDirectoryClicked(dir: Directory)
}
