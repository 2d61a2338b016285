/*
 * Builds a contact list from values kept by LocalStorageHelper and turns a tap on each row into an
 * action on the device. onViewCreated fills four parallel lists through addToArrayList. It hands
 * three of them to CompanyInfoListAdapter for display and keeps the tag list so the click listener
 * can decide what a row does. A tap is mapped back to a list index, and the row's tag picks a
 * handler. The row's description (a number, address, ID or URL) becomes that handler's argument,
 * and the handler starts another app through an Intent, in some cases after copying the text to
 * the clipboard.
 */
package com.norvaza.mas888.Activity.Fragments;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.norvaza.mas888.Class.Adapter.CompanyInfoListAdapter;
import com.norvaza.mas888.Class.Helper.LocalStorageHelper;
import com.norvaza.mas888.R;
import com.norvaza.mas888.Utility.Config;
import com.norvaza.mas888.Utility.Utility;

import java.util.ArrayList;

public class ContactFragment extends Fragment {

    /**
     * Host activity, used to build the adapter and the list header; mContext is its application
     * context and is used for storage reads, the clipboard and toasts.
     */
    Activity mActivity;
    Context mContext;
    ListView listView;

    /**
     * These four lists run in parallel: index i in each one describes the same row. They must only
     * ever be appended together, through addToArray, and are cleared together for each new view.
     */
    ArrayList<String> CONTACT_TITLE = new ArrayList<String>();
    ArrayList<String> CONTACT_DESC = new ArrayList<String>();
    ArrayList<Integer> CONTACT_IMAGE = new ArrayList<Integer>();
    ArrayList<String> CONTACT_TAG = new ArrayList<String>();



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both contexts are set here, before addToArrayList runs, because that method reads
        // storage through mContext.
        mActivity = getActivity();
        mContext = mActivity.getApplicationContext();
        listView = view.findViewById(R.id.listview_contact);

        // Runs before setAdapter, so the adapter starts with every row already in place.
        addToArrayList();

