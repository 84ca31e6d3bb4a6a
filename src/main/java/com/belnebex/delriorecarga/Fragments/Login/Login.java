/*
 * Login screen that validates client id and NIP, sends them through the presenter and stores
 * session values in "preferencesDelRioRecarga" on the reply. For codes "00" and "32" it also opens
 * NavigationMain. A login is allowed only while READ_PHONE_STATE is not denied and the last
 * handled permission result was a grant; otherwise the app's settings page opens. The loading flag
 * pairs showLoading with hideLoading so only one progress dialog exists at a time. The presenter
 * calls hideLoading before onLoginResponse or showMessage.
 */
package com.belnebex.delriorecarga.Fragments.Login;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belnebex.delriorecarga.R;
import com.belnebex.delriorecarga.navigationliveo.NavigationMain;

import model.LoginRequest;

import app.typography.ViewStyler;
import app.util.DialogHelper;
import app.util.PermissionActivity;
import app.util.PreferenceStore;
import app.util.ScreenUtils;

public class Login extends Activity implements LoginView {


    private LoginPresenter presenter;
    private ProgressDialog progressDialog;
    private Unbinder unbinder;
    /**
     * Saved as "expirado" after every reply; it starts as "N" in onCreate and keeps its last value
     * when the code is neither "00" nor "32".
     */
    private String expiredFlag;
    private Context context;
    /**
     * Starts true, so login is allowed until a permission result for request code 1 is a refusal.
     */
    private Boolean permissionsGranted = true;
    private final Handler handler = new Handler();
    private Boolean loading = false;
    /**
     * Reused across attempts; its client id and NIP are read back in onLoginResponse, so they must
     * be those of the attempt the reply belongs to.
     */
    private LoginRequest request = new LoginRequest();

    @BindView(R.id.etNip)
    EditText nip;
    @BindView(R.id.etUsuario)
    EditText cte_id;
    @BindView(R.id.btnSend)
    RelativeLayout rlBtnLogin;
    @BindView(R.id.tvBtnSend)
    TextView tvBtnSend;
    @BindView(R.id.txVersion)
    TextView txVersion;

    /**
     * Gives each box 6% and the button 9% of the scaled height, truncated: a height of 1280 gives
     * 76.8 → 76 and 115.2 → 115.
     */
    private void resizeViews() {

        Double screenHeight = (double) ScreenUtils.getScaledSize((Activity) this.context, ScreenUtils.Dimension.Height, 1.0);
        Double textBoxHeight = 0.06 * screenHeight;
        Double btnLoginHeight = 0.09 * screenHeight;
        cte_id.getLayoutParams().height = textBoxHeight.intValue();
        nip.getLayoutParams().height = textBoxHeight.intValue();
        rlBtnLogin.getLayoutParams().height = btnLoginHeight.intValue();
    }

    private void onLoginClick(View v) {
        attemptLogin();
    }

    @Override
    public void hideLoading() {

        loading = false;

        new DialogHelper().dismissProgress(context, handler, progressDialog);
    }

    @Override
    public void showLoading() {

        // Only the first call while no login runs creates a dialog, so progressDialog is not
        // replaced while one is shown.
        if (!loading) {

            loading = true;

            progressDialog = new DialogHelper().createProgressDialog(context);
        }
    }

    @Override
    public void showMessage(String msg) {

        new DialogHelper().showAlert("Aviso", msg, context);
    }

