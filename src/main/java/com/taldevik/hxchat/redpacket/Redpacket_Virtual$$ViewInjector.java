/*
 * Binds the views of Redpacket_Virtual to its fields and routes two of them to its onClick. inject
 * looks up six views by id in source and casts each to its field's type. For the top-up text and
 * the give-gift button, it also sets a listener that forwards the clicked view to target.onClick.
 * reset nulls the same six fields and leaves the listeners in place.
 */
package com.taldevik.hxchat.redpacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class Redpacket_Virtual$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final Redpacket_Virtual target, Object source)
    {
        target.imgIconPic = ((ImageView)finder.findRequiredView(source, R.id.img_iconPic, "field 'imgIconPic'"));
        target.tvSum = ((TextView)finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'"));
        // The description string names the field and the method, so the error for a missing view
        // says what needed it. DebouncingOnClickListener drops repeat clicks that arrive in quick
        // succession.
        View view = finder.findRequiredView(source, R.id.tv_topup, "field 'tvTopup' and method 'onClick'");
        target.tvTopup = ((TextView)view);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        target.gvGift = ((GridView)finder.findRequiredView(source, R.id.gv_gift, "field 'gvGift'"));
        target.edtQuantity = ((EditText)finder.findRequiredView(source, R.id.edt_quantity, "field 'edtQuantity'"));
        view = finder.findRequiredView(source, R.id.btn_givergift, "field 'btnGivergift' and method 'onClick'");
        target.btnGivergift = ((Button)view);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    public static void reset(Redpacket_Virtual target)
    {
        target.imgIconPic = null;
        target.tvSum = null;
        target.tvTopup = null;
        target.gvGift = null;
        target.edtQuantity = null;
        target.btnGivergift = null;
    }
}
