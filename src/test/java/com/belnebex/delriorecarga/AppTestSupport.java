package com.belnebex.delriorecarga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.belnebex.delriorecarga.Fragments.Balance.BalanceFetcher;
import com.belnebex.delriorecarga.Fragments.Login.Login;
import com.belnebex.delriorecarga.Fragments.Login.LoginInteractorImpl;
import com.belnebex.delriorecarga.navigationliveo.NavigationMain;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import app.util.PreferenceStore;
import model.BalanceRequest;
import model.LoginRequest;
import recharge.RechargeServer;

/**
 * Runs each test against a fresh recharge server stand-in, and drives the app's screens as a
 * person would: fill, click, wait for the reply on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected static final String FILL_ALL = "¡Favor de llenar todos los campos!";
    protected static final String STORE = "preferencesDelRioRecarga";

    protected RechargeServer server;

    @Before
    public void startServer() throws IOException {
        server = new RechargeServer(RechargeServer.DEFAULT_PORT, Paths.get("stubs/accounts.txt")).start();
    }

    @After
    public void stopServer() throws IOException {
        server.close();
    }

    /** Idles the main looper until done holds, for ten seconds at most. */
    protected static void await(BooleanSupplier done) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** The latest message dialog, once one shows: its message. */
    protected static String awaitMessage() {
        await(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && !(dialog instanceof ProgressDialog) && dialog.isShowing();
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the dialog's button closes it", !dialog.isShowing());
        return message;
    }

    protected static void fill(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
    }

    /** Fills the fields given as id and text pairs, and taps send. */
    protected static void fillAndSend(View root, Object... fields) {
        for (int i = 0; i < fields.length; i += 2) {
            fill(root, (Integer) fields[i], (String) fields[i + 1]);
        }
        click(root, R.id.btnSend);
    }

    /** Fills the fields given as id and text pairs, taps send and gives the message shown. */
    protected static String send(View root, Object... fields) {
        fillAndSend(root, fields);
        return awaitMessage();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static Object pref(Activity activity, String key) {
        return new PreferenceStore().load(STORE, key, PreferenceStore.ValueType.StringVal, activity);
    }

    /** Login screen with its permissions granted, as the phone and the person at it would. */
    protected static Login loginScreen() {
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    /** Logs in through the login screen, then opens the screen it starts. */
    protected static NavigationMain logIn(String clientId, String nip) {
        Login login = loginScreen();
        View root = login.findViewById(android.R.id.content);
        fill(root, R.id.etUsuario, clientId);
        fill(root, R.id.etNip, nip);
        click(root, R.id.btnSend);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(NavigationMain.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(NavigationMain.class, started[0]).setup().get();
    }

    /** Answers one connection on the app's port with reply, and gives what the app sent. */
    public static Future<String> answerOnce(String reply) throws IOException {
        return answerOnce(reply, new CountDownLatch(0));
    }

    /** As answerOnce(reply), but holds the reply back until release is counted down. */
    public static Future<String> answerOnce(String reply, CountDownLatch release) throws IOException {
        ServerSocket socket = new ServerSocket(RechargeServer.DEFAULT_PORT, 1, InetAddress.getLoopbackAddress());
        return Executors.newSingleThreadExecutor().submit(() -> {
            try (socket; Socket client = socket.accept()) {
                StringBuilder request = new StringBuilder();
                int b;
                while ((b = client.getInputStream().read()) != -1) {
                    request.append((char) b);
                    if (b == 3) {
                        break;
                    }
                }
                release.await();
                client.getOutputStream().write(reply.getBytes(StandardCharsets.ISO_8859_1));
                return request.toString();
            }
        });
    }

    /**
     * Fills the shown screen's fields, taps send, and leaves the screen before the reply comes:
     * the reply then shows nothing, and nothing fails.
     */
    protected static void leaveBeforeTheReply(NavigationMain main, Object... fields) throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        Future<String> request = answerOnce("\u000200|Tarde|1|100|2026\u0003", release);
        fillAndSend(shown(main).requireView(), fields);
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        release.countDown();
        request.get();
        for (int i = 0; shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            assertTrue("the reply reaches the main thread", i < 1000);
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(progress, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** What the app's balance query reports for an account. */
    protected static String balanceOf(String clientId, String nip) {
        BalanceRequest request = new BalanceRequest();
        request.setClientId(clientId);
        request.setNip(nip);
        return new BalanceFetcher().fetchBalance(request);
    }

    /** The code of the login reply for an account. */
    protected static String loginCode(String clientId, String nip) {
        LoginRequest request = new LoginRequest();
        request.setClientId(clientId);
        request.setNip(nip);
        return new LoginInteractorImpl().sendRequest(request)[0];
    }

    /** The fragment shown in content_frame. */
    protected static Fragment shown(NavigationMain main) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertNotNull(fragment);
        return fragment;
    }

    /** Logs in, then opens a menu option's screen and returns its view. */
    protected static View openFromMenu(String clientId, String nip, int option) {
        NavigationMain main = logIn(clientId, nip);
        click(shown(main).requireView(), option);
        return shown(main).requireView();
    }
}
