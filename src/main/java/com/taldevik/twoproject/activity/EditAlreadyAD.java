/*
 * Lets the user swap the gift attached to an ad. It shows the gifts passed in by the caller and
 * keeps one tapped row selected. On confirm it sends the ad code, the old gift code and the chosen
 * row's gift code to the server. A success status sets result code 400 and closes the screen, so
 * the caller can react to it.
 */
package com.taldevik.twoproject.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.adapter.EditAlreadyADAdapter;
import com.taldevik.twoproject.bean.Fragment_AlreadyADBean;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;

import java.util.List;

public class EditAlreadyAD extends SuperActivity {

    ListView lvReplaceGift;
    private List<Fragment_AlreadyADBean.NOADBean> list;
    private EditAlreadyADAdapter adapter;
    private int index = 0;
    private String adcode, giftcode,memberid;
    private SharedPreferencesUtil spUtil;
    LinearLayout layoutEmpty;
    private static final String TAG="EditAlreadyAD";

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_editalreadyad;
    }

    @Override
    public String setTitle() {
        return "编辑";
    }

    @Override
    public void initActivityBody() {
    }

    /**
     * Position of the chosen gift, -1 until a row is tapped; onViewClicked sends nothing while it
     * stays -1.
     */
    private int sign = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.inject(this);
        spUtil = SharedPreferencesUtil.getInstance(this);
        memberid = spUtil.getString("MEMBERID");

        Bundle extras = getIntent().getExtras();
        // The caller must put the gift list under noad and the codes under adcode and giftcode.
        // The flags are reset here so no row starts highlighted, whatever state the objects
        // arrived in.
        list = (List<Fragment_AlreadyADBean.NOADBean>) extras.getSerializable("noad");
        for (Fragment_AlreadyADBean.NOADBean b:list){
            b.isSelect = false;
        }
        adcode = (String) extras.get("adcode");
        giftcode = (String) extras.get("giftcode");

        // When the gift list is empty, the empty layout is shown in place of the rows.
        lvReplaceGift.setEmptyView(layoutEmpty);
        adapter = new EditAlreadyADAdapter(this, list);
        lvReplaceGift.setAdapter(adapter);

        lvReplaceGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps a single selection: tapping row 3 after row 1 clears row 1's flag, sets
                // row 3's and makes sign 3.
                if (sign != -1)
                    list.get(sign).isSelect = false;
                list.get(position).isSelect = true;
                sign = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void onViewClicked() {

        if (sign != -1){
            Log.d(TAG, "memberid: "+memberid+",adcode:"+adcode+",procode:"+
                    giftcode+",newprocode:"+list.get(sign).getGiftcode());
            ApiClient.INSTANCE.getData(
                    "memberid",memberid,
                    "adcode",adcode,
                    "giftcode",giftcode,
                    "newgiftcode",list.get(sign).getGiftcode(),
                    "http://api.shop.example/app/service/adinfo/updateGiftAdInfo.do",
                    new ApiClient.HttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            Log.d(TAG, "onSuccess: "+result);
                            String str = JsonExplain.getString(result,"STATUS");
                            // The server's status text is shown whether or not it reports success.
                            // Only the exact success text sets result 400 and finishes; otherwise
                            // the screen stays open for another try.
                            Toast.makeText(EditAlreadyAD.this,str, Toast.LENGTH_SHORT).show();
                            if (TextUtils.equals("修改成功",str)){
                                setResult(400);

                                finish();
                            }
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFailure(String msg) {
                            Log.d(TAG, "onFailure: "+msg);
                            // A network failure only logs and shows a toast, leaving the selection
                            // in place.
                            Toast.makeText(EditAlreadyAD.this,"修改失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }

    }

}
