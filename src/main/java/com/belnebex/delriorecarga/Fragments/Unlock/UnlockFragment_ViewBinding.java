/*
 * Binds UnlockFragment's four view fields to views looked up by id in the inflated layout, and
 * sets them back to null on unbind.
 */
package com.belnebex.delriorecarga.Fragments.Unlock;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belnebex.delriorecarga.R;

import butterknife.internal.Utils;

public class UnlockFragment_ViewBinding implements Unbinder {
  private UnlockFragment target;

  public UnlockFragment_ViewBinding(UnlockFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type.
    target.cliente = Utils.findRequiredViewAsType(source, R.id.etClient, "field 'cliente'", EditText.class);
    target.nip = Utils.findRequiredViewAsType(source, R.id.etNip, "field 'nip'", EditText.class);
    target.rlBtnUnlock = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'rlBtnUnlock'", RelativeLayout.class);
    target.tvBtnSend = Utils.findRequiredViewAsType(source, R.id.tvBtnSend, "field 'tvBtnSend'", TextView.class);
  }

  @Override
  public void unbind() {
    UnlockFragment target = this.target;
    // Because target is cleared first, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cliente = null;
    target.nip = null;
    target.rlBtnUnlock = null;
    target.tvBtnSend = null;
  }
}
