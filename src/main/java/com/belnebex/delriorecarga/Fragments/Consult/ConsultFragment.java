/*
 * Screen that collects a phone number and NIP and starts a consult. A tap on send checks the
 * fields, copies them into a request that already holds the stored client id and status "0", and
 * hands it to the presenter. The presenter calls showLoading before the request runs, then
 * hideLoading and showResult when the reply arrives. The consulting flag set and cleared by those
 * calls keeps a second tap from starting another consult in the meantime. onDestroyView detaches
 * the presenter, so a late reply no longer reaches the cleared views.
 */
package com.belnebex.delriorecarga.Fragments.Consult;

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

import model.ConsultRequest;

import app.typography.ViewStyler;
import app.util.DialogHelper;
import app.util.PreferenceStore;
import app.util.ScreenUtils;

public class ConsultFragment extends Fragment implements ConsultView {

    /**
     * Handler bound to the looper of the thread that creates the fragment; it is passed to
     * DialogHelper whenever the progress dialog is dismissed.
     */
    final Handler handler = new Handler();
    /**
     * Reused for every consult: client id and status are set once in onCreateView, while phone and
     * NIP are overwritten on each send.
     */
    private ConsultRequest request = new ConsultRequest();
    private ConsultPresenter presenter;
    private ProgressDialog progressDialog;
    private Context context;
    /**
     * True from showLoading until hideLoading; sendConsult ignores taps while it is set.
     */
    private boolean consulting = false;
    private Unbinder unbinder;

    @BindView(R.id.etPhone)
    EditText numero;
    @BindView(R.id.etNip)
    EditText nip;
    @BindView(R.id.btnSend)
    RelativeLayout rlBtnConsult;
    @BindView(R.id.tvBtnSend)
    TextView tvBtnSend;

    /**
     * Sizes the inputs and the button as fractions of the scaled screen height and truncates to
     * whole pixels. For a height of 1920, each text box gets 0.06 × 1920 = 115.2 → 115 and the
     * button gets 0.09 × 1920 = 172.8 → 172.
     */
    private void resizeViews() {
        Double screenHeight = (double) ScreenUtils.getScaledSize((Activity) this.context, ScreenUtils.Dimension.Height, 1.0);
        Double textBoxHeight = 0.06 * screenHeight;
        Double btnConsultHeight = 0.09 * screenHeight;
        numero.getLayoutParams().height = textBoxHeight.intValue();
        nip.getLayoutParams().height = textBoxHeight.intValue();
        rlBtnConsult.getLayoutParams().height = btnConsultHeight.intValue();
    }

    private void sendConsult(View v) {

        // The phone needs at least ten characters and the NIP at least one; a nine-digit number,
        // for example, shows the fill-all-fields alert instead.
        if (nip.length() != 0 && numero.length() != 0 && numero.length() > 9) {

            // Ignore taps while a consult is already running
            if (!consulting) {

                request.setNip(nip.getText().toString());
                request.setPhone(numero.getText().toString());

                presenter.consult(request, context);
            }

        } else new DialogHelper().showAlert("Aviso", "¡Favor de llenar todos los campos!", getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.section_consult, container, false);

        // Binding must come before any use of the view fields below; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        presenter = new ConsultPresenterImpl(this);
        context = rootView.getContext();

        tvBtnSend.setTextSize(TypedValue.COMPLEX_UNIT_SP, ScreenUtils.addDiagonalPadding(20, context));

        // Reads the client id that Login saves under the same preferences file and key; a missing
        // value becomes an empty string rather than null.
        String clientID = (String) new PreferenceStore().load("preferencesDelRioRecarga", "clienteID",
                PreferenceStore.ValueType.StringVal, (Activity) context);

        if (clientID == null) {
            clientID = "";
        }

        request.setClientId(clientID);
        request.setStatus("0");

        // The keyboard toggle is skipped when the input method service is unavailable.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {

            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);

        }

        rlBtnConsult.setOnClickListener(view -> {

            sendConsult(view);

        });

        // resizeViews needs both the bound fields and the context, so it runs only after both are
        // set.
        resizeViews();

        ViewStyler.applyToChildren((ViewGroup) rootView.getRootView(), false, 20, context);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {

        if (unbinder != null) {

            unbinder.unbind();
        }

        super.onDestroyView();

        // Detaching first means a consult that finishes later skips hideLoading and showResult,
        // which would otherwise touch the unbound fields and the cleared context.
        if (presenter != null) presenter.detachView();
        presenter = null;
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
        context = null;
    }

    @Override
    public void hideLoading() {

        // Cleared here so the next tap on send is accepted again.
        consulting = false;

        new DialogHelper().dismissProgress(context, handler, progressDialog);
    }

    @Override
    public void showLoading(Context context) {

        // Only the first call while no consult runs creates a dialog, so progressDialog is not
        // replaced while one is shown.
        if (!consulting) {

            consulting = true;

            progressDialog = new DialogHelper().createProgressDialog(context);
        }
    }

    @Override
    public void showResult(String msg, Context context) {

        new DialogHelper().showAlert("Aviso", msg, context);

        // Both fields are cleared after every delivered result, including the generic error when
        // parsing failed.
        numero.setText("");
        nip.setText("");
    }
}
