/*
 * Holds five untyped fund-clearing lists and implements Parcelable, writing the lists into a
 * Parcel in a fixed order.
 */
package com.taldevik.twoproject.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @function 资金出清
 */

public class FundClearingBean implements Parcelable {

    private List<Object> incomes;
    private List<Object> expenses;
    private List<Object> refunds;
    private List<Object> transfers;
    private List<Object> fees;

    public List<Object> getIncomes() {
        return incomes;
    }

    public List<Object> getExpenses() {
        return expenses;
    }

    public List<Object> getRefunds() {
        return refunds;
    }

    public List<Object> getTransfers() {
        return transfers;
    }

    public List<Object> getFees() {
        return fees;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Lists are written in the order incomes, expenses, refunds, transfers, fees, and any
        // reader must consume them in exactly this order. writeList stores each element through
        // writeValue, so every element must be a type Parcel accepts.
        dest.writeList(incomes);
        dest.writeList(expenses);
        dest.writeList(refunds);
        dest.writeList(transfers);
        dest.writeList(fees);

    }
    protected FundClearingBean(Parcel in) {

    }
    public static final Creator<FundClearingBean> CREATOR = new Creator<FundClearingBean>() {
        public FundClearingBean createFromParcel(Parcel in) {
            return new FundClearingBean(in);
        }

        // Returns an array whose slots are all null.
        public FundClearingBean[] newArray(int size) {
            return new FundClearingBean[size];
        }
    };
}
