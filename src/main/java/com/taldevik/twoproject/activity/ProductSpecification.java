/*
 * Builds an editor for the specification labels of one product category and returns the entered
 * values as one string. onCreate finds the category whose title matches the name extra in the JSON
 * cached under classifysize. It adds one row per label, with a FlowLayout that holds an input
 * field, and turns each non-blank entry into a removable chip placed before that field. The
 * confirm button calls buildSpecification, which needs at least one chip per label. On success it
 * returns the string with result code 109 and finishes.
 */
package com.taldevik.twoproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.R;
import com.taldevik.twoproject.bean.EnterpriseEnterActivityBean;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.view.IgnoreEmojiEditext;
import com.taldevik.view.ListViewForScrollView;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品规格
 */

public class ProductSpecification extends SuperActivity {

    private static final String TAG = "ProductSpecification";
    /**
     * Container that receives one inflated row per label and, last of all, the list and confirm
     * section.
     */
    LinearLayout layoutSpecification;

    /**
     * One FlowLayout per label, in the same order as listBeen, so buildSpecification can pair
     * layout i with the label at listBeen.get(i).
     */
    private List<FlowLayout> flowLayoutlist;
    private InputMethodManager imm;
    private ListViewForScrollView lv_datas;
    private TextView tvAllSetting;
    private List<EnterpriseEnterActivityBean.LISTBean.ListBean> listBeen;
    private TextView tv_confirm;

    @Override
    public String setTitle() {
        return "产品规格";
    }

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_productspecification;
    }

    @Override
    public void initActivityBody() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.inject(this);
        flowLayoutlist = new ArrayList<>();
        String name = getIntent().getStringExtra("name");
        // Reads the cached category JSON. The first entry whose title equals the name extra
        // supplies the labels.
        String classify = SharedPreferencesUtil.getInstance(this).getString("classifysize");
        EnterpriseEnterActivityBean bean = new Gson().fromJson(classify, EnterpriseEnterActivityBean.class);
        for (EnterpriseEnterActivityBean.LISTBean listBean : bean.getListBeans()) {
            if (TextUtils.equals(listBean.getTitle(), name)) {
                listBeen = listBean.getItems();
                break;
            }
        }

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        final LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < listBeen.size(); i++) {
            View view = inflater.inflate(R.layout.view_guige, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(listBeen.get(i).getLabel());
            final FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.id_flowlayout);
            flowLayoutlist.add(flowLayout);
            // The input field always stays the last child of its FlowLayout, and every chip goes
            // before it. buildSpecification relies on this when it skips the last child.
            final View viewtext = inflater.inflate(R.layout.editext_giftguige, flowLayout, false);
            final IgnoreEmojiEditext editext = (IgnoreEmojiEditext) viewtext.findViewById(R.id.edit_addview);
            flowLayout.addView(viewtext);
            editext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // A chip is made as soon as non-blank text appears, even one character. Focus
                    // then moves to the chip, so further typing edits the chip rather than the
                    // field.
                    if (!TextUtils.isEmpty(editable.toString().trim())) {
                        final View customView = inflater.inflate(R.layout.view_zidinyiguige, flowLayout, false);
                        final IgnoreEmojiEditext customEditext = (IgnoreEmojiEditext) customView.findViewById(R.id.edit_customview);
                        customEditext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean b) {
                                // A chip that is blank when it loses focus is removed, so empty
                                // chips do not linger.
                                if (b == false) {
                                    if (TextUtils.isEmpty(customEditext.getText().toString().trim())) {
                                        flowLayout.removeView(customView);
                                    }
                                }
                            }
                        });
                        ImageView iv_close = (ImageView) customView.findViewById(R.id.img_deleteZDYGG);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                flowLayout.removeView(customView);
                            }
                        });
                        // Order matters here: the chip is added, then the field is removed and
                        // added again so it ends up last. Clearing the field fires
                        // afterTextChanged again, but the text is then empty, so no second chip is
                        // made.
                        customEditext.setText(editable.toString());
                        viewtext.clearFocus();
                        customEditext.requestFocus();
                        imm.showSoftInput(customEditext, 0);
                        flowLayout.addView(customView);
                        flowLayout.removeView(viewtext);
                        flowLayout.addView(viewtext);
                        editext.setText(null);
                    }
                }
            });
            layoutSpecification.addView(view);
        }

        View viewlist = inflater.inflate(R.layout.view_guigelist, null);
        tvAllSetting = (TextView) viewlist.findViewById(R.id.tv_allSetting);
        lv_datas = (ListViewForScrollView) viewlist.findViewById(R.id.lv_datas);
        tv_confirm = (TextView) viewlist.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String specification = buildSpecification();
                if (specification == null) {
                    Toast.makeText(ProductSpecification.this, "请为每项规格添加规格值", Toast.LENGTH_SHORT).show();
                } else {
                    // The caller receives result code 109 with the specification extra. If any
                    // label has no value, the screen stays open with a toast instead.
                    setResult(109, new Intent().putExtra("specification", specification));
                    finish();
                }
            }
        });
        layoutSpecification.addView(viewlist);
    }

    /**
     * The values typed for each label, e.g. "颜色:红色,白色;数量:一束", or null while a label has
     * none.
     */
    private String buildSpecification() {
        // The check passes only if every FlowLayout has more than one child, meaning at least one
        // chip besides the input field. The first layout holding only the field stops the loop
        // with false. An empty flowLayoutlist also gives false, and so null.
        boolean isnotNull = false;
        for (FlowLayout flowLayout : flowLayoutlist) {
            if (flowLayout.getChildCount() > 1) {
                isnotNull = true;
            } else {
                isnotNull = false;
                break;
            }
        }
        if (isnotNull) {
            StringBuilder specification = new StringBuilder();
            for (int i = 0; i < flowLayoutlist.size(); i++) {
                FlowLayout flowLayout = flowLayoutlist.get(i);
                // Labels are separated by semicolons, and each is followed by a colon before its
                // values.
                specification.append(i == 0 ? "" : ";").append(listBeen.get(i).getLabel()).append(":");
                // The bound excludes the last child, which is the input field. A layout with
                // children chip, chip, field has a count of 3, so j takes 0 and 1, and the two
                // values are joined by a comma.
                for (int j = 0; j < flowLayout.getChildCount() - 1; j++) {
                    IgnoreEmojiEditext ed = (IgnoreEmojiEditext) flowLayout.getChildAt(j).findViewById(R.id.edit_customview);
                    specification.append(j == 0 ? "" : ",").append(ed.getText().toString().trim());
                }
            }
            return specification.toString();
        }
        return null;
    }
}
