/*
 * Collects a destination, an amount and a NIP, and passes them to a TransferPresenter. The
 * presenter drives this fragment back through the TransferView methods: showProgress when the
 * request starts, then hideProgress and showMessage when the reply arrives. The client id is read
 * from preferences once in onCreateView and kept in a single TransferRequest that each send
 * refills. The inProgress flag blocks a second send while a request is pending, and onDestroyView
 * detaches the presenter so a late reply leaves the released views alone.
 */
package com.belnebex.delriorecarga.Fragments.Transfer;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belnebex.delriorecarga.R;

import model.TransferRequest;
import app.typography.ViewStyler;
import app.util.DialogHelper;
import app.util.PreferenceStore;
import app.util.ScreenUtils;

public class TransferFragment extends Fragment implements TransferView {

    @BindView(R.id.etTransfer) EditText traspasarA;
    @BindView(R.id.etAmount)   EditText monto;
    @BindView(R.id.etNip)      EditText nip;
    @BindView(R.id.btnSend)    RelativeLayout rlBtnTrans;
    @BindView(R.id.tvBtnSend)  TextView tvBtnSend;

    private Unbinder        unbinder;
    private Context         context;
    /**
     * Set by showProgress and cleared by hideProgress; while it is true, taps on send are ignored.
     */
    private boolean         inProgress = false;
    private ProgressDialog  progressDialog;

    /**
     * Reused for every send: onCreateView fills clienteID and codigo once, and onSendClick
     * overwrites the other three fields on each send.
     */
    private TransferRequest  transactionData = new TransferRequest();
    private TransferSubmitter submitter;
    /**
     * Passed to DialogHelper when the progress dialog is dismissed.
     */
    final Handler handler = new Handler();

    /**
     * Sizes the three inputs to 6% and the send button to 9% of the scaled screen height. For a
     * height of 1000 that gives 60 and 90, with intValue dropping any fraction.
     */
    private void adjustHeights(){
        Double screenHeight = (double) ScreenUtils.getScaledSize((Activity) context, ScreenUtils.Dimension.Height, 1.0 );
        Double formHeight = screenHeight*.06;
        Double buttonHeight = screenHeight*.09;
        traspasarA.getLayoutParams().height = formHeight.intValue();
        monto.getLayoutParams().height = formHeight.intValue();
        nip.getLayoutParams().height = formHeight.intValue();
        rlBtnTrans.getLayoutParams().height = buttonHeight.intValue();
    }

    private void onSendClick(View view){
        // All three fields must be non-empty; otherwise an alert is shown and nothing is sent.
        if( traspasarA.getText().toString().length() == 0 ||
            monto.getText().toString().length() == 0 ||
                nip.getText().toString().length() == 0){
            new DialogHelper().showAlert("Aviso", "¡Favor de llenar todos los campos!", this.getActivity());
        }else if( !inProgress ) {
            transactionData.setNip(nip.getText().toString());
            transactionData.setMonto(monto.getText().toString());
            transactionData.setTraspasarA(traspasarA.getText().toString());
            submitter.submitTransfer(transactionData, context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.section_transfer, container, false);
        unbinder = ButterKnife.bind(this, v);
        // A presenter is created for each view and released again in onDestroyView.
        submitter = new TransferPresenter(this);
        context = v.getContext();

        tvBtnSend.setTextSize( TypedValue.COMPLEX_UNIT_SP, ScreenUtils.addDiagonalPadding(20, context));

        String clienteID = (String)new PreferenceStore().load("preferencesDelRioRecarga", "clienteID", PreferenceStore.ValueType.StringVal,  (Activity) context);
        // A missing client id is sent as an empty string rather than null.
        clienteID = clienteID == null ? "" : clienteID;
        transactionData.setClienteID(clienteID);
        transactionData.setCodigo("0");

        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so typing can start at once; this is skipped if the service is
        // unavailable.
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

        rlBtnTrans.setOnClickListener(view -> onSendClick(view) );

        adjustHeights();

        // Styles every child of the root view after the heights are set.
        ViewStyler.applyToChildren((ViewGroup)v.getRootView(), false,20, context);

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The views are unbound first, then the presenter is detached and the dialog dismissed, so
        // a reply that arrives later finds no view to update.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
        if (submitter != null) submitter.detachView();
        submitter = null;
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
        context = null;
    }

    @Override
    public void showProgress(Context context) {
        // A second call during a request keeps the existing dialog instead of stacking another
        // one.
        if( !inProgress ) {
            inProgress = true;
            progressDialog = new DialogHelper().createProgressDialog(context);
        }
    }

    @Override
    public void hideProgress() {
        inProgress = false;
        // Dismisses the dialog with the fragment's own context and handler, not the context passed
        // to showProgress.
        new DialogHelper().dismissProgress(context, handler, progressDialog);
    }

    @Override
    public void showMessage(String message, Context context) {
        new DialogHelper().showAlert("Aviso", message, context);
        // The fields are cleared after every reply, success or error, so the NIP does not stay on
        // screen.
        nip.setText("");
        traspasarA.setText("");
        monto.setText("");
    }
}
