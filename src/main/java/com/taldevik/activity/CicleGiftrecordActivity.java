/*
 * Shows the gifts received for one circle, which is identified by the integer fcId extra. initView
 * wires up the list and its empty-text view, then calls queryCircleRecord to ask the server for
 * the records. On a SUCCESS status, the parsed baseList replaces listBeen and a new
 * CicleGiftrecordAdapter is attached. The adapter reads the listBeen field directly rather than a
 * copy, so the activity and the adapter share that one list. Each row shows the avatar, sender,
 * gift name and quantity, plus a time: hour and minute for records from today, and a
 * slash-separated date otherwise.
 */
package com.taldevik.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldevik.bean.CicleGiftrecordBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CicleGiftrecordActivity extends SuperActivity {
    /**
     * Replaced wholesale by the server's baseList in onSuccess; the adapter is created only after
     * that list has been checked for null.
     */
    private List<CicleGiftrecordBean.BaseListBean> listBeen = new ArrayList<>();
    private Button btn_right;
    private ListView lv_giftRecord;
    private int fcId;
    private TextView tv_Empty;

    @Override
    public void initActivityBody() {
        initView();
    }

    public void initView() {
        // A missing extra yields 0, which is still sent as the request value "0".
        fcId = getIntent().getIntExtra("fcId", 0);
        lv_giftRecord = (ListView) findViewById(R.id.lv_giftRecord);
        tv_Empty = (TextView) findViewById(R.id.tv_Empty);
        tv_Empty.setText("没有任何收礼记录");
        // If no adapter has been set yet, or the request failed or returned a non-SUCCESS status,
        // the list has no adapter and this empty text stays visible.
        lv_giftRecord.setEmptyView(tv_Empty);
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        queryCircleRecord(String.valueOf(fcId));
    }

    public void queryCircleRecord(final String fcid) {
        ApiClient.INSTANCE.getData("fcId", fcid, "http://www.gift.example/HRTLWF.APP/service/circle/queryCircleRecord.do", new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onSuccess(String result) {
                String statusCode = JsonExplain.getString(result, "STATUS");
                if (statusCode.equals("SUCCESS")) {//检测通过
                    CicleGiftrecordBean bean = JsonExplain.fromJson(result, CicleGiftrecordBean.class);
                    listBeen = bean.getBaseList();
                    if (listBeen != null) {
                        CicleGiftrecordAdapter adapter = new CicleGiftrecordAdapter();
                        lv_giftRecord.setAdapter(adapter);
                    }
                }
            }
        });
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_ciclegiftrecord;
    }

    @Override
    public String setTitle() {
        return "收礼记录";
    }


    class ViewHold {
        ImageView userAvatar;
        TextView userName;
        TextView giftName;
        TextView giftNum;
        TextView time;
        TextView sendInfo;
    }

    class CicleGiftrecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return listBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHold viewHold;
            if (convertView == null) {
                viewHold = new ViewHold();
                // Rows are inflated once and then recycled through the ViewHold stored as the
                // view's tag, so the findViewById lookups run only for new rows.
                convertView = LayoutInflater.from(CicleGiftrecordActivity.this).inflate(R.layout.item_giftrecord, null);
                viewHold.userAvatar = (ImageView) convertView.findViewById(R.id.iv_user);
                viewHold.giftNum = (TextView) convertView.findViewById(R.id.tv_giftnum);
                viewHold.time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHold.sendInfo = (TextView) convertView.findViewById(R.id.tv_sendGift);
                viewHold.userName = (TextView) convertView.findViewById(R.id.tv_username);
                viewHold.giftName = (TextView) convertView.findViewById(R.id.tv_giftname);
                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHold) convertView.getTag();
            }
            GiftApp.getInstance().loadCircleImage(CicleGiftrecordActivity.this, listBeen.get(position).getMemberPic(), viewHold.userAvatar);
            viewHold.userName.setText(listBeen.get(position).getMbrname());
            viewHold.sendInfo.setText(listBeen.get(position).getMbrname() + "送了");
            viewHold.giftName.setText(listBeen.get(position).getGiftname());
            viewHold.giftNum.setText(listBeen.get(position).getQuantity() + "个");
            if (listBeen.get(position).getCreatetime() != null) {
                // The day match compares formatted strings: today's date and the record's date
                // both go through Utils.dateFormat, so equal text means the same calendar day as
                // that format renders it.
                String sysTime = Utils.dateFormat.format(new Date());
                Date time = Utils.parseDate(listBeen.get(position).getCreatetime());
                String selTime = Utils.dateFormat.format(time);
                Date allTime = Utils.parseDateTime(listBeen.get(position).getCreatetime());
                if (sysTime.equals(selTime)) {//判断是否是本日的，如果是，则不显示年月日，而是显示小时分钟
                    String s = Utils.dateTimeFormat.format(allTime);
                    // Takes the characters at index 11 through 15 of the full formatted timestamp;
                    // when that text is a ten-character date, one separator, then the time, this
                    // is the five-character hour:minute part.
                    String returnTime = s.substring(11, 16);
                    viewHold.time.setText(returnTime);
                } else {//不是本日的
                    // Records from other days show the day-only text, with each dash turned into a
                    // slash.
                    String returnTime2 = selTime.replaceAll("-", "/");
                    viewHold.time.setText(returnTime2);
                }
            }

            return convertView;
        }
    }


}
