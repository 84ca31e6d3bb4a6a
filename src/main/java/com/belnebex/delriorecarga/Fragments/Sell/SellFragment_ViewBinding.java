/*
 * Connects SellFragment's seven annotated fields to views in the inflated layout and nulls them on
 * unbind; ButterKnife.bind in SellFragment.onCreateView creates it.
 */
package com.belnebex.delriorecarga.Fragments.Sell;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belnebex.delriorecarga.R;

import butterknife.internal.Utils;

public class SellFragment_ViewBinding implements Unbinder {
  private SellFragment target;

  public SellFragment_ViewBinding(SellFragment target, View source) {
    this.target = target;

    // These field-to-id pairs decide which input is read as the number and which as its
    // confirmation; a missing id or a view of the wrong type throws an error that names the field.
    target.txtNumero = Utils.findRequiredViewAsType(source, R.id.etPhoneConfirm, "field 'txtNumero'", EditText.class);
    target.txtConfirme = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'txtConfirme'", EditText.class);
    target.txtNipVTA = Utils.findRequiredViewAsType(source, R.id.etNip, "field 'txtNipVTA'", EditText.class);
    target.rlBtnSell = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'rlBtnSell'", RelativeLayout.class);
    target.tvBtnSend = Utils.findRequiredViewAsType(source, R.id.tvBtnSend, "field 'tvBtnSend'", TextView.class);
    target.ivAirTime = Utils.findRequiredViewAsType(source, R.id.ivAirTime, "field 'ivAirTime'", ImageView.class);
    target.txtMonto = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'txtMonto'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clears target before the fields, so a second call throws instead of running twice;
    // afterwards the fragment's bound fields are null.
    SellFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNumero = null;
    target.txtConfirme = null;
    target.txtNipVTA = null;
    target.rlBtnSell = null;
    target.tvBtnSend = null;
    target.ivAirTime = null;
    target.txtMonto = null;
  }
}
