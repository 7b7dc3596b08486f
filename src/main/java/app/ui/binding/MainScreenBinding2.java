/*
 * Binds the swipe_main layout into twenty-one typed child references under a LinearLayout root;
 * two of them, the toolbar and the stats block, are wrapped in their own include bindings. inflate
 * builds the layout, optionally attaches it, and passes its root to bind. bind looks up each ID in
 * declaration order, stops at the first one absent, and throws a NullPointerException with that
 * ID's resource name. The constructor is called only when all twenty-one are found, and every
 * field then points into the one view tree passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.R;

import me.relex.circleindicator.CircleIndicator2;

public final class MainScreenBinding2 implements ViewBinding {
  /**
   * The root is not looked up: bind casts the passed view to LinearLayout and stores it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Wraps the views inside toolbar_include, which MaterialAppBarBinding.bind resolves.
   */
  @NonNull
  public final MaterialAppBarBinding toolbarBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * A ConstraintLayout Barrier positions other views and draws nothing, but it is still a required
   * ID, so bind fails if the layout drops it.
   */
  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final CardTextBinding2 statsBinding;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling this
   * field shows or hides several views at once; footerGroup works the same way.
   */
  @NonNull
  public final Group emptyGroup;

  /**
   * CircleIndicator2 comes from the circleindicator library; like every other field, it must be
   * present or bind throws.
   */
  @NonNull
  public final CircleIndicator2 pageIndicator;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  /**
   * Typed as SwipeRefreshLayout, so the view at swipe_refresh must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Group footerGroup;

  private MainScreenBinding2(@NonNull LinearLayout rootView, @NonNull RelativeLayout headerLayout,
      @NonNull MaterialAppBarBinding toolbarBinding, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull Barrier contentBarrier,
      @NonNull CardTextBinding2 statsBinding, @NonNull TextView countText,
      @NonNull ImageView coverImage, @NonNull TextView captionText, @NonNull ComposeView composeView,
      @NonNull RecyclerView primaryList, @NonNull LinearLayout bottomLayout,
      @NonNull Group emptyGroup, @NonNull CircleIndicator2 pageIndicator,
      @NonNull RecyclerView secondaryList, @NonNull ImageView badgeImage,
      @NonNull Button leftButton, @NonNull Button rightButton,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView footerText,
      @NonNull Group footerGroup) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.toolbarBinding = toolbarBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentBarrier = contentBarrier;
    this.statsBinding = statsBinding;
    this.countText = countText;
    this.coverImage = coverImage;
    this.captionText = captionText;
    this.composeView = composeView;
    this.primaryList = primaryList;
    this.bottomLayout = bottomLayout;
    this.emptyGroup = emptyGroup;
    this.pageIndicator = pageIndicator;
    this.secondaryList = secondaryList;
    this.badgeImage = badgeImage;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.swipeRefresh = swipeRefresh;
    this.footerText = footerText;
    this.footerGroup = footerGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is swipe_main, which differs from the class name.
    View root = inflater.inflate(R.layout.swipe_main, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding2 bind(@NonNull View rootView) {
    // id always holds the ID of the current lookup. On a break it names the missing view; for
    // example, if footer_text is absent, the message ends with id/footer_text.
    int id;
    missingId: {
      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Only the include view is checked here; MaterialAppBarBinding.bind then resolves the views
      // inside it.
      MaterialAppBarBinding toolbarBinding = MaterialAppBarBinding.bind(toolbarInclude);

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Helper objects such as Barrier and Group carry IDs in the tree, so they are found the same
      // way as visible views.
      id = R.id.content_barrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.stats_include;
      View statsInclude = ViewBindings.findChildViewById(rootView, id);
      if (statsInclude == null) {
        break missingId;
      }
      // CardTextBinding2 takes over the inner views of the stats include.
      CardTextBinding2 statsBinding = CardTextBinding2.bind(statsInclude);

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // primary_list here and secondary_list below are separate IDs bound to separate fields.
      id = R.id.primary_list;
      RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      CircleIndicator2 pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.secondary_list;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.left_button;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footer_group;
      Group footerGroup = ViewBindings.findChildViewById(rootView, id);
      if (footerGroup == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is reported as ClassCastException only
      // after all lookups succeed.
      return new MainScreenBinding2((LinearLayout) rootView, headerLayout, toolbarBinding,
          titleText, subtitleText, contentBarrier, statsBinding, countText, coverImage,
          captionText, composeView, primaryList, bottomLayout, emptyGroup, pageIndicator,
          secondaryList, badgeImage, leftButton, rightButton, swipeRefresh, footerText,
          footerGroup);
    }
    // getResourceName maps the failed numeric ID back to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
