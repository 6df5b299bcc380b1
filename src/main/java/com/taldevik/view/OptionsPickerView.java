/*
 * Picker dialog content built on BasePickerView: it inflates the options layout into
 * contentContainer, routes the submit and cancel buttons to this click handler by string tag and
 * wraps the wheel area in WheelOptions. On submit it reads the first three current wheel indexes,
 * hands them to the optional listener and dismisses. Cancel only dismisses.
 */
package com.taldevik.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldevik.giftfly.R;

public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {

  WheelOptions wheelOptions;
  private View btnSubmit, btnCancel;
  private OnOptionsSelectListener optionsSelectListener;
  private TextView tvTitle;

  public OptionsPickerView(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.pickerview_options, contentContainer);

    // -----确定和取消按钮
    btnSubmit = findViewById2(R.id.btnSubmit);
    // The tags let onClick tell the buttons apart; any clicked view whose tag is not "cancel" is
    // handled as submit.
    btnSubmit.setTag("submit");
    btnCancel = findViewById2(R.id.btnCancel);
    btnCancel.setTag("cancel");
    btnSubmit.setOnClickListener(this);
    btnCancel.setOnClickListener(this);

    // ----标题和转轮
    tvTitle = (TextView) findViewById2(R.id.tvTitle);

    final View optionspicker = findViewById2(R.id.optionspicker);
    wheelOptions = new WheelOptions<>(optionspicker);
  }//end OptionsPickerView

  @Override
  public void onClick(View v) {
    String tag = (String) v.getTag();
    if (tag.equals("cancel")) {
      dismiss();
    } else {
      if (optionsSelectListener != null) {
        // Indexes 0 to 2 are read, so getCurrentItems must return at least three entries.
        int[] optionsCurrentItems = wheelOptions.getCurrentItems();
        optionsSelectListener
            .onOptionsSelect(optionsCurrentItems[0], optionsCurrentItems[1],
                optionsCurrentItems[2]);

      }
      // Dismisses whether or not a listener is set, so submit always closes the picker.
      dismiss();
    }
  }//end onClick

  public void setOnOptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
    this.optionsSelectListener = optionsSelectListener;
  }

  public interface OnOptionsSelectListener {

    public void onOptionsSelect(int options1, int option2, int options3);
  }
}
