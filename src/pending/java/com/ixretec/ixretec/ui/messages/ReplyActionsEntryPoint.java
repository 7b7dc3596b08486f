package com.ixretec.ixretec.ui.messages;

public interface ReplyActionsEntryPoint {
    /**
     * The object from v() is cast to this type before inject is called.
     */
    void inject(ReplyActionsBottomSheetDialog dialog);
}
