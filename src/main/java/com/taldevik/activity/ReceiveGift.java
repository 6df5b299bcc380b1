/*
 * Shows the member's received gift packs in a list and lets the user act on one pack or on several
 * at once. onCreate reads the memberid extra, seeds the shared bergadeBean with it as sender, then
 * requests the list; a successful response replaces mebuyList and builds a new adapter over it. A
 * row tap opens ReceiveGiftDes for that pack. The edit toggle shows the checkboxes and the bottom
 * menu. The menu buttons gather the checked rows either into a ConversionBean for the exchange
 * dialog or into bergadeBean for the transfer or pickup screens.
 */
package com.taldevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.adapter.ReceiveGiftAdapter;
import com.taldevik.bean.BergadeBean;
import com.taldevik.bean.ConversionBean;
import com.taldevik.bean.ReceiveGiftBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.MethodUtil;
import com.taldevik.widget.Dialog_conversion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 收到的礼物
 */
public class ReceiveGift extends SuperActivity implements ReceiveGiftAdapter.isAllYse {
    /**
     * memberid
     */
    private String memberid;
    /**
     * 收到礼物adapter
     */
    private ReceiveGiftAdapter receiveGiftAdapter;
    /**
     * 赠送实体对象
     */
    private BergadeBean bergadeBean;
    /**
     * intent
     */
    private Intent intent;
    /**
     * 礼包
     */
    private List<ReceiveGiftBean.JsonMapEntity.MebuyListEntity> mebuyList;
    /**
     * 是否显示复选框
     */
    private boolean isshowCheckBox = false;

    /**
     * Package-visible so ReceiveGift$$ViewInjector can assign them during ButterKnife.inject; they
     * are cleared again by its reset.
     */
    TextView tvRedact;
    ListView lvReceivegift;
    TextView hint;
    CheckBox cbChooseall;
    Button btnTransfer;
    Button btnExchange;
    Button btnReceive;
    LinearLayout layMenu;

    @Override
    public String setTitle() {
        return "收到的礼物";
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_receivegift;
    }

    @Override
    public void initActivityBody() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views before anything below touches lvReceivegift or hint.
        ButterKnife.inject(this);
        memberid = getIntent().getStringExtra("memberid");
        // Created once and reused: every row tap or batch action overwrites packId, quantity,
        // money, giftPic, giftName and mark, while fromid keeps the memberid set here.
        bergadeBean = new BergadeBean();
        bergadeBean.fromid = memberid;

        // The request is asynchronous, so mebuyList and the adapter are set only when it succeeds.
        // Until then, and after a failure, the list has no adapter and shows hint as its empty
        // view.
        getReceiveGift();
        lvReceivegift.setEmptyView(hint);
        lvReceivegift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mebuyList directly because the adapter is built over that same
                // list.
                bergadeBean.packId = String.valueOf(mebuyList.get(position).getPackId());

                // A nonzero checked quantity means a partial amount was picked for this pack, so
                // that amount and its checked money are sent. Otherwise the whole pack's quantity
                // and money go. For example, quantity 5 with checked quantity 2 sends "2" and the
                // checked money string.
                if (mebuyList.get(position).getCheckedQuantity() != 0) {
                    bergadeBean.quantity = String.valueOf(mebuyList.get(position).getCheckedQuantity());
                    bergadeBean.money = mebuyList.get(position).getCheckedMoney();
                } else {
                    bergadeBean.quantity = String.valueOf(mebuyList.get(position).getQuantity());
                    bergadeBean.money = String.valueOf(mebuyList.get(position).getMoney());
                }

