package app.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * Dialogs and toasts that every screen shows.
 */
public class DialogHelper {

    /**
     * Shows a dialog with a title, a message and a button that closes it.
     */
    public void showAlert(String title, String message, Context context) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Aceptar", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Shows a toast; a duration over two seconds (in ms) gives the long one.
     */
    public void showToast(String message, int duration, Context context) {
        Toast.makeText(context, message, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a progress dialog that the person can't cancel, and returns it for dismissProgress.
     */
    public ProgressDialog createProgressDialog(Context context) {
        return ProgressDialog.show(context, "", "Procesando, espere un momento...", true, false);
    }

    /**
     * Dismisses a dialog from createProgressDialog through the handler's thread.
     */
    public void dismissProgress(Context context, Handler handler, ProgressDialog progressDialog) {
        handler.post(() -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        });
    }
}
