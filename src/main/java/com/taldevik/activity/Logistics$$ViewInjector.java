/*
 * Binds the seven view fields of Logistics by resource id from the given source. findRequiredView
 * receives, for each field, a description naming it for use in its error message. reset nulls the
 * same seven fields.
 */
package com.taldevik.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldevik.giftfly.R;

public class Logistics$$ViewInjector {
  /**
   * Each lookup is cast to the field's type: TextView for six fields and ListView for lvLogistics.
   */
  public static void inject(ButterKnife.Finder finder, final com.taldevik.activity.Logistics target, Object source) {
    target.tvLogisticsName = (TextView) finder.findRequiredView(source, R.id.tv_logisticsName, "field 'tvLogisticsName'");
    target.tvLogisticsphone = (TextView) finder.findRequiredView(source, R.id.tv_logisticsphone, "field 'tvLogisticsphone'");
    target.tvOrderCode = (TextView) finder.findRequiredView(source, R.id.tv_orderCode, "field 'tvOrderCode'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.logisticsID = (TextView) finder.findRequiredView(source, R.id.logisticsID, "field 'logisticsID'");
    target.lvLogistics = (ListView) finder.findRequiredView(source, R.id.lv_logistics, "field 'lvLogistics'");
    target.tvEmpty = (TextView) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
  }

  /**
   * Clears every field that inject set, so the activity keeps no view references after a reset.
   */
  public static void reset(com.taldevik.activity.Logistics target) {
    target.tvLogisticsName = null;
    target.tvLogisticsphone = null;
    target.tvOrderCode = null;
    target.tvTime = null;
    target.logisticsID = null;
    target.lvLogistics = null;
    target.tvEmpty = null;
  }
}
