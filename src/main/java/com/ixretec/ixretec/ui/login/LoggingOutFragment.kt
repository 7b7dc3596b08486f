/*
 * A fragment that only inflates the logging-out layout and adds no behaviour.
 */
package com.ixretec.ixretec.ui.login

import androidx.fragment.app.Fragment
import com.ixretec.ixretec.R

class LoggingOutFragment: Fragment(R.layout.fragment_logging_out)