                bergadeBean.giftPic = mebuyList.get(position).getPic();
                bergadeBean.giftName = mebuyList.get(position).getGiftName();
                // Marks a single-pack selection; the batch path in getSelectGift sets "batch"
                // instead.
                bergadeBean.mark = "one";
                Intent intent = new Intent(ReceiveGift.this, ReceiveGiftDes.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BergadeBean", bergadeBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Single handler for the five views wired in ReceiveGift$$ViewInjector, dispatched by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_redact://编辑
                // Edit mode toggles only once the list has loaded with at least one pack.
                if (receiveGiftAdapter != null && receiveGiftAdapter.getCount() > 0) {
                    if (isshowCheckBox == true) {
                        isshowCheckBox = false;
                        layMenu.setVisibility(View.GONE);
                    } else {
                        isshowCheckBox = true;
                        layMenu.setVisibility(View.VISIBLE);

                    }
                    // Entering or leaving edit mode resets every pack's partial selection to 0.
                    // Later actions then fall back to the full quantity and money unless a new
                    // amount is picked.
                    for(ReceiveGiftBean.JsonMapEntity.MebuyListEntity lists : mebuyList){
                        lists.setCheckedMoney("0");
                        lists.setCheckedQuantity(0);
                    }
                    receiveGiftAdapter.setCheckBoxVisible(isshowCheckBox);
                    receiveGiftAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.cb_chooseall://全选全不选
                // If any row is unchecked, every row is checked; only when all entries are already
                // true are they all cleared. The map is keyed by row position 0..size-1, matching
                // mebuyList.
                if (receiveGiftAdapter.getCheckedMap().values().contains(false)) {
                    for (int i = 0; i < mebuyList.size(); i++) {
                        receiveGiftAdapter.getCheckedMap().put(i, true);
                    }
                } else {
                    for (int i = 0; i < mebuyList.size(); i++) {
                        receiveGiftAdapter.getCheckedMap().put(i, false);
                    }
                }
                receiveGiftAdapter.notifyDataSetChanged();//刷新页面
                break;
            case R.id.btn_transfer://赠送
                // "1" and "2" choose the target screen inside getSelectGift.
                getSelectGift("1");
                break;
            case R.id.btn_exchange://兑换
                Conversions();

                break;
            case R.id.btn_receive://提货
                getSelectGift("2");
                break;
        }
    }

