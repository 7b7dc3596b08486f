/*
 * Keeps the list of files a user has picked, seeded from the saved-state key "initialFiles" or
 * else empty. Each add or remove copies the list, edits the copy and assigns it back, which
 * publishes a new list. Uris become SelectedFile entries through a content resolver name query and
 * a MIME type lookup.
 */
package fileselect

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import app.download.FileUtils

class FileSelectViewModel(application: Application, savedState: SavedStateHandle) :
  AndroidViewModel(application)
{
  private val filesLiveData = MutableLiveData<List<SelectedFile>>(savedState["initialFiles"] ?: listOf())
  val files: LiveData<List<SelectedFile>> = filesLiveData.distinctUntilChanged()

  private fun toSelectedFile(uri: Uri): SelectedFile
  {
    val ctx = getApplication<Application>()

    val fileName = ctx.contentResolver.query(uri, null, null, null, null).let {
      if (it == null)
      {
        // With no cursor, the name falls back to the Uri's last path segment; the !! throws if the
        // Uri has none.
        uri.lastPathSegment!!
      }
      else
      {
        it.moveToFirst()
        val name = FileUtils.getFileName(it)
        it.close()
        name
      }
    }

    val mimeType = ctx.contentResolver.getType(uri)

    return SelectedFile(uri, fileName, mimeType)
  }

  fun addFile(uri: Uri)
  {
    val file = toSelectedFile(uri)
    val current = filesLiveData.value!!.toMutableList()

    current.add(file)
    filesLiveData.value = current
  }

  fun addSelectedFiles(files: List<SelectedFile>) {
    val current = filesLiveData.value!!.toMutableList()
    // A file is skipped if its uuid is already listed, or if it wraps an existing File whose
    // non-null id is already listed; because current grows as files are added, repeats inside the
    // input list are dropped too.
    for (file in files) {
      // Check if a file with the same ID already exists
      val alreadyExists = current.any { it.uuid == file.uuid || file.existingFile?.id != null && it.existingFile?.id == file.existingFile?.id }

      // Only add the file if its ID doesn't match any existing file
      if (!alreadyExists) {
        current.add(file)
      }
    }
    filesLiveData.value = current
  }

  fun addUris(uris: List<Uri>)
  {
    val files = uris.map {
      toSelectedFile(it)
    }
    val current = filesLiveData.value!!.toMutableList()
    current.addAll(files)
    filesLiveData.value = current.toSet().toList()
  }

  fun removeFile(file: SelectedFile)
  {
    val current = filesLiveData.value!!.toMutableList()
    current.remove(file)
    filesLiveData.value = current
  }
}
