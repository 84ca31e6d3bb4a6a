package com.belnebex.delriorecarga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.belnebex.delriorecarga.navigationliveo.NavigationMain;

import org.junit.Test;

import java.util.Arrays;

import app.util.ScreenUtils;

/**
 * The menu's services on one account: balance, NIP change, unlock, NIP restore and transfer.
 */
public class AccountServicesTest extends AppTestSupport {

    @Test
    public void balanceShowsTheServersBalance() {
        View screen = openFromMenu("1001", "4321", R.id.btnBalance);
        int height = ScreenUtils.getScaledSize((Activity) screen.getContext(), ScreenUtils.Dimension.Height, 1.0);
        assertEquals((int) (height * 0.06), screen.findViewById(R.id.etBalance).getLayoutParams().height);
        assertEquals(FILL_ALL, send(screen));
        assertEquals("NIP incorrecto", send(screen, R.id.etBalance, "1111"));
        assertEquals("Tu saldo es de: $1500.0", send(screen, R.id.etBalance, "4321"));
        assertEquals("", ((EditText) screen.findViewById(R.id.etBalance)).getText().toString());
    }

    @Test
    public void nipChangeClearsTheExpiredFlagAndTheNewNipLogsIn() throws Exception {
        NavigationMain main = logIn("1004", "12345");
        View screen = shown(main).requireView();
        String[][] mistakes = {{"12345", "6543", "6544", "El NIP no coincide"}, {"12345", "654", "654", FILL_ALL},
                {"", "6543", "6543", FILL_ALL}, {"11111", "6543", "6543", "NIP incorrecto"}};
        for (String[] mistake : mistakes) {
            assertEquals(mistake[3], send(screen,
                    R.id.etNipCurrent, mistake[0], R.id.etNipNew, mistake[1], R.id.etNipConfirm, mistake[2]));
        }
        assertEquals("S", pref(main, "expirado"));
        assertEquals("Cambio de NIP exitoso",
                send(screen, R.id.etNipCurrent, "12345", R.id.etNipNew, "6543", R.id.etNipConfirm, "6543"));
        assertEquals("N", pref(main, "expirado"));
        assertEquals("00", loginCode("1004", "6543"));
        server.close();
        answerOnce("\u000205\u0003");
        assertEquals("Ocurrió un error",
                send(screen, R.id.etNipCurrent, "6543", R.id.etNipNew, "7654", R.id.etNipConfirm, "7654"));
    }

    @Test
    public void unlockLetsTheClientLogInAgain() throws Exception {
        assertEquals("06", loginCode("1003", "2468"));
        View screen = openFromMenu("1001", "4321", R.id.btnUnlock);
        assertEquals(FILL_ALL, send(screen, R.id.etNip, "4321"));
        assertEquals("Cliente no registrado", send(screen, R.id.etNip, "4321", R.id.etClient, "9999"));
        assertEquals("Desbloqueo exitoso", send(screen, R.id.etNip, "4321", R.id.etClient, "1003"));
        assertEquals("00", loginCode("1003", "2468"));
        server.close();
        answerOnce("\u000205\u0003");
        assertEquals("Ocurrió un error", send(screen, R.id.etNip, "4321", R.id.etClient, "1003"));
    }

    @Test
    public void restoreGivesANipThatLogsTheClientIn() throws Exception {
        View screen = openFromMenu("1001", "4321", R.id.btnRestore);
        assertEquals(FILL_ALL, send(screen, R.id.etClient, "1002"));
        assertEquals("NIP incorrecto", send(screen, R.id.etNip, "1111", R.id.etClient, "1002"));
        String message = send(screen, R.id.etNip, "4321", R.id.etClient, "1002");
        assertTrue(message, message.startsWith("Operación exitosa\nNuevo NIP: "));
        assertEquals("32", loginCode("1002", message.substring(message.indexOf(": ") + 2)));
        assertEquals("07", loginCode("1002", "8765"));
        server.close();
        answerOnce("\u000205\u0003");
        assertEquals("Ocurrió un error", send(screen, R.id.etNip, "4321", R.id.etClient, "1002"));
    }

    @Test
    public void transferMovesTheAmountBetweenBothBalances() throws Exception {
        View screen = openFromMenu("1001", "4321", R.id.btnTransfer);
        assertEquals(FILL_ALL, send(screen, R.id.etTransfer, "1002", R.id.etAmount, "100"));
        assertEquals("Saldo insuficiente", send(screen, R.id.etTransfer, "1002", R.id.etAmount, "5000", R.id.etNip, "4321"));
        assertEquals("Traspaso exitoso", send(screen, R.id.etTransfer, "1002", R.id.etAmount, "100", R.id.etNip, "4321"));
        assertEquals("Tu saldo es de: $1400.0", balanceOf("1001", "4321"));
        assertEquals("Tu saldo es de: $350.0", balanceOf("1002", "8765"));
        server.close();
        answerOnce("\u000205\u0003");
        assertEquals("Ocurrió un error", send(screen, R.id.etTransfer, "1002", R.id.etAmount, "100", R.id.etNip, "4321"));
    }

    @Test
    public void aReplyAfterTheScreenIsLeftShowsNothing() throws Exception {
        NavigationMain main = logIn("1001", "4321");
        server.close();
        Object[][] screens = {{R.id.btnUnlock, R.id.etNip, "4321", R.id.etClient, "1003"},
                {R.id.btnConsult, R.id.etPhone, "5512345678", R.id.etNip, "4321"}, {R.id.btnBalance, R.id.etBalance, "4321"},
                {R.id.btnChange, R.id.etNipCurrent, "4321", R.id.etNipNew, "6543", R.id.etNipConfirm, "6543"},
                {R.id.btnRestore, R.id.etNip, "4321", R.id.etClient, "1002"},
                {R.id.btnTransfer, R.id.etTransfer, "1002", R.id.etAmount, "100", R.id.etNip, "4321"}};
        for (Object[] screen : screens) {
            click(shown(main).requireView(), (Integer) screen[0]);
            leaveBeforeTheReply(main, Arrays.copyOfRange(screen, 1, screen.length));
        }
    }
}
