/*
 * Shows a swipeable intro of full-screen images and closes itself when the button on the last page
 * is tapped. onCreate sets the window flag and layout, then initView fills the drawable list and
 * attaches the inner adapter. The adapter reads that same list for both the page count and each
 * page's image. Each page's inflated view is also its key, which is what isViewFromObject compares
 * against.
 */
package com.taldevik.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.taldevik.giftfly.R;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity {

    ViewPager splashPager;
    /**
     * Drawable resource ids in page order; both the page count and the image for position n come
     * from here, so adding an id adds a page.
     */
    ArrayList<Integer> arrayList;
    Button btnSubmit;

    public void initView() {
        arrayList=new ArrayList<>();
        arrayList.add(R.drawable.splash_1);
        arrayList.add(R.drawable.splash_2);
        splashPager= (ViewPager) findViewById(R.id.splashPager);
        MyPagerAdatper adatper = new MyPagerAdatper(this);
        splashPager.setAdapter(adatper);
        // Every callback here is empty, so page changes do nothing beyond the pager's own
        // scrolling.
        splashPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag exists only from KitKat (API 19) on, so older versions skip
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_splash);
        // initView looks views up with findViewById, so it must run after setContentView or
        // splashPager would be null.
        initView();

    }


    private class MyPagerAdatper extends PagerAdapter {

        private Context mContext;

        public MyPagerAdatper(Context mContext){
            this.mContext = mContext;
        }

        // pager 销毁
        public void destroyItem(View arg0, int arg1, Object object) {
            ((ViewPager) arg0).removeView((View) object);
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        // pager 数量
        public int getCount() {
            return arrayList.size();
        }

        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        // pager 标题
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }

        public float getPageWidth(int position) {
            return super.getPageWidth(position);
        }

        // 这个方法用来实例化页卡
        public Object instantiateItem(View container, int position) {
            return super.instantiateItem(container, position);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each call inflates a fresh page with no parent. It is attached to the pager below
            // and returned as its own key.
            View view = View.inflate(mContext, R.layout.adimg, null);
            final ImageView image = (ImageView) view.findViewById(com.zhy.autolayout.R.id.image);
            final Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
            image.setImageResource(
                    arrayList.get(position));
            // Only the last page shows the button. With two images, position 1 equals size - 1 and
            // gets VISIBLE, while position 0 gets GONE.
            if (position==arrayList.size()-1){
                btnSubmit.setVisibility(View.VISIBLE);
            }else {
                btnSubmit.setVisibility(View.GONE);
            }
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the button finishes the activity, so the previous activity on the
                    // back stack is shown again.
                    SplashActivity.this.finish();
                }
            });

            ((ViewPager) container).addView(view);

            return view;
        }

        // 判断是否由对象生成界面
        public boolean isViewFromObject(View view, Object object) {
            // This works because instantiateItem returns the page view itself, so an identity
            // comparison finds the page.
            return view == ((View) object);
        }

        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        public void restoreState(Parcelable state, ClassLoader loader) {
            super.restoreState(state, loader);
        }

        // 保存状态
        public Parcelable saveState() {
            return super.saveState();
        }

        public void setPrimaryItem(ViewGroup container, int position,
                                   Object object) {
            super.setPrimaryItem(container, position, object);
        }

        // 开始更新
        public void startUpdate(View container) {
            super.startUpdate(container);
        }

        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }
    }
}
