/*
 * Shows comments and replies in a RecyclerView, one text view per item. onBindViewHolder builds an
 * HTML string for each entry, using getItemViewType to pick root or reply wording. It wires click
 * and long click on the text to the ItemCall set through setItemCall. MyHolder caches child
 * lookups, so each id is searched once per holder. The ItemCall must be set before the user taps
 * an item, since the listeners call it directly.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldevik.bean.Resolver_TalentCommentBean;
import com.taldevik.giftfly.R;

import java.util.List;

public class TalentCommentAdapter  extends RecyclerView.Adapter<TalentCommentAdapter.MyHolder> {


    /**
     * View type for entries whose type is "0"; SON covers every other value.
     */
    private final int ROOT = 0;
    private final int SON = 1;
    private List<Resolver_TalentCommentBean> list;
    private Context context;
    private ItemCall itemCall;
    public TalentCommentAdapter(Context context, List<Resolver_TalentCommentBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public TalentCommentAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; only the text built in onBindViewHolder
        // differs.
        View view = LayoutInflater.from(context).inflate(R.layout.item_talentcomment_root, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder,final int position) {
        String html;
        if (getItemViewType(position) == ROOT) {
            // Root entry example: rootName "A" and rootMes "hi" give a colored "A", then a
            // full-width colon, then "hi".
            html = "<font color='" + ContextCompat.getColor(context, R.color.orang) + "'>" + list.get(position).rootName + "</font>：" + list.get(position).rootMes;
        } else {
            // Reply entry: sender name and recipient name, both colored, with the reply word
            // between them, then the reply text after the colon.
            html = "<font color='" + ContextCompat.getColor(context, R.color.orang) + "'>" + list.get(position).commbrName + "</font> 回复 <font color='" + ContextCompat.getColor(context, R.color.orang) + "'>" + list.get(position).crimbrName + "</font>：" + list.get(position).sonMes;
        }

        TextView textView = holder.getView(R.id.tv_comment);
        textView.setText(Html.fromHtml(html));

        // New listeners are set on every bind, so each reports the position this holder was last
        // bound to.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemCall.itemClick(position);
            }
        });
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                itemCall.itemLongClick(position);
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact text "0" counts as a root entry. A null type throws.
        return list.get(position).type.equals("0") ? ROOT : SON ;
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        private SparseArray<View> views = new  SparseArray<View>();
        public MyHolder(View itemView) {
                    super(itemView);
        }
        /**
         * Searches itemView only when the id is not yet in views, then stores the result. The
         * unchecked cast means a wrong view type fails with ClassCastException at the caller's
         * assignment.
         */
        public <T extends View> T getView(int viewId) {
            View v = views.get(viewId);
            if (v == null) {
                v = itemView.findViewById(viewId);
                views.put(viewId, v);
            }
            return (T) v;
        }
    }




    /**
     * Must be called before items can be tapped, since both listeners call itemCall directly.
     */
    public void setItemCall(ItemCall itemCall) {
        this.itemCall = itemCall;
    }

    /**
     * Click callbacks for a comment item; both receive the adapter position.
     */
    public interface  ItemCall{
        void itemClick(int position);
        void itemLongClick(int position);
    }
}
