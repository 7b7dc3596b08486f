/*
 * A Compose attachment picker that lets a user pick files from the photo picker, the camera or the
 * document picker, and shows the picks as removable cards. FilePickerComponent owns the state:
 * whether the sheet is shown, the sheet state, the Uri waiting for a camera photo, and five
 * activity-result launchers. It passes lambdas down to FilePicker, which draws the cards and a
 * select button and shows AttachmentBottomSheet while the flag is true. Each result or removal
 * builds a new list from selectedFiles and reports it through onFilesSelected, so the caller owns
 * the list and must pass the updated one back in.
 */
package app.compose

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.ixretec.ixretec.R
import app.adapter.FileAdapter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.accompanist.flowlayout.FlowRow
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fileselect.SelectedFile
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Modal sheet with no drag handle whose three buttons call the gallery, camera and file callbacks.
 * Dragging it away or tapping outside calls onDismiss, and the caller must then take it out of
 * composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AttachmentBottomSheet(
    onMediaSelected: () -> Unit,
    onCameraSelected: () -> Unit,
    onFileSelected: () -> Unit,
    @StringRes titleRes: Int = R.string.fileSelectorTitle,
    onDismiss: () -> Unit,
    bottomSheetState: SheetState
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = bottomSheetState,
        containerColor = MaterialTheme.colors.background,
        dragHandle = null,
    ) {
        // The modifiers apply in order: 16dp padding all round, then full width, then another 40dp
        // at the bottom, so the bottom gap is 56dp.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .padding(bottom = 40.dp)
        ) {
            Text(stringResource(titleRes), style = MaterialTheme.typography.h5)
            Spacer(Modifier.height(24.dp))

            // SpaceAround gives the three buttons equal space around each one, whatever the screen
            // width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                AttachmentButton(
                    painterResource(R.drawable.ic_gallery),
                    stringResource(R.string.gallery),
                    onMediaSelected
                )
                AttachmentButton(
                    painterResource(R.drawable.ic_camera),
                    stringResource(R.string.tMedia_OpenCamera),
                    onCameraSelected
                )
                AttachmentButton(
                    painterResource(R.drawable.ic_file_copy),
                    stringResource(R.string.files),
                    onFileSelected
                )
            }
        }
    }
}

/**
 * The label also serves as the icon's content description, and it is cut to one line with an
 * ellipsis.
 */
