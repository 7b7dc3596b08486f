// Stand-in for io.getstream.chat.android.ui.common.state.messages.list.DateSeparatorItemState (Stream Chat Android
// v5 ui-common, not served here): the day separator between the messages of a list, holding that day's date.
package io.getstream.chat.android.ui.common.state.messages.list

import java.util.Date

data class DateSeparatorItemState(val date: Date)
