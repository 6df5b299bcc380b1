/*
 * Wires the chat SDK and its EaseUI layer into the app through one lazily created instance. init2
 * builds the SDK options, applies stored call settings, installs the profile, settings, emoji and
 * notification providers, registers connection, call, group, contact and message listeners, and
 * opens the DAOs. Messages and listener events keep the in-memory friend and stranger maps
 * current, persist them through UserDao, fetch names and avatars over HTTP by username, and store
 * invitation records that screens learn of through local broadcasts. Sync flags and listener lists
 * track group, contact and blacklist fetches, and logout clears them. Most methods read fields
 * that only init2 sets, so init2 must run first.
 */
package com.taldevik.hxchat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.taldevik.bean.FriendList;
import com.taldevik.bean.addfriendNDbean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.hxchat.db.DemoDBManager;
import com.taldevik.hxchat.db.InviteMessgeDao;
import com.taldevik.hxchat.db.UserDao;
import com.taldevik.hxchat.domain.EmojiconExampleGroupData;
import com.taldevik.hxchat.domain.InviteMessage;
import com.taldevik.hxchat.domain.RobotUser;
import com.taldevik.hxchat.parse.UserProfileManager;
import com.taldevik.hxchat.receiver.CallReceiver;
import com.taldevik.hxchat.redpacket.RPUtil;
import com.taldevik.hxchat.ui.ChatActivity;
import com.taldevik.hxchat.ui.Circle;
import com.taldevik.hxchat.ui.VideoCallActivity;
import com.taldevik.hxchat.ui.VoiceCallActivity;
import com.taldevik.hxchat.utils.PreferenceManager;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds the process-wide chat state. getInstance hands out the single object, and the private
 * constructor leaves every field empty until init2 runs.
 */
public class DemoHelper {
	private static DemoHelper instance = null;

	private DemoModel demoModel = null;

	/**
	 * Friends keyed by username. getContactList fills it lazily from DemoModel once logged in,
	 * setContactList replaces it, and logout clears it.
	 */
	private Map<String, EaseUser> contactCache;
	/**
	 * Loaded from DemoModel on the first getRobotList call after login. resetState sets it back to
	 * null so the next call reloads it.
	 */
	private Map<String, RobotUser> robotUsers;
	
	// 这是用于存储陌生人的地方
	private Map<String, EaseUser> strangerCache;

	private LocalBroadcastManager localBroadcastManager;

	private Context appContext;

	/**
	 * Public flags read by getLaunchIntent. When either is true, tapping a notification opens the
	 * matching call screen instead of a chat, and video is checked before voice.
	 */
	public boolean isVoiceCalling;
	public boolean isVideoCalling;

	private EaseUI easeUI;

	/**
	 * Cached copy of the name kept in DemoModel. getCurrentUsername reads it through lazily, and
	 * setCurrentUserName writes both places.
	 */
	private String currentUsername;
	
	/**
	 * Created in initListeners. It maps disconnect codes to the account-problem screen and starts
	 * any pending server syncs on reconnect.
	 */
	EMConnectionListener connectionListener;

	/**
	 * 全局消息监听器，只注册一次
	 */
	protected EMMessageListener messageListener = null;

	/**
	 * Both DAOs are created in initDao at the end of init2. Message handling and profile lookups
	 * write friends and strangers through userDao.
	 */
	private UserDao userDao;
	private InviteMessgeDao inviteMessageDao;

	/**
	 * Creates the manager on first use. init2 calls init on it, and resetState calls reset on
	 * logout while keeping the same instance.
	 */
	public UserProfileManager getUserProfileManager() {
		if(userProfileManager == null){
			userProfileManager = new UserProfileManager();
		}
		return userProfileManager;
	}

	private UserProfileManager userProfileManager;

	private DemoHelper() {}

	/**
	 * Synchronized so that two threads asking at the same time cannot each build their own
	 * instance.
	 */
	public synchronized static DemoHelper getInstance() {
		if (instance == null) {
			instance = new DemoHelper();
		}
		return instance;
	}

	/**
	 * Loads strangerCache from the database. The message listener and getUserInfo both read and
	 * write that map.
	 */
	private void initDao(){
		inviteMessageDao = new InviteMessgeDao(appContext);
		userDao = new UserDao(appContext);
		// 从数据库读取陌生人
		strangerCache = userDao.getStrangerList();

	}

	/**
	 * Passes the activity to EaseUI's activity tracking; popActivity removes it again.
	 */
	public void pushActivity(Activity activityContext) {
		easeUI.pushActivity(activityContext);
	}


