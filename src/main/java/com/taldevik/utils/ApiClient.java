/*
 * Sends every server request the app makes, through one enum singleton. Each public method adds
 * its arguments to a URL-encoded form and calls send. send builds a POST request for a fixed or
 * caller-given address, and enqueue hands it to HttpClient to run asynchronously. Results never
 * reach the caller straight from the network callback: enqueue wraps each stage in a Message that
 * carries the HttpCallBack in obj and a what code, and the shared main-looper Handler dispatches
 * it, so onStart, onSuccess and onFailure all run on the main thread. sendExecute and execute form
 * a separate blocking path with no callback, and Bitmap2InputStream is a standalone PNG helper.
 */
package com.taldevik.utils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.taldevik.base.ApiUrl;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 调用API接口的工具类
 */
public enum ApiClient {

    /**
     * The single constant is the instance every caller goes through, as in
     * ApiClient.INSTANCE.Login(...). The handler below is an instance field, so every request made
     * from anywhere shares one Handler and one main-thread message queue.
     */
    INSTANCE;
    /**
     * Tag for every Log call in this class. enqueue writes its start, failure and success traces
     * at error level, and these include the address and the full response body.
     */
    private static final String TAG = "ApiClient";
    /**
     * 发现
     */
    public static final long ReviewType_Theme = 0;// 主题
    public static final long ReviewType_Product = 1;// 产品
    public static final long ReviewType_Piece = 2;// 文章

    MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");

    /**
     * Callback contract for every asynchronous method here. Each call gets onStart first and then
     * at most one of onSuccess or onFailure, all on the main thread. onSuccess receives raw
     * response text rather than a parsed object, and onFailure receives a fixed message rather
     * than the exception or the status code.
     */
    public interface HttpCallBack {
        /**
         * str is the whole response body, the same text enqueue logs, not only the data field
         * inside it.
         */
        void onSuccess(String str);

        /**
         * For a transport error and for a non-2xx status, str is the same fixed text, so a
         * callback cannot tell the two cases apart from this argument.
         */
        void onFailure(String str);

        /**
         * Arrives through the handler queue, not synchronously inside the request method. A caller
         * on the main thread sees it only after its current main-thread work has returned.
         */
        void onStart();
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whatever thread the network
     * callback used. This is the only place in the class that invokes HttpCallBack methods.
     * Messages are handled in the order they are sent, which keeps a request's start message ahead
     * of its result.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // The base Handler.handleMessage is an empty hook; all dispatching happens in the
            // switch below.
            super.handleMessage(msg);


            // enqueue stores the caller's callback in obj. When the callback is null, the messages
            // are still sent, but the check below drops them, so passing null fires the request
            // and ignores its outcome.
            com.taldevik.utils.ApiClient.HttpCallBack back = (ApiClient.HttpCallBack) msg.obj;

