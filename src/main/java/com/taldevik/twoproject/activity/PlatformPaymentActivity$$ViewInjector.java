/*
 * Binds the grid_pay view into PlatformPaymentActivity's gridPay field from the given source, and
 * sets that field back to null on reset.
 */
package com.taldevik.twoproject.activity;

import android.widget.GridView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class PlatformPaymentActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final PlatformPaymentActivity target, Object source)
	{
		target.gridPay = (GridView) finder.findRequiredView(source, R.id.grid_pay, "field 'gridPay'");
	}
	
	public static void reset(PlatformPaymentActivity target)
	{
		target.gridPay = null;
	}
}
