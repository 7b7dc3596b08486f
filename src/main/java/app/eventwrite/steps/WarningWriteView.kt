/*
 * Builds the warning-writing step of a message form with Jetpack Compose. WarningWriteView keeps a
 * form state seeded from the incoming warning, reports every change of it through
 * onFormValueChanged and renders WarningFormContent inside a Form together with a validator.
 * IssueTypeBottomSheet shows the chosen issue type in a read-only field and opens a modal sheet
 * that lists the types grouped by category. LocationPicker asks for location permissions, then
 * shows a spinner, or a map with a marker and an editable address. Choices leave these composables
 * through callbacks, and the caller passes the updated values back in as parameters.
 */
package app.eventwrite.steps

import android.Manifest
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.message.form.WarningFormFields
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.ui.message_write.compose.LocationSelection
import com.ixretec.ixretec.ui.message_write.compose.MessageWriteStep
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import validation.Form
import validation.rememberFormState
import app.compose.InputError
import app.form.compose.Step
import inputs.InnerInfoTextField
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import validation.validator
import validation.FieldError

@Composable
fun WarningWriteView(
    state: MessageWriteStep,
    warningMessage: WarningFormFields,
    issueTypes: List<IssueType>,
    enabled: Boolean,
    onFormValueChanged: (WarningFormFields) -> Unit,
    showScheduleMsgDialog: MutableState<Boolean>,
    onRegisterValidation: ((() -> Boolean) -> Unit)?,
    onSubmit: () -> Unit,
    onClickSummaryLine: () -> Unit,
    locationState: LocationSelection,
    onRequestLocationEnabled: () -> Unit,
    onUpdateLocationState: (LocationSelection) -> Unit,
    onGetAddress: (LatLng) -> Unit,
    onUpdateTextAddress: (String) -> Unit
) {
    val context = LocalContext.current
    // The rules take the context, so the validator is built during composition, where LocalContext
    // can be read.
    val validator = validator<WarningFormFields> { warningMessageRules(context) }
    // The initial form value comes from warningMessage, and from here on edits go into formState.
    val formState = rememberFormState(warningMessage)

    // Notifica cada cambio del formulario
    LaunchedEffect(Unit) {
        // snapshotFlow emits the current value as soon as collection starts, then emits again only
        // when formState.value changes by equality. The caller therefore receives the seeded value
        // once at start and then each distinct edit. The Unit key starts this collector once for
        // the life of the composable.
        snapshotFlow { formState.value }
            .onEach { onFormValueChanged(formState.value) }
            .launchIn(this)
    }

    val focusManager = LocalFocusManager.current
    // Title args are spread into the format string.
    val title = state.title.let { stringResource(it.id, *it.formatArgs) }

    Step(title) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp)
                .imePadding()
                .pointerInput(Unit) {
                    // A tap that reaches the column's own pointer handler clears focus, which
                    // hides the keyboard left open by a text field.
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                },
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            Form(formState, validator) {
                // Every callback and value is passed through unchanged, so this view adds no logic
                // between the caller and the form content.
                WarningFormContent(
                    onRegisterValidation = onRegisterValidation,
                    enabled = enabled,
                    showScheduleMsgDialog = showScheduleMsgDialog,
                    issueTypes = issueTypes,
                    locationState = locationState,
                    onRequestLocationEnabled = onRequestLocationEnabled,
                    onGetAddress = onGetAddress,
                    onUpdateTextAddress = onUpdateTextAddress,
                    onUpdateLocationState = onUpdateLocationState,
                    state = state,
                    onClickSummaryLine = onClickSummaryLine,
                    onSubmit = onSubmit
                )
            }
        }
    }
}

