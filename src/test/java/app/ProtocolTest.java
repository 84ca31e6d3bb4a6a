package app;

import static com.belnebex.delriorecarga.AppTestSupport.answerOnce;
import static org.junit.Assert.assertEquals;

import com.belnebex.delriorecarga.Fragments.Consult.ConsultInteractorImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Future;

import app.recarga.RechargeClient;
import app.recarga.RechargeClient.TransactionType;
import model.BalanceRequest;
import model.ChangeNipRequest;
import model.ConsultRequest;
import model.LoginRequest;
import model.ResetPinRequest;
import model.SaleRequest;
import model.TransferRequest;
import model.UnlockRequest;

/**
 * RechargeClient's framing, replies and failures, against a socket on the server's port that
 * answers once; and the consult reply's parsing.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    private static String sent(Object body, TransactionType type) throws Exception {
        Future<String> request = answerOnce("\u000200|ok\u0003");
        assertEquals("00|ok", new RechargeClient().send(body, type));
        return request.get();
    }

    @Test
    public void eachTransactionFramesItsCodeAndFields() throws Exception {
        LoginRequest login = new LoginRequest();
        login.setClientId("1001");
        login.setNip("4321");
        assertEquals("\u000220|1001|4321|null\u0003", sent(login, TransactionType.Login));
        BalanceRequest balance = new BalanceRequest();
        balance.setClientId("1001");
        balance.setNip("4321");
        assertEquals("\u000200|1001|4321|null\u0003", sent(balance, TransactionType.ConsultarSaldo));
        ChangeNipRequest change = new ChangeNipRequest();
        change.setClientId("1001");
        change.setCurrentNip("4321");
        change.setNewNip("9876");
        assertEquals("\u000230|1001|4321|9876|null\u0003", sent(change, TransactionType.CambiarNip));
        ConsultRequest consult = new ConsultRequest();
        consult.setClientId("1001");
        consult.setNip("4321");
        consult.setPhone("5512345678");
        assertEquals("\u0002CR|1001|4321|5512345678|null\u0003", sent(consult, TransactionType.Consulta));
        UnlockRequest unlock = new UnlockRequest();
        unlock.setClientId("1001");
        unlock.setNip("4321");
        unlock.setClient("1003");
        assertEquals("\u0002RC|1001|4321|1003|null\u0003", sent(unlock, TransactionType.Desbloquear));
        ResetPinRequest reset = new ResetPinRequest();
        reset.setClientId("1001");
        reset.setNip("4321");
        reset.setClientNip("1002");
        assertEquals("\u0002RP|1001|4321|1002|null\u0003", sent(reset, TransactionType.ReestablecerNIP));
        TransferRequest transfer = new TransferRequest();
        transfer.setClienteID("1001");
        transfer.setNip("4321");
        transfer.setTraspasarA("1002");
        transfer.setMonto("100");
        assertEquals("\u0002TD|1001|4321|1002|100|null\u0003", sent(transfer, TransactionType.Transferir));
        SaleRequest sale = new SaleRequest();
        sale.setClientId("1001");
        sale.setNip("4321");
        sale.setPhoneNumber("5512345678");
        sale.setAmount("0000005000");
        sale.setOperator("02");
        sale.setProductCode("P1");
        assertEquals("\u000201|1001|4321|5512345678|0000005000|02|null\u0003", sent(sale, TransactionType.Venta));
        assertEquals("\u000221|1001|4321|5512345678|P1|02|null\u0003", sent(sale, TransactionType.VentaPaquete));
    }

    @Test
    public void theReplyIsWhatStandsBetweenStxAndEtxLessControlBytes() throws Exception {
        Future<String> request = answerOnce("noise\u000200|a\u0000b\n|c\u0004\u000e\u0003after");
        assertEquals("00|ab|c", new RechargeClient().send(new LoginRequest(), TransactionType.Login));
        request.get();
        request = answerOnce("\u000200|cut short");
        assertEquals("00|cut short", new RechargeClient().send(new LoginRequest(), TransactionType.Login));
        request.get();
    }

    @Test
    public void anUnknownHostOrAFailedConnectionGiveTheirErrorReplies() {
        assertEquals("-2|Error de entrada de datos", new RechargeClient().send(new LoginRequest(), TransactionType.Login));
        String host = System.getProperty("recarga.host");
        System.setProperty("recarga.host", "recarga.invalid");
        try {
            assertEquals("-1|Servidor no encontrado (Error en la conexión)",
                    new RechargeClient().send(new LoginRequest(), TransactionType.Login));
        } finally {
            System.setProperty("recarga.host", host);
        }
    }

    @Test
    public void theConsultAddsTheTransactionFieldsOnlyToASuccess() throws Exception {
        String[][] replies = {
                {"\u000200|Respuesta null|55|1500|2026-01-02 10:00:00\u0003",
                        "Respuesta \nTransacción: 55\nMonto: 15.0\nFecha: 2026-01-02 10:00:00"},
                {"\u000200|Sin detalle\u0003", "Sin detalle\nTransacción: \nMonto: 0.0\nFecha: "},
                {"\u000210|No hay recarga null\u0003", "No hay recarga"},
                {"\u000200|Monto malo|55|x|2026\u0003", "Monto malo"}};
        for (String[] reply : replies) {
            Future<String> request = answerOnce(reply[0]);
            assertEquals(reply[1], new ConsultInteractorImpl().sendRequest(new ConsultRequest()));
            request.get();
        }
    }
}
