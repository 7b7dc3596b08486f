/*
 * Lets the user pick files from the photo picker, the camera or the Storage Access Framework, and
 * shows the picks in a RecyclerView. Settings come from the arguments bundle built by create, or
 * from XML attributes read in onInflate, and are fixed in onCreate, which also builds the adapter.
 * Each picker result goes to FileSelectViewModel. Its files LiveData is observed in onViewCreated
 * to refresh the adapter, show or hide the pick button and notify the listener. The pick button
 * opens a bottom sheet whose buttons route to the launchers. The camera path keeps its target Uri
 * in currentCameraUri, which is saved with the instance state.
 */
package com.ixretec.ixretec.ui.uploader

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.FragmentImagePickerBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.hide
import app.ui.show
import app.ui.viewBinding
import fileselect.FileSelectViewModel
import fileselect.SelectedFile
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class FilePickerFragment : Fragment(R.layout.fragment_image_picker) {

    /**
     * GRID ignores the orientation and uses two columns, while LINEAR uses the orientation to
     * choose its scroll axis.
     */
    enum class LayoutManager { LINEAR, GRID }
    enum class PickerOrientation { VERTICAL, HORIZONTAL }

    /**
     * These defaults stay in force when the fragment has no arguments, as when it is inflated from
     * XML; in that case only layoutManager and orientation can change, through onInflate.
     */
    private var imagesOnly = false
    private var allowMultiple = true
    private var layoutManager = LayoutManager.LINEAR
    private var orientation = PickerOrientation.HORIZONTAL
    private var buttonText = R.string.file_picker_button
    private var itemLayout = SelectedFileAdapter.LayoutType.FILE_ITEM

    /**
     * Built in onCreate, so setSelectedFiles and addUris, which read itemCount, must not be called
     * before the fragment is created.
     */
    lateinit var adapter: SelectedFileAdapter
    private var listener: OnFilesSelectedListener? = null
    /**
     * Set just before TakePicture is launched and read in its callback, so the callback knows
     * which file the camera wrote.
     */
    private var currentCameraUri: Uri? = null

    private val viewModel by viewModels<FileSelectViewModel>()
    private val binding by viewBinding(FragmentImagePickerBinding::bind)

    /**
     * The launchers are registered as property initializers because registerForActivityResult must
     * be called before the fragment reaches STARTED.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                launchCamera()  // Proceed with camera launch
            }
        }

    private val storagePermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                launchMediaPicker()  // Proceed with launching picker
            }
        }

    /**
     * TakePicture writes into the Uri given at launch and reports only success or failure, so the
     * file comes from currentCameraUri; a cancelled capture adds nothing.
     */
    private val takePictureLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                currentCameraUri?.let { viewModel.addFile(it) }
            }
        }

    // Photo picker (single)
    private val singleMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let {
                // runCatching keeps a failing addFile from crashing the callback. The context
                // check is needed because the fragment may be detached when the result arrives.
                runCatching {
                    viewModel.addFile(it)
                }.onFailure { e ->
                    context?.let { ctx ->
                        Toast.makeText(ctx, R.string.file_picker_file_error, Toast.LENGTH_SHORT).show()
                    }
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

    // Photo picker (multiple)
    private val multipleMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
            runCatching {
                // PickMultipleVisualMedia returns an empty list when the user cancels, and that
                // list is still passed to addUris.
                viewModel.addUris(uris)
            }.onFailure { e ->
                context?.let { ctx ->
                    Toast.makeText(ctx, R.string.file_picker_file_error, Toast.LENGTH_SHORT).show()
                }
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

    // Storage Access Framework picker (single)
    private val singleDocumentLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            uri?.let {
                try {
                    val contentResolver = requireContext().contentResolver
                    val flag = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    // A persistable read grant keeps access to the document after the app
                    // restarts. It is taken before addFile, so if the grant fails, nothing is
                    // added.
                    contentResolver.takePersistableUriPermission(it, flag)
                    viewModel.addFile(it)
                } catch (e: Throwable) {
                    context?.let { ctx ->
                        Toast.makeText(ctx, R.string.file_picker_file_error, Toast.LENGTH_SHORT).show()
                    }
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

    // Storage Access Framework picker (multiple)
    private val multipleDocumentLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            try {
                // Grants are taken for every Uri first. If any call throws, addUris is skipped for
                // the whole batch, so either all picked documents are added or none are.
                uris.forEach { uri ->
                    requireContext().contentResolver.takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
                viewModel.addUris(uris)
            } catch (e: Throwable) {
                context?.let { ctx ->
                    Toast.makeText(ctx, R.string.file_picker_file_error, Toast.LENGTH_SHORT).show()
                }
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

    fun getSelectedFiles(): List<SelectedFile> {
        // The value is null until the view model publishes a list, so callers get an empty list
        // instead.
        return viewModel.files.value ?: listOf()
    }

    @SuppressLint("SimpleDateFormat")
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The pattern gives a timestamp that sorts by time. createTempFile adds a unique number
        // between the prefix and ".jpg", so two shots in the same second still get different
        // files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    private fun launchCamera() {
        // photoFile stays null when creation fails, and the null skips the launch below once the
        // error toast has been shown.
        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (ex: IOException) {
            ex.printStackTrace()
            context?.let { ctx ->
                Toast.makeText(ctx, R.string.file_picker_file_error, Toast.LENGTH_SHORT).show()
            }
        }

        photoFile?.also {
            // The content Uri from the FileProvider lets the camera app write into the file
            // without direct file-system access.
            val photoURI: Uri = FileProvider.getUriForFile(
                requireContext(),
                "com.chainelsbv.ixretec.atrium.fileprovider",
                it
            )
            currentCameraUri = photoURI
            takePictureLauncher.launch(photoURI)
        }
    }

    private fun openCamera() {
        launchCamera()
    }

    private fun launchDocumentPicker() {
        // Either images only or every MIME type, passed as a one-element array.
        val mediaType = if (imagesOnly) "image/*" else "*/*"
        if (allowMultiple) {
            multipleDocumentLauncher.launch(arrayOf(mediaType))
        } else {
            singleDocumentLauncher.launch(arrayOf(mediaType))
        }
    }

    private fun launchMediaPicker() {
        // When imagesOnly is false, videos are allowed as well as images; the document picker
        // instead accepts every type.
        val request = if (imagesOnly) ActivityResultContracts.PickVisualMedia.ImageOnly
        else ActivityResultContracts.PickVisualMedia.ImageAndVideo
        if (allowMultiple) {
            multipleMediaLauncher.launch(PickVisualMediaRequest(request))
        } else {
            singleMediaLauncher.launch(PickVisualMediaRequest(request))
        }
    }

    private fun onPickButtonClicked() {
        showBottomSheet()
    }

    private fun showBottomSheet() {
        // Inflated with a null parent because setContentView gives the view its container.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.bottom_sheet_file_picker, null)
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog.setContentView(view)

        // Each button starts its picker and then dismisses the sheet. The launchers belong to the
        // fragment, so dismissing the sheet does not cancel the pick.
        view.findViewById<MaterialButton>(R.id.galleryButton)!!.setOnClickListener {
            launchMediaPicker()
            bottomSheetDialog.dismiss()
        }

        view.findViewById<MaterialButton>(R.id.cameraButton)!!.setOnClickListener {
            openCamera()
            bottomSheetDialog.dismiss()
        }

        view.findViewById<MaterialButton>(R.id.filesButton)!!.setOnClickListener {
            launchDocumentPicker()
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()
    }

    fun setSelectedFiles(files: List<SelectedFile>) {
        // In single mode, files are accepted only while the list is empty. For example, with
        // allowMultiple false and one item shown, the call is ignored.
        if (allowMultiple || 0 == adapter.itemCount)
            viewModel.addSelectedFiles(files)
    }

    fun setOnFilesSelectedListener(listener: OnFilesSelectedListener?) {
        this.listener = listener
    }

    fun addUris(uris: List<Uri>) {
        // Unlike setSelectedFiles, this ignores allowMultiple and adds only when the list is
        // empty. An empty list accepts three Uris even in multiple mode, while a list holding one
        // item ignores them.
        if (0 == adapter.itemCount)
            viewModel.addUris(uris)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, the defaults or the values read in onInflate stay in place.
        val args = arguments
        if (args != null) {
            imagesOnly = args.getBoolean(IMAGES_ONLY)
            allowMultiple = args.getBoolean(ALLOW_MULTIPLE)
            layoutManager = args.getSerializable(LAYOUT) as LayoutManager
            orientation = args.getSerializable(ORIENTATION) as PickerOrientation
            // The key is present only when create got a buttonTxt; otherwise getInt returns the
            // current default.
            buttonText = args.getInt(BUTTON_TEXT, buttonText)
            itemLayout = args.getSerializable(ITEM_LAYOUT) as SelectedFileAdapter.LayoutType
        }

        // Tapping an item removes it from the view model, and the files observer then copies the
        // change into the adapter.
        adapter = SelectedFileAdapter(requireContext(), itemLayout, object : OnFileClickListener {
            override fun onFileClick(file: SelectedFile) {
                viewModel.removeFile(file)
            }
        })

        // Restores the camera target, so a capture that finishes after recreation can still be
        // added.
        currentCameraUri = savedInstanceState?.getParcelable(CURRENT_CAMERA_IMAGE)
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)

        val attributes: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.FilePickerFragment_attrs)
        // At index 0, the value 1 (also the default) gives LINEAR and any other value gives GRID.
        // Index 1 defaults to 2, so only the value 1 gives VERTICAL.
        layoutManager = if (attributes.getInteger(0, 1) == 1) LayoutManager.LINEAR else LayoutManager.GRID
        orientation = if (attributes.getInteger(1, 2) == 1) PickerOrientation.VERTICAL else PickerOrientation.HORIZONTAL
        attributes.recycle()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(CURRENT_CAMERA_IMAGE, currentCameraUri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.itemList.adapter = adapter

        binding.itemList.layoutManager = when (layoutManager) {
            LayoutManager.LINEAR -> {
                LinearLayoutManager(
                    context,
                    if (orientation == PickerOrientation.VERTICAL) LinearLayoutManager.VERTICAL
                    else LinearLayoutManager.HORIZONTAL,
                    false
                )
            }
            LayoutManager.GRID -> {
                // Two columns; the orientation is not applied to the grid.
                GridLayoutManager(context, 2)
            }
        }

        binding.imagePicker.text = getString(buttonText)
        binding.imagePicker.setOnClickListener { onPickButtonClicked() }

        // Bound to viewLifecycleOwner, so the observer goes away with the view, while the adapter
        // built in onCreate stays with the fragment.
        viewModel.files.observe(viewLifecycleOwner) {
            adapter.updateFiles(it)

            // Hide button for single select mode when file is selected
            if (it.isNotEmpty() && !allowMultiple) {
                binding.imagePicker.hide()
            } else {
                binding.imagePicker.show()
            }

            // Called on every change, including removals, with the full current list.
            listener?.onFilesSelected(it)
        }
    }

    interface OnFilesSelectedListener {
        fun onFilesSelected(files: List<SelectedFile>?)
    }

    interface OnFileClickListener {
        fun onFileClick(file: SelectedFile)
    }

    companion object {

        const val MAX_SELECTABLE_FILES = 8
        private const val IMAGES_ONLY = "imagesOnly"
        private const val LAYOUT = "layout"
        private const val ALLOW_MULTIPLE = "allowMultiple"
        private const val INITIAL_FILES = "initialFiles"
        private const val ORIENTATION = "orientation"
        private const val BUTTON_TEXT = "buttonTxt"
        private const val CURRENT_CAMERA_IMAGE = "currentCameraImage"
        private const val ITEM_LAYOUT = "itemLayout"

        /**
         * Builds the bundle that onCreate reads. layout, orientation and itemLayout are always
         * stored here because onCreate casts them directly.
         */
        fun create(
            layout: LayoutManager,
            orientation: PickerOrientation,
            imagesOnly: Boolean,
            allowMultiple: Boolean,
            @StringRes buttonTxt: Int? = null,
            itemLayout: SelectedFileAdapter.LayoutType = SelectedFileAdapter.LayoutType.FILE_ITEM,
            initialFiles: ArrayList<SelectedFile> = arrayListOf(),
        ): FilePickerFragment {
            val bundle = Bundle()
            bundle.putSerializable(LAYOUT, layout)
            bundle.putSerializable(ORIENTATION, orientation)
            bundle.putSerializable(IMAGES_ONLY, imagesOnly)
            bundle.putSerializable(ALLOW_MULTIPLE, allowMultiple)
            bundle.putSerializable(INITIAL_FILES, initialFiles)
            buttonTxt?.let { bundle.putInt(BUTTON_TEXT, it) }
            bundle.putSerializable(ITEM_LAYOUT, itemLayout)
            val fragment = FilePickerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
