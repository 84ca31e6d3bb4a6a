/*
 * Sends one transaction to a remote recharge service over a TCP socket and returns the reply as
 * text. The send method takes a request object and a TransactionType. It has buildMessage turn
 * them into a pipe-separated line that starts with a two-character code and is wrapped in STX/ETX
 * bytes. It then writes that line and reads the reply frame byte by byte. Connection failures
 * become strings starting with -1 or -2 instead of exceptions, so callers parse every outcome as
 * pipe-separated text.
 */
package app.recarga;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

import model.BalanceRequest;
import model.ConsultRequest;
import model.LoginRequest;
import model.ChangeNipRequest;
import model.ResetPinRequest;
import model.SaleRequest;
import model.TransferRequest;
import model.UnlockRequest;

public class RechargeClient {

    /**
     * Picks both the leading code of the message and the class the body is cast to, so the body
     * must be the matching request class or the cast throws ClassCastException.
     */
    public enum TransactionType {
        CambiarNip,
        Consulta,
        ConsultarSaldo,
        Desbloquear,
        Login,
        ReestablecerNIP,
        Transferir,
        Venta,
        VentaPaquete
    }

    // Builds a pipe-separated request framed by STX (0x02) and ETX (0x03)
    private String buildMessage(Object body, TransactionType type) {
        String message = "";
        switch (type) {

            case CambiarNip:
                ChangeNipRequest changeNip = (ChangeNipRequest)body;
                // Fields are joined in a fixed order, e.g. user "ana", current nip "1234", new nip
                // "5678" and device "d1" give "30|ana|1234|5678|d1".
                message += "30|"+changeNip.getUser()+"|"+changeNip.getCurrentNip()+"|"+changeNip.getNewNip()+"|"+changeNip.getDeviceId();
                break;
            case ConsultarSaldo:
                BalanceRequest balance = (BalanceRequest)body;
                message+="00|"+balance.getUser()+"|"+balance.getPassword()+"|"+balance.getDeviceId();
                break;
            case Consulta:
                ConsultRequest consult = (ConsultRequest)body;
                message+="CR|"+consult.getUser()+"|"+consult.getPassword()+"|"+consult.getReference()+"|"+consult.getDeviceId();
                break;
            case Desbloquear:
                UnlockRequest unlock = (UnlockRequest)body;
                message+="RC|"+unlock.getUser()+"|"+unlock.getPassword()+"|"+unlock.getCode()+"|"+unlock.getDeviceId();
                break;
            case Login:
                LoginRequest login = (LoginRequest)body;
                message+="20|"+login.getUser()+"|"+login.getPassword()+"|"+login.getDeviceId();
                break;
            case ReestablecerNIP:
                ResetPinRequest resetPin = (ResetPinRequest)body;
                message+="RP|"+resetPin.getUser()+"|"+resetPin.getNewNip()+"|"+resetPin.getCode()+"|"+resetPin.getDeviceId();
                break;
            case Transferir:
                TransferRequest transfer = (TransferRequest)body;
                message+="TD|"+transfer.getUser()+"|"+transfer.getPassword()+"|"+transfer.getDestination()+"|"+transfer.getAmount()+"|"+transfer.getDeviceId();
                break;
            case Venta:
                SaleRequest sale = (SaleRequest)body;
                message+="01|"+sale.getUser()+"|"+sale.getPassword()+"|"+sale.getPhoneNumber()+"|"+sale.getAmount()+"|"+sale.getCarrier()+"|"+sale.getDeviceId();
                break;
            case VentaPaquete:
                // Reuses SaleRequest, but puts the package code where Venta puts the amount.
                SaleRequest packageSale = (SaleRequest)body;
                message+="21|"+packageSale.getUser()+"|"+packageSale.getPassword()+"|"+packageSale.getPhoneNumber()+"|"+packageSale.getPackageCode()+"|"+packageSale.getCarrier()+"|"+packageSale.getDeviceId();
                break;
        }
        message = String.valueOf((char)2) + message + (char)3;
        return message;
    }

    public String send(Object body, TransactionType type) {
        String response = "";
        try {
            String request = buildMessage(body, type);
            // The host comes from the recarga.host system property and falls back to a default
            // name, while the port is fixed.
            String host = System.getProperty("recarga.host", "service.example");
            int port = 44125;
            // The socket is closed however the exchange ends.
            try (Socket cliente = new Socket(host, port)) {
                OutputStream os = cliente.getOutputStream();
                os.flush();

                InputStream in = cliente.getInputStream();
                StringBuffer buffer = new StringBuffer();
                int next;
                int inFrame = 0;
                // getBytes encodes the request with the platform default charset.
                os.write(request.getBytes());
                // Collect bytes after STX until ETX or end of stream, skipping control bytes
                while ((next = in.read()) != (char) 3 && next != -1) {
                    if (next == (char) 2) {
                        inFrame = 1;
                    }
                    if (next != (char) 2
                            && next != (char) 0
                            && next != (char) 4
                            && next != (char) 14
                            && next != (char) 10
                            && inFrame != 0) {
                        buffer.append((char) next);
                    }
                }
                // Either way out of the loop keeps the collected text, so a stream that closes
                // before ETX still returns what arrived, which may be empty.
                if (next == -1 || next == (char) 3) {
                    response = buffer.toString();
                }
            }
        } catch (UnknownHostException e) {
            Log.d("Name: ", e.toString());
            // "-1|" marks a host name that cannot be resolved. Any other IOException, such as a
            // refused connection or a failed read, gives "-2|".
            response = "-1|Servidor no encontrado (Error en la conexión)";
        } catch (IOException ie) {
            Log.d("Name: ", ie.toString());
            response = "-2|Error de entrada de datos";
        }

        return response;
    }
}
