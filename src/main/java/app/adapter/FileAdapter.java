/*
 * Shows a mixed list of header rows, files and directories in a RecyclerView, fed through
 * ContentAdapter's diffing. getItemViewType sorts each item into header (0), file (1) or directory
 * (2), and onCreateViewHolder inflates the matching layout. onBindViewHolder fills the shared
 * FileViewHolder by checking the item's runtime type again. Clicks on file and directory rows go
 * to the FileListener, and the account given to setAccount reaches the directory info binding for
 * rows bound after it is set.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.ixretec.R;
import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Directory;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.Resource;
import com.ixretec.ixretec.api.utils.ContentComparable;
import com.ixretec.ixretec.ui.files.FileListener;
import com.ixretec.ixretec.util.OpeningHoursUtils;

import datetime.DateTimeHelper;

import java.text.DateFormat;
import java.util.Date;

/**
 * Represents an adapter class that adapts the Files resources to a recycler view
 *
 */

public class FileAdapter extends
        ContentAdapter<ContentComparable, FileAdapter.FileViewHolder> {

    /**
     * Stays null until setAccount is called, and is handed as-is to OpeningHoursUtils for each
     * directory row bound.
     */
    private Account account = null;

    private FileListener listener;

    /**
     * When false, file rows hide their date view instead of formatting the creation date.
     */
    private boolean showDates;

    public FileAdapter(Context context, FileListener listener) {
        // Dates are shown by default.
        this(context, listener, true);
    }

    public FileAdapter(Context context, FileListener listener, boolean showDates) {
        super(context);
        this.listener = listener;
        this.showDates = showDates;
    }

    /**
     * Get a pair of the icon and color from the mime-type
     */
    public static MessageWriteNavArgs iconForMimeType(String mimeType) {
        // Checks run in order and the first match wins: "image/png" hits the contains("image")
        // test, "application/vnd.ms-excel" reaches the spreadsheet branch, "application/pdf" gets
        // the text icon with the media color, and null or any unmatched type falls back to the
        // default pair.
        if (mimeType == null) {
            return new MessageWriteNavArgs(R.drawable.ic_file_default, R.color.file_icon_default);
        } else if (mimeType.contains("image")) {
            return new MessageWriteNavArgs(R.drawable.ic_file_image, R.color.file_icon_media);
        } else if (mimeType.startsWith("text")) {
            return new MessageWriteNavArgs(R.drawable.ic_file_text, R.color.file_icon_default);
        } else if (mimeType.startsWith("image")) {
            return new MessageWriteNavArgs(R.drawable.ic_file_image, R.color.file_icon_media);
        } else if (mimeType.startsWith("video")) {
            return new MessageWriteNavArgs(R.drawable.ic_file_video, R.color.file_icon_media);
        } else if (mimeType.startsWith("audio")) {
            return new MessageWriteNavArgs(R.drawable.ic_file_audio, R.color.file_icon_media);
        } else if (mimeType.startsWith("application") && (mimeType.contains("presentation") || mimeType.contains("powerpoint"))) {
            return new MessageWriteNavArgs(R.drawable.ic_file_presentation, R.color.file_icon_powerpoint);
        } else if (mimeType.startsWith("application") && (mimeType.contains("spreadsheet") || mimeType.contains("excel"))) {
            return new MessageWriteNavArgs(R.drawable.ic_file_spreadsheet, R.color.file_icon_excel);
        } else if (mimeType.equals("application/pdf")) {
            return new MessageWriteNavArgs(R.drawable.ic_file_text, R.color.file_icon_media);
        }

        return new MessageWriteNavArgs(R.drawable.ic_file_default, R.color.file_icon_default);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; every view
     * type shares FileViewHolder, so fields whose ids are absent from the chosen layout are null.
     */
    public static FileViewHolder inflateHolder(int id, ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(id, parent, false);

        return new FileViewHolder(v);
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0: info header, 1: file, 2: directory
        switch (viewType) {
            case 0: {
                return inflateHolder(R.layout.separator_row, parent);
            }
            case 1: {
                return inflateHolder(R.layout.item_file, parent);
            }
            case 2: {
                return inflateHolder(R.layout.item_directory, parent);
            }
        }
        // Any other view type, including the 3 that getItemViewType returns for unknown items,
        // gets the separator layout.
        return inflateHolder(R.layout.separator_row, parent);
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        // Header text may carry markup, so it is rendered through Html.fromHtml after casting the
        // item to a String-valued ContentItem.
        if (getItem(position) instanceof ContentItem) {
            ContentItem<String> value =
                    (ContentItem<String>) getItem(position);
            holder.infoText.setText(Html.fromHtml(value.getValue()));
            // The first row hides its divider while later header rows show it, so a divider only
            // appears between sections.
            if (position == 0)
                holder.divider.setVisibility(View.GONE);
            else
                holder.divider.setVisibility(View.VISIBLE);

        }

        // A type enum placed in the list acts as a section header: DIRECTORY picks one header
        // string, and any other value picks the alternative.
        if (getItem(position) instanceof Resource.ResourceTypeEnum) {
            if (((Resource.ResourceTypeEnum) getItem(position)) == Resource.ResourceTypeEnum.DIRECTORY) {
                holder.infoText.setText(context.getString(R.string.files_info_header));
            } else {
                holder.infoText.setText(context.getString(R.string.files_info_header_alt));
            }
            if (position == 0)
                holder.divider.setVisibility(View.GONE);
            else
                holder.divider.setVisibility(View.VISIBLE);

        }

        if (getItem(position) instanceof File) {
            File file = (File) getItem(position);

            holder.nameText.setText(file.getName());

            if (showDates) {
                holder.dateText.setVisibility(View.VISIBLE);
                Date date = file.getCreatedAt();
                // Formats with a day-month-year pattern through DateTimeHelper, obtaining a
                // formatter on every bind.
                DateFormat dateFormatter = DateTimeHelper.getBestDateFormat("dd-MM-yyyy");
                String formattedDate = dateFormatter.format(date);
                holder.dateText.setText(formattedDate);
            } else {
                holder.dateText.setVisibility(View.GONE);
            }
            // The byte count goes through Formatter.formatShortFileSize, which picks a short unit
            // for the context's locale; getSize must be non-null for longValue.
            holder.metadataText.setText(Html.fromHtml(Formatter.formatShortFileSize(context, file.getSize().longValue())));

            // Icon drawable and tint both come from the mime-type lookup, and the color resource
            // is resolved against the context.
            MessageWriteNavArgs icon = iconForMimeType(file.getMimeType());
            holder.iconImage.setImageResource(icon.getIconRes());
            holder.iconImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, icon.getColorRes())));
            holder.fileLayout.setId(position);
            holder.fileLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so after
                    // list updates the click reaches the item now in this row. NO_POSITION means
                    // the holder is no longer bound to an adapter position, and the click is
                    // dropped.
                    int clickedPosition = holder.getBindingAdapterPosition();
                    if (clickedPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Object obj = getItem(clickedPosition);
                    if (obj instanceof File) {
                        listener.onFileClicked((File) obj);
                    }
                }
            });
        }

        if (getItem(position) instanceof Directory) {

            Directory directory = (Directory) getItem(position);
            holder.directoryLayout.setId(position);
            // Unlike the file row, this listener captures the directory at bind time, so it
            // reports the item this holder was last bound to.
            holder.directoryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDirectoryClicked(directory);
                }
            });
            holder.nameText.setText(directory.getName());
            // getQuantityString picks the plural form by count and also formats the count into it,
            // so 1 gives the singular form and 3 the plural.
            int items = directory.getChildCount();
            holder.metadataText.setText(Html.fromHtml(context.getResources().getQuantityString(R.plurals.x_items, items, items)));

            // Fills detailText from the account and directory; the account is null if setAccount
            // has not been called yet.
            OpeningHoursUtils.bindDirectoryInfo(context, holder.detailText, account, directory);
        }

    }

    /**
     * Must stay in step with onCreateViewHolder: type enums and ContentItems give 0, File gives 1
     * and Directory gives 2. Anything else returns 3, which gets the separator layout but matches
     * no branch in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        Object obj = getItem(position);
        if (obj instanceof Resource.ResourceTypeEnum || obj instanceof ContentItem) {
            return 0;
        } else if (obj instanceof File) {
            return 1;
        } else if (obj instanceof Directory) {
            return 2;
        }

        return 3;
    }

    /**
     * Only affects rows bound afterwards, since nothing here triggers a rebind.
     */
    public void setAccount(Account a) {
        this.account = a;
    }

    /**
     * A view holder for Files resources
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView dateText;
        public TextView metadataText;
        public ImageView iconImage;
        public TextView infoText;
        public LinearLayout directoryLayout;
        public LinearLayout fileLayout;

        public View divider;
        public TextView detailText;

        /**
         * Looks up every possible field once per holder. Which fields are non-null depends on the
         * inflated layout, and onBindViewHolder touches only the fields its item type uses.
         */
        public FileViewHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.textViewFileName);
            this.dateText = itemView.findViewById(R.id.textViewFileDate);
            this.metadataText = itemView.findViewById(R.id.textViewFileMetadata);
            this.iconImage = itemView.findViewById(R.id.imageViewIcon);
            this.infoText = itemView.findViewById(R.id.textViewInfo);
            this.directoryLayout = itemView.findViewById(R.id.layoutDirectory);
            this.fileLayout = itemView.findViewById(R.id.layoutFile);
            this.divider = itemView.findViewById(R.id.divider);
            this.detailText = itemView.findViewById(R.id.textViewDirectoryName);
        }
    }
}
