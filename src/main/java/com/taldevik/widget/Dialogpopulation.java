/*
 * A dialog fragment that asks for a number of people. Confirm rejects empty text and a lone "0",
 * removes one leading zero, and then passes the value as a string under "num" to the callback
 * registered with setBudle before dismissing. While typing, a text watcher collapses "00" to "0".
 * setBudle must be called before confirm is tapped.
 */
package com.taldevik.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.taldevik.giftfly.R;
import com.taldevik.utils.ToastUtils;

public class Dialogpopulation extends DialogFragment {
    /**
     * Stays null until setBudle runs. Confirm calls it without a check.
     */
    private OnCallBackString onCallBackString;
    EditText edit_population;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // no title, transparent background
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View root = inflater.inflate(R.layout.dialog_population, container);
        edit_population = (EditText) root.findViewById(R.id.edit_population);
        edit_population.addTextChangedListener(mTextWatcher);
        root.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });

        root.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input and exactly "0" only show a toast and keep the dialog open.
                if (edit_population.getText().toString() == null || edit_population.getText().toString().equals("0") || edit_population.getText().toString().equals("")) {
                    ToastUtils.showToast(getActivity(), "请输入人数");
                } else {
                    String number = edit_population.getText().toString();
                    // The text is known to be non-empty here, so taking the first character is
                    // safe. Only one leading zero is removed: "05" becomes "5", while pasted "007"
                    // becomes "07".
                    String substring = number.substring(0, 1);
                    if (substring.equals("0")) {
                        number = number.substring(1, number.length());
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("num", number);
                    // The receiver reads the count from the Bundle key "num" as a String, not a
                    // number.
                    onCallBackString.CallBackStrin(bundle);
                    Dialogpopulation.this.dismiss();

                }
            }
        });
        return root;
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence lastText;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastText = s;
            String s1 = edit_population.getText().toString();
            // setText re-enters this method with "0", which does not match, so the replacement
            // runs once.
            if (s1.equals("00")) {
                edit_population.setText("0");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = edit_population.getSelectionStart();
            selectionEnd = edit_population.getSelectionEnd();
        }
    };

    /**
     * Registers the receiver for the confirmed count.
     */
    public void setBudle(OnCallBackString onCallBackString) {
        this.onCallBackString = onCallBackString;

    }
}
