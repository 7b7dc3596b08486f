/*
 * Binds the conversation layout: a CoordinatorLayout root with 33 children, three of which are
 * wrapped in nested bindings (toolbar, emptyState, header). inflate produces the tree and passes
 * it to bind. bind resolves each id in a fixed order, stopping at the first missing one, and hands
 * everything to the constructor. Many fields carry names unrelated to their layout ids, so the
 * lookup sequence in bind is the only place that shows which view ends up in which field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

public final class ConversationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding built over the view with id action_toolbar.
   */
  @NonNull
  public final MaterialAppBarBinding toolbar;

  /**
   * Holds the view with id app_tittle.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final View divider;

  /**
   * Nested binding built over the view with id contact_state.
   */
  @NonNull
  public final ThreeItemsBinding emptyState;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout container;

  /**
   * subtitle, actionGroup and caption hold copy, copy_chains_button_group and copy_text
   * respectively.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Group actionGroup;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView avatar;

  /**
   * Nested binding built over the view with id onboarding_guide_pager.
   */
  @NonNull
  public final OnboardingPagerBinding header;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView status;

  /**
   * Holds the view with id user_username, looked up as a plain View.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final TextView summary;

  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final ImageView iconMore;

  /**
   * Holds the Guideline with id plus_icon.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView label;

  @NonNull
  public final Group footerGroup;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView badge;

  @NonNull
  public final View bottomDivider;

  /**
   * Holds the Guideline with id uploading_media.
   */
  @NonNull
  public final Guideline guidelineEnd;

  /**
   * Holds the view with id uploading_status_layout.
   */
  @NonNull
  public final View footer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Takes 34 positional parameters, many sharing a type (TextView, Group, View, ImageView,
   * Guideline). Swapping two of the same type still compiles but stores the wrong view in a field.
   */
  private ConversationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialAppBarBinding toolbar, @NonNull TextView title,
      @NonNull Group emptyGroup, @NonNull View divider, @NonNull ThreeItemsBinding emptyState,
      @NonNull ConstraintLayout content, @NonNull FrameLayout container,
      @NonNull TextView subtitle, @NonNull Group actionGroup, @NonNull TextView caption,
      @NonNull ImageView avatar, @NonNull OnboardingPagerBinding header, @NonNull TextView name,
      @NonNull TextView status, @NonNull View separator, @NonNull RecyclerView list,
      @NonNull Group loadingGroup, @NonNull TextView summary, @NonNull View overlay,
      @NonNull ImageView iconStart, @NonNull ImageView iconEnd, @NonNull ImageView iconMore,
      @NonNull Guideline guidelineStart, @NonNull TextView label, @NonNull Group footerGroup,
      @NonNull TextView hint, @NonNull TextView detail, @NonNull TextView note,
      @NonNull TextView badge, @NonNull View bottomDivider, @NonNull Guideline guidelineEnd,
      @NonNull View footer, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.emptyGroup = emptyGroup;
    this.divider = divider;
    this.emptyState = emptyState;
    this.content = content;
    this.container = container;
    this.subtitle = subtitle;
    this.actionGroup = actionGroup;
    this.caption = caption;
    this.avatar = avatar;
    this.header = header;
    this.name = name;
    this.status = status;
    this.separator = separator;
    this.list = list;
    this.loadingGroup = loadingGroup;
    this.summary = summary;
    this.overlay = overlay;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.iconMore = iconMore;
    this.guidelineStart = guidelineStart;
    this.label = label;
    this.footerGroup = footerGroup;
    this.hint = hint;
    this.detail = detail;
    this.note = note;
    this.badge = badge;
    this.bottomDivider = bottomDivider;
    this.guidelineEnd = guidelineEnd;
    this.footer = footer;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks 33 ids, one after another. id always holds the id currently being checked, so whichever
   * check fails leaves its own id behind for the exception below.
   */
  @NonNull
  public static ConversationBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.action_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      // Unlike the other checks, this test is positive and wraps all the rest. A null toolbar
      // skips the whole body and falls out of the labeled block with id still R.id.action_toolbar,
      // giving the same exception a break would.
      if (toolbar != null) {
        // The toolbar's nested binding is built before any other child is checked. Any exception
        // its bind throws therefore surfaces ahead of a missing app_tittle.
        MaterialAppBarBinding binding_toolbar = MaterialAppBarBinding.bind(toolbar);
        id = R.id.app_tittle;
        TextView appTittle = ViewBindings.findChildViewById(rootView, id);
        if (appTittle == null) {
          break missingId;
        }

        id = R.id.button_group;
        Group buttonGroup = ViewBindings.findChildViewById(rootView, id);
        if (buttonGroup == null) {
          break missingId;
        }

        id = R.id.caption_divider;
        View captionDivider = ViewBindings.findChildViewById(rootView, id);
        if (captionDivider == null) {
          break missingId;
        }

        id = R.id.contact_state;
        View contactState = ViewBindings.findChildViewById(rootView, id);
        if (contactState == null) {
          break missingId;
        }
        // Built only after contact_state is known to be non-null; the found view is passed as the
        // root of the nested binding.
        ThreeItemsBinding emptyState = ThreeItemsBinding.bind(contactState);

        id = R.id.content_layout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
          break missingId;
        }

        id = R.id.content_roundCorner;
        FrameLayout contentRoundCorner = ViewBindings.findChildViewById(rootView, id);
        if (contentRoundCorner == null) {
          break missingId;
        }

        id = R.id.copy;
        TextView copy = ViewBindings.findChildViewById(rootView, id);
        if (copy == null) {
          break missingId;
        }

        id = R.id.copy_chains_button_group;
        Group copyChainsButtonGroup = ViewBindings.findChildViewById(rootView, id);
        if (copyChainsButtonGroup == null) {
          break missingId;
        }

        id = R.id.copy_text;
        TextView copyText = ViewBindings.findChildViewById(rootView, id);
        if (copyText == null) {
          break missingId;
        }

        id = R.id.user_profile;
        ImageView userProfile = ViewBindings.findChildViewById(rootView, id);
        if (userProfile == null) {
          break missingId;
        }

        id = R.id.onboarding_guide_pager;
        View onboardingGuidePager = ViewBindings.findChildViewById(rootView, id);
        if (onboardingGuidePager == null) {
          break missingId;
        }
        // As with contact_state, the nested binding receives the found onboarding_guide_pager view
        // as its root, only once it is known to be non-null.
        OnboardingPagerBinding header = OnboardingPagerBinding.bind(onboardingGuidePager);

        id = R.id.user_name;
        TextView userName = ViewBindings.findChildViewById(rootView, id);
        if (userName == null) {
          break missingId;
        }

        id = R.id.user_status;
        TextView userStatus = ViewBindings.findChildViewById(rootView, id);
        if (userStatus == null) {
          break missingId;
        }

        id = R.id.user_username;
        View userUsername = ViewBindings.findChildViewById(rootView, id);
        if (userUsername == null) {
          break missingId;
        }

        id = R.id.conversation_list;
        RecyclerView conversationList = ViewBindings.findChildViewById(rootView, id);
        if (conversationList == null) {
          break missingId;
        }

        id = R.id.loading_chains_group;
        Group loadingChainsGroup = ViewBindings.findChildViewById(rootView, id);
        if (loadingChainsGroup == null) {
          break missingId;
        }

        id = R.id.loading_chains_text;
        TextView loadingChainsText = ViewBindings.findChildViewById(rootView, id);
        if (loadingChainsText == null) {
          break missingId;
        }

        id = R.id.locked;
        View locked = ViewBindings.findChildViewById(rootView, id);
        if (locked == null) {
          break missingId;
        }

        id = R.id.message_icon;
        ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
        if (messageIcon == null) {
          break missingId;
        }

        id = R.id.media_icon;
        ImageView mediaIcon = ViewBindings.findChildViewById(rootView, id);
        if (mediaIcon == null) {
          break missingId;
        }

        id = R.id.more_icon;
        ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
        if (moreIcon == null) {
          break missingId;
        }

        id = R.id.plus_icon;
        // plus_icon is looked up as a Guideline and becomes field guidelineStart; uploading_media
        // below becomes guidelineEnd.
        Guideline plusIcon = ViewBindings.findChildViewById(rootView, id);
        if (plusIcon == null) {
          break missingId;
        }

        id = R.id.scan;
        TextView scan = ViewBindings.findChildViewById(rootView, id);
        if (scan == null) {
          break missingId;
        }

        id = R.id.setting_group;
        Group settingGroup = ViewBindings.findChildViewById(rootView, id);
        if (settingGroup == null) {
          break missingId;
        }

        id = R.id.share;
        TextView share = ViewBindings.findChildViewById(rootView, id);
        if (share == null) {
          break missingId;
        }

        id = R.id.sync;
        TextView sync = ViewBindings.findChildViewById(rootView, id);
        if (sync == null) {
          break missingId;
        }

        id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
          break missingId;
        }

        id = R.id.new_chains_count;
        TextView newChainsCount = ViewBindings.findChildViewById(rootView, id);
        if (newChainsCount == null) {
          break missingId;
        }

        id = R.id.text_bottom_divider;
        View textBottomDivider = ViewBindings.findChildViewById(rootView, id);
        if (textBottomDivider == null) {
          break missingId;
        }

        id = R.id.uploading_media;
        Guideline uploadingMedia = ViewBindings.findChildViewById(rootView, id);
        if (uploadingMedia == null) {
          break missingId;
        }

        id = R.id.uploading_status_layout;
        View uploadingStatusLayout = ViewBindings.findChildViewById(rootView, id);
        if (uploadingStatusLayout == null) {
          break missingId;
        }

        // ChipsListBinding uses the same swipe_refresh id name. Each lookup searches only beneath
        // its own root, so the two never see each other's view.
        id = R.id.swipe_refresh;
        SwipeRefreshLayout conversationSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (conversationSwipeRefresh == null) {
          break missingId;
        }

        // The cast to CoordinatorLayout runs only after all 33 ids resolved. A different root type
        // throws ClassCastException here instead of the missing-id exception.
        return new ConversationBinding((CoordinatorLayout) rootView, binding_toolbar, appTittle,
            buttonGroup, captionDivider, emptyState, contentLayout, contentRoundCorner,
            copy, copyChainsButtonGroup, copyText, userProfile, header,
            userName, userStatus, userUsername, conversationList, loadingChainsGroup,
            loadingChainsText, locked, messageIcon, mediaIcon, moreIcon, plusIcon, scan,
            settingGroup, share, sync, text, newChainsCount, textBottomDivider, uploadingMedia,
            uploadingStatusLayout, conversationSwipeRefresh);
      }
    }
    // Reached by any break or by a null toolbar. In both cases id is the last value assigned
    // before leaving the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
