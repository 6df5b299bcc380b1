/*
 * Shows a bottom dialog where the user picks a colour and a size for one gift, sets a quantity,
 * and then runs one of four actions chosen by the "Type" argument. onCreateView reads the
 * arguments. init binds the views, and Gift() loads the option lists in the background for
 * showDetail to put into two grids. The grids' adapters get `handler`, which is the only code here
 * that sets `Size` and `Color`. On submit, getGetDetaildata(id, Size, Color) fetches the chosen
 * spec's price and giftDetailId, then branches to setData, setCartata (a second fetch, then
 * UpdateCar), checkFundingUnique (then setCouliData) or SendFriendData. Each quantity edit is also
 * forwarded to the host GiftDetailPage through its handler.
 */
package com.taldevik.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldevik.activity.GiftDetailPage;
import com.taldevik.activity.ParticipationCouliActivity;
import com.taldevik.activity.SendFriendActivity;
import com.taldevik.activity.ShoppingCar;
import com.taldevik.adapter.ColorAdapter;
import com.taldevik.adapter.GdnameAdapter;
import com.taldevik.base.ApiData;
import com.taldevik.base.ApiUrl;
import com.taldevik.bean.CommodityInf;
import com.taldevik.bean.FundingUniqueBean;
import com.taldevik.bean.SendfriendBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.widget.NoScrollGridView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼物按规格加入购物车，palert:specification
 * 赠予好友，palert:sendFriend
 */
@SuppressLint("ValidFragment")
public class GiftDetailDialog extends DialogFragment implements View.OnClickListener {
    private View view;
    /**
     * Filled from the fragment arguments in onCreateView; Type picks the action run after the spec
     * fetch, and a value other than the four switch labels runs nothing.
     */
    private String id, pic, pice, title,Type;
    private Context context;
    private Button btnSubmit, btn_decreasecount, btn_addcount;
    /**
     * Taken from the host activity in init; after every quantity edit it receives a message
     * carrying chosencommodityinf.
     */
    private Handler handlerspe;//用于传值给GiftDetailPage
    private NoScrollGridView Grid_color, Grid_gdName;
    private TextView tv_price, tv_title;
    private EditText ET_buyquantity;
    /**
     * Unit price, first parsed from the salePrice argument, then set to the chosen spec's price
     * the server returns; every total multiplies this value.
     */
    private Double price;
    /**
     * Formatted form of price, used only for the price label.
     */
    private String prices;
    private ImageView giftpic;
    /**
     * Raw "colorList" and "gdNameList" arrays from the detail response, copied into btnColor and
     * btnSize.
     */
    private JSONArray jcolorlist, jAllGdNameList;
    private GdnameAdapter gdnameAdapter;
    private ColorAdapter colorAdapter;
    /**
     * Size and Color stay null until handler messages 3 and 2 set them; num is the quantity text
     * captured when the user submits.
     */
    private String Size, Color, num;
    private FlowViewGroup flow_color_ViewGroup;
    /**
     * Option labels handed to the two adapters; Gift() clears both so a reload does not append
     * duplicates.
     */
    private ArrayList<String> btnColor = new ArrayList<>();
    private ArrayList<String> btnSize = new ArrayList<>();
    /**
     * giftDetailId is the spec-level id set by the spec fetch before any action runs; memberid is
     * read from shared preferences in init.
     */
    private String giftDetailId, memberid;
    /**
     * Rebuilt by setData, setCartata and setCouliData; the cart path reads it again in
     * getGetDetaildata() and UpdateCar.
     */
    private SendfriendBean sb;
    private SharedPreferencesUtil Squtils;

    /**
     * Android re-creates fragments through a public no-argument constructor, so the dialog takes
     * its inputs from arguments instead.
     */
    public GiftDetailDialog() {
    }


