/*
 * Lists who liked one circle post. initView reads fcId from the arguments and calls
 * queryAllClickPraise, which fetches the likes and binds them to a FriendLikeAdapter.
 */
package com.taldevik.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.taldevik.adapter.FriendLikeAdapter;
import com.taldevik.bean.AllClickPraiseBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;

// Fragment_like 点赞界面
public class Fragment_like extends Fragment {
    View view;
    ListView lv_friendlike;
    FriendLikeAdapter adapter;
    int fcId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_friendlike, container, false);

        initView();

        return view;

    }

    public void initView() {

        Bundle bundle = getArguments();
        lv_friendlike = (ListView) view.findViewById(R.id.lv_friendlike);
        // Arguments must be set with fcId; without them the bundle is null and this line throws.
        fcId=bundle.getInt("fcId");
        queryAllClickPraise();
    }


    //查询所有的点赞
    public void queryAllClickPraise() {
        ApiClient.INSTANCE.queryAllClickPraise(fcId + "", new ApiClient.HttpCallBack() {

            private AllClickPraiseBean allClickPraiseBean;

            @Override
            public void onStart() {


            }

            @Override
            public void onFailure(String t) {


            }

            @Override
            public void onSuccess(String t) {

                String status = JsonExplain.getString(t, "STATUS");
                // Any status other than "SUCCESS", or a failure, leaves the list without an
                // adapter, so it shows empty.
                if (status.equals("SUCCESS")) {
                    allClickPraiseBean = JsonExplain.fromJson(t, AllClickPraiseBean.class);
                    adapter = new FriendLikeAdapter(getActivity(), allClickPraiseBean.getBaseList());
                    lv_friendlike.setAdapter(adapter);
                }
            }
        });

    }


}
