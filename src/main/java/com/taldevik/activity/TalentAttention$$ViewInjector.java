/*
 * Binds TalentAttention's four view fields from the given source by id and sends menulayout clicks
 * to its onClick. findRequiredView fails with the quoted field description if a view is missing,
 * and reset clears the same fields.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;
import com.taldevik.view.LoadListview;

public class TalentAttention$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final TalentAttention target, Object source)
  {
    target.lvAttention = ((LoadListview)finder.findRequiredView(source, R.id.lv_attention, "field 'lvAttention'"));
    target.tvEmpty = ((TextView)finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"));
    target.tvtitle = ((TextView)finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'"));
    View view = finder.findRequiredView(source, R.id.menulayout, "field 'menulayout' and method 'onClick'");
    target.menulayout = ((LinearLayout)view);
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick();
      }
    });
  }

  public static void reset(TalentAttention target)
  {
    target.lvAttention = null;
    target.tvEmpty = null;
    target.tvtitle = null;
    target.menulayout = null;
  }
}
