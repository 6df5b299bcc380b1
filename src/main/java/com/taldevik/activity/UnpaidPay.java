/*
 * Checkout screen for an unpaid order passed in by intent. It shows the delivery address, the
 * order's items and their summed price, and lets the user pick one of three payment methods. On
 * confirm it either hands off to a payment activity or pays from the member's balance on the
 * server. onCreate runs ButterKnife injection before the address request, because that request's
 * async callback writes into the injected views. The chosen method is held in payMack and mirrored
 * in the payChecked flags given to the adapter. The address is filled either by the server lookup
 * or by the address-manager result, and a successful payment finishes the screen with RESULT_OK.
 */
package com.taldevik.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.adapter.OneYuanPayAdapter;
import com.taldevik.adapter.UnpaidPay_GiftAdapter;
import com.taldevik.alipay.PayDemoActivity;
import com.taldevik.bean.DefaultAddressBean;
import com.taldevik.bean.OrdersUnpaid;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;
import com.taldevik.giftfly.wxapi.WXPayEntryActivity;
import com.taldevik.twoproject.dialog.PayPasswordDialog;
import com.taldevik.utils.ApiClient;
import com.taldevik.utils.JsonExplain;
import com.taldevik.utils.SharedPreferencesUtil;
import com.taldevik.utils.ToastUtils;
import com.taldevik.view.CustomDialog;
import com.taldevik.view.ListViewForScrollView;
import com.hyphenate.easeui.widget.EaseAlertDialog;

import java.math.BigDecimal;
import java.util.List;

public class UnpaidPay extends SuperActivity implements PayPasswordDialog.ONPay
{
	TextView      tvAddsite;
	TextView      tvName;
	TextView      tvPhone;
	TextView      tvSite;
	RelativeLayout RlayoutSite;
	ListViewForScrollView lvPay;
	ListViewForScrollView lvGift;
	TextView      tvPrice;
	private OrdersUnpaid.JsonMapEntity.OrderParentEntity orderData; // 从上一页面传递过来的数据
	private double totalPrice = 0.00d; // 计算 总金额
	private OneYuanPayAdapter payAdapter;
	/**
	 * Index of the selected payment row. 0 and 1 start a pay activity, and anything else pays from
	 * balance. -1 means nothing is selected, but onCreate sets it to 2 straight away.
	 */
	private int payMack = -1;
	/**
	 * Address id taken from the server or from the address screen; a 0 from the address screen
	 * means no address was chosen.
	 */
	private int    Aid;
	private String memberid;
	private PayPasswordDialog passwordDialog;

	@Override public int setActivityContentLayoutId( )
	{
		return R.layout.activity_unpaidpay;
	}



	@Override protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		ButterKnife.inject( this );
		SharedPreferencesUtil spu = SharedPreferencesUtil.getInstance( this );
		memberid = spu.getString( "MEMBERID" );
		
		ifHaveAddress( );
		
		// The icon, label and checked arrays are parallel by index. The third row, balance, starts
		// checked, matching payMack = 2.
		int[]     payIcon    = new int[] { R.mipmap.weixin_grren, R.mipmap.iconfont_zfb2f, R.mipmap.pinmoney };
		final boolean[] payChecked = new boolean[] { false, false, true };
		payMack = payChecked.length - 1;
		payAdapter = new OneYuanPayAdapter( this, payIcon, new String[] { "微信支付", "支付宝支付", "零钱支付" }, payChecked );
		lvPay.setAdapter( payAdapter );
		lvPay.setOnItemClickListener( new AdapterView.OnItemClickListener( )
		{
			@Override
			public void onItemClick( AdapterView< ? > parent , View view , int position , long id )
			{
				// Clears the old flag before setting the new one, so only one row stays checked.
				// For example, tapping row 0 while payMack is 2 turns flag 2 off, turns flag 0 on
				// and sets payMack to 0.
				if ( payMack != -1 )
				{
					payChecked[ payMack ] = false;
				}

				payChecked[ position ] = true;
				payMack = position;
				payAdapter.notifyDataSetChanged( );
			}
		} );
		
		// The orderData extra is required, since its detail list is read straight away below.
		orderData = ( OrdersUnpaid.JsonMapEntity.OrderParentEntity ) getIntent( ).getSerializableExtra( "orderData" );

		// 商品列表
		List< OrdersUnpaid.JsonMapEntity.OrderParentEntity.OrderDetailEntity > orderDetail = orderData.getOrderDetail( );
		UnpaidPay_GiftAdapter giftAdapter = new UnpaidPay_GiftAdapter( this, orderDetail );
		lvGift.setAdapter( giftAdapter );

