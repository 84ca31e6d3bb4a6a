/*
 * Builds a screen for selling top-ups. It loads the client id and operator codes from preferences,
 * shows the operator's image, adds one amount button per catalog entry, and checks the phone, its
 * confirmation, the NIP and the chosen amount before passing a SaleRequest to the presenter. The
 * presenter calls showLoading, then hideLoading and showMessageAndReset, which clears inputs and
 * highlights. The loading flag is shared by the send handler and those callbacks and blocks a
 * second sale while one is pending. onCreateView must run first, because it sets rootView,
 * context, operator and the presenter.
 */
package com.belnebex.delriorecarga.Fragments.Sell;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belnebex.delriorecarga.R;

import model.Amount;
import model.AmountCatalog;
import model.SaleRequest;
import app.typography.ViewStyler;
import app.util.DialogHelper;
import app.util.PreferenceStore;
import app.util.ScreenUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class SellFragment extends Fragment implements SellView {

    private Unbinder unbinder;

    @BindView(R.id.etPhoneConfirm)
    EditText txtNumero;
    @BindView(R.id.etPhone)
    EditText txtConfirme;
    @BindView(R.id.etNip)
    EditText txtNipVTA;
    @BindView(R.id.btnSend)
    RelativeLayout rlBtnSell;
    @BindView(R.id.tvBtnSend)
    TextView tvBtnSend;
    @BindView(R.id.ivAirTime)
    ImageView ivAirTime;
    @BindView(R.id.etAmount)
    TextView txtMonto;

    private ProgressDialog progressDialog;
    private SellPresenter presenter;
    private Context context;
    private View rootView;
    private String operator;
    private String operators;
    /**
     * Text of the chosen amount button. An empty value means no amount is chosen, which blocks
     * sending; the value is padded in place when sending and reset by clearFields.
     */
    private String selectedAmount = "";
    private SaleRequest request = new SaleRequest();
    private final Handler handler = new Handler();
    /**
     * Display width in pixels, read before buildAmountButtons uses it.
     */
    private int screenWidth = 0;

    private boolean loading = false;
    /**
     * Amount button ids in creation order, used to reset all their backgrounds.
     */
    private ArrayList<Integer> buttonIds = new ArrayList<>();

    /**
     * Runs after each reply: empties the inputs, forgets the amount and gives every amount button
     * the unselected background.
     */
    private void clearFields() {
        txtNumero.setText("");
        txtConfirme.setText("");
        txtNipVTA.setText("");
        txtMonto.setText("");
        selectedAmount = "";

        Iterator<Integer> iterator = buttonIds.iterator();

        while (iterator.hasNext()) {
            int id = iterator.next();

            Button currentButton = rootView.findViewById(id);
            currentButton.setBackgroundResource(R.drawable.roundbtnlay);
        }

    }

    /**
     * Adds one button per catalog amount in rows of four: counter values 0-3 go to row 1, 4-7 to
     * row 2, 8-11 to row 3, and every later value to row 4. Each button's id is its counter,
     * starting at 0, and these ids are what clearFields and onAmountSelected look up.
     */
    private void buildAmountButtons() {
        List<Amount> amountList;
        ViewGroup.LayoutParams params;
        Amount item;
        AmountCatalog catalog = new AmountCatalog();
        int counter = 0;

        amountList = catalog.getAmounts(operator, operators);

        ListIterator<Amount> iterator = amountList.listIterator();

        while (iterator.hasNext()) {
            item = iterator.next();
            final Button newButton = new Button(context);
            // Parsing and printing again drops leading zeros, so "050" shows as 50; a value that
            // is not a whole number throws NumberFormatException.
            newButton.setText(Integer.toString(Integer.parseInt(item.getValue())));
            newButton.setId(counter);
            newButton.setTextColor(Color.BLACK);
            newButton.setBackgroundResource(R.drawable.roundbtnlay);
            // A quarter of the width minus 30 pixels: a width of 1080 gives 240.
            newButton.setWidth((screenWidth) / 4 - 30);

            LinearLayout buttonLayoutRow1 = rootView.findViewById(R.id.buttonLayoutRow1);
            LinearLayout buttonLayoutRow2 = rootView.findViewById(R.id.buttonLayoutRow2);
            LinearLayout buttonLayoutRow3 = rootView.findViewById(R.id.buttonLayoutRow3);
            LinearLayout buttonLayoutRow4 = rootView.findViewById(R.id.buttonLayoutRow4);

            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            if (counter < 4) {
                buttonLayoutRow1.addView(newButton, params);
            } else if (counter < 8) {
                buttonLayoutRow2.addView(newButton, params);
            } else if (counter < 12) {
                buttonLayoutRow3.addView(newButton, params);
            } else {
                buttonLayoutRow4.addView(newButton, params);
            }

            int id= newButton.getId();
            buttonIds.add(id);
            final Button target = rootView.findViewById(id);
            // The listener passes newButton itself, and the selection works on that button.
            target.setOnClickListener((View v) -> {
                onAmountSelected(newButton, v);
            });

            counter += 1;

        }

    }

    /**
     * Stores the button's text as the amount and shows it, then resets every amount button and
     * highlights the tapped one; the reset has to come first, or it would clear the new highlight.
     */
    private void onAmountSelected(Button selectedButton, View view) {

        txtMonto.setText("Recarga elegida : " + selectedButton.getText().toString());
        selectedAmount = selectedButton.getText().toString();

        Iterator<Integer> iterator = buttonIds.iterator();

        while (iterator.hasNext()) {
            int id = iterator.next();

            Button currentButton = rootView.findViewById(id);
            currentButton.setBackgroundResource(R.drawable.roundbtnlay);

        }

        selectedButton.setBackgroundResource(R.drawable.btn_selected_lay);
    }

    /**
     * Runs checks in order: an empty field or no amount, then a phone of 9 characters or fewer,
     * then a mismatch between the two phone fields. The first check that fails shows its alert.
     * Only when all checks pass and no sale is pending is the request filled and sent.
     */
    private void onSendClicked(View view) {

        if (txtNumero.length() == 0 || txtConfirme.length() == 0 || txtNipVTA.length() == 0 || selectedAmount.equals("")) {

            new DialogHelper().showAlert("Aviso", "¡Favor de llenar todos los campos!", getActivity());

        } else if (txtNumero.length() <= 9) {

            // The shortest phone accepted has ten characters.
            new DialogHelper().showAlert("Aviso", "Formato del teléfono incorrecto.", getActivity());

        } else if (!(txtNumero.getText().toString().equals(txtConfirme.getText().toString()))) {

            new DialogHelper().showAlert("Aviso", "Los numeros del teléfono no coinciden!", getActivity());

        } else {

            if (!loading) {
                request.setPhoneNumber(txtNumero.getText().toString());
                request.setAmount(txtMonto.getText().toString());
                request.setNip(txtNipVTA.getText().toString());
                // Amount in cents, left-padded with zeros to ten digits
                selectedAmount += "00";
                // For example, 50 becomes 5000 and then 0000005000; a value that already has ten
                // or more digits is left unchanged.
                while (selectedAmount.length() <= 9) {
                    selectedAmount = "0" + selectedAmount;
                }
                // Replaces the display text set above, so the request carries the padded value.
                request.setAmount(selectedAmount);
                presenter.submitSale(request, context);
            }
        }

    }

    /**
     * The inputs get 6% and the button 9% of the scaled height, truncated: 1920 gives 115 and 172
     * pixels.
     */
    private void resizeFields() {
        Activity activity = (Activity) context;

        Double height = Double.valueOf(ScreenUtils.getScaledSize(activity, ScreenUtils.Dimension.Height, 1.0));
        Double fieldHeight = height * 0.06;
        Double buttonHeight = height * 0.09;

        txtNumero.getLayoutParams().height = fieldHeight.intValue();
        txtConfirme.getLayoutParams().height = fieldHeight.intValue();
        txtNipVTA.getLayoutParams().height = fieldHeight.intValue();
        rlBtnSell.getLayoutParams().height = buttonHeight.intValue();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters: buildAmountButtons needs rootView, context, operator, operators and
     * screenWidth set before it runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        rootView = inflater.inflate(R.layout.section_sell, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        presenter = new SellPresenterImpl(this);
        context = rootView.getContext();


        tvBtnSend.setTextSize(TypedValue.COMPLEX_UNIT_SP, ScreenUtils.addDiagonalPadding(20, context));
        PreferenceStore preferenceStore = new PreferenceStore();

        String clientId = (String) preferenceStore.load("preferencesDelRioRecarga", "clienteID", PreferenceStore.ValueType.StringVal, (Activity) context);
        operator = (String) new PreferenceStore().load("preferencesDelRioRecarga", "operador", PreferenceStore.ValueType.StringVal, (Activity) context);
        operators = (String) new PreferenceStore().load("preferencesDelRioRecarga", "operadores", PreferenceStore.ValueType.StringVal, (Activity) context);
        if (clientId == null) {
            clientId = "";
        }
        request.setClientId(clientId);

        request.setOperator(operator);
        request.setProductCode("");

        // operator must not be null here, since a switch on a null String throws
        // NullPointerException; any code other than these four leaves the image as laid out.
        switch (operator) {
            case "02": {
                ivAirTime.setBackgroundResource(R.drawable.movistarverde);
                break;
            }

            case "04": {
                ivAirTime.setBackgroundResource(R.drawable.iusacellverde);
                break;
            }

            case "03": {
                ivAirTime.setBackgroundResource(R.drawable.nextellverde);
                break;
            }

            case "08": {
                ivAirTime.setBackgroundResource(R.drawable.unefonverde);
                break;
            }
        }

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

        }

        WindowManager windowManager = ((Activity) context).getWindowManager();
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        screenWidth = size.x;

        buildAmountButtons();

        rlBtnSell.setOnClickListener((View v) -> {
            onSendClicked(v);
        });
        resizeFields();
        // Runs after buildAmountButtons, so the added buttons are already in the tree it is given.
        ViewStyler.applyToChildren((ViewGroup) rootView.getRootView(), false, 20, context);
        return rootView;
    }


    /**
     * Opens one progress dialog; repeated calls while loading is set do nothing.
     */
    @Override
    public void showLoading(Context context) {
        if (!loading) {
            loading = true;
            progressDialog = new DialogHelper().createProgressDialog(context);
        }
    }


    /**
     * Clears the flag before dismissing the dialog, so sending is possible again.
     */
    @Override
    public void hideLoading() {
        loading = false;
        new DialogHelper().dismissProgress(context, handler, progressDialog);

    }

    @Override
    public void showMessageAndReset(String message, Context context) {
        new DialogHelper().showAlert("Aviso", message, context);
        clearFields();
    }

    /**
     * Unbinding nulls the views, so the presenter is detached to keep a late reply off them; the
     * dialog is closed and the context dropped.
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
}
