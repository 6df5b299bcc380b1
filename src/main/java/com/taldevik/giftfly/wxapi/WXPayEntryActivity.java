/*
 * Drives a WeChat payment for several kinds of order and routes the user once WeChat reports back.
 * onCreate reads the order details from the launching intent and uses the "State" extra to choose
 * one of two server sign requests. Each success callback stores the returned signing fields in
 * this activity's fields, and when WeChat is installed and supports the API it calls pay(). That
 * runs an AsyncTask whose onPostExecute calls onPrepayIdReceived, which builds a PayReq from those
 * fields and sends it to WeChat. WeChat's result comes through handleIntent in onCreate or
 * onNewIntent to onResp, where the error code and the same state string pick the next screen or
 * result.
 */
package com.taldevik.giftfly.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.taldevik.activity.MyCoupon;
import com.taldevik.activity.MyordersActivity;
import com.taldevik.activity.OneYuanLottery;
import com.taldevik.activity.SendFriendPaydetails;
import com.taldevik.alipay.wechat.WXComponent;
import com.taldevik.bean.SendfriendBean;
import com.taldevik.bean.ShoppingCarBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.twoproject.activity.CommodityClassify;
import com.taldevik.twoproject.activity.PlatformPaymentActivity;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

/**
 * 微信支付页面,支付数据后台给,app直接付款
 *
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Set to true here and not reassigned in this class, so a successful sign response goes
	 * straight to the WeChat install check and pay().
	 */
	private boolean autoPay = true;
	/**
	 * onCreate replaces a missing "State" extra with "" so the string switches in onCreate and
	 * onResp never get null, since a switch on a null String throws NullPointerException.
	 */
	private String state = "";//参数标识
	private String orderId = "";///单号
	private String remark = "";//说明
	private String money;//订单金额
	private String payment;//支付方式
	private String code;//优惠码
	private int deId;
	/**
	 * Sent as the order number in both sign requests, and passed on after success for the
	 * SendFriend and oneyuan routes.
	 */
	private String orderCode = "";//获取订单号
	/**
	 * Only the exact value "indent" makes a Recharge success or a back press return RESULT_OK (-1)
	 * to the caller.
	 */
	private String indent;//判断充值返回页面
	/**
	 * Amount sent for the Matter, GiftPack and Myorder states. The other states send money or the
	 * bean's price.
	 */
	private String totalCount = "";//获取订单合计金额,下单时要用
	private ProgressDialog progressDialog;//旋转dialog
	private SharedPreferencesUtil prefs;
	private String memberId;
	private String pwd;
	/**
	 * Comes from the "index" extra and defaults to -1. On a Deposit success, -1 opens
	 * CommodityClassify and any other value is forwarded to PlatformPaymentActivity.
	 */
	private int index;
	private SendfriendBean sendFriendBean; //送好友
	private List<ShoppingCarBean.CarList> carList;//礼品

	//向服务器请求数据,请求成功回调
	private String partId;
	/**
	 * Filled by the requestWechatSign or requestWxsignOrder success callback and read by
	 * buildPayReq, so a sign response must arrive before pay() runs.
	 */
	private String prepayId;
	private String partnerId;
	private String appId;
	private String nonceStr;
	private String sign;
	private String timeStamp;

	/**
	 * Created in onCreate. buildPayReq and onPrepayIdReceived append to it, so both must run after
	 * onCreate.
	 */
	private StringBuffer debugLog;//记录支付数据

	/**
	 * Call only after the signing fields are set. The PayReq is built later, on the main thread,
	 * in onPrepayIdReceived.
	 */
	public void pay() {
		new GetPrepayIdTask().execute();//获得预付款后,初始化数据,调用微信支付
	}
	
	/**
	 * doInBackground calls requestPrepayId, which calls parsePrepayXml. onPostExecute then passes
	 * the map to onPrepayIdReceived, which uses it only for the debug log. The PayReq itself is
	 * built from the fields.
	 */
	private class GetPrepayIdTask extends AsyncTask<Void, Void, Map<String, String>> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(Map<String, String> result) {
			onPrepayIdReceived(result);
		}

		/**
		 * Makes no network call: it parses a fixed string and returns whatever parsePrepayXml
		 * produces, including null on a parse error.
		 */
		protected Map<String, String> requestPrepayId(Void... params) {
			Log.e("webchatXmlPost", "");
			return parsePrepayXml("");
		}

		@Override
		protected Map<String, String> doInBackground(Void... params) {
			return requestPrepayId(params);
		}

	}

	/**
	 * Copies the server-supplied fields into the request and fixes packageValue to "Sign=WXPay".
	 * The signature is taken as sent by the server, not computed here. signParams lists the signed
	 * keys in alphabetical order but is only logged.
	 */
	private PayReq buildPayReq() {
		PayReq req = new PayReq();
		req.appId = appId;
		req.partnerId = partnerId;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = nonceStr;
		req.timeStamp = timeStamp;
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", req.appId));
		signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
		signParams.add(new BasicNameValuePair("package", req.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
		req.sign = sign;
		// Throws NullPointerException if reached before onCreate has created debugLog.
		debugLog.append("sign\n" + req.sign + "\n\n");
		
		Log.e("orion51", signParams.toString());
		return req;
	}
	
	//解析返回的XML为键值对,出错时返回null
	public Map<String, String> parsePrepayXml(String content) {
		// Each start tag other than the root "xml" is stored with its text from nextText(), which
		// leaves the parser on the matching end tag so next() moves past it. For example,
		// <xml><a>1</a><b>2</b></xml> gives {a=1, b=2}. A repeated tag keeps its last value. An
		// element with child tags makes nextText() throw, and any exception returns null rather
		// than a partial map.
		Map<String, String> xml = null;
		try {
			xml = new HashMap<String, String>();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(content));
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				String nodeName = parser.getName();
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (!"xml".equals(nodeName)){
						xml.put(nodeName, parser.nextText());
					}
					break;
				}
				event = parser.next();
			}
		} catch (Exception e) {
			Log.e("orion", e.toString());
			xml = null;
		}
		return xml;
	}
	
	
	/**
	 * 请求从服务器获取签名信息，返回参数，各个参数是签名，参数、账户等微信要求的东西
	 * @param goodsDetail
	 * @param attach
	 * @param mchId
	 * @param orderId
	 * @param totalCount
	 */
	public void requestWechatSign(String goodsDetail,String attach,String mchId,String orderId,String totalCount){
		// The callback checks the "FLAG" key and copies seven fields out of the nested "jsonMap"
		// string. Note the mixed key case, "nonceStr" and "timeStamp" against the lowercase
		// others, which must match the server exactly. A FLAG other than SUCCESS shows a toast but
		// leaves the activity open, while a transport failure also finishes it.
		ApiClient.INSTANCE.sigWeixino(goodsDetail, attach, mchId, orderId, totalCount, new ApiClient.HttpCallBack() {
			
			@Override
			public void onSuccess(String json) {
				String FLAG = JsonExplain.getString(json,"FLAG");
				if(FLAG.equals("SUCCESS")){
					JsonExplain.getString(json,"webchatXmlPost");
					String jsonMap = JsonExplain.getString(json, "jsonMap");
					partId = JsonExplain.getString(jsonMap, "partid");
					prepayId = JsonExplain.getString(jsonMap, "prepayid");
					partnerId = JsonExplain.getString(jsonMap, "partnerid");
					appId = JsonExplain.getString(jsonMap, "appid");
					nonceStr = JsonExplain.getString(jsonMap,"nonceStr");
					sign = JsonExplain.getString(jsonMap, "sign");
					timeStamp = JsonExplain.getString(jsonMap, "timeStamp");
					// If WeChat is missing or its API is unsupported, the user sees a toast and
					// the activity closes without paying.
					if(autoPay){
						if(WXComponent.getInstance(WXPayEntryActivity.this).getApi().isWXAppInstalled() && WXComponent.getInstance(WXPayEntryActivity.this).getApi().isWXAppSupportAPI()){
							pay();
						}else{
							ToastUtils.showToast(WXPayEntryActivity.this, "未安装微信客户端");
							finish();
						}
					}
				}else{
					ToastUtils.showToast(WXPayEntryActivity.this, "发生未知错误");
				}
			}
			@Override
			public void onFailure(String json) {
				ToastUtils.showToast(WXPayEntryActivity.this, "发生未知错误");
				finish();
			}
			@Override
			public void onStart() {
			}
		});
	}
	/**
	 * 用票,优惠券等形式,下单支付.
	 * @param wxmemberid 
	 * @param tomin
	 * @param bsortid
	 * @param sname
	 * @param photo
	 * @param orderno
	 * @param opentdo
	 * @param setmeal
	 * @param wxpassword
	 */
	public void requestWxsignOrder(String wxmemberid,String tomin,String bsortid,String sname,String photo,String orderno,String opentdo,String setmeal,String wxpassword){
		// Same field handling as requestWechatSign, but success is read from "STATUS". Statuses
		// "0", "-1", "-2" and "-3" show an illegal-operation toast. Any other non-success status
		// shows nothing and leaves the activity open.
		ApiClient.INSTANCE.Wxsign(wxmemberid, tomin, bsortid, sname, photo, orderno, opentdo, setmeal, wxpassword, new ApiClient.HttpCallBack() {
			@Override
			public void onStart() {
				
			}
			@Override
			public void onSuccess(String json) {
				String status = JsonExplain.getString(json,"STATUS");
				if(status.equals("SUCCESS")){
					JsonExplain.getString(json,"webchatXmlPost");
					String jsonMap = JsonExplain.getString(json, "jsonMap");
					partId = JsonExplain.getString(jsonMap, "partid");
					prepayId = JsonExplain.getString(jsonMap, "prepayid");
					partnerId = JsonExplain.getString(jsonMap, "partnerid");
					appId = JsonExplain.getString(jsonMap, "appid");
					nonceStr = JsonExplain.getString(jsonMap,"nonceStr");
					sign = JsonExplain.getString(jsonMap, "sign");
					timeStamp = JsonExplain.getString(jsonMap, "timeStamp");
					if(autoPay){
						if(WXComponent.getInstance(WXPayEntryActivity.this).getApi().isWXAppInstalled() && WXComponent.getInstance(WXPayEntryActivity.this).getApi().isWXAppSupportAPI()){
							pay();
						}else{
							ToastUtils.showToast(WXPayEntryActivity.this, "未安装微信客户端");
							finish();
						}
					}
				}else{
					// Only these four codes produce feedback to the user.
					if(status.equals("0")||status.equals("-1")||status.equals("-2")||status.equals("-3")){
						ToastUtils.showToast(WXPayEntryActivity.this, "非法操作");
					}
				}
			}
			@Override
			public void onFailure(String json) {
				ToastUtils.showToast(WXPayEntryActivity.this, "发生未知错误");
				finish();
			}
		});
	}
	
	/**
	 * 更新离家状态
	 * @param memId 用户id
	 */
	public void updateEggLeaveStatus(String memId){
		// Posts the member id. Success is only logged and failure is ignored, so the payment
		// routing in onResp never waits on it.
		ApiClient.INSTANCE.getData("memberid", memId, " http://www.giftapp.example/HRTLWF.APP/service/birdegg/updateEggLeave.do", new ApiClient.HttpCallBack() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onSuccess(String json) {
				String status=JsonExplain.getString(json,"STATUS");
				if(status.equals("SUCCESS")){
					Log.i("updateEggLeave", "Success");
				}
			}
			
			@Override
			public void onFailure(String json) {
				
			}
		});
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		WXComponent.getInstance(this).getApi().handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {//向请求发送微信端时，接收回调
	}

	@Override
	public void onResp(BaseResp resp) {//App向微信发送请求，并在微信端支付后，回调
		// The cast runs before the type check, so every response delivered here must be a PayResp.
		PayResp payResp = (PayResp) resp;//强制转换获取数据
		//类型5为微信支付
		if (payResp.getType() == 5) {
			switch (payResp.errCode) {
				// On success the leave status is updated first, then state chooses the route. A
				// state with no case here, such as "" or "Shopping", leaves the activity open.
				case BaseResp.ErrCode.ERR_OK:
					//更新离家状态
					updateEggLeaveStatus(memberId);
					switch (state) {
						case "Matter"://礼品 支付成功跳转
							ToastUtils.showToast(getApplication(), "支付成功");
							// Closes the registered activities, then opens the order list with
							// Flag 1. GiftPack below closes them but opens nothing.
							GiftApp.getInstance().finishAllActivities();
							Intent intent = new Intent();
							intent.setClass(WXPayEntryActivity.this,
									MyordersActivity.class);
							intent.putExtra("Flag", 1);
							startActivity(intent);
							break;
						case "GiftPack"://礼包 支付成功跳转
							ToastUtils.showToast(getApplication(), "支付成功");
							GiftApp.getInstance().finishAllActivities();
							break;
						case "Myorder"://我的订单 支付成功返回
							setResult(-1);
							finish();
							break;
						case "Recharge"://爱心充值 返回订单页面
							// Recharge without indent "indent" stays on this screen.
							if (indent != null && indent.equals("indent")) {
								setResult(-1);
								finish();
							}
							break;
						case "Deposit"://保证金 支付成功跳转
							if (index == -1) {
								startActivity(new Intent(WXPayEntryActivity.this,CommodityClassify.class));
							}else{
								startActivity(new Intent(WXPayEntryActivity.this,PlatformPaymentActivity.class)
								.putExtra("index", index));
							}
							finish();
							break;
						case "platform"://服务缴费 支付成功跳转
							startActivity(new Intent(WXPayEntryActivity.this,PlatformPaymentActivity.class)
							.putExtra("index", index));
							finish();
							break;
						case "SendFriend"://送好友 支付成功跳转
							Intent intent1 = new Intent();
							intent1.setClass(WXPayEntryActivity.this,
									SendFriendPaydetails.class);
							// sendFriendBean comes from the "sb" extra. It gets the order code set
							// and is then forwarded under the same key, so SendFriend launches
							// must carry that extra; onCreate already calls getPrice() on it.
							sendFriendBean.setOrderCode(orderCode);
							Bundle bundle = new Bundle();
							bundle.putSerializable("sb", sendFriendBean);
							intent1.putExtras(bundle);
							startActivity(intent1);
							finish();
							break;
						case "oneyuan"://一元众筹 支付成功跳转
							// Forwards orderCode as "danhao" and clears the "ishaveDH" preference,
							// the same steps onBackPressed takes for this state.
							startActivity(new Intent(WXPayEntryActivity.this,OneYuanLottery.class)
									.putExtra("payment", payment)
									.putExtra("danhao", orderCode)
									.putExtra("deId", deId));
							Log.d("WXPayEntryActivity", "支付成功按钮跳转: "+deId+","+payment+","+orderCode);
							SharedPreferencesUtil.getInstance(WXPayEntryActivity.this).putString("ishaveDH", "");
							finish();
							break;
						case "coupon"://优惠券 支付成功跳转
							startActivity(new Intent(WXPayEntryActivity.this,MyCoupon.class).putExtra("isPurchase", "1"));
							finish();
							break;
					}
					break;
				// A general error takes the same route as a Matter success, but with a failure
				// toast.
				case BaseResp.ErrCode.ERR_COMM:
					ToastUtils.showToast(getApplication(), "支付失败");
					GiftApp.getInstance().finishAllActivities();
					Intent intent2 = new Intent();
					intent2.setClass(WXPayEntryActivity.this,
							MyordersActivity.class);
					intent2.putExtra("Flag", 1);
					startActivity(intent2);
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					ToastUtils.showToast(getApplication(), "取消支付");
					GiftApp.getInstance().finishAllActivities();
					// After closing the activities, only the Shopping and SendFriend states open
					// the order list.
					if (state.equals("Shopping") || state.equals("SendFriend")) {
						Intent intent1 = new Intent();
						intent1.setClass(WXPayEntryActivity.this,
								MyordersActivity.class);
						intent1.putExtra("Flag", 1);
						startActivity(intent1);
					}
					break;
				case BaseResp.ErrCode.ERR_SENT_FAILED:
					ToastUtils.showToast(getApplication(), "支付失败");
					// Sent-failed follows the same route as ERR_COMM.
					ToastUtils.showToast(getApplication(), "支付失败");
					GiftApp.getInstance().finishAllActivities();
					Intent intent1 = new Intent();
					intent1.setClass(WXPayEntryActivity.this,
							MyordersActivity.class);
					intent1.putExtra("Flag", 1);
					startActivity(intent1);
					break;
			}
		}
	}

	//回调订单信息
	protected void onPrepayIdReceived(Map<String, String> result) {
		// The null check keeps this from failing if onCreate has not created the dialog.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// The result is null when parsing failed, so it is checked before the lookup.
		debugLog.append("prepay_id\n" + (result == null ? null : result.get("prepay_id")) + "\n\n");//记录预付信息
		WXComponent.getInstance(this).getApi().sendReq(buildPayReq());//向微信端发送请求，调取微信支付模块
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GiftApp.getInstance().addActivity(this);
		// Passes the launching intent to WeChat's handler, which reports any payment result it
		// carries to onResp.
		WXComponent.getInstance(this).getApi().handleIntent(getIntent(), this);
		debugLog = new StringBuffer();
		progressDialog = new ProgressDialog(this);//一个android自带的model的dialog,利用progressDialog转动的效果
		//获取伊始数据
		orderCode = getIntent().getStringExtra("orderCode");
		totalCount = getIntent().getStringExtra("totalcount");
		prefs = SharedPreferencesUtil.getInstance(this);
		memberId = prefs.getString("MEMBERID");
		pwd = prefs.getString("pwd");
		money = getIntent().getStringExtra("money");
		state = getIntent().getStringExtra("State");
		if (state == null) {
			state = "";
		}
		indent = getIntent().getStringExtra("indent");
		code = getIntent().getStringExtra("code");
		sendFriendBean = (SendfriendBean) getIntent().getSerializableExtra("sb");
		// deId and index default to -1 when the extras are absent.
		deId = getIntent().getIntExtra("deId", -1);
		payment = getIntent().getStringExtra("payment");
		index = getIntent().getIntExtra("index", -1);
		carList = (List<ShoppingCarBean.CarList>) getIntent().getSerializableExtra("list");
		//判断支付方式
		switch (state) {
			// SendFriend, Matter, GiftPack, Myorder and Recharge use requestWechatSign, with the
			// amount taken from the bean price, totalcount or money. oneyuan, Deposit, platform
			// and coupon use requestWxsignOrder, with money and the stored member id and password,
			// and coupon also sends code. Any other state, including "", sends no request, so no
			// payment starts.
			case "SendFriend"://送好友
				requestWechatSign("送好友","送好友","",orderCode,sendFriendBean.getPrice());
				break;
			case "Matter"://礼品
				requestWechatSign("礼品支付","礼品支付","",orderCode,totalCount);
				break;
			case "GiftPack"://礼包
				requestWechatSign("礼品支付","礼品支付","",orderCode,totalCount);
				break;
			case "Myorder"://我的订单
				orderId = getIntent().getStringExtra("orderId");
				requestWechatSign("订单支付","订单支付","",orderCode,totalCount);
				break;
			case "Recharge"://我的爱心
				requestWechatSign("爱心充值","爱心充值","",orderCode,money);
				break;
			case "oneyuan":
				requestWxsignOrder(memberId,money,"","一元众筹","",orderCode,"","",pwd);
				break;
			case "Deposit"://保证金
				requestWxsignOrder(memberId,money,"","保证金","",orderCode,"","",pwd);
				break;
			case "platform"://平台缴费
				requestWxsignOrder(memberId,money,"","服务缴费","",orderCode,"","",pwd);
				break;
			case "coupon"://优惠券
				Log.d("WXPayEntryActivity", "微信界面订单: "+orderCode);
				requestWxsignOrder(memberId,money,"","优惠券","",orderCode,code,"",pwd);
				break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// oneyuan repeats its success route and Deposit opens CommodityClassify with mark 0. An
		// "indent" caller gets RESULT_OK, and anything else gets the default back behaviour.
		if(TextUtils.equals(state, "oneyuan")){
			SharedPreferencesUtil.getInstance(this).putString("ishaveDH", "");
			startActivity(new Intent(this,OneYuanLottery.class)
			.putExtra("payment", payment)
			.putExtra("danhao", orderCode)
			.putExtra("deId", deId));
			Log.d("WXPayEntryActivity", "支付成功back: "+deId+","+payment+","+orderCode);
			finish();
		}else if(TextUtils.equals(state, "Deposit")){
			startActivity(new Intent(this,CommodityClassify.class)
			.putExtra("mark", 0));
			finish();
		}else if (indent != null && indent.equals("indent")) {
            setResult(-1);
            finish();
        } else {
			super.onBackPressed();
		}
	}
}
