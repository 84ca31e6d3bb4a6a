package model;

/**
 * An unlock of another client (message RC): the client goes as the code. RechargeClient reads it by its getters.
 */
public class UnlockRequest {

    private String clientId;
    private String nip;
    private String client;
    private String type;
    private String deviceId;

    public String getUser() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getPassword() {
        return nip;
    }

    public void setNip(String nip) {
        this.nip = nip;
    }

    public String getCode() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
