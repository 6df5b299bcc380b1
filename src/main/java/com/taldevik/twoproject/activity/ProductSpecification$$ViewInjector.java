/*
 * Binds the layout_specification LinearLayout into ProductSpecification's layoutSpecification
 * field through ButterKnife's required-view lookup, which fails if the view is absent, and nulls
 * the field on reset.
 */
package com.taldevik.twoproject.activity;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class ProductSpecification$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final ProductSpecification target, Object source)
	{
		target.layoutSpecification = (LinearLayout) finder.findRequiredView(source, R.id.layout_specification, "field 'layoutSpecification'");
	}
	
	public static void reset(ProductSpecification target)
	{
		target.layoutSpecification = null;
	}
}
