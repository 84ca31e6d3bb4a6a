/*
 * Carries a balance transfer from one client to another. The setters take the names setClienteID,
 * setTraspasarA and setMonto, and the getters read the same fields back as getUser, getDestination
 * and getAmount. The test frames them as "TD|from|nip|to|amount|null".
 */
package model;

/**
 * A balance transfer to another client (message TD). RechargeClient reads it by its getters.
 */
public class TransferRequest {

    private String clienteID;
    private String nip;
    private String traspasarA;
    /**
     * Kept as a string, e.g. "100"; the test server moves it from the sender's balance to the
     * receiver's.
     */
    private String monto;
    private String codigo;
    private String deviceId;

    public String getUser() {
        return clienteID;
    }

    public void setClienteID(String clienteID) {
        this.clienteID = clienteID;
    }

    public String getPassword() {
        return nip;
    }

    public void setNip(String nip) {
        this.nip = nip;
    }

    public String getDestination() {
        return traspasarA;
    }

    public void setTraspasarA(String traspasarA) {
        this.traspasarA = traspasarA;
    }

    public String getAmount() {
        return monto;
    }

    public void setMonto(String monto) {
        this.monto = monto;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
