/*
 * Binds the transaction detail screen, whose root is a LinearLayout holding a header subtree, a
 * summary block subtree, two buttons, many label and value texts, guidelines, two notice and
 * expandable description pairs, a table with two rows and five labels, a SwipeRefreshLayout, and
 * empty-state and error texts. inflate expands R.layout.transaction_detail and passes it to bind,
 * which wraps the header and summary block in their own bindings and checks thirty-seven IDs in a
 * fixed order. The first ID whose lookup returns null aborts with a NullPointerException naming
 * it, so a returned binding has every field set. getRoot then gives back the LinearLayout.
 */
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

public final class TransactionDetailBinding
implements ViewBinding {
    /**
     * The view handed to bind, cast to LinearLayout, whereas the other bindings here use
     * ConstraintLayout or CoordinatorLayout roots.
     */
    private final LinearLayout rootLayout;
    /**
     * Nested binding wrapped around the view with ID R.id.header, built as the first step of bind.
     */
    public final HeaderBinding header;
    /**
     * A ConstraintLayout Group; changing its visibility changes that of every view it references
     * together.
     */
    public final Group detailGroup;
    /**
     * A plain Button, not the MaterialButton used in the message summary, onboarding and progress
     * bindings, found under R.id.primary_button.
     */
    public final Button primaryButton;
    /**
     * Nested binding wrapped around the view with ID R.id.summary_block, built as soon as that
     * view is found.
     */
    public final SummaryBlockBinding summaryBlock;
    public final TextView labelText;
    public final TextView valueText;
    /**
     * dateText, timeText, amountText, feeText and statusText each come from the ID with the
     * matching name, date_text through status_text, looked up in this order.
     */
    public final TextView dateText;
    public final TextView timeText;
    public final TextView amountText;
    public final TextView feeText;
    public final TextView statusText;
    /**
     * Guideline draws nothing; it only gives constrained views a line to attach to, and is found
     * under R.id.first_guideline.
     */
    public final Guideline firstGuideline;
    /**
     * Found under R.id.secondary_button_4; a view carrying plain R.id.secondary_button would not
     * be bound here.
     */
    public final Button secondaryButton;
    /**
     * noteText through memoText are looked up one after another under note_text, sender_text,
     * recipient_text, reference_text and memo_text.
     */
    public final TextView noteText;
    public final TextView senderText;
    public final TextView recipientText;
    public final TextView referenceText;
    public final TextView memoText;
    /**
     * Found under R.id.start_guideline_2, so the field name and the ID differ.
     */
    public final Guideline middleGuideline;
    /**
     * The two NoticeView and ExpandableTextView pairs are looked up in the order primary_notice,
     * primary_description, secondary_notice, secondary_description.
     */
    public final NoticeView primaryNotice;
    public final ExpandableTextView primaryDescription;
    public final NoticeView secondaryNotice;
    public final ExpandableTextView secondaryDescription;
    public final TextView footerLeftText;
    /**
     * Found under R.id.label_one, which is a different ID from the R.id.table_label_one used for
     * tableLabelOne.
     */
    public final TextView footerRightText;
    /**
     * TableRow from R.id.first_table_row; secondTableRow instead comes from R.id.footer_row.
     */
    public final TableRow firstTableRow;
    /**
     * Found under R.id.details_table, whose spelling differs from the field name.
     */
    public final TableLayout detailTable;
    /**
     * Found under R.id.end_guideline_2, not an ID named after the table.
     */
    public final Guideline tableGuideline;
    /**
     * Five TextViews: the first three come from table_label_one to table_label_three, and the
     * other two from differently named IDs.
     */
    public final TextView tableLabelOne;
    public final TextView tableLabelTwo;
    public final TextView tableLabelThree;
    /**
     * tableLabelFour comes from R.id.total_text and tableLabelFive from R.id.date_text_2, which is
     * separate from the R.id.date_text that fills dateText.
     */
    public final TextView tableLabelFour;
    public final TextView tableLabelFive;
    public final TableRow secondTableRow;
    /**
     * SwipeRefreshLayout turns a pull-down gesture into a call to its refresh listener and shows a
     * spinner until setRefreshing(false) is called; this class sets neither.
     */
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Found under R.id.password_layout; whatever view has that ID must be a TextView, or the
     * lookup's cast throws ClassCastException.
     */
    public final TextView emptyStateText;
    /**
     * The last view checked in bind, so its absence is the final way bind can throw.
     */
    public final TextView errorText;

    /**
     * Private, so instances come only from bind, which calls this after every looked-up view has
     * proved non-null.
     */
    private TransactionDetailBinding(LinearLayout rootLayout, HeaderBinding header, Group detailGroup, Button primaryButton, SummaryBlockBinding summaryBlock, TextView labelText, TextView valueText, TextView dateText, TextView timeText, TextView amountText, TextView feeText, TextView statusText, Guideline firstGuideline, Button secondaryButton, TextView noteText, TextView senderText, TextView recipientText, TextView referenceText, TextView memoText, Guideline middleGuideline, NoticeView primaryNotice, ExpandableTextView primaryDescription, NoticeView secondaryNotice, ExpandableTextView secondaryDescription, TextView footerLeftText, TextView footerRightText, TableRow firstTableRow, TableLayout detailTable, Guideline tableGuideline, TextView tableLabelOne, TextView tableLabelTwo, TextView tableLabelThree, TextView tableLabelFour, TextView tableLabelFive, TableRow secondTableRow, SwipeRefreshLayout refreshLayout, TextView emptyStateText, TextView errorText) {
        this.rootLayout = rootLayout;
        this.header = header;
        this.detailGroup = detailGroup;
        this.primaryButton = primaryButton;
        this.summaryBlock = summaryBlock;
        this.labelText = labelText;
        this.valueText = valueText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.amountText = amountText;
        this.feeText = feeText;
        this.statusText = statusText;
        this.firstGuideline = firstGuideline;
        this.secondaryButton = secondaryButton;
        this.noteText = noteText;
        this.senderText = senderText;
        this.recipientText = recipientText;
        this.referenceText = referenceText;
        this.memoText = memoText;
        this.middleGuideline = middleGuideline;
        this.primaryNotice = primaryNotice;
        this.primaryDescription = primaryDescription;
        this.secondaryNotice = secondaryNotice;
        this.secondaryDescription = secondaryDescription;
        this.footerLeftText = footerLeftText;
        this.footerRightText = footerRightText;
        this.firstTableRow = firstTableRow;
        this.detailTable = detailTable;
        this.tableGuideline = tableGuideline;
        this.tableLabelOne = tableLabelOne;
        this.tableLabelTwo = tableLabelTwo;
        this.tableLabelThree = tableLabelThree;
        this.tableLabelFour = tableLabelFour;
        this.tableLabelFive = tableLabelFive;
        this.secondTableRow = secondTableRow;
        this.refreshLayout = refreshLayout;
        this.emptyStateText = emptyStateText;
        this.errorText = errorText;
    }

    /**
     * Each ViewBindings.findChildViewById call searches the views below the root at any depth, so
     * a view nested inside another child, such as a row inside a table, would still be found from
     * the root. A null result means no such descendant exists.
     */
    public static TransactionDetailBinding bind(View view) {
        // n tracks the ID being looked up so the failure path names the right view. For example,
        // if the header and the detailGroup are found but nothing has ID R.id.primary_button, n is R.id.primary_button
        // when control reaches the throw.
        int n = R.id.header;
        // The header is fetched as a plain View and immediately wrapped, so this binding never
        // stores the header view itself.
        View headerView = ViewBindings.findChildViewById(view, R.id.header);
        if (headerView != null) {
            // Built before any of the other thirty-six lookups, so it is constructed and then
            // dropped whenever a later view is missing and bind throws.
            HeaderBinding headerBinding = HeaderBinding.bind(headerView);
            n = R.id.detail_group;
            Group detailGroup = ViewBindings.findChildViewById(view, R.id.detail_group);
            if (detailGroup != null) {
                n = R.id.primary_button;
                Button primaryButton = ViewBindings.findChildViewById(view, R.id.primary_button);
                if (primaryButton != null) {
                    n = R.id.summary_block;
                    // Fetched as a plain View, like the header, since only the SummaryBlockBinding
                    // built from it is kept.
                    View summaryView = ViewBindings.findChildViewById(view, R.id.summary_block);
                    if (summaryView != null) {
                        // The second nested binding; both nested binds run before the plain text
                        // lookups that follow.
                        SummaryBlockBinding summaryBlock = SummaryBlockBinding.bind(summaryView);
                        n = R.id.label_text;
                        // Each lookup assigns to a typed variable, so a view present under the ID
                        // but of another class throws ClassCastException at this point instead of
                        // taking the null branch.
                        TextView labelText = ViewBindings.findChildViewById(view, R.id.label_text);
                        if (labelText != null) {
                            n = R.id.value_text;
                            TextView valueText = ViewBindings.findChildViewById(view, R.id.value_text);
                            if (valueText != null) {
                                n = R.id.date_text;
                                TextView dateText = ViewBindings.findChildViewById(view, R.id.date_text);
                                if (dateText != null) {
                                    n = R.id.time_text;
                                    TextView timeText = ViewBindings.findChildViewById(view, R.id.time_text);
                                    if (timeText != null) {
                                        n = R.id.amount_text;
                                        TextView amountText = ViewBindings.findChildViewById(view, R.id.amount_text);
                                        if (amountText != null) {
                                            n = R.id.fee_text;
                                            TextView feeText = ViewBindings.findChildViewById(view, R.id.fee_text);
                                            if (feeText != null) {
                                                n = R.id.status_text;
                                                TextView statusText = ViewBindings.findChildViewById(view, R.id.status_text);
                                                if (statusText != null) {
                                                    n = R.id.first_guideline;
                                                    // Guidelines are required like every other view: a
                                                    // layout without R.id.first_guideline fails bind
                                                    // even though nothing is drawn for it.
                                                    Guideline firstGuideline = ViewBindings.findChildViewById(view, R.id.first_guideline);
                                                    if (firstGuideline != null) {
                                                        n = R.id.secondary_button_4;
                                                        // The suffixed ID is the one required, and the throw
                                                        // would report R.id.secondary_button_4 if it were
                                                        // absent.
                                                        Button secondaryButton = ViewBindings.findChildViewById(view, R.id.secondary_button_4);
                                                        if (secondaryButton != null) {
                                                            n = R.id.note_text;
                                                            TextView noteText = ViewBindings.findChildViewById(view, R.id.note_text);
                                                            if (noteText != null) {
                                                                n = R.id.sender_text;
                                                                TextView senderText = ViewBindings.findChildViewById(view, R.id.sender_text);
                                                                if (senderText != null) {
                                                                    n = R.id.recipient_text;
                                                                    TextView recipientText = ViewBindings.findChildViewById(view, R.id.recipient_text);
                                                                    if (recipientText != null) {
                                                                        n = R.id.reference_text;
                                                                        TextView referenceText = ViewBindings.findChildViewById(view, R.id.reference_text);
                                                                        if (referenceText != null) {
                                                                            n = R.id.memo_text;
                                                                            TextView memoText = ViewBindings.findChildViewById(view, R.id.memo_text);
                                                                            if (memoText != null) {
                                                                                n = R.id.start_guideline_2;
                                                                                Guideline middleGuideline = ViewBindings.findChildViewById(view, R.id.start_guideline_2);
                                                                                if (middleGuideline != null) {
                                                                                    n = R.id.primary_notice;
                                                                                    NoticeView primaryNotice = ViewBindings.findChildViewById(view, R.id.primary_notice);
                                                                                    if (primaryNotice != null) {
                                                                                        n = R.id.primary_description;
                                                                                        // The binding only stores this ExpandableTextView
                                                                                        // and sets no text or state on it.
                                                                                        ExpandableTextView primaryDescription = ViewBindings.findChildViewById(view, R.id.primary_description);
                                                                                        if (primaryDescription != null) {
                                                                                            n = R.id.secondary_notice;
                                                                                            NoticeView secondaryNotice = ViewBindings.findChildViewById(view, R.id.secondary_notice);
                                                                                            if (secondaryNotice != null) {
                                                                                                n = R.id.secondary_description;
                                                                                                ExpandableTextView secondaryDescription = ViewBindings.findChildViewById(view, R.id.secondary_description);
                                                                                                if (secondaryDescription != null) {
                                                                                                    n = R.id.footer_left_text;
                                                                                                    TextView footerLeftText = ViewBindings.findChildViewById(view, R.id.footer_left_text);
                                                                                                    if (footerLeftText != null) {
                                                                                                        n = R.id.label_one;
                                                                                                        // R.id.label_one is fetched here for
                                                                                                        // footerRightText, between footer_left_text and
                                                                                                        // first_table_row, so its place in the chain decides
                                                                                                        // what n holds if it is missing.
                                                                                                        TextView footerRightText = ViewBindings.findChildViewById(view, R.id.label_one);
                                                                                                        if (footerRightText != null) {
                                                                                                            n = R.id.first_table_row;
                                                                                                            // The table rows and the table are each looked up
                                                                                                            // from the root like the other views, not from
                                                                                                            // within detailTable.
                                                                                                            TableRow firstTableRow = ViewBindings.findChildViewById(view, R.id.first_table_row);
                                                                                                            if (firstTableRow != null) {
                                                                                                                n = R.id.details_table;
                                                                                                                TableLayout detailTable = ViewBindings.findChildViewById(view, R.id.details_table);
                                                                                                                if (detailTable != null) {
                                                                                                                    n = R.id.end_guideline_2;
                                                                                                                    Guideline tableGuideline = ViewBindings.findChildViewById(view, R.id.end_guideline_2);
                                                                                                                    if (tableGuideline != null) {
                                                                                                                        n = R.id.table_label_one;
                                                                                                                        TextView tableLabelOne = ViewBindings.findChildViewById(view, R.id.table_label_one);
                                                                                                                        if (tableLabelOne != null) {
                                                                                                                            n = R.id.table_label_two;
                                                                                                                            TextView tableLabelTwo = ViewBindings.findChildViewById(view, R.id.table_label_two);
                                                                                                                            if (tableLabelTwo != null) {
                                                                                                                                n = R.id.table_label_three;
                                                                                                                                // Trace: if every lookup up to table_label_two
                                                                                                                                // succeeds and table_label_three is missing, n holds
                                                                                                                                // R.id.table_label_three and the message names it.
                                                                                                                                TextView tableLabelThree = ViewBindings.findChildViewById(view, R.id.table_label_three);
                                                                                                                                if (tableLabelThree != null) {
                                                                                                                                    n = R.id.total_text;
                                                                                                                                    TextView tableLabelFour = ViewBindings.findChildViewById(view, R.id.total_text);
                                                                                                                                    if (tableLabelFour != null) {
                                                                                                                                        n = R.id.date_text_2;
                                                                                                                                        // R.id.date_text_2 is a separate ID from
                                                                                                                                        // R.id.date_text, so both views must exist for bind
                                                                                                                                        // to succeed.
                                                                                                                                        TextView tableLabelFive = ViewBindings.findChildViewById(view, R.id.date_text_2);
                                                                                                                                        if (tableLabelFive != null) {
                                                                                                                                            n = R.id.footer_row;
                                                                                                                                            TableRow secondTableRow = ViewBindings.findChildViewById(view, R.id.footer_row);
                                                                                                                                            if (secondTableRow != null) {
                                                                                                                                                n = R.id.refresh_layout;
                                                                                                                                                // The thirty-fifth lookup; a layout lacking
                                                                                                                                                // R.id.refresh_layout cannot be bound by this class.
                                                                                                                                                SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, R.id.refresh_layout);
                                                                                                                                                if (refreshLayout != null) {
                                                                                                                                                    n = R.id.password_layout;
                                                                                                                                                    TextView emptyStateText = ViewBindings.findChildViewById(view, R.id.password_layout);
                                                                                                                                                    if (emptyStateText != null) {
                                                                                                                                                        n = R.id.error_text;
                                                                                                                                                        // error_text is the last lookup, so reaching its
                                                                                                                                                        // null check means the other thirty-six views were
                                                                                                                                                        // all found.
                                                                                                                                                        TextView errorText = ViewBindings.findChildViewById(view, R.id.error_text);
                                                                                                                                                        if (errorText != null) {
                                                                                                                                                            // The root is cast to LinearLayout only now, after
                                                                                                                                                            // all thirty-seven lookups; any other root class
                                                                                                                                                            // throws ClassCastException here, not at the start.
                                                                                                                                                            return new TransactionDetailBinding((LinearLayout)view, headerBinding, detailGroup, primaryButton, summaryBlock, labelText, valueText, dateText, timeText, amountText, feeText, statusText, firstGuideline, secondaryButton, noteText, senderText, recipientText, referenceText, memoText, middleGuideline, primaryNotice, primaryDescription, secondaryNotice, secondaryDescription, footerLeftText, footerRightText, firstTableRow, detailTable, tableGuideline, tableLabelOne, tableLabelTwo, tableLabelThree, tableLabelFour, tableLabelFive, secondTableRow, refreshLayout, emptyStateText, errorText);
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
        // Trace for the last step: if every view through password_layout is found and error_text
        // is not, n equals R.id.error_text and the message is the fixed prefix followed by that
        // ID's full resource name.
        String resourceName = view.getResources().getResourceName(n);
        // bind has no path that returns null or a partly filled binding; a failed lookup always
        // ends in this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static TransactionDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        // The parent is given only to derive layout params for the new root; attachToRoot is
        // false, so adding happens in the bl check below.
        View view = layoutInflater.inflate(R.layout.transaction_detail, viewGroup, false);
        if (bl) {
            // Runs before bind, so with bl true a bind failure leaves the inflated view already
            // attached to viewGroup; viewGroup must be non-null when bl is true.
            viewGroup.addView(view);
        }
        // Returns whatever bind produces for the new view, so inflate fails with the same
        // missing-view exception when the layout lacks one of the thirty-seven IDs.
        return TransactionDetailBinding.bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        // The same LinearLayout passed to bind, which is the view a caller would add to a parent
        // or set as content.
        return this.rootLayout;
    }
}
