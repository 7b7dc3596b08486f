// Stand-in for the R class of Stream Chat's compose components (stubs/stream-chat): the library's
// strings are merged into the app's resources (res/values/stream_chat.xml), as an AAR's would be.
package io.getstream.chat.android.compose;

public final class R {
    public static final class string {
        public static final int stream_compose_delete_message_text = com.ixretec.ixretec.R.string.stream_compose_delete_message_text;
        public static final int stream_compose_delete_message_title = com.ixretec.ixretec.R.string.stream_compose_delete_message_title;
        public static final int stream_compose_flag_message_text = com.ixretec.ixretec.R.string.stream_compose_flag_message_text;
        public static final int stream_compose_flag_message_title = com.ixretec.ixretec.R.string.stream_compose_flag_message_title;
    }
}
