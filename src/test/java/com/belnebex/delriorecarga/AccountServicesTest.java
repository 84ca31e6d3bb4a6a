package com.belnebex.delriorecarga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.belnebex.delriorecarga.navigationliveo.NavigationMain;

import org.junit.Test;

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
        click(screen, R.id.btnSend);
        assertEquals(FILL_ALL, awaitMessage());
        fill(screen, R.id.etBalance, "1111");
        click(screen, R.id.btnSend);
        assertEquals("NIP incorrecto", awaitMessage());
        fill(screen, R.id.etBalance, "4321");
        click(screen, R.id.btnSend);
        assertEquals("Tu saldo es de: $1500.0", awaitMessage());
        assertEquals("", ((EditText) screen.findViewById(R.id.etBalance)).getText().toString());
    }

    @Test
    public void nipChangeClearsTheExpiredFlagAndTheNewNipLogsIn() {
        NavigationMain main = logIn("1004", "12345");
        View screen = shown(main).requireView();
        String[][] mistakes = {{"12345", "6543", "6544", "El NIP no coincide"}, {"12345", "654", "654", FILL_ALL},
                {"", "6543", "6543", FILL_ALL}, {"11111", "6543", "6543", "NIP incorrecto"}};
        for (String[] mistake : mistakes) {
            fill(screen, R.id.etNipCurrent, mistake[0]);
            fill(screen, R.id.etNipNew, mistake[1]);
            fill(screen, R.id.etNipConfirm, mistake[2]);
            click(screen, R.id.btnSend);
            assertEquals(mistake[3], awaitMessage());
        }
        assertEquals("S", pref(main, "expirado"));
        fill(screen, R.id.etNipCurrent, "12345");
        fill(screen, R.id.etNipNew, "6543");
        fill(screen, R.id.etNipConfirm, "6543");
        click(screen, R.id.btnSend);
        assertEquals("Cambio de NIP exitoso", awaitMessage());
        assertEquals("N", pref(main, "expirado"));
        assertEquals("00", loginCode("1004", "6543"));
    }

    @Test
    public void unlockLetsTheClientLogInAgain() {
        assertEquals("06", loginCode("1003", "2468"));
        View screen = openFromMenu("1001", "4321", R.id.btnUnlock);
        fill(screen, R.id.etNip, "4321");
        click(screen, R.id.btnSend);
        assertEquals(FILL_ALL, awaitMessage());
        fill(screen, R.id.etNip, "4321");
        fill(screen, R.id.etClient, "9999");
        click(screen, R.id.btnSend);
        assertEquals("Cliente no registrado", awaitMessage());
        fill(screen, R.id.etNip, "4321");
        fill(screen, R.id.etClient, "1003");
        click(screen, R.id.btnSend);
        assertEquals("Desbloqueo exitoso", awaitMessage());
        assertEquals("00", loginCode("1003", "2468"));
    }

    @Test
    public void restoreGivesANipThatLogsTheClientIn() {
        View screen = openFromMenu("1001", "4321", R.id.btnRestore);
        fill(screen, R.id.etClient, "1002");
        click(screen, R.id.btnSend);
        assertEquals(FILL_ALL, awaitMessage());
        fill(screen, R.id.etNip, "1111");
        fill(screen, R.id.etClient, "1002");
        click(screen, R.id.btnSend);
        assertEquals("NIP incorrecto", awaitMessage());
        fill(screen, R.id.etNip, "4321");
        fill(screen, R.id.etClient, "1002");
        click(screen, R.id.btnSend);
        String message = awaitMessage();
        assertTrue(message, message.startsWith("Operación exitosa\nNuevo NIP: "));
        assertEquals("32", loginCode("1002", message.substring(message.indexOf(": ") + 2)));
        assertEquals("07", loginCode("1002", "8765"));
    }

    @Test
    public void transferMovesTheAmountBetweenBothBalances() {
        View screen = openFromMenu("1001", "4321", R.id.btnTransfer);
        fill(screen, R.id.etTransfer, "1002");
        fill(screen, R.id.etAmount, "100");
        click(screen, R.id.btnSend);
        assertEquals(FILL_ALL, awaitMessage());
        fill(screen, R.id.etTransfer, "1002");
        fill(screen, R.id.etAmount, "5000");
        fill(screen, R.id.etNip, "4321");
        click(screen, R.id.btnSend);
        assertEquals("Saldo insuficiente", awaitMessage());
        fill(screen, R.id.etTransfer, "1002");
        fill(screen, R.id.etAmount, "100");
        fill(screen, R.id.etNip, "4321");
        click(screen, R.id.btnSend);
        assertEquals("Traspaso exitoso", awaitMessage());
        assertEquals("Tu saldo es de: $1400.0", balanceOf("1001", "4321"));
        assertEquals("Tu saldo es de: $350.0", balanceOf("1002", "8765"));
    }
}
