/*
 * Carries one sale: client id, NIP, phone, amount, carrier code and package code. A plain sale
 * frames the amount after the phone, while a package sale puts the package code in that place. The
 * carrier code follows in both, as in "21|1001|4321|5512345678|P1|02|null".
 */
package model;

/**
 * An air-time sale (message 01; 21 for a package). RechargeClient reads it by its getters.
 */
public class SaleRequest {

    private String clientId;
    private String nip;
    private String phoneNumber;
    /**
     * Kept as a string and framed as given, so padding is up to the caller; the test passes ten
     * digits, "0000005000".
     */
    private String amount;
    private String operator;
    private String productCode;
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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns the code stored by setOperator, such as "02".
     */
    public String getCarrier() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * Returns the code stored by setProductCode.
     */
    public String getPackageCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
