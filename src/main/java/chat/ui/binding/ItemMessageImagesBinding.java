/*
 * Binds the message-with-images list item layout: a ConstraintLayout root with sixteen required
 * children. These include two avatars, an image attachments group, reply and reactions views,
 * three text views, two guidelines and two spacers. inflate builds the tree from
 * item_message_images and hands the root to bind, which resolves each child by id in a fixed
 * sequence. Any missing child aborts binding with a NullPointerException naming that id, so a
 * returned binding has every field non-null. All fields are final, so one binding stays tied to
 * one inflated tree.
 */
package chat.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import io.getstream.chat.android.ui.avatar.AvatarView;
import io.getstream.chat.android.ui.message.list.adapter.view.MessageReplyView;
import io.getstream.chat.android.ui.message.list.adapter.view.internal.FootnoteView;
import io.getstream.chat.android.ui.message.list.adapter.view.internal.GapView;
import io.getstream.chat.android.ui.message.list.adapter.view.internal.ImageAttachmentsGroupView;
import io.getstream.chat.android.ui.message.list.reactions.view.internal.ViewReactionsView;

public final class ItemMessageImagesBinding implements ViewBinding {
  /**
   * The root is reached through getRoot. Unlike the other fields it is not looked up: it is the
   * inflated view itself.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AvatarView secondAvatar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FootnoteView footnote;

  @NonNull
  public final GapView gap;

  @NonNull
  public final ImageAttachmentsGroupView attachmentsGroup;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ViewReactionsView reactionsView;

  @NonNull
  public final MessageReplyView replyView;

  @NonNull
  public final TextView tertiaryText;

  @NonNull
  public final Space bottomSpacer;

  /**
   * Only stores the references it is given. bind is the only caller in the class and has already
   * checked each reference for null.
   */
  private ItemMessageImagesBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar,
      @NonNull AvatarView secondAvatar, @NonNull ImageView imageView,
      @NonNull FootnoteView footnote, @NonNull GapView gap,
      @NonNull ImageAttachmentsGroupView attachmentsGroup, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline, @NonNull LinearLayout contentLayout,
      @NonNull TextView primaryText, @NonNull TextView secondaryText, @NonNull Space spacer,
      @NonNull ViewReactionsView reactionsView, @NonNull MessageReplyView replyView,
      @NonNull TextView tertiaryText, @NonNull Space bottomSpacer) {
    this.root = root;
    this.avatar = avatar;
    this.secondAvatar = secondAvatar;
    this.imageView = imageView;
    this.footnote = footnote;
    this.gap = gap;
    this.attachmentsGroup = attachmentsGroup;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.contentLayout = contentLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.spacer = spacer;
    this.reactionsView = reactionsView;
    this.replyView = replyView;
    this.tertiaryText = tertiaryText;
    this.bottomSpacer = bottomSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMessageImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root instead of
    // the parent. Attaching is then done explicitly, and only when requested.
    View root = inflater.inflate(R.layout.item_message_images, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    // Binding runs after any attaching, so the lookups see the same tree either way.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids. The root must also be a ConstraintLayout,
   * or the final cast throws ClassCastException.
   */
  @NonNull
  public static ItemMessageImagesBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report it.
    int id;
    missingId: {
      // Lookups run in field order. The order affects only which id is reported when several are
      // missing, since the first miss ends the block.
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.second_avatar;
      AvatarView secondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatar == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.footnote;
      FootnoteView footnote = ViewBindings.findChildViewById(rootView, id);
      if (footnote == null) {
        break missingId;
      }

      id = R.id.gap;
      GapView gap = ViewBindings.findChildViewById(rootView, id);
      if (gap == null) {
        break missingId;
      }

      // The image attachments group is the child this layout adds. The other ids match those
      // looked up by the link message binding.
      id = R.id.attachments_group;
      ImageAttachmentsGroupView attachmentsGroup = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsGroup == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.reactions_view;
      ViewReactionsView reactionsView = ViewBindings.findChildViewById(rootView, id);
      if (reactionsView == null) {
        break missingId;
      }

      id = R.id.reply_view;
      MessageReplyView replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      id = R.id.tertiary_text;
      TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = R.id.bottom_spacer;
      Space bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      // All sixteen children were found, so the root cast and construction are the last steps. No
      // view state is changed while binding.
      return new ItemMessageImagesBinding((ConstraintLayout) rootView, avatar, secondAvatar,
          imageView, footnote, gap, attachmentsGroup, startGuideline, endGuideline, contentLayout,
          primaryText, secondaryText, spacer, reactionsView, replyView, tertiaryText, bottomSpacer);
    }
    // id was set just before the failed lookup. For example, it is reply_view if every view up to
    // reactions_view was present. getResourceName formats it as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