            if (back != null) {
                // enqueue sets the what codes: 9 for start, 10 for success, 20 when the network
                // callback reports failure, and 30 for a response whose status is outside 2xx. Any
                // other value matches no case and calls nothing; this includes the default 0 that
                // remains when the response text is null.
                switch (msg.what) {
                    // Code 20 reads the info key that the network-failure branch of enqueue puts
                    // in the bundle.
                    case 20:
                        back.onFailure(msg.getData().getString("info"));
                        break;
                    case 9:
                        back.onStart();
                        break;
                    // Code 10 reads the data key, which holds the complete response body text.
                    case 10:
                        back.onSuccess(msg.getData().getString("data"));
                        break;
                    // Code 30 also calls onFailure with the info key, so a callback sees an HTTP
                    // error status exactly as it sees a lost connection.
                    case 30:
                        back.onFailure(msg.getData().getString("info"));
                        break;

                }
            }

        }
    };

    /**
     * 将Bitmap压缩为PNG并转换为输入流
     */
    public static InputStream Bitmap2InputStream(Bitmap bitmap, int quality) {
        // The whole image is encoded into memory. toByteArray then makes another copy of the
        // encoded bytes, so peak memory is at least twice the PNG size.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality argument for this format: quality 0 and
        // quality 100 give the same bytes. A null bitmap fails with a NullPointerException at this
        // call.
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, stream);
        // The returned stream reads from an in-memory array, so it holds no system resource and
        // supports mark and reset.
        return new ByteArrayInputStream(stream.toByteArray());
    }

    private void send(String url, RequestBody requestBody, HttpCallBack back) {

        // Every asynchronous method in this class ends here, so each request is a POST whatever
        // the method name says. This includes the getData and query variants. getRequest runs
        // before enqueue, so any exception from the request builder reaches the caller directly
        // and no onStart message is queued.
        enqueue(url, getRequest(url, requestBody), back);

    }

    private Request getRequest(String url, RequestBody requestBody) {
        // The given body is always attached with post(), so there is no GET path in this class. An
        // empty form still yields a POST with an empty body.
        return new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
    }

    /**
     * 同步请求
     */
    public void execute(Request request) {
        // Blocks the calling thread until HttpClient.execute returns, and whatever it returns is
        // discarded.
        try {
            HttpClient.execute(request);
        } catch (IOException e) {
            // An IOException is only printed to standard error, so the caller gets no sign of
            // success or failure from this method.
            e.printStackTrace();
        }
    }

    private void enqueue(final String url, Request request, final HttpCallBack back) {

        // Each call gets a new start message with what 9, queued before the request is handed on.
        // The callback can only queue the result later, so the handler always calls onStart first.
        Message start = new Message();
        start.obj = back;
        start.what = 9;
        handler.sendMessage(start);
        // The result Message and its Bundle are created here and captured by the anonymous
        // callback. Each call has its own pair, so requests running at the same time cannot
        // overwrite each other's code or data. Whichever callback branch runs fills in what and
        // the bundle, then sends this one message.
        final Message msg = new Message();
        final Bundle bundle = new Bundle();
        msg.obj = back;

        // Records the address at error level as the trace of a request being started.
        Log.e(TAG, "onStart()--" + url);

        // HttpClient.enqueue returns at once, and the callback below fires later on whatever
        // thread HttpClient uses. That is why the callback only fills in the message and leaves
        // the HttpCallBack call to the main-thread handler.
        HttpClient.enqueue(request, new com.squareup.okhttp.Callback() {

            // Reached when no response was obtained, for example with no connection or a timeout.
            // The exception text goes to the log only; the callback receives the fixed info string
            // under what 20.
            public void onFailure(Request request, IOException e) {
                Log.e(TAG, "onFailure()--" + url + "-----------" + e.getMessage());

                msg.what = 20;
                bundle.putString("info", "网络请求失败");
                msg.setData(bundle);
                handler.sendMessage(msg);
            }

            // Reached once a response exists, whatever its status code, so the status check below
            // decides success or failure.
            public void onResponse(Response response) throws IOException {
                // The body is read before the status check, so it is consumed in both branches.
                // string() loads the entire body into memory and closes it. If it throws an
                // IOException, that leaves onResponse and no message is sent from here.
                String result = response.body().string();

                // isSuccessful is true only for status codes 200 to 299. A 404 or a 500, for
                // instance, takes this branch, sets what 30 with the fixed info text and returns
                // before the success logging.
                if (!response.isSuccessful()) {
                    Log.e(TAG, "onFailure()--" + url + "-----------" + response.code());
                    msg.what = 30;
                    bundle.putString("info", "网络请求失败");
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                    return;
                }

                // These traces log the whole body and read its STATUS, info and data fields
                // through JsonExplain. The values read are only logged; the delivery below uses
                // the raw result.
                Log.e(TAG, "onSuccess()--" + url + "-----------\n" + "---result----" + result);
                Log.e(TAG, "---status----" + JsonExplain.getInt(result, "STATUS").intValue());
                Log.e(TAG, "---info----" + JsonExplain.getString(result, "info"));
                Log.e(TAG, "---data----" + JsonExplain.getString(result, "data"));
                // A non-null result goes into the bundle under data with what 10. Otherwise what
                // stays 0, and the message is still sent, but the handler has no case for 0 and
                // calls nothing.
                if (result != null) {

                    bundle.putString("data", result);
                    msg.what = 10;
                }
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });
    }


    /**
     * 登录 POST
     * <p/>
     * mobile 手机 password 密码 返回用户信息
     */
    public void Login(String mobile, String password, HttpCallBack back) {
        // Fields are sent in the order they are added, as mobile then password, each name and
        // value percent-encoded by the builder. Whatever the server answers reaches back.onSuccess
        // unchanged, so a rejected login still arrives there when the status is 2xx.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("mobile", mobile);
        formEncodingBuilder.add("password", password);

        String url = "https://api.giftshop.example/HRTLWF.APP/service/member/login.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 注册 POST
     * <p/>
     * 查询用户手机是否存在
     */
    public void MemberTemp(String mobile, HttpCallBack back) {
        // Posts only the mobile number. The answer about that number is handed to back as raw text
        // and is not interpreted here.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("mobile", mobile);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/member/validateMobile.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 注册是否成功
     * <p/>
     * mobile 手机 code 验证码 password 密码 smsId 验证id
     */
    public void isRegister(String mobile, String code, String password, String smsId, HttpCallBack back) {
        // Sends code and smsId along with the credentials. Nothing here checks that they came from
        // an earlier SendSms call, so the caller decides the order of the two calls.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("mobile", mobile);
        formEncodingBuilder.add("code", code);
        formEncodingBuilder.add("password", password);
        formEncodingBuilder.add("smsId", smsId);

        String url = "https://api.giftshop.example/HRTLWF.APP/service/member/memRegister.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 校验验证码并提交手机
     * <p/>
     * smsId 验证id code 验证码 mobile 手机
     */
    public void CheckoutYz(String smsId, String code, String mobile, HttpCallBack back) {
        // smsId, code and mobile are added exactly as passed. All three are strings, so swapping
        // arguments at a call site compiles and sends mismatched fields without any error.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("smsId", smsId);
        formEncodingBuilder.add("code", code);
        formEncodingBuilder.add("mobile", mobile);

        String url = "http://api.giftshop.example/HRTApp/web/memberTemp/putMobile.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 发送短信
     * <p/>
     * mobile 手机 memberid 用户id busType 业务类型 orderCode 订单号 msg 短信内容
     */
    public void SendSms(String mobile, String memberid, String busType, String orderCode, String msg, HttpCallBack back) {
        // The msg parameter becomes a form field named msg and has nothing to do with the Handler
        // Message used by enqueue. All five fields are always included, so a caller must pass a
        // value even for a field it does not need.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("mobile", mobile);
        formEncodingBuilder.add("memberid", memberid);
        formEncodingBuilder.add("busType", busType);
        formEncodingBuilder.add("orderCode", orderCode);
        formEncodingBuilder.add("msg", msg);

        String url = " http://api.giftshop.example/HRTLWF.APP/service/smsend/sendMsg.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 重置登录密码
     */
    public void UpdateUserPwd(String memberId, String smsId, String code, String password, HttpCallBack back) {
        // The member is identified by memberId, and smsId and code go with it as a verification
        // pair. The new password is an ordinary field in the POST body.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberId);
        formEncodingBuilder.add("smsId", smsId);
        formEncodingBuilder.add("code", code);
        formEncodingBuilder.add("password", password);

        String url = "https://api.giftshop.example/HRTLWF.APP/service/member/changePassword.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 个人资料更新
     * <p/>
     * mbrname 用户名 mail 邮箱 sex 性别 born 生日 id id hobby 爱好
     */
    public void updateSelective(String mbrname, String mail, String sex, String born, String id, String hobby, HttpCallBack back) {
        // All six profile fields are always posted, so even a change to a single field needs a
        // value for each of the others.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("mbrname", mbrname);
        formEncodingBuilder.add("mail", mail);
        formEncodingBuilder.add("sex", sex);
        formEncodingBuilder.add("born", born);
        formEncodingBuilder.add("id", id);
        formEncodingBuilder.add("hobby", hobby);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/member/updateSelective.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 支付密码状态查询
     * <p/>
     * memberid id
     */
    public void checkCreateSecondPass(String memberid, HttpCallBack back) {
        // A one-field query; the state it asks about comes back only inside the raw onSuccess
        // body.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberid", memberid);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/member/findPeyPWById.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 创建二次支付密码
     * <p/>
     * memberid id password 创建密码
     */
    public void createSecondPass(String memberid, String password, HttpCallBack back) {
        // Uses the same endpoint and the same two fields as resetSecondPass, so the server
        // receives identical requests from both methods.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberid", memberid);
        formEncodingBuilder.add("password", password);

        String url = "https://api.giftshop.example/HRTLWF.APP/service/member/createSecondPass.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 重置支付密码
     * <p/>
     * memberid id password 创建密码
     */
    public void resetSecondPass(String memberid, String password, HttpCallBack back) {
        // Builds exactly the request createSecondPass builds; only the method name differs for
        // callers.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberid", memberid);
        formEncodingBuilder.add("password", password);

        String url = "https://api.giftshop.example/HRTLWF.APP/service/member/createSecondPass.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 验证二次支付密码
     * <p/>
     * memberid id password 输入密码
     */
    public void checkingSecondPass(String memberid, String password, HttpCallBack back) {
        // The verification result is not interpreted here. A wrong password still arrives through
        // onSuccess whenever the HTTP status is 2xx, because only transport failures and non-2xx
        // statuses reach onFailure.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberid", memberid);
        formEncodingBuilder.add("password", password);

        String url = "https://api.giftshop.example/HRTLWF.APP/service/member/checkingSecondPass.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 根据ID查询用户信息
     * <p/>
     * <p/>
     * memberid id
     */
    public void getMemberByid(String memberid, HttpCallBack back) {
        // Sends the key in lowercase as memberid. Key case differs between endpoints in this
        // class, so copying a field name from a neighbouring method can change which key the
        // server receives.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberid", memberid);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/member/getMemberByid.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 阿里支付签名信息
     * <p/>
     * <p/>
     * memberid id price 价格 period 时期 typename 支付方式 numbers 赠送数量 code 广告编号 adcode
     * 赠送数量 password 创建密码
     */
    public void payByAli(String memberid, String price, String period, String typename, String numbers,
                         String code, String adcode, String password, HttpCallBack back) {
        // Eight fields go out in the order listed. The reply reaches onSuccess as raw text, and no
        // field is checked or formatted here, so price must already be in the form the server
        // expects.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberid", memberid);
        formEncodingBuilder.add("price", price);
        formEncodingBuilder.add("period", period);
        formEncodingBuilder.add("typename", typename);
        formEncodingBuilder.add("numbers", numbers);
        formEncodingBuilder.add("code", code);
        formEncodingBuilder.add("adcode", adcode);
        formEncodingBuilder.add("password", password);

        String url = "https://api.giftshop.example/HRTLWF.APP/service/commonpay/signatureOfAli.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 微信支付签名信息
     * <p/>
     * memberid id price 价格 period 时期 typename 支付方式 attach 附加数据 numbers 数量 code 编号
     * adcode 广告编号 password 密码
     */
    public void Wxsign(String memberid, String price, String period, String typename, String attach, String numbers,
                       String code, String adcode, String password, HttpCallBack back) {
        // Same fields as payByAli, with attach inserted after typename and before numbers.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberid", memberid);
        formEncodingBuilder.add("price", price);
        formEncodingBuilder.add("period", period);
        formEncodingBuilder.add("typename", typename);
        formEncodingBuilder.add("attach", attach);
        formEncodingBuilder.add("numbers", numbers);
        formEncodingBuilder.add("code", code);
        formEncodingBuilder.add("adcode", adcode);
        formEncodingBuilder.add("password", password);

        String url = "https://api.giftshop.example/HRTLWF.APP/service/commonpay/signatureOfWX.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 余额支付
     * <p/>
     * memberid id typename 支付方式 price 价格 period 时期 peypw 支付密码 numbers 数量 adcode 广告编号
     * code 编号
     */
    public void BalancePay(String memberid, String typename, String price, String period, String peypw,
                           String numbers, String adcode, String code, HttpCallBack back) {
        // The payment password goes under the key peypw, not password as in the two signing
        // methods above. adcode is added before code here, which reverses their order in payByAli.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberid", memberid);
        formEncodingBuilder.add("typename", typename);
        formEncodingBuilder.add("price", price);
        formEncodingBuilder.add("period", period);
        formEncodingBuilder.add("peypw", peypw);
        formEncodingBuilder.add("numbers", numbers);
        formEncodingBuilder.add("adcode", adcode);
        formEncodingBuilder.add("code", code);

        String url = "https://api.giftshop.example/HRTLWF.APP/service/commonpay/payByBalance.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 转账交易查询
     * <p/>
     * <p/>
     * memberId id
     */
    public void heartRecord(String memberid, HttpCallBack back) {
        // The Java parameter is memberid, but the form key is memberId, so the server sees the
        // camel-case name.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberid);

        String url = " http://api.giftshop.example/HRTApp/web/trade/heartRecord.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 电子券兑换
     * <p/>
     * <p/>
     * code 券码
     */
    public void queryCodeByVid(String code, HttpCallBack back) {
        // Posts the voucher code as its only field, and the reply is delivered raw.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("code", code);

        String url = " http://api.giftshop.example/HRTApp/web/virtual/queryCodeByVid.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 给好友送礼物
     * <p/>
     * <p/>
     * id id memberId 用户id friendId 好友id vId 赠送产品id quantity 赠送数量 name 礼物名称
     * price 礼物价格
     */
    public void giveVirtualGift(String id, String memberId, String friendId, String vId, String quantity,
                                String name, String price, HttpCallBack back) {
        // Seven fields are posted in parameter order. quantity and price are strings, so the
        // caller must format any numbers, and nothing here checks them.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("id", id);
        formEncodingBuilder.add("memberId", memberId);
        formEncodingBuilder.add("friendId", friendId);
        formEncodingBuilder.add("vId", vId);
        formEncodingBuilder.add("quantity", quantity);
        formEncodingBuilder.add("name", name);
        formEncodingBuilder.add("price", price);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/circle/giveVirtualGift.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 将心请求转换–余额请求
     * <p/>
     * <p/>
     * memberId 用户id vId 虚拟账户id quantity 数量 type 类型
     */
    public void heartToBalance(String memberId, String vId, String quantity, String type, HttpCallBack back) {
        // Posts the same four fields to the same endpoint as loveToBalance, so the two methods
        // produce identical requests.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberId);
        formEncodingBuilder.add("vId", vId);
        formEncodingBuilder.add("quantity", quantity);
        formEncodingBuilder.add("type", type);

        String url = "http://api.giftshop.example/HRTApp/web/heart/loveToBalance.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 删除分享自己的发现
     * <p/>
     * <p/>
     * id 分享标识ID criticisedId 分享者标识ID
     */
    public void deleteCircleComment(String id, String criticisedId, HttpCallBack back) {
        // Both ids go in one form, and the outcome of the deletion is known only from the raw
        // reply.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("id", id);
        formEncodingBuilder.add("criticisedId", criticisedId);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/circle/deleteCircleComment.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 发现添加评论
     * <p/>
     * <p/>
     * fcid 分享标识ID commentid 评论者标识id criticisedid 被评论者标识id rootId 跟随标识ID mes
     * 评论内容
     */
    public void saveCircleComment(String fcid, String commentid, String rootId, String criticisedid,
                                  String mes, HttpCallBack back) {
        // Sends the reply-target fields rootId and criticisedid. saveCircleCommentRootnull posts
        // to the same endpoint without them.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("fcid", fcid);
        formEncodingBuilder.add("commentid", commentid);
        formEncodingBuilder.add("rootId", rootId);
        formEncodingBuilder.add("criticisedid", criticisedid);
        formEncodingBuilder.add("mes", mes);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/circle/saveCircleComment.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 发现添加评论(不带跟随标识)
     * <p/>
     * fcid 分享标识ID commentid 评论者标识id mes 评论内容
     */
    public void saveCircleCommentRootnull(String fcid, String commentid, String mes, HttpCallBack back) {
        // Same endpoint as saveCircleComment, but the rootId and criticisedid keys are left out of
        // the body entirely rather than sent empty.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("fcid", fcid);
        formEncodingBuilder.add("commentid", commentid);
        formEncodingBuilder.add("mes", mes);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/circle/saveCircleComment.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 查询全部点赞
     * <p/>
     * <p/>
     * fcId 分享者标识ID
     */
    public void queryAllClickPraise(String fcId, HttpCallBack back) {
        // The key is fcId with a capital I, while checkClickPraise sends fcid in lowercase.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("fcId", fcId);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/circle/queryAllClickPraise.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 收取好友点赞
     * <p/>
     * <p/>
     * fcid 分享者标识ID memberid 用户id
     */
    public void checkClickPraise(String fcid, String memberid, HttpCallBack back) {
        // Posts fcid and memberid together; the result of collecting exists only in the raw reply.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("fcid", fcid);
        formEncodingBuilder.add("memberid", memberid);

        String url = " http://api.giftshop.example/HRTLWF.APP/service/circle/checkClickPraise.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 查询全部分享评论、回复
     * <p/>
     * <p/>
     * fcid 分享者标识ID
     */
    public void quaryAllCircleComment(String fcId, HttpCallBack back) {
        // Parameter and key are both fcId, the same spelling queryAllClickPraise uses.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("fcId", fcId);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/circle/quaryAllCircleComment.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 根据会员ID查询所有好友标识ID
     * <p/>
     * <p/>
     * mobiles 好友ID
     */
    public void PhoneSelectUserinfo(String mobiles, HttpCallBack back) {
        // mobiles is a single string field, sent unchanged; this method does not split or check
        // it.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("mobiles", mobiles);

        String url = "https://api.giftshop.example/HRTApp/web/getFriendsImage.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 根据用户id查询用户机友圈
     * <p/>
     * <p/>
     * mobiles 好友ID pageIndex 页数 memberId 用户id
     */
    public void queryFriendCircle(String mobiles, String pageIndex, String memberId, HttpCallBack back) {
        // pageIndex is a string, so any page arithmetic happens at the call site. Each page is a
        // separate request with its own onStart.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("mobiles", mobiles);
        formEncodingBuilder.add("pageIndex", pageIndex);
        formEncodingBuilder.add("memberId", memberId);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/circle/queryFriendCircle.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 根据用户id查询用户机友圈
     * <p/>
     * <p/>
     * address 地区 pageIndex 当前页数 memberId 用户ID
     */
    public void queryStrangerCircle(String address, String pageIndex, String memberId, HttpCallBack back) {
        // Same paging pattern as queryFriendCircle, with address in place of mobiles.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("address", address);
        formEncodingBuilder.add("pageIndex", pageIndex);
        formEncodingBuilder.add("memberId", memberId);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/circle/queryStrangerCircle.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 查询全部分享标签
     * <p/>
     * <p/>
     */
    public void quaryAllCircleLabel(HttpCallBack back) {
        // No fields are added, so this POST carries an empty form body.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();

        String url = "http://api.giftshop.example/HRTLWF.APP/service/circle/quaryAllCircleLabel.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 保存虚拟产品送礼订单
     * <p/>
     * <p/>
     * id id memberId 用户id vId 产品id quantity 数量 name 名称 price 价格 friendId 好友id
     */
    public void postVirtualGift(String id, String memberId, String vId, String quantity, String name, String price,
                                String friendId, String url, HttpCallBack back) {
        // The endpoint comes in as the url argument rather than a literal, so the caller chooses
        // which address receives these seven fields.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("id", id);
        formEncodingBuilder.add("memberId", memberId);
        formEncodingBuilder.add("vId", vId);
        formEncodingBuilder.add("quantity", quantity);
        formEncodingBuilder.add("name", name);
        formEncodingBuilder.add("price", price);
        formEncodingBuilder.add("friendId", friendId);

        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 赠送实物礼物
     * <p/>
     * cbId cbId memberId 用户id toId 被赠送者id quantity 数量 id id giftdetailId 礼物详情id
     * giftname 礼物名称
     */
    public void PostEntityGift(String cbId, String memberId, String toId, String quantity, String id,
                               String giftdetailId, String giftname, String url, HttpCallBack back) {
        // Also takes its endpoint from the url argument. cbId and id are separate fields, and both
        // are always sent.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("cbId", cbId);
        formEncodingBuilder.add("memberId", memberId);
        formEncodingBuilder.add("toId", toId);
        formEncodingBuilder.add("quantity", quantity);
        formEncodingBuilder.add("id", id);
        formEncodingBuilder.add("giftdetailId", giftdetailId);
        formEncodingBuilder.add("giftname", giftname);

        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 创建众筹
     * <p/>
     * <p/>
     * giftdetailid giftid memberid memberId 用户id mobile 目标电话 targetheart 好友id
     * remark 留言
     */
    public void savaClFunding(String giftdetailid, String memberid, String mobile, String targetheart,
                              String remark, HttpCallBack back) {
        // Five lowercase-keyed fields. Any details of the created record come back only in the raw
        // reply.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("giftdetailid", giftdetailid);
        formEncodingBuilder.add("memberid", memberid);
        formEncodingBuilder.add("mobile", mobile);
        formEncodingBuilder.add("targetheart", targetheart);
        formEncodingBuilder.add("remark", remark);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/funding/savaClFunding.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 查询用户所有众筹
     * <p/>
     * <p/>
     * mobiles 好友手机号
     */
    public void queryFriendFunding(String mobiles, HttpCallBack back) {
        // A single mobiles field, sent unchanged.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("mobiles", mobiles);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/funding/queryFriendFunding.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 放弃众筹
     * <p/>
     * <p/>
     * clId id
     */
    public void abandonedFunding(String clId, HttpCallBack back) {
        // Posts clId alone, the same key FriendFundingDetail sends for a single record.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("clId", clId);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/funding/abandonedFunding.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 查询单个众筹详情
     * <p/>
     * <p/>
     * clId 众筹id
     */
    public void FriendFundingDetail(String clId, HttpCallBack back) {
        // Posts clId as its only field to fetch one record's details.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("clId", clId);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/funding/friendFundingDetail.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 提交霸王餐
     * <p/>
     * <p/>
     * memberid 用户id giftcode 礼物编号 adcode 广告编号 period 时期 price 价格
     */
    public void saveAdData(String memberid, String giftcode, String adcode, String period, String price,
                           String url, HttpCallBack back) {
        // The url argument chooses the endpoint. Before sending, all five values are also written
        // to the debug log under TAG.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberid", memberid);
        formEncodingBuilder.add("giftcode", giftcode);
        formEncodingBuilder.add("adcode", adcode);
        formEncodingBuilder.add("period", period);
        formEncodingBuilder.add("price", price);
        Log.d(TAG, "memberid: " + memberid + "," + "giftcode" + giftcode + "," + "adcode" + adcode + ",period"
                + period + ",price" + price);

        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 查询团购
     * <p/>
     * <p/>
     * id id
     */
    public void queryTeamwork(String id, HttpCallBack back) {
        // Sends the id as its only field.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("id", id);
        String url = "http://api.giftshop.example/HRTApp/web/teamwork/queryTeamwork.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 删除团购
     * <p/>
     * id id
     */
    public void deleteTeamwork(String id, HttpCallBack back) {
        // Sends the id as its only field; the outcome of the deletion is reported only in the raw
        // reply.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("id", id);
        String url = " http://api.giftshop.example/HRTApp/web/teamwork/deleteTeamwork.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 送绿色星星
     * <p/>
     * <p/>
     * memberid 赠送者id memid 被赠送者id eggnum 赠送数量
     */
    public void giveBirdegg(String memberid, String memid, String eggnum, HttpCallBack back) {
        // eggnum is a string, and this method rejects no value, including zero, negative or
        // non-numeric text.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberid", memberid);
        formEncodingBuilder.add("memid", memid);
        formEncodingBuilder.add("eggnum", eggnum);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/birdegg/giveBirdegg.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 发送绿色星星
     * <p/>
     * memberid 赠送者id memid 被赠送者id eggnum 数量
     */
    public void sendBirdegg(String memberid, String memid, String eggnum, HttpCallBack back) {
        // Same three fields as giveBirdegg, posted to a different endpoint.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberid", memberid);
        formEncodingBuilder.add("memid", memid);
        formEncodingBuilder.add("eggnum", eggnum);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/birdegg/sendBirdegg.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 将绿色星星兑换成金额
     *
     * eggNum 绿色星星数量
     */
    public void birgeggExchange(String memberid, String eggnum, HttpCallBack back) {
        // The Java parameter is eggnum, but the form key is eggNum with a capital N, unlike the
        // eggnum key the giving methods send.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberid", memberid);
        formEncodingBuilder.add("eggNum", eggnum);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/birdegg/birgeggExchange.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 每日收取绿色星星
     *
     * memberid 用户id dayeggnum 收取数量
     */
    public void collectBirdegg(String memberid, String dayeggnum, HttpCallBack back) {
        // dayeggnum carries the count to collect as text, together with the member id.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberid", memberid);
        formEncodingBuilder.add("dayeggnum", dayeggnum);

        String url = " http://api.giftshop.example/HRTLWF.APP/service/birdegg/collectBirdegg.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 偷取绿色星星
     * <p/>
     * memberid 用户id memid 好友id
     */
    public void stealBirdegg(String memberid, String memid, HttpCallBack back) {
        // Uses the same memberid and memid pair as giveBirdegg, with no count field.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberid", memberid);
        formEncodingBuilder.add("memid", memid);

        String url = " http://api.giftshop.example/HRTLWF.APP/service/birdegg/stealBirdegg.do";
        send(url, formEncodingBuilder.build(), back);
    }


    /**
     * 查询用户记录
     * <p/>
     * memberid 用户id
     */
    public void birdeggRecord(String memberid, HttpCallBack back) {
        // A one-field query by memberid; the records come back as raw text.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberid", memberid);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/birdegg/birdeggRecord.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 查询用户绿色星星
     * <p/>
     * <p/>
     * memberid 用户id
     */
    public void selectBirdegg(String memberid, HttpCallBack back) {
        // A one-field query by memberid for the member's current count.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberid", memberid);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/birdegg/selectBirdegg.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 激情创造
     * <p/>
     * toid 赠送者id giftDetailId 礼物详情表id money
     * 兑换金额(赠送者) quantity 数量 giftName 礼物名称
     */
    public void getPackID(String toid, String giftDetailId, String money, String quantity, String giftName,
                          String url, HttpCallBack back) {
        // The endpoint comes from url. money and quantity are strings passed through unchanged.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("toid", toid);
        formEncodingBuilder.add("giftDetailId", giftDetailId);
        formEncodingBuilder.add("money", money);
        formEncodingBuilder.add("quantity", quantity);
        formEncodingBuilder.add("giftName", giftName);
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 创造赠送
     * <p/>
     * <p/>
     * packIds 礼包id moneys 兑换金额 quantitys 赠送数量 giveFileId 赠送文件id
     * fromid 被送者id toid 赠送者id
     */
    public void giverGift(String packIds, String moneys, String quantitys, String giveFileId, String fromid,
                          String toid, String url, HttpCallBack back) {
        // Keys such as packIds, moneys and quantitys each carry one string. This method does not
        // join or split lists, so the caller sets any separator format.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("packIds", packIds);
        formEncodingBuilder.add("moneys", moneys);
        formEncodingBuilder.add("quantitys", quantitys);
        formEncodingBuilder.add("giveFileId", giveFileId);
        formEncodingBuilder.add("fromid", fromid);
        formEncodingBuilder.add("toid", toid);

        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 礼包实物发货
     * <p/>
     * packIds 礼包id quantitys 数量 memberId 用户id addressId 地址id
     */
    public void confirmShipment(String packIds, String quantitys, String memberId, String addressId, HttpCallBack back) {
        // Uses the same packIds and quantitys keys as giverGift, plus the member id and the
        // address id.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("packIds", packIds);
        formEncodingBuilder.add("quantitys", quantitys);
        formEncodingBuilder.add("memberId", memberId);
        formEncodingBuilder.add("addressId", addressId);

        String url = "http://api.giftshop.example/HRTApp/web/givePack/giftEntityFh.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 礼包兑换余额
     * <p/>
     * packIds 礼包id quantitys 数量 memberId 用户id summery 赠言
     */
    public void conversionMoney(String packIds, String quantitys, String memberId, String summery, HttpCallBack back) {
        // Same keys as confirmShipment, with summery in place of addressId.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("packIds", packIds);
        formEncodingBuilder.add("quantitys", quantitys);
        formEncodingBuilder.add("memberId", memberId);
        formEncodingBuilder.add("summery", summery);

        String url = "http://api.giftshop.example/HRTApp/web/givePack/exchangeBalance.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 查询用户传入调用个人资料接口
     * <p/>
     * <p/>
     * flag mail 邮箱 phone 手机 memberId 用户id
     */
    public void queryMemberInfo(String flag, String memberId, HttpCallBack back) {
        // flag and memberId are posted exactly as given, and this method does not check flag
        // against the values listed in its comment.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("flag", flag);
        formEncodingBuilder.add("memberId", memberId);

        String url = "http://api.giftshop.example/HRTApp/web/authentication/queryMemberInfo.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 根据用户id反馈信息
     *
     * typeid 分类id mid 被举报用户id tableid 表id
     */
    public void saveCircleInform(String msg, String memberid, String mid, String tableid, String typeid, HttpCallBack back) {
        // Five fields in parameter order; msg here is a form field, not a Handler message.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("msg", msg);
        formEncodingBuilder.add("memberid", memberid);
        formEncodingBuilder.add("mid", mid);
        formEncodingBuilder.add("tableid", tableid);
        formEncodingBuilder.add("typeid", typeid);
        String url = "http://api.giftshop.example/HRTLWF.APP/service/infrom/saveInform.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 查询所有通过的项目
     *
     * memberid 用户id sp_titfe 赞助标题 sp_MbrName
     * 赞助人名称 sp_PassTime 赞助审核时间 sp_StartTime 赞助活动开始时间 sp_EndTime 赞助活动结束时间
     * sp_Point 所需绿色星星 sp_totalPoint 赞助总绿色星星 sp_PointNow 当前赞助绿色星星表id sp_Visits 被访问次数
     * sp_SpPoint 目前获得绿色星星
     */
    public void queryAllSponsor_URL(String memberid, String pageIndex, HttpCallBack back) {
        // Only memberid and pageIndex are sent. The sp_ names in the comment describe fields of
        // the reply, not of the request.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberid", memberid);
        formEncodingBuilder.add("pageIndex", pageIndex);
        String url = "http://api.giftshop.example/HRTLWF.APP/web/sponsor/queryAllSponsor.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 申请赞助
     * <p/>
     * <p/>
     * spid 赞助id memberid 赞助者id memid 申请者id sendname 申请邮箱 memname 赞助者的邮箱
     */
    public void saveSponsorRequest(String spid, String memberid, String memid, String sendname, String memname,
                                   HttpCallBack back) {
        // Five fields posted in parameter order.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("spid", spid);
        formEncodingBuilder.add("memberid", memberid);
        formEncodingBuilder.add("memid", memid);
        formEncodingBuilder.add("sendname", sendname);
        formEncodingBuilder.add("memname", memname);
        String url = "http://api.giftshop.example/HRTLWF.APP/web/sponsor/saveSponsorRequest.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 查询所有通过赞助申请的项目
     * <p/>
     * pageIndex 页码 sp_titfe 赞助标题 sp_MbrName
     * 会员名称 sp_PassTime 赞助项目被通过申请时间 sp_StartTime 赞助开始时间 sp_EndTime 赞助结束时间
     * sp_Point 需要绿色星星 sp_totalPoint 赞助总绿色星星 sp_PointNow
     * 逐步赞助绿色星星 sp_Visits 被访问按 sp_SpPoint 目前获得的绿色星星
     */
    public void queryPassSponsor(String pageIndex, HttpCallBack back) {
        // Only the page index is posted, so the request names no member.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("pageIndex", pageIndex);
        String url = "http://api.giftshop.example/HRTApp/web/sponsor/queryPassSponsor.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 查询审核项目
     * <p/>
     * <p/>
     * memberid 用户ID sp_titfe 赞助标题 sp_MbrName 赞助者名称 sp_PassTime 被通过赞助申请时间
     * sp_StartTime 赞助开始时间 sp_EndTime 赞助活动结束时间 sp_Point 赞助所需绿色星星 sp_totalPoint
     * 赞助总绿色星星 sp_PointNow 逐步赞助绿色星星 sp_Visits 被访问次数 sp_SpPoint 目前获得的绿色星星
     */
    public void queryPassSponsorRequest(String memberid, HttpCallBack back) {
        // Sends only memberid; the sp_ names in the comment again describe the reply.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberid", memberid);
        String url = "http://api.giftshop.example/HRTLWF.APP/web/sponsor/queryPassSponsorRequest.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 根据赞助Id查询赞助详情
     * <p/>
     * id 赞助id sp_titfe 赞助标题 sp_ImageUrl
     * 赞助海报 sp_PayType 赞助支付类型 sp_MbrName 赞助名称 sp_PassTime 赞助被通过时间
     * sp_Thetime 赞助申请时间 sp_StartTime 赞助开始时间 sp_EndTime 赞助结束时间 sp_Detalid 赞助详情
     * sp_MaximumForm 最大支持数量 sp_AtLeastForm 最小支持数量 sp_FormNow 逐步赞助绿色星星 sp_Form
     * 需要的绿色星星
     */
    public void querySponsor(String id, HttpCallBack back) {
        // Sends the single id. The long list of sp_ names in the comment describes what comes
        // back.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("id", id);
        String url = "http://api.giftshop.example/HRTLWF.APP/web/sponsor/querySponsor.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 删除赞助
     * <p/>
     * ids 赞助id
     */
    public void deleteSponsor(String ids, HttpCallBack back) {
        // ids is one string field; this method splits nothing.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("ids", ids);
        String url = "http://api.giftshop.example/HRTLWF.APP/web/sponsor/deleteSponsor.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 二次支付添加
     * <p/>
     * memberId 用户id oldPass 原密码 newPass 新密码
     */
    public void updateSecondPass(String memberId, String oldPass, String newPass, HttpCallBack back) {
        // Sends the old and new passwords in the same form. The key is memberId in camel case
        // here, while createSecondPass sends memberid.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberId);
        formEncodingBuilder.add("oldPass", oldPass);
        formEncodingBuilder.add("newPass", newPass);
        String url = " http://api.giftshop.example/HRTApp/web/updateSecondPass.do";
        send(url, formEncodingBuilder.build(), back);
    }


    /**
     * 查询用户所有订单
     * <p/>
     * memberId 用户id status 0待付款 1已付款 2成交完成
     */
    public void getOrderList(String memberId, String status, HttpCallBack back) {
        // status is a string, so a code such as 1 must be passed as the text "1".
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberId);
        formEncodingBuilder.add("status", status);
        String url = "http://api.giftshop.example/HRTApp/web/orderInfor/queryOrderInfo.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 订单余额支付
     * <p/>
     * memberID 用户id orderCode 订单号 salePrice 金额
     */
    public void payByBalance(String memberID, String orderCode, String salePrice, HttpCallBack back) {
        // The key memberID ends in uppercase ID, unlike memberId and memberid elsewhere in this
        // class.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberID", memberID);
        formEncodingBuilder.add("orderCode", orderCode);
        formEncodingBuilder.add("salePrice", salePrice);
        String url = "https://api.giftshop.example/HRTApp/web/orderInfor/payByBalance.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 使用余额
     * <p/>
     * memberId 用户id salePrice 金额
     */
    public void useBalance(String memberId, String salePrice, HttpCallBack back) {
        // Posts memberId and salePrice; the amount is sent as given.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberId);
        formEncodingBuilder.add("salePrice", salePrice);
        String url = "http://api.giftshop.example//HRTApp/web/useBalance.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 操作订单状态
     * <p/>
     * orderId 订单id
     */
    public void ConfirmReceving(String orderId, HttpCallBack back) {
        // Sends the order id as its only field.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("orderId", orderId);
        String url = "http://api.giftshop.example/HRTApp/web/orderInfor/confirmOrder.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 删除订单
     * <p/>
     * orderId 订单id
     */
    public void DeleteMyorder(String orderId, HttpCallBack back) {
        // Posts orderId, the same key ConfirmReceving uses, to the order-closing endpoint.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("orderId", orderId);
        String url = "http://api.giftshop.example/HRTApp/web/orderInfor/closeOrderInfor.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 查询所有团购
     * <p/>
     * memberId 用户id pageIndex 页码
     */
    public void QueryAllTeamwork(String memberId, String pageIndex, HttpCallBack back) {
        // memberId plus a string page index, paged the same way as the circle queries.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberId);
        formEncodingBuilder.add("pageIndex", pageIndex);
        String url = "http://api.giftshop.example/HRTApp/web/teamwork/queryAllTeamwork.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 创造立即购买
     * <p/>
     * memberId 用户id giftDetailId 订单id total 窖藏
     */
    public void UpdateCar(String memberId, String giftDetailId, String total, HttpCallBack back) {
        // The address comes from ApiUrl.saveOrUpdateCarUrl rather than a literal in this file.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberId);
        formEncodingBuilder.add("giftDetailId", giftDetailId);
        formEncodingBuilder.add("total", total);
        send(ApiUrl.saveOrUpdateCarUrl, formEncodingBuilder.build(), back);
    }

    /**
     * 创造立即购买生成订单
     * <p/>
     * shoppingIds 购物车或订单id*orderId addressid 地址id summery 赠言 freight 邮费 total_fee 金额
     * giftDetaiId 礼物id orderId 订单id memberId 用户id total 窖藏
     */
    public void getOrderID(String shoppingIds, String addressid, String summery, String freight, String totalFee,
                           String giftDetaiId, String memberId, String total, HttpCallBack back) {
        // totalFee is sent under the key total_fee, and giftDetaiId under its own spelling. All
        // eight fields always go out.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("shoppingIds", shoppingIds);
        formEncodingBuilder.add("addressid", addressid);
        formEncodingBuilder.add("summery", summery);
        formEncodingBuilder.add("freight", freight);
        formEncodingBuilder.add("total_fee", totalFee);
        formEncodingBuilder.add("giftDetaiId", giftDetaiId);
        formEncodingBuilder.add("memberId", memberId);
        formEncodingBuilder.add("total", total);
        String url = "http://api.giftshop.example/HRTApp/web/orderInfor/saveOrderInfo.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 微信创造接口
     * <p/>
     * body 描述 detail 详情 attach 附加数据 out_trade_no 订单号 total_fee 总金额
     */
    public void sigWeixino(String body, String detail, String attach, String outTradeNo, String totalFee, HttpCallBack back) {
        // The Java names outTradeNo and totalFee map to the snake_case keys out_trade_no and
        // total_fee.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("body", body);
        formEncodingBuilder.add("detail", detail);
        formEncodingBuilder.add("attach", attach);
        formEncodingBuilder.add("out_trade_no", outTradeNo);
        formEncodingBuilder.add("total_fee", totalFee);
        String url = "http://api.giftshop.example/HRTApp/web/orderInfor/sigWeixin.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * Posts an empty form body, and the reply reaches back unparsed.
     */
    public void queryApp(HttpCallBack back) {
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        String url = "http://api.giftshop.example/HRTLWF.APP/service/gift/updateGrade.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 调用个人中心接口
     * <p/>
     * memberId 用户ID
     */
    public void personalInfor(String memberId, HttpCallBack back) {
        // Sends the member id as its only field.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberId);
        String url = "http://api.giftshop.example/HRTApp/web/personalInfor.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 撤销以物换物请求
     * <p/>
     * bIdStr 以物换物id
     */
    public void colseBartering(String bIdStr, HttpCallBack back) {
        // bIdStr is a single string field, sent unchanged.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("bIdStr", bIdStr);
        String url = "http://api.giftshop.example/HRTApp/web/bartering/colseBartering.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 检查身份证号码
     * <p/>
     * cardNumber 身份证号码
     */
    public void QueryCarInfo(String cardNumber, HttpCallBack back) {
        // Posts the card number as its only field; nothing here checks its format or length.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("cardNumber", cardNumber);
        String url = "http://api.giftshop.example/HRTApp/web/bindingCar/queryCarInfo.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 查询绑定的银行卡
     * <p/>
     * memberId 用户id
     */
    public void QueryBingdingCar(String memberId, HttpCallBack back) {
        // Sends the member id as its only field.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberId);
        String url = "http://api.giftshop.example/HRTApp/web/bindingCar/queryBingdingCar.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 查询积分兑换次数
     * <p/>
     * memberId 用户id
     */
    public void QueryExchange(String memberId, HttpCallBack back) {
        // Sends the member id as its only field.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberId);
        String url = "http://api.giftshop.example/HRTApp/web/exchage/queryExchange.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 银行卡解绑
     * <p/>
     * bincarId 银行卡id
     */
    public void UnwrapBank(String bincarId, HttpCallBack back) {
        // The key is bincarId, spelled exactly as sent.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("bincarId", bincarId);
        String url = "http://api.giftshop.example/HRTApp/web/bindingCar/deleteBingdingCar.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 查询积分兑换详情
     * <p/>
     * jdId id
     */
    public void QueryExchangeDetails(String jdId, HttpCallBack back) {
        // Sends jdId as its only field.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("jdId", jdId);
        String url = "http://api.giftshop.example/HRTApp/web/exchage/queryExchangeDetails.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 申请兑换
     * <p/>
     * memberId 用户id bindId 绑定id summmery 兑换数量
     */
    public void RquestExchange(String memberId, String bindId, String summmery, HttpCallBack back) {
        // summmery, with three m's, is the exact key sent. Changing the spelling here would change
        // the field name the server receives.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberId);
        formEncodingBuilder.add("bindId", bindId);
        formEncodingBuilder.add("summmery", summmery);
        String url = " http://api.giftshop.example/HRTApp/web/exchage/rquestExchange.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 删除地址
     * <p/>
     * addressId 地址id
     */
    public void deleteAddress(String addressId, HttpCallBack back) {
        // Sends the address id as its only field.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("addressId", addressId);
        String url = "http://api.giftshop.example/HRTApp/web/address/delete.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 设为默认地址
     * <p/>
     * addressId 地址id memberId 用户id
     */
    public void defaultAddress(String addressId, String memberId, HttpCallBack back) {
        // Sends the address id together with the member id.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("addressId", addressId);
        formEncodingBuilder.add("memberId", memberId);
        String url = "http://api.giftshop.example/HRTApp/web/address/setDefaultAddress.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 查询默认地址
     * <p/>
     * memberId 用户id
     */
    public void getIsdefaultAddress(String memberId, HttpCallBack back) {
        // Sends the member id as its only field.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberId);
        String url = "http://api.giftshop.example/HRTApp/web/address/getIsdefaultAddress.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 查询所有地址
     * <p/>
     * memberId 用户id
     */
    public void selectAddressAll(String memberId, HttpCallBack back) {
        // Sends the member id as its only field; every address comes back in one raw reply.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberId);
        String url = "http://api.giftshop.example/HRTApp/web/address/getAllAddress.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 校验用户名
     * <p/>
     * uname 用户名
     */
    public void UserVerification(String uname, HttpCallBack back) {
        // Posts the user name as its only field.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("uname", uname);
        String url = "http://api.giftshop.example/HRTApp/web/checkUname.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 新建收货地址
     * <p/>
     * memberId 用户id province 省 city 城市 area 地区 address 详细地址 mobile 电话 receiver 收获者
     * isDefault 是否默认 aid id type 状态
     */
    public void addorUpdateLocation(String memberId, String province, String city, String area, String address, String mobile,
                                    String receiver, String isDefault, String aid, String type, HttpCallBack back) {
        // aid and type are posted along with the address fields, and the method sends the same ten
        // keys whether a caller creates or updates an address.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberId);
        formEncodingBuilder.add("province", province);
        formEncodingBuilder.add("city", city);
        formEncodingBuilder.add("area", area);
        formEncodingBuilder.add("address", address);
        formEncodingBuilder.add("mobile", mobile);
        formEncodingBuilder.add("receiver", receiver);
        formEncodingBuilder.add("isDefault", isDefault);
        formEncodingBuilder.add("aid", aid);
        formEncodingBuilder.add("type", type);
        String url = "http://api.giftshop.example/HRTApp/web/address/saveOrUpdateAddress.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 赠送力量
     * <p/>
     * clId 众筹id giveHeart 赠送数量 vId 虚拟产品id memberId 用户id friendId 好友id
     * giftdetailId 礼物详情id
     */
    public void giveHeartFriend(String clId, String giveHeart, String vId, String memberId, String friendId, String giftdetailId,
                                HttpCallBack back) {
        // Six fields in parameter order. giveHeart is a string count, and no value is rejected
        // here.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("clId", clId);
        formEncodingBuilder.add("giveHeart", giveHeart);
        formEncodingBuilder.add("vId", vId);
        formEncodingBuilder.add("memberId", memberId);
        formEncodingBuilder.add("friendId", friendId);
        formEncodingBuilder.add("giftdetailId", giftdetailId);
        String url = "http://api.giftshop.example/HRTLWF.APP/service/funding/giveHeartFriend.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 带一个整数参数的请求
     */
    public void getData(String key, int value, String url, HttpCallBack back) {
        // String.valueOf turns the int into text, so 5 becomes "5" and -1 becomes "-1", which is
        // then posted under key.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add(key, String.valueOf(value));

        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 带一个参数的请求
     */
    public void getData(String key, String value, String url, HttpCallBack back) {
        // A generic single-field POST; key and value go into the form exactly as given.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add(key, value);

        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 获取所有礼物的详情
     *
     * giftId 礼物id gdName 规格id color 颜色id
     */
    public void GetGiftDetail(String giftId, String gdName, String color, HttpCallBack back) {
        // The address comes from ApiUrl.findGiftDetailUrl.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("giftId", giftId);
        formEncodingBuilder.add("gdName", gdName);
        formEncodingBuilder.add("color", color);

        send(ApiUrl.findGiftDetailUrl, formEncodingBuilder.build(), back);
    }

    /**
     * Builds the same three fields for the same ApiUrl.findGiftDetailUrl as GetGiftDetail, so the
     * two methods produce identical requests.
     */
    public void getGetDetaildata(String giftId, String gdName, String color, HttpCallBack back) {
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("giftId", giftId);
        formEncodingBuilder.add("gdName", gdName);
        formEncodingBuilder.add("color", color);

        send(ApiUrl.findGiftDetailUrl, formEncodingBuilder.build(), back);
    }

    /**
     * 通过颜色获取所有礼物的规格
     * <p/>
     * giftId 礼物id color 颜色id
     */
    public void GetGdnameAsColor(String giftId, String color, HttpCallBack back) {
        // The address comes from ApiUrl.findByColorUrl, and only giftId and color are sent.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("giftId", giftId);
        formEncodingBuilder.add("color", color);

        send(ApiUrl.findByColorUrl, formEncodingBuilder.build(), back);
    }

    /**
     * 获取所有购物车列表
     * <p/>
     * memberId 用户id
     */
    public void getCarList(String memberId, HttpCallBack back) {
        // The address comes from ApiUrl.listCarUrl.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberId);

        send(ApiUrl.listCarUrl, formEncodingBuilder.build(), back);
    }

    /**
     * 删除购物车列表
     * <p/>
     * ids 礼物id
     */
    public void deleteShoppingcar(String ids, HttpCallBack back) {
        // ids is one string, and the literal address is passed straight to send.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("ids", ids);

        send("http://api.giftshop.example/HRTApp/web/shoppingCar/deleteCar.do", formEncodingBuilder.build(), back);
    }

    /**
     * 带两个参数的请求
     */
    public void getData(String key1, String value1, String key2, String value2, String url, HttpCallBack back) {
        // Pairs are added in argument order. If key1 equals key2, both pairs are sent, because the
        // form builder keeps repeated names.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add(key1, value1);
        formEncodingBuilder.add(key2, value2);

        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 带三个参数的请求
     */
    public void getData(String key1, String value1, String key2, String value2, String key3, String value3, String url,
                        HttpCallBack back) {
        // Same pattern with three pairs, added in argument order.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add(key1, value1);
        formEncodingBuilder.add(key2, value2);
        formEncodingBuilder.add(key3, value3);

        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 带四个参数的请求
     */
    public void getData(String key1, String value1, String key2, String value2, String key3, String value3,
                        String key4, String value4, String url, HttpCallBack back) {
        // Same pattern with four pairs, added in argument order.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add(key1, value1);
        formEncodingBuilder.add(key2, value2);
        formEncodingBuilder.add(key3, value3);
        formEncodingBuilder.add(key4, value4);

        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 以Map中所有键值对为参数的请求
     */
    public void getData(Map<String, String> params, String url, HttpCallBack back) {
        // Field order follows the map's iteration order: a HashMap gives no fixed order, while a
        // LinkedHashMap keeps insertion order. An empty map produces an empty body. Each pair,
        // value included, is written to the debug log.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            formEncodingBuilder.add(entry.getKey(), entry.getValue());
            Log.d(TAG, entry.getKey() + ":::" + entry.getValue());
        }

        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * memberId plus a string page index.
     */
    public void queryAllCircle_URL(String memberId, String pageIndex, HttpCallBack back) {
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberId);
        formEncodingBuilder.add("pageIndex", pageIndex);

        String url = "http://api.giftshop.example/HRTLWF.APP/service/circle/queryAllCircle.do";
        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 分享好友的消息
     * <p/>
     * flag 标识 zid 原帖id zmemberid 创造用户 cid 评论id cmemberid 转发用户
     */
    public void saveBarteringMsg(String flag, String zid, String zmemberid, String cid, String cmemberid, HttpCallBack back) {
        // Five fields in parameter order, posted to a literal address.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("flag", flag);
        formEncodingBuilder.add("zid", zid);
        formEncodingBuilder.add("zmemberid", zmemberid);
        formEncodingBuilder.add("cid", cid);
        formEncodingBuilder.add("cmemberid", cmemberid);

        send("http://api.giftshop.example/HRTLWF.APP/web/bartering/saveBarteringMsg.do", formEncodingBuilder.build(), back);
    }

    /**
     * 以物换物
     * <p/>
     * memberid 用户id
     */
    public void queryBartering(String memberid, HttpCallBack back) {
        // Same endpoint as queryBarteringMsg, but with the key memberid in lowercase where
        // queryBarteringMsg sends memberId.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();

        formEncodingBuilder.add("memberid", memberid);

        send("http://api.giftshop.example/HRTLWF.APP/web/bartering/queryBartering.do", formEncodingBuilder.build(), back);
    }

    /**
     * 以物换物/加好友帖子
     * <p/>
     * flag 标识 comtype 分类编号 address 地址 time 时间
     */
    public void queryBarteringList(String flag, String comtype, String address, String time, HttpCallBack back) {
        // All four filter fields are always sent, so the caller supplies a value even for an
        // unused filter.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();

        formEncodingBuilder.add("flag", flag);
        formEncodingBuilder.add("comtype", comtype);
        formEncodingBuilder.add("address", address);
        formEncodingBuilder.add("time", time);

        send("http://api.giftshop.example/HRTLWF.APP/web/bartering/queryBarteringList.do", formEncodingBuilder.build(), back);
    }

    /**
     * 获取以物换物标题联想
     */
    public void queryComTypeList(HttpCallBack back) {
        // An empty form body, still sent as a POST.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();

        send("http://api.giftshop.example/HRTLWF.APP/web/bartering/queryComTypeList.do", formEncodingBuilder.build(), back);
    }

    /**
     * 查询我创造的
     * <p/>
     * memberId 用户id
     */
    public void queryBarteringMsg(String memberId, HttpCallBack back) {
        // Sends memberId in camel case to the endpoint queryBartering also uses.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberId);

        send("http://api.giftshop.example/HRTLWF.APP/web/bartering/queryBartering.do", formEncodingBuilder.build(), back);
    }

    /**
     * 根据用户ID查询用户的心
     * <p/>
     * memberId 用户id
     */
    public void queryMemberByHeart(String memberId, HttpCallBack back) {
        // Sends the member id as its only field.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberId);

        send("http://api.giftshop.example/HRTApp/web/heart/queryMemberByHeart.do", formEncodingBuilder.build(), back);
    }

    /**
     * 将力量请求转换–力量本地ID
     * <p/>
     * memberId 用户id vId 虚拟账户id quantity 数量 type 类型
     */
    public void loveToBalance(String memberId, String vId, String quantity, String type, HttpCallBack back) {
        // Builds exactly the request heartToBalance builds: same endpoint, same four keys, same
        // order.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberId);
        formEncodingBuilder.add("vId", vId);
        formEncodingBuilder.add("quantity", quantity);
        formEncodingBuilder.add("type", type);

        send("http://api.giftshop.example/HRTApp/web/heart/loveToBalance.do", formEncodingBuilder.build(), back);
    }

    /**
     * 众筹重复验证
     * <p/>
     * memberId 用户id type 类型
     */
    public void checkFundingUnique(String memberId, String type, HttpCallBack back) {
        // memberId and type are posted as given; the reply reports any duplicate.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberId);
        formEncodingBuilder.add("type", type);

        send("http://api.giftshop.example/HRTLWF.APP/service/funding/checkFundingUnique.do", formEncodingBuilder.build(), back);
    }

    /**
     * 获取银行卡信息
     * <p/>
     * cardNumber 账号
     */
    public void BankCardBound(String cardNumber, HttpCallBack back) {
        // Posts the card number as its only field.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("cardNumber", cardNumber);

        send("http://api.giftshop.example/HRTApp/web/bindingCar/checkCarInfo.do", formEncodingBuilder.build(), back);
    }

    /**
     * 绑定银行卡
     * <p/>
     * bid 银行卡id memberId 用户id accountNo 银行卡卡号 idCar 身份证 accountName 开户人姓名 tel
     * 电话
     */
    public void BindingCarInfo(String bid, String memberId, String accountNo, String idCar, String accountName, String tel, HttpCallBack back) {
        // Six fields in parameter order. The card number, identity number and holder name go as
        // ordinary form fields.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("bid", bid);
        formEncodingBuilder.add("memberId", memberId);
        formEncodingBuilder.add("accountNo", accountNo);
        formEncodingBuilder.add("idCar", idCar);
        formEncodingBuilder.add("accountName", accountName);
        formEncodingBuilder.add("tel", tel);

        send("http://api.giftshop.example/HRTApp/web/bindingCar/bindingCarInfo.do", formEncodingBuilder.build(), back);
    }

    /**
     * 支付宝签名
     * <p/>
     * out_trade_no 订单编号 subject 标题 body 描述 total_fee 金额 orderId 订单id
     */
    public void AlipaySign(String out_trade_no, String subject, String body, String total_fee, String orderId, HttpCallBack back) {
        // The parameter names already match their snake_case keys, and the fields are added in
        // parameter order.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("out_trade_no", out_trade_no);
        formEncodingBuilder.add("subject", subject);
        formEncodingBuilder.add("body", body);
        formEncodingBuilder.add("total_fee", total_fee);
        formEncodingBuilder.add("orderId", orderId);

        send("http://api.giftshop.example/HRTApp/web/orderInfor/alipaySig.do", formEncodingBuilder.build(), back);
    }

    /**
     * 保存虚拟订单
     * <p/>
     * memberId 用户id vId 虚拟产品id quantity 数量 type 类型
     */
    public void createVirtualOrder(String memberId, String vId, String quantity, String type, HttpCallBack back) {
        // Same four keys as loveToBalance, posted to the order endpoint.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberId", memberId);
        formEncodingBuilder.add("vId", vId);
        formEncodingBuilder.add("quantity", quantity);
        formEncodingBuilder.add("type", type);

        send("http://api.giftshop.example/HRTApp/web/virtualOrder/createVirtualOrder.do", formEncodingBuilder.build(), back);
    }

    /**
     * 查看自己所有礼物天赋
     * <p/>
     * memberid 用户id
     */
    public void queryAllGIftRecord(String memberid, HttpCallBack back) {
        // Sends memberid as its only field to a literal address.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("memberid", memberid);

        send("http://api.giftshop.example/HRTLWF.APP/service/talent/queryAllGIftRecord.do",
                formEncodingBuilder.build(), back);
    }

    /**
     * 额度争取
     * <p/>
     * schoolname 学校名称 schooladd 学校地址 schooltype 学校类型 schooltype
     * 12,初中（6）小学（5）
     */
    public void addSchool(String schoolname, String schooladd, String schooltype, HttpCallBack back) {
        // schooltype is a string, so the codes in the comment must be passed as text.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("schoolname", schoolname);
        formEncodingBuilder.add("schooladd", schooladd);
        formEncodingBuilder.add("schooltype", schooltype);

        send("http://api.giftshop.example/HRTLWF.APP/service/poineer/addSchool.do",
                formEncodingBuilder.build(), back);
    }

    /**
     * 无参数的请求
     */
    public void getData(String url, HttpCallBack back) {
        // An empty form body, still sent as a POST with the usual callbacks.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();

        send(url, formEncodingBuilder.build(), back);
    }

    /**
     * 同步发送请求
     */
    public void sendExecute(String url, RequestBody requestBody) {
        // The blocking counterpart of send: it builds the same POST request but blocks the caller
        // and runs no callback. execute only prints an IOException, so the caller cannot tell
        // whether the request succeeded.
        execute(getRequest(url, requestBody));
    }


}
