package model;

/**
 * A NIP restore for another client (message RP): the user's NIP goes as the new NIP field
 * and the client as the code, as in UnlockRequest. RechargeClient reads it by its getters.
 */
public class ResetPinRequest {

    private String clientId;
    private String nip;
    private String clientNip;
    private String type;
    private String deviceId;

    public String getUser() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getNewNip() {
        return nip;
    }

    public void setNip(String nip) {
        this.nip = nip;
    }

    public String getCode() {
        return clientNip;
    }

    public void setClientNip(String clientNip) {
        this.clientNip = clientNip;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
