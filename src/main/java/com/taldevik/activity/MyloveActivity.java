/*
 * Loads two independent things at start-up: the heart history list and the heart balance. initView
 * reads the member id and a code from shared preferences, sets up the list's header and empty
 * view, and fires both loads. The history fills baseList, which MyloveAdapter renders. A long
 * press on a row opens a confirm dialog that removes the row locally and then asks the server to
 * delete it. The balance chain fills the shared fields vId and quantity, which the recharge and
 * exchange taps forward as extras. Either screen returning RESULT_OK under request code 1 repeats
 * both loads.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevik.bean.LovedetailsBean;
import com.taldevik.bean.MemberByHeartBean;
import com.taldevik.giftfly.R;
import com.taldevik.ui.UIFactory;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.Utils;
import com.taldevik.view.DashedLineView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows the member's heart balance and heart transaction history, and opens recharge and the
 * exchange for balance. The balance comes from a chain of three requests: getConversionRatio, then
 * queryCodeByVid, then queryMemberByHeart.
 */
public class MyloveActivity extends SuperActivity implements View.OnClickListener {

    private Button rightBtn;
    private RelativeLayout RL_Recharge;
    private View View_title;
    private LinearLayout mylove_layout;
    private TextView tv_lovenumber, tv_message;
    private ListView lv_love;
    /**
     * Backing list read directly by MyloveAdapter; each successful heartRecord replaces the
     * reference, and DeleteLove removes entries from it.
     */
    private List<LovedetailsBean.JsonMapBean.BaseListBean> baseList = new ArrayList<>();
    private MyloveAdapter adapter;
    private LayoutInflater inflater;
    private String memberId = "";
    /**
     * Read from the "loceCode" preference and only forwarded to RechargeActivity as the "Code"
     * extra.
     */
    private String Code = "";
    private SharedPreferencesUtil preferencesUtil;
    /**
     * Love holds HEARTCODE from the conversion request and vId the id resolved from it; vId stays
     * null until queryCodeByVid succeeds, so a tap before then forwards a null "vId" extra.
     */
    private String vId, Love;
    /**
     * Heart count as text, set by queryMemberByHeart, shown in tv_lovenumber and passed to the
     * exchange screen as "lovequantity"; null until that request finds a match.
     */
    private String quantity;

    @Override
    public String setTitle() {
        return "我的爱心";
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_mylove;
    }

    @Override
    public void initActivityBody() {
        // initView must run first, because initEvent sets listeners on views that initView looks
        // up.
        initView();
        initEvent();
    }

    public void initEvent() {
        RL_Recharge.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    public void initView() {
        preferencesUtil = SharedPreferencesUtil.getInstance(this);

        // memberId keys both the history and balance requests, so an absent preference sends
        // whatever getString returns for a missing key.
        memberId = preferencesUtil.getString("MEMBERID");
        Code = preferencesUtil.getString("loceCode");

        RL_Recharge = (RelativeLayout) findViewById(R.id.RL_Recharge);
        lv_love = (ListView) findViewById(R.id.lv_love);
        mylove_layout = (LinearLayout) findViewById(R.id.mylove_layout);
        mylove_layout.setBackgroundResource(R.mipmap.mylovebg);
        tv_lovenumber = (TextView) findViewById(R.id.tv_lovenumber);
        tv_message = (TextView) findViewById(R.id.tv_message);

        rightBtn = (Button) findViewById(R.id.btn_right);
        rightBtn.setText("兑换余额");
        rightBtn.setVisibility(View.VISIBLE);
        inflater = LayoutInflater.from(this);
        // The header is inflated without a parent and added before heartRecord ever sets an
        // adapter; on older Android versions, addHeaderView after setAdapter throws.
        View_title = inflater.inflate(R.layout.title_myloverecord, null);
        lv_love.addHeaderView(View_title);
        tv_message.setText("没有任何爱心记录");
        // tv_message doubles as the empty view and as the place where load errors are written.
        lv_love.setEmptyView(tv_message);

        // The two requests are not chained to each other, so the balance and the list can arrive
        // in either order.
        getConversionRatio();
        heartRecord();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recharge and exchange both use request code 1, so a RESULT_OK from either reloads the
        // balance and the history.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getConversionRatio();
            heartRecord();
        }
    }

