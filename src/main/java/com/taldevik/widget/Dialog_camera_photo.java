/*
 * Offers two image sources in the shared dialog_options layout, relabelling its two options as
 * camera and album. Each choice closes the dialog and then calls the matching ItemSelect method on
 * the listener set through setItemSelect, while cancel just closes. onStart pins the window to the
 * bottom at full width.
 */
package com.taldevik.widget;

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

/**
 * Bottom dialog choosing between taking a photo (ItemSelect.Camera) and picking one from the
 * album (ItemSelect.photo).
 */
public class Dialog_camera_photo extends DialogFragment {

    private ItemSelect itemSelect;

    public interface ItemSelect {
        void Camera();

        void photo();
    }

    public void setItemSelect(ItemSelect itemSelect) {
        this.itemSelect = itemSelect;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background leaves only the layout's own drawing around the options.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This is the same layout as the comment menu, with option1 as camera and option2 as
        // album. The divider stays visible because both options are used.
        View view = inflater.inflate(R.layout.dialog_options, container);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_option1);
        TextView tv_photo = (TextView) view.findViewById(R.id.tv_option2);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_option_cancel);
        tv_camera.setText("拍照");
        tv_photo.setText("从相册选择");
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback, so the listener runs while the dialog is already
                // closing; setItemSelect must have been called first.
                dismiss();
                itemSelect.Camera();
            }
        });
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                itemSelect.photo();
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
        if (dialog != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
