/*
 * Checks whether INTERNET and READ_PHONE_STATE are granted and, if either is missing, requests
 * both with request code 1. The result callback then shows a toast saying whether every returned
 * result was a grant. hasRequiredPermissions stores its context in a field that the callback later
 * passes to the toast, so the toast gets a null context unless that method has run first on this
 * instance.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionActivity extends Activity {
    /**
     * Set only by hasRequiredPermissions and read only by onRequestPermissionsResult.
     */
    private Context context;

    public boolean hasRequiredPermissions(Context context){
        this.context = context;
        
        int internet = ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET);
        int phoneState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);

        // One missing permission is enough to re-request both, since the array below always names
        // both.
        if( phoneState != PackageManager.PERMISSION_GRANTED ||
                internet != PackageManager.PERMISSION_GRANTED) {
            // The cast throws ClassCastException unless the passed context is an Activity.
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE}, 1);
            // False means a request was just issued and its answer arrives later in the callback,
            // not that the user refused.
            return false;
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults){
        switch (requestCode) {
            // Code 1 matches the request made in hasRequiredPermissions. Every result must be a
            // grant for the accepted message.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                boolean granted = grantResults.length > 0;
                for (int result : grantResults) {
                    // The &= keeps false once any entry is a denial, so [GRANTED, DENIED] ends
                    // false.
                    granted &= result == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    new DialogHelper().showToast("Permisos aceptados", 4000, context);
                } else {
                    new DialogHelper().showToast("Permisos rechazados, necesita aceptarlos para continuar", 7000, context);
                }
                return;
            }
        }
    }
}