    public void heartRecord() {
        ApiClient.INSTANCE.heartRecord(memberId, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                if (JsonExplain.getString(data, "STATUS").equals("SUCCESS")) {
                    baseList.clear();
                    LovedetailsBean bean = JsonExplain.fromJson(data, LovedetailsBean.class);
                    // A fresh adapter is set rather than notifyDataSetChanged; either works
                    // because the adapter reads the outer baseList field on every call and so sees
                    // the new list.
                    baseList = bean.getJsonMap().getBaseList();
                    adapter = new MyloveAdapter();
                    lv_love.setAdapter(adapter);
                } else {
                    tv_message.setText("获取数据失败");
                }
            }

            @Override
            public void onFailure(String error) {
                // The no-network text goes both to a toast and into the empty view.
                ToastUtils.showToast(MyloveActivity.this, getResources().getString(R.string.Notnetwork));
                tv_message.setText(getResources().getString(R.string.Notnetwork));
            }
        });
    }

    /**
     * Caches one row's child views in the row's tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        RelativeLayout itemLayout;
        TextView quantityText;
        TextView messageText;
        TextView timeText;
        DashedLineView topDivider;
        DashedLineView bottomDivider;
    }


    /**
     * Maps baseList one-to-one to rows. ListView wraps it with the header, so the position it
     * receives already excludes the header and indexes baseList directly.
     */
    public class MyloveAdapter extends BaseAdapter {
        LayoutInflater inflater = LayoutInflater.from(MyloveActivity.this);

        MyloveAdapter() {
        }

        @Override
        public int getCount() {
            return baseList.size();
        }

        @Override
        public Object getItem(int position) {
            return baseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated without a parent; the holder is attached through setTag so the else
                // branch can recover it.
                convertView = inflater.inflate(R.layout.item_mylove, null);
                holder.quantityText = (TextView) convertView.findViewById(R.id.tv_num);
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.RL_lovemes);
                holder.messageText = (TextView) convertView.findViewById(R.id.tv_message);
                holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
                holder.topDivider = (DashedLineView) convertView.findViewById(R.id.view_0);
                holder.bottomDivider = (DashedLineView) convertView.findViewById(R.id.view_2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Rows without a creation time show their message with an empty time.
            if (baseList.get(position).getCreaTetime() != null) {
                holder.messageText.setText(baseList.get(position).getMesg());
                Utils.dateFormat.format(new Date());
                // The creation time is parsed, then formatted with the shared Utils.dateFormat,
                // and every '-' in the result becomes '/'.
                Date date = Utils.parseDate(baseList.get(position).getCreaTetime());
                String bDate = Utils.dateFormat.format(date);
                Utils.parseDateTime(baseList.get(position).getCreaTetime());
                String string = bDate.replaceAll("-", "/");
                holder.timeText.setText(string);
            } else {
                holder.messageText.setText(baseList.get(position).getMesg());
                holder.timeText.setText("");
            }

            // the last row has no divider below it
            if (baseList.size() - 1 == position) {
                // Rows are recycled, so both branches must set visibility: without the VISIBLE
                // branch, a view reused from the last row would keep its divider hidden in a
                // middle row.
                holder.bottomDivider.setVisibility(View.GONE);
            } else {
                holder.bottomDivider.setVisibility(View.VISIBLE);
            }

            // Types 1 and 3 are credits shown with "+" in green, and 2 and 4 are debits shown with
            // "-" in orange; for example, type 2 with quantity 5 shows "-5 " followed by
            // getVirName().
            switch (baseList.get(position).getType()) {
                case 1:
                    holder.quantityText.setText("+" + baseList.get(position).getQuantity() + " " + baseList.get(position).getVirName());
                    holder.quantityText.setTextColor(getResources().getColor(R.color.green));
                    break;
                case 2:
                    holder.quantityText.setText("-" + baseList.get(position).getQuantity() + " " + baseList.get(position).getVirName());
                    holder.quantityText.setTextColor(getResources().getColor(R.color.orang));
                    break;
                case 3:
                    holder.quantityText.setText("+" + baseList.get(position).getQuantity() + " " + baseList.get(position).getVirName());
                    holder.quantityText.setTextColor(getResources().getColor(R.color.green));
                    break;
                case 4:
                    holder.quantityText.setText("-" + baseList.get(position).getQuantity() + " " + baseList.get(position).getVirName());
                    holder.quantityText.setTextColor(getResources().getColor(R.color.orang));
                    break;
            }

            // The listener is replaced on every bind, so the captured position and vtId belong to
            // the row currently shown. Returning true consumes the long press.
            holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DeleteLove(baseList.get(position).getVtId(), position);
                    return true;
                }
            });

            return convertView;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RL_Recharge:
                Intent intent = new Intent();
                // RechargeActivity gets Type "1", plus the vId and Code fields as they stand at
                // tap time.
                intent.putExtra("Type", "1");
                intent.putExtra("vId", vId);
                intent.putExtra("Code", Code);
                intent.setClass(this, RechargeActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_right:
                // The exchange returns RESULT_OK under request code 1, which reloads the hearts.
                startActivityForResult(new Intent(this, CashbalanceActivity.class)
                        .putExtra("lovequantity", quantity).putExtra("vId", vId), 1);
                break;
        }

    }


    // Asks for confirmation, then removes the record from the list and from the server
    public void DeleteLove(final int vtId, final int position) {

        // On confirm the row is removed and the list refreshed before the server answers;
        // deleteRecord reports its outcome only through a toast.
        UIFactory.DialogCallback callback = new UIFactory.DialogCallback() {
            @Override
            public void onConfirm() {
                baseList.remove(position);
                adapter.notifyDataSetChanged();
                deleteRecord(vtId);
            }

            @Override
            public void onCancel() {

            }
        };

        // Cancel is passed as the first button label and confirm as the second, matching the
        // callback's onCancel and onConfirm.
        UIFactory.createDialogWithButtons("确认删除爱心记录？", "取消", "确定", this, callback).show();
    }


    public void deleteRecord(int id) {
        // Sends the record's vtId as the single "vtId" parameter.
        ApiClient.INSTANCE.getData("vtId", String.valueOf(id), "http://www.shop.example/app/web/trade/deleteRecord.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                if (JsonExplain.getString(data, "STATUS").equals("SUCCESS")) {
                    ToastUtils.showToast(MyloveActivity.this, "删除成功");
                } else {
                    ToastUtils.showToast(MyloveActivity.this, "删除失败");
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.showToast(MyloveActivity.this, "删除失败");
            }
        });

    }

    public void getConversionRatio() {
        // First step of the balance chain: HEARTCODE is read without checking STATUS and handed
        // straight to queryCodeByVid.
        ApiClient.INSTANCE.getData("http://www.shop.example/app/web/common/getConversion.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                Love = JsonExplain.getString(data, "HEARTCODE");
                queryCodeByVid(Love);
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    public void queryCodeByVid(String code) {
        ApiClient.INSTANCE.queryCodeByVid(code, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                if (JsonExplain.getString(data, "STATUS").equals("SUCCESS")) {
                    // vId is nested two levels deep, under jsonMap and then baseEntity, each level
                    // read as a JSON string and parsed again.
                    String jsonMap = JsonExplain.getString(data, "jsonMap");
                    String baseEntity = JsonExplain.getString(jsonMap, "baseEntity");
                    vId = JsonExplain.getString(baseEntity, "vId");
                    queryMemberByHeart();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    public void queryMemberByHeart() {
        ApiClient.INSTANCE.queryMemberByHeart(memberId, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                String found = JsonExplain.getString(data, "STATUS");
                // In this class the only caller is queryCodeByVid's success path, right after vId
                // is assigned. It is parsed to an int to compare with getVId.
                int id = Integer.parseInt(vId);
                if (found.equals("SUCCESS")) {
                    MemberByHeartBean bean = JsonExplain.fromJson(data, MemberByHeartBean.class);
                    List<MemberByHeartBean.JsonMapBean.BaseListBean> list = bean.getJsonMap().getBaseList();
                    // Every entry whose vId matches overwrites quantity, so the last match wins;
                    // with no match, quantity and the displayed number keep their earlier values.
                    for (MemberByHeartBean.JsonMapBean.BaseListBean lis : list) {
                        if (lis.getVId() == id) {
                            quantity = String.valueOf(lis.getQuantity());
                            tv_lovenumber.setText(quantity);
                        }
                    }
                } else {
                    ToastUtils.showToast(MyloveActivity.this, "数据获取失败");
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }
}
