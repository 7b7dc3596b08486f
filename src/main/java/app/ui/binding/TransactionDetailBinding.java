package app.ui.binding;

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
        // if the header and the group are found but nothing has ID 2131362081, n is 2131362081
        // when control reaches the throw.
        int n = 2131362067;
        View headerView = ViewBindings.findChildViewById(view, 2131362067);
        if (headerView != null) {
            // The header binding is built right after its view is found, before the other lookups.
            // If a later view is missing, it is discarded along with everything else.
            HeaderBinding headerBinding = HeaderBinding.bind(headerView);
            n = 2131362073;
            Group group = (Group)ViewBindings.findChildViewById(view, 2131362073);
            if (group != null) {
                n = 2131362081;
                Button button = (Button)ViewBindings.findChildViewById(view, 2131362081);
                if (button != null) {
                    n = 2131362141;
                    // Kept as a plain View because only SummaryBlockBinding.bind uses it; the
                    // resulting binding is what gets stored.
                    View summaryView = ViewBindings.findChildViewById(view, 2131362141);
                    if (summaryView != null) {
                        SummaryBlockBinding summaryBlockBinding = SummaryBlockBinding.bind(summaryView);
                        n = 2131362143;
                        TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131362143);
                        if (textView != null) {
                            n = 2131362145;
                            TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2131362145);
                            if (textView2 != null) {
                                n = 2131362147;
                                TextView textView3 = (TextView)ViewBindings.findChildViewById(view, 2131362147);
                                if (textView3 != null) {
                                    n = 2131362150;
                                    TextView textView4 = (TextView)ViewBindings.findChildViewById(view, 2131362150);
                                    if (textView4 != null) {
                                        n = 2131362151;
                                        TextView textView5 = (TextView)ViewBindings.findChildViewById(view, 2131362151);
                                        if (textView5 != null) {
                                            n = 2131362157;
                                            TextView textView6 = (TextView)ViewBindings.findChildViewById(view, 2131362157);
                                            if (textView6 != null) {
                                                n = 2131362158;
                                                TextView textView7 = (TextView)ViewBindings.findChildViewById(view, 2131362158);
                                                if (textView7 != null) {
                                                    n = 2131362256;
                                                    // Each lookup casts to the declared type of its
                                                    // field. If the layout gives this ID to a view of
                                                    // another type, bind throws ClassCastException
                                                    // instead of the missing-view error.
                                                    Guideline guideline = (Guideline)ViewBindings.findChildViewById(view, 2131362256);
                                                    if (guideline != null) {
                                                        n = 2131362495;
                                                        Button button2 = (Button)ViewBindings.findChildViewById(view, 2131362495);
                                                        if (button2 != null) {
                                                            n = 2131362580;
                                                            TextView textView8 = (TextView)ViewBindings.findChildViewById(view, 2131362580);
                                                            if (textView8 != null) {
                                                                n = 2131362581;
                                                                TextView textView9 = (TextView)ViewBindings.findChildViewById(view, 2131362581);
                                                                if (textView9 != null) {
                                                                    n = 2131362638;
                                                                    TextView textView10 = (TextView)ViewBindings.findChildViewById(view, 2131362638);
                                                                    if (textView10 != null) {
                                                                        n = 2131362640;
                                                                        TextView textView11 = (TextView)ViewBindings.findChildViewById(view, 2131362640);
                                                                        if (textView11 != null) {
                                                                            n = 2131362641;
                                                                            TextView textView12 = (TextView)ViewBindings.findChildViewById(view, 2131362641);
                                                                            if (textView12 != null) {
                                                                                n = 2131363008;
                                                                                Guideline guideline2 = (Guideline)ViewBindings.findChildViewById(view, 2131363008);
                                                                                if (guideline2 != null) {
                                                                                    n = 2131363315;
                                                                                    NoticeView noticeView = (NoticeView)ViewBindings.findChildViewById(view, 2131363315);
                                                                                    if (noticeView != null) {
                                                                                        n = 2131363316;
                                                                                        ExpandableTextView expandableTextView = (ExpandableTextView)ViewBindings.findChildViewById(view, 2131363316);
                                                                                        if (expandableTextView != null) {
                                                                                            n = 2131363317;
                                                                                            NoticeView noticeView2 = (NoticeView)ViewBindings.findChildViewById(view, 2131363317);
                                                                                            if (noticeView2 != null) {
                                                                                                n = 2131363318;
                                                                                                ExpandableTextView expandableTextView2 = (ExpandableTextView)ViewBindings.findChildViewById(view, 2131363318);
                                                                                                if (expandableTextView2 != null) {
                                                                                                    n = 2131363390;
                                                                                                    TextView textView13 = (TextView)ViewBindings.findChildViewById(view, 2131363390);
                                                                                                    if (textView13 != null) {
                                                                                                        n = 2131363391;
                                                                                                        TextView textView14 = (TextView)ViewBindings.findChildViewById(view, 2131363391);
                                                                                                        if (textView14 != null) {
                                                                                                            n = 2131363392;
                                                                                                            TableRow tableRow = (TableRow)ViewBindings.findChildViewById(view, 2131363392);
                                                                                                            if (tableRow != null) {
                                                                                                                n = 2131363472;
                                                                                                                TableLayout tableLayout = (TableLayout)ViewBindings.findChildViewById(view, 2131363472);
                                                                                                                if (tableLayout != null) {
                                                                                                                    n = 2131363491;
                                                                                                                    Guideline guideline3 = (Guideline)ViewBindings.findChildViewById(view, 2131363491);
                                                                                                                    if (guideline3 != null) {
                                                                                                                        n = 2131363679;
                                                                                                                        TextView textView15 = (TextView)ViewBindings.findChildViewById(view, 2131363679);
                                                                                                                        if (textView15 != null) {
                                                                                                                            n = 2131363680;
                                                                                                                            TextView textView16 = (TextView)ViewBindings.findChildViewById(view, 2131363680);
                                                                                                                            if (textView16 != null) {
                                                                                                                                n = 2131363681;
                                                                                                                                TextView textView17 = (TextView)ViewBindings.findChildViewById(view, 2131363681);
                                                                                                                                if (textView17 != null) {
                                                                                                                                    n = 2131363684;
                                                                                                                                    TextView textView18 = (TextView)ViewBindings.findChildViewById(view, 2131363684);
                                                                                                                                    if (textView18 != null) {
                                                                                                                                        n = 2131363689;
                                                                                                                                        TextView textView19 = (TextView)ViewBindings.findChildViewById(view, 2131363689);
                                                                                                                                        if (textView19 != null) {
                                                                                                                                            n = 2131363693;
                                                                                                                                            TableRow tableRow2 = (TableRow)ViewBindings.findChildViewById(view, 2131363693);
                                                                                                                                            if (tableRow2 != null) {
                                                                                                                                                n = 2131363748;
                                                                                                                                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(view, 2131363748);
                                                                                                                                                if (swipeRefreshLayout != null) {
                                                                                                                                                    n = 2131363887;
                                                                                                                                                    TextView textView20 = (TextView)ViewBindings.findChildViewById(view, 2131363887);
                                                                                                                                                    if (textView20 != null) {
                                                                                                                                                        n = 2131363889;
                                                                                                                                                        TextView textView21 = (TextView)ViewBindings.findChildViewById(view, 2131363889);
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
        View view = layoutInflater.inflate(2131558471, viewGroup, false);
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
