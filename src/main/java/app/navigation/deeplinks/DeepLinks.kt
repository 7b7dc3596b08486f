package app.navigation.deeplinks

import android.net.Uri
import com.ixretec.ixretec.ui.alarm.AlarmChatFragmentArgs
import com.ixretec.ixretec.ui.alarm.AlarmHelpFragmentArgs
import com.ixretec.ixretec.ui.booking.SingleBookingFragmentArgs
import com.ixretec.ixretec.ui.chat.ChatUserRedirectFragmentArgs
import com.ixretec.ixretec.ui.forms.ViewRequestSubmissionFragmentArgs
import com.ixretec.ixretec.ui.issuereporting.ViewIssueFragmentArgs
import com.ixretec.ixretec.ui.messages.MessageFragmentArgs
import com.ixretec.ixretec.ui.storeban.ViewStorebanFragmentArgs
import turnover.TurnoverReportArgs

object DeepLinks {

    fun turnoverReportUri(args: TurnoverReportArgs): Uri {
        // Turnover report and chat user links carry only an id and no origin.
        return Uri.parse("ixretec://turnover/reports/${args.reportId}")
    }

    fun chatUserUri(args: ChatUserRedirectFragmentArgs): Uri {
        return Uri.parse("ixretec://chat/user/${args.userId}")
    }

    fun alarmChatUri(args: AlarmChatFragmentArgs): Uri {
        return Uri.parse("ixretec://alarm/chats/${args.chatId}?origin=${args.origin}")
    }

    fun alarmHelpUri(args: AlarmHelpFragmentArgs): Uri {
        // The help link has no path id; only origin varies.
        return Uri.parse("ixretec://alarm/help?origin=${args.origin}")
    }

    fun storeBanUri(args: ViewStorebanFragmentArgs): Uri {
        // Store ban links, like turnover links, carry no origin.
        return Uri.parse("ixretec://storeban/bans/${args.banId}")
    }

    fun bookingUri(args: SingleBookingFragmentArgs): Uri {
        return Uri.parse("ixretec://booking/bookings/${args.bookingId}?origin=${args.origin}")
    }

    fun submissionUri(args: ViewRequestSubmissionFragmentArgs): Uri {
        return Uri.parse("ixretec://requests/submissions/${args.submissionId}?origin=${args.origin}")
    }

    fun issueUri(args: ViewIssueFragmentArgs): Uri {
        // Only issue and message links use origin.name; the other builders insert origin as it
        // is.
        return Uri.parse("ixretec://issues/${args.messageId}?origin=${args.origin.name}")
    }

    fun messageUri(args: MessageFragmentArgs): Uri {
        return Uri.parse("ixretec://messages/${args.messageId}?origin=${args.origin.name}")
    }

}
