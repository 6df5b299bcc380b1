/*
 * Shows a set of specification buttons, one per string, where only names in an allowed list can be
 * touched and a click leaves at most one of this adapter's buttons picked. Pick state lives in a
 * static position-to-boolean map shared by every instance; getView colours each button from that
 * map, dims and blocks those not allowed, and highlights selectedText. A click flips the pick,
 * reports it to the Handler as message 2 carrying the picked text or null, and redraws all rows.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.taldevik.giftfly.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GdnameAdapter extends BaseAdapter {
    // 用来导入布局  
    private LayoutInflater inflater = null;
    // 装载ListView数据的容器  
    private ArrayList<String> items = new ArrayList<String>();
    // 上下文  
    private Context context;

    /**
     * Static, so all instances share this map; the first constructor creates it and each one
     * resets the entries for its own positions. Keys are item positions.
     */
    private static HashMap<Integer, Boolean> isCheckedStates;
    private ArrayList<String> selectedList;
    private String selectedText;
    private Handler handler;
    private ArrayList<String> mselectedList;

    // 构造函数  
    public GdnameAdapter(Context context, ArrayList<String> items, Handler handler,String selectedText) {
        this.context = context;
        this.items = items;
        this.selectedText = selectedText;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
        selectedList = new ArrayList<>();
        mselectedList = new ArrayList<>();
        if (isCheckedStates == null) isCheckedStates = new HashMap<>();
        resetChecked();
    }
    public static HashMap<Integer, Boolean> getCheckedStates() {
        return isCheckedStates;
    }
    /**
     * Writes false for keys 0 to items.size()-1 only; keys beyond that, left by a longer list,
     * keep their value. getView unboxes get(position), so every shown position needs an entry
     * here.
     */
    public void resetChecked() {
        for (int i = 0; i < items.size(); i++) {
            getCheckedStates().put(i, false);
        }
    }

    // 个数  
    @Override
    public int getCount() {
        return items.size();
    }

    // 条目  
    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    // id  
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHoler holer = null;
        if (view == null) {
            holer = new ViewHoler();

            view = inflater.inflate(R.layout.item_specification,
                    null);
            holer.button = (Button) view.findViewById(R.id.bt_specification);
            view.setTag(holer);
        } else {
            holer = (ViewHoler) view.getTag();
        }
        if (getCheckedStates().get(position)) {
            holer.button.setBackgroundResource(R.drawable.submit_btn_bg);
            holer.button.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holer.button.setBackgroundResource(R.drawable.btn_rect_bg_gray);
            holer.button.setTextColor(context.getResources().getColor(R.color.black));

        }
        // Items whose text is in selectedList stay fully opaque; all others drop to 0.1 alpha in
        // gray. With an empty selectedList the loop doesn't run and every item stays fully opaque.
        holer.button.setAlpha(1F);
        for (String s : selectedList) {
            if (s.equals(items.get(position).toString())) {
                holer.button.setAlpha(1F);
                break;
            } else {
                holer.button.setAlpha(0.1F);
                holer.button.setBackgroundResource(R.drawable.btn_rect_bg_gray);
                holer.button.setTextColor(context.getResources().getColor(R.color.black));

            }

        }
        // The exact float compare holds because the dimmed path sets 0.1F and the view hands back
        // that same float. A dimmed button is unpicked in the map and its touches are eaten; any
        // other button gets a pass-through listener, which a recycled button needs to undo an
        // earlier block.
        if (holer.button.getAlpha() == 0.1F) {
            getCheckedStates().put(position, false);
            blockTouch(holer.button);
        } else {
            allowTouch(holer.button);
        }
        // The preset selectedText gets the picked colours only when its button isn't dimmed; its
        // map entry isn't set here, which the click handler makes up for.
        if(selectedText!=null) {
            if(items.get(position).equals(selectedText)){

                if (holer.button.getAlpha() == 0.1F) {
                    holer.button.setBackgroundResource(R.drawable.btn_rect_bg_gray);
                    holer.button.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    holer.button.setTextColor(context.getResources().getColor(R.color.white));
                    holer.button.setBackgroundResource(R.drawable.submit_btn_bg);
                }
            }

        }
        final ViewHoler finalHoler = holer;
        holer.button.setText(items.get(position));
        holer.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = finalHoler.button.getText().toString();
                // Tapping the button that matches selectedText marks it picked first, so the
                // branch below treats the tap as a deselect even though the map may still hold
                // false.
                if (selectedText!=null && selectedText.equals(text)){
                    getCheckedStates().put(position, true);
                }
                // Deselect clears all entries, sends message 2 with null and drops selectedText;
                // select clears all, marks only this position, sends the text and keeps it.
                // notifyDataSetChanged then redraws every row from the map.
                if (getCheckedStates().get(position)) {
                    resetChecked(); // 重置  
                    getCheckedStates().put(position, false);
                    handler.sendMessage(handler.obtainMessage(2, null));
                    finalHoler.button.setBackgroundResource(R.drawable.btn_bg_gray);
                    finalHoler.button.setTextColor(context.getResources().getColor(R.color.black));
                    selectedText = null;
                } else {
                    resetChecked(); // 重置  
                    getCheckedStates().put(position, true);
                    handler.sendMessage(handler.obtainMessage(2, text));
                    finalHoler.button.setTextColor(context.getResources().getColor(R.color.white));
                    finalHoler.button.setBackgroundResource(R.drawable.submit_btn_bg);
                    selectedText = text;
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }

public void blockTouch(Button button){
    button.setOnTouchListener(new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;  //是否操作过  true 为消费进行拦截 onclick不触发     false   down  move  up  down触发

        }
    });
}
    public void allowTouch(Button button){
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;  //是否操作过  true 为消费进行拦截 onclick不触发     false   down  move  up  down触发

            }
        });
    }

    /**
     * Replaces the allowed names with a copy of list, so later edits to the caller's list have no
     * effect until this is called again, and redraws at once.
     */
    public void setSelectedList(ArrayList<String> list){
        selectedList.clear();
        for(int i = 0;i<list.size();i++){
            String d = list.get(i);
            selectedList.add(d);
        }
        notifyDataSetChanged();
    }


/**
 * Caches the single button of a row; getView stores it as the row's tag.
 */
class ViewHoler {
    Button button;
}
}
