/*
 * Sends multipart form uploads over OkHttp, such as pictures, license images, video lists, posts
 * and application forms, and reports each result through one of two callback styles. Each upload
 * method builds a fresh OkHttpClient and MultipartBody, then enqueues the request with an okhttp3
 * Callback. Its HttpCallBack overload wraps that Callback and turns the outcome into a Message
 * with code 9 for start, 10 for success data and 20 for failure. Those messages go to
 * callbackHandler, whose handleMessage calls the matching HttpCallBack method on that handler's
 * thread. submitForm and applySponsorship instead keep a parsed STATUS in a shared field and post
 * UI work to the main thread through mainHandler.
 */
package com.taldevik.utils.upload_download_file;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.taldevik.giftfly.GiftApp;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * No constructor is declared, so the implicit public one lets callers create instances besides the
 * one getInstance caches. Each such instance gets its own callbackHandler and status fields.
 */
public class OkHttpUtils {
    static final String TAG = OkHttpUtils.class.getSimpleName();

    /**
     * Cached instance, created on the first getInstance call and returned to every later caller.
     */
    private static OkHttpUtils instance = null;

    /**
     * Synchronized on the class, so two threads calling at once cannot both see null and build two
     * instances. Construction also builds callbackHandler, which binds to the calling thread's
     * Looper, so the first call should come from a thread that has one, normally the main thread.
     */
    public synchronized static OkHttpUtils getInstance() {
        if (null == instance) {
            instance = new OkHttpUtils();
            new WeakReference<OkHttpUtils>(instance);
            sharedClient = new OkHttpClient();
            sharedClient.newBuilder().connectTimeout(180000, TimeUnit.SECONDS).writeTimeout(180000, TimeUnit.SECONDS).readTimeout(180000, TimeUnit.SECONDS).build();
        }
        return instance;
    }

    private static OkHttpClient sharedClient;

    /**
     * 上传图片
     */
    public void uploadPicture(String id, String filePath, String fileName, String url, Callback callback) {
        // The File only wraps the path and nothing checks that it exists. Its content is read when
        // OkHttp writes the request body, so a missing file shows up as a failed call rather than
        // an exception here.
        File file = new File(filePath);
        OkHttpClient client = new OkHttpClient();
        // Every file part in this class is labelled with this text/x-markdown media type, whatever
        // the file holds; the server receives it as the part's Content-Type.
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");

        MultipartBody multiBody = null;
        // Two form fields: the plain text id, and a file part named pics whose filename is the
        // given fileName, not the name on disk.
        multiBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("id", id)
                .addFormDataPart("pics", fileName, RequestBody.create(MEDIA_TYPE_MARKDOWN, file))
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(multiBody)
                .build();
        // enqueue returns at once; OkHttp runs the call on its own worker thread and invokes the
        // callback there, so the callback must not touch views directly.
        client.newCall(request).enqueue(callback);
    }

/**
 * Listener for the HttpCallBack overloads. Its methods are called only from
 * callbackHandler.handleMessage: onStart3 for code 9, onSuccess for code 10, whose parameter,
 * though named url, receives the whole response body, and onFailure3 with a fixed message for code
 * 20.
 */
public interface HttpCallBack {
    public void onStart3();

    public void onSuccess(String url);

    public void onFailure3(String info);
}

    /**
     * Bound to the main Looper whatever thread loads the class, so Runnables posted here run on
     * the UI thread; submitForm and applySponsorship use it for toasts and activity calls.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Sends code 20 with "网络请求失败" when the response carries an error status such as 404 or 500.
     */
    private boolean sentErrorStatus(Response response, String url, Message message, Bundle bundle) {
        // isSuccessful is true for codes 200 to 299. A 404, for example, makes it false, so code
        // 20 is sent and true is returned, telling the caller to stop before it sends its own
        // message. Callers read the body before this check, so the body is consumed either way.
        if (response.isSuccessful()) {
            return false;
        }
        Log.e(TAG, "onFailure()--" + url + "-----------" + response.code());
        message.what = 20;
        bundle.putString("info", "网络请求失败");
        message.setData(bundle);
        callbackHandler.sendMessage(message);
        return true;
    }

