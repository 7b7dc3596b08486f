/*
 * Holds typed references to fourteen child views of a detail layout whose root is a LinearLayout.
 * There is no inflate method, so callers inflate the layout themselves and pass its root to bind.
 * bind looks up each child by id in the order the fields are declared, assigning id before each
 * search. The footer child is wrapped in a nested SummaryLineBinding. If any lookup returns null,
 * bind skips the constructor and throws a NullPointerException naming that id, so an instance
 * exists only when all fourteen views were found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.ExpandableTextView;
import com.ixretec.ixretec.view.NoticeView;

public final class DetailBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ExpandableTextView expandableText;

  @NonNull
  public final NoticeView notice;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Found under the id detailRecyclerView, not recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  /**
   * A nested binding built from the child whose id is footerItem; the field name and the id
   * differ.
   */
  @NonNull
  public final SummaryLineBinding footer;

  @NonNull
  public final ImageView badgeIcon;

  private DetailBinding3(@NonNull LinearLayout rootView, @NonNull RelativeLayout headerLayout,
      @NonNull ExpandableTextView expandableText, @NonNull NoticeView notice,
      @NonNull TextView titleText, @NonNull ImageView icon, @NonNull TextView subtitleText,
      @NonNull LinearLayout actionsLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView priceText,
      @NonNull TextView countText, @NonNull TextView dateText,
      @NonNull SummaryLineBinding footer, @NonNull ImageView badgeIcon) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.expandableText = expandableText;
    this.notice = notice;
    this.titleText = titleText;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.actionsLayout = actionsLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.priceText = priceText;
    this.countText = countText;
    this.dateText = dateText;
    this.footer = footer;
    this.badgeIcon = badgeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBinding3 bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each search so that a break carries the id of the view that failed. The
      // order below matches the field order, which makes the first missing field the one reported.
      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.expandableText;
      ExpandableTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.notice;
      NoticeView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.detailRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.footerItem;
      // Fetched as a plain View because it is passed on to SummaryLineBinding.bind, which builds
      // the nested binding from it.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      SummaryLineBinding binding_footer = SummaryLineBinding.bind(footer);

      // This is checked last. If both footerItem and badgeIcon were missing, the message would
      // name footerItem, because that lookup fails first.
      id = R.id.badgeIcon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Another root type passes every lookup and
      // then fails here with a ClassCastException.
      return new DetailBinding3((LinearLayout) rootView, headerLayout, expandableText, notice,
          titleText, icon, subtitleText, actionsLayout, contentLayout, recyclerView, priceText,
          countText, dateText, binding_footer, badgeIcon);
    }
    // For example, if headerLayout through priceText are found but countText is not, id is
    // R.id.countText, and getResourceName turns it into the package:id/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
