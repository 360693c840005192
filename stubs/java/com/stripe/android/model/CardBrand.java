// Stand-in for com.stripe.android.model.CardBrand (Stripe Android SDK: no closure of it links here): the
// card network told by a card number's leading digits, with its valid lengths and CVC length.
package com.stripe.android.model;

public enum CardBrand {
    AmericanExpress("amex", "American Express", new int[]{15}, 4),
    Discover("discover", "Discover", new int[]{16}, 3),
    JCB("jcb", "JCB", new int[]{16}, 3),
    DinersClub("diners", "Diners Club", new int[]{14, 16}, 3),
    Visa("visa", "Visa", new int[]{13, 16, 19}, 3),
    MasterCard("mastercard", "Mastercard", new int[]{16}, 3),
    UnionPay("unionpay", "UnionPay", new int[]{16, 17, 18, 19}, 3),
    Unknown("unknown", "Unknown", new int[]{16}, 3);

    public final String code;
    public final String displayName;
    private final int[] lengths;
    private final int cvcLength;

    CardBrand(String code, String displayName, int[] lengths, int cvcLength) {
        this.code = code;
        this.displayName = displayName;
        this.lengths = lengths;
        this.cvcLength = cvcLength;
    }

    public static CardBrand fromCardNumber(String number) {
        String n = number == null ? "" : number.replaceAll("[^0-9]", "");
        if (n.startsWith("34") || n.startsWith("37")) return AmericanExpress;
        if (n.startsWith("6011") || n.startsWith("65") || prefixIn(n, 3, 644, 649)) return Discover;
        if (n.startsWith("35")) return JCB;
        if (n.startsWith("36") || n.startsWith("38") || n.startsWith("39") || n.startsWith("30")) return DinersClub;
        if (n.startsWith("4")) return Visa;
        if (prefixIn(n, 2, 51, 55) || prefixIn(n, 4, 2221, 2720)) return MasterCard;
        if (n.startsWith("62") || n.startsWith("81")) return UnionPay;
        return Unknown;
    }

    private static boolean prefixIn(String n, int digits, int from, int to) {
        if (n.length() < digits) return false;
        int p = Integer.parseInt(n.substring(0, digits));
        return p >= from && p <= to;
    }

    public boolean isValidLength(int length) {
        for (int l : lengths) {
            if (l == length) return true;
        }
        return false;
    }

    /** Digits only, a length this brand uses, and a correct Luhn check digit. */
    public static boolean isValidCardNumber(String number) {
        if (number == null || !number.matches("[0-9]+") || !fromCardNumber(number).isValidLength(number.length())) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    public boolean isValidCvc(String cvc) {
        if (cvc == null || !cvc.matches("[0-9]+")) return false;
        return cvc.length() == cvcLength || (this == AmericanExpress && cvc.length() == 3);
    }
}
