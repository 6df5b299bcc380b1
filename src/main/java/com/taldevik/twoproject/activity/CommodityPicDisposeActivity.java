/*
 * Shows a list of picture paths as a horizontal thumbnail strip with one large preview, and lets
 * the user pick, reorder and remove pictures. pics and isSelect are parallel lists kept in the
 * same order: a tap sets a single flag, a drag swaps entries in both lists, and a swipe removes an
 * entry. Leaving by the menu or by back sets result 99, with the remaining list under picLIst, or
 * with no extras when the list is empty.
 */
package com.taldevik.twoproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.adapter.PicDisposeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommodityPicDisposeActivity extends SuperActivity {

    private static final String TAG = "CommodityPicDisposeActi";
    ImageView imgGiftPic;
    RecyclerView rclGift;
    private ArrayList<String> pics;
    private List<Boolean> isSelect;
    private PicDisposeAdapter adapter;

    @Override
    public int setActivityContentLayoutId() {

        return R.layout.activity_picdispose;
    }

    @Override
    public String setTitle() {

        return "查看图片";
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

        // select is the path shown first in the preview. position marks the thumbnail that starts
        // selected; with -1 none is marked.
        String select = getIntent().getStringExtra("select");
        pics = getIntent().getStringArrayListExtra("pics");
        int i = getIntent().getIntExtra("position", -1);

        isSelect = new ArrayList<>();
        // Example: pics of size 3 with position 1 gives isSelect [false, true, false].
        for (int j = 0; j < pics.size(); j++) {
            if (j == i) {
                isSelect.add(true);
            } else {
                isSelect.add(false);
            }
        }

        GiftApp.getInstance().loadImage(select, imgGiftPic);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rclGift.setLayoutManager(manager);

        adapter = new PicDisposeAdapter(pics, isSelect);
        adapter.setOnItemClick(new PicDisposeAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {

                GiftApp.getInstance().loadImage(pics.get(position), imgGiftPic);

                Log.d(TAG, "itemClick: " + position);

                // Clears every flag except the tapped one, so only that thumbnail stays marked.
                for (int i = 0; i < isSelect.size(); i++) {
                    if (i == position) {
                        isSelect.set(position, true);
                    } else {
                        isSelect.set(i, false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        rclGift.setAdapter(adapter);

        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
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
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags), makeMovementFlags(ItemTouchHelper.UP, swipeFlags));
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                final int fromPosition = viewHolder.getAdapterPosition();
                final int toPosition = target.getAdapterPosition();

                // Returning true tells ItemTouchHelper the move was applied, so dragging continues
                // from the new position.
                moveItem(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                final int fromPosition = viewHolder.getAdapterPosition();
                removeItem(fromPosition);
            }
        };
        new ItemTouchHelper(callback).attachToRecyclerView(rclGift);

    }

    /**
     * Moves an entry by swapping neighbours one step at a time in both lists, so each flag travels
     * with its picture. Example: moving 0 to 2 in [a, b, c] swaps 0 with 1 and then 1 with 2,
     * which gives [b, c, a].
     */
    public void moveItem(int startPosition, int endPosition) {
        if (startPosition < endPosition) {
            for (int i = startPosition; i < endPosition; i++) {
                Collections.swap(pics, i, i + 1);
                Collections.swap(isSelect, i, i + 1);
            }

        } else {
            for (int i = startPosition; i > endPosition; i--) {
                Collections.swap(pics, i, i - 1);
                Collections.swap(isSelect, i, i - 1);
            }
        }
        // notifyItemMoved animates the single move without rebinding every item.
        adapter.notifyItemMoved(startPosition, endPosition);
    }

    /**
     * After a removal the first picture becomes the preview and the only selected entry. When the
     * list becomes empty, result 99 is set with no extras and the screen closes.
     */
    public void removeItem(int position) {

        pics.remove(position);
        if (pics.size() > 0) {
            GiftApp.getInstance().loadImage(pics.get(0), imgGiftPic);
            for (int i = 0; i < isSelect.size(); i++) {
                isSelect.set(i, false);
            }

            // isSelect is shortened only after all its flags are cleared, so it keeps the same
            // length as pics.
            isSelect.remove(position);
            isSelect.set(0, true);
            adapter.notifyDataSetChanged();
        } else {
            setResult(99, new Intent());
            finish();
        }
    }

    public void onViewClicked() {
        if (pics.size() > 0) {
            setResult(99, new Intent().putStringArrayListExtra("picLIst", pics));
            finish();
        } else {
            setResult(99, new Intent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the same result as onViewClicked before the default back handling runs.
        if (pics.size() > 0) {
            setResult(99, new Intent().putStringArrayListExtra("picLIst", pics));
            finish();
        } else {
            setResult(99, new Intent());
            finish();
        }
        super.onBackPressed();
    }
}
