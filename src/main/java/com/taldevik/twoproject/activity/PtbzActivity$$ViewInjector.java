/*
 * Binds the list and empty-state views into PtbzActivity's lvPtfz and layoutEmpty fields through
 * ButterKnife's required-view lookup, which fails when either view is missing, and nulls both
 * fields on reset.
 */
package com.taldevik.twoproject.activity;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class PtbzActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final PtbzActivity target, Object source)
	{
		target.lvPtfz = (ListView) finder.findRequiredView(source, R.id.lv_ptfz, "field 'lvPtfz'");
		target.layoutEmpty = (LinearLayout) finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
	}
	
	public static void reset(PtbzActivity target)
	{
		target.lvPtfz = null;
		target.layoutEmpty = null;
	}
}
