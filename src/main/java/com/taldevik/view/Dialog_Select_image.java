/*
 * Builds the options sheet from the shared dialog_options layout and labels its first two rows for
 * camera and album. Each choice first dismisses the dialog and then reports its code to the
 * selector given through setSelector; cancel only dismisses. onStart pins the window to the bottom
 * edge at full screen width.
 */
package com.taldevik.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taldevik.giftfly.R;
import com.taldevik.widget.OnGetSelector;

/**
 * Bottom dialog asking where a picture comes from: the camera reports Selector(101), the album
 * Selector(102).
 */
public class Dialog_Select_image extends DialogFragment {

    /**
     * May stay null; the option buttons then just dismiss without reporting anything.
     */
    private OnGetSelector selector;

    public void setSelector(OnGetSelector selector) {
        this.selector = selector;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which is why
        // it comes first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background, so only the layout's own drawing shows around the
        // options.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_options, container);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_option1);
        TextView tv_album = (TextView) view.findViewById(R.id.tv_option2);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_option_cancel);
        tv_camera.setText("拍照");
        tv_album.setText("从相册选择");
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selector != null) {
                    selector.Selector(101);
                }
            }
        });
        tv_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (selector != null) {
                    selector.Selector(102);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, so the window is only
        // adjusted when one exists.
        if (dialog != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // Full screen width, with the height of the content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
