/*
 * Binds MyFriend's list, empty text, progress bar, icon image and right layout, and makes the
 * right layout a debounced click target that calls the no-argument onViewClicked(). reset nulls
 * all five bound fields.
 */
package com.taldevik.hxchat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class MyFriend$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final MyFriend target, Object source)
  {
    target.lvFriend = ((ListView)finder.findRequiredView(source, R.id.lv_friend, "field 'lvFriend'"));
    target.tvEmpty = ((TextView)finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"));
    target.pbar = ((ProgressBar)finder.findRequiredView(source, R.id.pbar, "field 'pbar'"));
    target.imgIconPic = ((ImageView)finder.findRequiredView(source, R.id.img_iconPic, "field 'imgIconPic'"));
    // One lookup serves both the layRigth field and the click listener, so its description names
    // both for the error raised if the view is missing.
    View rightLayout = finder.findRequiredView(source, R.id.lay_rigth, "field 'layRigth' and method 'onViewClicked'");
    target.layRigth = ((LinearLayout)rightLayout);
    rightLayout.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onViewClicked();
      }
    });
  }

  public static void reset(MyFriend target)
  {
    target.lvFriend = null;
    target.tvEmpty = null;
    target.pbar = null;
    target.imgIconPic = null;
    target.layRigth = null;
  }
}
