/*
 * Passes the selected files and the active company string straight to the injected FileUploader
 * and returns the LiveData of Resource results it produces; nothing is kept between calls.
 */
package fileselect

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.download.FileUploader
import app.download.FileUploaderV2
import app.download.UploadedFile
import com.ixretec.ixretec.mvp.Resource

@HiltViewModel
class FileUploadViewModel @Inject constructor(
  private val uploader: FileUploader,
  private val uploaderV2: FileUploaderV2
) : ViewModel()
{

  fun upload(files: List<SelectedFile>, activeCompany: String): LiveData<Resource<List<UploadedFile>>>
  {
    return uploader.uploadFilesLiveData(files, activeCompany)
  }
}
