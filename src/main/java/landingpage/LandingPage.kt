package landingpage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R

/**
 * The landing page before sign-in: the app's name and a button that starts the sign-in. While a
 * sign-in runs, a progress indicator shows above the button, which stays usable to start again.
 */
@Composable
fun showLandingPage(isAuthenticating: Boolean, onLoginClicked: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.h4)
        Spacer(Modifier.height(32.dp))
        if (isAuthenticating) {
            CircularProgressIndicator()
            Spacer(Modifier.height(16.dp))
        }
        Button(onClick = onLoginClicked) {
            Text(stringResource(R.string.edit_continue))
        }
    }
}
