package com.taldevik.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.text.ParseException;
import java.util.Calendar;

/**
 * Date picker opened at a given "yyyy-MM-dd" date (today when it cannot be read); the picked date
 * is written into the text view in the same form.
 */
public class DateTimePickDialogUtil {

    private final Activity activity;
    private final Calendar calendar = Calendar.getInstance();

    public DateTimePickDialogUtil(Activity activity, String initDateTime) {
        this.activity = activity;
        try {
            calendar.setTime(Utils.dateFormat.parse(initDateTime));
        } catch (ParseException e) {
            // stays at today
        }
    }

    public void showDialogForEditText(EditText editText) {
        showDialogForTextView(editText);
    }

    public void showDialogForTextView(final TextView textView) {
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                textView.setText(Utils.dateFormat.format(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
