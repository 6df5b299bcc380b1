/*
 * Shows one bartering message, received as a serializable MessageBean extra, as a header plus a
 * grid of its pictures. initView reads the bean, fills the text views, hides the right button and
 * sets the time and location rows. It then gives the bean's cfiles to BarteringMessageDetailImg,
 * the grid adapter. The adapter builds its preview list once in its constructor. Tapping a picture
 * starts PreviewImage with the whole list and the tapped index.
 */
package com.taldevik.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldevik.adapter.BarteringImgAdapter;
import com.taldevik.bean.BaeteringMessageBean;
import com.taldevik.bean.ImageBDInfo;
import com.taldevik.bean.ImageInfo;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.Utils;
import com.taldevik.utils.ViewUtil;
import com.taldevik.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BarteringMessageDetailActivity extends SuperActivity {

    ImageView iv_user;
    Button btn_right;
    TextView tv_username;
    TextView tv_title;
    TextView tv_label;
    TextView tv_location;
    TextView tv_pepole;
    TextView tv_number;
    TextView tv_time;
    BaeteringMessageBean.JsonMapBean.BaseListBean bean;
    NoScrollGridView Gv_img;
    BarteringImgAdapter adapter;
    BarteringMessageDetailImg Imgadapter;
    int imgW;

    @Override
    public int setActivityContentLayoutId() {
        return R.layout.activity_barteringmessagedetails;
    }

    @Override
    public String setTitle() {
        return "";
    }

    @Override
    public void initActivityBody() {
        initView();
    }


    public void initView() {
        // Cell width is one third of what is left after a 32 dp margin, using integer division.
        // For example, a 1080 px screen with a 96 px margin gives (1080 - 96) / 3 = 328 px.
        imgW = (ViewUtil.getDisplayMetrics(this).widthPixels - ViewUtil.dip2px(this, 32.0F)) / 3;
        // Every later line reads bean, so the starting intent must carry MessageBean.
        bean = (BaeteringMessageBean.JsonMapBean.BaseListBean) getIntent().getSerializableExtra("MessageBean");
        iv_user = (ImageView) findViewById(R.id.iv_user);
        btn_right = (Button) findViewById(R.id.btn_right);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_label = (TextView) findViewById(R.id.tv_label);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_pepole = (TextView) findViewById(R.id.tv_pepole);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_time = (TextView) findViewById(R.id.tv_time);
        Gv_img = (NoScrollGridView) findViewById(R.id.Gv_img);
        GiftApp.getInstance().loadCircleImage(BarteringMessageDetailActivity.this, bean.getCpic(), iv_user);
        tv_username.setText(bean.getCmbrName());
        tv_title.setText(bean.getCTitle());
        tv_label.setText(bean.getTypeStr());
        tv_pepole.setText(bean.getContacts());
        tv_number.setText(bean.getPhone());
        btn_right.setVisibility(View.GONE);
        // With no createTime, tv_time keeps whatever the layout gives it.
        if (bean.getCreateTime() != null)
            setTime(bean.getCreateTime());
        // A null or empty address hides the location row entirely.
        if (bean.getAddress() == null || bean.getAddress().equals(""))
            tv_location.setVisibility(View.GONE);
        else {
            tv_location.setText(bean.getAddress());
            tv_location.setVisibility(View.VISIBLE);
        }
        // The adapter gets the bean's own cfiles list plus the computed width and the grid it
        // fills.
        Imgadapter = new BarteringMessageDetailImg(this, bean.getCfiles(), imgW, Gv_img);
        Gv_img.setAdapter(Imgadapter);

    }

    /**
     * Uses the same rule as the list rows: if the date formats to today's string, it shows
     * characters 11 to 15 of the date-time text; otherwise it shows the date with hyphens turned
     * into slashes.
     */
    public void setTime(String time) {
        String todayDate = Utils.dateFormat.format(new Date());
        Date thisDate = Utils.parseDate(time);
        String date2 = Utils.dateFormat.format(thisDate);
        Date thisTime = Utils.parseDateTime(time);
        if (todayDate.equals(date2)) {
            String date = Utils.dateTimeFormat.format(thisTime);
            String date3 = date.substring(11, 16);
            tv_time.setText(date3);
        } else {
            String date2Str = date2.replaceAll("-", "/");
            tv_time.setText(date2Str);
        }
    }


    public class BarteringMessageDetailImg extends BaseAdapter {
        private Context context;
        List<BaeteringMessageBean.JsonMapBean.BaseListBean.CfilesBean> cfiles;
        private ArrayList<ImageInfo> imageInfos;
        private ImageBDInfo info;
        LayoutInflater inflater;
        int imageWidth;
        private NoScrollGridView gridView;


        public BarteringMessageDetailImg(Context context, List<BaeteringMessageBean.JsonMapBean.BaseListBean.CfilesBean> cfiles, int imageWidth, NoScrollGridView gridView) {
            this.imageWidth = imageWidth;
            this.context = context;
            this.cfiles = cfiles;
            inflater = LayoutInflater.from(context);
            info = new ImageBDInfo();
            this.gridView = gridView;
            // Runs once at construction, so imageInfos mirrors cfiles as they were then, in the
            // same order, so an index into one matches the other.
            loadImages();
        }
        public void loadImages() {
            imageInfos = new ArrayList<>();
            for (int i = 0; i < cfiles.size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.url = cfiles.get(i).getCxtPic();
                // Every entry gets the same fixed 1280 by 720 size rather than the picture's real
                // one.
                imageInfo.width = 1280;
                imageInfo.height = 720;
                imageInfos.add(imageInfo);
            }
        }
        @Override
        public int getCount() {
            return cfiles.size();
        }

        @Override
        public Object getItem(int position) {
            return cfiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHoler viewholer;
            if (convertView == null) {
                viewholer = new ViewHoler();
                convertView = inflater.inflate(R.layout.item_teamworkimg, null);
                viewholer.image = (ImageView) convertView.findViewById(R.id.ivImgs);
                convertView.setTag(viewholer);
            } else {
                viewholer = (ViewHoler) convertView.getTag();
            }

            // Each cell loads the picture at its own position in cfiles.
            GiftApp.getInstance().loadImage(cfiles.get(position).getCxtPic(), viewholer.image);
            Log.i("fdfd",bean.getCfiles().get(0).getCxtPic());


            // A new listener on each bind captures the current position as the preview index.
            viewholer.image.setOnClickListener(new ImageOnclick(position, viewholer.image));
            return convertView;
        }

        class ViewHoler {
            ImageView image;
        }

        private class ImageOnclick implements View.OnClickListener {

            private ImageView imageView;
            private int index;

            public ImageOnclick(int index, ImageView imageView) {
                this.index = index;
                this.imageView = imageView;
            }

            @Override
            public void onClick(View v) {
                // The one shared info object is overwritten on each tap with a fixed 250-pixel
                // square at (250, 150). The result is the same whichever cell was tapped.
                info.width = 250;
                info.height = info.width;
                info.x = 250;
                info.y = 150;

                Intent intent = new Intent(context,PreviewImage.class);
                // Sends the full list so the preview can page through all pictures starting at
                // index.
                intent.putExtra("data", imageInfos);
                intent.putExtra("bdinfo", info); // 图片点击的图片内容
                intent.putExtra("index", index); // 图片下标
                intent.putExtra("type", 2);
                context.startActivity(intent);
            }
        }

    }
}
