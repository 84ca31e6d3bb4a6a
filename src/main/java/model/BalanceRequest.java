/*
 * Holds the client id and NIP of a balance query. The setters store them, and getUser and
 * getPassword read them back. The test frames these fields as "00|1001|4321|null".
 */
package model;

/**
 * A balance query (message 00). RechargeClient reads it by its getters.
 */
public class BalanceRequest {

    private String clientId;
    private String nip;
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

    public void setType(String type) {
        this.type = type;
    }

    /**
     * No setter assigns deviceId, so it stays null.
     */
    public String getDeviceId() {
        return deviceId;
    }
}