    @Override
    public void onLoginResponse(String[] response) {

        try {

            // A failed request arrives as a one-element array, so reading response[1] throws and
            // the catch below shows the toast without saving anything.
            String codigo = response[0];
            String mensaje = response[1];
            // Products come from the fifth field when present, otherwise from a fixed placeholder
            // list. Since split drops trailing empty strings, a reply whose fifth field is empty
            // also gets the placeholder.
            String productos = (response.length >= 5 && response[4] != null) ? response[4] : "01&TELCEL&000&No Disponible&Paquetes No Disponibles&00.00";

            switch (codigo) {

                case "32":

                    // Both success codes read the operators from the fourth field; a reply with
                    // only three fields throws here and ends in the catch.
                    new PreferenceStore().save("preferencesDelRioRecarga", "operadores",
                            response[3], PreferenceStore.ValueType.StringVal, (Activity) context);

                    expiredFlag = "S";

                    break;

                case "00":

                    new PreferenceStore().save("preferencesDelRioRecarga", "operadores",
                            response[3], PreferenceStore.ValueType.StringVal, (Activity) context);

                    // Logging in with the default NIP marks the account as expired
                    expiredFlag = !request.getNip().equals("12345") ? "N" : "S";

                    break;

                default:

                    // Any other code shows the server message, or a generic one when it is empty.
                    // No navigation follows, but the saves below still run.
                    if (mensaje != null && !mensaje.equals("")) {

                        new DialogHelper().showAlert("¡Aviso!", mensaje, context);

                    } else {

                        new DialogHelper().showAlert("¡Aviso!", "Ocurrió un error", context);
                    }

                    break;
            }

            // Saved for every code, including rejected ones; ConsultFragment reads this key to
            // fill its requests.
            new PreferenceStore().save("preferencesDelRioRecarga", "clienteID",
                    request.getClientId(), PreferenceStore.ValueType.StringVal, (Activity) context);

            new PreferenceStore().save("preferencesDelRioRecarga", "expirado",
                    expiredFlag, PreferenceStore.ValueType.StringVal, (Activity) context);

            // Products are stored before NavigationMain starts, so they are in place when it
            // opens.
            if (codigo.equals("00") || codigo.equals("32")) {

                new PreferenceStore().save("preferencesDelRioRecarga", "productos",
                        productos, PreferenceStore.ValueType.StringVal, (Activity) context);

                startActivity(new Intent().setClass(Login.this, NavigationMain.class));
            }

            // Both inputs are cleared after any reply that gets this far, whether or not it
            // succeeded.
            nip.setText("");
            cte_id.setText("");

        } catch (Exception e) {

            Log.e("Login", e.getMessage());

            new DialogHelper().showToast("Ocurrió un error en el section_login", 5000, context);
        }
    }

    public void attemptLogin() {

        // Login also needs the last permission result not to be a
        // refusal; otherwise the app settings screen opens.
        if (!(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) && permissionsGranted) {

            // Blank fields are checked first; after that any NIP shorter than four characters is
            // rejected, so "123" shows the second alert while "1234" is sent.
            if (cte_id.getText().toString().length() == 0 || nip.getText().toString().length() == 0) {

                new DialogHelper().showAlert("¡Aviso!", "¡Favor de llenar todos los campos!", context);

            } else if (nip.getText().toString().length() < 4) {

                new DialogHelper().showAlert("¡Aviso!", "El campo Nip debe de ser de 5 dígitos", context);

            } else {

                // Status "0" is set on each attempt before the presenter takes the request.
                request.setClientId(cte_id.getText().toString());
                request.setNip(nip.getText().toString());
                request.setStatus("0");

                presenter.login(request);
            }

        } else {

            new DialogHelper().showToast("Necesita aceptar los permisos para continuar", 7000, context);

            // Opens this app's details page in system settings so permissions can be granted by
            // hand.
            Intent i = new Intent();
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.setData(Uri.fromParts("package", this.getPackageName(), null));
            startActivity(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.section_login);

        unbinder = ButterKnife.bind(this);

        // context must be set before the presenter, the permission check and the sizing below use
        // it.
        context = this;

        presenter = new LoginPresenterImpl(this);

        PermissionActivity permissionActivity = new PermissionActivity();
        permissionActivity.hasRequiredPermissions(context);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        tvBtnSend.setTextSize(TypedValue.COMPLEX_UNIT_SP, ScreenUtils.addDiagonalPadding(20, context));

        // Default for replies whose code is neither "00" nor "32".
        expiredFlag = "N";

        resizeViews();

        ViewGroup rootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content).getRootView();

        ViewStyler.applyToChildren(rootView, false, 20, context);

        // A failed package lookup only prints the error and leaves the version label as laid out.
        try {

            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            txVersion.setText("Versión: " + version + ".");

        } catch (PackageManager.NameNotFoundException e) {
            System.out.println(e.getMessage());
        }

        rlBtnLogin.setOnClickListener(view -> {

            onLoginClick(view);

        });
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {

            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 is handled. An empty grantResults array counts as a refusal and
        // blocks later logins until a grant arrives.
        if (requestCode == 1) {

            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                permissionsGranted = true;

            } else {

                new DialogHelper().showToast("Permisos rechazados, necesita aceptarlos para continuar", 7000, context);

                permissionsGranted = false;
            }
        }
    }


}
