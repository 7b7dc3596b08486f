/*
 * Draws the title of one form section as semibold subtitle text in the secondary text colour, with
 * 8dp of space below it.
 */
package ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.AppTheme

/** The title above a section of a form. */
@Composable
fun SectionHeader(text: String) {
    // Only bottom padding is set, so the header lines up with the section's edges.
    Text(
        text = text,
        modifier = Modifier.padding(bottom = 8.dp),
        color = AppTheme.colors.textSecondary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.subtitle2
    )
}
