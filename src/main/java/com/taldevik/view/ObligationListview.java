/*
 * A ListView that always measures its height as AT_MOST a very large value, so it grows to the
 * combined height of all its rows.
 */
package com.taldevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 重写ListView，完全显示其子view。
 */
public class ObligationListview extends ListView {

  public ObligationListview(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * 以AT_MOST测量高度，使ListView展开显示全部内容。
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    //重新计算ListView的高度，让其高度为内容的实际高度
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
        MeasureSpec.AT_MOST);
    // The incoming height spec is ignored; shifting by 2 keeps the size inside the bits
    // MeasureSpec uses for size, since its top two bits hold the mode.
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