@Composable
private fun AttachmentButton(
    painter: Painter,
    text: String,
    onClick: () -> Unit
) {
    AppTextButton(
        onClick = onClick
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(painter, text)
            Text(
                text,
                Modifier.padding(top = 14.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

/**
 * Stateless layout: it holds no list of its own and only turns clicks into the callbacks it is
 * given.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilePicker(
    selectedFiles: List<SelectedFile>,
    allowMultiple: Boolean = true,
    @StringRes titleRes: Int = R.string.fileSelectorTitle,
    onFilesSelected: (List<SelectedFile>) -> Unit,
    onSelectGallery: () -> Unit,
    onSelectPhoto: () -> Unit,
    onSelectFile: () -> Unit,
    showDates: Boolean,
    onClickSelect: () -> Unit,
    onDismissSheet: () -> Unit,
    bottomSheetState: SheetState
) {
    FlowRow(modifier = Modifier.fillMaxWidth()) {
        selectedFiles.forEach { file ->
            SelectedFileItem(
                file = file,
                onRemove = {
                    val updatedFiles = selectedFiles.toMutableList().apply {
                        // remove drops only the first element equal to file, so if two equal
                        // entries exist one of them stays.
                        remove(file)
                    }
                    onFilesSelected(updatedFiles)
                }
            )
        }

        // The select button shows while the list is empty or multiple picks are allowed. With
        // allowMultiple false and one file picked it disappears, and removing that file brings it
        // back.
        if (selectedFiles.isEmpty() || allowMultiple) {
            OutlinedAppButton(
                onClick = { onClickSelect() },
                modifier = Modifier.fillMaxWidth()
            ) {
                Icon(painterResource(R.drawable.ic_file_upload), stringResource(titleRes), Modifier.padding(end = 4.dp))

                Text(stringResource(titleRes))
            }
        }

    }

    // FilePickerComponent passes its showBottomSheet flag as showDates, so the sheet is composed
    // only while that flag is true.
    if (showDates) {
        AttachmentBottomSheet(
            onMediaSelected = onSelectGallery,
            onCameraSelected = onSelectPhoto,
            onFileSelected = onSelectFile,
            onDismiss = { onDismissSheet() },
            bottomSheetState = bottomSheetState
        )
    }
}

/**
 * Stateful wrapper: showDates here limits pickers to images, and allowMultiple chooses between the
 * single and multiple launchers.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilePickerComponent(
    selectedFiles: List<SelectedFile>,
    showDates: Boolean = false,
    allowMultiple: Boolean = true,
    titleRes: Int = R.string.fileSelectorTitle,
    onFilesSelected: (List<SelectedFile>) -> Unit
) {
    val context = LocalContext.current
    // rememberSaveable keeps the sheet open across activity recreation, for example after a
    // rotation.
    var showBottomSheet by rememberSaveable { mutableStateOf(false) }
    val bottomSheetState = rememberModalBottomSheetState()

    // Remember the coroutine scope for controlling the bottom sheet
    val coroutineScope = rememberCoroutineScope()
    // Uri of the file the camera writes the new photo to
    val pendingCameraUri = remember { mutableStateOf<Uri?>(null) }

    // Animates the sheet closed, then clears the flag only if the sheet is no longer visible.
    // invokeOnCompletion also runs when the hide is cancelled, and in that case a still-visible
    // sheet keeps its flag.
    fun dismissBottomSheet(){
        coroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion {
            if (!bottomSheetState.isVisible) {
                showBottomSheet = false
            }
        }
    }

    // Single document launcher (SAF)
    val fileLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument()
    ) { uri ->
        if (uri != null) {
            // Asks for a persistable read grant so the Uri stays readable after the app restarts.
            // The call throws if the provider offers no persistable grant; the error is recorded
            // and the file is still added.
            try {
                val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                context.contentResolver.takePersistableUriPermission(uri, flags)
            }catch (exception: Throwable){
                FirebaseCrashlytics.getInstance().recordException(exception)
            }

            val newFile = SelectedFile.fromUri(uri, context)
            // New files are appended without any duplicate check, so picking the same document
            // twice lists it twice.
            val updatedList = selectedFiles + newFile
            onFilesSelected(updatedList)

            //hide the sheet
            dismissBottomSheet()
        }
    }

    // Multiple documents launcher (SAF)
    val multipleFileLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments()
    ) { uris ->
        try {
            // A failure on one Uri ends the loop, so later Uris get no grant, but every Uri is
            // still added below.
            uris.forEach {
                val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                context.contentResolver.takePersistableUriPermission(it, flags)
            }
        }catch (exception: Throwable){
            FirebaseCrashlytics.getInstance().recordException(exception)
        }

        // When the user cancels, uris is empty, so the unchanged list is reported and the sheet is
        // still hidden. The single launcher instead does nothing on null.
        val newFiles = uris.map { uri -> SelectedFile.fromUri(uri, context) }
        val updatedList = selectedFiles + newFiles
        onFilesSelected(updatedList)

        //hide the sheet
        dismissBottomSheet()
    }

    // Camera launcher
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            // TakePicture returns only a Boolean, so the target Uri is read from the state set in
            // launchCamera.
            val cameraUri = pendingCameraUri.value
            if (cameraUri != null) {
                val newFile = SelectedFile.fromUri(cameraUri, context)
                val updatedList = selectedFiles + newFile
                onFilesSelected(updatedList)
            }
            // Cleared only on success. After a failed or cancelled shot the old Uri stays until
            // the next launchCamera overwrites it.
            pendingCameraUri.value = null // Reset pending URI
        }
    }

    // Single photo picker launcher
    val photoPickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            val newFile = SelectedFile.fromUri(uri, context)
            val updatedList = selectedFiles + newFile
            onFilesSelected(updatedList)

            //hide the sheet
            dismissBottomSheet()
        }
    }

    // Multiple photo picker launcher
    val multiplePhotoPickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia()
    ) { uris ->
        val newFiles = uris.map { uri -> SelectedFile.fromUri(uri, context) }
        // A cancelled multi-select gives an empty list, so this reports the same files back and
        // closes the sheet.
        val updatedList = selectedFiles + newFiles
        onFilesSelected(updatedList)

        //hide the sheet
        dismissBottomSheet()
    }

    // Chooses the media type from showDates (images only, or images and video) and the launcher
    // from allowMultiple, which gives four combinations.
    fun launchPhotoPicker() {
        val mediaType = if (showDates)
            ActivityResultContracts.PickVisualMedia.ImageOnly
        else
            ActivityResultContracts.PickVisualMedia.ImageAndVideo

        if (allowMultiple)
            multiplePhotoPickerLauncher.launch(PickVisualMediaRequest(mediaType))
        else
            photoPickerLauncher.launch(PickVisualMediaRequest(mediaType))
    }

    // Starts hiding the sheet before the camera opens, unlike the other launchers, which hide it
    // after a result.
    fun launchCamera() {
        // Hide the bottom sheet
        dismissBottomSheet()
        try {
            val photoFile = createImageFile(context)
            // Turns the private file into a content Uri that the camera app can write to.
            val photoUri = FileProvider.getUriForFile(
                context,
                "com.chainelsbv.ixretec.atrium.fileprovider",
                photoFile
            )
            // Stored before launching because the result callback cannot receive the Uri.
            pendingCameraUri.value = photoUri
            cameraLauncher.launch(photoUri!!)
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(context, R.string.file_picker_file_error, Toast.LENGTH_SHORT).show()
        }
    }

    fun launchGallery() {

        if (allowMultiple)
            multipleFileLauncher.launch(arrayOf(if(showDates) "image/*" else "*/*"))
        else
            fileLauncher.launch(arrayOf(if(showDates) "image/*" else "*/*"))
    }

    // The wiring crosses names: onSelectGallery opens the photo picker, onSelectFile opens the
    // document picker, and the sheet flag goes in as showDates.
    FilePicker(
        selectedFiles = selectedFiles,
        allowMultiple = allowMultiple,
        titleRes = titleRes,
        onFilesSelected = onFilesSelected,
        onSelectGallery = { launchPhotoPicker() },
        onSelectPhoto = { launchCamera() },
        onSelectFile = { launchGallery() },
        showDates = showBottomSheet,
        onClickSelect = {
            showBottomSheet = true
        },
        onDismissSheet = {
            dismissBottomSheet()
        },
        bottomSheetState = bottomSheetState
    )
}

/**
 * Builds an empty file named JPEG_<stamp>_<random>.jpg. createTempFile adds random characters, so
 * two calls in the same second still get different names. If getExternalFilesDir returns null,
 * createTempFile falls back to the system temp directory.
 */
@SuppressLint("SimpleDateFormat")
@Throws(IOException::class)
private fun createImageFile(context: Context): File {
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    return File.createTempFile(
        "JPEG_${timeStamp}_",  // prefix
        ".jpg",                // suffix
        storageDir             // app’s private picture directory
    )
}

/**
 * Card showing a 72dp preview with the file name under it and a delete button beside it.
 */
@Composable
internal fun SelectedFileItem(
    file: SelectedFile,
    onRemove: () -> Unit
) {
    Card(modifier = Modifier.padding(4.dp)) {
        Row {
            Column(modifier = Modifier.size(72.dp)) {
                // The first size constraint wins: height(64) fixes the height, so size(72) can
                // only set the width, giving a 72 by 64dp image.
                val modifier = Modifier
                    .height(64.dp)
                    .size(72.dp)

                // Images load from their own Uri, so Coil draws a thumbnail. Other files pass an
                // Int drawable id chosen from the MIME type, which Coil loads as a resource.
                val model: Any? = if (file.isImage)
                // For images → pass the actual Uri
                    file.uri
                else
                // For files → just pass an icon resource id
                    FileAdapter.iconForMimeType(file.mimeType).iconRes

                // The placeholder shows while the request loads.
                Image(
                    rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(model)
                            .placeholder(R.drawable.ic_file_placeholder)
                            .build()
                    ),
                    file.fileName,
                    modifier,
                    contentScale = ContentScale.FillHeight,
                )

                // The name is cut to one line inside the 72dp column.
                Text(
                    text = file.fileName,
                    modifier = Modifier.padding(4.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h1
                )
            }
            // Centred vertically next to the preview column; the tap only calls onRemove, and the
            // list changes through the caller.
            IconButton(
                onClick = { onRemove() },
                modifier = Modifier.align(Alignment.CenterVertically)
            ) {
                Icon(painterResource(R.drawable.ic_delete), null)
            }
        }
    }
}
