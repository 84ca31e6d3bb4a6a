package model;

/**
 * A query for the last recharge to a phone (message CR). RechargeClient reads it by its getters.
 */
public class ConsultRequest {

    private String clientId;
    private String nip;
    private String phone;
    private String status;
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

    public String getReference() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
