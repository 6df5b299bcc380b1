/*
 * Shows the shopping cart with one row per item, each with a checkbox, price, spec, and a quantity
 * field with plus and minus buttons. Check states live in a static map keyed by row position, and
 * the constructor sets every item to false. Each checkbox change recomputes the total of the
 * checked items and posts it to the handler, along with select-all, select-none and the list of
 * checked items. Plus and minus change the item's total in memory, post the new price and send the
 * step to the server through updateCar.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.bean.ShoppingCarBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoppingCarPageAdapter extends BaseAdapter {
    /**
     * Static and assigned from the constructor argument, so all instances share the caller's list
     * object, and each new adapter replaces it.
     */
    public static List<ShoppingCarBean.CarList> carList;
    private Context context;
    private LayoutInflater inflater;
    private Handler handler;
    private String token;

    //商品前面那个选择框是否选中
   private static HashMap<Integer, Boolean> ischecked;
    /**
     * Scratch value written by the plus and minus listeners of every row; each listener first
     * reparses it from its row's text field.
     */
    private int quantity = 0;

    public ShoppingCarPageAdapter(Context context, List<ShoppingCarBean.CarList> carList,String token, Handler handler) {
        super();
        this.context = context;
        this.handler = handler;
        this.carList = carList;
        this.token=token;
        inflater = LayoutInflater.from(context);

        // The map must be created and filled before any row binds, because getView unboxes
        // getIscheckedMap().get(position).
        ischecked = new HashMap<Integer, Boolean>();
        initData();
    }


    public static HashMap<Integer, Boolean> getIscheckedMap() {
        return ischecked;
    }

    //初始化ischecked 所有的选择框都是没有选中时状态
    private void initData() {
        for (int i = 0; i < carList.size(); i++) {
            getIscheckedMap().put(i, false);
        }
    }

    //计算出本订单的总价格
    private float getTotalPrice() {
        // Adds total times sale price for each checked item. For example, a checked item with
        // total 2 and sale price 9.5 adds 19.0, and unchecked items add nothing. The sum is kept
        // in a float.
        float result = 0;
        for (int i = 0; i < carList.size(); i++) {
            ShoppingCarBean.CarList car = carList.get(i);
            if (getIscheckedMap().get(i) == true) {
                double total = car.getTotal();
                result += total *car.getSalePrice();
            }
        }
        return result;
    }

    //计算出本订单具体信息的具体对象list
    private List<ShoppingCarBean.CarList> getshopList() {
        // Collects the checked items in list order; the entries are the same objects held in
        // carList.
        List<ShoppingCarBean.CarList> shopdata = new ArrayList<ShoppingCarBean.CarList>();
        for (int i = 0; i < carList.size(); i++) {
            ShoppingCarBean.CarList car = carList.get(i);
            if (getIscheckedMap().get(i) == true) {
                car.setTotal(car.getTotal());
                car.setColor(car.getColor());
                car.setPic(car.getPic());
                car.setSalePrice(car.getSalePrice());
                car.setDescription(car.getDescription());
                car.setGiDetailName(car.getGiDetailName());
                car.setId(car.getId());

                shopdata.add(car);
            }
        }
        return shopdata;
    }

    private boolean getSelectAll() {
        // True only when every position is checked; an empty cart gives true.
        for (int i = 0; i < carList.size(); i++) {

            if (getIscheckedMap().get(i) == false) {
                return false;
            }
        }

        return true;
    }

    public void updateCar(final String id, final String num, final ViewHolder viewHolder) {
        // Sends the item id and the step (plus or minus one from the listeners) along with the
        // token. The row's plus button is made clickable again when the reply's STATUS field is
        // SUCCESS; any other reply, or a failure, shows a toast.
        ApiClient.INSTANCE.UpdateCar(token, id, num, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String errorInfo) {
                ToastUtils.showToast(context, "操作失败");
            }

            @Override
            public void onSuccess(String result) {
                if (JsonExplain.getString(result, "STATUS").equals("SUCCESS")) {
                    viewHolder.plusButton.setClickable(true);
                } else {
                    ToastUtils.showToast(context, "操作失败");
                }
            }
        });
    }

    public boolean getSelectNone() {
        // True only when no position is checked. An empty cart also gives true, so an empty cart
        // counts as both all and none selected.
        for (int i = 0; i < carList.size(); i++) {

            if (getIscheckedMap().get(i) == true) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getCount() {
        return carList.size();
    }

    @Override
    public Object getItem(int position) {
        return carList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_shoppincar, null);
            holder.color = (TextView) convertView.findViewById(R.id.tv_colorclass);
            holder.minusButton = (Button) convertView.findViewById(R.id.shopping_jian);
            holder.plusButton = (Button) convertView.findViewById(R.id.shopping_jia);
            holder.price = (TextView) convertView.findViewById(R.id.tv_unit_price);
            holder.norms = (TextView) convertView.findViewById(R.id.tv_norms);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_cb);
            holder.totalEdit = (EditText) convertView.findViewById(R.id.editText_total);
            holder.title = (TextView) convertView.findViewById(R.id.tv_shopping_title);

            holder.image = (ImageView) convertView.findViewById(R.id.iv_shopping_img);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        holder.color.setText("颜色分类:" + carList.get(position).getColor());
        String price = GiftApp.getInstance().formatMoney(carList.get(position).getSalePrice());
        holder.price.setText("¥" + price);
        holder.norms.setText("规格:" + carList.get(position).getGiDetailName());
        holder.totalEdit.setTag(Integer.valueOf(position));
        holder.totalEdit.setLongClickable(false);
        holder.totalEdit.setTextIsSelectable(false);
        // The quantity field is rewritten from the item on every bind, so a recycled row shows
        // this item's count and not the previous one's.
        holder.totalEdit.setText("" + carList.get(position).getTotal() + "");
        holder.title.setText(carList.get(position).getDescription());

        //给加减按钮添加点击监听事件

        //对应添加修改数量
        holder.plusButton.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //数量
                        String s = holder.totalEdit.getText().toString();
                        // Reads the count from the field, not from the item. It then writes the
                        // incremented value to both the field and the item before totalling, so
                        // message 10 already carries the new price.
                        quantity = Integer.parseInt(s);
                        quantity++;
                        holder.totalEdit.setText("" + quantity + "");
                        carList.get(position).setTotal(quantity);
                        float countPrice = getTotalPrice();
                        handler.sendMessage(handler.obtainMessage(10, countPrice));
                        // Plus stays disabled until updateCar reports success, which blocks repeat
                        // taps while a request is in flight.
                        holder.plusButton.setClickable(false);
                        updateCar(carList.get(position).getGiDetailId(),String.valueOf(1),holder);
                    }
                });

        holder.minusButton.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        //数量
                        String s = holder.totalEdit.getText().toString();
                        quantity = Integer.parseInt(s);
                        // The count never drops below one; at one the tap does nothing, with no
                        // repricing and no server call.
                        if (quantity > 1) {
                            quantity--;
                            carList.get(position).setTotal(quantity);

                            holder.totalEdit.setText("" + quantity + "");
                            float countPrice = getTotalPrice();
                            handler.sendMessage(handler.obtainMessage(10, countPrice));

                            holder.plusButton.setClickable(false);
                            updateCar(carList.get(position).getGiDetailId(),String.valueOf(-1),holder);
                        }

                    }
                });

        // Posts four messages in order: 10 with the float total, 11 with whether all items are
        // checked, 12 with whether none are, and 13 with the list of checked items.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getIscheckedMap().put(position, isChecked);
                float countPrice = getTotalPrice();
                handler.sendMessage(handler.obtainMessage(10, countPrice));
                boolean flag = getSelectAll();
                handler.sendMessage(handler.obtainMessage(11, flag));
                handler.sendMessage(handler.obtainMessage(12, getSelectNone()));
                handler.sendMessage(handler.obtainMessage(13, getshopList()));
            }

        });

        // Runs after the listener is replaced, so any change event that setChecked fires on a
        // recycled row is handled for this position and writes this position's stored state back.
        holder.checkBox.setChecked(getIscheckedMap().get(position));
        GiftApp.getInstance().loadImageWithDefault(carList.get(position).getPic(),holder.image,0);
        return convertView;
    }

    public static class ViewHolder {
        public TextView color;
        public TextView title;
        public Button plusButton;
        public Button minusButton;
        public EditText totalEdit;
        public TextView price;
        public TextView norms;
        public CheckBox checkBox;
        public ImageView image;

    }


}
