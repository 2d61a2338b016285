/*
 * Builds list_item_detail rows from two parallel lists, placing titles and descriptions at the
 * same position. One flag given at construction shows or hides the rl_img_view area on every row.
 * ArrayAdapter is given only the titles list, so the row count is the size of that list.
 */
package com.norvaza.mas888.Class.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvaza.mas888.R;

import java.util.ArrayList;

public class DetailListAdapter extends ArrayAdapter<String> {

    private final Activity mActivity;
    private ArrayList<String> mListTitles = null;
    /**
     * This flag is set once in the constructor and unboxed when each row is drawn. It applies to
     * all rows alike.
     */
    private Boolean mIsArrowNeeded;
    private ArrayList<String> mListDescs = null;

    /**
     * titles and desc must line up by index and desc must be at least as long as titles. Otherwise
     * getView throws for the rows that have no description.
     */
    public DetailListAdapter(Activity activity, ArrayList<String> titles, ArrayList<String> desc, Boolean isArrowNeeded) {
        super(activity, R.layout.list_item_detail, titles);

        mActivity = activity;
        mIsArrowNeeded = isArrowNeeded;
        mListTitles = titles;
        mListDescs = desc;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // Recycled rows are reused and only missing ones are inflated. Both branches of the
        // visibility check below set a value, so a reused row never keeps an earlier state.
        if (convertView == null && mListTitles != null) {
            // inflate the layout
            convertView = mActivity.getLayoutInflater().inflate(R.layout.list_item_detail, parent, false);
        }

        // object item based on the position
        String title = mListTitles.get(position);
        String description = mListDescs.get(position);

        // get the TextViews and pass data in it
        RelativeLayout drawableView = convertView.findViewById(R.id.rl_img_view);
        TextView titleTextView = convertView.findViewById(R.id.txt_item_title);
        TextView descriptionTextView = convertView.findViewById(R.id.txt_item_description);

        // set title
        titleTextView.setText(title);

        // set description
        descriptionTextView.setText(description);

        // show or hide the arrow area
        if (mIsArrowNeeded) {
            drawableView.setVisibility(View.VISIBLE);
        } else {
            drawableView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
