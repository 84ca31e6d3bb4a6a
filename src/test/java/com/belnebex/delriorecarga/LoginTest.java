/*
 * Robolectric tests of the login screen. A good login stores the account in preferences and shows
 * MenuVTA, and an expired NIP shows ChangeNipFragment instead. Input mistakes and error replies
 * show a message and start no activity, and a denied phone-state permission sends the user to the
 * app's settings page. The client IDs and NIPs used here must match the accounts the test server
 * answers for.
 */
package com.belnebex.delriorecarga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.belnebex.delriorecarga.Fragments.ChangeNip.ChangeNipFragment;
import com.belnebex.delriorecarga.Fragments.Login.Login;
import com.belnebex.delriorecarga.navigationliveo.NavigationMain;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.util.PermissionActivity;

public class LoginTest extends AppTestSupport {

    @Test
    public void loginStoresTheAccountAndOpensTheMenu() {
        // The exact text is compared, so any change to the version label or its wording fails this
        // check.
        assertEquals("Versión: 1.0.", ((TextView) loginScreen().findViewById(R.id.txVersion)).getText().toString());
        NavigationMain main = logIn("1001", "4321");
        assertEquals("1001", pref(main, "clienteID"));
        assertEquals("N", pref(main, "expirado"));
        // Only the start of each stored list is checked, so records after the first don't affect
        // the test.
        assertTrue(((String) pref(main, "operadores")).startsWith("02&MOVISTAR&020,030,050"));
        assertTrue(((String) pref(main, "productos")).startsWith("01&TELCEL&"));
        assertEquals(MenuVTA.class, shown(main).getClass());
    }

    @Test
    public void anExpiredNipOpensTheNipChangeInsteadOfTheMenu() {
        // Code 32: the server asks for a NIP change.
        NavigationMain main = logIn("1004", "12345");
        assertEquals("S", pref(main, "expirado"));
        assertEquals(ChangeNipFragment.class, shown(main).getClass());
        // Code 00 with the default NIP 12345.
        main = logIn("1005", "12345");
        assertEquals("S", pref(main, "expirado"));
        assertEquals(ChangeNipFragment.class, shown(main).getClass());
    }

    @Test
    public void checkedMistakesShowTheirMessageAndSendNothing() {
        Login login = loginScreen();
        View root = login.findViewById(android.R.id.content);
        assertEquals(FILL_ALL, send(root));
        // The NIP "432" has three digits, so the length rule's message comes back before anything
        // is sent.
        assertEquals("El campo Nip debe de ser de 5 dígitos", send(root, R.id.etUsuario, "1001", R.id.etNip, "432"));
        // Only the NIP field is set here, so the user field is expected to still hold 1001 from
        // the previous call.
        assertEquals("NIP incorrecto", send(root, R.id.etNip, "9999"));
        // None of the three attempts may have started an activity.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void otherReplyCodesShowTheServersMessageOrAGenericOne() {
        Login login = loginScreen();
        // Calling onLoginResponse directly skips the network: element 0 is the reply code and
        // element 1 is the server's message.
        login.onLoginResponse(new String[]{"06", "Cliente bloqueado"});
        assertEquals("Cliente bloqueado", awaitMessage());
        // An empty message from the server falls back to the generic text.
        login.onLoginResponse(new String[]{"06", ""});
        assertEquals("Ocurrió un error", awaitMessage());
        // A refused login must not mark the NIP as expired.
        assertEquals("N", pref(login, "expirado"));
        // A reply holding only the code, with none of the fields a login needs, ends in a toast
        // rather than a crash.
        login.onLoginResponse(new String[]{"00"});
        assertEquals("Ocurrió un error en el section_login", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void withoutThePhoneStatePermissionItOpensTheAppSettings() {
        // Built directly rather than through loginScreen, so the permission flow can be driven
        // here by hand.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        PermissionActivity permissions = new PermissionActivity();
        permissions.hasRequiredPermissions(login);
        // Request code 1 with INTERNET granted and READ_PHONE_STATE denied: one denial is enough
        // for the rejection toast.
        permissions.onRequestPermissionsResult(1, new String[]{Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permisos rechazados, necesita aceptarlos para continuar", ShadowToast.getTextOfLatestToast());
        View root = login.findViewById(android.R.id.content);
        fill(root, R.id.etUsuario, "1001");
        fill(root, R.id.etNip, "4321");
        click(root, R.id.btnSend);
        assertEquals("Necesita aceptar los permisos para continuar", ShadowToast.getTextOfLatestToast());
        Intent intent;
        // Other started intents are skipped until the settings one appears. If it never does,
        // intent becomes null and getAction throws, failing the test.
        do {
            intent = shadowOf(login).getNextStartedActivity();
        } while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(intent.getAction()));
        assertEquals("package:com.belnebex.delriorecarga", intent.getDataString());
    }
}
