package survey.adapter

import fileselect.SelectedFile

/**
 * The files now chosen for an upload question.
 */
data class FilesUpdate(val files: List<SelectedFile>)
