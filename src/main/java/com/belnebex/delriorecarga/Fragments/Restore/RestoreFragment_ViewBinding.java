/*
 * Connects RestoreFragment's four annotated fields to views in the inflated layout and clears them
 * again on unbind; ButterKnife.bind in RestoreFragment.onCreateView creates it.
 */
package com.belnebex.delriorecarga.Fragments.Restore;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.belnebex.delriorecarga.R;

public class RestoreFragment_ViewBinding implements Unbinder {
  private RestoreFragment target;

  public RestoreFragment_ViewBinding(RestoreFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.nipCliente = Utils.findRequiredViewAsType(source, R.id.etClient, "field 'nipCliente'", EditText.class);
    target.nip = Utils.findRequiredViewAsType(source, R.id.etNip, "field 'nip'", EditText.class);
    target.rlBtnRes = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'rlBtnRes'", RelativeLayout.class);
    target.tvBtnSend = Utils.findRequiredViewAsType(source, R.id.tvBtnSend, "field 'tvBtnSend'", TextView.class);
  }

  @Override
  public void unbind() {
    RestoreFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nipCliente = null;
    target.nip = null;
    target.rlBtnRes = null;
    target.tvBtnSend = null;
  }
}
