/*
 * Binds a card whose root is a LinearLayout and whose named views are of mixed kinds: platform
 * text views, plain Views, a ComposeView, a FavoriteButton and an included header bound by
 * IncludedHeaderBinding. Bind checks nine ids in a fixed order. It hands the header's root to that
 * binding's own bind, and it builds the instance only once all nine are found. Inflate and bind on
 * an existing root both reach the same private constructor, so callers can rely on every field
 * being present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludedHeaderBinding;
import com.ixretec.ixretec.view.FavoriteButton;
import com.ixretec.ixretec.R;

/** View binding of layout favorite_card. */
public final class FavoriteCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonLikesCount;

  /**
   * Typed as plain View, so any view class at this id is accepted.
   */
  @NonNull
  public final View buttonReplyAction;

  @NonNull
  public final TextView buttonViewReplies;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final IncludedHeaderBinding userLogo;

  /**
   * Declared last, and bind also looks it up last, after the included header.
   */
  @NonNull
  public final View buttonLikeAction;

  private FavoriteCardBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonLikesCount, @NonNull View buttonReplyAction, @NonNull TextView buttonViewReplies, @NonNull ComposeView composeView, @NonNull FavoriteButton favoriteButton, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull IncludedHeaderBinding userLogo, @NonNull View buttonLikeAction) {
    this.rootView = rootView;
    this.buttonLikesCount = buttonLikesCount;
    this.buttonReplyAction = buttonReplyAction;
    this.buttonViewReplies = buttonViewReplies;
    this.composeView = composeView;
    this.favoriteButton = favoriteButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.userLogo = userLogo;
    this.buttonLikeAction = buttonLikeAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater gets parent only to build layout params. Attaching follows on the next line,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.favorite_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteCardBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup. When a break occurs, it is the id that failed.
    int id;
    // For example, if favorite_button and button_like_action are both absent, the block is left at
    // favorite_button and that id is named. A missing button_like_action is reported only when all
    // eight earlier ids are found.
    missingId: {
      id = R.id.button_likes_count;
      TextView buttonLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (buttonLikesCount == null) {
        break missingId;
      }

      id = R.id.button_reply_action;
      View buttonReplyAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonReplyAction == null) {
        break missingId;
      }

      id = R.id.button_view_replies;
      TextView buttonViewReplies = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewReplies == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      // FavoriteButton is a custom view, so if a view of another class has this id, the implicit
      // cast throws ClassCastException.
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.user_logo;
      // Found as a plain View so that IncludedHeaderBinding.bind can check its contents. Any
      // exception from that call comes before button_like_action is looked up.
      View userLogoView = ViewBindings.findChildViewById(rootView, id);
      if (userLogoView == null) {
        break missingId;
      }
      IncludedHeaderBinding userLogo = IncludedHeaderBinding.bind(userLogoView);

      id = R.id.button_like_action;
      View buttonLikeAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonLikeAction == null) {
        break missingId;
      }

      // The argument order matches the constructor, not the order of the lookups. This cast
      // requires a LinearLayout root.
      return new FavoriteCardBinding((LinearLayout) rootView, buttonLikesCount, buttonReplyAction, buttonViewReplies, composeView, favoriteButton, subtitleText, titleText, userLogo, buttonLikeAction);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
