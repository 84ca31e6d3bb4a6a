/*
 * Shows a form for resetting a NIP: it fills a ResetPinRequest with the stored client id and type
 * "0", and sends it through the presenter when both fields are filled and nothing is pending. The
 * presenter calls back showLoading before the request, then hideLoading and showMessageAndReset
 * once the reply arrives, which shows the reply and empties both fields. The loading flag is set
 * in showLoading and cleared in hideLoading, and it keeps repeated taps from sending twice.
 */
package com.belnebex.delriorecarga.Fragments.Restore;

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

import com.belnebex.delriorecarga.R;

import model.ResetPinRequest;
import app.typography.ViewStyler;
import app.util.DialogHelper;
import app.util.PreferenceStore;
import app.util.ScreenUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

public class RestoreFragment extends Fragment implements RestoreView {

    private Unbinder unbinder;

    @BindView(R.id.etNip)
    EditText nip;
    @BindView(R.id.etClient)
    EditText nipCliente;
    @BindView(R.id.btnSend)
    RelativeLayout rlBtnRes;
    @BindView(R.id.tvBtnSend)
    TextView tvBtnSend;
    private ProgressDialog progressDialog;
    final Handler handler = new Handler();

    private RestorePresenter presenter;
    private Context context;
    /**
     * Kept for the fragment's life: each send overwrites its two NIPs, while the client id and
     * type are set once in onCreateView.
     */
    private ResetPinRequest request = new ResetPinRequest();

    private boolean loading = false;

    /**
     * Creates one dialog per pending request; calls made while loading is set are ignored, so no
     * second dialog is opened.
     */
    @Override
    public void showLoading(Context context) {
        if (!loading) {
            loading = true;
            progressDialog = new DialogHelper().createProgressDialog(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.section_restore, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new RestorePresenterImpl(this);
        context = rootView.getContext();

        tvBtnSend.setTextSize(TypedValue.COMPLEX_UNIT_SP, ScreenUtils.addDiagonalPadding(20, context));

        PreferenceStore preferenceStore = new PreferenceStore();

        // Requires the view's context to be an Activity, as resizeFields also does.
        String clientId = (String) preferenceStore.load("preferencesDelRioRecarga", "clienteID", PreferenceStore.ValueType.StringVal, (Activity) context);
        // A missing id is sent as an empty string, never as null.
        if (clientId == null) {
            clientId = "";
        }
        request.setClientId(clientId);
        request.setType("0");

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }

        rlBtnRes.setOnClickListener((View v) -> {

            // If either field is empty, only an alert is shown and nothing is sent.
            if (nip.length() == 0 || nipCliente.length() == 0) {
                new DialogHelper().showAlert("Aviso", "¡Favor de llenar todos los campos!", getActivity());
            } else {
                // A tap while a request is pending does nothing.
                if (!loading) {
                    request.setNip(nip.getText().toString());
                    request.setClientNip(nipCliente.getText().toString());
                    presenter.submitRestore(request, context);
                }
            }

        });
        // Runs after binding, because it sets heights on the bound views.
        resizeFields();
        ViewStyler.applyToChildren((ViewGroup) rootView.getRootView(), false, 20, context);
        return rootView;
    }

    /**
     * Clears the flag before dismissing the dialog, so the form can send again.
     */
    @Override
    public void hideLoading() {
        loading = false;
        new DialogHelper().dismissProgress(context, handler, progressDialog);

    }

    @Override
    public void showMessageAndReset(String message, Context context) {
        new DialogHelper().showAlert("Aviso", message, context);
        nip.setText("");
        nipCliente.setText("");
    }

    /**
     * Unbinding nulls the bound views, so the presenter is detached here to keep a late reply from
     * reaching them; the open dialog is closed as well.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
        if (presenter != null) presenter.detachView();
        presenter = null;
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
        context = null;
    }

    /**
     * The inputs get 6% and the button 9% of the scaled screen height, truncated: a height of 1000
     * gives 60 and 90 pixels.
     */
    private void resizeFields() {
        Activity activity = (Activity) context;

        Double height = Double.valueOf(ScreenUtils.getScaledSize(activity, ScreenUtils.Dimension.Height, 1.0));
        Double fieldHeight = height * 0.06;
        Double buttonHeight = height * 0.09;

        nipCliente.getLayoutParams().height = fieldHeight.intValue();
        nip.getLayoutParams().height = fieldHeight.intValue();
        rlBtnRes.getLayoutParams().height = buttonHeight.intValue();

    }
}
