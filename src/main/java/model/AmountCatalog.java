package model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the carriers list that the login reply gives: one record per carrier separated by '#',
 * each "code&NAME&amounts" with the amounts separated by ',', e.g. "02&MOVISTAR&020,030,050".
 */
public class AmountCatalog {

    /**
     * The amounts of the record whose code is operator, in order; none when no record matches.
     */
    public List<Amount> getAmounts(String operator, String operators) {
        List<Amount> amounts = new ArrayList<>();
        if (operators == null) {
            return amounts;
        }
        for (String record : operators.split("#")) {
            String[] fields = record.split("&");
            if (fields.length >= 3 && fields[0].trim().equals(operator)) {
                for (String value : fields[2].split(",")) {
                    if (!value.trim().isEmpty()) {
                        amounts.add(new Amount(value.trim()));
                    }
                }
                break;
            }
        }
        return amounts;
    }
}
