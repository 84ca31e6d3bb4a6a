package com.belnebex.delriorecarga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnebex.delriorecarga.Fragments.Sell.SellFragment;
import com.belnebex.delriorecarga.navigationliveo.NavigationMain;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import app.util.PreferenceStore;

/**
 * The carrier choice, the air-time sale and the consult of the last sale to a phone.
 */
public class SaleTest extends AppTestSupport {

    /** Logs in, opens the carrier screen and taps a carrier. */
    private static NavigationMain sellScreen(String clientId, String nip, int carrier) {
        NavigationMain main = logIn(clientId, nip);
        click(shown(main).requireView(), R.id.btnAirTime);
        click(shown(main).requireView(), carrier);
        assertEquals(SellFragment.class, shown(main).getClass());
        return main;
    }

    private static List<Button> amountButtons(View screen) {
        List<Button> buttons = new ArrayList<>();
        int[] rows = {R.id.buttonLayoutRow1, R.id.buttonLayoutRow2, R.id.buttonLayoutRow3, R.id.buttonLayoutRow4};
        for (int row : rows) {
            LinearLayout layout = screen.findViewById(row);
            for (int i = 0; i < layout.getChildCount(); i++) {
                buttons.add((Button) layout.getChildAt(i));
            }
        }
        return buttons;
    }

    private static Button amount(View screen, String text) {
        for (Button button : amountButtons(screen)) {
            if (button.getText().toString().equals(text)) {
                return button;
            }
        }
        throw new AssertionError("no amount " + text);
    }

    private static String sell(View screen, String phone, String confirm, String nip) {
        return send(screen, R.id.etPhoneConfirm, phone, R.id.etPhone, confirm, R.id.etNip, nip);
    }

    @Test
    public void onlyTheStoredCarriersShowAndATapOpensItsSale() {
        NavigationMain main = logIn("1001", "4321");
        new PreferenceStore().save(STORE, "operadores", "02&Movistar&020,030#08&UNEFON&050,100",
                PreferenceStore.ValueType.StringVal, main);
        click(shown(main).requireView(), R.id.btnAirTime);
        View screen = shown(main).requireView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnMovistar).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnUnefon).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btnIusacell).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btnNextel).getVisibility());
        click(screen, R.id.btnUnefon);
        assertEquals("08", pref(main, "operador"));
        assertEquals(SellFragment.class, shown(main).getClass());
        assertEquals(2, amountButtons(shown(main).requireView()).size());
    }

    @Test
    public void eachCarrierOpensItsSaleWithItsLogoAndAmounts() {
        NavigationMain main = logIn("1001", "4321");
        int[][] carriers = {{R.id.btnMovistar, 2, R.drawable.movistarverde, 7}, {R.id.btnNextel, 3, R.drawable.nextellverde, 5},
                {R.id.btnIusacell, 4, R.drawable.iusacellverde, 7}, {R.id.btnUnefon, 8, R.drawable.unefonverde, 8}};
        for (int[] carrier : carriers) {
            click(shown(main).requireView(), R.id.btnAirTime);
            click(shown(main).requireView(), carrier[0]);
            assertEquals("0" + carrier[1], pref(main, "operador"));
            View screen = shown(main).requireView();
            ImageView logo = screen.findViewById(R.id.ivAirTime);
            assertEquals(carrier[2], shadowOf(logo.getBackground()).getCreatedFromResId());
            assertEquals(carrier[3], amountButtons(screen).size());
            main.onBackPressed();
        }
    }

    @Test
    public void aSaleLowersTheBalanceAndTheConsultFindsIt() {
        NavigationMain main = sellScreen("1001", "4321", R.id.btnMovistar);
        View screen = shown(main).requireView();
        List<String> amounts = new ArrayList<>();
        amountButtons(screen).forEach(button -> amounts.add(button.getText().toString()));
        assertEquals(List.of("20", "30", "50", "100", "200", "300", "500"), amounts);
        assertEquals(3, ((LinearLayout) screen.findViewById(R.id.buttonLayoutRow2)).getChildCount());

        amount(screen, "50").performClick();
        assertEquals("Recarga elegida : 50", ((TextView) screen.findViewById(R.id.etAmount)).getText().toString());
        assertEquals(R.drawable.btn_selected_lay, shadowOf(amount(screen, "50").getBackground()).getCreatedFromResId());
        assertEquals("Recarga exitosa\nNo. Transacción: 100001", sell(screen, "5512345678", "5512345678", "4321"));
        assertEquals("", ((TextView) screen.findViewById(R.id.etPhoneConfirm)).getText().toString());
        assertEquals("", ((TextView) screen.findViewById(R.id.etAmount)).getText().toString());
        assertEquals(R.drawable.roundbtnlay, shadowOf(amount(screen, "50").getBackground()).getCreatedFromResId());
        assertEquals("Tu saldo es de: $1450.0", balanceOf("1001", "4321"));

        main.onBackPressed();
        click(shown(main).requireView(), R.id.btnConsult);
        screen = shown(main).requireView();
        assertEquals(FILL_ALL, send(screen, R.id.etPhone, "551234567", R.id.etNip, "4321"));
        assertEquals("No hay recargas al teléfono 5599999999",
                send(screen, R.id.etPhone, "5599999999", R.id.etNip, "4321"));
        String message = send(screen, R.id.etPhone, "5512345678", R.id.etNip, "4321");
        assertTrue(message, message.matches(
                "Respuesta a última recarga\nTransacción: 100001\nMonto: 50.0\nFecha: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void checkedMistakesStopTheSale() {
        View screen = shown(sellScreen("1002", "8765", R.id.btnMovistar)).requireView();
        assertEquals(FILL_ALL, sell(screen, "5512345678", "5512345678", "8765"));
        amount(screen, "300").performClick();
        assertEquals("Formato del teléfono incorrecto.", sell(screen, "551234567", "551234567", "8765"));
        assertEquals("Los numeros del teléfono no coinciden!", sell(screen, "5512345678", "5512345679", "8765"));
        assertEquals("Saldo insuficiente", sell(screen, "5512345678", "5512345678", "8765"));
        assertEquals("Tu saldo es de: $250.0", balanceOf("1002", "8765"));
    }

    @Test
    public void theSaleRequestCarriesItsFieldsAndTenDigitCents() throws Exception {
        NavigationMain main = sellScreen("1001", "4321", R.id.btnNextel);
        View screen = shown(main).requireView();
        server.close();
        Future<String> request = answerOnce("\u000200|Recarga realizada|777\u0003");
        amount(screen, "200").performClick();
        assertEquals("Recarga exitosa\nNo. Transacción: 777", sell(screen, "5512345678", "5512345678", "4321"));
        assertEquals("\u000201|1001|4321|5512345678|0000020000|03|null\u0003", request.get());
        answerOnce("\u000205\u0003");
        amount(screen, "200").performClick();
        assertEquals("Ocurrió un error", sell(screen, "5512345678", "5512345678", "4321"));
        amount(screen, "200").performClick();
        leaveBeforeTheReply(main, R.id.etPhoneConfirm, "5512345678", R.id.etPhone, "5512345678", R.id.etNip, "4321");
    }
}