    /**
     * Resets the selection lists, shows the argument price and a quantity of 1, then fetches the
     * option lists off the main thread and hands the result to showDetail on the main thread.
     */
    public void Gift() {
        btnColor.clear();
        btnSize.clear();
        // With no salePrice argument, price stays unset until a spec fetch assigns it.
        if (pice != null) {
            price = Double.valueOf(pice);
            prices = GiftApp.getInstance().formatMoney(price);
            tv_price.setText("\u00a5"+prices);
        }
        tv_title.setText(title);
        ET_buyquantity.setText("1");
        //加载礼物详情
        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                String url = ApiUrl.loadGiUrl + "?id=" + id;
                return ApiData.httpGet(url);
            }

            @Override
            protected void onPostExecute(String result) {
                showDetail(result);
            }
        };
        task.execute();
    }

    //赠与好友
    public void SendFriendData() {
        num = ET_buyquantity.getText().toString();
        if (num != null && !num.equals("")) {
            SendfriendBean fsb = new SendfriendBean();
            Integer n = Integer.parseInt(num);
            fsb.setId(id);
            fsb.setGiftid(giftDetailId);
            fsb.setSize(Size);
            fsb.setColor(Color);
            fsb.setSpic(pic);
            fsb.setNum(n.toString());
            fsb.setSpname(title);
            // Total is quantity times unit price, e.g. "3" with price 12.5 gives 37.5 before
            // formatting.
            Double totalprice = Long.parseLong(n.toString()) * price;
            String prices_total = GiftApp.getInstance().formatMoney(totalprice);
            fsb.setPrice(prices_total);
            Intent intent = new Intent();
            intent.setClass(context, SendFriendActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("sb", fsb);
            bundle.putString("memberid", memberid);
            // The target fragment is called before putExtras, so the intent it receives has no
            // bundle attached yet.
            getTargetFragment().onActivityResult(10, Activity.RESULT_OK, intent);
            intent.putExtras(bundle);
            startActivity(intent);
            dismiss();
        }
    }

    //更新购物车
    public void UpdateCar(String memid, String id, String num) {
        ApiClient.INSTANCE.UpdateCar(memid, id, num, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
                GiftApp.getInstance().showLoading("正在加入购物车...", context);
            }

            @Override
            public void onSuccess(String json) {
                // The callback can arrive after the dialog is detached; then no toast or
                // navigation is attempted.
                if (getActivity() == null)
                    return;

                String status = JsonExplain.getString(json, "STATUS");
                // Only a "SUCCESS" status continues; any other status or a failure dismisses the
                // loading indicator and shows an error.
                if (status.equals("SUCCESS")) {
                    ToastUtils.showToast(getActivity(), "加入购物车成功~");
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("sb", sb);
                    intent.putExtras(bundle);
                    // The target fragment receives sb under key "sb" with request code 10 before
                    // the cart screen is opened.
                    getTargetFragment().onActivityResult(10, Activity.RESULT_OK, intent);
                    intent.setClass(context, ShoppingCar.class);
                    startActivity(intent);
                    GiftApp.getInstance().dismissLoading();
                    dismiss();
                } else {
                    GiftApp.getInstance().dismissLoading();
                    ToastUtils.showToast(getActivity(), "加入购物车失败");
                }
            }

            @Override
            public void onFailure(String message) {
                GiftApp.getInstance().dismissLoading();
                if (getActivity() != null)
                    ToastUtils.showToast(getActivity(), "加入购物车失败");
            }
        });
    }

    /**
     * 验证要加入众享的礼物是否存在进行众享
     */
    public void checkFundingUnique() {
        ApiClient.INSTANCE.checkFundingUnique(memberid, "", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {
                if (getActivity() == null)
                    return;
                FundingUniqueBean bean = JsonExplain.fromJson(json, FundingUniqueBean.class);
                String status = JsonExplain.getString(json, "STATUS");
                if (status.equals("SUCCESS")) {
                    if (null == bean.getUnderways())
                        return;
                    if (bean.getUnderways().size() >= 1) {
                        ToastUtils.showToast(getActivity(), "已有筹礼进行中");
                    } else {
                        setCouliData();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * 获取礼物详情
     */
    public void getGetDetaildata() {
        ApiClient.INSTANCE.GetGiftDetail(sb.getId(), sb.getSize(), sb.getColor(), new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {//获取通用ID
                String status = JsonExplain.getString(json, "STATUS");
                if (status.equals("SUCCESS")) {
                    String jsonMap = JsonExplain.getString(json, "jsonMap");
                    String detailId = JsonExplain.getString(jsonMap, "giftDetailId");
                    UpdateCar(memberid, detailId, sb.getNum());
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * 获取礼物详情
     */
    public void getGetDetaildata(final String giftId, String size, String color) {
        ApiClient.INSTANCE.GetGiftDetail(giftId, size, color, new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {
                String status = JsonExplain.getString(json, "STATUS");
                if (status.equals("SUCCESS")) {
                    if (getActivity() == null)
                        return;
                    //获取礼品详情
                    String jsonMap = JsonExplain.getString(json, "jsonMap");
                    String salePrice = JsonExplain.getString(jsonMap, "salePrice");
                    giftDetailId = JsonExplain.getString(jsonMap, "giftDetailId");
                    Double pric = Double.parseDouble(salePrice);
                    price = pric;
                    String prices_total = GiftApp.getInstance().formatMoney(pric);
                    // The label and the totals use the unit price of the chosen spec.
                    tv_price.setText("\u00a5"+prices_total);

                    // Parsing and re-stringifying normalises the quantity, e.g. "007" becomes "7";
                    // non-numeric text would throw NumberFormatException here.
                    Integer n = Integer.parseInt(num);

                    chosencommodityinf.setBuyQuantity(n.toString());
                    chosencommodityinf.setColor(Color);
                    chosencommodityinf.setSize(Size);

                    switch (Type){
                        case "specification":
                            setData();
                            break;
                        case "Cart":
                            setCartata();
                            break;
                        case "couli":
                            checkFundingUnique();
                            break;
                        case "sendFriend":
                            SendFriendData();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                if (getActivity() != null)
                    ToastUtils.showToast(getActivity(), "获取规格失败");
            }
        });
    }

    /**
     * 初始化
     */
    public void init() {
        Squtils = SharedPreferencesUtil.getInstance(context);
        memberid = Squtils.getString("MEMBERID");
        handlerspe = ((GiftDetailPage) context).handlergd;
        giftpic = (ImageView) view.findViewById(R.id.img_giftpicture);
        flow_color_ViewGroup = (FlowViewGroup) view.findViewById(R.id.flow_color_ViewGroup);
        Grid_color = (NoScrollGridView) view.findViewById(R.id.Grid_color);
        Grid_gdName = (NoScrollGridView) view.findViewById(R.id.Grid_gdName);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        Grid_color = (NoScrollGridView) view.findViewById(R.id.Grid_color);
        Grid_gdName = (NoScrollGridView) view.findViewById(R.id.Grid_gdName);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        ET_buyquantity = (EditText) view.findViewById(R.id.et_buyquantity);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        btn_decreasecount = (Button) view.findViewById(R.id.btn_decreasecount);
        btn_addcount = (Button) view.findViewById(R.id.btn_addcount);
        Gift();
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                if (Color == null && Size == null) {
                    ToastUtils.showToast(context, "请选择好规格");
                } else if (Color == null && Size != null) {
                    ToastUtils.showToast(context, "请选择颜色");
                } else if (Color != null && Size == null) {
                    ToastUtils.showToast(context, "请选择尺寸");
                } else if (ET_buyquantity.getText().toString().equals("")) {
                    ToastUtils.showToast(context, "请输入数量");
                } else {
                    num = ET_buyquantity.getText().toString();
                    getGetDetaildata(id, Size, Color);
                }
                break;
            case R.id.btn_decreasecount:
                // Empty text counts as 1 and the count never drops below 1: 4 becomes 3, 1 stays
                // 1.
                if (ET_buyquantity.getText().toString().equals("")) {
                    ET_buyquantity.setText("1");
                }
                Integer count = Integer.parseInt(ET_buyquantity.getText().toString());
                if (count > 1) {
                    count = count - 1;
                }
                ET_buyquantity.setText(count.toString());
                break;
            case R.id.btn_addcount:
                // Empty text counts as 0, so the first tap on an empty field gives 1; each setText
                // also fires the quantity watcher.
                if (ET_buyquantity.getText().toString().equals("")) {
                    ET_buyquantity.setText("0");
                }
                Integer n = Integer.parseInt(ET_buyquantity.getText().toString());
                count = n + 1;
                ET_buyquantity.setText(count.toString());
                break;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StyleBottom is the theme given to the dialog window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.StyleBottom);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Opens with the keyboard hidden, anchored to the bottom of the screen and dismissable by
        // touching outside.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().setCanceledOnTouchOutside(true);
        // A context set earlier is kept; otherwise the hosting activity is used.
        if (context == null) {
            context = getActivity();
        }
        view = inflater.inflate(R.layout.dialog_giftdatail, container, false);
        // Arguments are read each time the view is created, before init and Gift() use them.
        id = getArguments().getString("id");
        pic = getArguments().getString("pic");
        pice = getArguments().getString("salePrice");
        title = getArguments().getString("title");
        Type = getArguments().getString("Type");
        init();
        setOnListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置宽度为屏宽
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    /**
     * 显示礼物详情
     *
     * @param result
     */
    private void showDetail(final String result) {
        if (result == null || getActivity() == null) {
            return;
        }
        try {
            int i = 0;
            //礼品图片
            GiftApp.getInstance().loadImageWithMode(getActivity(), pic, giftpic, GiftApp.MODE_NORMAL);
            JSONObject object = new JSONObject(result);

            jcolorlist = object.getJSONArray("colorList");
            jAllGdNameList = object.getJSONArray("gdNameList");

            //color
            if (jcolorlist.length() > 0) {
                for (i = 0; i < jcolorlist.length(); i++) {
                    String color = jcolorlist.getString(i);
                    btnColor.add(color);
                }
            }
            if (jAllGdNameList.length() > 0) {
                for (i = 0; i < jAllGdNameList.length(); i++) {
                    String gdName = jAllGdNameList.getString(i);
                    btnSize.add(gdName);
                }
            }

            // Adapters get the current Size and Color, which are still null on first load, plus
            // `handler` for reporting selections back.
            colorAdapter = new ColorAdapter(getActivity(), btnColor, id, handler, Color);
            Grid_color.setAdapter(colorAdapter);
            gdnameAdapter = new GdnameAdapter(getActivity(), btnSize, handler, Size);
            Grid_gdName.setAdapter(gdnameAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * pager:specification
     */
    protected void setData() {
        sb = new SendfriendBean();
        if (getTargetFragment() != null) {//用于activity传到fragment
            Intent intent = new Intent();
            sb.setId(id);
            sb.setGiftid(giftDetailId);
            sb.setSize(chosencommodityinf.getSize());
            sb.setColor(chosencommodityinf.getColor());
            sb.setSpic(pic);
            sb.setNum(chosencommodityinf.getBuyQuantity());
            sb.setSpname(title);
            // Example: quantity "2" and unit price 49.9 give 99.8, then formatMoney turns it into
            // the stored price string.
            Double totalprice = Long.parseLong(chosencommodityinf.getBuyQuantity()) * price;
            String prices_total = GiftApp.getInstance().formatMoney(totalprice);
            sb.setPrice(prices_total);
            sb.setmemberid(memberid);
            Bundle bundle = new Bundle();
            bundle.putSerializable("SB", sb);
            intent.putExtras(bundle);
            getTargetFragment().onActivityResult(10, Activity.RESULT_OK, intent);
            dismiss();
        }
    }

    /**
     * pager:cart
     * 加入购物车，先请求返回giftDetailId，用于传给更新购物车接口
     */
    protected void setCartata() {
        sb = new SendfriendBean();
        if (getTargetFragment() != null) {
            sb.setId(id);
            sb.setGiftid(giftDetailId);
            sb.setSize(chosencommodityinf.getSize());
            sb.setColor(chosencommodityinf.getColor());
            sb.setSpic(pic);
            sb.setNum(chosencommodityinf.getBuyQuantity());
            sb.setSpname(title);
            Double totalprice = Long.parseLong(chosencommodityinf.getBuyQuantity()) * price;
            String prices_total = GiftApp.getInstance().formatMoney(totalprice);
            sb.setPrice(prices_total);
            sb.setmemberid(memberid);
            if (sb != null) {
                getGetDetaildata();
            }
        }
    }

    /**
     * 跳转"全民筹礼"界面传值
     */
    public void setCouliData() {
        sb = new SendfriendBean();
        Intent intent = new Intent();
        sb.setId(id);
        sb.setGiftid(giftDetailId);
        sb.setSize(chosencommodityinf.getSize());
        sb.setColor(chosencommodityinf.getColor());
        sb.setSpic(pic);
        sb.setNum(chosencommodityinf.getBuyQuantity());
        sb.setSpname(title);
        Double totalprice = Long.parseLong(chosencommodityinf.getBuyQuantity()) * price;
        String prices_total = GiftApp.getInstance().formatMoney(totalprice);
        sb.setPrice(prices_total);
        sb.setmemberid(memberid);

        Bundle bundle = new Bundle();
        bundle.putSerializable("SB", sb);
        intent.putExtras(bundle);
        getTargetFragment().onActivityResult(10, Activity.RESULT_OK, intent);
        intent.putExtra("giftname", title);
        // String.valueOf gives the raw double text, e.g. "49.9", unlike the formatted totals.
        intent.putExtra("salePrice", String.valueOf(price));
        intent.setClass(context, ParticipationCouliActivity.class);
        context.startActivity(intent);
        dismiss();
    }

    /**
     * Created with no looper argument, so it runs on the thread that built the fragment. Message 1
     * passes a selection list to the size adapter, 2 sets Size, 3 sets Color.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ArrayList<String> list = (ArrayList<String>) msg.obj;
                    gdnameAdapter.setSelectedList(list);
                    break;
                case 2:
                    Size = (String) msg.obj;
                    break;
                case 3:
                    Color = (String) msg.obj;
                    break;
            }
        }
    };

    /**
     * Routes the three buttons to onClick and installs the quantity watcher that forwards every
     * edit to the host page.
     */
    public void setOnListener() {
        btnSubmit.setOnClickListener(this);
        btn_decreasecount.setOnClickListener(this);
        btn_addcount.setOnClickListener(this);
        ET_buyquantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // "".equals(null) is false, so these toasts fire only for empty-string colour or
                // size values, not for null ones.
                if ("".equals(chosencommodityinf.getColor()) && !"".equals(chosencommodityinf.getSize())) {
                    Toast toast = Toast.makeText(context, "请选择颜色", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 100);
                    toast.show();
                }
                if ("".equals(chosencommodityinf.getSize()) && !"".equals(chosencommodityinf.getColor())) {
                    Toast toast = Toast.makeText(context, "请选择尺寸", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 100);
                    toast.show();
                }
                if (("".equals(chosencommodityinf.getSize())) && ("".equals(chosencommodityinf.getColor()))) {
                    Toast toast = Toast.makeText(context, "请选择颜色+尺寸", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 100);
                    toast.show();
                }
                // Runs for typed edits and for setText calls from Gift() and the buttons alike, so
                // the host page always receives the latest quantity text.
                chosencommodityinf.setBuyQuantity(ET_buyquantity.getText().toString());
                //通过Handler实现GiftDetailing之间的传值
                Message message = handlerspe.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putSerializable("chosencommodityinf", chosencommodityinf);
                message.setData(bundle);
                message.sendToTarget();
            }
        });
    }

    /**
     * Field initializers run when the object is constructed, so this bean already exists when init
     * and the watcher first use it, even though it is declared near the end of the class.
     */
    private CommodityInf chosencommodityinf = new CommodityInf();

    /**
     * Only delegates to DialogFragment.show.
     */
    public void show(FragmentManager fragmentManager, String tag) {

        super.show(fragmentManager, tag);
    }

}
