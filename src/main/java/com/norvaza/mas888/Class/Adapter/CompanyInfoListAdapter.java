/*
 * Turns three parallel lists into list_item_detail rows. For the same position it takes a title, a
 * description and a drawable resource id. Each row gets a bold, dark 15sp title, a 15sp
 * description in the secondary colour and an indicator image. ArrayAdapter is given only the
 * titles list, so the row count is the size of that list.
 */
package com.norvaza.mas888.Class.Adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvaza.mas888.R;

import java.util.ArrayList;

public class CompanyInfoListAdapter extends ArrayAdapter<String> {

    private final Activity mActivity;
    private ArrayList<String> mListTitles = null;
    private ArrayList<String> mListDescs = null;
    private ArrayList<Integer> mListImage = null;

    /**
     * The three lists must line up by index. The row count comes from titles, so if desc or image
     * is shorter, drawing the extra row throws IndexOutOfBoundsException.
     */
    public CompanyInfoListAdapter(Activity activity, ArrayList<String> titles, ArrayList<String> desc, ArrayList<Integer> image) {
        super(activity, R.layout.list_item_detail, titles);

        mActivity = activity;
        mListTitles = titles;
        mListDescs = desc;
        mListImage = image;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // A recycled row is reused as is. A new row is inflated only when none is passed in.
        // Because rows are reused, every text, colour, size and image below is set again for each
        // position.
        if (convertView == null && mListTitles != null) {
            // inflate the layout
            convertView = mActivity.getLayoutInflater().inflate(R.layout.list_item_detail, parent, false);
        }

        // object item based on the position
        String title = mListTitles.get(position);
        String description = mListDescs.get(position);
        Integer imageResource = mListImage.get(position);

        // get the TextViews and pass data in it
        TextView titleTextView = convertView.findViewById(R.id.txt_item_title);
        TextView descriptionTextView = convertView.findViewById(R.id.txt_item_description);
        ImageView imageIndicator = convertView.findViewById(R.id.imgView_indicator);

        // set title
        titleTextView.setText(title);
        titleTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.colorTextDark));
        titleTextView.setTextSize(15);
        // getTypeface keeps the current font family and only adds the bold style.
        titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);

        // set description
        descriptionTextView.setText(description);
        descriptionTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.colorTextSecondary));
        descriptionTextView.setTextSize(15);

        // The Integer is unboxed to a drawable resource id for the indicator.
        imageIndicator.setImageResource(imageResource);

        return convertView;
    }
}
