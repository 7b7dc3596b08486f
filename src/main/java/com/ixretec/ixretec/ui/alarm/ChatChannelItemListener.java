/*
 * Callback that hands a single chat channel list item to its implementer.
 */
package com.ixretec.ixretec.ui.alarm;

import com.ixretec.ixretec.api.model.ChatChannelListItem;

public interface ChatChannelItemListener {
  void onChatChannelItem(ChatChannelListItem item);
}
