/*
 * Search entry screen that keeps a history of up to ten search terms. The list ssjl is loaded from
 * SharedPreferences under "ssjl", shown newest first as tappable chips in a FlowLayout, and saved
 * again after each change. Tapping a chip, a hot-search grid item or the search button opens
 * SearchGifeList with the term as "name". A long press on a chip asks to delete that term through
 * the shared builder and dialogOK, and the delete icon asks to clear the whole history.
 */
package com.taldevik.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.adapter.RSAdapter;
import com.taldevik.giftfly.R;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.view.IgnoreEmojiEditext;
import com.taldevik.widget.NoScrollGridView;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class GiftSearch extends AppCompatActivity {
    IgnoreEmojiEditext editSearch;
    NoScrollGridView gridRs;
    TextView tvLsEmpty;
    FlowLayout flowlayout;
    private LayoutInflater inflater;
    private SharedPreferencesUtil util;
    /**
     * Oldest term first, newest last; setFlowlayoutView walks it backwards so the newest chip
     * shows first.
     */
    private List<String> ssjl;
    private AlertDialog.Builder builder;
    private AlertDialog deleteDialog;
    private static final String TAG = "GiftSearch";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftsearch);
        ButterKnife.inject(this);
        inflater = LayoutInflater.from(this);
        util = SharedPreferencesUtil.getInstance(this);
        ssjl = util.getList("ssjl");
        // With no saved terms the flow layout stays empty and tvLsEmpty keeps whatever visibility
        // the layout gives it.
        if (ssjl.size() > 0) {
            setFlowlayoutView(ssjl);
        }
        // A single builder serves every long press; each press sets a new positive listener before
        // show(), so the dialog deletes the chip that was just pressed.
        builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除该历史记录？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        gridRs.setAdapter(new RSAdapter());
        gridRs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view.findViewById(R.id.tv);
                Log.d(TAG, "热搜点击了: " + tv.getText().toString());
                startActivity(new Intent(GiftSearch.this, SearchGifeList.class).putExtra("name", tv.getText().toString()));
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_finish:
                finish();
                break;
            case R.id.layout_search:
                String name = editSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    // Removing an equal term first moves a repeated search to the newest end
                    // rather than storing it twice.
                    if (ssjl.contains(name)) {
                        ssjl.remove(name);
                    }
                    ssjl.add(name);
                    // Keeps the history at ten: with terms A to J, searching K gives eleven
                    // entries, so index 0 (A) is dropped, leaving B to K.
                    if (ssjl.size() > 10) {
                        ssjl.remove(0);
                        flowlayout.removeViewAt(0);
                    }

                    setFlowlayoutView(ssjl);
                    util.putList("ssjl", ssjl);
                    startActivity(new Intent(this, SearchGifeList.class).putExtra("name", name));
                }
                break;
            case R.id.img_delete:
                // Asks only when at least one chip is shown; with an empty history the tap does
                // nothing.
                if (flowlayout.getChildCount() != 0) {
                    new AlertDialog.Builder(this).setMessage("确认删除全部历史记录？").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            flowlayout.removeAllViews();
                            ssjl.clear();
                            // Saves an empty string, not an empty list, under the history key.
                            util.putString("ssjl", "");
                            tvLsEmpty.setVisibility(View.VISIBLE);
                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * Rebuilds every chip from scratch, going from the last index down to 0 so the newest term
     * comes first; for example the list [a, b, c] gives the chips c, b, a.
     */
    public void setFlowlayoutView(final List<String> list) {
        flowlayout.removeAllViews();
        tvLsEmpty.setVisibility(View.GONE);
        for (int i = list.size() - 1; i >= 0; i--) {
            final TextView view = (TextView) inflater.inflate(R.layout.item_shousuols, flowlayout, false);
            view.setText(list.get(i));
            // capture the entry itself, the list can shrink while the view is still shown
            final String name = list.get(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(GiftSearch.this, SearchGifeList.class).putExtra("name", name));
                }
            });
           view.setOnLongClickListener(new View.OnLongClickListener() {
               @Override
               public boolean onLongClick(View v) {
                   deleteDialog = builder.setPositiveButton("确定", new dialogOK(view)).show();
                   return true;
               }
           });
           flowlayout.addView(view);
        }
    }
    /**
     * Positive-button action for deleting one chip: it removes that view, removes the list entry
     * equal to the chip's text, and saves the list; when the list is left empty it saves an empty
     * string and shows the empty hint.
     */
    class dialogOK implements DialogInterface.OnClickListener{

        TextView textView;

        public dialogOK(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            flowlayout.removeView(textView);
            ssjl.remove(textView.getText().toString());
            util.putList("ssjl",ssjl);
            if (ssjl.size()==0){
                util.putString("ssjl", "");
                tvLsEmpty.setVisibility(View.VISIBLE);
            }
           dialog.dismiss();
        }
    }


    /**
     * Appends one chip at the end of the layout, with the same tap and long-press behaviour as
     * setFlowlayoutView, without changing ssjl or the saved history.
     */
    public void addLSTextView(final String text) {
        tvLsEmpty.setVisibility(View.GONE);
        final TextView view = (TextView) inflater.inflate(R.layout.item_shousuols, flowlayout, false);
        view.setText(text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GiftSearch.this,SearchGifeList.class).putExtra("name",text));
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                deleteDialog = builder.setPositiveButton("确定", new dialogOK(view)).show();
                return true;
            }
        });
        flowlayout.addView(view);
    }

    @Override
    protected void onDestroy() {
        // Closes a delete dialog that is still showing before the activity is destroyed, so its
        // window is not left attached to a finished activity.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        super.onDestroy();
    }
}
