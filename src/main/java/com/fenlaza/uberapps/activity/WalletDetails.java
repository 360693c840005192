/*
 * Shows the details of one wallet transaction, which the launching screen passes as a serializable
 * extra under the key "transaction". The transaction type chooses between a trip-payment layout
 * and a wallet-recharge layout. The shared fields (transaction ID, amount, date and order ID) are
 * then filled the same way for both, and the back arrow closes the screen.
 */
package com.fenlaza.uberapps.activity;

import android.os.Bundle;
import android.view.View;

import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityWalletDetailsBinding;
import com.fenlaza.uberapps.optimisedModel.TransactionList;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.Utils;

public class WalletDetails extends BaseCompatActivity {

    private ActivityWalletDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalletDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Controller controller = (Controller) getApplicationContext();

        // The caller must put a TransactionList under "transaction"; this screen reads no other
        // extras.
        TransactionList transactionList = (TransactionList) getIntent().getSerializableExtra("transaction");
        // The "Trip" match ignores case, so "TRIP" or "trip" also counts; every other type,
        // recharges included, takes the else branch.
        if (transactionList.getUserTransactions().getTrans_type().equalsIgnoreCase("Trip")) {
            binding.paidText.setText(Localizer.getLocalizerString("k_r16_s9_amt_paid_success"));
            binding.driverLayout.setVisibility(View.GONE);
        } else {
            binding.paidText.setText(Localizer.getLocalizerString("p_25_s12_money_added_successfully"));
            binding.rechargeLayout.setVisibility(View.VISIBLE);
            binding.userLayout.setVisibility(View.GONE);
        }
        // The localized label and the ID are joined with no separator, so any spacing must come
        // from the label text itself.
        binding.addTxnId.setText(Localizer.getLocalizerString("k_r14_s7_wallet_txn_id") + transactionList.getTrans_user_id());
        binding.amt.setText(controller.formatAmmountWithCurrencyUnit(transactionList.getAmount(), ""));
        binding.date.setText(Utils.convertServerDateToAppLocalDate(transactionList.getCreated()));
        binding.orderId.setText(Localizer.getLocalizerString("k_r15_s7_ordr_id") + transactionList.getUserTransactions().getTransaction_id());
        binding.txnId.setText(transactionList.getTrans_user_id());

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
