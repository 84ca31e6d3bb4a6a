/*
 * Builds a menu screen from the section_menu layout. ButterKnife fills the view fields, each label
 * gets a text size scaled through ScreenUtils, and each row opens a different fragment in the
 * content_frame container; the exit button goes back to Login instead. Views are bound in
 * onCreateView and released in onDestroyView, so the view fields are only valid between those two
 * calls. The context field is set from the inflated view and is later used by logout to build its
 * Intent.
 */
package com.belnebex.delriorecarga;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belnebex.delriorecarga.Fragments.Balance.BalanceFragment;
import com.belnebex.delriorecarga.Fragments.ChangeNip.ChangeNipFragment;
import com.belnebex.delriorecarga.Fragments.Consult.ConsultFragment;
import com.belnebex.delriorecarga.Fragments.Login.Login;
import com.belnebex.delriorecarga.Fragments.Restore.RestoreFragment;
import com.belnebex.delriorecarga.Fragments.SubMenu.SubMenuFragment;
import com.belnebex.delriorecarga.Fragments.Transfer.TransferFragment;
import com.belnebex.delriorecarga.Fragments.Unlock.UnlockFragment;

import app.util.ScreenUtils;

public class MenuVTA extends Fragment {
    /**
     * Seven LinearLayout rows act as buttons, and their ids do not all match the field names: for
     * example, btnAirTime feeds btnVenta and btnRestore feeds btnClave.
     */
    @BindView(R.id.btnUnlock)
    LinearLayout btnDesbloquear;
    @BindView(R.id.btnConsult)
    LinearLayout btnConsulta;
    @BindView(R.id.btnBalance)
    LinearLayout btnSaldo;
    @BindView(R.id.btnAirTime)
    LinearLayout btnVenta;
    @BindView(R.id.btnChange)
    LinearLayout btnCambiar;
    @BindView(R.id.btnRestore)
    LinearLayout btnClave;
    @BindView(R.id.btnTransfer)
    LinearLayout btnTraspaso;
    /**
     * Labels inside the rows, of which only the text size is changed here. tvRestablish is bound
     * to the tvRestore id.
     */
    @BindView(R.id.tvUnlock)
    TextView tvUnlock;
    @BindView(R.id.tvConsult)
    TextView tvConsult;
    @BindView(R.id.tvAirTime)
    TextView tvAirTime;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.tvTransfer)
    TextView tvTransfer;
    @BindView(R.id.tvRestore)
    TextView tvRestablish;
    @BindView(R.id.btnExit)
    Button btnSalir;
    /**
     * Returned by ButterKnife.bind and kept so onDestroyView can clear the bound fields.
     */
    private Unbinder unbinder;
    /**
     * Taken from the inflated view, so it is null until onCreateView has run.
     */
    private Context context;

    /**
     * The View parameter is unused; it lets the method serve as a click listener through a method
     * reference. Nothing happens when getFragmentManager() returns null.
     */
    private void openUnlockFragment(View view) {
        if (getFragmentManager() != null) {
            // replace swaps out whatever fragment sits in content_frame, this menu included, and
            // the transaction is not added to the back stack. The other open methods follow the
            // same pattern with a different fragment.
            getFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new UnlockFragment())
                    .commit();
        }
    }

    private void openConsultFragment(View view) {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new ConsultFragment())
                    .commit();
        }
    }

    private void openBalanceFragment(View view) {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new BalanceFragment())
                    .commit();
        }
    }

    private void openSubMenuFragment(View view) {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new SubMenuFragment())
                    .commit();
        }
    }

    private void openChangeNipFragment(View view) {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new ChangeNipFragment())
                    .commit();
        }
    }

    private void openRestoreFragment(View view) {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new RestoreFragment())
                    .commit();
        }
    }

    private void openTransferFragment(View view) {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new TransferFragment())
                    .commit();
        }
    }

    /**
     * Login is started even when getFragmentManager() returns null; only the popBackStack() call is skipped.
     */
    private void logout(View view) {
        if (getFragmentManager() != null) {
            // Pops the top back stack entry, and the pop is queued rather than run at once.
            getFragmentManager().popBackStack();
        }
        // An explicit Intent built with the context saved in onCreateView.
        startActivity(new Intent(context, Login.class));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.section_menu, container, false);
        // Binding has to come before any field use below; without it every view field is still
        // null and the setTextSize calls would throw.
        unbinder = ButterKnife.bind(this, view);
        context = view.getContext();
        // Each label gets its own base size in sp: 10 for tvUnlock, 16 for tvAirTime and 14 for
        // the rest. That size and the context go through ScreenUtils.addDiagonalPadding, and the
        // returned value is applied as sp.
        tvUnlock.setTextSize(TypedValue.COMPLEX_UNIT_SP, ScreenUtils.addDiagonalPadding(10, context));
        tvConsult.setTextSize(TypedValue.COMPLEX_UNIT_SP, ScreenUtils.addDiagonalPadding(14, context));
        tvAirTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, ScreenUtils.addDiagonalPadding(16, context));
        tvBalance.setTextSize(TypedValue.COMPLEX_UNIT_SP, ScreenUtils.addDiagonalPadding(14, context));
        tvChange.setTextSize(TypedValue.COMPLEX_UNIT_SP, ScreenUtils.addDiagonalPadding(14, context));
        tvTransfer.setTextSize(TypedValue.COMPLEX_UNIT_SP, ScreenUtils.addDiagonalPadding(14, context));
        tvRestablish.setTextSize(TypedValue.COMPLEX_UNIT_SP, ScreenUtils.addDiagonalPadding(14, context));

        // One listener per row, so each click opens a single fragment, and btnSalir runs logout.
        btnDesbloquear.setOnClickListener(this::openUnlockFragment);
        btnConsulta.setOnClickListener(this::openConsultFragment);
        btnSaldo.setOnClickListener(this::openBalanceFragment);
        btnVenta.setOnClickListener(this::openSubMenuFragment);
        btnCambiar.setOnClickListener(this::openChangeNipFragment);
        btnClave.setOnClickListener(this::openRestoreFragment);
        btnTraspaso.setOnClickListener(this::openTransferFragment);
        btnSalir.setOnClickListener(this::logout);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view torn down before onCreateView bound it. Unbinding twice
        // would throw from MenuVTA_ViewBinding.unbind.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Returns a new, separate MenuVTA with no arguments set, and the receiver is not used.
     */
    public MenuVTA newInstance() {
        return new MenuVTA();
    }
}
