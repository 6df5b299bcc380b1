/*
 * Creates a chat group in two stages: first on the Hyphenate chat service, then on the app's own
 * server. Tapping create checks the name and the individual or enterprise choice, then opens a
 * contact picker. The picker's result arrives in onActivityResult, which creates the Hyphenate
 * group on a worker thread and then calls saveLwfGroup. saveLwfGroup posts a multipart form with
 * the new group id, the member and phone values read in onCreate, a flag and an optional picture.
 * The picture comes from the image dialog through Selector, by camera or gallery, and its path is
 * kept in mFileName until upload.
 */
package com.taldevik.hxchat.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.taldevik.activity.SuperActivity;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.utils.FileUtil;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.utils.Utils;
import com.taldevik.view.Dialog_Select_image;
import com.taldevik.view.IgnoreEmojiEditext;
import com.taldevik.widget.OnGetSelector;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager.EMGroupOptions;
import com.hyphenate.chat.EMGroupManager.EMGroupStyle;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CreateGroup extends SuperActivity implements OnGetSelector {
	IgnoreEmojiEditext edtGroupname;
	IgnoreEmojiEditext edtGroupdes;
	RelativeLayout RlayoutPm;
	ImageView imgSelectpublic;
	ImageView imgSelectYQ;
	RadioGroup rdGroup;
	ImageView imgGroup;
	RadioButton rdtIndividual;
	RadioButton rdtEnterprise;
	private String groupName;// 群名字
	private ProgressDialog progressDialog;
	private EMGroup group;


	private String memberid;// 会员号
	private String number;// 电话号码


	public static final int RESULT_LOAD_IMAGE = 1010;
	private RequestBody requestBody;
	private static final String TAG ="CreateGroup";
	private static final int MSG_TAKE_PHOTO = 1;

	/**
	 * Holds a bare file name right after jump2Camera and a full path after a successful camera or
	 * gallery result; saveLwfGroup uploads it when non-empty.
	 */
	private String mFileName;// 照片名字
	private String mFilePath;// 照片地址
	/**
	 * Checked RadioButton id captured in newgroup; saveLwfGroup turns it into the flag form field.
	 */
	private int rdGroupID;// 群组的个人企业

	@Override
	public int setActivityContentLayoutId() {
		return R.layout.activity_creategroup;
	}

	@Override
	public String setTitle() {
		return "创建群组";
	}

	@Override
	public void initActivityBody() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);
		FileUtil.init();
		// Base directory for camera shots, ending in a separator so a bare file name can be
		// appended directly.
		mFilePath = FileUtil.getFileDir() + File.separator;
		SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance(this);
		memberid = sharedPreferencesUtil.getString("MEMBERID");
		number = sharedPreferencesUtil.getString("number");
	}

	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.tv_create:
			newgroup();
			break;
		// Turning the public toggle off also hides the permission row and clears the invite
		// toggle, so a hidden invite choice cannot feed into the group style.
		case R.id.img_selectpublic:// 选择公开
			if (imgSelectpublic.isSelected()) {
				imgSelectpublic.setSelected(false);
				RlayoutPm.setVisibility(View.GONE);
				imgSelectYQ.setSelected(false);
			} else {
				imgSelectpublic.setSelected(true);
				RlayoutPm.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.img_group:
			// 选择图像
			 Dialog_Select_image dialog_select_image = new Dialog_Select_image();
			 dialog_select_image.setSelector(this);
			 dialog_select_image.show(getSupportFragmentManager(),"dialog_select_image");
			break;
		case R.id.img_selectYQ:// 成员邀请权限
			if (imgSelectYQ.isSelected()) {
				imgSelectYQ.setSelected(false);
			} else {
				imgSelectYQ.setSelected(true);
			}
			break;

		default:
			break;
		}

	}

	private void newgroup() {
		groupName = edtGroupname.getText().toString().trim();
		// getCheckedRadioButtonId returns -1 when neither option is checked, which the second
		// branch rejects.
		rdGroupID = rdGroup.getCheckedRadioButtonId();
		if (TextUtils.isEmpty(groupName)) {
			new EaseAlertDialog(this, R.string.Group_name_cannot_be_empty).show();
		} else if( rdGroupID== -1){
			new EaseAlertDialog(this,"请选择创建个人还是企业群").show();
		} else {
			// Request code 0 is the one onActivityResult waits for before starting the actual
			// creation.
			startActivityForResult(new Intent(this, GroupPickContactsActivity.class).putExtra("groupName", groupName),
					0);
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		final String st = getResources().getString(R.string.Is_to_create_a_group_chat);
		final String st2 = getResources().getString(R.string.Failed_to_create_groups);
		if (requestCode == 0 && resultCode == RESULT_OK) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(st);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();

			// createGroup is a blocking network call, so it runs off the main thread; every UI
			// change from here goes back through runOnUiThread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					String groupDes = edtGroupdes.getText().toString();
					// 群组名字，描述，群组人数，最大为200人，群组邀请消息内容
					String[] members = data.getStringArrayExtra("newmembers");
					try {
						String reason = getString(R.string.invite_join_group);
						EMGroupOptions option = new EMGroupOptions();
						option.maxUsers = 200;
						option.inviteNeedConfirm = true;
						reason = EMClient.getInstance().getCurrentUser() + reason + groupName;
						// Style mapping: with imgSelectpublic not selected the group is
						// EMGroupStylePublicJoinNeedApproval; when selected it gets a private
						// style, letting members invite only when imgSelectYQ is both visible and
						// selected.
						if (imgSelectpublic.isSelected()) {
							if (imgSelectYQ.getVisibility() == View.VISIBLE && imgSelectYQ.isSelected()) {
								option.style = EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
							} else {
								option.style = EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
							}
						} else {
							option.style = EMGroupStyle.EMGroupStylePublicJoinNeedApproval;
						}
						// 在这参组创建群组
						group = EMClient.getInstance().groupManager().createGroup(groupName, groupDes, members,
								reason, option);
						Log.d(TAG, "环信部分创建成功，到自己服务器保存群");
						Log.d(TAG, "群ID："+group.getGroupId()+",图片名称: " + mFileName +",图片地址："+mFilePath);
						// Runs on this worker thread; saveLwfGroup only enqueues the HTTP call and
						// returns.
						saveLwfGroup();

					} catch (final HyphenateException e) {
						runOnUiThread(new Runnable() {
							public void run() {
								progressDialog.dismiss();
								Toast.makeText(CreateGroup.this, st2 + e.getLocalizedMessage(), Toast.LENGTH_LONG)
										.show();
							}
						});
					}
				}
			}).start();
		}

		// 这个是判断调用相册的时候
		if (requestCode == RESULT_LOAD_IMAGE && data != null) {
			mFileName = Utils.getPath(this, data.getData());
			if (mFileName != null && requestCode == RESULT_LOAD_IMAGE) {
				GiftApp.getInstance().loadImageWithMode(this, mFileName, imgGroup, GiftApp.MODE_CIRCLE);
			}
		} else if (requestCode == MSG_TAKE_PHOTO && mFileName != null) {
			mFileName = mFilePath + mFileName;
			// 这个是判断调用拍照的时候
			if (FileUtil.fileIsExists(mFileName)) {
				GiftApp.getInstance().loadImageWithMode(this, mFileName, imgGroup, GiftApp.MODE_CIRCLE);// 获得图片；
			} else {
				mFileName = null;
			}
		}
	}
	private void saveLwfGroup() {
		OkHttpClient client = new OkHttpClient();
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.addFormDataPart("memberid", memberid)// 会员编号
				.addFormDataPart("mobile", number)// 电话号码
				.addFormDataPart("groupid", group.getGroupId())// 环信的群组ID
				.addFormDataPart("gname", group.getGroupName());// 群组名称
		// Individual sends flag 0 and enterprise flag 1; EnterpriseGroup later drops entries whose
		// flag is 0. An id matching neither button sends no flag part.
		if (rdGroupID == rdtIndividual.getId()) {
			builder.addFormDataPart("flag", "0");
		} else if (rdGroupID == rdtEnterprise.getId()){
			builder.addFormDataPart("flag", "1");
		}

		if (!TextUtils.isEmpty(mFileName)) {
			File f = new File(mFileName);
			// The picture goes under the pickey part with its file name and the generic binary
			// content type built by setVideoPash.
			builder.addFormDataPart("pickey", f.getName(), setVideoPash(f));
		}

		requestBody = builder.build();
		Request request = new Request.Builder().url("http://www.service.example/APP/service/grouping/saveAppTGrouping.do").post(requestBody).build();

		// enqueue runs its callbacks on an OkHttp background thread, hence runOnUiThread before
		// touching the dialog or finishing.
		client.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(okhttp3.Call call, IOException e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progressDialog.dismiss();
						Toast.makeText(CreateGroup.this, getString(R.string.Failed_to_create_groups) + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
					}
				});
			}


			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// body().string() reads the whole reply; only a STATUS field equal to SUCCESS
				// counts as success, and any other value or a missing field takes the failure
				// branch.
				final String lwfGroupSave = response.body().string();
				Log.d(TAG, "请求了保存群" + lwfGroupSave);
				if ("SUCCESS".equals(JsonExplain.getString(lwfGroupSave, "STATUS"))) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Log.d(TAG, "在自己后台保存成功了");
							progressDialog.dismiss();
							Toast.makeText(CreateGroup.this, "群创建成功", Toast.LENGTH_SHORT).show();
							// RESULT_OK tells the calling screen that the group now exists on both
							// the chat service and the app server.
							setResult(RESULT_OK);
							finish();
						}
					});
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();
							Toast.makeText(CreateGroup.this, getString(R.string.Failed_to_create_groups), Toast.LENGTH_LONG).show();
						}
					});
				}

			}
		});

	}

	private RequestBody setVideoPash(File file) {
		return RequestBody.create(MediaType.parse("application/octet-stream"), file);
	}

	@Override
	public void Selector(int postion) {
		// 101 and 102 are the choices the image dialog reports: 101 takes a photo, 102 picks from
		// the gallery.
		if (101 == postion) {
			// Any exception while starting the camera is reported to the user as a missing camera
			// permission.
			try {
				jump2Camera();

			} catch (Exception e) {
				ToastUtils.showToast(this, "礼物飞需要相机权限，请去<设置-权限管理>处授权");

			}
		} else if (102 == postion) {
			int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE);

			// When permission is missing only the request is made here; the gallery opens on a
			// later choice once permission is granted.
			if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(intent, RESULT_LOAD_IMAGE);
			} else {
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 7);
			}
		}
	}

	public void jump2Camera() {

		// Capture proceeds only with mounted external storage; otherwise the case is just logged
		// and no photo request starts.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File tFile = new File(mFilePath);
			if (!tFile.exists()) {
				tFile.mkdirs();
			}

			// The name is the current time in milliseconds and only the bare name is kept;
			// onActivityResult prepends mFilePath once the capture returns.
			mFileName = System.currentTimeMillis() + ".jpg";
			File cFile = new File(tFile, mFileName);
			// An existing file with the same name is removed so the later existence check in
			// onActivityResult reflects this capture.
			if (cFile.exists()) {
				cFile.delete();
			}
			FileUtil.startActionCapture(this, cFile, MSG_TAKE_PHOTO);
		} else {
			Log.e("main", "sdcard not exists");
		}
	}

}
