/*
 * Backs the address management list. Each row shows the receiver, full address and phone, plus
 * delete, edit and default check box controls that are hidden when payType is "pay". Ticking a
 * row's check box marks it as default locally at once, redraws, and then asks the server through
 * setDefaultAddress; on failure the earlier default saved in previousDefault is restored. Delete
 * goes through a confirm dialog to deleteAddress, which on a SUCCESS status posts message 10 with
 * the row position and leaves removing the row to the handler's owner. Edit taps pass the position
 * to the OnCallNum callback.
 */
package com.taldevik.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taldevik.bean.AddressMgBean;
import com.taldevik.bean.isCheckedBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.ui.UIFactory;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.ToastUtils;
import com.taldevik.widget.OnCallNum;

import java.util.List;

/**地址管理 适配器
 */
public class AddressMgAdapter extends BaseAdapter {

    private List<AddressMgBean.JsonMapBean.AddressListBean> addresses;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Receives message 10 with the deleted row's position and message 11 after a default is set.
     */
    private Handler handler;
    /**
     * Null shows every control and "pay" hides them; any other value leaves visibility as the
     * recycled row had it.
     */
    private String payType = "";
    private String memberId;
    /**
     * Recorded by the check box click before the request, and cleared when the request fails.
     */
    private AddressMgBean.JsonMapBean.AddressListBean previousDefault;


    public AddressMgAdapter(Context context, List<AddressMgBean.JsonMapBean.AddressListBean> addresses, List<isCheckedBean> is, Handler handler, String payType, String memberId) {
        this.addresses = addresses;
        this.context = context;
        this.handler = handler;
        this.payType = payType;
        this.memberId = memberId;

        inflater = LayoutInflater.from(context);
    }

    /**
     * 显示删除地址对话框
     */
    private void showDeleteDialog(final int position) {
        UIFactory.createDialogWithButtons("确认删除地址？", "取消", "确定",
                context, new UIFactory.DialogCallback() {
            @Override
            public void onConfirm() {
                // The aid is sent as a string, using the position that was captured when the
                // dialog was opened.
                deleteAddress(addresses.get(position).getAid() + "",position);
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    /**
     * 将指定位置标记为默认地址
     */
    public void markDefault(int position) {
        // Afterwards exactly one entry has isdefault 1. No notify is sent here, so the caller must
        // redraw.
        for (AddressMgBean.JsonMapBean.AddressListBean a : addresses)
            a.setIsdefault(0);
        addresses.get(position).setIsdefault(1);
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Must be set before any edit tap, since that handler calls it without a null check.
     */
    private OnCallNum onCallNum;



    public void setOnCallNum(OnCallNum onCallNum){
        this.onCallNum=onCallNum;
    }



    /**
     * 设置为默认地址
     */
    public void setDefaultAddress(final String addressId) {
        // Only success reaches the handler, as message 11; failure restores the earlier local default.
        ApiClient.INSTANCE.defaultAddress(addressId, memberId, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String s) {
                // Clears the optimistic flag on the entry whose aid matches. The earlier default
                // is restored only if it is still in the list, because it may have been deleted
                // meanwhile.
                for (AddressMgBean.JsonMapBean.AddressListBean a : addresses)
                    if ((a.getAid() + "").equals(addressId)) a.setIsdefault(0);
                if (previousDefault != null && addresses.contains(previousDefault))
                    previousDefault.setIsdefault(1);
                previousDefault = null;
                // Redraws so the check boxes show the restored default.
                notifyDataSetChanged();
                ToastUtils.showToast(context, "设置失败");
            }

            @Override
            public void onSuccess(String json) {
                // Success posts message 11 with "SUCCESS" as its object, and the local flags set
                // by the click are kept.
                handler.sendMessage(handler.obtainMessage(11, "SUCCESS"));
            }
        });
    }


    /**
     * 删除地址
     */
    public void deleteAddress(String addressId, final int position) {
        ApiClient.INSTANCE.deleteAddress(addressId, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
                // The loading dialog shown here is dismissed on every failure and success path
                // below.
                GiftApp.getInstance().showLoading("正在删除...", context);
            }

            @Override
            public void onFailure(String s) {
                GiftApp.getInstance().dismissLoading();
                ToastUtils.showToast(context, "删除失败");
            }

            @Override
            public void onSuccess(String json) {
                // Only a STATUS of SUCCESS counts as a deletion. The list is not changed here; the
                // handler gets the position to remove.
                if (JsonExplain.getString(json, "STATUS").equals("SUCCESS")) {
                    GiftApp.getInstance().dismissLoading();
                    handler.sendMessage(handler.obtainMessage(10, position));
                } else {
                    GiftApp.getInstance().dismissLoading();
                    ToastUtils.showToast(context, "删除失败");
                }
            }
        });
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so layout params declared on the root of item_address are
            // dropped.
            convertView = inflater.inflate(R.layout.item_address, null);
            viewHolder = new ViewHolder();
            viewHolder.tvReceiver = (TextView) convertView.findViewById(R.id.tv_cnee);
            viewHolder.tvCompile = (TextView) convertView.findViewById(R.id.tv_compile);
            viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);
            viewHolder.tvPhone = (TextView) convertView.findViewById(R.id.tv_phone_number);
            viewHolder.cbAddress = (CheckBox) convertView.findViewById(R.id.item_cb_address);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (payType == null) {
            viewHolder.tvDelete.setVisibility(View.VISIBLE);
            viewHolder.tvCompile.setVisibility(View.VISIBLE);
            viewHolder.cbAddress.setVisibility(View.VISIBLE);
        } else if (payType.equals("pay")) {
            viewHolder.tvDelete.setVisibility(View.GONE);
            viewHolder.tvCompile.setVisibility(View.GONE);
            viewHolder.cbAddress.setVisibility(View.GONE);
        }

        viewHolder.tvReceiver.setText("收货人：" + addresses.get(position).getReceiver());
        viewHolder.tvAddress.setText("收货地址：" + addresses.get(position).getProvince() + addresses.get(position).getCity()
                + addresses.get(position).getArea() + addresses.get(position).getAddress());
        viewHolder.tvPhone.setText(addresses.get(position).getMobile());

        // The check box mirrors the entry's isdefault flag, which must be reset on every bind
        // because rows are recycled.
        if (addresses.get(position).getIsdefault() == 1) {
            viewHolder.cbAddress.setChecked(true);
        } else {
            viewHolder.cbAddress.setChecked(false);
        }

        // The listeners are reassigned on each bind so that a recycled row acts on its current
        // position.
        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(position);
            }
        });

        viewHolder.cbAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with A marked default, tapping B stores A, clears both, and marks
                // B. If the request then fails, B is cleared and A is marked again.
                previousDefault = null;
                for (AddressMgBean.JsonMapBean.AddressListBean a : addresses)
                    if (a.getIsdefault() == 1) previousDefault = a;
                for (AddressMgBean.JsonMapBean.AddressListBean a : addresses)
                    a.setIsdefault(0);
                addresses.get(position).setIsdefault(1);
                notifyDataSetChanged();
                setDefaultAddress(addresses.get(position).getAid() + "");
            }

        });

        viewHolder.tvCompile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the row position to the screen through the edit callback, with 0 as the
                // first argument.
                onCallNum.addNum(0,position);
            }
        });
        return convertView;
    }

    /**
     * Plain holder filled by hand in getView and stored as the row's tag.
     */
    public static class ViewHolder {
        public TextView tvReceiver;
        public TextView tvCompile;
        public TextView tvDelete;
        public TextView tvAddress;
        public CheckBox cbAddress;
        public TextView tvPhone;
    }

}
