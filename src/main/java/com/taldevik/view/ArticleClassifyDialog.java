/*
 * Shows a full-width dialog anchored to the bottom of the screen that fetches a category list from
 * the server and adds one button per category to a flow layout. onCreateView inflates the layout
 * and finds the flow layout before calling loadComTypes, because the success callback adds buttons
 * to it. Tapping a button passes that category's type id, in a Bundle under "ArticeClass", to the
 * registered callback and then closes the dialog. setCallBackListener must therefore be called
 * before the user can tap.
 */
package com.taldevik.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.taldevik.bean.BarteringLabelBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.widget.OnCallBackString;

import java.util.List;

public class ArticleClassifyDialog extends DialogFragment {


    private View rootView;
    private FlowViewGroup flowLayout;
    private OnCallBackString callBack;

    private List<BarteringLabelBean.ComTypesBean> comTypes;

    public ArticleClassifyDialog() {
    }



    /**
     * Results are used only when the response's STATUS field equals SUCCESS. The start and failure
     * callbacks do nothing, so a failed load leaves the dialog empty.
     */
    public void loadComTypes() {
        ApiClient.INSTANCE.queryComTypeList(new ApiClient.HttpCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onSuccess(String t) {
                if (JsonExplain.getString(t, "STATUS").equals("SUCCESS")) {
                    BarteringLabelBean barteringLabelBean = JsonExplain.fromJson(t, BarteringLabelBean.class);
                    comTypes = barteringLabelBean.getComTypes();
                    // Every parsed category is marked unselected before any buttons are built.
                    for (int i = 0; i < comTypes.size(); i++) {
                        //当前标签 所属原来是否选中
                        comTypes.get(i).setLabel(false);
                    }
                    // If the fragment has been detached by the time the response arrives, there is
                    // no activity to build buttons with, so the button loop is skipped.
                    if (getActivity() == null) {
                        return;
                    }

                    for (int i = 0; i < comTypes.size(); i++) {
                        final Button button = new Button(getActivity());
                        button.setText(comTypes.get(i).getName());
                        button.setPadding(10, 10, 10, 10);
                        flowLayout.addView(button);
                        // The layout params are read only after addView, because adding the button
                        // is what gives it params from the flow layout. The cast relies on those
                        // params supporting margins.
                        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
                        layoutParams.bottomMargin = 10;
                        layoutParams.topMargin = 10;
                        layoutParams.rightMargin = 10;
                        layoutParams.leftMargin = 10;
                        button.setLayoutParams(layoutParams);
                        // The index is copied into a final local so that each click listener
                        // captures its own position. For example, the third button always reports
                        // comTypes.get(2).
                        final  int position=i;
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle=new  Bundle();
                                bundle.putInt("ArticeClass",comTypes.get(position).getTypeid());
                                callBack.CallBackStrin(bundle);
                                dismiss();
                            }
                        });
                    }
                }

            }
        });
    }


    public void setCallBackListener(OnCallBackString callBack) {
        this.callBack = callBack;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.StyleBottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置该对话框从屏幕底部边缘弹出
        getDialog().getWindow().setGravity(Gravity.BOTTOM);//设置位置在底部
        getDialog().setCanceledOnTouchOutside(true);  //点击外部dialog消失
        rootView = inflater.inflate(R.layout.dialog_articleclassify, container, false);
        flowLayout = (FlowViewGroup) rootView.findViewById(R.id.flowViewGroup);
        loadComTypes();
        return rootView;
    }


    @Override
    public void onStart() {
        // The width is applied in onStart, after the dialog window exists. The height keeps the
        // window's current value.
        super.onStart();
        //下面是使设定dialog的宽度，在布局中设定宽度是无效的
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕宽、高用
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //设置dialog宽度为屏幕宽度
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);

    }


}
