/*
 * Callback for a tapped profile list item, passing the item and its view.
 */
package com.ixretec.ixretec.ui.profile;

import android.view.View;

import com.ixretec.ixretec.adapter.ProfileListItem;

public interface ProfileItemClickListener {
    void onItemClick(ProfileListItem item, View view);
}
