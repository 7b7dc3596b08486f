/*
 * Binds a ConstraintLayout root and twenty required descendants to typed fields for a detail
 * screen, including one included layout. bind walks the IDs in a fixed order, from titles and
 * labels through notices, expandable text, the nested empty-state layout, the table and the footer
 * text. It stops at the first ID not found and throws naming it. Only bind calls the private
 * constructor, so every public field is non-null on any instance.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.ExpandableTextView;
import com.ixretec.ixretec.view.NoticeView;

public final class DetailBinding4 implements ViewBinding {
    @NonNull private final ConstraintLayout root;
    @NonNull public final Group detailGroup;
    @NonNull public final Guideline startGuideline;
    @NonNull public final Guideline endGuideline;
    @NonNull public final ExpandableTextView descriptionView;
    @NonNull public final ExpandableTextView summaryView;
    @NonNull public final NoticeView noticeTop;
    @NonNull public final NoticeView noticeBottom;
    /**
     * Typed only as View, so bind accepts any widget with R.id.divider. Callers get no narrower
     * type.
     */
    @NonNull public final View divider;
    @NonNull public final TableLayout table;
    /**
     * Holds the binding of the layout included under R.id.emptyState, produced by
     * IconThreeTextBinding.bind rather than stored as a raw view.
     */
    @NonNull public final IconThreeTextBinding emptyState;
    @NonNull public final TextView authorView;
    @NonNull public final TextView dateView;
    /**
     * Filled from R.id.detailFooter, not from an ID named footerText, so renaming the field does
     * not change the lookup.
     */
    @NonNull public final TextView footerText;
    @NonNull public final TextView infoText;
    @NonNull public final TextView labelOne;
    @NonNull public final TextView labelTwo;
    @NonNull public final TextView subtitleView;
    @NonNull public final TextView titleView;
    @NonNull public final TextView totalText;
    @NonNull public final TextView extraText;
    /**
     * The parameter order mirrors the lookup order in bind, not the field order. When adding a
     * view, the constructor, the assignment line and the call at the end of bind must all be
     * changed in the same order.
     */
    private DetailBinding4(@NonNull ConstraintLayout root, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView dateView, @NonNull TextView authorView, @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull Guideline startGuideline, @NonNull NoticeView noticeTop, @NonNull ExpandableTextView descriptionView, @NonNull NoticeView noticeBottom, @NonNull ExpandableTextView summaryView, @NonNull IconThreeTextBinding emptyState, @NonNull TextView extraText, @NonNull View divider, @NonNull Group detailGroup, @NonNull TextView infoText, @NonNull TableLayout table, @NonNull Guideline endGuideline, @NonNull TextView totalText, @NonNull TextView footerText) {
        this.root = root; this.titleView = titleView; this.subtitleView = subtitleView; this.dateView = dateView; this.authorView = authorView; this.labelOne = labelOne; this.labelTwo = labelTwo; this.startGuideline = startGuideline; this.noticeTop = noticeTop; this.descriptionView = descriptionView; this.noticeBottom = noticeBottom; this.summaryView = summaryView; this.emptyState = emptyState; this.extraText = extraText; this.divider = divider; this.detailGroup = detailGroup; this.infoText = infoText; this.table = table; this.endGuideline = endGuideline; this.totalText = totalText; this.footerText = footerText;
    }
    @NonNull @Override public ConstraintLayout getRoot() { return root; }
    @NonNull
    public static DetailBinding4 bind(@NonNull View v) {
        int id;
        rootMissing: {
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(v, id);
            if (titleView == null) break rootMissing;
            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(v, id);
            if (subtitleView == null) break rootMissing;
            id = R.id.dateView;
            TextView dateView = ViewBindings.findChildViewById(v, id);
            if (dateView == null) break rootMissing;
            id = R.id.authorView;
            TextView authorView = ViewBindings.findChildViewById(v, id);
            if (authorView == null) break rootMissing;
            id = R.id.labelOne;
            TextView labelOne = ViewBindings.findChildViewById(v, id);
            if (labelOne == null) break rootMissing;
            id = R.id.labelTwo;
            TextView labelTwo = ViewBindings.findChildViewById(v, id);
            if (labelTwo == null) break rootMissing;
            id = R.id.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(v, id);
            if (startGuideline == null) break rootMissing;
            id = R.id.noticeTop;
            NoticeView noticeTop = ViewBindings.findChildViewById(v, id);
            if (noticeTop == null) break rootMissing;
            id = R.id.descriptionView;
            ExpandableTextView descriptionView = ViewBindings.findChildViewById(v, id);
            if (descriptionView == null) break rootMissing;
            id = R.id.noticeBottom;
            NoticeView noticeBottom = ViewBindings.findChildViewById(v, id);
            if (noticeBottom == null) break rootMissing;
            id = R.id.summaryView;
            ExpandableTextView summaryView = ViewBindings.findChildViewById(v, id);
            if (summaryView == null) break rootMissing;
            id = R.id.emptyState;
            // The included layout's root is found like any other child. Its null check uses
            // R.id.emptyState before the nested bind is attempted.
            View emptyState = ViewBindings.findChildViewById(v, id);
            if (emptyState == null) break rootMissing;
            // The nested bind runs in the middle of the sequence. Any exception from it surfaces
            // before extraText, divider, table and the footer are checked, even if those are also
            // missing.
            IconThreeTextBinding emptyStateBinding = IconThreeTextBinding.bind(emptyState);
            id = R.id.extraText;
            TextView extraText = ViewBindings.findChildViewById(v, id);
            if (extraText == null) break rootMissing;
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(v, id);
            if (divider == null) break rootMissing;
            id = R.id.detailGroup;
            Group detailGroup = ViewBindings.findChildViewById(v, id);
            if (detailGroup == null) break rootMissing;
            id = R.id.infoText;
            TextView infoText = ViewBindings.findChildViewById(v, id);
            if (infoText == null) break rootMissing;
            id = R.id.table;
            TableLayout table = ViewBindings.findChildViewById(v, id);
            if (table == null) break rootMissing;
            id = R.id.endGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(v, id);
            if (endGuideline == null) break rootMissing;
            id = R.id.totalText;
            TextView totalText = ViewBindings.findChildViewById(v, id);
            if (totalText == null) break rootMissing;
            // The last lookup uses R.id.detailFooter. If only this view is absent, all nineteen
            // earlier lookups succeed and the message names detailFooter.
            id = R.id.detailFooter;
            TextView footerText = ViewBindings.findChildViewById(v, id);
            if (footerText == null) break rootMissing;
            // The cast requires the top element to be a ConstraintLayout. A different root type
            // throws ClassCastException only after every child lookup has succeeded.
            return new DetailBinding4((ConstraintLayout) v,
                    titleView,  subtitleView,  dateView,  authorView,  labelOne,  labelTwo,  startGuideline,  noticeTop,  descriptionView,  noticeBottom,  summaryView,  emptyStateBinding,  extraText,  divider,  detailGroup,  infoText,  table,  endGuideline,  totalText,  footerText);
        }
        // If the stored ID has no resource entry, getResourceName throws
        // Resources.NotFoundException, and that exception replaces the missing-view message.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