        // The blank header shifts every data row down by one, which is why the click listener
        // subtracts one. It is added before setAdapter because older ListView versions require
        // headers to be added before the adapter is set.
        listView.addHeaderView(new View(mActivity), null, true);
        listView.setAdapter(new CompanyInfoListAdapter(mActivity, CONTACT_TITLE, CONTACT_DESC, CONTACT_IMAGE));
        listView.setOnItemClickListener(new ListOnItemClickListener());

    }

    /**
     * Rebuilds all rows from storage in a fixed order: name, two call rows, two SMS rows, email,
     * three messaging IDs, BB, social page and the two domains. A row is added only when its
     * stored value is not empty, so with only the first number stored the list has a call 1 and an
     * SMS 1 row but no call 2 or SMS 2 row. Each phone number feeds both a call row and an SMS
     * row, under different tags.
     */
    private void addToArrayList() {
        // Clearing first stops a recreated view from appending a second copy of every row, because
        // these fields outlive the view.
        CONTACT_TITLE.clear();
        CONTACT_DESC.clear();
        CONTACT_IMAGE.clear();
        CONTACT_TAG.clear();
        if(!LocalStorageHelper.getAppName(mContext).equals("")){
            // Image 0 marks a row with no arrow icon. The rows given 0 (name, BB and both domains)
            // are the same ones whose tap only logs.
            addToArray(getString(R.string.contact_company_name), LocalStorageHelper.getAppName(mContext), 0, Config.TAG_C_NAME);
        }
        if(!LocalStorageHelper.getPhoneNum1(mContext).equals("")){
            addToArray(getString(R.string.contact_contact_1), LocalStorageHelper.getPhoneNum1(mContext), R.drawable.ic_keyboard_arrow_right_black_24dp, Config.TAG_C_NUM1);
        }
        if(!LocalStorageHelper.getPhoneNum2(mContext).equals("")){
            addToArray(getString(R.string.contact_contact_2), LocalStorageHelper.getPhoneNum2(mContext), R.drawable.ic_keyboard_arrow_right_black_24dp, Config.TAG_C_NUM2);
        }
        if(!LocalStorageHelper.getPhoneNum1(mContext).equals("")){
            addToArray(getString(R.string.contact_sms_1), LocalStorageHelper.getPhoneNum1(mContext), R.drawable.ic_keyboard_arrow_right_black_24dp, Config.TAG_C_SMS1);
        }
        if(!LocalStorageHelper.getPhoneNum2(mContext).equals("")){
            addToArray(getString(R.string.contact_sms_2), LocalStorageHelper.getPhoneNum2(mContext), R.drawable.ic_keyboard_arrow_right_black_24dp, Config.TAG_C_SMS2);
        }
        if(!LocalStorageHelper.getEmail(mContext).equals("")){
            addToArray(getString(R.string.contact_email), LocalStorageHelper.getEmail(mContext), R.drawable.ic_keyboard_arrow_right_black_24dp, Config.TAG_C_EMAIL);
        }
        if(!LocalStorageHelper.getWhatsapp(mContext).equals("")){
            addToArray(getString(R.string.contact_whatsapp), LocalStorageHelper.getWhatsapp(mContext), R.drawable.ic_keyboard_arrow_right_black_24dp, Config.TAG_C_WHATSAPP);
        }
        if(!LocalStorageHelper.getLine(mContext).equals("")){
            addToArray(getString(R.string.contact_line), LocalStorageHelper.getLine(mContext), R.drawable.ic_keyboard_arrow_right_black_24dp, Config.TAG_C_LINE);
        }
        if(!LocalStorageHelper.getWechat(mContext).equals("")){
            addToArray(getString(R.string.contact_wechat), LocalStorageHelper.getWechat(mContext), R.drawable.ic_keyboard_arrow_right_black_24dp, Config.TAG_C_WECHAT);
        }
        if(!LocalStorageHelper.getBB(mContext).equals("")){
            addToArray(getString(R.string.contact_bb), LocalStorageHelper.getBB(mContext), 0, Config.TAG_C_BB);
        }
        if(!LocalStorageHelper.getFacebook(mContext).equals("")){
            addToArray(getString(R.string.contact_facebook), LocalStorageHelper.getFacebook(mContext), R.drawable.ic_keyboard_arrow_right_black_24dp, Config.TAG_C_FACEBOOK);
        }
        if(!LocalStorageHelper.getWebsiteDomain(mContext).equals("")){
            addToArray(getString(R.string.contact_website_domain), LocalStorageHelper.getWebsiteDomain(mContext), 0, Config.TAG_C_W_DOMAIN);
        }
        if(!LocalStorageHelper.getMobileDomain(mContext).equals("")){
            addToArray(getString(R.string.contact_mobile_domain), LocalStorageHelper.getMobileDomain(mContext), 0, Config.TAG_C_M_DOMAIN);
        }
    }

    /**
     * Appending to all four lists in one call is what keeps index i aligned across them.
     */
    private void addToArray(String title, String desc, Integer image, String tag) {
        CONTACT_TITLE.add(title);
        CONTACT_DESC.add(desc);
        CONTACT_IMAGE.add(image);
        CONTACT_TAG.add(tag);
    }

    /**
     * Resolves a tapped row to its tag and description by list index, then dispatches on the tag;
     * a tag that matches no case does nothing.
     */
    class ListOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Position 0 is the list header
            switch (CONTACT_TAG.get(position - 1)) {
                // With the header at position 0, the first data row arrives as position 1 and
                // reads index 0 of CONTACT_TAG and CONTACT_DESC.
                case Config.TAG_C_NAME:
                    Log.d(Utility.getTag(), "Run Nothing");
                    break;
                case Config.TAG_C_AGENT:
                    Log.d(Utility.getTag(), "Run Nothing");
                    break;
                case Config.TAG_C_COUNTRY:
                    Log.d(Utility.getTag(), "Run Nothing");
                    break;
                // Both number rows dial and both SMS rows open messaging, each passing the
                // description, which holds the stored number itself.
                case Config.TAG_C_NUM1:
                    Log.d(Utility.getTag(), "Run Call");
                    goCall(CONTACT_DESC.get(position - 1));
                    break;
                case Config.TAG_C_NUM2:
                    Log.d(Utility.getTag(), "Run Call");
                    goCall(CONTACT_DESC.get(position - 1));
                    break;
                case Config.TAG_C_SMS1:
                    goSMS(CONTACT_DESC.get(position - 1));
                    break;
                case Config.TAG_C_SMS2:
                    goSMS(CONTACT_DESC.get(position - 1));
                    break;
                case Config.TAG_C_EMAIL:
                    Log.d(Utility.getTag(), "Run Email");
                    goEmail(CONTACT_DESC.get(position - 1));
                    break;
                case Config.TAG_C_WHATSAPP:
                    Log.d(Utility.getTag(), "Run Whatsapp");
                    goWhatsapp(CONTACT_DESC.get(position - 1));
                    break;
                case Config.TAG_C_LINE:
                    Log.d(Utility.getTag(), "Run Line");
                    goLine(CONTACT_DESC.get(position - 1));
                    break;
                case Config.TAG_C_WECHAT:
                    Log.d(Utility.getTag(), "Run Wechat");
                    goWechat(CONTACT_DESC.get(position - 1));
                    break;
                case Config.TAG_C_BB:
                    Log.d(Utility.getTag(), "Run Nothing");
                    break;
                case Config.TAG_C_FACEBOOK:
                    Log.d(Utility.getTag(), "Run Facebook");
                    goFacebook(CONTACT_DESC.get(position - 1));
                    break;
                case Config.TAG_C_W_DOMAIN:
                    Log.d(Utility.getTag(), "Run Nothing");
                    break;
                case Config.TAG_C_M_DOMAIN:
                    Log.d(Utility.getTag(), "Run Nothing");
                    break;
            }
        }

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed. trim strips outer whitespace, so " 0123 " becomes tel:0123.
     */
    private void goCall(String phone_num) {
        String uriS = "tel:"+phone_num.trim();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(uriS));
        startActivity(intent);
    }

    /**
     * ACTION_VIEW on an sms: URI opens a messaging app addressed to the trimmed number.
     */
    private void goSMS(final String phone_num) {
        String uriS = "sms:"+phone_num.trim();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uriS));
        startActivity(intent);
    }

    /**
     * The message/rfc822 type limits the chooser to apps that handle mail. EXTRA_EMAIL takes an
     * array, so the single address is wrapped in a one-element array as the recipient.
     */
    private void goEmail(String email) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {email});
        startActivity(Intent.createChooser(emailIntent, getString(R.string.intent_chooser_title_email)));
    }

    /**
     * Copies the untrimmed number to the clipboard and shows it in a toast. It then opens the web
     * send link built from the trimmed number, so " 60123" gives phone=60123.
     */
    private void goWhatsapp(String phone_num) {
        ClipboardManager clipMan = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("phone_num", phone_num);
        clipMan.setPrimaryClip(clipData);

        Toast.makeText(mContext, getString(R.string.toast_copy_to_clipboard, phone_num), Toast.LENGTH_SHORT).show();

        String url = "https://api.whatsapp.com/send?phone="+ phone_num.trim();
        Intent i = new Intent();
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * The add-friends URI carries no part of the ID, so the clipboard copy made first is the only
     * way the ID leaves this screen.
     */
    private void goLine(String line_id) {
        ClipboardManager clipMan = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("line_id", line_id);
        clipMan.setPrimaryClip(clipData);

        Toast.makeText(mContext, getString(R.string.toast_copy_to_clipboard, line_id), Toast.LENGTH_SHORT).show();

        String url = "line://nv/addFriends";
        Intent i = new Intent();
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Copies the ID to the clipboard, then opens the app through its bare weixin: scheme, which
     * carries no ID.
     */
    private void goWechat(String wechat_id) {
        ClipboardManager clipMan = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("wechat_id", wechat_id);
        clipMan.setPrimaryClip(clipData);

        String url = "weixin://";
        Intent i = new Intent();
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * page_url is parsed as a complete URI, so the stored value needs its scheme. If no app can
     * handle it, a toast is shown instead of starting an activity.
     */
    private void goFacebook(String page_url){
        Intent fb = new Intent(Intent.ACTION_VIEW, Uri.parse(page_url));
        if (fb.resolveActivity(getActivity().getPackageManager())!=null)
        {
            startActivity(fb);
        }
        else
        {
            Toast.makeText(mContext, "No App Handle", Toast.LENGTH_SHORT).show();
        }
    }
}
