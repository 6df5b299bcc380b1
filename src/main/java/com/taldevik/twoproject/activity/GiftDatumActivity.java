/*
 * Lets the user build an ordered list of picture paths plus a text description and hand both back
 * to the caller. onCreate fills listPic and the edit text from the launching intent's "giftDatum"
 * and "textDatum" extras. Further pictures come from the image selector through onActivityResult
 * with request code 103 and are appended to the same listPic the adapter shows. Dragging and
 * swiping rows reorder or remove entries through moveItem and removeItem, which change listPic
 * first and then notify the adapter. Confirming returns code 103 with the data; back and the menu
 * view return 99 with none.
 */
package com.taldevik.twoproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.adapter.GiftDatumActivityAdapter;
import com.taldevik.utils.GlideLoader;
import com.taldevik.view.IgnoreEmojiEditext;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.util.ArrayList;
import java.util.Collections;

public class GiftDatumActivity extends SuperActivity {

    /**
     * The adapter is built from this list, and every later change is reported to that adapter with
     * a notify call rather than by building a new one.
     */
    private ArrayList<String> listPic = new ArrayList<>();
    /**
     * Stays null until the first non-empty list arrives, either from the intent in onCreate or
     * from the selector in onActivityResult.
     */
    private GiftDatumActivityAdapter adapter;
    IgnoreEmojiEditext edtDescribe;
    RecyclerView rclImg;


    @Override
    public void initActivityBody() {


    }


    /**
     * 上下拖动
     */
    public void moveItem(int fromPosition, int toPosition) {
        // Swapping one step at a time shifts every item in between by one place. Example: moving 0
        // to 3 on [A,B,C,D] swaps (0,1), (1,2), (2,3) and gives [B,C,D,A], which is what
        // notifyItemMoved describes.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(listPic, i, i + 1);
            }
        } else {
            // Same walk in the other direction; when both positions are equal, neither loop runs
            // and only the notification is sent.
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(listPic, i, i - 1);
            }
        }
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the selector opened with request code 103 are handled, and a missing
        // result intent is ignored.
        if (requestCode == 103 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> giftDatum = data.getStringArrayListExtra("select_result");
            // An empty selection changes nothing and does not create the adapter.
            if (giftDatum.size() > 0) {
                listPic.addAll(giftDatum);
                // Pictures picked when the intent supplied none reach this branch and create the
                // adapter for the first time.
                if (adapter == null) {
                    adapter = new GiftDatumActivityAdapter(listPic);
                    rclImg.setAdapter(adapter);
                } else {
                    // A whole batch was appended, so the full data set is refreshed instead of
                    // single insertions.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back reports code 99 with no intent, so the edited list and text are not returned to the
        // caller.
        setResult(99);
        finish();
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_giftdatum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields must be bound here, before rclImg is used on the next line, or it would still be
        // null.
        ButterKnife.inject(this);
        rclImg.setLayoutManager(new LinearLayoutManager(this));

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return super.isLongPressDragEnabled();
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return super.isItemViewSwipeEnabled();
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags = makeFlag(ItemTouchHelper.ACTION_STATE_DRAG,
                        ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
                int swipeFlags = makeMovementFlags(ItemTouchHelper.UP, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);

                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position

                int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position

                // The list and adapter are updated during the drag itself; returning true tells
                // ItemTouchHelper the move took place.
                moveItem(fromPosition, toPosition);

                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                // The swiped row is removed by its current adapter position.
                removeItem(position);
            }
        });
        itemTouchHelper.attachToRecyclerView(rclImg);

        rclImg.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Returning false lets every touch pass on to the rows and to the drag helper.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        Intent intent = getIntent();
        // Both extras are optional; a missing or empty list leaves the adapter null until pictures
        // are picked.
        ArrayList<String> giftDatum = intent.getStringArrayListExtra("giftDatum");
        String textDatum = intent.getStringExtra("textDatum");
        if (!TextUtils.isEmpty(textDatum)) {
            edtDescribe.setText(textDatum);
        }

        if (giftDatum != null) {
            if (giftDatum.size() > 0) {
                listPic.addAll(giftDatum);
                adapter = new GiftDatumActivityAdapter(listPic);
                rclImg.setAdapter(adapter);

            }
        }

    }

    /**
     * 删除图片
     */
    public void removeItem(int position) {

        // remove(int) removes by index, so position must match the adapter's current position for
        // this row.
        listPic.remove(position);
        adapter.notifyItemRemoved(position);

    }

    /**
     * 图片选择器
     */

    private void selectorpic(int requestCode, int maxSize) {
        ImageConfig imageConfig
                = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(ContextCompat.getColor(this, R.color.red4))
                .titleBgColor(ContextCompat.getColor(this, R.color.red4))
                .mutiSelectMaxSize(maxSize)
                .filePath("/ImageSelector/Pictures")
                .showCamera()
                .requestCode(requestCode)
                .build();
        // The chosen paths come back to onActivityResult under the request code set in the config.
        ImageSelector.open(this, imageConfig);
    }


    @Override
    public String setTitle() {
        return "产品资料";
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_addPic:
                // The free slots are ten minus the pictures already held; for example, with 3 in
                // the list the selector allows 7 more.
                selectorpic(103, 10 - listPic.size());
                break;
            case R.id.tv_yes:
                Intent intent = new Intent();
                // The list is always returned, even when empty, while "textDatum" is added only
                // for non-empty text, so the caller may find no text extra at all.
                intent.putStringArrayListExtra("giftDatum", listPic);
                if (!TextUtils.isEmpty(edtDescribe.getText().toString())) {
                    intent.putExtra("textDatum", edtDescribe.getText().toString());
                }
                // Success is reported with code 103 rather than RESULT_OK.
                setResult(103, intent);
                finish();
                break;
            case R.id.menulayout:
                // Same outcome as pressing back: code 99 and no data.
                setResult(99);
                finish();
                break;
        }
    }
}
