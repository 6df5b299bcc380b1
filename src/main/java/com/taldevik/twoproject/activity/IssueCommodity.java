/*
 * Collects a new product's details on one form and uploads them as a multipart POST. Each form row
 * opens a picker or a sub-screen for a request code, and onActivityResult stores what comes back
 * in fields and toggles the row's marker view. Chosen picture paths live in listpic and are
 * mirrored by views (the pager pages) and layoutDot (indicator dots), and these three must be
 * changed together. issue checks the required fields, then sends text, pictures, datum files and
 * video in one request. It publishes or stores the product depending on the state flag.
 */
package com.taldevik.twoproject.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.tasks.AddressPickTask;
import com.taldevik.utils.GlideLoader;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.UiUtils;
import com.taldevik.view.IgnoreEmojiEditext;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Request codes used here: 100 picture picker, 99 picture editor, 102 video, 103 datum, 105
 * classification, 109 specification.
 */
public class IssueCommodity extends SuperActivity {
    private static final String TAG = "IssueCommodity";
    ViewPager vpgRootPic;
    IgnoreEmojiEditext edtGiftName;
    IgnoreEmojiEditext edtGiftBrand;
    TextView tvGiftClassify;
    TextView tvGiftSize;
    TextView tvGiftPic;
    TextView tvGiftDatum;
    TextView tvGiftVideo;
    EditText edtPostage;
    TextView tvAddress;
    LinearLayout layoutDot;
    RelativeLayout RlayoutVpg;
    /**
     * Local paths of the product pictures. They are uploaded in this order as pic0, pic1 and so
     * on.
     */
    private ArrayList<String> listpic = new ArrayList<>();
    private ImgAdapter imgAdapter;
    /**
     * One inflated page per picture, read by ImgAdapter. setViewPager only appends, so any code
     * that replaces listpic must clear this list first.
     */
    private List<View> views = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * countyName stays null until an address has been picked. Both onAddressPicker and issue test
     * it for that.
     */
    private String provinceName;
    private String cityName;
    private String countyName;
    /**
     * Set from the datum screen's result and sent back to it when the row is reopened. The paths
     * are uploaded as datum0, datum1 and so on.
     */
    private ArrayList<String> giftDatum;
    private String textDatum;
    /**
     * videoUrl and picUrl are always set or cleared together. issue uploads picUrl as videopic
     * whenever videoUrl is non-null.
     */
    private String videoUrl;
    private String picUrl;
    private String classifyName;
    /**
     * classifyCode is the value sent as typecode, and classifyName is what the row shows. Once a
     * name exists, the specification row can open.
     */
    private String classifyCode;
    private String specification;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_issuecommodity;
    }

    @Override
    public String setTitle() {
        return "发布新产品";
    }

    @Override
    public void initActivityBody() {
    }

    /**
     * maxpage caps how many pictures one picker session may return. The picked paths come back to
     * onActivityResult under requestCode 100.
     */
    private void selectorpic(int requestCode, int maxpage) {
        ImageSelector.open(IssueCommodity.this, new ImageConfig.Builder(
                new GlideLoader())
                // 设置状态栏颜色
                .steepToolBarColor(ContextCompat.getColor(this,R.color.red4))
                // 设置标题栏颜色
                .titleBgColor(ContextCompat.getColor(this,R.color.red4))
                // 设置最大选择图片数目
                .mutiSelectMaxSize(maxpage)
                // 设置图片存放路径
                .filePath("/ImageSelector/Pictures")
                // 开启相机功能
                .showCamera()
                // 设置requestCode
                .requestCode(requestCode)
                .build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // New picks are appended to listpic, and only they are passed to setViewPager. That adds
        // pages and dots for the new paths without rebuilding the earlier ones.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> picList = data.getStringArrayListExtra("select_result");
            if (picList.size() != 0) {
                listpic.addAll(picList);
                setViewPager(picList);
            }
            if (listpic.size() > 0) {
                tvGiftPic.setVisibility(View.VISIBLE);
            }

        } else if (102 == requestCode && RESULT_OK == resultCode) {

            // An empty videoUrl from the video screen means the video was removed. Both paths are
            // then cleared so that issue uploads nothing.
            if (!TextUtils.isEmpty(data.getStringExtra("videoUrl"))) {
                 videoUrl = data.getStringExtra("videoUrl");
                 picUrl = data.getStringExtra("picUrl");
                tvGiftVideo.setVisibility(View.VISIBLE);
            } else {
                 videoUrl = null;
                 picUrl=null;
                tvGiftVideo.setVisibility(View.GONE);
            }

        } else if (99 == requestCode && 99 == resultCode && data != null) {
            // The editor returns the full remaining list and not a change set. So everything is
            // rebuilt: dots removed, the selected-dot reference reset, pages cleared, then
            // setViewPager starts as if the list were new.
            final ArrayList<String> picLIst = data.getStringArrayListExtra("picLIst");
            if (picLIst != null) {
                listpic.clear();
                listpic.addAll(picLIst);
                layoutDot.removeAllViews();
                mPreSelectedBt = null;
                views.clear();
                setViewPager(picLIst);
            } else {
                listpic.clear();
                layoutDot.removeAllViews();
                mPreSelectedBt = null;
                views.clear();
                imgAdapter.notifyDataSetChanged();
                tvGiftPic.setVisibility(View.GONE);
            }
        } else if (103 == requestCode && 103 == resultCode) {

            if (data == null) {
                tvGiftDatum.setVisibility(View.GONE);
            } else {
                textDatum = data.getStringExtra("textDatum");
                giftDatum = data.getStringArrayListExtra("giftDatum");
                // The marker stays hidden when the datum screen returned neither pictures nor
                // text.
                if (giftDatum.size() <= 0 && TextUtils.isEmpty(textDatum)) {
                    tvGiftDatum.setVisibility(View.GONE);
                } else {
                    tvGiftDatum.setVisibility(View.VISIBLE);
                }
            }
        } else if (105 == requestCode && 105 == resultCode && data != null) {
            classifyCode = data.getStringExtra("code");
            classifyName = data.getStringExtra("name");
            tvGiftClassify.setText(classifyName);
        } else if (109 == requestCode && 109 == resultCode && data != null) {
            specification = data.getStringExtra("specification");
            tvGiftSize.setText(specification);
        }
    }

    /**
     * Opens the region picker with province and county both shown. The chosen names are stored in
     * the three fields and written into tvAddress.
     */
    public void onAddressPicker() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showToast(IssueCommodity.this, "数据化初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                provinceName = province.getAreaName();
                cityName = city.getAreaName();
                countyName = county.getAreaName();

                // For the province named "其他", only city and county are shown. For example, city A
                // with county B displays "AB" and not the province prefix as well.
                if (TextUtils.equals(provinceName, "其他")) {
                      tvAddress.setText(cityName + countyName);
                } else {
                      tvAddress.setText(provinceName + cityName + countyName);
                }
            }
        });
        // Before the first pick, a fixed default region is preselected. After that, the last
        // picked region is.
        if (countyName == null) {
            task.execute("广东", "广州", "番禺");
        } else {
            task.execute(provinceName, cityName, countyName);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the listener below, because vpgRootPic is null until ButterKnife fills
        // it.
        ButterKnife.inject(this);

        vpgRootPic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets the previously highlighted dot to "in". Before any page change the first
                // dot holds the highlight, which setViewPager set, so child 0 is reset instead.
                if (mPreSelectedBt != null) {
                    mPreSelectedBt.setBackgroundResource(R.drawable.in);
                } else {
                    layoutDot.getChildAt(0).setBackgroundResource(R.drawable.in);
                }
                // Every child of layoutDot is a Button added by setViewPager, one per page, so
                // position indexes the dot of the same page.
                Button bt = (Button) layoutDot.getChildAt(position);
                bt.setBackgroundResource(R.drawable.out);
                mPreSelectedBt = bt;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The dot currently drawn with the "out" background. It is nulled whenever the dots are
     * rebuilt, so that the next page change falls back to child 0.
     */
    private Button mPreSelectedBt;

    /**
     * Appends one page and one 10dp dot per path, with 10dp left margin. The adapter is created on
     * the first call, which also reveals the pager container. Later calls just notify it.
     */
    private void setViewPager(ArrayList<String> picList) {
        View v;
        if (inflater == null) {
            inflater = LayoutInflater.from(this);
        }
        for (int i = 0; i < picList.size(); i++) {
            Log.d(TAG, "返回的集合数量： " + picList.size() + "，" + picList.get(i));
            v = inflater.inflate(R.layout.viewpager_img, null);
            ImageView img = (ImageView) v.findViewById(R.id.img);
            GiftApp.getInstance().loadImage(picList.get(i), img);
            views.add(v);
            Button bt = new Button(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UiUtils.dpToPx(10), UiUtils.dpToPx(10));
            params.setMargins(UiUtils.dpToPx(10), 0, 0, 0);
            bt.setLayoutParams(params);
            // Only the very first dot ever added starts highlighted. For example, picking 2 then 3
            // pictures gives dots out,in and then in,in,in.
            if (i == 0&&layoutDot.getChildCount()==0) {
                bt.setBackgroundResource(R.drawable.out);
            } else {
                bt.setBackgroundResource(R.drawable.in);
            }
            layoutDot.addView(bt);
        }
        // The adapter reads views directly, so notifying is enough for it to see the appended
        // pages.
        if (null == imgAdapter) {
            imgAdapter = new ImgAdapter();
            vpgRootPic.setAdapter(imgAdapter);
            RlayoutVpg.setVisibility(View.VISIBLE);
        } else {
            imgAdapter.notifyDataSetChanged();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Rlayout_giftClassify:
                startActivityForResult(new Intent(this, CommodityClassify.class), 105);

                break;
            case R.id.Rlayout_giftSize:
                // The specification screen gets the class name and opens only after a class has
                // been chosen.
                if (!TextUtils.isEmpty(classifyName)) {
                    Intent intent=new Intent(this, ProductSpecification.class);
                            intent.putExtra("name",classifyName);
                    startActivityForResult(intent, 109);
                }
                break;
            case R.id.Rlayout_giftPic:

                // Limits the picker to the remaining slots out of five. With 2 pictures already
                // chosen, at most 3 more can be picked.
                selectorpic(100, 5 - listpic.size());
                break;
            case R.id.Rlayout_giftDatum:
                Intent intent=new Intent(this, GiftDatumActivity.class);
                intent.putStringArrayListExtra("giftDatum",giftDatum);
				// The previous datum text and pictures are handed back so the screen can show the
				// current state.
				if (!TextUtils.isEmpty(textDatum))
                intent.putExtra("textDatum",textDatum);
                startActivityForResult(intent, 103);

                break;
            case R.id.Rlayout_giftVideo:
                Intent intent1=new Intent(this, GiftVideoActivity.class);
                // Passes the current video and thumbnail (null when none) so the video screen can
                // show or replace them.
                intent1.putExtra("videoUrl",videoUrl).putExtra("picUrl",picUrl);
                startActivityForResult(intent1, 102);
                break;
            case R.id.Rlayout_postage:

                break;
            case R.id.Rlayout_address:
                onAddressPicker();
                break;
            case R.id.tv_addWarehouse:
                issue("0");
                break;
            case R.id.tv_publish:
                issue("1");
                break;
        }
    }

    /**
     * Uploads the product: state "1" publishes it, "0" puts it in the warehouse. The pictures go
     * as pic0.., the datum pictures as datum0.., the video with its thumbnail as video, videopic.
     */
    private void issue(final String state) {
        // Validation stops at the first missing item, in this order: name, class, at least one
        // picture, shipping address. A toast names the missing item.
        String giftName = edtGiftName.getText().toString().trim();
        if (TextUtils.isEmpty(giftName)) {
            ToastUtils.showToast(this, "请输入产品名称");
            return;
        }
        if (TextUtils.isEmpty(classifyCode)) {
            ToastUtils.showToast(this, "请选择所属分类");
            return;
        }
        if (listpic.size() == 0) {
            ToastUtils.showToast(this, "请添加产品图片");
            return;
        }
        if (countyName == null) {
            ToastUtils.showToast(this, "请选择发货地址");
            return;
        }
        // Optional text fields are sent as empty strings rather than omitted. Postage and brand
        // are sent as typed, trimmed.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("memberid", SharedPreferencesUtil.getInstance(this).getString("MEMBERID"))
                .addFormDataPart("giftname", giftName)
                .addFormDataPart("brand", edtGiftBrand.getText().toString().trim())
                .addFormDataPart("typecode", classifyCode)
                .addFormDataPart("specification", specification == null ? "" : specification)
                .addFormDataPart("postage", edtPostage.getText().toString().trim())
                .addFormDataPart("address", tvAddress.getText().toString())
                .addFormDataPart("describe", textDatum == null ? "" : textDatum)
                .addFormDataPart("state", state);
        for (int i = 0; i < listpic.size(); i++) {
            addFile(builder, "pic" + i, listpic.get(i));
        }
        // The null check sits in the loop condition, so no datum parts are added when the datum
        // screen was never used.
        for (int i = 0; giftDatum != null && i < giftDatum.size(); i++) {
            addFile(builder, "datum" + i, giftDatum.get(i));
        }
        if (videoUrl != null) {
            addFile(builder, "video", videoUrl);
            addFile(builder, "videopic", picUrl);
        }
        Request request = new Request.Builder().url("http://www.shop.example/app/service/gift/saveGiftInfo.do")
                .post(builder.build()).build();
        // enqueue runs the call on OkHttp's background thread. Both callbacks therefore switch to
        // the UI thread before showing a toast or finishing.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "发布失败: " + e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(IssueCommodity.this, "发布失败，请检查网络");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread. Only STATUS is used, and "1"
                // counts as success.
                final String status = JsonExplain.getString(response.body().string(), "STATUS");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the toast depends on the state sent: "1" shows the published
                        // message and "0" the warehouse message. Then the screen closes. Any other
                        // status keeps the form open for correction.
                        if (TextUtils.equals(status, "1")) {
                            ToastUtils.showToast(IssueCommodity.this, TextUtils.equals(state, "1") ? "发布成功" : "已放入仓库");
                            finish();
                        } else {
                            ToastUtils.showToast(IssueCommodity.this, "发布失败，请检查产品信息");
                        }
                    }
                });
            }
        });
    }

    /**
     * Adds a file part named name with the file's own name as filename. It uses a generic binary
     * media type, whatever the file really is.
     */
    private void addFile(MultipartBody.Builder builder, String name, String path) {
        File file = new File(path);
        builder.addFormDataPart(name, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }

    /**
     * Serves the pages held in views, and opens the picture editor when a page is tapped.
     */
    public class ImgAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            Log.d(TAG, "getCount: " + views.size());
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The same View objects are reused. destroyItem removes them from the container, so a
            // page can be added again later.
            container.addView(views.get(position));
            views.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the tapped path, its index and the whole list to the editor with code
                    // 99. position is captured when the page is created, which is why every data
                    // change must re-instantiate the pages.
                    startActivityForResult(new Intent(IssueCommodity.this,
                            CommodityPicDisposeActivity.class).putExtra("select",
                            listpic.get(position)).putExtra("position", position).putStringArrayListExtra("pics", listpic), 99);
                }
            });
            return views.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager drop and re-instantiate every page on
            // notifyDataSetChanged. That keeps pages and click positions in step with views after
            // the list is replaced.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


}
