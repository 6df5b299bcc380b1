/*
 * Password-change screen driven by an SMS code. The user requests a code for the stored user's
 * mobile number, types the code and the new password twice, and submits. The smsId returned by the
 * code request is kept in smsid and must be present before the change call is made, so a code has
 * to be requested during this screen's lifetime. initView, run from initActivityBody, loads the
 * member id and the user from shared preferences and binds the buttons that onClick dispatches on.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.taldevik.bean.UserBean;
import com.taldevik.giftfly.R;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.CountZero;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;

public class UpdatePwdActivity extends SuperActivity implements View.OnClickListener
{
	private EditText        yzm_editText, new_pwd_edit, again_pwd_edit;// 验证码，新密码，再次输入新密码
	private Button          btn_getcode, btnSubmit;// 获取验证码，提交
	private String          memberid;
	private Button          rightButtonimg;
	private SharedPreferencesUtil spUtil;
	private UserBean        userBean;
	private CountZero           countZero;
	private String          smsid;
	
	@Override public int setActivityContentLayoutId( )
	{
		return R.layout.activity_updatepwd;
	}

	@Override public String setTitle( )
	{
		return "修改密码";
	}

	@Override public void initActivityBody( )
	{
		initView( );
	}

	public void initView( )
	{
		spUtil = SharedPreferencesUtil.getInstance( this );
		memberid = spUtil.getString( "MEMBERID" );

		btn_getcode = ( Button ) findViewById( R.id.btn_getcode );
		btnSubmit = ( Button ) findViewById( R.id.btnSubmit );
		rightButtonimg = ( Button ) findViewById( R.id.btn_right );

		rightButtonimg.setVisibility( View.GONE );

		yzm_editText = ( EditText ) findViewById( R.id.yzm_editText );
		new_pwd_edit = ( EditText ) findViewById( R.id.new_pwd_edit );
		again_pwd_edit = ( EditText ) findViewById( R.id.again_pwd_edit );

		countZero = new CountZero( btn_getcode );
		btn_getcode.setOnClickListener( this );
		btnSubmit.setOnClickListener( this );

		userBean = spUtil.getUser( );
	}

	@Override public void onClick( final View v )
	{
		switch ( v.getId( ) )
		{
		case R.id.btn_getcode: // 短信验证码
			sendUpdatepwdSms( );
			break;

		case R.id.btnSubmit: // 提交按钮
			BtnSubmit( );
			break;

		default:
			break;
		}
	}

	/**
	 * 短信验证码接口
	 */
	public void sendUpdatepwdSms( )
	{
		// With no stored user there is no mobile number, so the request is skipped without a
		// message.
		if ( userBean == null )
		{
			return;
		}
		// Sends the request with type "6" and two empty trailing arguments. The countdown on the
		// get-code button starts, and smsid is set, only when both STATUS and FLAG are SUCCESS. A
		// FLAG other than SUCCESS is reported as the hourly and daily sending limit.
		ApiClient.INSTANCE.SendSms( userBean.getLOGIN( ).getMobile( ) // 手机号
				, memberid // 用户id
				, "6"
				, ""
				, ""
				, new ApiClient.HttpCallBack( )
				{
					@Override
					public void onStart( )
					{
					}
			
					@Override
					public void onFailure( String result )
					{
						ToastUtils.showToast( UpdatePwdActivity.this , "网络异常，获取验证码失败" );
					}
			
					@Override
					public void onSuccess( String result )
					{
						if ( JsonExplain.getString( result , "STATUS" ).equals( "SUCCESS" ) )
						{
							if ( JsonExplain.getString( result , "FLAG" ).equals( "SUCCESS" ) )
							{
								countZero.startCountdown( );
								smsid = JsonExplain.getString( result , "smsId" );
							}
							else
							{
								ToastUtils.showToast( UpdatePwdActivity.this , "一小时内只能获取五条短信，一天只能获取十条短信" );
							}
						}
						else
						{
							ToastUtils.showToast( UpdatePwdActivity.this , "获取验证码失败" );
						}
					}
			
				} );
	}

	/**
	 * 校验输入后提交修改密码
	 */
	public void BtnSubmit( )
	{
		// Checks run in order and stop at the first failure: the code, both passwords, the
		// confirmation being at least 6 characters, the two passwords matching, and finally that a
		// code was requested. For example, "12345" in both fields fails the length check before
		// the two fields are compared.
		if ( yzm_editText.getText( ).toString( ).equals( "" ) || yzm_editText.getText( ).toString( ) == null )
		{
			ToastUtils.showToast( UpdatePwdActivity.this , "验证码不能为空" );
		}
		else if ( again_pwd_edit.getText( ).toString( ).equals( "" ) || new_pwd_edit.getText( ).toString( ).equals( "" ) )
		{
			ToastUtils.showToast( UpdatePwdActivity.this , "密码不能为空" );
		}
		else if ( again_pwd_edit.getText( ).length( ) < 6 )
		{
			ToastUtils.showToast( UpdatePwdActivity.this , "密码长度要大于6位数" );
		}
		else if ( !again_pwd_edit.getText( ).toString( ).equals( new_pwd_edit.getText( ).toString( ) ) )
		{
			ToastUtils.showToast( UpdatePwdActivity.this , "确认密码和新密码输入不一致，请重新输入" );
		}
		else if ( smsid == null )
		{
			ToastUtils.showToast( UpdatePwdActivity.this , "请获取短信验证码" );
		}
		else
		{
			UpdateUserPwd( );
		}
	}

	/**
	 * 更改密码接口
	 */
	public void UpdateUserPwd( )
	{
		// Sends the member id, smsId, the typed code and the new password. STATUS 0 stores the new
		// password under pwd in preferences and closes the screen, while 1, -1 and -2 each show
		// their own message. Each of these four cases closes the loading indicator opened in
		// onStart.
		ApiClient.INSTANCE.UpdateUserPwd( memberid // 用户id
				, smsid // 短信id
				, yzm_editText.getText( ).toString( ) // 验证码
				, new_pwd_edit.getText( ).toString( ) // 新密码
				, new ApiClient.HttpCallBack( )
				{
					@Override
					public void onStart( )
					{
						showLoading( "正在修改密码..." );
					}
			
					@Override
					public void onFailure( String result )
					{
						ToastUtils.showToast( UpdatePwdActivity.this , "网络连接异常，请重试" );
						closeLoading( );
					}
			
					@Override
					public void onSuccess( String result )
					{
						String status = JsonExplain.getString( result , "STATUS" );
						if ( status.equals( "0" ) )
						{
							spUtil.putString( "pwd" , new_pwd_edit.getText( ).toString( ) );
							ToastUtils.showToast( UpdatePwdActivity.this , "修改密码成功" );
							closeLoading( );
							finish( );
						}
						else
							if ( status.equals( "1" ) )
							{
								ToastUtils.showToast( UpdatePwdActivity.this , "修改失败" );
								closeLoading( );
							}
							else
								if ( status.equals( "-1" ) )
								{
									ToastUtils.showToast( UpdatePwdActivity.this , "验证码错误" );
									closeLoading( );
								}
								else
									if ( status.equals( "-2" ) )
									{
										ToastUtils.showToast( UpdatePwdActivity.this , "发生异常" );
										closeLoading( );
									}
					}
				} );
	}
}
