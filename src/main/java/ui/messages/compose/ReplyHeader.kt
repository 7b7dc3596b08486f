/*
 * Stacks a reply's name, an optional company line and optional label chips in a column with 2dp
 * between rows. An empty company name or an empty label list leaves its row out entirely, so no
 * spacing is added for it.
 */
package ui.messages.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.AppTheme

/**
 * Header of a reply: the author's name, the company line under it and the reply's labels, one
 * chip each.
 */
@Composable
fun ReplyHeader(text: String, companyName: String, labels: List<String>) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        // The name and the company line are each held to one line and ellipsized, so a long name
        // cannot push the labels down.
        Text(
            text = text,
            color = AppTheme.colors.text,
            style = MaterialTheme.typography.subtitle2,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        if (companyName.isNotEmpty()) {
            Text(
                text = companyName,
                color = AppTheme.colors.textSecondary,
                style = MaterialTheme.typography.caption,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        if (labels.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // Each label becomes its own Text. The background comes before the padding in the
                // modifier chain, so the rounded chip colour also fills the padded area around the
                // word.
                labels.forEach { label ->
                    Text(
                        text = label,
                        color = AppTheme.colors.text,
                        style = MaterialTheme.typography.overline,
                        modifier = Modifier
                            .background(AppTheme.colors.chipBackground, RoundedCornerShape(4.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                    )
                }
            }
        }
    }
}
