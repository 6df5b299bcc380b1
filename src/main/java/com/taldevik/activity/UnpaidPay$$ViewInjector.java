/*
 * Binds UnpaidPay's view fields to views looked up in a layout source, and wires three clickable
 * views to its single onViewClicked handler. reset clears those fields again. inject must run
 * after the layout is in place, because findRequiredView looks up each id in source. reset nulls
 * the eight fields but does nothing to the click listeners set on the views.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.ListViewForScrollView;

public class UnpaidPay$$ViewInjector
{
	public static void inject( ButterKnife.Finder finder , final UnpaidPay target , Object source )
	{
		View view;
		// The address prompt, the filled address block and the confirm button all go to the same
		// onViewClicked, which tells them apart by the clicked view's id. The debouncing listener
		// drops repeated taps that arrive in quick succession.
		view = finder.findRequiredView( source , R.id.tv_addsite , "field 'tvAddsite' and method 'onViewClicked'" );
		target.tvAddsite = ( TextView ) view;
		view.setOnClickListener( new DebouncingOnClickListener( )
		{
			@Override
			public void doClick( View clicked )
			{
				target.onViewClicked( clicked );
			}
		} );
		target.tvName = ( TextView ) finder.findRequiredView( source , R.id.tv_name , "field 'tvName'" );
		target.tvPhone = ( TextView ) finder.findRequiredView( source , R.id.tv_phone , "field 'tvPhone'" );
		target.tvSite = ( TextView ) finder.findRequiredView( source , R.id.tv_site , "field 'tvSite'" );
		view = finder.findRequiredView( source , R.id.Rlayout_site , "field 'RlayoutSite' and method 'onViewClicked'" );
		target.RlayoutSite = ( RelativeLayout ) view;
		view.setOnClickListener( new DebouncingOnClickListener( )
		{
			@Override
			public void doClick( View clicked )
			{
				target.onViewClicked( clicked );
			}
		} );
		target.lvPay = ( ListViewForScrollView ) finder.findRequiredView( source , R.id.lv_pay , "field 'lvPay'" );
		target.lvGift = ( ListViewForScrollView ) finder.findRequiredView( source , R.id.lv_gift , "field 'lvGift'" );
		target.tvPrice = ( TextView ) finder.findRequiredView( source , R.id.tv_price , "field 'tvPrice'" );
		// The confirm button only gets a listener and is not stored in a field, so reset has
		// nothing to clear for it.
		view = finder.findRequiredView( source , R.id.tv_confirm , "method 'onViewClicked'" );
		view.setOnClickListener( new DebouncingOnClickListener( )
		{
			@Override
			public void doClick( View clicked )
			{
				target.onViewClicked( clicked );
			}
		} );
	}

	/**
	 * Drops the references to the bound views; any later UnpaidPay code that touches these fields
	 * would then see null.
	 */
	public static void reset( UnpaidPay target )
	{
		target.tvAddsite = null;
		target.tvName = null;
		target.tvPhone = null;
		target.tvSite = null;
		target.RlayoutSite = null;
		target.lvPay = null;
		target.lvGift = null;
		target.tvPrice = null;
	}
}
