/*
 * Screen where the user enters a NIP and a client value to ask for an unlock. It fills an
 * UnlockRequest with the stored client id and type "0", passes it to an UnlockPresenter, and gets
 * showProgress, hideProgress and showMessage back through UnlockView. The unlocking flag is set in
 * showProgress and cleared in hideProgress, and it blocks a second send while one is running.
 * onDestroyView detaches the presenter so that a late result does not reach cleared views.
 */
package com.belnebex.delriorecarga.Fragments.Unlock;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belnebex.delriorecarga.R;

import model.UnlockRequest;

import app.typography.ViewStyler;
import app.util.DialogHelper;
import app.util.PreferenceStore;
import app.util.ScreenUtils;

public class UnlockFragment extends Fragment implements UnlockView {

    private Context context;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    private boolean unlocking = false;

    private final Handler handler = new Handler();

    private UnlockRequest request = new UnlockRequest();
    private UnlockStarter presenter;

    @BindView(R.id.etNip)
    EditText nip;
    @BindView(R.id.etClient)
    EditText cliente;
    @BindView(R.id.btnSend)
    RelativeLayout rlBtnUnlock;
    @BindView(R.id.tvBtnSend)
    TextView tvBtnSend;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setViewHeights(){
        // Heights are fractions of the scaled screen height, and intValue truncates them: for 1920
        // px the fields get 115 (1920 × 0.06 = 115.2) and the button gets 172 (1920 × 0.09 =
        // 172.8).
        Double pixels = (double) ScreenUtils.getScaledSize((Activity) context, ScreenUtils.Dimension.Height, 1d);
        Double textHeight = pixels * 0.06;
        Double buttonHeight = pixels * 0.09;

        cliente.getLayoutParams().height = textHeight.intValue();
        nip.getLayoutParams().height = textHeight.intValue();
        rlBtnUnlock.getLayoutParams().height = buttonHeight.intValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.section_unlock, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        presenter = new UnlockPresenter(this);
        context = rootView.getContext();
        tvBtnSend.setTextSize(TypedValue.COMPLEX_UNIT_SP, ScreenUtils.addDiagonalPadding(20, context));

        // The casts to Activity, here and in setViewHeights, need the inflated view's context to
        // be an Activity; a missing stored client id becomes an empty string.
        String clienteID = (String) new PreferenceStore().load("preferencesDelRioRecarga", "clienteID", PreferenceStore.ValueType.StringVal, (Activity) context);
        if (clienteID == null) clienteID = "";

        request.setClientId(clienteID);
        request.setType("0");

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        rlBtnUnlock.setOnClickListener((View v) -> onSendClicked(v));

        // This must run after ButterKnife.bind, because it sets heights on the bound views' layout
        // params.
        setViewHeights();
        ViewStyler.applyToChildren((ViewGroup)rootView.getRootView(), false, 20, context);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the view fields to null. Detaching the presenter then makes a later
        // result skip hideProgress and showMessage, and any open progress dialog is dismissed.
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();

        if (this.presenter != null) this.presenter.detachView();
        this.presenter = null;
        if (this.progressDialog != null) this.progressDialog.dismiss();
        this.progressDialog = null;
        this.context = null;
    }

    private void onSendClicked(View v) {
        // Empty fields bring up the alert even while an unlock is running; only filled-in input
        // reaches the unlocking check.
        if (nip.length() == 0 || cliente.length() == 0) {
            new DialogHelper().showAlert("Aviso", "¡Favor de llenar todos los campos!", getActivity());
            return;
        }

        if (unlocking) return;

        // Each send reuses the same request object, so only nip and client change, and the client
        // id and type set in onCreateView stay.
        request.setNip(nip.getText().toString());
        request.setClient(cliente.getText().toString());

        presenter.startUnlock(request, context);
    }

    @Override
    public void hideProgress() {
        unlocking = false;
        new DialogHelper().dismissProgress(context, handler, progressDialog);
    }

    @Override
    public void showProgress(Context context) {
        // The guard stops a repeated call from creating a second dialog and losing the reference
        // to the first.
        if (!unlocking) {
            unlocking = true;
            progressDialog = new DialogHelper().createProgressDialog(context);
        }
    }

    @Override
    public void showMessage(String message, Context context) {
        new DialogHelper().showAlert("Aviso", message, context);

        // Both fields are cleared after every result, whether success or error.
        cliente.setText("");
        nip.setText("");
    }
}