    /**
     * Created with the no-argument Handler constructor, so it uses the Looper of the thread that
     * constructs this instance and runs handleMessage there. OkHttp worker threads call
     * sendMessage, and this handler moves each listener call onto that Looper's thread.
     */
    Handler callbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message sent in this class carries its HttpCallBack in obj. A null listener
            // means the message is dropped without error.
            HttpCallBack hcb = (HttpCallBack) msg.obj;
            if (hcb == null) return;

            // Any other what value, such as the default 0, matches no case and calls nothing.
            switch (msg.what) {
                case 9:
                    hcb.onStart3();
                    break;
                case 10:
                    hcb.onSuccess(msg.getData().getString("data"));
                    break;
                case 20:
                    hcb.onFailure3(msg.getData().getString("info"));
                    break;
            }

        }
    };
    /**
     * 上传图片(有callback接口),回调
     */
    public void uploadPicture(String id, String filePath, String fileName, final String url, final HttpCallBack callBack) {
        // The start message is queued before the request is enqueued, so on the handler's queue
        // onStart3 comes ahead of the result message for the same call.
        Message message1 = new Message();
        message1.obj = callBack;
        message1.what = 9;
        callbackHandler.sendMessage(message1);

        // One Message and one Bundle per call, captured by the anonymous Callback. OkHttp calls
        // either onFailure or onResponse for a call, so this message is sent once.
        final Message message = new Message();
        final Bundle bundle = new Bundle();
        message.obj = callBack;
        Log.e(TAG, "onStart()--" + url);
        // The anonymous Callback overrides both methods of the base Callback, so the base class's
        // empty posts don't run for this call.
        uploadPicture(id, filePath, fileName, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached for transport errors such as a refused connection, a timeout or an
                // unreadable upload file. The exception text is only logged, and the listener
                // receives the fixed failure string.
                Log.e(TAG, "onFailure()--" + url + "-----------" + e.getMessage());
                message.what = 20;
                bundle.putString("info", "网络请求失败");
                message.setData(bundle);
                callbackHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it, so it can't be read
                // again in this method. It runs before the status check, so error pages are read
                // and then dropped.
                String backResult = response.body().string();
                if (sentErrorStatus(response, url, message, bundle)) {
                    return;
                }
                Log.e(TAG, "onSuccess()--" + url + "-----------\n---result----" + backResult);
                // STATUS, info and data are parsed only for the log lines; none of them affects
                // which code is sent.
                int status = JsonExplain.getInt(backResult, "STATUS");
                Log.e(TAG, "---status----" + status);
                String info = JsonExplain.getString(backResult, "info");
                Log.e(TAG, "---info----" + info);
                String data = JsonExplain.getString(backResult, "data");
                Log.e(TAG, "---data----" + data);

                // Code 10 is sent for any non-null body of a successful response, whatever STATUS
                // holds, so the caller must read STATUS from the data itself. With a null body, what
                // stays 0, which the switch ignores, and the caller hears nothing after onStart3.
                if (backResult != null) {
                    bundle.putString("data", backResult);
                    message.what = 10;
                }
                message.setData(bundle);
                callbackHandler.sendMessage(message);
            }
        });
    }

    /**
     * Set by the response handlers of submitForm and applySponsorship, and read later by Runnables
     * on the main thread. They live on the shared instance, so overlapping submissions write to
     * the same field, and each Runnable sees whatever value the field holds when it runs.
     */
    String cooperateStatus;
    String applyStatus;

    /*用户申请合作提交*/
    public String submitForm(String memberId, String company, String licensePath, String vocationType, String details, String contacts, String phone, ArrayList<String> videoPaths, String url, final Activity activity) {
        // The loading indicator is shown before the request; only the SUCCESS branch below calls
        // dismissLoadingAndFinish.
        GiftApp.getInstance().showLoading("正在提交...", activity);
        submitCompanyLicense(memberId, company, licensePath, vocationType, details, contacts, phone, videoPaths, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The base onFailure only turns the exception into a string and posts an empty
                // Runnable, so a transport failure brings no toast and no dismissLoadingAndFinish
                // call.
                super.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and the result shown only when response.isSuccessful() is true. Otherwise
                // nothing is posted.
                if (response.isSuccessful()) {
                    // Non-2xx responses skip this block, so, like transport failures, they post
                    // nothing to the main thread.
                    String json = response.body().string();
                    //获取STATUS属性的value值
                    cooperateStatus = JsonExplain.getString(json, "STATUS");
                    // Toasts and activity calls belong on the UI thread, but onResponse runs on an
                    // OkHttp worker thread, hence the post to mainHandler.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            // The match is exact and case-sensitive: SUCCESS takes the first
                            // branch, while success or any other value shows the failure toast.
                            if (cooperateStatus.equals("SUCCESS")) {
                                // setResult comes before dismissLoadingAndFinish so that code 75
                                // is already in place if the activity finishes during that call; a
                                // result set after finishing would not reach the caller.
                                activity.setResult(75);
                                GiftApp.getInstance().dismissLoadingAndFinish(activity);
                                ToastUtils.showToast(activity, "申请合作成功！");
                            } else {
                                ToastUtils.showToast(activity, "申请合作失败");
                            }
                        }
                    });
                }
            }
        });
        // The request is still in flight when this returns, so the value is not this submission's
        // outcome. applyStatus is assigned only by applySponsorship's handler: it is null until a
        // sponsorship response has arrived, and otherwise holds that response's STATUS.
        return applyStatus;
    }

    /*用户申请合作*/
    public void submitCompanyLicense(String memberId, String company, String licensePath, String vocationType, String details, String contacts, String phone, ArrayList<String> videoPaths, String url, Callback callback) {
        // A new client per call, with OkHttp's default timeouts.
        OkHttpClient client = new OkHttpClient();
        // licensePath is required: new File throws NullPointerException on null, and unlike the
        // video paths this file is added without an exists check.
        File file = new File(licensePath);
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("memberId", memberId)
                .addFormDataPart("company", company)
                .addFormDataPart("licPic", file.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, file))
                .addFormDataPart("vocationType", vocationType)
                .addFormDataPart("details", details)
                .addFormDataPart("contacts", contacts)
                .addFormDataPart("phone", phone);
        // videoPaths must be non-null, and an empty list adds no video parts. Each existing file
        // adds another part under the same name video, so three files give three video parts;
        // paths whose files are missing are skipped without notice.
        for (int i = 0; i < videoPaths.size(); i++) {
            File video = new File(videoPaths.get(i).toString());
            if (video.exists()) {
                builder.addFormDataPart("video", video.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, video));
            }
        }
        MultipartBody multiBody = builder.build();

        Request request = new Request.Builder()
                .url(url)
                .post(multiBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /*用户活动赞助申请*/
    public void applySponsorship(String memberId, String subject, String initiatorName, String licensePath,
                                 String numberPeople, String demand, String activityDate, String contacts,
                                 String phone, String url, Activity activity) {
        // Shows the loading indicator. The only path that calls dismissLoadingAndFinish is a 2xx
        // response whose STATUS is SUCCESS.
        GiftApp.getInstance().showLoading("正在申请赞助...", activity);
        submitActivity(memberId, subject, initiatorName, licensePath, numberPeople, demand, activityDate, contacts, phone, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Same empty base behaviour as in submitForm: no toast and no dismiss on a
                // transport failure.
                super.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 2xx responses are parsed; STATUS goes into applyStatus, the field that
                // submitForm also returns.
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    //获取STATUS属性的value值
                    applyStatus = JsonExplain.getString(json, "STATUS");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            // There is no else branch, so a STATUS other than SUCCESS brings no
                            // toast and no further call.
                            if (applyStatus.equals("SUCCESS")) {
                                activity.setResult(75);
                                GiftApp.getInstance().dismissLoadingAndFinish(activity);
                                ToastUtils.showToast(activity, "申请成功");
                            }
                        }
                    });
                }
            }
        });

    }

    /*用户文本/图片/视频申请提交*/
    public void submitProject(
            String url, String id, String memberid, String mobile, String ywid, String address, String title,
            String content, String contacts, String phone, String flag, String comType, String picPath,
            String companyname, String companyadd, String strings, ArrayList<String> videoPaths,
            Callback callback) {
        // picPath is optional: picFile stays null when it is null, and the pickey part is then
        // left out.
        File picFile = null;
        if (picPath != null) {
            picFile = new File(picPath);
        }
        OkHttpClient client = new OkHttpClient();
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");

        // The multipart field names are lower case, such as memberid and comtype, whatever the
        // parameter names are.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("id", id)
                .addFormDataPart("memberid", memberid).addFormDataPart("mobile", mobile).addFormDataPart("ywid", ywid).addFormDataPart("address", address)
                .addFormDataPart("title", title)
                .addFormDataPart("content", content).addFormDataPart("contacts", contacts).addFormDataPart("phone", phone)
                .addFormDataPart("flag", flag).addFormDataPart("comtype", comType)
                .addFormDataPart("companyname", companyname).addFormDataPart("companyadd", companyadd).addFormDataPart("strings", strings);
        // Same video rule as submitCompanyLicense: each existing file adds a video part, missing
        // ones are skipped, and an empty list adds none.
        for (int i = 0; i < videoPaths.size(); i++) {
            File video = new File(videoPaths.get(i).toString());
            if (video.exists()) {
                builder.addFormDataPart("video", video.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, video));
            }
        }
        // Tests picPath rather than picFile; both are null together, so the two checks agree.
        if (picPath != null) {
            builder.addFormDataPart("pickey", picFile.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, picFile));
        }
        MultipartBody multiBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(multiBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /*用户文本/图片/视频申请提交（回调）*/
    public void submitProject(
            final String url, String id, String memberid, String mobile, String ywid, String address, String title,
            String content, String contacts, String phone, String flag, String comType, String picPath,
            String companyname, String companyadd, String strings, ArrayList<String> videoPaths,
            final HttpCallBack callBack) {

        // The start message goes first, so onStart3 reaches the listener before the result.
        Message message1 = new Message();
        message1.obj = callBack;
        message1.what = 9;
        callbackHandler.sendMessage(message1);

        final Message message = new Message();
        final Bundle bundle = new Bundle();
        message.obj = callBack;
        // Delegates to the Callback overload with an anonymous Callback that turns the outcome
        // into code 20 or code 10.
        submitProject(url, id, memberid, mobile, ywid, address, title, content, contacts, phone, flag, comType, picPath, companyname, companyadd, strings, videoPaths, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                message.what = 20;
                bundle.putString("info", "网络请求失败");
                message.setData(bundle);
                callbackHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This overload has no sentErrorStatus check, so any HTTP response, a 404 or 500
                // included, is passed to onSuccess as code 10 with its body.
                String jsonResponse = response.body().string();
                Log.i("res", jsonResponse);
                Log.e(TAG, "onSuccess()--" + url + "-----------\n---result----" + jsonResponse);
                int status = JsonExplain.getInt(jsonResponse, "STATUS");
                Log.e(TAG, "---status----" + status);
                String info = JsonExplain.getString(jsonResponse, "info");
                Log.e(TAG, "---info----" + info);
                String data = JsonExplain.getString(jsonResponse, "data");
                Log.e(TAG, "---data----" + data);

                if (jsonResponse != null) {
                    bundle.putString("data", jsonResponse);
                    message.what = 10;
                }
                message.setData(bundle);
                callbackHandler.sendMessage(message);
            }
        });
    }

    /*用户文本/图片/视频申请提交*/
    public void submitCompany(
            String urlSubmit, String memberId, String address, String flag, String comType, String title,
            String contacts, String phone, String urlLicense, String content, String companyAdd,
            String companyName, String mobile, ArrayList<String> videoPaths,
            Callback callback) {
        // urlLicense is optional here; a null value leaves out the pickey part.
        File licenseFile = null;
        if (urlLicense != null) {
            licenseFile = new File(urlLicense);
        }
        OkHttpClient client = new OkHttpClient();

        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");

        // Uses the same pickey and video part names as submitProject, but sends no id, ywid or
        // strings fields.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("memberid", memberId)
                .addFormDataPart("address", address).addFormDataPart("flag", flag).addFormDataPart("comtype", comType)
                .addFormDataPart("title", title)
                .addFormDataPart("contacts", contacts).addFormDataPart("phone", phone)
                .addFormDataPart("content", content)
                .addFormDataPart("companyadd", companyAdd)
                .addFormDataPart("companyname", companyName)
                .addFormDataPart("mobile", mobile);
        // Missing video files are skipped; each remaining one adds a video part.
        for (int i = 0; i < videoPaths.size(); i++) {
            File video = new File(videoPaths.get(i).toString());
            if (video.exists()) {
                builder.addFormDataPart("video", video.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, video));
            }
        }
        if (urlLicense != null) {
            builder.addFormDataPart("pickey", licenseFile.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, licenseFile));
        }
        MultipartBody multiBody = builder.build();
        Request request = new Request.Builder()
                .url(urlSubmit)
                .post(multiBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /*用户文本/图片/视频申请提交（回调）*/
    public void submitCompany(
            final String urlSubmit, String memberId, String address, String flag, String comType, String title,
            String contacts, String phone, String urlLicense, String content, String companyAdd,
            String companyName, String mobile, ArrayList<String> videoPaths,
            final HttpCallBack callBack) {

        // The start message goes out before the request, as in the other HttpCallBack overloads.
        Message message1 = new Message();
        message1.obj = callBack;
        message1.what = 9;
        callbackHandler.sendMessage(message1);

        final Message message = new Message();
        final Bundle bundle = new Bundle();
        message.obj = callBack;
        submitCompany(urlSubmit, memberId, address, flag, comType, title, contacts, phone, urlLicense, content, companyAdd, companyName, mobile, videoPaths, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                message.what = 20;
                bundle.putString("info", "网络请求失败");
                message.setData(bundle);
                callbackHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonResponse = response.body().string();
                // Error statuses stop here with code 20, after the body has already been read
                // above.
                if (sentErrorStatus(response, urlSubmit, message, bundle)) {
                    return;
                }
                Log.i("res", jsonResponse);
                Log.e(TAG, "onSuccess()--" + urlSubmit + "-----------\n---result----" + jsonResponse);
                int status = JsonExplain.getInt(jsonResponse, "STATUS");
                Log.e(TAG, "---status----" + status);
                String info = JsonExplain.getString(jsonResponse, "info");
                Log.e(TAG, "---info----" + info);
                String data = JsonExplain.getString(jsonResponse, "data");
                Log.e(TAG, "---data----" + data);

                if (jsonResponse != null) {
                    bundle.putString("data", jsonResponse);
                    message.what = 10;
                }
                message.setData(bundle);
                callbackHandler.sendMessage(message);
            }
        });
    }

    /**
     * 用户发表文字/图片动态，clIds 与 address 为空时不提交
     */
    public void publishPost(String url, String memberid, String mobileNum, String address, String content, String clIds,
                            ArrayList<String> picPaths, String videos, String isopen, Callback callback) {
        OkHttpClient client = new OkHttpClient();
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
        MultipartBody multiBody = null;

        // videos is sent as a plain text field, not as a file part; only picPaths become file
        // uploads.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("memberid", memberid)
                .addFormDataPart("mobilenum", mobileNum)
                .addFormDataPart("content", content)
                .addFormDataPart("videos", videos)
                .addFormDataPart("isopen", isopen);
        // Only null leaves clIds out, so an empty string is still sent as an empty field; address
        // below follows the same rule.
        if (clIds != null) {
            builder.addFormDataPart("clIds", clIds);
        }
        if (address != null) {
            builder.addFormDataPart("address", address);
        }
        // picPaths must be non-null. Each existing file becomes a pics part, missing ones are
        // skipped, and an empty list yields a post with text fields only.
        for (int i = 0; i < picPaths.size(); i++) {
            File file = new File(picPaths.get(i).toString());
            if (file.exists()) {
                builder.addFormDataPart("pics", file.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, file));
            }
        }
        multiBody = builder.build();

        Request request = new Request.Builder()
                .url(url)
                .post(multiBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * 用户发表文字/图片动态（回调）
     */
    public void publishPost(final String url, String memberid, String mobileNum, String address, String content, String clIds,
                            ArrayList<String> picPaths, String videos, String isopen, final HttpCallBack callBack) {
        // Queues onStart3 before the request starts.
        Message message1 = new Message();
        message1.obj = callBack;
        message1.what = 9;
        callbackHandler.sendMessage(message1);

        final Message message = new Message();
        final Bundle bundle = new Bundle();
        message.obj = callBack;

        publishPost(url, memberid, mobileNum, address, content, clIds, picPaths, videos, isopen, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                message.what = 20;
                bundle.putString("info", "网络请求失败");
                message.setData(bundle);
                callbackHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String backResult = response.body().string();
                // The body is read first, then a non-2xx status ends in code 20 through
                // sentErrorStatus.
                if (sentErrorStatus(response, url, message, bundle)) {
                    return;
                }
                Log.e(TAG, "onSuccess()--" + url + "-----------\n---result----" + backResult);
                int status = JsonExplain.getInt(backResult, "STATUS");
                Log.e(TAG, "---status----" + status);
                String info = JsonExplain.getString(backResult, "info");
                Log.e(TAG, "---info----" + info);
                String data = JsonExplain.getString(backResult, "data");
                Log.e(TAG, "---data----" + data);

                if (backResult != null) {
                    bundle.putString("data", backResult);
                    message.what = 10;
                }
                message.setData(bundle);
                callbackHandler.sendMessage(message);
            }
        });
    }

    /**
     * 用户视频申请提交
     */
    public void submitVideo(String url, String memberId, String videoPath, String companyName, Callback callback) {
        OkHttpClient client = new OkHttpClient();
        // videoPath is required and has no exists check; a missing file makes the enqueued call
        // fail and reach onFailure.
        File videoFile = new File(videoPath);
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");

        MultipartBody multiBody = null;
        // Three parts: memberId and companyName as text, and the video file under the name video
        // with its on-disk filename.
        multiBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("memberId", memberId)
                .addFormDataPart("companyName", companyName)
                .addFormDataPart("video", videoFile.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, videoFile))
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(multiBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * 用户视频申请提交(回调)
     */
    public void submitVideo(final String url, String memberId, String videoPath, String companyName, final HttpCallBack callBack) {
        Message message1 = new Message();
        message1.obj = callBack;
        message1.what = 9;
        callbackHandler.sendMessage(message1);

        final Message message = new Message();
        final Bundle bundle = new Bundle();
        message.obj = callBack;

        // This anonymous Callback logs the failure cause before sending code 20.
        submitVideo(url, memberId, videoPath, companyName, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure()--" + url + "-----------" + e.getMessage());
                message.what = 20;
                bundle.putString("info", "网络请求失败");
                message.setData(bundle);
                callbackHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String backResult = response.body().string();
                // As in the other overloads, a non-2xx status returns here with code 20 after the
                // body has been read.
                if (sentErrorStatus(response, url, message, bundle)) {
                    return;
                }
                Log.e(TAG, "onSuccess()--" + url + "-----------\n---result----" + backResult);
                int status = JsonExplain.getInt(backResult, "STATUS");
                Log.e(TAG, "---status----" + status);
                String info = JsonExplain.getString(backResult, "info");
                Log.e(TAG, "---info----" + info);
                String data = JsonExplain.getString(backResult, "data");
                Log.e(TAG, "---data----" + data);

                if (backResult != null) {
                    bundle.putString("data", backResult);
                    message.what = 10;
                }
                message.setData(bundle);
                callbackHandler.sendMessage(message);
            }
        });
    }

    /**
     * 用户活动赞助申请提交
     */
    public void submitActivity(String memberId, String subject, String initiatorName, String licensePath,
                               String numberPeople, String demand, String activityDate, String contacts,
                               String phone, String url, Callback callback) {
        OkHttpClient client = new OkHttpClient();
        // licensePath is required and is read without an exists check; it is sent as the licPic
        // part.
        File file = new File(licensePath);
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");

        // Field names here are lower case, such as memberid and initiatorname, unlike memberId in
        // submitCompanyLicense.
        MultipartBody multiBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("memberid", memberId)

                .addFormDataPart("subject", subject)
                .addFormDataPart("initiatorname", initiatorName)
                .addFormDataPart("licPic", file.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, file))
                .addFormDataPart("numberpeople", numberPeople)
                .addFormDataPart("demand", demand)
                .addFormDataPart("activitydate", activityDate)
                .addFormDataPart("contacts", contacts)
                .addFormDataPart("phone", phone)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(multiBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * 用户活动申请提交
     */
    public void submitApplication(String url, String memberId, String type, String name, String image1,
                                  String team, String telphone, String image2, String image3, String schoolcode,
                                  Callback callback) {
        // Each image path is optional; a null path leaves its File null and its part out.
        File file2 = null;
        File file1 = null;
        File file3 = null;
        if (image1 != null) {
            file1 = new File(image1);
        }
        if (image2 != null) {
            file2 = new File(image2);
        }
        if (image3 != null) {
            file3 = new File(image3);
        }

        OkHttpClient client = new OkHttpClient();
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("memberid", memberId)
                .addFormDataPart("type", type)
                .addFormDataPart("name", name)
                .addFormDataPart("teamname", team)
                .addFormDataPart("telephone", telphone)
                .addFormDataPart("schoolcode", schoolcode);
        // The three images go under separate field names: image1 as pics, image2 as IDpics and
        // image3 as stupics. Paths are not checked for existence, so a missing file fails the
        // call.
        if (image1 != null) {
            builder.addFormDataPart("pics", file1.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, file1));
        }
        if (image2 != null) {
            builder.addFormDataPart("IDpics", file2.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, file2));
        }
        if (image3 != null) {
            builder.addFormDataPart("stupics", file3.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, file3));
        }

        MultipartBody multiBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(multiBody)
                .build();

        client.newCall(request).enqueue(callback);
    }

    /**
     * 用户活动申请提交 回调
     */
    public void submitApplication(final String url, String memberId, String type, String name, String image1,
                                  String team, String telphone, String image2, String image3, String schoolcode,
                                  final HttpCallBack callBack) {
        // The start message is queued ahead of the request, so onStart3 precedes the result.
        Message message1 = new Message();
        message1.obj = callBack;
        message1.what = 9;
        callbackHandler.sendMessage(message1);

        final Message message = new Message();
        final Bundle bundle = new Bundle();
        message.obj = callBack;
        submitApplication(url, memberId, type, name, image1, team, telphone, image2, image3, schoolcode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                message.what = 20;
                bundle.putString("info", "网络请求失败");
                message.setData(bundle);
                callbackHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String backResult = response.body().string();
                // A non-2xx status ends in code 20 here; only 2xx bodies reach onSuccess.
                if (sentErrorStatus(response, url, message, bundle)) {
                    return;
                }
                Log.i("res", backResult);
                Log.e(TAG, "onSuccess()--" + url + "-----------\n---result----" + backResult);
                int status = JsonExplain.getInt(backResult, "STATUS");
                Log.e(TAG, "---status----" + status);
                String info = JsonExplain.getString(backResult, "info");
                Log.e(TAG, "---info----" + info);
                String data = JsonExplain.getString(backResult, "data");
                Log.e(TAG, "---data----" + data);

                if (backResult != null) {
                    bundle.putString("data", backResult);
                    message.what = 10;
                }
                message.setData(bundle);
                callbackHandler.sendMessage(message);
            }
        });
    }

    /**
     * Base for the okhttp3 callbacks passed to the upload methods. It is abstract but declares no
     * abstract methods, so subclasses override only what they need. As an inner class, each
     * instance belongs to an OkHttpUtils instance, so code outside this class needs that instance
     * to create one.
     */
    public abstract class Callback implements okhttp3.Callback {

        @Override
        public void onFailure(Call call, IOException e) {
            // The string is built and dropped, and the posted Runnable is empty, so by default a
            // failure has no visible effect.
            e.toString();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Reads and closes the body of a 2xx response. A subclass that calls super.onResponse
            // can't read the body afterwards, because an OkHttp response body can be consumed only
            // once.
            if (response.isSuccessful()) {
                response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }
    }


}