	/**
	 * 环信初始化
	 * @param context
	 */
	public void init2(Context context) {

		// buildEMOptions reads the custom server and app key settings from the model, so the model
		// must exist before the options are built.
		demoModel = new DemoModel(context);
		
		demoModel.setDebugMode(false);
		EMOptions options = buildEMOptions();

		// 环信SDK初始化
		if(EaseUI.getInstance().init(context, options)) {
			appContext = context;
			
			EMClient.getInstance().setDebugMode(false);
			easeUI = EaseUI.getInstance();
			
			// 设置EaseUIProvider
			setEaseUIProviders();
			
			// init PreferenceManager 保存会话，黑名单和消息设置在本地的数据
			PreferenceManager.init(context);
			
			// The profile manager is initialized after PreferenceManager, which the lines above
			// and below rely on for stored settings.
			getUserProfileManager().init(context);

			
			// 设置最小视频码率
			int minStreamRate = PreferenceManager.getInstance().getCallMinVideoKbps();
			if (minStreamRate != -1) {
				EMClient.getInstance().callManager().getCallOptions().setMinVideoKbps(minStreamRate);
			}

			// 设置最大视频码率
			int maxStreamRate = PreferenceManager.getInstance().getCallMaxVideoKbps();
			if (maxStreamRate != -1) {
				EMClient.getInstance().callManager().getCallOptions().setMaxVideoKbps(maxStreamRate);
			}

			// 设置通话帧率
			int frameInterval = PreferenceManager.getInstance().getCallMaxFrameRate();
			if (frameInterval != -1) {
				EMClient.getInstance().callManager().getCallOptions().setMaxVideoFrameRate(frameInterval);
			}

			// 设置音频采样率
			int sampleRate = PreferenceManager.getInstance().getCallAudioSampleRate();
			if (sampleRate != -1) {
				EMClient.getInstance().callManager().getCallOptions().setAudioSampleRate(sampleRate);
			}

			// An empty stored resolution falls back to the default. A value such as "640x480"
			// splits into width 640 and height 480. A value that does not split into exactly two
			// parts is ignored. A non-numeric part makes the Integer constructor throw, and the
			// catch prints the stack trace and skips it.
			String resolution = PreferenceManager.getInstance().getCallVideoResolution();
			if (resolution.equals("")) {
				resolution = PreferenceManager.getInstance().getDefaultVideoResolution();
			}

			String[] wh = resolution.split("x");
			if (wh.length == 2) {
				try {
					EMClient.getInstance().callManager().getCallOptions().setVideoResolution(new Integer(wh[0]), new Integer(wh[1]));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}


			// Fixed resolution is applied every time, with no -1 check, because it is a boolean
			// setting.
			boolean isFixSize = PreferenceManager.getInstance().isCallFixedVideoResolution();
			EMClient.getInstance().callManager().getCallOptions().enableFixedVideoResolution(isFixSize);

			// Whether the SDK sends a push to an offline callee follows the DemoModel setting.
			EMClient.getInstance().callManager().getCallOptions().setIsSendPushIfOffline(getModel().isSendPushIfOffline());
			
			
			//初始化添加好友和监听群变化的回调
			initListeners();

			// Must be created before any listener fires, since every listener sends its UI refresh
			// through this manager.
			localBroadcastManager = LocalBroadcastManager.getInstance(appContext);

			initDao();
		}
	}

	/**
	 * 环信SDK参数设置相关
	 * @return
	 */
	private EMOptions buildEMOptions(){
		// Called from init2 right after demoModel is created, which these settings depend on.
		Log.d(TAG, "init HuanXin Options");

		// 创建一个环信参数设置对象
		EMOptions options = new EMOptions();

		// 添加好友时需要验证
		options.setAcceptInvitationAlways(false);

		// 不自动接受群邀请
		options.setAutoAcceptGroupInvitation(false);
		// 设置是否需要发送已读回执
		options.setRequireAck(true);

		// 设置是否需要已送达回执
		options.setRequireDeliveryAck(false);

		// 第三方推送配置
		options.setGCMNumber("YOUR_GCM_SENDER_ID");            //GCM推送
		options.setMipushConfig("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");//小米推送
		options.setHuaweiPushAppId("YOUR_HUAWEI_PUSH_APP_ID");          //华为推送

		// A custom server is used only when it is enabled and both addresses are present. An IM
		// address like "host:5222" is split: "host" replaces the full string set just before, and
		// 5222 becomes the port. Without a colon, the full string stays and the port is untouched.
		// A port part that is not a number makes Integer.valueOf throw.
		if (demoModel.isCustomServerEnable() && demoModel.getRestServer() != null && demoModel.getIMServer() != null){
			options.setRestServer(demoModel.getRestServer());
			options.setIMServer(demoModel.getIMServer());
			if (demoModel.getIMServer().contains(":")){
				options.setIMServer(demoModel.getIMServer().split(":")[0]);
				options.setImPort(Integer.valueOf(demoModel.getIMServer().split(":")[1]));
			}
		}


		// A custom app key applies only when it is enabled and non-empty; otherwise setAppKey is
		// never called.
		if (demoModel.isCustomAppkeyEnabled()){
			if (demoModel.getCustomAppkey() != null && !demoModel.getCustomAppkey().isEmpty()) {
				options.setAppKey(demoModel.getCustomAppkey());
			}
		}

		// 是否允许聊天室owner离开
		options.allowChatroomOwnerLeave(getModel().isChatroomOwnerLeaveAllowed());

		// 退出群是否删除聊天会话
		options.setDeleteMessagesAsExitGroup(getModel().isDeleteMessagesAsExitGroup());

		// 是否自动接受群邀请
		options.setAutoAcceptGroupInvitation(getModel().isAutoAcceptGroupInvitation());
		// The auto-accept flag read from the model just above replaces the false set earlier in
		// this method.
		return options;
	}

	/**
	 * EaseUI提供的用户头像和昵称、设置、表情和通知
	 */
	protected void setEaseUIProviders() {
		// 需要easeui库显示用户头像和昵称设置这个提供者
		easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {

			@Override
			public EaseUser getUser(String username) {
				// Lookups go through getUserInfo, which may also start a background profile fetch
				// for users without an avatar.
				return getUserInfo(username);
			}
		});

		// 设置设置选项
		easeUI.setSettingsProvider(new EaseUI.EaseSettingsProvider() {
			@Override
			public boolean isMsgNotifyAllowed(EMMessage message) {
				// A null message only asks whether notifications are on at all. For a real
				// message, one-to-one chats check the sender against the muted-user list, and
				// every other chat type checks the target group against the muted-group list. For
				// example, a group message sent to an id in getDisabledGroups returns false.
				if(message == null){
					return demoModel.getSettingMsgNotification();
				}
				if(!demoModel.getSettingMsgNotification()){
					return false;
				}else{
					// 判断是否在免打扰列表内
					String chatUsename = null;
					List<String> notNotifyIds = null;
					// 单聊取用户免打扰列表，群聊取群组免打扰列表
					if (message.getChatType() == EMMessage.ChatType.Chat) {
						chatUsename = message.getFrom();
						notNotifyIds = demoModel.getDisabledIds();
					} else {
						chatUsename = message.getTo();
						notNotifyIds = demoModel.getDisabledGroups();
					}

					if (notNotifyIds == null || !notNotifyIds.contains(chatUsename)) {
						return true;
					} else {
						return false;
					}
				}
			}

			@Override
			public boolean isMsgSoundAllowed(EMMessage message) {
				// Sound, vibration and speaker ignore the message and return the global setting.
				return demoModel.getSettingMsgSound();
			}

			@Override
			public boolean isMsgVibrateAllowed(EMMessage message) {
				return demoModel.getSettingMsgVibrate();
			}


			@Override
			public boolean isSpeakerOpened() {
				return demoModel.getSettingMsgSpeaker();
			}
		});

		// 设置表情信息
		easeUI.setEmojiconInfoProvider(new EaseUI.EaseEmojiconInfoProvider() {
			@Override
			public EaseEmojicon getEmojiconInfo(String emojiconIdentityCode) {
				// Linear scan of the bundled sample emoji group. Returns null when no identity
				// code matches.
				for (EaseEmojicon emojicon : EmojiconExampleGroupData.getData().getEmojiconList()) {
					if (emojicon.getIdentityCode().equals(emojiconIdentityCode)) {
						return emojicon;
					}
				}
				return null;
			}

			@Override
			public Map<String, Object> getTextEmojiconMapping() {
				// Null means no text-to-emoji mapping is supplied.
				return null;
			}
		});

		// 设置通知选项
		easeUI.getNotifier().setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {

			@Override
			public String getTitle(EMMessage message) {
				//修改标题,这里使用默认
				return null;
			}

			@Override
			public int getSmallIcon(EMMessage message) {
				//设置小图标，这里为默认
				return 0;
			}

			@Override
			public String getDisplayedText(EMMessage message) {
				// 设置状态栏的消息提示，可以根据message的类型做相应提示
				String ticker = EaseCommonUtils.getMessageDigest(message, appContext);
				if(message.getType() == EMMessage.Type.TXT){
					ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
				}
				EaseUser user = getUserInfo(message.getFrom());
				if(user != null){
					if(EaseAtMessageHelper.get().isAtMeMsg(message)){
						return String.format(appContext.getString(R.string.at_your_in_group), user.getNick());
					}
					return user.getNick() + ": " + ticker;
				}else{
					if(EaseAtMessageHelper.get().isAtMeMsg(message)){
						return String.format(appContext.getString(R.string.at_your_in_group), message.getFrom());
					}
					return message.getFrom() + ": " + ticker;
				}
			}

			@Override
			public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
				// 在这里设置最新的消息提示，默认为空
				return null;
			}

			@Override
			public Intent getLaunchIntent(EMMessage message) {
				// 点击在通知bar跳转到的聊天页面
				Intent intent = new Intent(appContext, ChatActivity.class);
				if(isVideoCalling){
					intent = new Intent(appContext, VideoCallActivity.class);
				}else if(isVoiceCalling){
					intent = new Intent(appContext, VoiceCallActivity.class);
				}else{
					EMMessage.ChatType chatType = message.getChatType();
					if (chatType == EMMessage.ChatType.Chat) { // 单聊信息
						intent.putExtra("userId", message.getFrom());
						intent.putExtra("chatType", EaseConstant.CHATTYPE_SINGLE);
					}else{ // 群聊信息
						// message.getTo()为群聊id
						intent.putExtra("userId", message.getTo());
						if(chatType == EMMessage.ChatType.GroupChat){
							intent.putExtra("chatType", EaseConstant.CHATTYPE_GROUP);
						}else{
							intent.putExtra("chatType", EaseConstant.CHATTYPE_CHATROOM);
						}

					}
				}
				return intent;
			}
		});
	}

	/**
	 * 关闭Activity
	 */
	public void popActivity(Activity activity){
		// Counterpart of pushActivity; both need easeUI, which only a successful init2 sets.
		easeUI.popActivity(activity);
	}

	/**
	 * 收听数据同步
	 */
	public interface DataSyncListener {
		/**
		 * 同步回调是调用无论成功还是失败
		 *
		 * @param success true代表成功
		 */
		public void onSyncComplete(boolean success);
	}

	/**
	 * One listener list per sync kind. They are created in initListeners, so the add, remove and
	 * notify methods need init2 to have run.
	 */
	private List<DataSyncListener> groupSyncListeners;
	private List<DataSyncListener> contactSyncListeners;
	private List<DataSyncListener> blacklistSyncListeners;

	/**
	 * These start from the persisted sync state in initListeners. onConnected only fetches the
	 * kinds that are still false.
	 */
	private boolean isGroupsSyncedWithServer = false;
	private boolean isContactsSyncedWithServer = false;
	private boolean isBlackListSyncedWithServer = false;
	
	/**
	 * Reports whether the SDK has a stored login, not whether the connection is currently up.
	 */
	public boolean isLoggedIn() {
		return EMClient.getInstance().isLoggedInBefore();
	}

	public EaseNotifier getNotifier() {
		return easeUI.getNotifier();
	}


	// 添加好友和群创建的回调
	protected void initListeners(){

		groupSyncListeners = new ArrayList<DataSyncListener>();
		contactSyncListeners = new ArrayList<DataSyncListener>();
		blacklistSyncListeners = new ArrayList<DataSyncListener>();

		// Copying the persisted flags here means a restart after a finished sync does not refetch
		// on connect.
		isGroupsSyncedWithServer = demoModel.isGroupsSynced();
		isContactsSyncedWithServer = demoModel.isContactSynced();
		isBlackListSyncedWithServer = demoModel.isBlacklistSynced();
		
		connectionListener = new EMConnectionListener() {
			
			@Override
			public void onDisconnected(int error) {
				EMLog.d("global listener", "onDisconnect" + error);
				// USER_REMOVED, USER_LOGIN_ANOTHER_DEVICE and code 305 each open the account
				// screen through onUserException with a different key. Any other code is only
				// logged.
				if (error == EMError.USER_REMOVED) {
					onUserException("account_removed");
				} else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
					onUserException("conflict");
				} else if (error == 305) {
					onUserException("user_forbidden");
				}
			}
			
			@Override
			public void onConnected() {
				// 连接完成后，若尚未同步则从服务端同步群、联系人和黑名单
				if (!isGroupsSyncedWithServer || !isContactsSyncedWithServer || !isBlackListSyncedWithServer) {
					if (!isGroupsSyncedWithServer) {
						asyncFetchGroupsFromServer(null);

					}
					
					if (!isContactsSyncedWithServer) {
						asyncFetchContactsFromServer(null);
					}
					
					if (!isBlackListSyncedWithServer) {
						asyncFetchBlackListFromServer(null);
					}
				}else{
					EMLog.d(TAG, "group and contact already synced with servre");
				}
			}
		};
		
		// The call receiver object is created once and reused, but registerReceiver runs on every
		// initListeners call.
		IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
		if (callReceiver == null) {
			callReceiver = new CallReceiver();
		}
		
		// 注册通话广播接收电话
		appContext.registerReceiver(callReceiver, callFilter);
		// 注册连接监听器
		EMClient.getInstance().addConnectionListener(connectionListener);
		
		// 注册群和联系⼈变动监听器
		registerGroupAndContactListeners();


		//注册消息事件监听器
		registerMessageListener();
	}



	/**
	 * 注册全局消息监听器
	 */
	protected void registerMessageListener() {
		// Installs the single chat message listener. Each received batch first broadcasts
		// "messages" with the batch size. Then every message refreshes its sender's cached profile
		// from the avatar and nick attributes and may raise a notification.
		messageListener = new EMMessageListener() {
			private BroadcastReceiver broadCastReceiver = null;

            @Override
            public void onMessageReceived(List<EMMessage> messages) {

				Intent intent = new Intent("messages");
				intent.putExtra("number", messages.size());
				localBroadcastManager.sendBroadcast(intent);

            	for (EMMessage message : messages) {
                    EMLog.d(TAG, "onMessageReceived id : " + message.getMsgId());
					String from = message.getFrom();
					String stringAttrAva = message.getStringAttribute("avatar", "");
					String stringAttrNick = message.getStringAttribute("nick","");
					message.getStringAttribute("mobile", "");

					// The sender is looked up among friends first, then strangers, and otherwise a
					// bare user is made. isFriend decides which map and table the updated user is
					// written back to, so a friend never moves into the stranger cache here.
					EaseUser user = getContactList().get(from);
					int isFriend = 0; // 0表示陌生人，1表示好朋友
					if(user == null){
						user = strangerCache.get(from);
						if(user == null){
							user = new EaseUser(from);
						}
					}else{
						isFriend = 1;
					}
					Log.d(TAG, "原来的昵称:"+user.getNickname()+"——现在的昵称："+stringAttrNick+"——原来的头像："+user.getAvatar()+"——现在的头像："+stringAttrAva);
					// Only non-empty attributes overwrite, so a message without avatar or nick
					// leaves the stored values as they were.
					if(!TextUtils.isEmpty(stringAttrAva)){  // 如果头像改变了，更新头像
						if(!stringAttrAva.equals(user.getAvatar())){ // 更换头像
							user.setAvatar(stringAttrAva);
						}
					}

					if(!TextUtils.isEmpty(stringAttrNick)){ // 昵称改变了
						if(!stringAttrNick.equals(user.getNick())){
							user.setNickname(stringAttrNick);
						}
					}

					// The user is saved on every message, even when nothing changed, so a new
					// stranger gets a database row on their first message.
					if(isFriend == 1){
						getContactList().put(from, user);
						userDao.saveContact(user);
						Log.d(TAG, "onMessageReceived: 是好友");
					}else {
						strangerCache.put(from, user);
						userDao.saveStranger(user);
						Log.d(TAG, "onMessageReceived: 陌生人");
					}



                	// A notification is raised per message only when EaseUI reports no foreground
                	// activity.
                	if(!easeUI.hasForegroundActivies()){
                		getNotifier().onNewMsg(message);

                	}

                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
				// Command messages carry only an action string. Two actions are handled, and every
				// command message is logged.
				for (EMMessage message : messages) {
					EMLog.d(TAG, "receive command message");
					//获取消息body
					EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
					final String action = cmdMsgBody.action();//获取自定义action

					//p2p模式的音视频会议邀请消息
					if(action.equals("__Call_ReqP2P_ConferencePattern")){
						String title = message.getStringAttribute("em_apns_ext","conference call") ;
						Toast.makeText(appContext, title, Toast.LENGTH_LONG).show();
					}
					//自己发的礼物包被领取：保存回执消息
					if (action.equals("refresh_group_money_action")) {
						RPUtil.saveReceiverNotice(message);
					}

					EMLog.d(TAG, String.format("Command：action:%s,message:%s", action, message.toString()));
				}
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {}

            @Override
            public void onMessageDelivered(List<EMMessage> message) {}
            @Override
            public void onMessageChanged(EMMessage message, Object change) {
				EMLog.d(TAG, "change:");
				EMLog.d(TAG, "change:" + change);
            }
        };

		// Registered once per registerMessageListener call; initListeners is its only caller shown
		// here.
		EMClient.getInstance().chatManager().addMessageListener(messageListener);
	}

	/**
	 * Starts the Circle screen with a new-task flag, which Android requires when starting an
	 * activity from a non-activity context. The reason becomes a true boolean extra, so
	 * onUserException("conflict") puts conflict=true.
	 */
	protected void onUserException(String exception){
		EMLog.e(TAG, "onUserException: " + exception);
		Intent intent = new Intent(appContext, Circle.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(exception, true);
		appContext.startActivity(intent);
	}

	private CallReceiver callReceiver;
	
	/**
	 * 注册群和联系⼈变动监听器
	 */
	public void registerGroupAndContactListeners(){
		// listenersRegistered prevents a second group listener from being added. resetState clears
		// the flag so that the next login registers again.
		if(!listenersRegistered){
			EMClient.getInstance().groupManager().addGroupChangeListener(new MyGroupChangeListener());
			EMClient.getInstance().contactManager().setContactListener(new MyContactListener());
			listenersRegistered = true;
		}
	}

	/**
	 * 唯一的联系人变动监听器的实现
	 * 实现联系人变化的监听器，接收联系⼈回调事件。
	 */
	public class MyContactListener implements EMContactListener {
		/**
		 * Fetches the new friend's profile by username and builds an EaseUser from the first
		 * returned entry. The user is saved to the database only if the map did not already hold
		 * that name, but the map entry is always updated. A contact-changed broadcast goes out
		 * right away and again after the fetch succeeds, so the list refreshes twice.
		 */
		@Override
		public void onContactAdded(String username) {
			/*带昵称 头像的*/
			Map<String, EaseUser> contactList = getContactList();
			final Map<String,EaseUser> newContacts = new HashMap<>();

			try{
				ApiClient.INSTANCE.getData("mobiles", username, url2, new ApiClient.HttpCallBack() {
					@Override
					public void onStart() {

					}

					@Override
					public void onFailure(String string) {

					}

					@Override
					public void onSuccess(String string) {
						FriendList friendList = JsonExplain.fromJson(string, FriendList.class);
						String status = friendList.getSTATUS();

						if ("SUCCESS".equals(status)) {
							List<FriendList.JsonMapEntity.FriendsEntity> friends = friendList.getJsonMap().getFriends();
							EaseUser user = new EaseUser(username);
							user.setNick(friends.get(0).getMbrName());
							user.setAvatar(friends.get(0).getPic());
							user.setMemberId(friends.get(0).getMemberId());
							user.setMobile(friends.get(0).getMobile());

							// The initial letter is set from the raw username rather than the
							// nickname.
							user.setInitialLetter(username);

							if (!contactList.containsKey(username)) {
								userDao.saveContact(user);
							}
							newContacts.put(username, user);
							contactList.putAll(newContacts);
							localBroadcastManager.sendBroadcast(new Intent("action_contact_changed"));


						}

					}
				});

			}catch (Exception e){
				Log.d(TAG, "onInvitationDeclined: "+e);
			}

			// 刷新UI
			localBroadcastManager.sendBroadcast(new Intent("action_contact_changed"));
		}

		/**
		 * Removes the user from the cache, the contact table and the invite table, then deletes
		 * the conversation with them.
		 */
		@Override
		public void onContactDeleted(String username) {
			// 被删除
			Map<String, EaseUser> localUsers = DemoHelper.getInstance().getContactList();
			localUsers.remove(username);
			userDao.deleteContact(username);
			inviteMessageDao.deleteMessage(username);
			// 删除和某个用户的聊天记录
			EMClient.getInstance().chatManager().deleteConversation(username, false);
			
			// 刷新UI
			localBroadcastManager.sendBroadcast(new Intent("action_contact_changed"));
		

		}

		/**
		 * Drops earlier friend invites from the same user (records with no group id), then fetches
		 * the inviter's profile to build a new record. A second request, made with the current
		 * member id from shared preferences, lists pending requests with eggs. A match by mobile
		 * stores its id and egg count joined by "-" in groupName, so id 12 with 3 eggs gives
		 * "12-3". Whether that request succeeds, fails or throws, the record is saved as
		 * BEINVITEED.
		 */
		@Override
		public void onContactInvited(String username, String reason) {
			List<InviteMessage> msgs = inviteMessageDao.getMessagesList();

			for (InviteMessage inviteMessage : msgs) {
				// deleteMessage removes every record from this username at once, so later matches
				// in the loop repeat the same delete.
				if(inviteMessage.getGroupId() == null && inviteMessage.getFrom().equals(username)){
					inviteMessageDao.deleteMessage(username);
				}
			}

			ApiClient.INSTANCE.getData("mobiles", username, url2, new ApiClient.HttpCallBack() {
				@Override
				public void onStart() {

				}

				@Override
				public void onFailure(String string) {

				}

				@Override
				public void onSuccess(String string) {
					try {
						FriendList friendList = JsonExplain.fromJson(string, FriendList.class);
						String status = friendList.getSTATUS();
						if ("SUCCESS".equals(status)) {
							FriendList.JsonMapEntity.FriendsEntity frendsEntity = friendList.getJsonMap().getFriends().get(0);
							final InviteMessage inviteMessage = new InviteMessage();
							inviteMessage.setFrom(username);
							inviteMessage.setReason(reason);
							inviteMessage.setNickname(frendsEntity.getMbrName());
							inviteMessage.setAvatar(frendsEntity.getPic());
							inviteMessage.setTime(System.currentTimeMillis());
							// 查询对方加好友时是否附带鸟蛋
							SharedPreferencesUtil spu = SharedPreferencesUtil.getInstance(GiftApp.getInstance());
							String memberId = spu.getString("MEMBERID");
							ApiClient.INSTANCE.getData("memberid", memberId, checkRequest, new ApiClient.HttpCallBack() {
								@Override
								public void onStart() {

								}

								@Override
								public void onFailure(String string) {
									Log.d(TAG, username + "申请成为你的朋友，理由: " + reason);
									inviteMessage.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
									notifyNewIviteMessage(inviteMessage);
									localBroadcastManager.sendBroadcast(new Intent("action_contact_changed"));

								}

								@Override
								public void onSuccess(String string) {
									try {
										Gson gson = new Gson();
										addfriendNDbean result = gson.fromJson(string, addfriendNDbean.class);
										List<addfriendNDbean.ListBean> list = result.getList();
										for (addfriendNDbean.ListBean listBean : list) {
											if (TextUtils.equals(listBean.getMobile(), username)) {
												inviteMessage.setGroupName(listBean.getId() + "-" + listBean.getEggnum());
												break;
											}
										}
										Log.d(TAG, username + "加鸟蛋,申请成为你的朋友，理由: " + reason);
										// 设置相应的状态
										inviteMessage.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
										notifyNewIviteMessage(inviteMessage);
										// 刷新ui快速显示通知
										localBroadcastManager.sendBroadcast(new Intent("action_contact_changed"));
									} catch (Exception e) {
										Log.d(TAG, "加好友时判断是否有鸟蛋异常: " + e);
										Log.d(TAG, username + "申请成为你的朋友，理由: " + reason);
										// 设置相应的状态
										inviteMessage.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
										notifyNewIviteMessage(inviteMessage);
										// 刷新ui快速显示通知
										localBroadcastManager.sendBroadcast(new Intent("action_contact_changed"));
									}
								}
							});
						}
					}catch (Exception e){
						Log.d(TAG, "收到好友邀请异常: "+e);
					}
				}
			});

		}

		/**
		 * Removes any invite record from this user, fetches their profile, and saves an SQ_YES
		 * record so the invite list shows the acceptance.
		 */
		@Override
		public void onFriendRequestAccepted(String username) {
			List<InviteMessage> msgs = inviteMessageDao.getMessagesList();
			for (InviteMessage inviteMessage : msgs) {
				if (inviteMessage.getFrom().equals(username)) {
					inviteMessageDao.deleteMessage(username);
				}
			}

			try{
				ApiClient.INSTANCE.getData("mobiles", username, url2, new ApiClient.HttpCallBack() {
					@Override
					public void onStart() {

					}

					@Override
					public void onFailure(String string) {

					}

					@Override
					public void onSuccess(String string) {
						FriendList friendList = JsonExplain.fromJson(string, FriendList.class);
						String status = friendList.getSTATUS();

						if ("SUCCESS".equals(status)) {

							FriendList.JsonMapEntity.FriendsEntity frendsEntity = friendList.getJsonMap().getFriends().get(0);
							final InviteMessage inviteMessage = new InviteMessage();
							inviteMessage.setFrom(username);
							inviteMessage.setNickname(frendsEntity.getMbrName());
							inviteMessage.setAvatar(frendsEntity.getPic());
							inviteMessage.setTime(System.currentTimeMillis());
							Log.d(TAG, username + "接受你的加好友请求");
							inviteMessage.setStatus(InviteMessage.InviteMesageStatus.SQ_YES);
							notifyNewIviteMessage(inviteMessage);
							// 刷新ui快速显示通知
							localBroadcastManager.sendBroadcast(new Intent("action_contact_changed"));

						}
					}
				});

			}catch (Exception e){
				Log.d(TAG, "onInvitationDeclined: "+e);
			}

		}

		/**
		 * Returns early when any stored record already comes from this user, so a decline is
		 * recorded only when none exists. Otherwise it fetches the profile and saves an SQ_NO
		 * record.
		 */
		@Override
		public void onFriendRequestDeclined(String username) {
			// 对方拒绝了好友请求

			Log.d(TAG, username+" 拒绝你的请求");
			List<InviteMessage> msgs = inviteMessageDao.getMessagesList();
			for (InviteMessage inviteMessage : msgs) {
				if (inviteMessage.getFrom().equals(username)) {
					return;
				}
			}

			try{
				ApiClient.INSTANCE.getData("mobiles", username, url2, new ApiClient.HttpCallBack() {
					@Override
					public void onStart() {

					}

					@Override
					public void onFailure(String string) {

					}

					@Override
					public void onSuccess(String string) {
						FriendList friendList = JsonExplain.fromJson(string, FriendList.class);
						String status = friendList.getSTATUS();

						if ("SUCCESS".equals(status)) {
							FriendList.JsonMapEntity.FriendsEntity frendsEntity = friendList.getJsonMap().getFriends().get(0);
							final InviteMessage inviteMessage = new InviteMessage();
							inviteMessage.setFrom(username);
							inviteMessage.setNickname(frendsEntity.getMbrName());
							inviteMessage.setAvatar(frendsEntity.getPic());
							inviteMessage.setTime(System.currentTimeMillis());
							Log.d(TAG, username + "拒绝了加你为好友");
							inviteMessage.setStatus(InviteMessage.InviteMesageStatus.SQ_NO);
							notifyNewIviteMessage(inviteMessage);
							// 刷新ui快速显示通知
							localBroadcastManager.sendBroadcast(new Intent("action_contact_changed"));

						}
					}
				});

			}catch (Exception e){
				Log.d(TAG, "onInvitationDeclined: "+e);
			}

		}
	}

	/**
	 * 群变动侦听器
	 */
	class MyGroupChangeListener implements EMGroupChangeListener {

		/**
		 * Earlier records keyed by the group id are deleted first. The new record also uses the
		 * group id as its sender, so the next invite to the same group removes it. The server
		 * fetch runs on the callback's thread, and any exception, including one from
		 * getGroupFromServer, drops the invite with only a log line.
		 */
		@Override
		public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
			Log.d(TAG, "邀请你加入群："+groupName+",邀请人手机号："+inviter);
			
			// 被叫⼈。接受到了一个群组的邀请
			InviteMessage msg = new InviteMessage();

			new InviteMessgeDao(appContext).deleteMessage(groupId);
			try {
				EMGroup emGroup = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
				EaseUser easeuser = getUserInfo(inviter);

				msg.setFrom(groupId);
				// Falls back to the inviter's id when no nickname is known.
				msg.setNickname(easeuser.getNick() == null ? inviter : easeuser.getNick());
				msg.setTime(System.currentTimeMillis());
				msg.setGroupId(groupId);
				msg.setGroupName(emGroup.getGroupName());
				msg.setReason(reason);
				msg.setAvatar(easeuser.getAvatar());
				msg.setGroupInviter(inviter);
				msg.setStatus(InviteMessage.InviteMesageStatus.GROUPINVITATION);
				notifyNewIviteMessage(msg);
				// 刷新ui快速显示通知
				localBroadcastManager.sendBroadcast(new Intent("action_group_changed"));

			} catch (Exception e) {
				Log.d(TAG, "收到加群邀请异常: " + e);
			}

		}

		/**
		 * After clearing the group's old records, it acts only for groups in the local list and
		 * otherwise returns. The invitee's profile supplies the nickname for a QYQ_YES record.
		 */
		@Override
		public void onInvitationAccepted(final String groupId, String invitee, String reason) {

			new InviteMessgeDao(appContext).deleteMessage(groupId);
			boolean hasGroup = false;
			EMGroup currentGroup = null;
			for (EMGroup group : EMClient.getInstance().groupManager().getAllGroups()) {
				if (group.getGroupId().equals(groupId)) {
					currentGroup = group;
					hasGroup = true;
					break;
				}
			}
			if(!hasGroup){
				return;
			}else{
				try{
					final EMGroup currentGroup2 = currentGroup;
					ApiClient.INSTANCE.getData("mobiles", invitee, url2, new ApiClient.HttpCallBack() {
						@Override
						public void onStart() {

						}

						@Override
						public void onFailure(String string) {

						}

						@Override
						public void onSuccess(String string) {
							FriendList friendList = JsonExplain.fromJson(string, FriendList.class);
							String status = friendList.getSTATUS();

							if ("SUCCESS".equals(status)) {
								FriendList.JsonMapEntity.FriendsEntity frendsEntity = friendList.getJsonMap().getFriends().get(0);
								// 对方接受了群邀请
								final InviteMessage msg = new InviteMessage();
								msg.setFrom(groupId);
								msg.setNickname(frendsEntity.getMbrName());
								msg.setTime(System.currentTimeMillis());
								msg.setGroupId(groupId);
								msg.setGroupName(currentGroup2 == null ? groupId : currentGroup2.getGroupName());
								msg.setReason(reason);
								msg.setGroupInviter(invitee);
								Log.d(TAG, invitee + "Accept to join the group：" + (currentGroup2 == null ? groupId : currentGroup2.getGroupName()));
								msg.setStatus(InviteMessage.InviteMesageStatus.QYQ_YES);
								notifyNewIviteMessage(msg);
								// 刷新ui快速显示通知
								localBroadcastManager.sendBroadcast(new Intent("action_group_changed"));

							}
						}
					});

				}catch (Exception e){
					Log.d(TAG, "onInvitationAccepted: "+e);
				}

			}

		}

		/**
		 * Mirrors onInvitationAccepted: it clears old records and, for a locally known group,
		 * fetches the invitee's profile and saves a QYQ_NO record.
		 */
		@Override
		public void onInvitationDeclined(String groupId, String invitee, String reason) {
			new InviteMessgeDao(appContext).deleteMessage(groupId);
			EMGroup currentGroup = null;

			for (EMGroup group : EMClient.getInstance().groupManager().getAllGroups()) {
				if (group.getGroupId().equals(groupId)) {
					currentGroup = group;
					break;
				}
			}
			final EMGroup currentGroup2 = currentGroup;
			if (currentGroup != null) {
				try{
					ApiClient.INSTANCE.getData("mobiles", invitee, url2, new ApiClient.HttpCallBack() {
						@Override
						public void onStart() {

						}

						@Override
						public void onFailure(String string) {

						}

						@Override
						public void onSuccess(String string) {
							FriendList friendList = JsonExplain.fromJson(string, FriendList.class);
							String status = friendList.getSTATUS();
							if ("SUCCESS".equals(status)) {
								FriendList.JsonMapEntity.FriendsEntity frendsEntity = friendList.getJsonMap().getFriends().get(0);
								final InviteMessage msg = new InviteMessage();
								msg.setFrom(groupId);
								msg.setNickname(frendsEntity.getMbrName());
								msg.setTime(System.currentTimeMillis());
								msg.setGroupId(groupId);
								msg.setGroupName(currentGroup2 == null ? groupId : currentGroup2.getGroupName());
								msg.setReason(reason);
								msg.setGroupInviter(invitee);
								Log.d(TAG, invitee + "拒绝加入该群：" + currentGroup2.getGroupName());
								msg.setStatus(InviteMessage.InviteMesageStatus.QYQ_NO);
								notifyNewIviteMessage(msg);
								// 刷新ui快速显示通知
								localBroadcastManager.sendBroadcast(new Intent("action_group_changed"));
							}
						}
					});

				}catch (Exception e){
					Log.d(TAG, "onInvitationDeclined: "+e);
				}
			}
		}

		/**
		 * Removal and destruction only broadcast a refresh; no invite record is written.
		 */
		@Override
		public void onUserRemoved(String groupId, String groupName) {
			// 被踢出群
			localBroadcastManager.sendBroadcast(new Intent("action_group_changed"));
		}

		@Override
		public void onGroupDestroyed(String groupId, String groupName) {
			//群被解散
			localBroadcastManager.sendBroadcast(new Intent("action_group_changed"));
		}

		/**
		 * Saves a local text message from the inviter into the group conversation as a visible
		 * notice. A random UUID gives it a unique message id, and status SUCCESS marks it as
		 * complete. Then it plays the tone and broadcasts a group refresh.
		 */
		@Override
		public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
			// 自动接受群邀请后，保存一条文本消息作为提示
			String inviteText = appContext.getString(R.string.Invite_you_to_join_a_group_chat);
			EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
			message.setChatType(EMMessage.ChatType.GroupChat);
			message.setFrom(inviter);
			message.setTo(groupId);
			message.setMsgId(UUID.randomUUID().toString());

			// Uses the inviter's nickname when one is known, otherwise the raw id.
			String nickNickName = getUserInfo(inviter).getNickname() != null ? getUserInfo(inviter).getNickname() : inviter;
			EMTextMessageBody txtBody = new EMTextMessageBody(nickNickName + " " + inviteText);
			message.addBody(txtBody);
			message.setStatus(EMMessage.Status.SUCCESS);
			// 保存邀请为消息
			EMClient.getInstance().chatManager().saveMessage(message);
			// 提示音和震动
			getNotifier().vibrateAndPlayTone(message);

			// 通知刷新UI
			EMLog.d(TAG, "onAutoAcceptInvitationFromGroup groupId:" + groupId);
			localBroadcastManager.sendBroadcast(new Intent("action_group_changed"));
		}


		/**
		 * The toast names the group from the locally cached copy. showToast posts through the
		 * handler because this callback may not run on the main thread.
		 */
		@Override
		public void onMuteListAdded(String groupId, final List<String> mutes, final long muteExpire) {
			StringBuilder st = new StringBuilder();
			for (String mute : mutes) {
				st.append(mute + ",");
			}
			EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
			showToast("你已被”" + group.getGroupName()+"”群禁言");
		}

			/**
			 * Admin changes, owner changes and member joins or exits only show a toast built from
			 * the cached group name.
			 */
			@Override
			public void onAdminAdded(String groupId, String administrator) {
				//管理员添加
				EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
				showToast("你被升级为”" + group.getGroupName() + "”群管理员");
		}


			@Override
			public void onAdminRemoved(String groupId, String administrator) {
				// 群管理员已删除
				EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
				showToast( "你”"+group.getGroupName() +"”群的管理员权限被移除了");
		}


			/**
			 * Nicknames replace the raw ids when they are known. Only the new owner's name appears
			 * in the toast.
			 */
			@Override
			public void onOwnerChanged(String groupId, String newOwner, String oldOwner) {
				// 转移群主
				EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
				String newOwnerName = newOwner;
				String oldOwnerName = oldOwner;
				if (getUserInfo(newOwner).getNickname() != null) {
					newOwnerName = getUserInfo(newOwner).getNickname();
				}
				if (getUserInfo(oldOwner).getNickname() != null) {
					oldOwnerName = getUserInfo(oldOwner).getNickname();
				}
				showToast(newOwnerName + "成为" + group.getGroupName() + "的新群主");
		}


			@Override
			public void onMuteListRemoved(String groupId, final List<String> mutes) {
				//在禁言列表的被移除
				StringBuilder st = new StringBuilder();
				for (String mute : mutes) {
					st.append(mute + ",");
				}
				EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
				showToast("”"+ group.getGroupName() + "“群取消了对你的禁言");
		}


			/**
			 * The member's nickname is used when getUserInfo knows one, otherwise the raw member
			 * id.
			 */
			@Override
			public void onMemberJoined(String groupId, String member) {
				// 有新成员加入群
				String fromUserName = member;
				if (getUserInfo(member).getNickname() != null) {
					fromUserName = getUserInfo(member).getNickname();
				}

				EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
				EMLog.d(TAG, "onMemberJoined");
				showToast(fromUserName+"加入了"+group.getGroupName()+"群");


			}


			@Override
			public void onMemberExited(String groupId, String member) {
				String fromUserName = member;
				if (getUserInfo(member).getNickname() != null) {
					fromUserName = getUserInfo(member).getNickname();
				}

				EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
				EMLog.d(TAG, "onMemberExited");
				showToast(fromUserName+"退出了"+group.getGroupName()+"群");


			}


			/**
			 * Records keyed by the group name are removed and replaced by a QSQ_YES record whose
			 * sender is the group name. It broadcasts contact-changed rather than group-changed.
			 */
			@Override
			public void onRequestToJoinAccepted(String groupId, String groupName, String accepter) {
				Log.d(TAG, "加入群成功: "+groupId+groupName+"群主手机号："+accepter);
				List<InviteMessage> msgs = inviteMessageDao.getMessagesList();
				for (InviteMessage inviteMessage : msgs) {
					if (inviteMessage.getFrom().equals(groupName)) {
						inviteMessageDao.deleteMessage(groupName);
					}
				}

				appContext.getString(R.string.Agreed_to_your_group_chat_application);
				final InviteMessage msg = new InviteMessage();
				msg.setFrom(groupName);
				msg.setStatus(InviteMessage.InviteMesageStatus.QSQ_YES);
				notifyNewIviteMessage(msg);
				// 刷新ui快速显示通知
				localBroadcastManager.sendBroadcast(new Intent("action_contact_changed"));

			}

			/**
			 * Fetches the group from the server to take its name. Old records are matched by the
			 * groupName argument, while the new QSQ_NO record uses the server's name. A
			 * HyphenateException from the fetch skips the whole update.
			 */
			@Override
			public void onRequestToJoinDeclined(String groupId, String groupName, String decliner, String reason) {
				Log.d(TAG, "加入群失败: "+groupId+groupName+"群主手机号："+decliner);
				try {
					EMGroup groupFromServer = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
					List<InviteMessage> msgs = inviteMessageDao.getMessagesList();
					for (InviteMessage inviteMessage : msgs) {
						if (inviteMessage.getFrom().equals(groupName)) {
							inviteMessageDao.deleteMessage(groupName);
						}
					}
					final InviteMessage msg = new InviteMessage();
					msg.setFrom(groupFromServer.getGroupName());
					msg.setStatus(InviteMessage.InviteMesageStatus.QSQ_NO);
					notifyNewIviteMessage(msg);
					localBroadcastManager.sendBroadcast(new Intent("action_contact_changed"));
				} catch (HyphenateException e) {
					Log.d(TAG, "加入群申请获取群组信息是异常");
				}
			}


		/**
		 * Clears earlier records from the same applicant, then fetches their profile and saves a
		 * BEAPPLYED record that holds the group id, group name and reason.
		 */
		@Override
		public void onRequestToJoinReceived(String groupId, String groupName, String applyer, String reason) {
			Log.d(TAG, "groupId:"+groupId+"，申请人手机号:"+applyer+"，groupName："+groupName+",reason:"+reason);
			List<InviteMessage> msgs = inviteMessageDao.getMessagesList();
			for (InviteMessage inviteMessage : msgs) {
				if (inviteMessage.getFrom().equals(applyer)) {
					inviteMessageDao.deleteMessage(applyer);
				}
			}

			try{
				ApiClient.INSTANCE.getData("mobiles", applyer, url2, new ApiClient.HttpCallBack() {
					@Override
					public void onStart() {

					}

					@Override
					public void onFailure(String string) {

					}

					@Override
					public void onSuccess(String string) {
						FriendList friendList = JsonExplain.fromJson(string, FriendList.class);
						String status = friendList.getSTATUS();

						if ("SUCCESS".equals(status)) {
							FriendList.JsonMapEntity.FriendsEntity frendsEntity = friendList.getJsonMap().getFriends().get(0);
							final InviteMessage msg = new InviteMessage();
							msg.setFrom(applyer);
							msg.setNickname(frendsEntity.getMbrName());
							msg.setTime(System.currentTimeMillis());
							msg.setGroupId(groupId);
							msg.setAvatar(frendsEntity.getPic());
							msg.setGroupName(groupName);
							msg.setReason(reason);
							msg.setStatus(InviteMessage.InviteMesageStatus.BEAPPLYED);
							notifyNewIviteMessage(msg);
							// 刷新ui快速显示通知
							localBroadcastManager.sendBroadcast(new Intent("action_group_changed"));

						}
					}
				});

			}catch (Exception e){
				Log.d(TAG, "onInvitationDeclined: "+e);
			}
		}

	}



	private boolean listenersRegistered;
	
	/**
	 * Null is ignored and duplicates are skipped, so each listener is called once per sync result.
	 */
	public void addContactSyncListener(DataSyncListener listener){
		if(listener == null){
			return;
		}
		if(!contactSyncListeners.contains(listener)){
			contactSyncListeners.add(listener);
		}
	}
	
	public void removeContactSyncListener(DataSyncListener listener){
		if(listener == null){
			return;
		}
		if(contactSyncListeners.contains(listener)){
			contactSyncListeners.remove(listener);
		}
	}
	
	public void addBlacklistSyncListener(DataSyncListener listener){
		if (listener == null) {
			return;
		}
		if (!blacklistSyncListeners.contains(listener)) {
			blacklistSyncListeners.add(listener);
		}
	}
	
	public void removeBlacklistSyncListener(DataSyncListener listener) {
		if (listener == null) {
			return;
		}

		if (blacklistSyncListeners.contains(listener)) {
			blacklistSyncListeners.remove(listener);
		}
	}

	/**
	 * The fetch methods below call these from their worker threads, so the listeners run off the
	 * main thread.
	 */
	public void notifyGroupSyncListeners(boolean success){
		for (DataSyncListener listener : groupSyncListeners) {
			listener.onSyncComplete(success);
		}
	}
	
	public void notifyContactSyncListeners(boolean success){
		for (DataSyncListener listener : contactSyncListeners) {
			listener.onSyncComplete(success);
		}
	}
	
	public void notifyBlacklistSyncListeners(boolean success){
		for (DataSyncListener listener : blacklistSyncListeners) {
			listener.onSyncComplete(success);
		}
	}

	
	public boolean isContactsSyncedWithServer() {
		return isContactsSyncedWithServer;
	}
	
	private boolean groupSyncing = false;
	
	/**
	 * The synchronized entry plus groupSyncing keep group fetches to one at a time. A second call
	 * made while one runs returns without calling its callback. If the user logged out during the
	 * fetch, listeners get false but the callback is never called. On success the model is marked
	 * synced before onSuccess. A HyphenateException clears the flag and passes its code to
	 * onError.
	 */
	public synchronized void asyncFetchGroupsFromServer(final EMCallBack callback){
		if(groupSyncing){
            return;
        }
       
        groupSyncing = true;
		
		new Thread(){
			@Override
			public void run() {
				try {
					EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
					if(!isLoggedIn()){
						isGroupsSyncedWithServer = false;
						groupSyncing = false;
						notifyGroupSyncListeners(false);
						return;
					}
					
					demoModel.setGroupsSynced(true);
					isGroupsSyncedWithServer = true;
					groupSyncing = false;
					notifyGroupSyncListeners(true);
					if(callback != null){
						callback.onSuccess();
					}
				} catch (HyphenateException e) {
					demoModel.setGroupsSynced(false);
					isGroupsSyncedWithServer = false;
					groupSyncing = false;
					notifyGroupSyncListeners(false);
					if(callback != null){
						callback.onError(e.getErrorCode(), e.toString());
					}
					
				}
				
			}
		}.start();
	}


	private boolean contactSyncing = false;
	/**
	 *获取联系人
	 *
	 */
	public void asyncFetchContactsFromServer(final EMValueCallBack<List<String>> callBack){
		// Unlike the group fetch, this method is not synchronized; contactSyncing alone limits it
		// to one run. The worker replaces the cache and table with bare users named by username,
		// marks the sync done and notifies listeners. Then it asks the profile service for all of
		// them in one comma-joined query, so users a and b give "a,b,".
		if(contactSyncing){
			return;
		}
		
		contactSyncing = true;
		
		new Thread(){

			@Override
			public void run() {
				StringBuffer sb = new StringBuffer();
				try {

					// A logout during this blocking call is caught by the isLoggedIn check that
					// follows, which reports failure without touching the cache.
					List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
					if(!isLoggedIn()){
						isContactsSyncedWithServer = false;
						contactSyncing = false;
						notifyContactSyncListeners(false);
						return;
					}
					
					//保存更新的数据
					Map<String, EaseUser> userlist = new HashMap<String, EaseUser>();
					for (String username : usernames) {
						sb.append(username + ",");
						EaseUser user = new EaseUser(username);

						EaseCommonUtils.setUserInitialLetter(user);
						userlist.put(username, user);
					}
					// Clearing first means friends removed on the server disappear locally. The
					// map is cleared in place because getContactList may return the shared cache.
					getContactList().clear();
					//保存服务器发来的好友(目前只有手机号)
					getContactList().putAll(userlist);

					// 把好友列表保存到数据库，里面放的还都是手机号
					new UserDao(appContext).saveContactList(new ArrayList<EaseUser>(userlist.values()));
					demoModel.setContactSynced(true);
					EMLog.d(TAG, "set contact syn status to true");
					
					isContactsSyncedWithServer = true;
					contactSyncing = false;
					notifyContactSyncListeners(true);

					// 按手机号获取好友的头像和昵称
					ApiClient.INSTANCE.getData("mobiles", sb.toString(), url2, new ApiClient.HttpCallBack() {
						@Override
						public void onStart() {

						}

						@Override
						public void onFailure(String string) {

						}

						@Override
						public void onSuccess(String string) {
							FriendList friendList = JsonExplain.fromJson(string, FriendList.class);
							String status = friendList.getSTATUS();
							if ("SUCCESS".equals(status)) {
								List<FriendList.JsonMapEntity.FriendsEntity> friends = friendList.getJsonMap().getFriends();
								if (friends != null) {
									List<EaseUser> easeUsers = new ArrayList<>();
									for (FriendList.JsonMapEntity.FriendsEntity f : friends) {
										EaseUser u = new EaseUser(f.getMobile());

										u.setAvatar(f.getPic());
										u.setMemberId(f.getMemberId());
										u.setNickname(f.getMbrName());
										u.setMobile(f.getMobile());
										EaseCommonUtils.setUserInitialLetter(u);
										easeUsers.add(u);
									}
									saveContactList(easeUsers);
									getUserProfileManager().setContactInfoUpdated(true);
								}
							}
						}
					});

					if (callBack != null) {
						callBack.onSuccess(usernames);
					}

				} catch (HyphenateException e) {
					demoModel.setContactSynced(false);
					isContactsSyncedWithServer = false;
					contactSyncing = false;
					notifyContactSyncListeners(false);
					e.printStackTrace();
					if(callBack != null){
						callBack.onError(e.getErrorCode(), e.toString());
					}
				}
			}
		}.start();
	}
	
	public boolean isContactSyncing(){
		return contactSyncing;
	}
	
	
	/**
	 * In-progress flag for the blacklist fetch; resetState clears it along with the other two.
	 */
	private boolean blackListSyncListener = false;

	/**
	 * Same pattern as the group fetch, but without synchronization. A logout during the fetch
	 * reports false to listeners and leaves the callback uncalled.
	 */
	public void asyncFetchBlackListFromServer(final EMValueCallBack<List<String>> callback){
		
		if(blackListSyncListener){
		   return;     
		}
		
		blackListSyncListener = true;
		
		new Thread(){

			@Override
			public void run() {
				try {
					List<String> usernames = EMClient.getInstance().contactManager().getBlackListFromServer();
					if(!isLoggedIn()){
						isBlackListSyncedWithServer = false;
						blackListSyncListener = false;
						notifyBlacklistSyncListeners(false);
						return;
					}
					
					demoModel.setBlacklistSynced(true);
					isBlackListSyncedWithServer = true;
					blackListSyncListener = false;
					notifyBlacklistSyncListeners(true);
					if(callback != null){
						callback.onSuccess(usernames);
					}
				} catch (HyphenateException e) {
					demoModel.setBlacklistSynced(false);
					isBlackListSyncedWithServer = false;
					blackListSyncListener = false;
					notifyBlacklistSyncListeners(false);
					e.printStackTrace();
					if(callback != null){
						callback.onError(e.getErrorCode(), e.toString());
					}
				}
			}
		}.start();
	}


	/**
	 * Loads the cache from DemoModel on the first call after login. Before login, or if the model
	 * returns null, each call gets a new empty Hashtable, so writes to it are not kept.
	 */
	public Map<String, EaseUser> getContactList() {
		if (isLoggedIn() && contactCache == null) {
		    contactCache = demoModel.getContactList();
		}
		
		return contactCache == null ? new Hashtable<String, EaseUser>() : contactCache;
	}
	
	/**
	 * Unlike getContactList, this returns null before login or while the cache is unset.
	 */
	public Map<String, RobotUser> getRobotList(){
		if (isLoggedIn() && robotUsers == null) {
			robotUsers = demoModel.getRobotList();
        }
		return robotUsers;
	}
	
	public void setRobotList(Map<String, RobotUser> robotList){
		robotUsers = robotList;
	}

	/**
	 *保存或更新
	 * @param user
	 *
	 */

	public void saveContact(EaseUser user) {
		// Needs contactCache to be loaded already. Updates both the cache and the stored copy.
		contactCache.put(user.getUsername(), user);
		demoModel.saveContact(user);

	}

	/**
	 *保存好友list
	 * @param contactList
	 */

	public void saveContactList(List<EaseUser> contactList) {
		// Merges into the cache, replacing users with the same username, then saves every cached
		// user, not just the ones passed in.
		for(EaseUser user:contactList){
			contactCache.put(user.getUsername(), user);
		}
		ArrayList<EaseUser> allContacts = new ArrayList<EaseUser>();
		allContacts.addAll(contactCache.values());
		demoModel.saveContactList(allContacts);
	}

	
	/**
	 * Null clears the current map in place rather than dropping it, so anyone holding the old
	 * reference sees it empty. A non-null map becomes the cache itself.
	 */
	public void setContactList(Map<String, EaseUser> aContactList) {
        if(aContactList == null){
            if (contactCache != null) {
                contactCache.clear();
            }
            return;
        }
		this.contactCache = aContactList;
	}
	
	public DemoModel getModel() {
		return demoModel;
	}


	/**
	 * Reads DemoModel only while the field is null; setCurrentUserName keeps the two in step.
	 */
	public String getCurrentUsername() {
		if(currentUsername == null){
			currentUsername = demoModel.getCurrentUsername();
		}
        return currentUsername;
    }
	
	public void setCurrentUserName(String username){
	    this.currentUsername = username;
	    demoModel.setCurrentUserName(username);
	}

	/**
	 * 退出登录
	 */
	public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
		// Ends any call first. Whether the SDK logout succeeds or fails, resetState runs before
		// the caller's callback, so local state is cleared either way.
		endCurrentCall();
		Log.d(TAG, "logout: " + unbindDeviceToken);
		EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {

			@Override
			public void onSuccess() {
				Log.d(TAG, "logout: onSuccess");
				resetState();
				if (callback != null) {
					callback.onSuccess();
				}
			}

			@Override
			public void onProgress(int progress, String status) {
				if (callback != null) {
					callback.onProgress(progress, status);
				}
			}

			@Override
			public void onError(int code, String error) {
				Log.d(TAG, "logout: onSuccess");
				resetState();
				if (callback != null) {
					callback.onError(code, error);
				}
			}
		});
	}

	
    /**
     * Synchronized like the group fetch. Clears the in-progress and synced flags both in memory
     * and in DemoModel, so the next connection refetches everything. It also drops the cached
     * contacts and robots, lets the listeners register again, and closes the database.
     */
    synchronized void resetState(){
        groupSyncing = false;
        contactSyncing = false;
        blackListSyncListener = false;
        
        demoModel.setGroupsSynced(false);
        demoModel.setContactSynced(false);
        demoModel.setBlacklistSynced(false);
        
        isGroupsSyncedWithServer = false;
        isContactsSyncedWithServer = false;
        isBlackListSyncedWithServer = false;
        
        listenersRegistered = false;
        
        setContactList(null);
        setRobotList(null);
        getUserProfileManager().reset();
        DemoDBManager.getInstance().closeDB();
    }

	
    /**
     * 保存邀请消息，标记未读并提示
     */
	private void notifyNewIviteMessage(InviteMessage msg) {
		// Creates the DAO if init2 has not, saves the record, stores an unread count of 1, and
		// plays the tone without a message.
		if (inviteMessageDao == null) {
			inviteMessageDao = new InviteMessgeDao(appContext);
		}
		inviteMessageDao.saveMessage(msg);
		//未读标志
		inviteMessageDao.saveUnreadMessageCount(1);
		getNotifier().vibrateAndPlayTone(null);
	}

	/**
	 * Created without a Looper argument, so it binds to the looper of the thread that builds
	 * DemoHelper. showToast posts through it so that callbacks on other threads can still show
	 * toasts.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String str = (String) msg.obj;
			Toast.makeText(appContext, str, Toast.LENGTH_LONG).show();
		}
	};

	void showToast(String str) {
		// Message.obtain reuses pooled messages; what = 0 is never checked, and obj carries the
		// text.
		Message msg = Message.obtain(handler, 0, str);
		handler.sendMessage(msg);
	}
	
	/**
	 * Any exception from ending the call is printed and ignored, so logout continues.
	 */
	void endCurrentCall(){
		try {
			EMClient.getInstance().callManager().endCall();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Lookup order is the current user's own profile, then friends, then strangers, then a new
	 * bare user with its initial letter set. If the found user has no avatar, a profile fetch
	 * starts and writes its result to the friend or stranger map and table. The current call still
	 * returns the old object, a later call returns the enriched one, and each call repeats the
	 * fetch while the avatar stays empty.
	 */
	private EaseUser getUserInfo(String username) {
		EaseUser user = null;
		if(username.equals(EMClient.getInstance().getCurrentUser()))
			return getUserProfileManager().getCurrentUserInfo();
		user = getContactList().get(username);
		if(user == null){
			user = strangerCache.get(username);
		}
		if(user == null){
			user = new EaseUser(username);
			EaseCommonUtils.setUserInitialLetter(user);
		}
		if((user!=null&& TextUtils.isEmpty(user.getAvatar()))){
			ApiClient.INSTANCE.getData("mobiles", username, url2, new ApiClient.HttpCallBack() {
				@Override
				public void onStart() {

				}

				@Override
				public void onFailure(String string) {

				}

				@Override
				public void onSuccess(String string) {

					FriendList friendList = JsonExplain.fromJson(string, FriendList.class);
					String status = friendList.getSTATUS();
					if ("SUCCESS".equals(status)) {
						List<FriendList.JsonMapEntity.FriendsEntity> friends = friendList.getJsonMap().getFriends();
						if (friends != null) {
							for (FriendList.JsonMapEntity.FriendsEntity friend : friends) {

								EaseUser u = new EaseUser(username);
								u.setAvatar(friend.getPic());
								u.setNickname(friend.getMbrName());
								u.setMemberId(friend.getMemberId());
								u.setMobile(friend.getMobile());

								// Strangers and friends are stored separately, so an enriched
								// profile goes back to whichever group the user already belongs
								// to.
								if(getContactList().get(username)==null){
									strangerCache.put(username, u);
									userDao.saveStranger(u);
								}else {
									/*更新已经存在的联系人*/
									getContactList().put(username,u);
									userDao.saveContact(u);
								}

							}

						}
					}
				}
			});
		}

		return user;
	}


	/**
	 * Profile service queried with the "mobiles" parameter, holding one username or a comma-joined
	 * list.
	 */
	private static final String url2 = "https://www.api-host.example/app/web/getFriendsImage.do";
	/**
	 * Queried with the current member id in onContactInvited to find requests that carry eggs.
	 */
	private static final String checkRequest = "https://www.api-host.example/lwf/service/birdegg/checkRequest.do";
	private final static String TAG = "DemoHelper";

}