		// 商品总金额
		BigDecimal sum = BigDecimal.ZERO;
		for ( int i = 0 ; i < orderDetail.size( ) ; i++ )
		{
			sum = sum.add( BigDecimal.valueOf( orderDetail.get( i ).getSummery( ) ) );
		}
		totalPrice = sum.doubleValue( );
		tvPrice.setText( "¥ " + GiftApp.getInstance( ).formatMoney( totalPrice ) );
	}

	/**
	 * Asks the server for the member's default address. STATUS SUCCESS fills and shows the address
	 * block and hides the add prompt, and NONE shows the prompt instead. Any other status, or a
	 * failure, leaves the views unchanged.
	 */
	private void ifHaveAddress( )
	{
		ApiClient.INSTANCE.getIsdefaultAddress( memberid , new ApiClient.HttpCallBack( )
		{
			@Override
			public void onStart( )
			{
			}

			@Override
			public void onFailure( String result )
			{

			}

			@Override
			public void onSuccess( String result )
			{

				String status = JsonExplain.getString( result , "STATUS" );
				if ( "SUCCESS".equals( status ) )
				{
					DefaultAddressBean addressBean = JsonExplain.fromJson( result , DefaultAddressBean.class );
					tvAddsite.setVisibility( View.GONE );
					RlayoutSite.setVisibility( View.VISIBLE );
					Aid = addressBean.getJsonMap( ).getAid( );

					tvName.setText( addressBean.getJsonMap( ).getReceiver( ) );
					tvPhone.setText( addressBean.getJsonMap( ).getMobile( ) );
					tvSite.setText( addressBean.getJsonMap( ).getProvince( ) + addressBean.getJsonMap( ).getCity( ) + addressBean.getJsonMap( ).getArea( ) + addressBean.getJsonMap( ).getAddress( ) );
				}
				else
					if ( "NONE".equals( status ) )
					{
						tvAddsite.setVisibility( View.VISIBLE );
						RlayoutSite.setVisibility( View.GONE );
					}
			}
		} );

	}

	/**
	 * Confirm needs non-blank address text. tvSite is only filled when an address was loaded or
	 * picked, so it serves as the has-address check.
	 */
	public void onViewClicked( View view )
	{
		switch ( view.getId( ) )
		{

		case R.id.tv_addsite:
		case R.id.Rlayout_site:
			AddSite( );
			break;
		case R.id.tv_confirm:
			if ( TextUtils.isEmpty( tvSite.getText( ).toString( ).trim( ) ) )
			{
				new EaseAlertDialog( this , "请添加收货地址" ).show( );
			}
			else
			{
				// Both pay activities get the order code, the total as a string and request code
				// 1. onActivityResult turns their RESULT_OK into this screen's RESULT_OK and
				// finish.
				if ( payMack == 0 )
				{
					Intent mIntent = new Intent( );
					mIntent.setClass( this , WXPayEntryActivity.class );
					mIntent.putExtra( "orderCode" , orderData.getOrderCode( ) );
					mIntent.putExtra( "totalcount" , String.valueOf( totalPrice ) );
					mIntent.putExtra( "State" , "Myorder" );
					startActivityForResult( mIntent , 1 );
				}
				else
					if ( payMack == 1 )
					{
						Intent mIntent = new Intent( );
						mIntent.setClass( this , PayDemoActivity.class );
						mIntent.putExtra( "orderCode" , orderData.getOrderCode( ) );
						mIntent.putExtra( "totalcount" , String.valueOf( totalPrice ) );
						mIntent.putExtra( "State" , "Myorder" );
						startActivityForResult( mIntent , 1 );
					}
					else
					{
						getPayByBalance( memberid , orderData.getOrderCode( ) , String.valueOf( totalPrice ) );
					}
			}
			break;
		}
	}

	/**
	 * Opens the address manager with request code 15 and the pay extra; the chosen address comes
	 * back in onActivityResult.
	 */
	public void AddSite( )
	{
		Intent intent = new Intent( this , AddressMgActivity.class );
		intent.putExtra( "pay" , "pay" );
		startActivityForResult( intent , 15 );
	}

	@Override
	protected void onActivityResult( int requestCode , int resultCode , Intent data )
	{

		// An address pick arrives with resultCode 1, carrying the receiver, the region parts and
		// Aid. The address text is joined as province, city, area and street, the same order
		// ifHaveAddress uses.
		if ( requestCode == 15 && resultCode == 1 )
		{

			String name = data.getStringExtra( "Receiver" ), pro = data.getStringExtra( "Province" )
			, area = data.getStringExtra( "Area" ), city = data.getStringExtra( "City" ), mob = data.getStringExtra( "Mobile" )
			, add = data.getStringExtra( "Address" );
			Aid = data.getIntExtra( "Aid" , 0 );
			if ( Aid != 0 )
			{
				tvAddsite.setVisibility( View.GONE );
				RlayoutSite.setVisibility( View.VISIBLE );
				tvName.setText( name );
				tvPhone.setText( mob );
				tvSite.setText( pro + city + area + add );
			}
		}
		else
			if ( requestCode == 1 && resultCode == RESULT_OK )
			{
				// Request code 1 is shared by both pay activities and the password-setup screen
				// opened from ShowPasswordAleart, so RESULT_OK from any of them closes this screen
				// with RESULT_OK.
				setResult( RESULT_OK );
				finish( );
			}
	}

	@Override public void initActivityBody( )
	{
	}

	@Override public String setTitle( )
	{
		return "支付";
	}
	@Override
	public void OKpay( String pass )
	{
	}

	/**
	 * Asks whether to set a payment password. Yes opens SettingPasswordActivity with request code
	 * 1, and no just dismisses the dialog.
	 */
	public void ShowPasswordAleart( )
	{

		if ( false )
		{

		}
		else
		{
			CustomDialog.Builder mBuilder = new CustomDialog.Builder( this );
			mBuilder.setMessage( "您还没有设置支付密码,是否设置?" );
			mBuilder.setTitle( "" );
			mBuilder.setPositiveButton( "是" , new DialogInterface.OnClickListener( )
			{
				public void onClick( DialogInterface dialog , int which )
				{
					Intent intent = new Intent( );
					intent.setClass( UnpaidPay.this , SettingPasswordActivity.class );
					startActivityForResult( intent , 1 );

					dialog.dismiss( );
				}
			} );

			mBuilder.setNegativeButton( "否" , new DialogInterface.OnClickListener( )
			{
				public void onClick( DialogInterface dialog , int which )
				{
					dialog.dismiss( );
				}
			} );
			mBuilder.create( ).show( );
		}
	}

	/**
	 * Asks the server whether the member has a payment password. With FlAG SUCCESS, status "true"
	 * opens PayPasswordDialog with this activity as its ONPay listener, and any other status
	 * offers to create a password. Other FlAG values and failures do nothing.
	 */
	public void checkCreateSecondPass( )
	{

		ApiClient.INSTANCE.checkCreateSecondPass( memberid , new ApiClient.HttpCallBack( )
		{
			@Override
			public void onStart( )
			{
			}

			@Override
			public void onFailure( String result )
			{

			}

			@Override
			public void onSuccess( String result )
			{

				String FlAG = JsonExplain.getString( result , "FlAG" );
				if ( FlAG.equals( "SUCCESS" ) )
				{
					String status = JsonExplain.getString( result , "status" );
					if ( status.equals( "true" ) )
					{
						passwordDialog = new PayPasswordDialog( );
						passwordDialog.setOnPay( UnpaidPay.this );
						passwordDialog.show( getSupportFragmentManager( ) , "PaymentActivity" );
					}
					else
					{
						ShowPasswordAleart( );
					}
				}
			}
		} );
	}
	/**
	 * Pays the order from balance, sending the price as the decimal string of totalPrice. Mes
	 * SUCCESS shows a toast, sets RESULT_OK and finishes; any other Mes is shown as insufficient
	 * balance. A network failure asks the user to check the order later, since the outcome is
	 * unknown.
	 */
	public void getPayByBalance( String memberid , String orderCode , String price )
	{

		ApiClient.INSTANCE.getData( "memberID" , memberid , "orderCode" , orderCode , "salePrice" , price , " https://www.giftshop.example/HRTApp/web/orderInfor/payByBalance.do" , new ApiClient.HttpCallBack( )
		{
			@Override
			public void onStart( )
			{
			}

			@Override
			public void onFailure( String result )
			{
				ToastUtils.showToast( UnpaidPay.this , "网络异常，请稍后查看订单支付状态" );
			}

			@Override
			public void onSuccess( String result )
			{
				if ( JsonExplain.getString( result , "Mes" ).equals( "SUCCESS" ) )
				{
					ToastUtils.showToast( UnpaidPay.this , "支付成功" );
					setResult( RESULT_OK );
					finish( );
				}
				else
				{
					ToastUtils.showToast( UnpaidPay.this , "余额不足，支付失败" );
				}
			}
		} );
	}
}
