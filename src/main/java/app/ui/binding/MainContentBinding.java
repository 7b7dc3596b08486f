/*
 * Binds the main_content layout, rooted at a ConstraintLayout, to typed fields for its header,
 * images, containers, text fields, table, scroll and refresh containers, tag flow and four
 * sub-sections. inflate builds the view tree and hands it to bind. bind walks the required ids in
 * one fixed order; for each of the four sub-sections it finds a plain View and wraps it at once
 * with that section's own binding class. The root is cast and the private constructor called only
 * after every id is found, and the first absent id becomes a NullPointerException that names that
 * resource.
 */
package app.ui.binding;

import com.ixretec.ixretec.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


public final class MainContentBinding implements ViewBinding {
    /**
     * The view that bind was given. getRoot returns it, and every child field was found somewhere
     * below it.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout buttonBar;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final LinearLayout detailsContainer;

    @NonNull
    public final TableLayout detailsTable;

    /**
     * Holds the result of MaterialAppBarBinding.bind on the view whose id is header. The raw view
     * itself is not kept in this class.
     */
    @NonNull
    public final MaterialAppBarBinding header;

    /**
     * Created by ButtonBinding.bind from the view found under R.id.history_section.
     */
    @NonNull
    public final ButtonBinding historySection;

    @NonNull
    public final TableRow footerRow;

    /**
     * Created by SearchBarBinding2.bind from the view found under R.id.summary_section.
     */
    @NonNull
    public final SearchBarBinding2 summarySection;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout extrasContainer;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView addressText;

    /**
     * Created by TabbedListBinding.bind from the view found under R.id.stats_section, right after
     * summarySection is built.
     */
    @NonNull
    public final TabbedListBinding statsSection;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView totalText;

    /**
     * A ConstraintLayout Flow helper. It is a View, so bind finds and requires it by id like the
     * widgets, and it is the last child looked up.
     */
    @NonNull
    public final Flow tagFlow;

    @NonNull
    public final TextView phoneText;

