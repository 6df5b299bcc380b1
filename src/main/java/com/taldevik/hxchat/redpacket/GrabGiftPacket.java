/*
 * Lets the user build and post a gift packet, then returns the created packet's id to the caller.
 * A spinner opens a real-gift or a virtual-gift picker, whose result fills giftName, quantity,
 * markID, price and type. An optional recorded video is uploaded at once and its server id kept in
 * giveFileId. The post button checks that a gift was chosen, sends the form, and on success
 * finishes with result code 113. In group chats, the member count is fetched on a worker thread
 * and shown.
 */
package com.taldevik.hxchat.redpacket;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.duanqu.qupai.sdk.android.QupaiManager;
import com.duanqu.qupai.sdk.android.QupaiService;
import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.FileUtil;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.PermissionUtils;
import com.taldevik.utils.RecordResult;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.upload_download_file.OkHttpHelper;
import com.taldevik.utils.upload_download_file.UIProgressRequestListener;
import com.taldevik.view.IgnoreEmojiEditext;
import com.taldevik.view.RepetitionClickSpinner;
import com.taldevik.widget.Dialog_Custom;
import com.taldevik.widget.OnCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class GrabGiftPacket extends SuperActivity implements
		ActivityCompat.OnRequestPermissionsResultCallback, OnCallBack {

	private static final String TAG = "GrabGiftPacket";

	Button btnRight;
	RepetitionClickSpinner spGiftgenre;

	ImageView videoPic;
	LinearLayout layAddvideo;
	IgnoreEmojiEditext addwish;
	TextView tvGiftquantity;
	Button btnPostredpacket;
	TextView tvGiftName;
	TextView tvGrouppersonsum;

	//礼物名字
	private String giftName;
	//礼物数量
	private String quantity;
	/**
	 * Server id of the chosen gift, sent as vId for a virtual gift and as packId for a real one.
	 */
	private String markID;
	//礼物类型
	private int type = -1;
	//视频本地地址
	private String videoFile;
	//图片本地地址
	private String picPath;
	//群聊还是单聊
	private int chatType;
	//当前用户id
	private String memberid;
	//SharedPreferences工具类
	private SharedPreferencesUtil spUtil;
	/**
	 * Multipart body for the video and its thumbnail, rebuilt for each recording and then wrapped
	 * for progress reporting.
	 */
	private RequestBody requestBody;
	//上传进度条
	private ProgressDialog progressDialog;
	//愿望
	private String wish;
	//礼物价值
	private String price;
	//视频id
	private volatile String giveFileId;
	/**
	 * Kept so CallBack can dismiss the no-gift reminder that isSend shows.
	 */
	private Dialog_Custom dialog_custom;

	@Override
	public int setActivityContentLayoutId() {
		return R.layout.activity_giftpacket;
	}

	@Override
	public void initActivityBody() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化ButterKnife
		ButterKnife.inject(this);
		// 得到Prefernces的实例
		spUtil = SharedPreferencesUtil.getInstance(this);
		//获取当前用户ID
		memberid = spUtil.getString("MEMBERID", new String[0]);
		//隐藏标题栏右侧按钮
		btnRight.setVisibility(View.GONE);
		//获取聊天类型 群聊OR单聊
		chatType = getIntent().getIntExtra("type", 0);
		// Only group chats fetch and display the member count; the group id comes from the "id"
		// extra.
		if (chatType == EaseConstant.CHATTYPE_GROUP) {//聊天类型为群聊部分设置
			getGroupPersonsum(getIntent().getStringExtra("id"));
		}
		initOperate();
	}

	@Override
	public String setTitle() {
		return "发礼物包";
	}

	private void initOperate() {

		spGiftgenre.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 opens nothing. Positions 1 and 2 open the two pickers with request
				// code 1, and their results land in the gift-selection branch of onActivityResult.
				if (position == 1) {
					//选择实物礼物tag为shiwu
					Intent intent = new Intent(GrabGiftPacket.this,
							Redpacket_Entity.class);
					// Only one-to-one chats tell the picker which kind it is, through the "lwb"
					// extra.
					if (chatType != EaseConstant.CHATTYPE_GROUP) {
						intent.putExtra("lwb", "shiwu");
					}
					startActivityForResult(intent, 1);
				} else if (position == 2) {
					//选择虚拟礼物tag为xuni
					Intent intent = new Intent(GrabGiftPacket.this,
							Redpacket_Virtual.class);
					if (chatType != EaseConstant.CHATTYPE_GROUP) {
						intent.putExtra("lwb", "xuni");
					}
					startActivityForResult(intent, 1);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * 点击事件的集中处理
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		//添加视频
		case R.id.lay_addvideo:
			permissionCheck();
			break;
		//判断是否发送或提示添加礼物
		case R.id.btn_postredpacket:
			isSend();
			break;
		}
	}

	/**
	 * 发送礼物
	 */
	private void sendGiftPackte() {
		OkHttpClient mOkHttpClient = new OkHttpClient();
		FormBody.Builder builder = new FormBody.Builder()
				.add("memberId",memberid)
				.add("quantity", quantity);
		// isSend only calls this after a selection, so type is 0 or 1 here. Type 0 sends vId and
		// price; type 1 sends packId.
		if (type == 0) {
			builder.add("type", String.valueOf(type))
					.add("vId", markID)
					.add("price", price);
		} else if (type == 1) {
			builder.add("type", String.valueOf(type))
				   .add("packId", markID);
		}
		// giveFileId is set only after a SUCCESS upload reply, so posting before the upload
		// finishes sends the packet without the video. The field is volatile because the OkHttp
		// callback thread writes it and the UI thread reads it here.
		if(!TextUtils.isEmpty(giveFileId)){
			builder.add("giveFileId",giveFileId);
		}
		Log.d(TAG, "参数配置完毕"+"memberid："+memberid+"，数量："+quantity+",type:"+type+",id："+markID+"礼物附件ID："+giveFileId);
		Request request = new Request.Builder()
				.url("https://www.gift-server.example/app/web/massGift/addMassGift.do")
				.post(builder.build())
				.build();
		// Both callbacks run on an OkHttp worker thread, which is why the failure toast goes
		// through runOnUiThread.
		mOkHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call,IOException e) {
				Log.e(TAG, "onFailure: 发送礼物包失败", e);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(GrabGiftPacket.this, "发送失败，请检查网络", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onResponse(Call call,Response response) throws IOException {
				String responseStr = response.body().string();
				String status = JsonExplain.getString(responseStr, "STATUS");
				Log.d(TAG, "onResponse: 发送了"+responseStr);
				// A non-SUCCESS reply leaves the screen open and shows nothing.
				if ("SUCCESS".equals(status)) {
					String jsonMap = JsonExplain.getString(responseStr, "jsonMap");
					String mgId = JsonExplain.getString(jsonMap, "mgId");
					// An empty wish falls back to the same default greeting the upload form uses.
					wish = addwish.getText().toString().length() != 0 ? addwish
							.getText().toString()
							: "吃我一记小礼飞包";
					Intent intent = new Intent();
					intent.putExtra("quantity", quantity);
					intent.putExtra("wish", wish);
					intent.putExtra("markID", markID);
					intent.putExtra("mgId",mgId);
					// The wish and mgId extras match what RPUtil.createRedPacketMessage reads from
					// its intent.
					setResult(113, intent);
					finish();
				}
			}
		});
	}
	/**
	 * 设置多媒体文件
	 *
	 * @param file 多媒体文件
	 * @return 文件请求体
	 */
	private RequestBody setVideoPash(File file) {
		// Sends the file as raw octet-stream; it is used for both the video part and the thumbnail
		// part.
		return RequestBody.create(MediaType.parse("application/octet-stream"),file);
	}

	/**
	 * 视频录制
	 */
	private void startRecord(){
		QupaiService qupaiService = QupaiManager.getQupaiService(this);
		SharedPreferencesUtil prefUtils = SharedPreferencesUtil.getInstance(this);
		// 102 is the request code onActivityResult matches for the recording. The stored flag,
		// true when absent, is passed to the record page and then cleared, so later calls pass
		// false.
		qupaiService.showRecordPage(
				this,
				102,
				prefUtils.getBoolean("Qupai_has_video_exist_in_user_list_pref", new Boolean[]{true}));

		prefUtils.putBoolean("Qupai_has_video_exist_in_user_list_pref", false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result without a data intent changes nothing.
		if (data != null) {
			//启动视频处理
			if (requestCode == 102 && resultCode == RESULT_OK) {
				RecordResult recordResult = new RecordResult(data);
				videoFile = recordResult.getPath();
				// Only the first thumbnail is kept as the cover picture.
				picPath = recordResult.getThumbnail()[0];
				recordResult.getDuration();
				FileUtil.INSTANCE.deleteQupai(videoFile);
				Uri videoFileUri = Uri.parse("file://" + videoFile);
				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				mediaScanIntent.setData(videoFileUri);
				// Announces the new file to the media scanner so other apps can find it.
				sendBroadcast(mediaScanIntent);
				// The upload starts right after recording, so the file id can be ready before the
				// user taps post.
				if(!TextUtils.isEmpty(videoFile)){
					File videoPath=new File(videoFile);
					File picpath=new File(picPath);
					//上传视频
					OkHttpClient mOkHttpClient = new OkHttpClient();
					//构建Body
					requestBody = new MultipartBody.Builder()
							.addFormDataPart("wish",addwish.getText().toString().length() != 0 ? addwish
									.getText().toString()
									: "吃我一记小礼飞包")
							.addFormDataPart("licPic",videoPath.getName(), setVideoPash(videoPath))
							.addFormDataPart("SLPIC",picpath.getName(), setVideoPash(picpath))
							.build();
					//创建进度条
					progressDialog = new ProgressDialog(this);
					progressDialog.setMax(100);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					//显示进度条
					progressDialog.setTitle("视频上传中");
					progressDialog.show();
					requestBody = OkHttpHelper.wrapRequestBody(new UIProgressRequestListener() {
						@Override
						public void onUiProgress(long contentLength, long currentBytes, boolean done) {
							// For example, 512000 of 2048000 bytes gives 25.0, shown as 25. When
							// done is true, the dialog is dismissed instead.
							float percent = currentBytes * 100.0F / contentLength;
							if(true==done){
								progressDialog.dismiss();
							}else{
								progressDialog.setProgress((int)percent);
							}
						}
					}, requestBody);
					Request request = new Request.Builder()
							.url("https://www.gift-server.example/app/web/giveFile/uploadVideo.do")
							.post(requestBody)
							.build();
					mOkHttpClient.newCall(request).enqueue(new Callback() {
						@Override
						public void onFailure(Call call,IOException e) {
							Log.e(TAG, "onFailure: 视频上传失败", e);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (progressDialog != null && progressDialog.isShowing()) {
										progressDialog.dismiss();
									}
									Toast.makeText(GrabGiftPacket.this, "视频上传失败，请重试", Toast.LENGTH_SHORT).show();
								}
							});
						}

						@Override
						public void onResponse(Call call,Response response) throws IOException {
							String response1 = response.body().string();
							String status = JsonExplain.getString(response1,"STATUS");
							if ("SUCCESS".equals(status)) {
								// Only a SUCCESS reply stores the id; any other reply leaves
								// giveFileId as it was.
								giveFileId = JsonExplain.getString(response1,"giveFileId");
							}
						}
					});
				}
				// The thumbnail preview appears while the upload continues in the background.
				GiftApp.getOrCreateInstance().loadImage(picPath, videoPic);
				videoPic.setVisibility(View.VISIBLE);
			} else {
				//选中的礼物信息
				giftName = data.getStringExtra("giftName");
				// Every other result that carries data is read as a gift selection from either
				// picker.
				quantity = data.getStringExtra("quantity");
				markID = data.getStringExtra("ID");
				price = data.getStringExtra("price");
				//tag = 0为虚拟礼物 1为实物礼物
				if (resultCode == 100) {
					// Result code 100 marks a real gift (type 1, posted as packId). Any other code
					// is a virtual gift (type 0, posted with vId and price).
					type = 1;
				} else {
					type = 0;
				}
				tvGiftName.setText(giftName);
				tvGiftName.setVisibility(View.VISIBLE);
				// For a quantity of "5", the label reads 共5个.
				tvGiftquantity.setText("共" + quantity + "个");
				tvGiftquantity.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 是否提示添加礼物
	 */
	public void isSend() {
		// type stays -1 until a gift is picked, so this shows a reminder dialog instead of
		// posting.
		if (type == -1) {
			//添加礼物提醒
			dialog_custom=Dialog_Custom.newInstance("提示","请选择礼物放入礼物包","确定");
			dialog_custom.setOnCallBack(this);
			dialog_custom.show(getSupportFragmentManager(),"GrabGiftPacket");
		}else{
			Log.d(TAG, "isSend: 点击了发送");
			sendGiftPackte();
		}
	}
	@Override
	public void CallBack() {
		dialog_custom.dismiss();
	}
	public void getGroupPersonsum(final String groupId){
		// getGroupFromServer is a synchronous server call, so it runs on a new thread. Only the
		// label update returns to the UI thread, and a failure is just logged with the label left
		// hidden.
		new Thread(new Runnable() {
			public void run() {
				try {
					EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
					//获取群组中的成员列表
					final List<String> groupMember = group.getMembers();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							tvGrouppersonsum.setText("本群共有"+groupMember.size()+"人");
							tvGrouppersonsum.setVisibility(View.VISIBLE);
						}
					});
				} catch (HyphenateException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the 102 request from permissionCheck is handled. Any denied permission shows the
		// explanation dialog and stops; recording starts only when all are granted.
		if(requestCode == 102 && grantResults.length>0) {
			for(int grantResult : grantResults) {
				if (Integer.valueOf(grantResult) != PackageManager.PERMISSION_GRANTED) {
					PermissionUtils.INSTANCE.popAlterDialog(this, getString(R.string.video_hint));
					return;
				}
			}
			Log.d(TAG, "onRequestPermissionsResult: 可以拍摄视频了");
			startRecord();
		}

	}
	public void permissionCheck(){
		final String[] permissions = new String[] {
				android.Manifest.permission.CAMERA,
				android.Manifest.permission.RECORD_AUDIO,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
				android.Manifest.permission.READ_PHONE_STATE
		};

		// When all four are already granted, recording starts at once. Otherwise only the missing
		// ones are requested with code 102, and onRequestPermissionsResult continues the flow.
		if(PermissionUtils.INSTANCE.isPermissionsAllGranted(this,permissions)){
			startRecord();
			return;
		}

		List<String> permissionsRequest = new ArrayList<>();

		for (String s : permissions) {
			if (checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED) {
				permissionsRequest.add(s);
			}
		}

		String[] arr = new String[permissionsRequest.size()];
		permissionsRequest.toArray(arr);
		requestPermissions(arr,102);

	}
}
