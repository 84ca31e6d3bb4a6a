/*
 * Shows a form with one NIP field and a send button, and drives a balance query through a
 * presenter created along with the view. onCreateView binds the views, fills a reused request with
 * the stored client id and type "0", and sizes the widgets from the screen height. A click copies
 * the typed NIP into that request and hands it to the presenter, which calls showProgress before
 * the query and hideProgress then showMessage when a result comes back. The inProgress flag set
 * between those calls makes further clicks do nothing until the result arrives.
 */
package com.belnebex.delriorecarga.Fragments.Balance;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belnebex.delriorecarga.R;

import app.typography.ViewStyler;
import app.util.DialogHelper;
import app.util.PreferenceStore;
import app.util.ScreenUtils;
import model.BalanceRequest;

public class BalanceFragment extends Fragment implements BalanceView {

    /**
     * Created anew in each onCreateView, then detached and cleared in onDestroyView, so a late
     * result does not reach a view that is gone.
     */
    private BalanceRequester presenter;

    @BindView(R.id.etBalance) EditText nip;
    @BindView(R.id.btnSend) RelativeLayout rlBtnBalance;
    @BindView(R.id.tvBtnSend) TextView tvBtnSend;

    final Handler handler = new Handler();
    /**
     * One request object is reused across clicks: client id and type are set once when the view is
     * created, and each send rewrites only the NIP.
     */
    private BalanceRequest balanceRequest = new BalanceRequest();

    private Context context;
    private ProgressDialog progressDialog;
    private Unbinder unbinder;
    /**
     * Set by showProgress and cleared by hideProgress; while it is true, onSendClicked sends
     * nothing, so repeated clicks during a pending query start no second one.
     */
    private boolean inProgress = false;

    private void resizeViews()
    {
        Activity activity = (Activity) context;
        // Heights are fractions of the value getScaledSize returns for the height; for 1000 the
        // NIP field gets 60 and the button 90, with intValue dropping any fraction.
        Double screenHeight = (double)ScreenUtils.getScaledSize(activity, ScreenUtils.Dimension.Height, 1.0);

        Double etNipHeight = (screenHeight * 0.06);
        Double btnSendHeight = (screenHeight * 0.09);
        nip.getLayoutParams().height = etNipHeight.intValue();
        rlBtnBalance.getLayoutParams().height = btnSendHeight.intValue();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.section_balance, container, false);

        presenter = new BalancePresenter(this);
        // Cast to Activity in resizeViews and in the preference load below, so it must be set
        // before both run.
        context = rootView.getContext();
        unbinder = ButterKnife.bind(this, rootView);

        tvBtnSend.setTextSize(TypedValue.COMPLEX_UNIT_SP, ScreenUtils.addDiagonalPadding(20, context));

        // A missing stored client id becomes an empty string, so the request never carries a null
        // id.
        String clienteID = (String)new PreferenceStore()
                .load("preferencesDelRioRecarga", "clienteID",
                        PreferenceStore.ValueType.StringVal, (Activity)context);

        if(clienteID == null)
            clienteID = "";
        balanceRequest.setClientId(clienteID);
        balanceRequest.setType("0");

        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }

        rlBtnBalance.setOnClickListener(v -> onSendClicked(v));

        // Must run after ButterKnife.bind and after context is set, because it reads the bound
        // views' layout params and casts context.
        resizeViews();

        ViewGroup vg = (ViewGroup) rootView.getRootView();
        ViewStyler.applyToChildren
                (vg, Boolean.FALSE
                        , 20, context);

        return rootView;
    }

    private void onSendClicked(View v) {

        // Only an empty field is rejected here; any non-empty NIP, of any length, is sent.
        if(nip.length() == 0) {
            new DialogHelper().showAlert("Aviso", "¡Favor de llenar todos los campos!", getActivity());
        }
        else
        {
            if(!inProgress)
            {
                balanceRequest.setNip(nip.getText().toString());

                // The presenter calls showProgress before starting the query, so inProgress is
                // already true when the worker thread begins.
                presenter.sendRequest(balanceRequest, context);
            }
        }
    }

    @Override
    public void onDestroyView() {

        // Unbinding nulls the bound view fields; the presenter is detached just after, so a late
        // result skips showMessage, which writes to nip.
        if(unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();
        if (presenter != null) presenter.detachView();
        presenter = null;
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
        context = null;
    }

    @Override
    public void hideProgress() {
        inProgress = false;
        new DialogHelper().dismissProgress(context, handler, progressDialog);
    }

    @Override
    public void showProgress(Context context) {
        // Keeps a second progress dialog from being created while one is already showing.
        if(!inProgress) {
            inProgress = true;
            progressDialog = new DialogHelper().createProgressDialog(context);
        }
    }

    @Override
    public void showMessage(String message, Context context) {
        new DialogHelper().showAlert("Aviso", message, context);
        // The NIP field is cleared after every result, success or error.
        nip.setText("");
    }
}