    /**
     * Private, so bind is the only source of instances, and each argument has already passed its
     * null check there. The parameter order matches the lookup order in bind.
     */
    private MainContentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialAppBarBinding header,
                               @NonNull ImageView avatarImage, @NonNull ImageView coverImage,
                               @NonNull LinearLayout detailsContainer, @NonNull LinearLayout extrasContainer,
                               @NonNull TextView nameText, @NonNull TextView emailText,
                               @NonNull TextView phoneText, @NonNull TextView addressText,
                               @NonNull TextView noteText, @NonNull TextView statusText,
                               @NonNull SearchBarBinding2 summarySection, @NonNull TabbedListBinding statsSection,
                               @NonNull TableLayout detailsTable, @NonNull NestedScrollView scrollView,
                               @NonNull TextView totalText, @NonNull ButtonBinding historySection,
                               @NonNull TextView dateText, @NonNull TableRow footerRow,
                               @NonNull LinearLayout buttonBar, @NonNull TextView amountText,
                               @NonNull TextView balanceText, @NonNull SwipeRefreshLayout refreshLayout,
                               @NonNull ConstraintLayout contentLayout, @NonNull Flow tagFlow) {
        this.rootView = rootView;
        this.header = header;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.detailsContainer = detailsContainer;
        this.extrasContainer = extrasContainer;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.noteText = noteText;
        this.statusText = statusText;
        this.summarySection = summarySection;
        this.statsSection = statsSection;
        this.detailsTable = detailsTable;
        this.scrollView = scrollView;
        this.totalText = totalText;
        this.historySection = historySection;
        this.dateText = dateText;
        this.footerRow = footerRow;
        this.buttonBar = buttonBar;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.tagFlow = tagFlow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainContentBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params, and bind receives the
        // inflated main_content root rather than parent.
        View root = inflater.inflate(R.layout.main_content, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException. The view is added before bind runs, so it stays in parent even if
        // bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainContentBinding bind(@NonNull View rootView) {
        // Set before every lookup, including the four sub-section lookups, so that at the break it
        // names the view that was missing.
        int id;
        missingId: {
            id = R.id.header;
            // Sub-sections are first found as plain View, so this step checks only that the id is
            // present, not the class of the section's root.
            View appBar = ViewBindings.findChildViewById(rootView, R.id.header);
            if (appBar != null) {
                // The nested bind runs before any later lookup. Any exception it throws propagates
                // out of this method unchanged, and the remaining ids are then never checked.
                MaterialAppBarBinding header = MaterialAppBarBinding.bind(appBar);
                id = R.id.avatar_image;
                ImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.avatar_image);
                if (avatarImage != null) {
                    id = R.id.cover_image;
                    ImageView coverImage = ViewBindings.findChildViewById(rootView, R.id.cover_image);
                    if (coverImage != null) {
                        id = R.id.details_container;
                        LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, R.id.details_container);
                        if (detailsContainer != null) {
                            id = R.id.extras_container;
                            LinearLayout extrasContainer = ViewBindings.findChildViewById(rootView, R.id.extras_container);
                            if (extrasContainer != null) {
                                id = R.id.name_text;
                                TextView nameText = ViewBindings.findChildViewById(rootView, R.id.name_text);
                                if (nameText != null) {
                                    id = R.id.email_text;
                                    TextView emailText = ViewBindings.findChildViewById(rootView, R.id.email_text);
                                    if (emailText != null) {
                                        id = R.id.phone_text;
                                        TextView phoneText = ViewBindings.findChildViewById(rootView, R.id.phone_text);
                                        if (phoneText != null) {
                                            id = R.id.address_text;
                                            TextView addressText = ViewBindings.findChildViewById(rootView, R.id.address_text);
                                            if (addressText != null) {
                                                id = R.id.note_text_2;
                                                TextView noteText = ViewBindings.findChildViewById(rootView, R.id.note_text_2);
                                                if (noteText != null) {
                                                    id = R.id.status_text_2;
                                                    TextView statusText = ViewBindings.findChildViewById(rootView, R.id.status_text_2);
                                                    if (statusText != null) {
                                                        id = R.id.summary_section;
                                                        View summaryView = ViewBindings.findChildViewById(rootView, R.id.summary_section);
                                                        if (summaryView != null) {
                                                            // Same pattern as header: the section is wrapped
                                                            // right after it is found and before stats_section
                                                            // is looked up, so an exception from
                                                            // SearchBarBinding2.bind ends the walk here.
                                                            SearchBarBinding2 summarySection = SearchBarBinding2.bind(summaryView);
                                                            id = R.id.stats_section;
                                                            View statsView = ViewBindings.findChildViewById(rootView, R.id.stats_section);
                                                            if (statsView != null) {
                                                                // Wrapped before details_table is looked up. An
                                                                // exception from TabbedListBinding.bind leaves this
                                                                // method as it is, not as the missing-view error.
                                                                TabbedListBinding statsSection = TabbedListBinding.bind(statsView);
                                                                id = R.id.details_table;
                                                                TableLayout detailsTable = ViewBindings.findChildViewById(rootView, R.id.details_table);
                                                                if (detailsTable != null) {
                                                                    id = R.id.scroll_view;
                                                                    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
                                                                    if (scrollView != null) {
                                                                        id = R.id.total_text;
                                                                        TextView totalText = ViewBindings.findChildViewById(rootView, R.id.total_text);
                                                                        if (totalText != null) {
                                                                            id = R.id.history_section;
                                                                            View historyView = ViewBindings.findChildViewById(rootView, R.id.history_section);
                                                                            if (historyView != null) {
                                                                                // Wrapped before date_text_2 is looked up, so an
                                                                                // exception from ButtonBinding.bind stops the walk
                                                                                // at this point.
                                                                                ButtonBinding historySection = ButtonBinding.bind(historyView);
                                                                                id = R.id.date_text_2;
                                                                                TextView dateText = ViewBindings.findChildViewById(rootView, R.id.date_text_2);
                                                                                if (dateText != null) {
                                                                                    id = R.id.footer_row;
                                                                                    TableRow footerRow = ViewBindings.findChildViewById(rootView, R.id.footer_row);
                                                                                    if (footerRow != null) {
                                                                                        id = R.id.button_bar;
                                                                                        LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, R.id.button_bar);
                                                                                        if (buttonBar != null) {
                                                                                            id = R.id.amount_text_2;
                                                                                            TextView amountText = ViewBindings.findChildViewById(rootView, R.id.amount_text_2);
                                                                                            if (amountText != null) {
                                                                                                id = R.id.balance_text;
                                                                                                TextView balanceText = ViewBindings.findChildViewById(rootView, R.id.balance_text);
                                                                                                if (balanceText != null) {
                                                                                                    // refresh_layout and content_layout_2 are looked up
                                                                                                    // from the root like every other id. The lookup
                                                                                                    // searches the whole subtree below the root's
                                                                                                    // children, so how these containers nest inside one
                                                                                                    // another does not matter to bind.
                                                                                                    id = R.id.refresh_layout;
                                                                                                    SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
                                                                                                    if (refreshLayout != null) {
                                                                                                        id = R.id.content_layout_2;
                                                                                                        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout_2);
                                                                                                        if (contentLayout != null) {
                                                                                                            id = R.id.tag_flow;
                                                                                                            Flow tagFlow = ViewBindings.findChildViewById(rootView, R.id.tag_flow);
                                                                                                            if (tagFlow != null) {
                                                                                                                // The cast comes after all lookups and nested binds,
                                                                                                                // so a root that is not a ConstraintLayout throws
                                                                                                                // ClassCastException only after the four sub-section
                                                                                                                // bindings have already been created.
                                                                                                                return new MainContentBinding((ConstraintLayout) rootView,
                                                                                                                        header, avatarImage, coverImage, detailsContainer,
                                                                                                                        extrasContainer, nameText, emailText, phoneText,
                                                                                                                        addressText, noteText, statusText, summarySection,
                                                                                                                        statsSection, detailsTable, scrollView, totalText,
                                                                                                                        historySection, dateText, footerRow, buttonBar,
                                                                                                                        amountText, balanceText, refreshLayout, contentLayout,
                                                                                                                        tagFlow);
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
            // Reached from any depth when a lookup returns null. For example, if every view
            // through balance_text is present but refresh_layout is absent, id equals
            // R.id.refresh_layout and the message names that resource.
            break missingId;
        }
        // Shares its name with the label, which Java permits because labels have their own
        // namespace. getResourceName supplies the full package:type/name form of the id for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // No MainContentBinding exists when this throws. Any sub-section bindings created earlier
        // in the walk are simply dropped along with the local variables.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
