/*
 * Binds HomeGroup's title and list views from the given source, then wires five layouts (menu,
 * search, new group, add public group and qf) to debounced click listeners. Each listener forwards
 * the clicked view to the single HomeGroup.onViewClicked(View), which picks an action by view id.
 * reset clears only the two fields and leaves the listeners attached.
 */
package com.taldevik.hxchat.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class HomeGroup$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final HomeGroup target, Object source)
  {
    target.tvtitle = ((TextView)finder.findRequiredView(source, R.id.tvtitle, "field 'tvtitle'"));
    target.lvHomegroup = ((ListView)finder.findRequiredView(source, R.id.lv_homegroup, "field 'lvHomegroup'"));
    // findRequiredView fails with an error naming the description string if the id is absent, so
    // every one of these ids must exist in the injected layout.
    View menuLayout = finder.findRequiredView(source, R.id.menulayout, "method 'onViewClicked'");
    // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick succession,
    // so a double tap opens one screen, not two.
    menuLayout.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    View searchLayout = finder.findRequiredView(source, R.id.Rlayout_search, "method 'onViewClicked'");
    searchLayout.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    View newGroupLayout = finder.findRequiredView(source, R.id.Rlayout_newgroup, "method 'onViewClicked'");
    newGroupLayout.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    View addPublicGroupLayout = finder.findRequiredView(source, R.id.Rlayout_addpublicgroup, "method 'onViewClicked'");
    addPublicGroupLayout.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    View qfLayout = finder.findRequiredView(source, R.id.Rlayout_qf, "method 'onViewClicked'");
    qfLayout.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
  }

  public static void reset(HomeGroup target)
  {
    target.tvtitle = null;
    target.lvHomegroup = null;
  }
}
