/*
 * Shows a form with current, new and confirm NIP fields and a send button, and drives a NIP change
 * through a presenter made along with the view. onCreateView binds the views, stores the client id
 * and type "0" in a reused request, and sizes the widgets from the screen height. A click checks
 * the fields, copies the current and new NIP into the request and hands it to the presenter, which
 * calls showProgress first and then hideProgress and showMessage when the reply arrives. The
 * inProgress flag set between those calls blocks repeat sends.
 */
package com.belnebex.delriorecarga.Fragments.ChangeNip;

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
import model.ChangeNipRequest;

public class ChangeNipFragment extends Fragment implements NipChangeView {

    /**
     * Created in each onCreateView; onDestroyView detaches and clears it so a late reply does not
     * reach the unbound fields.
     */
    private NipChangeRequester presenter;

    @BindView(R.id.etNipCurrent) EditText nipActual;
    @BindView(R.id.etNipNew) EditText nipNuevo;
    @BindView(R.id.etNipConfirm) EditText nipConfirmar;
    @BindView(R.id.btnSend) RelativeLayout rlBtnChange;
    @BindView(R.id.tvBtnSend) TextView tvBtnSend;

    private Context context;
    private ProgressDialog progressDialog;

    /**
     * Reused across clicks: client id and type are set once when the view is created, and each
     * send rewrites only the two NIP values.
     */
    private ChangeNipRequest request = new ChangeNipRequest();
    private final Handler handler = new Handler();
    private Unbinder unbinder;
    /**
     * True from showProgress until hideProgress; while it is set, even a valid click sends
     * nothing.
     */
    private boolean inProgress = false;

    private void resizeViews()
    {
        Activity activity = (Activity) context;
        Double screenHeight = (double)ScreenUtils.getScaledSize(activity, ScreenUtils.Dimension.Height, 1.0);

        // For a height value of 800, each NIP field becomes 48 and the button 72, with intValue
        // dropping fractions.
        Double etNipHeight = (screenHeight * 0.06);
        Double btnSendHeight = (screenHeight * 0.09);
        nipActual.getLayoutParams().height = etNipHeight.intValue();
        nipNuevo.getLayoutParams().height = etNipHeight.intValue();
        nipConfirmar.getLayoutParams().height = etNipHeight.intValue();
        rlBtnChange.getLayoutParams().height = btnSendHeight.intValue();
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.section_change_nip, container, false);
        // Binding must come before anything that reads the view fields, such as setTextSize and
        // resizeViews below.
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new NipChangePresenter(this);

        context = rootView.getContext();

        String clienteID = (String)new PreferenceStore()
                .load("preferencesDelRioRecarga", "clienteID",
                        PreferenceStore.ValueType.StringVal, (Activity)context);

        // An absent stored client id becomes an empty string rather than null.
        if(clienteID == null)
            clienteID = "";

        request.setClientId(clienteID);
        request.setType("0");

        tvBtnSend.setTextSize(TypedValue.COMPLEX_UNIT_SP, ScreenUtils.addDiagonalPadding(20, context));

        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }

        rlBtnChange.setOnClickListener(v -> onSendClicked(v));

        resizeViews();

        ViewGroup vg = (ViewGroup) rootView.getRootView();
        ViewStyler.applyToChildren
                (vg, Boolean.FALSE
                , 20, context);

        return rootView;
    }


    private void onSendClicked(View v) //On change pass button clicked
    {
        String nuevoNip = nipNuevo.getText().toString();
        String confirmarNip = nipConfirmar.getText().toString();

        // Each field needs at least 4 characters; for example "123" in any one of them shows the
        // fill-all-fields alert, and the mismatch check is never reached.
        if(nipActual.length() >= 4 && nipNuevo.length() >= 4 && nipConfirmar.length() >= 4)
        {
            // Only the new and confirm values are compared; the current NIP is not checked here.
            if(nuevoNip.equals(confirmarNip))
            {
                // A valid click made while a request is pending is ignored without any alert.
                if(!inProgress) {
                    request.setCurrentNip(nipActual.getText().toString());
                    request.setNewNip(nipNuevo.getText().toString());
                    // The presenter calls showProgress before starting the request, so inProgress
                    // is set before the reply can arrive.
                    presenter.sendRequest(request, context);
                }
            }
            else
            {
                new DialogHelper().showAlert("Aviso", "El NIP no coincide", getActivity());
            }
        }
        else
        {
            new DialogHelper().showAlert("Aviso", "¡Favor de llenar todos los campos!", getActivity());
        }
    }

    @Override
    public void onDestroyView() {

        // Unbinding nulls the view fields; the presenter is detached right after, so a reply
        // arriving later skips showMessage, which writes to them.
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
    public void hideProgress()
    {
        inProgress = false;
        // The dialog field stays set here; only onDestroyView clears it.
        new DialogHelper().dismissProgress(context, handler, progressDialog);
    }

    @Override
    public void showProgress(Context context)
    {
        if(!inProgress) {
            inProgress = true;
            progressDialog = new DialogHelper().createProgressDialog(context);
        }

    }

    @Override
    public void showMessage(String message, Context context)
    {
        new DialogHelper().showAlert("Aviso", message, context);

        // All three fields are cleared after every reply, success or failure, so a retry starts
        // from empty fields.
        nipActual.setText("");
        nipConfirmar.setText("");
        nipNuevo.setText("");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
