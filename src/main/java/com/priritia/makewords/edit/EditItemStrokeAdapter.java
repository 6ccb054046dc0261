/*
 * Lists stroke layers held as SingleTouchView objects and shows each one's image, a check box, a
 * visibility toggle and an edit icon. User actions are passed on as row positions to two optional
 * listeners. The constructor's list backs the adapter directly, so the item count and each bind
 * read its current contents. Each status icon keeps the resource id it shows in its tag. Binding
 * sets that id from the view's visibility, and a click flips it and reports the new state.
 * Listeners are looked up at event time, so they can be set or replaced after binding.
 */
package com.priritia.makewords.edit;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritia.makewords.views.SingleTouchView;

import java.util.ArrayList;

/**
 * description 笔顺适配器
 */
public final class EditItemStrokeAdapter extends RecyclerView.Adapter<EditItemStrokeAdapter.StrokeItemViewHolder> {
    private EditItemStrokeAdapter.OnItemCheckedChangeListener checkedChangeListener;
    private EditItemStrokeAdapter.OnItemStatusChangeListener statusChangeListener;
    private ArrayList<SingleTouchView> viewList = new ArrayList<>();

    @Override
    public StrokeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                2131427392, parent, false);
        return new StrokeItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StrokeItemViewHolder holder, final int position) {
        ImageView strokeImage = holder.getStrokeImage();
        if (strokeImage != null) {
            // Shows the image resource that this row's stroke view reports.
            strokeImage.setImageResource(this.viewList.get(position).getImageResId());
        }

        CheckBox checkBox = holder.getCheckBox();
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The listener is read when the box changes, not when the row is bound, so a
                    // listener set later still receives the event.
                    EditItemStrokeAdapter.OnItemCheckedChangeListener listener = getOnItemCheckedChangeListener();
                    if (listener != null) {
                        listener.onItemChecked(position, isChecked);
                    }

                }
            });
        }

        // The status icon's tag holds the icon currently shown, so a click can toggle it
        ImageView statusIcon;
        // A visibility of 0 (View.VISIBLE) selects the first icon and tag, and any other
        // visibility, such as INVISIBLE or GONE, selects the second. Image and tag are always set
        // together, so the click handler below can read the current state from the tag.
        if (this.viewList.get(position).getVisibility() == 0) {
            statusIcon = holder.getStatusIcon();
            if (statusIcon != null) {
                statusIcon.setImageResource(2131165384);
            }

            statusIcon = holder.getStatusIcon();
            if (statusIcon != null) {
                statusIcon.setTag(Integer.valueOf(2131165384));
            }
        } else {
            statusIcon = holder.getStatusIcon();
            if (statusIcon != null) {
                statusIcon.setImageResource(2131165383);
            }

            statusIcon = holder.getStatusIcon();
            if (statusIcon != null) {
                statusIcon.setTag(Integer.valueOf(2131165383));
            }
        }

        // The edit icon only reports the row's position through onItemClick and changes nothing in
        // the row.
        ImageView editIcon = holder.getEditIcon();
        if (editIcon != null) {
            editIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EditItemStrokeAdapter.OnItemStatusChangeListener listener = getOnItemStatusChangeListener();
                    if (listener != null) {
                        listener.onItemClick(position);
                    }

                }
            });
        }

        statusIcon = holder.getStatusIcon();
        if (statusIcon != null) {
            statusIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    int resId;
                    // The tag decides the next icon. If it holds the first id, the icon switches
                    // to the second; any other tag, including null, switches it to the first. For
                    // example, a row bound as visible has tag 2131165384, so a click sets
                    // 2131165383.
                    Object tag = view.getTag();
                    if (Integer.valueOf(2131165384).equals(tag)) {
                        resId = 2131165383;
                    } else {
                        resId = 2131165384;
                    }

                    Integer newResId = Integer.valueOf(resId);
                    ((ImageView) view).setImageResource(newResId);
                    // The tag must change along with the image, or the next click would read the
                    // old state and show the same icon again.
                    view.setTag(newResId);
                    EditItemStrokeAdapter.OnItemStatusChangeListener listener = getOnItemStatusChangeListener();
                    if (listener != null) {
                        int itemPosition = position;
                        ImageView icon = holder.getStatusIcon();
                        // This reports true when the holder's status icon now carries the id that
                        // binding uses for visible views, and false otherwise. For this click,
                        // that is the id just set above.
                        listener.onItemStatusChanged(itemPosition, Integer.valueOf(2131165384).equals(icon != null ? icon.getTag() : null));
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return this.viewList.size();
    }

    public final EditItemStrokeAdapter.OnItemStatusChangeListener getOnItemStatusChangeListener() {
        return this.statusChangeListener;
    }

    public final void setOnItemCheckedChangeListener(EditItemStrokeAdapter.OnItemCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public final void setOnItemStatusChangeListener(EditItemStrokeAdapter.OnItemStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    public EditItemStrokeAdapter(ArrayList<SingleTouchView> viewList) {
        super();
        this.viewList = viewList;
    }

    public final EditItemStrokeAdapter.OnItemCheckedChangeListener getOnItemCheckedChangeListener() {
        return this.checkedChangeListener;
    }

    /**
     * Holds the row's child views, each looked up once by id. Any of them is null if the layout
     * lacks that id, which is why every use checks for null.
     */
    public static final class StrokeItemViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private ImageView editIcon;
        private ImageView strokeImage;
        private ImageView statusIcon;

        public final CheckBox getCheckBox() {
            return this.checkBox;
        }

        public final ImageView getEditIcon() {
            return this.editIcon;
        }

        public final ImageView getStrokeImage() {
            return this.strokeImage;
        }

        public final ImageView getStatusIcon() {
            return this.statusIcon;
        }

        public StrokeItemViewHolder(View itemView) {
            super(itemView);
            TextView textView = (TextView) itemView.findViewById(2131231074);
            this.strokeImage = (ImageView) itemView.findViewById(2131230868);
            this.checkBox = (CheckBox) itemView.findViewById(2131230780);
            this.statusIcon = (ImageView) itemView.findViewById(2131230871);
            this.editIcon = (ImageView) itemView.findViewById(2131230857);
            // Every new holder starts in the state that onBindViewHolder uses for visible views,
            // with image and tag matching.
            ImageView icon = this.statusIcon;
            if (icon != null) {
                icon.setImageResource(2131165384);
            }

            icon = this.statusIcon;
            if (icon != null) {
                icon.setTag(Integer.valueOf(2131165384));
            }

        }
    }

    /**
     * The visible argument is true when the status icon shows the id bound for visible views.
     * onItemClick comes from the edit icon.
     */
    public interface OnItemStatusChangeListener {
        void onItemStatusChanged(int position, boolean visible);

        void onItemClick(int position);
    }

    public interface OnItemCheckedChangeListener {
        void onItemChecked(int position, boolean isChecked);
    }
}