/**
 * Items are grouped by category, with duplicate names removed and names sorted in each group, and
 * the groups are then sorted by category. For example, [Pothole/Roads, Pothole/Roads, Lamp/Lights]
 * becomes Lights: [Lamp], Roads: [Pothole].
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun IssueTypeBottomSheet(
    issueTypes: List<IssueType>,
    selectedIssueType: IssueType,
    onIssueTypeSelected: (IssueType) -> Unit
) {
    // Lista agrupada por category
    val groupedIssueTypes = issueTypes
        .groupBy { it.category }
        .map { (category, list) ->
            category to list.distinctBy { it.name }.sortedBy { it.name }
        }
        .sortedBy { it.first }

    // The sheet is composed only while this flag is true. A press on the field sets it, and it is
    // cleared only after a hide has finished.
    var showBottomSheet by remember { mutableStateOf(false) }
    // With partial expansion skipped, the sheet opens straight to its full height and has no
    // half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    // A type without a name shows an empty field, so the placeholder is visible.
    val selectedName = selectedIssueType.name ?: ""

    Column(modifier = Modifier.fillMaxWidth()) {
        InnerInfoTextField(
            initialValue = selectedName,
            onFilledValue = { },
            parentModifier = Modifier.fillMaxWidth(),
            leadingIcon = null,
            suffix = null,
            readOnly = true,
            // Abre la hoja al pulsar el campo de solo lectura
            interactionSource = remember { MutableInteractionSource() }.also { interactionSource ->
                LaunchedEffect(interactionSource) {
                    // The field is read-only, so a press opens the sheet instead of editing. Only
                    // Release counts, so the sheet opens when the finger lifts, and a press that
                    // ends in Cancel does not open it.
                    interactionSource.interactions.collect { interaction ->
                        if (interaction is PressInteraction.Release) {
                            showBottomSheet = true
                        }
                    }
                }
            },
            placeholder = stringResource(R.string.warning_title_placeholder),
            rightIcon = {
                Icon(
                    imageVector = Icons.Default.ArrowDropDown,
                    contentDescription = null
                )
            },
            singleLine = true
        )
    }

    // The sheet and its list leave composition whenever showBottomSheet is false.
    if (showBottomSheet) {
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // The completion handler also runs when the hide is cancelled. Checking
                    // isVisible keeps the sheet composed if it is still on screen.
                    if (!sheetState.isVisible) {
                        showBottomSheet = false
                    }
                }
            },
            sheetState = sheetState,
            containerColor = MaterialTheme.colors.surface,
            content = {
                Column(modifier = Modifier.padding(16.dp)) {
                    // Each group draws a category header in the primary color, then a divider,
                    // then one row per issue type.
                    groupedIssueTypes.forEach { (category, itemsInCategory) ->
                        Text(
                            text = category!!,
                            modifier = Modifier.padding(vertical = 8.dp),
                            color = MaterialTheme.colors.primary,
                            style = MaterialTheme.typography.subtitle1
                        )
                        Divider()
                        itemsInCategory.forEach { issueType ->
                            ListItem(
                                modifier = Modifier.clickable {
                                    // The selection is reported before the hide animation starts,
                                    // so the caller updates without waiting for the sheet to
                                    // close.
                                    onIssueTypeSelected(issueType)
                                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                                        if (!sheetState.isVisible) {
                                            showBottomSheet = false
                                        }
                                    }
                                }
                            ) {
                                Text(issueType.name ?: "")
                            }
                        }
                    }
                }
            }
        )
    }
}

/**
 * Permission handling and the location display are driven by locationState. UseCurrentLocation
 * shows a spinner, SelectedLocation shows a map and an address field, and any other state draws
 * nothing.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationPicker(
    locationState: LocationSelection,
    validation: FieldError,
    onRequestLocationEnabled: () -> Unit,
    onUpdateLocationState: (LocationSelection) -> Unit,
    onGetAddress: (LatLng) -> Unit,
    onUpdateTextAddress: (String) -> Unit
) {
    // Coarse and fine location are requested together, and the effect below treats them as one
    // grant.
    val permissionLauncherLocation = rememberMultiplePermissionsState(
        permissions = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    )

    // Runs when the picker enters composition and again when the grant status changes. If both
    // coarse and fine location are granted, it asks for location; otherwise it opens the system
    // permission request.
    LaunchedEffect(permissionLauncherLocation.allPermissionsGranted) {
        if (permissionLauncherLocation.allPermissionsGranted) {
            onRequestLocationEnabled()
        } else {
            // If the user denies, allPermissionsGranted stays false and the effect key does not
            // change, so the request is not launched again while the picker stays composed.
            permissionLauncherLocation.launchMultiplePermissionRequest()
        }
    }

    Column {
        when (locationState) {
            is LocationSelection.UseCurrentLocation -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The spinner box is 200dp high, the same as the map, so the layout does not
                    // jump when the location arrives.
                    CircularProgressIndicator()
                }
            }

            is LocationSelection.SelectedLocation -> {

                // The initializer runs only when this branch first composes. A later cameraLatLang
                // from the caller does not move the camera, while map taps move it. A missing
                // location falls back to LatLng(0.0, 0.0) at zoom 17.
                val cameraState: CameraPositionState = rememberCameraPositionState {
                    val currentLocation = locationState.cameraLatLang
                    position = CameraPosition.fromLatLngZoom(currentLocation ?: LatLng(0.0, 0.0), 17f)
                }
                val uiSettings by remember { mutableStateOf(MapUiSettings()) }
                // The built-in my-location layer is off, so the marker below is the only location
                // shown.
                val properties by remember { mutableStateOf(MapProperties(isMyLocationEnabled = false)) }
                val scope = rememberCoroutineScope()
                // Like the camera, the marker takes its position from cameraLatLang only when
                // first remembered. After that, map taps set it directly.
                val markerState = rememberMarkerState(
                    position = locationState.cameraLatLang ?: LatLng(0.0, 0.0)
                )

                GoogleMap(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp),
                    cameraPositionState = cameraState,
                    properties = properties,
                    uiSettings = uiSettings,
                    onMapClick = { point ->
                        scope.launch {
                            // move is a suspend call, so it runs in the scope. The marker update
                            // and both callbacks below run right away, without waiting for it.
                            cameraState.move(CameraUpdateFactory.newLatLngZoom(point, 17f))
                        }
                        markerState.position = point
                        onUpdateLocationState(LocationSelection.SelectedLocation(point))
                        onGetAddress(point) // Obtiene la dirección del punto clicado
                    },
                ) {

                    // The marker uses the app's own drawable instead of the default pin and
                    // follows markerState.
                    Marker(
                        state = markerState,
                        icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker)
                    )
                }
            }

            else -> {}
        }

        // The address field and its validation error appear only once a location is selected. The
        // spinner state shows neither.
        if (locationState is LocationSelection.SelectedLocation) {
            // Edits are sent to the caller through onUpdateTextAddress, and the shown address
            // comes from locationState.address on the next composition.
            InnerInfoTextField(
                initialValue = locationState.address,
                placeholder = stringResource(R.string.warning_location_placeholder),
                parentModifier = Modifier.padding(top = 16.dp),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    autoCorrect = true,
                    imeAction = ImeAction.Done
                ),
                onFilledValue = { newLocation ->
                    onUpdateTextAddress(newLocation)
                    locationState.address.replace(locationState.address, newLocation)
                },
                leadingIcon = null,
                suffix = null
            )

            // The error line appears only when the field validation is invalid. A null message
            // still shows an empty error line.
            if (validation.isInvalid()) {
                val validationMessage = validation.message()
                InputError(
                    validationMessage ?: ""
                )
            }
        }
    }
}
