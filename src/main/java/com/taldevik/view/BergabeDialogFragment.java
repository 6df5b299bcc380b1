/*
 * Shows an untitled dialog with a transparent background, displaying the avatar and nickname of a
 * BergadeBean passed in the arguments. On confirm it opens the MyGift screen and closes itself.
 * onCreateView inflates the layout, reads the bean and then calls initViews, which looks up the
 * views, sets the click listener and fills the views from the bean.
 */
package com.taldevik.view;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.activity.MyGift;
import com.taldevik.bean.BergadeBean;
import com.taldevik.giftfly.GiftApp;
import com.taldevik.giftfly.R;

/**
 * 赠送出去反馈dialog
 */
public class BergabeDialogFragment extends DialogFragment implements View.OnClickListener {
    View rootView;
    TextView nickTextView;
    Button confirmButton;
    ImageView avatarImage;
    private BergadeBean bergadeBean;

    public BergabeDialogFragment() {
    }

    public void initViews() {
        nickTextView= (TextView) rootView.findViewById(R.id.nick_giver_feedback_dialog);
        confirmButton= (Button) rootView.findViewById(R.id.btn_isee_giver_feedback_dialog);
        avatarImage= (ImageView) rootView.findViewById(R.id.avatar_giver_feedback_dialog);

        confirmButton.setOnClickListener(this);
        // The avatar is loaded through the app singleton in circle mode. bergadeBean must already
        // be set here, which onCreateView ensures by reading the arguments first.
        GiftApp.getInstance().loadImageWithMode(getActivity(), bergadeBean.avatar, avatarImage, GiftApp.MODE_CIRCLE);
        nickTextView.setText(bergadeBean.nick);
    }

    public void onClick(){
    }


    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_isee_giver_feedback_dialog:
                startActivity(new Intent(getActivity(), MyGift.class));
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature has to be called before the dialog's content is added, which is why
        // it comes first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x0000000));
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes it, so the back key cannot close this
                // dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        rootView = inflater.inflate(R.layout.activity_giver_feedback_dialog, container,false);
        ButterKnife.inject(getActivity());
        // The caller must put a BergadeBean under "BergadeBean" in the arguments. Without
        // arguments, getArguments returns null and this line fails.
        bergadeBean= (BergadeBean) getArguments().getSerializable("BergadeBean");
        initViews();
        return rootView;
    }





}
