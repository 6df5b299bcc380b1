/*
 * Lists the gifts the member bought for themselves. A tap on a row opens its detail screen. Edit
 * mode shows checkboxes so several gifts can be forwarded, received for shipping, or converted in
 * one go. The adapter is built when the query returns, and every selection handler shares
 * mebuyList and the adapter's checked-state map, which is keyed by list position. getSelectGift
 * and Conversions join the chosen rows into comma-terminated strings and hand them on through a
 * reused BergadeBean or a new ConversionBean.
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
import com.taldevik.adapter.meBuyGiftAdapter;
import com.taldevik.bean.BergadeBean;
import com.taldevik.bean.BuyGiftBean;
import com.taldevik.bean.ConversionBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.MethodUtil;
import com.taldevik.widget.Dialog_conversion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class meBuyGift extends SuperActivity implements meBuyGiftAdapter.isAllYse
{

    TextView tvRedact; //编辑
    ListView lvReceivegift; // 接收礼物列表
    TextView hint;  //提示
    CheckBox cbChooseall;    //选择全部
    Button btnTransfer;
    Button btnExchange;
    Button btnReceive;
    LinearLayout layMenu;
    private String memberid;
    private meBuyGiftAdapter meBuyGiftAdapter; //适配器
    /**
     * Null until the query succeeds; the click handlers index into it by list position.
     */
    private List<BuyGiftBean.JsonMapEntity.MebuyListEntity> mebuyList;
    private boolean isshowCheckBox = false;
    /**
     * One instance is reused for every navigation. fromid is set once in onCreate, and the other
     * fields are overwritten on each tap.
     */
    private BergadeBean bergadeBean;
    private Intent intent;

    private void getMeBuyGift()
    {
        // Queries gifts with toId set to this member and status "0". Failures are ignored, so the
        // list stays empty and the hint remains visible.
        ApiClient.INSTANCE.getData("toId", memberid,"status", "0","http://www.giftservice.example/app/web/givePack/queryShoppingGift.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String t) {

            }

            @Override
            public void onSuccess(String t) {
                String state = JsonExplain.getString(t, "STATUS");
                if ("SUCCESS".equals(state)) {
                    BuyGiftBean buyGiftBean = new Gson().fromJson(t, BuyGiftBean.class);
                    mebuyList = buyGiftBean.getJsonMap().getMebuyList();
                    // The adapter is rebuilt on each success and takes the current edit mode.
                    // Registering this activity lets the adapter call allYes and allNo to keep the
                    // select-all box in step.
                    meBuyGiftAdapter = new com.taldevik.adapter.meBuyGiftAdapter(meBuyGift.this, mebuyList, isshowCheckBox);
                    lvReceivegift.setAdapter(meBuyGiftAdapter);
                    meBuyGiftAdapter.setAllCheckListener(meBuyGift.this);
                }
            }
        });
    }

    @Override
    public void initActivityBody()
    {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binding needs the layout already in place at this point, because every lookup is
        // required.
        ButterKnife.inject(this);
        memberid = getIntent().getStringExtra("memberid");
        hint.setText("没有自购的礼物");
        // ListView shows the hint both while no adapter is set and when the adapter has no rows.
        lvReceivegift.setEmptyView(hint);
        bergadeBean = new BergadeBean();
        bergadeBean.fromid = memberid;

        // 获取网络数据
        getMeBuyGift();

        lvReceivegift.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                bergadeBean.packId = String.valueOf(mebuyList.get(position).getPackId());
                // A partial pick takes precedence over the full row. For example, a row of 5 with
                // 2 checked sends quantity 2 and the checked money; with none checked it sends 5
                // and the full money.
                if (mebuyList.get(position).getCheckedQuantity() != 0)
                {
                    bergadeBean.quantity = String.valueOf(mebuyList.get(position).getCheckedQuantity());
                    bergadeBean.money = mebuyList.get(position).getCheckedMoney();
                } else
                {
                    bergadeBean.quantity = String.valueOf(mebuyList.get(position).getQuantity());
                    bergadeBean.money = String.valueOf(mebuyList.get(position).getMoney());
                }
                bergadeBean.giftPic = mebuyList.get(position).getPic();
                bergadeBean.giftName = mebuyList.get(position).getGiftName();
                // buy1 marks a single-gift hand-off, as opposed to the batch mark that
                // getSelectGift sets.
                bergadeBean.mark = "buy1";
                Intent intent = new Intent(meBuyGift.this, meBuyGiftDes.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BergadeBean", bergadeBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_redact:
                // Edit mode toggles only when rows exist. Both directions reset each row's checked
                // money and quantity, so no partial pick survives the switch.
                if (meBuyGiftAdapter != null && meBuyGiftAdapter.getCount() > 0)
                {
                    if (isshowCheckBox)
                    {
                        isshowCheckBox = false;
                        layMenu.setVisibility(View.GONE);
                    } else
                    {
                        isshowCheckBox = true; // edit
                        layMenu.setVisibility(View.VISIBLE);
                    }
                    //重置复用带来的数据不一致
                    for (BuyGiftBean.JsonMapEntity.MebuyListEntity entity : mebuyList)
                    {
                        entity.setCheckedMoney("0");
                        entity.setCheckedQuantity(0);
                    }
                    meBuyGiftAdapter.setCheckable(isshowCheckBox);
                    meBuyGiftAdapter.notifyDataSetChanged(); // 刷新adapter
                }
                break;

            case R.id.cb_chooseall:
                // 如果有未选中的，则全部选中，否则全部取消
                if (meBuyGiftAdapter.getCheckedStates().values().contains(false))
                {
                    for (int i = 0; i < mebuyList.size(); i++)
                    {
                        meBuyGiftAdapter.getCheckedStates().put(i, true);
                    }
                } else
                {
                    for (int i = 0; i < mebuyList.size(); i++)
                    {
                        meBuyGiftAdapter.getCheckedStates().put(i, false);
                    }
                }
                meBuyGiftAdapter.notifyDataSetChanged();  // 刷新适配器
                break;
            case R.id.btn_transfer:
                // 转赠
                getSelectGift("1");
                break;
            case R.id.btn_exchange:
                // 转换
                Conversions();
                break;
            case R.id.btn_receive:
                // 领取
                getSelectGift("2");
                break;
        }
    }

    /**
     * For each checked row, collects its pack id, quantity and price, preferring the partial pick
     * over the full row. The prices are summed, and the totals are passed to the conversion
     * dialog. Nothing happens when no row is checked.
     */
    private void Conversions()  //转换
    {
        //获取选中的礼物的编号
        StringBuilder packIds = new StringBuilder();
        StringBuilder quantitys = new StringBuilder();
        List<Double> money = new ArrayList<>();
        // 获取所有键值对的映射。
        for (Map.Entry<Integer, Boolean> entry : meBuyGiftAdapter.getCheckedStates().entrySet())
        {
            if (true == entry.getValue())
            {
                BuyGiftBean.JsonMapEntity.MebuyListEntity review = mebuyList.get(entry.getKey());
                packIds.append(review.getPackId() + ",");
                if (review.getCheckedQuantity() != 0)
                {
                    quantitys.append(review.getCheckedQuantity() + ",");
                    // Prices arrive as strings and are parsed with Double.valueOf, which throws
                    // NumberFormatException on text that is not a number.
                    money.add(Double.valueOf(review.getCheckedMoney()));
                } else
                {
                    quantitys.append(review.getQuantity() + ",");
                    money.add(Double.valueOf(review.getMoney()));
                }
            }
        }
        if (packIds.length() != 0 )
        {
            double sum = 0.00;
            // Adds the per-row prices; for example, 12.5 and 7.5 give 20.0, which formatPrice then
            // turns into the summary text.
            for (Double sins : money)
            {
                Log.d("money", "每种选中礼物的总价格" + sins);
                sum = sum + sins;
            }
            ConversionBean conversionBean = new ConversionBean();
            conversionBean.packIds = packIds.toString();
            conversionBean.quantitys = quantitys.toString();
            conversionBean.memberId = memberid;
            Log.d("money", "所有礼物相加的总价" + sum);
            conversionBean.summery = MethodUtil.formatPrice(String.valueOf(sum));
            Dialog_conversion dialog_conversion = new Dialog_conversion();
            Bundle bundle = new Bundle();
            bundle.putSerializable("ConversionBean", conversionBean);
            dialog_conversion.setArguments(bundle);
            dialog_conversion.show(getSupportFragmentManager(), "dialog_conversion");
        }
    }

    @Override
    public void allYes()
    {
        //   全选对应的便签 checkbox 打上勾
        cbChooseall.setChecked(true);
    }

    @Override
    public void allNo()
    {
        //  全选对应的便签 checkbox 清空
        cbChooseall.setChecked(false);
    }


    @Override
    public int setActivityContentLayoutId()
    {
        return R.layout.activity_receivegift;
    }

    @Override
    public String setTitle()
    {
        return "自购礼物";
    }

    /**
     * s selects the target screen: "1" opens the friend list to forward the gifts and "2" opens
     * shipment to receive them. The five strings are built in step, so the n-th comma-separated
     * entry of each belongs to the same row. For example, two rows give a packId such as "3,8,"
     * with a trailing comma.
     */
    public void getSelectGift(String s)
    {
        //获取选中的礼物的编号 ,金额 ,个数
        StringBuilder packIds = new StringBuilder();
        StringBuilder quantitys = new StringBuilder();
        StringBuilder money = new StringBuilder();
        StringBuilder giftPic = new StringBuilder();
        StringBuilder giftName = new StringBuilder();
        for (Map.Entry<Integer, Boolean> entry : meBuyGiftAdapter.getCheckedStates().entrySet())
        {
            if (true == entry.getValue())
            {
                BuyGiftBean.JsonMapEntity.MebuyListEntity review = mebuyList.get(entry.getKey());
                packIds.append(review.getPackId() + ",");
                giftPic.append(review.getPic() + ",");
                giftName.append(review.getGiftName() + ",");
                if (review.getCheckedQuantity() != 0)
                {
                    quantitys.append(review.getCheckedQuantity() + ",");
                    money.append(review.getCheckedMoney() + ",");
                } else
                {
                    quantitys.append(review.getQuantity() + ",");
                    money.append(review.getMoney() + ",");
                }
            }
        }
        // With nothing checked, packIds stays empty and no screen is opened.
        if (packIds.length() != 0)
        {
            bergadeBean.packId = packIds.toString();
            bergadeBean.money = money.toString();
            bergadeBean.quantity = quantitys.toString();
            bergadeBean.giftPic = giftPic.toString();
            bergadeBean.giftName = giftName.toString();
            // batch tells the next screen that packId, money and quantity hold comma-joined lists
            // rather than single values.
            bergadeBean.mark = "batch";
            if ("1".equals(s))
            {
                this.intent = new Intent(this, BergabeFriendList.class);   //转赠
            } else if ("2".equals(s))
            {
                this.intent = new Intent(this, Shipment.class);       //领取
            }

            final Bundle bundle = new Bundle();
            bundle.putSerializable("BergadeBean", bergadeBean);
            this.intent.putExtras(bundle);
            startActivity(this.intent);
        }
    }
}
