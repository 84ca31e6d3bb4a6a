/*
 * Connects a MenuVTA to the views of an inflated layout. The constructor looks up fifteen views by
 * id and writes them into the fragment's package-private fields, and unbind clears those fields
 * again. ButterKnife.bind in MenuVTA returns an instance of this class as the Unbinder, so one
 * object covers one bind and its matching unbind.
 */
package com.belnebex.delriorecarga;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class MenuVTA_ViewBinding implements Unbinder {
    private MenuVTA target;

    public MenuVTA_ViewBinding(MenuVTA target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from source or when the view has
        // another type; the quoted text names the field in that message.
        target.btnDesbloquear = Utils.findRequiredViewAsType(source, R.id.btnUnlock, "field 'btnDesbloquear'", LinearLayout.class);
        target.btnConsulta = Utils.findRequiredViewAsType(source, R.id.btnConsult, "field 'btnConsulta'", LinearLayout.class);
        target.btnSaldo = Utils.findRequiredViewAsType(source, R.id.btnBalance, "field 'btnSaldo'", LinearLayout.class);
        target.btnVenta = Utils.findRequiredViewAsType(source, R.id.btnAirTime, "field 'btnVenta'", LinearLayout.class);
        target.btnCambiar = Utils.findRequiredViewAsType(source, R.id.btnChange, "field 'btnCambiar'", LinearLayout.class);
        target.btnClave = Utils.findRequiredViewAsType(source, R.id.btnRestore, "field 'btnClave'", LinearLayout.class);
        target.btnTraspaso = Utils.findRequiredViewAsType(source, R.id.btnTransfer, "field 'btnTraspaso'", LinearLayout.class);
        target.tvUnlock = Utils.findRequiredViewAsType(source, R.id.tvUnlock, "field 'tvUnlock'", TextView.class);
        target.tvConsult = Utils.findRequiredViewAsType(source, R.id.tvConsult, "field 'tvConsult'", TextView.class);
        target.tvAirTime = Utils.findRequiredViewAsType(source, R.id.tvAirTime, "field 'tvAirTime'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        target.tvChange = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'", TextView.class);
        target.tvTransfer = Utils.findRequiredViewAsType(source, R.id.tvTransfer, "field 'tvTransfer'", TextView.class);
        target.tvRestablish = Utils.findRequiredViewAsType(source, R.id.tvRestore, "field 'tvRestablish'", TextView.class);
        target.btnSalir = Utils.findRequiredViewAsType(source, R.id.btnExit, "field 'btnSalir'", Button.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so target can be set to null before the fields are cleared; a second
        // call sees null and throws.
        MenuVTA target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field drops the fragment's references to the destroyed view tree.
        target.btnDesbloquear = null;
        target.btnConsulta = null;
        target.btnSaldo = null;
        target.btnVenta = null;
        target.btnCambiar = null;
        target.btnClave = null;
        target.btnTraspaso = null;
        target.tvUnlock = null;
        target.tvConsult = null;
        target.tvAirTime = null;
        target.tvBalance = null;
        target.tvChange = null;
        target.tvTransfer = null;
        target.tvRestablish = null;
        target.btnSalir = null;
    }
}