    private void getReceiveGift() {
        // Sends toId and status as request parameters; the callbacks run when the response
        // arrives.
        ApiClient.INSTANCE.getData("toId", memberid, "status", "1", "http://www.gifts.example/HRTApp/web/givePack/queryShoppingGift.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {
                // Only a STATUS of "SUCCESS" is parsed. Any other status, or a failure, leaves the
                // previous list and adapter in place.
                String result = JsonExplain.getString(json, "STATUS");
                if ("SUCCESS".equals(result)) {
                    Gson gson = new Gson();
                    ReceiveGiftBean receiveGiftBean = gson.fromJson(json, ReceiveGiftBean.class);
                    mebuyList = receiveGiftBean.getJsonMap().getMebuyList();
                    //设置适配器
                    receiveGiftAdapter = new ReceiveGiftAdapter(ReceiveGift.this, mebuyList,isshowCheckBox);
                    lvReceivegift.setAdapter(receiveGiftAdapter);
                    //监听全选状态
                    receiveGiftAdapter.setListener(ReceiveGift.this);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    //全选
    @Override
    public void allYes() {
        cbChooseall.setChecked(true);
    }

    //全不选
    @Override
    public void allNo() {
        cbChooseall.setChecked(false);
    }

    /**
     * 兑换
     */
    private void Conversions() {
        // Walks the checked map and builds comma-terminated lists of pack ids and quantities in
        // map iteration order, plus one money value per checked pack. The id, quantity and money
        // at the same position belong to the same pack.
        StringBuilder packId = new StringBuilder();
        StringBuilder quanty = new StringBuilder();
        List<Double> money = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : receiveGiftAdapter.getCheckedMap().entrySet()) {
            if (true == entry.getValue()) {
                ReceiveGiftBean.JsonMapEntity.MebuyListEntity gift = mebuyList.get(entry.getKey());
                packId.append(gift.getPackId() + ",");
                if (gift.getCheckedQuantity() != 0) {
                    quanty.append(gift.getCheckedQuantity() + ",");
                    // Money strings are parsed as doubles here so they can be summed below.
                    money.add(Double.valueOf(gift.getCheckedMoney()));
                } else {
                    quanty.append(gift.getQuantity() + ",");
                    money.add(Double.valueOf(gift.getMoney()));
                }
            }
        }

            // Nothing checked means no dialog. For example, two checked packs with ids 3 and 8 and
            // money 12.5 and 7.5 give packIds "3,8," with a trailing comma and sum 20.0, which is
            // passed through MethodUtil.formatPrice.
            if (packId.length() != 0) {
                double sum = 0;
                for (Double moneys : money) {
                    Log.d("money", "每种选中礼物的总价格" + moneys);
                    sum += moneys;
                }
                ConversionBean conversionBean = new ConversionBean();
                conversionBean.packIds = packId.toString();
                conversionBean.quantitys = quanty.toString();
                conversionBean.memberId = memberid;
                Log.d("money", "所有礼物相加的总价" + sum);
                conversionBean.summery = MethodUtil.formatPrice(String.valueOf(sum));
                // The dialog gets the ConversionBean through its arguments bundle under the key
                // "ConversionBean".
                Dialog_conversion dialog_conversion = new Dialog_conversion();
                //传值
                Bundle bundle = new Bundle();
                bundle.putSerializable("ConversionBean", conversionBean);
                dialog_conversion.setArguments(bundle);
                dialog_conversion.show(getSupportFragmentManager(), "dialog_conversion");
            }
    }

    /**
     * 获取赠送过多个礼物后需要传递的数据
     *
     * @param jumpType 1:赠送 2：提货
     */
    public void getSelectGift(String jumpType) {
        // Same selection walk as Conversions, but every field, money included, stays a
        // comma-terminated string kept in step by position. For example, two packs give packId
        // "3,8," and quantity "2,1,".
        StringBuilder packId = new StringBuilder();
        StringBuilder money = new StringBuilder();
        StringBuilder quantity = new StringBuilder();
        StringBuilder giftpic = new StringBuilder();
        StringBuilder giftname = new StringBuilder();

        for (Map.Entry<Integer, Boolean> entry : receiveGiftAdapter.getCheckedMap().entrySet()) {
            if (true == entry.getValue()) {
                ReceiveGiftBean.JsonMapEntity.MebuyListEntity gift = mebuyList.get(entry.getKey());
                packId.append(gift.getPackId() + ",");
                giftpic.append(gift.getPic() + ",");
                giftname.append(gift.getGiftName() + ",");
                if (gift.getCheckedQuantity() != 0) {
                    quantity.append(gift.getCheckedQuantity() + ",");
                    money.append(gift.getCheckedMoney() + ",");
                } else {
                    quantity.append(gift.getQuantity() + ",");
                    money.append(gift.getMoney() + ",");
                }
            }
        }
        // With no checked row, nothing is written to bergadeBean and no screen starts.
        if (packId.length() != 0) {
            bergadeBean.packId = packId.toString();
            bergadeBean.money = money.toString();
            bergadeBean.quantity = quantity.toString();
            bergadeBean.giftPic = giftpic.toString();
            bergadeBean.giftName = giftname.toString();
            // "batch" distinguishes this multi-pack bean from the single-pack "one" set on a row
            // tap.
            bergadeBean.mark = "batch";
            // "1" opens BergabeFriendList and "2" opens Shipment; the intent field is reassigned
            // on each call.
            if ("1".equals(jumpType)) {
                intent = new Intent(this, BergabeFriendList.class);
            } else if ("2".equals(jumpType)) {
                intent = new Intent(this, Shipment.class);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("BergadeBean", bergadeBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
