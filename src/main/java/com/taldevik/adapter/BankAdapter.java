/*
 * Lists the user's bound bank cards in an AdapterView, one row per card, with the bank logo, bank
 * name, card type, a masked number showing only the last four digits, and a background picked from
 * the card's colour name. Rows are recycled through a holder stored in the view's tag.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevik.bean.BindingBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

import java.util.List;

public class BankAdapter extends BaseAdapter {
    public BankAdapter(Context context, List<BindingBean.JsonMapBean.BindingcarsBean> bankCards){
        this.context=context;
        this.bankCards=bankCards;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // The card list must be non-null; it is used as given.
        return bankCards.size();
    }
    private Context context;
    private List<BindingBean.JsonMapBean.BindingcarsBean> bankCards;
    private LayoutInflater inflater;
    @Override
    public Object getItem(int i) {
        return bankCards.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell cards apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Child views are looked up only when a row is first inflated; recycled rows reuse the
        // holder from the tag.
        if(view==null){
            holder=new ViewHolder();
            view = inflater.inflate(R.layout.item_bank, null);
            holder.bankIcon= (ImageView) view.findViewById(R.id.iv_Bank);
            holder.background= (RelativeLayout) view.findViewById(R.id.background_bank);
            holder.bankName= (TextView) view.findViewById(R.id.tv_BankName);
            holder.bankCardNumber= (TextView) view.findViewById(R.id.tv_Bankcard);
            holder.cardType= (TextView) view.findViewById(R.id.tv_cardType);
            view.setTag(holder);
        }else {
            holder= (ViewHolder) view.getTag();
        }
        GiftApp.getOrCreateInstance().loadImage(bankCards.get(i).getBankPic(),holder.bankIcon);
        holder.bankName.setText(bankCards.get(i).getBankName());
        holder.cardType.setText(bankCards.get(i).getCardType());
        // For example, a last-four value of 1234 shows as **** **** **** 1234.
        holder.bankCardNumber.setText("**** **** **** "+bankCards.get(i).getNumfour());
        // Only red, green, pink and blue set a background; any other name leaves the background
        // the view already had, and a null colour throws on equals.
        if(bankCards.get(i).getColor().equals("red")){
            holder.background.setBackgroundResource(R.drawable.red);
        }else  if(bankCards.get(i).getColor().equals("green")){
            holder.background.setBackgroundResource(R.drawable.green);
        }else  if(bankCards.get(i).getColor().equals("pink")){
            holder.background.setBackgroundResource(R.drawable.pink);
        }else  if(bankCards.get(i).getColor().equals("blue")){
            holder.background.setBackgroundResource(R.drawable.blue);
        }
        return view;
    }
    /**
     * Holds the five child views of one row so findViewById is not repeated when the row is bound
     * again.
     */
    class ViewHolder{
        TextView bankName;
        TextView bankCardNumber;
        TextView cardType;
        RelativeLayout background;
        ImageView bankIcon;
    }
}
