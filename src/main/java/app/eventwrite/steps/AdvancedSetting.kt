/*
 * Builds a collapsible "advanced settings" section: a text button with a chevron that toggles
 * whether caller-supplied content is shown. The expanded flag lives in remembered state inside
 * AdvancedSettings and flows down to AdvancedSettingTitle, which only draws it and reports clicks
 * back to flip it.
 */
package app.eventwrite.steps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.AppTextButton
import app.compose.AppTheme
import com.ixretec.ixretec.R

/**
 * Chevron rotates 180 degrees when expanded, so the same icon points down when closed and up when
 * open.
 */
@Composable
fun AdvancedSettingTitle(expanded: Boolean, onClick: () -> Unit) {
    AppTextButton(
        onClick = onClick,
        content = {
            Text(
                stringResource(R.string.advanced_settings),
                color = AppTheme.colors.text,
                style = MaterialTheme.typography.button,
                modifier = Modifier.padding(top = 2.dp, start = 0.dp),
            )
            Icon(
                painterResource(R.drawable.baseline_expand_more_24),
                "Advanced settings button",
                modifier = Modifier
                    .padding(start = 2.dp)
                    .graphicsLayer { rotationZ = if (expanded) 180f else 0f },
            )
        }
    )
}

@Composable
fun AdvancedSettings(content: @Composable () -> Unit) {
    // Starts collapsed; remember keeps the flag across recompositions but not across configuration
    // changes.
    val expanded = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.wrapContentSize().background(MaterialTheme.colors.surface),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        AdvancedSettingTitle(expanded.isExpanded) {
            // Flipping the state triggers recomposition, which re-evaluates the branch below and
            // the chevron rotation.
            expanded.isExpanded = !expanded.isExpanded
        }
        // When collapsed, content leaves composition, so any state it remembered is dropped and
        // rebuilt on reopening.
        if(expanded.isExpanded) {
            content()
        }
    }
}

/**
 * Lets MutableState<Boolean> be read and written as isExpanded, hiding .value at the call sites
 * above.
 */
private var MutableState<Boolean>.isExpanded: Boolean
  get() = this.value
  set(value) {
    this.value = value
  }
