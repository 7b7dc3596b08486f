package app.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Space between the groups of a summary line (channel, message type, quick list). */
@Composable
fun GroupSpacer() = Spacer(Modifier.width(8.dp))

/** Space between the items of one group of a summary line. */
@Composable
fun ItemSpacer() = Spacer(Modifier.width(4.dp))
