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
                ChangeNipRequest b_cnr = (ChangeNipRequest)body;
                message += "30|"+b_cnr.getUser()+"|"+b_cnr.getCurrentNip()+"|"+b_cnr.getNewNip()+"|"+b_cnr.getDeviceId();
                break;
            case ConsultarSaldo:
                BalanceRequest b_bl = (BalanceRequest)body;
                message+="00|"+b_bl.getUser()+"|"+b_bl.getPassword()+"|"+b_bl.getDeviceId();
                break;
            case Consulta:
                ConsultRequest b_rct = (ConsultRequest)body;
                message+="CR|"+b_rct.getUser()+"|"+b_rct.getPassword()+"|"+b_rct.getReference()+"|"+b_rct.getDeviceId();
                break;
            case Desbloquear:
                UnlockRequest b_unlr = (UnlockRequest)body;
                message+="RC|"+b_unlr.getUser()+"|"+b_unlr.getPassword()+"|"+b_unlr.getCode()+"|"+b_unlr.getDeviceId();
                break;
            case Login:
                LoginRequest b_lr = (LoginRequest)body;
                message+="20|"+b_lr.getUser()+"|"+b_lr.getPassword()+"|"+b_lr.getDeviceId();
                break;
            case ReestablecerNIP:
                ResetPinRequest b_rpr = (ResetPinRequest)body;
                message+="RP|"+b_rpr.getUser()+"|"+b_rpr.getNewNip()+"|"+b_rpr.getCode()+"|"+b_rpr.getDeviceId();
                break;
            case Transferir:
                TransferRequest b_tr = (TransferRequest)body;
                message+="TD|"+b_tr.getUser()+"|"+b_tr.getPassword()+"|"+b_tr.getDestination()+"|"+b_tr.getAmount()+"|"+b_tr.getDeviceId();
                break;
            case Venta:
                SaleRequest b_sl = (SaleRequest)body;
                message+="01|"+b_sl.getUser()+"|"+b_sl.getPassword()+"|"+b_sl.getPhoneNumber()+"|"+b_sl.getAmount()+"|"+b_sl.getCarrier()+"|"+b_sl.getDeviceId();
                break;
            case VentaPaquete:
                SaleRequest b_spk = (SaleRequest)body;
                message+="21|"+b_spk.getUser()+"|"+b_spk.getPassword()+"|"+b_spk.getPhoneNumber()+"|"+b_spk.getPackageCode()+"|"+b_spk.getCarrier()+"|"+b_spk.getDeviceId();
                break;
        }
        message = String.valueOf((char)2) + message + (char)3;
        return message;
    }

    public String send(Object body, TransactionType type) {
        String response = "";
        try {
            String request = buildMessage(body, type);
            String host = System.getProperty("recarga.host", "service.example");
            int port = 44125;
            // The socket is closed however the exchange ends.
            try (Socket cliente = new Socket(host, port)) {
                OutputStream os = cliente.getOutputStream();
                os.flush();

                InputStream in = cliente.getInputStream();
                StringBuffer bf = new StringBuffer();
                int message;
                int i = 0;
                os.write(request.getBytes());
                // Collect bytes after STX until ETX or end of stream, skipping control bytes
                while ((message = in.read()) != (int) (char) 3 && message != -1) {
                    if (message == (char) 2) {
                        i = 1;
                    }
                    if (message != (char) 2
                            && message != (char) 0
                            && message != (char) 4
                            && message != (char) 14
                            && message != (char) 10
                            && i != 0) {
                        bf.append((char) message);
                    }
                }
                if (message == -1 || message == (char) 3) {
                    response = bf.toString();
                }
            }
        } catch (UnknownHostException e) {
            Log.d("Name: ", e.toString());
            response = "-1|Servidor no encontrado (Error en la conexión)";
        } catch (IOException ie) {
            Log.d("Name: ", ie.toString());
            response = "-2|Error de entrada de datos";
        }

        return response;
    }
}
