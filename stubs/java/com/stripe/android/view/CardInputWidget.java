// Stand-in for com.stripe.android.view.CardInputWidget (Stripe Android SDK: no closure of it links here):
// a row of three text fields (card number, expiry MM/YY, CVC). getPaymentMethodCreateParams() gives
// what was typed, or null (and focuses the first bad field) when the number, expiry or CVC is invalid.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.CardBrand;
import com.stripe.android.model.PaymentMethodCreateParams;

import java.util.Calendar;

public class CardInputWidget extends LinearLayout {
    private final EditText cardNumberEditText;
    private final EditText expiryDateEditText;
    private final EditText cvcEditText;

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardInputWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // Each field is a plain EditText with only a length filter; Stripe's number field inserts
        // spaces as digits are typed and shows the card brand, so here any spaces or dashes typed
        // by hand are stripped when the number is read.
        cardNumberEditText = field(context, "1234 1234 1234 1234", InputType.TYPE_CLASS_NUMBER, 23, 3f);
        expiryDateEditText = field(context, "MM/YY", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE, 5, 1.2f);
        cvcEditText = field(context, "CVC", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, 4, 1f);
    }

    private EditText field(Context context, String hint, int inputType, int maxLength, float weight) {
        EditText e = new EditText(context);
        e.setHint(hint);
        e.setInputType(inputType);
        e.setSingleLine(true);
        e.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        addView(e, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return e;
    }

    public void setCardNumber(String number) {
        cardNumberEditText.setText(number);
    }

    public void setExpiryDate(int month, int year) {
        expiryDateEditText.setText(String.format(java.util.Locale.ROOT, "%02d/%02d", month, year % 100));
    }

    public void setCvcCode(String cvc) {
        cvcEditText.setText(cvc);
    }

    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        String number = cardNumberEditText.getText().toString().replaceAll("[\\s-]", "");
        if (!CardBrand.isValidCardNumber(number)) {
            cardNumberEditText.requestFocus();
            return null;
        }
        int[] expiry = parseExpiry(expiryDateEditText.getText().toString());
        if (expiry == null) {
            expiryDateEditText.requestFocus();
            return null;
        }
        String cvc = cvcEditText.getText().toString().trim();
        if (!CardBrand.fromCardNumber(number).isValidCvc(cvc)) {
            cvcEditText.requestFocus();
            return null;
        }
        return PaymentMethodCreateParams.create(new PaymentMethodCreateParams.Card(number, expiry[0], expiry[1], cvc));
    }

    /** "MM/YY" (or MMYY) not before this month, as {month, four-digit year}; null otherwise. */
    private static int[] parseExpiry(String text) {
        String digits = text.replaceAll("[^0-9]", "");
        if (digits.length() != 4) return null;
        int month = Integer.parseInt(digits.substring(0, 2));
        int year = 2000 + Integer.parseInt(digits.substring(2));
        if (month < 1 || month > 12) return null;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        if (year < thisYear || (year == thisYear && month < thisMonth)) return null;
        return new int[]{month, year};
    }
}
