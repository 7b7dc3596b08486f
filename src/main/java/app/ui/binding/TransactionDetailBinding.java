package app.ui.binding;

import com.ixretec.ixretec.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.view.ExpandableTextView;
import com.ixretec.ixretec.view.NoticeView;

/**
 * Holds references to every required view of the transaction detail layout, including two included
 * layouts wrapped in their own bindings. Instances come only from bind or inflate, so no public
 * field is null.
 */
public final class TransactionDetailBinding
implements ViewBinding {
    /**
     * The root is a LinearLayout, and getRoot returns it with that narrower type.
     */
    private final LinearLayout rootLayout;
    public final HeaderBinding header;
    /**
     * A ConstraintLayout Group: changing its visibility applies to all the views it references,
     * not to a view of its own.
     */
    public final Group detailGroup;
    public final Button primaryButton;
    /**
     * A binding for an included layout, built from the child found under its ID; that layout's
     * children are reached through its fields.
     */
    public final SummaryBlockBinding summaryBlock;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView amountText;
    public final TextView feeText;
    public final TextView statusText;
    /**
     * Guidelines take up no space on screen but are still required. Removing one from the layout
     * makes bind throw.
     */
    public final Guideline firstGuideline;
    public final Button secondaryButton;
    public final TextView noteText;
    public final TextView senderText;
    public final TextView recipientText;
    public final TextView referenceText;
    public final TextView memoText;
    public final Guideline middleGuideline;
    public final NoticeView primaryNotice;
    public final ExpandableTextView primaryDescription;
    public final NoticeView secondaryNotice;
    public final ExpandableTextView secondaryDescription;
    public final TextView footerLeftText;
    public final TextView footerRightText;
    /**
     * Both table rows are found by searching the whole tree from the root, not through
     * detailTable, so where they sit in the tree does not affect the lookup.
     */
    public final TableRow firstTableRow;
    public final TableLayout detailTable;
    public final Guideline tableGuideline;
    public final TextView tableLabelOne;
    public final TextView tableLabelTwo;
    public final TextView tableLabelThree;
    public final TextView tableLabelFour;
    public final TextView tableLabelFive;
    public final TableRow secondTableRow;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView emptyStateText;
    public final TextView errorText;

    /**
     * Private, so instances only come from bind after every lookup has succeeded. The 38
     * parameters are positional and many share a type, so swapped arguments still compile and
     * quietly bind the wrong view to a field.
     */
    private TransactionDetailBinding(LinearLayout linearLayout, HeaderBinding headerBinding, Group group, Button button, SummaryBlockBinding summaryBlockBinding, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, Guideline guideline, Button button2, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, Guideline guideline2, NoticeView noticeView, ExpandableTextView expandableTextView, NoticeView noticeView2, ExpandableTextView expandableTextView2, TextView textView13, TextView textView14, TableRow tableRow, TableLayout tableLayout, Guideline guideline3, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TableRow tableRow2, SwipeRefreshLayout swipeRefreshLayout, TextView textView20, TextView textView21) {
        this.rootLayout = linearLayout;
        this.header = headerBinding;
        this.detailGroup = group;
        this.primaryButton = button;
        this.summaryBlock = summaryBlockBinding;
        this.labelText = textView;
        this.valueText = textView2;
        this.dateText = textView3;
        this.timeText = textView4;
        this.amountText = textView5;
        this.feeText = textView6;
        this.statusText = textView7;
        this.firstGuideline = guideline;
        this.secondaryButton = button2;
        this.noteText = textView8;
        this.senderText = textView9;
        this.recipientText = textView10;
        this.referenceText = textView11;
        this.memoText = textView12;
        this.middleGuideline = guideline2;
        this.primaryNotice = noticeView;
        this.primaryDescription = expandableTextView;
        this.secondaryNotice = noticeView2;
        this.secondaryDescription = expandableTextView2;
        this.footerLeftText = textView13;
        this.footerRightText = textView14;
        this.firstTableRow = tableRow;
        this.detailTable = tableLayout;
        this.tableGuideline = guideline3;
        this.tableLabelOne = textView15;
        this.tableLabelTwo = textView16;
        this.tableLabelThree = textView17;
        this.tableLabelFour = textView18;
        this.tableLabelFive = textView19;
        this.secondTableRow = tableRow2;
        this.refreshLayout = swipeRefreshLayout;
        this.emptyStateText = textView20;
        this.errorText = textView21;
    }

    /**
     * Finds each required descendant of view by resource ID, in ascending ID order, and stops at
     * the first one that is absent. If any of these views is removed or renamed in the layout,
     * bind always fails here, so no field is ever left null.
     */
    public static TransactionDetailBinding bind(View view) {
        // n tracks the ID being looked up so the failure path names the right view. For example,
        // if the header and the group are found but nothing has ID R.id.primary_button, n is R.id.primary_button
        // when control reaches the throw.
        int n = R.id.header;
        View headerView = ViewBindings.findChildViewById(view, R.id.header);
        if (headerView != null) {
            // The header binding is built right after its view is found, before the other lookups.
            // If a later view is missing, it is discarded along with everything else.
            HeaderBinding headerBinding = HeaderBinding.bind(headerView);
            n = R.id.detail_group;
            Group group = ViewBindings.findChildViewById(view, R.id.detail_group);
            if (group != null) {
                n = R.id.primary_button;
                Button button = ViewBindings.findChildViewById(view, R.id.primary_button);
                if (button != null) {
                    n = R.id.summary_block;
                    // Kept as a plain View because only SummaryBlockBinding.bind uses it; the
                    // resulting binding is what gets stored.
                    View summaryView = ViewBindings.findChildViewById(view, R.id.summary_block);
                    if (summaryView != null) {
                        SummaryBlockBinding summaryBlockBinding = SummaryBlockBinding.bind(summaryView);
                        n = R.id.label_text;
                        TextView textView = ViewBindings.findChildViewById(view, R.id.label_text);
                        if (textView != null) {
                            n = R.id.value_text;
                            TextView textView2 = ViewBindings.findChildViewById(view, R.id.value_text);
                            if (textView2 != null) {
                                n = R.id.date_text;
                                TextView textView3 = ViewBindings.findChildViewById(view, R.id.date_text);
                                if (textView3 != null) {
                                    n = R.id.time_text;
                                    TextView textView4 = ViewBindings.findChildViewById(view, R.id.time_text);
                                    if (textView4 != null) {
                                        n = R.id.amount_text;
                                        TextView textView5 = ViewBindings.findChildViewById(view, R.id.amount_text);
                                        if (textView5 != null) {
                                            n = R.id.fee_text;
                                            TextView textView6 = ViewBindings.findChildViewById(view, R.id.fee_text);
                                            if (textView6 != null) {
                                                n = R.id.status_text;
                                                TextView textView7 = ViewBindings.findChildViewById(view, R.id.status_text);
                                                if (textView7 != null) {
                                                    n = R.id.first_guideline;
                                                    // Each lookup casts to the declared type of its
                                                    // field. If the layout gives this ID to a view of
                                                    // another type, bind throws ClassCastException
                                                    // instead of the missing-view error.
                                                    Guideline guideline = ViewBindings.findChildViewById(view, R.id.first_guideline);
                                                    if (guideline != null) {
                                                        n = R.id.secondary_button_4;
                                                        Button button2 = ViewBindings.findChildViewById(view, R.id.secondary_button_4);
                                                        if (button2 != null) {
                                                            n = R.id.note_text;
                                                            TextView textView8 = ViewBindings.findChildViewById(view, R.id.note_text);
                                                            if (textView8 != null) {
                                                                n = R.id.sender_text;
                                                                TextView textView9 = ViewBindings.findChildViewById(view, R.id.sender_text);
                                                                if (textView9 != null) {
                                                                    n = R.id.recipient_text;
                                                                    TextView textView10 = ViewBindings.findChildViewById(view, R.id.recipient_text);
                                                                    if (textView10 != null) {
                                                                        n = R.id.reference_text;
                                                                        TextView textView11 = ViewBindings.findChildViewById(view, R.id.reference_text);
                                                                        if (textView11 != null) {
                                                                            n = R.id.memo_text;
                                                                            TextView textView12 = ViewBindings.findChildViewById(view, R.id.memo_text);
                                                                            if (textView12 != null) {
                                                                                n = R.id.start_guideline_2;
                                                                                Guideline guideline2 = ViewBindings.findChildViewById(view, R.id.start_guideline_2);
                                                                                if (guideline2 != null) {
                                                                                    n = R.id.primary_notice;
                                                                                    NoticeView noticeView = ViewBindings.findChildViewById(view, R.id.primary_notice);
                                                                                    if (noticeView != null) {
                                                                                        n = R.id.primary_description;
                                                                                        ExpandableTextView expandableTextView = ViewBindings.findChildViewById(view, R.id.primary_description);
                                                                                        if (expandableTextView != null) {
                                                                                            n = R.id.secondary_notice;
                                                                                            NoticeView noticeView2 = ViewBindings.findChildViewById(view, R.id.secondary_notice);
                                                                                            if (noticeView2 != null) {
                                                                                                n = R.id.secondary_description;
                                                                                                ExpandableTextView expandableTextView2 = ViewBindings.findChildViewById(view, R.id.secondary_description);
                                                                                                if (expandableTextView2 != null) {
                                                                                                    n = R.id.footer_left_text;
                                                                                                    TextView textView13 = ViewBindings.findChildViewById(view, R.id.footer_left_text);
                                                                                                    if (textView13 != null) {
                                                                                                        n = R.id.label_one;
                                                                                                        TextView textView14 = ViewBindings.findChildViewById(view, R.id.label_one);
                                                                                                        if (textView14 != null) {
                                                                                                            n = R.id.first_table_row;
                                                                                                            TableRow tableRow = ViewBindings.findChildViewById(view, R.id.first_table_row);
                                                                                                            if (tableRow != null) {
                                                                                                                n = R.id.details_table;
                                                                                                                TableLayout tableLayout = ViewBindings.findChildViewById(view, R.id.details_table);
                                                                                                                if (tableLayout != null) {
                                                                                                                    n = R.id.end_guideline_2;
                                                                                                                    Guideline guideline3 = ViewBindings.findChildViewById(view, R.id.end_guideline_2);
                                                                                                                    if (guideline3 != null) {
                                                                                                                        n = R.id.table_label_one;
                                                                                                                        TextView textView15 = ViewBindings.findChildViewById(view, R.id.table_label_one);
                                                                                                                        if (textView15 != null) {
                                                                                                                            n = R.id.table_label_two;
                                                                                                                            TextView textView16 = ViewBindings.findChildViewById(view, R.id.table_label_two);
                                                                                                                            if (textView16 != null) {
                                                                                                                                n = R.id.table_label_three;
                                                                                                                                TextView textView17 = ViewBindings.findChildViewById(view, R.id.table_label_three);
                                                                                                                                if (textView17 != null) {
                                                                                                                                    n = R.id.total_text;
                                                                                                                                    TextView textView18 = ViewBindings.findChildViewById(view, R.id.total_text);
                                                                                                                                    if (textView18 != null) {
                                                                                                                                        n = R.id.date_text_2;
                                                                                                                                        TextView textView19 = ViewBindings.findChildViewById(view, R.id.date_text_2);
                                                                                                                                        if (textView19 != null) {
                                                                                                                                            n = R.id.footer_row;
                                                                                                                                            TableRow tableRow2 = ViewBindings.findChildViewById(view, R.id.footer_row);
                                                                                                                                            if (tableRow2 != null) {
                                                                                                                                                n = R.id.refresh_layout;
                                                                                                                                                SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, R.id.refresh_layout);
                                                                                                                                                if (swipeRefreshLayout != null) {
                                                                                                                                                    n = R.id.password_layout;
                                                                                                                                                    TextView textView20 = ViewBindings.findChildViewById(view, R.id.password_layout);
                                                                                                                                                    if (textView20 != null) {
                                                                                                                                                        n = R.id.error_text;
                                                                                                                                                        TextView textView21 = ViewBindings.findChildViewById(view, R.id.error_text);
                                                                                                                                                        if (textView21 != null) {
                                                                                                                                                            // The root is cast to LinearLayout only here, after
                                                                                                                                                            // all 37 lookups have passed. A different root type
                                                                                                                                                            // throws ClassCastException even when every child is
                                                                                                                                                            // present.
                                                                                                                                                            return new TransactionDetailBinding((LinearLayout)view, headerBinding, group, button, summaryBlockBinding, textView, textView2, textView3, textView4, textView5, textView6, textView7, guideline, button2, textView8, textView9, textView10, textView11, textView12, guideline2, noticeView, expandableTextView, noticeView2, expandableTextView2, textView13, textView14, tableRow, tableLayout, guideline3, textView15, textView16, textView17, textView18, textView19, tableRow2, swipeRefreshLayout, textView20, textView21);
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any check above fails. getResourceName turns n back into the resource's
        // name for the message, or throws Resources.NotFoundException if these resources do not
        // know n.
        String resourceName = view.getResources().getResourceName(n);
        // Callers see a NullPointerException for a missing view, even though no null was
        // dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates the layout and binds it. When bl is true the new view is added to viewGroup, so
     * viewGroup must then be non-null or addView throws NullPointerException.
     */
    public static TransactionDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        // attachToRoot is always false, so viewGroup only supplies layout parameters. Attaching is
        // done separately below, which ensures bind receives the inflated layout's own root and
        // not the parent.
        View view = layoutInflater.inflate(R.layout.transaction_detail, viewGroup, false);
        if (bl) {
            // The view is added before bind runs, so it stays attached to viewGroup if bind
            // throws.
            viewGroup.addView(view);
        }
        return TransactionDetailBinding.bind(view);
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower LinearLayout type, so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
