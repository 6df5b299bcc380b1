/*
 * Binds the Shipment screen's views to its package-private fields and sends clicks on three of
 * them to Shipment.onClick. inject runs the lookups once against the given source, and reset
 * clears the same ten fields afterwards.
 */
package com.taldevik.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldevik.giftfly.R;

public class Shipment$$ViewInjector {
  /**
   * Each findRequiredView call looks up one id in source and casts it to the field's type. The
   * quoted text names the field and method for the error ButterKnife raises when the id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final Shipment target, Object source) {
    target.btnRight = (Button) finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.layoutTitle = (RelativeLayout) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    View view;
    // The shared local view holds each clickable view so it can be stored in its field and also
    // given a listener.
    view = finder.findRequiredView(source, R.id.lay_addaddress, "field 'layAddaddress' and method 'onClick'");
    target.layAddaddress = (RelativeLayout) view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a quick double tap on the add-address row runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    target.tvReceivename = (TextView) finder.findRequiredView(source, R.id.tv_receivename, "field 'tvReceivename'");
    target.tvReceiverphoneID = (TextView) finder.findRequiredView(source, R.id.tv_receiverphoneID, "field 'tvReceiverphoneID'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.lay_address, "field 'layAddress' and method 'onClick'");
    target.layAddress = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    target.lvGiftlist = (ListView) finder.findRequiredView(source, R.id.lv_giftlist, "field 'lvGiftlist'");
    target.sumGivergiftlist = (TextView) finder.findRequiredView(source, R.id.sum_givergiftlist, "field 'sumGivergiftlist'");
    // The confirm button uses the same onClick as the two address rows, and onClick tells the
    // three apart by view id.
    view = finder.findRequiredView(source, R.id.confirm_giverfigtlist, "field 'confirmGiverfigtlist' and method 'onClick'");
    target.confirmGiverfigtlist = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls exactly the ten fields that inject set. Listeners already attached to the views are not
   * removed.
   */
  public static void reset(Shipment target) {
    target.btnRight = null;
    target.layoutTitle = null;
    target.layAddaddress = null;
    target.tvReceivename = null;
    target.tvReceiverphoneID = null;
    target.tvAddress = null;
    target.layAddress = null;
    target.lvGiftlist = null;
    target.sumGivergiftlist = null;
    target.confirmGiverfigtlist = null;
  }
}
