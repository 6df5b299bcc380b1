package com.taldevik.giftfly;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.taldevik.hxchat.DemoHelper;
import com.taldevik.widget.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the single instance, loads images through Glide, shows the shared
 * loading dialog and keeps the stack of activities that a finished payment closes together.
 */
public class GiftApp extends Application {

    /** Image mode: the picture is shown as it is. */
    public static final int MODE_NORMAL = 0;
    /** Image mode: the picture is cropped to a circle (avatars). */
    public static final int MODE_CIRCLE = 1;

    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CARD_CHECK_CODES = "10X98765432";

    private static GiftApp instance;

    private List<Activity> activityList = new ArrayList<Activity>();
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DemoHelper.getInstance().init2(this);
    }

    /**
     * The instance the system created, set in onCreate.
     */
    public static GiftApp getInstance() {
        return instance;
    }

    /**
     * Like getInstance, but creates a plain instance when no Application has run yet (the image
     * and formatting helpers work without one, since they take their Context from the view).
     */
    public static GiftApp getOrCreateInstance() {
        if (instance == null) {
            instance = new GiftApp();
        }
        return instance;
    }

    public void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public void loadImage(Context context, String url, ImageView imageView, int mode) {
        loadImageWithMode(context, url, imageView, mode);
    }

    /**
     * mode 0 (MODE_NORMAL) shows the picture as it is, mode 1 (MODE_CIRCLE) crops it to a circle.
     */
    public void loadImageWithMode(Context context, String url, ImageView imageView, int mode) {
        if (mode == MODE_CIRCLE) {
            loadCircleImage(context, url, imageView);
        } else {
            loadImage(context, url, imageView);
        }
    }

    /**
     * The resource defaultRes is shown while loading and when the load fails; 0 means none.
     */
    public void loadImageWithDefault(String url, ImageView imageView, int defaultRes) {
        Glide.with(imageView.getContext()).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    public void loadResImage(int resId, ImageView imageView) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    public void loadResImageWithMode(Context context, int resId, ImageView imageView, int mode) {
        if (mode == MODE_CIRCLE) {
            Glide.with(context).load(resId).transform(new CircleTransform(context, 0)).into(imageView);
        } else {
            Glide.with(context).load(resId).into(imageView);
        }
    }

    public void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transform(new CircleTransform(context, 0)).into(imageView);
    }

    /**
     * A circle with a white ring of 2dp around it.
     */
    public void loadBorderedCircleImage(Context context, String url, ImageView imageView) {
        float borderWidth = 2 * context.getResources().getDisplayMetrics().density;
        Glide.with(context).load(url).transform(new CircleTransform(context, borderWidth)).into(imageView);
    }

    /**
     * Crops the bitmap to the largest centred circle, optionally with a white ring around it.
     */
    static class CircleTransform extends BitmapTransformation {

        private final float borderWidth;

        CircleTransform(Context context, float borderWidth) {
            super(context);
            this.borderWidth = borderWidth;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            if (borderWidth > 0) {
                Paint borderPaint = new Paint();
                borderPaint.setAntiAlias(true);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setColor(Color.WHITE);
                borderPaint.setStrokeWidth(borderWidth);
                canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);
            }

            if (squared != toTransform) {
                squared.recycle();
            }
            return result;
        }

        @Override
        public String getId() {
            return "com.taldevik.giftfly.GiftApp.CircleTransform" + borderWidth;
        }
    }

    /**
     * Shows the loading dialog with message over the screen of context (an Activity).
     */
    public void showLoading(String message, Context context) {
        dismissLoading();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Dismisses the loading dialog while activity is still on screen; a finishing activity takes
     * its dialog window with it, so only the dialog is let go, and a later showLoading doesn't
     * dismiss it on a window that is gone.
     */
    public void hideLoading(Activity activity) {
        if (!activity.isFinishing()) {
            dismissLoading();
        }
        loadingDialog = null;
    }

    public void dismissLoadingAndFinish(Activity activity) {
        dismissLoading();
        activity.finish();
    }

    /**
     * Shows the refresh spinner; posted, because setRefreshing(true) before the first layout
     * shows nothing.
     */
    public void showRefreshing(final SwipeRefreshLayout refreshLayout) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void finishAllActivities() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    /**
     * Two decimals, no grouping: 12.5 gives "12.50".
     */
    public String formatMoney(double money) {
        return new DecimalFormat("0.00").format(money);
    }

    /**
     * At most two decimals, trailing zeros dropped: 25.0 gives "25", 33.5 gives "33.5".
     */
    public String formatNumber(double number) {
        return new DecimalFormat("0.##").format(number);
    }

    /**
     * Only Chinese characters (CJK unified ideographs), at least one.
     */
    public static boolean isChineseOnly(String text) {
        return text.matches("[\\u4e00-\\u9fa5]+");
    }

    /**
     * Old 15-digit ID card number: 6-digit area code, birth date yyMMdd, 3-digit sequence.
     */
    public static boolean isValidIdCard15(String idCard) {
        return idCard.matches("[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}");
    }

    /**
     * 18-character ID card number: 17 digits and the check character (0-9 or X) computed with the
     * GB 11643 weights.
     */
    public static boolean isValidIdCard18(String idCard) {
        if (!idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        char check = ID_CARD_CHECK_CODES.charAt(sum % 11);
        return Character.toUpperCase(idCard.charAt(17)) == check;
    }
}
