/*
 * Lets the logged-in user keep up to MAX_CONTACT_SIZE emergency contacts picked from the device
 * address book, and saves them to the profile. On start, setUserInfo parses the stored
 * "phone|name" fields of the cached user into contactList, which the RecyclerView adapter
 * displays. Picking a contact reads its first phone number, strips non-digits, rejects duplicates
 * and appends it. The update button turns contactList into emergency_contact_N parameters and
 * posts them with the user's key and id; the returned user replaces the cached one before the
 * activity finishes with RESULT_OK. setAddContactButton runs after every change to contactList to
 * keep the empty-state text and the add icon in step with the list size.
 */
package com.fenlaza.uberapps.phoneAuth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.uberapps.activity.BaseCompatActivity;
import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityEmergencyContactsBinding;
import com.fenlaza.uberapps.databinding.ContactListItemBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.Contact;
import com.fenlaza.uberapps.optimisedModel.UserModel;
import com.fenlaza.uberapps.utils.Localizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EmergencyContactsActivity extends BaseCompatActivity {

    protected static final String TAG = "Settings";
    /**
     * Caps the list at 2. The add icon hides and picking is refused once this many contacts exist,
     * and getParamsFromContacts always sends exactly this many slots.
     */
    private static final int MAX_CONTACT_SIZE = 2;
    /**
     * Distinct request codes let onActivityResult and onRequestPermissionsResult recognise their
     * own replies.
     */
    private final int PICK_CONTACT = 125;
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 126;
    ActivityEmergencyContactsBinding binding;
    private Controller controller;
    private UserModel userInfo;
    private ContactsAdapter contactsAdapter;

    private List<Contact> contactList = new ArrayList<>();
    /**
     * True only when the launching intent carries isFirstTime set to true; the back icon is then
     * hidden and onBackPressed does nothing.
     */
    private boolean isFirstTime = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmergencyContactsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The application object must be a Controller, or this cast throws.
        controller = (Controller) getApplication();
        userInfo = controller.getLoggedUser();
        if (getIntent().hasExtra("isFirstTime")) {
            isFirstTime = getIntent().getBooleanExtra("isFirstTime", false);
        }
        // The screen starts on the info layout, and the contact list is shown only after
        // btnInfoAddContacts is tapped.
        binding.layoutInfo.setVisibility(View.VISIBLE);
        binding.layoutEmergencyContacts.setVisibility(View.GONE);
        if (!isFirstTime) {
            binding.ivBack.setOnClickListener(view -> {
                onBackPressed();
                binding.ivBack.setVisibility(View.VISIBLE);
            });
        } else {

            binding.layoutEmergencyContacts.setVisibility(View.GONE);
            binding.layoutInfo.setVisibility(View.VISIBLE);
            binding.ivBack.setVisibility(View.INVISIBLE);
        }

        binding.tvNoData.setText(Localizer.getLocalizerString("k_74_s4_no_cntct_added"));


        binding.tvTitle.setText(Localizer.getLocalizerString("k_s40_contacts_title"));


        // The localized templates take the maximum count as a format argument.
        binding.tvEmergencyContactDetails.setText(String.format(Localizer.getLocalizerString("k_r6_s2_emgncy_cntcts_dtls"), MAX_CONTACT_SIZE));
        binding.btnInfoAddContacts.setText(String.format(Localizer.getLocalizerString("k_r6_s2_add_cn"), MAX_CONTACT_SIZE));
        // The HTML strings are rendered as spans, and LinkMovementMethod makes any links in them
        // tappable.
        final Spanned s = HtmlCompat.fromHtml(Localizer.getLocalizerString("k_r6_s2_cn_text1"), 0);
        binding.tvInfoAddContacts.setText(s);
        binding.tvInfoAddContacts.setMovementMethod(LinkMovementMethod.getInstance());


        final Spanned s1 = HtmlCompat.fromHtml(Localizer.getLocalizerString("k_r6_s2_cn_text2"), 0);
        binding.tvInfoAddContacts1.setText(s1);
        binding.tvInfoAddContacts1.setMovementMethod(LinkMovementMethod.getInstance());



        binding.ivAddEmergencyContact.setOnClickListener(view -> {

            int permissionCheck = ContextCompat.checkSelfPermission(EmergencyContactsActivity.this, android.Manifest.permission.READ_CONTACTS);
            // The picker result is read through contact queries, so READ_CONTACTS is checked
            // first; without the grant, permission is requested instead of opening the picker.
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            // The cap is enforced here as well as by hiding the icon.
            if (contactList.size() < MAX_CONTACT_SIZE) {
                Intent contact = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(contact, PICK_CONTACT);
            } else {
                Toast.makeText(controller, String.format(Locale.ENGLISH, Localizer.getLocalizerString("k_r6_s2_u_cn_add_mx_num_cntcts"), MAX_CONTACT_SIZE), Toast.LENGTH_SHORT).show();
            }
            }else{
                askPermission();
            }
            });


            binding.btnInfoAddContacts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v){
                    binding.layoutInfo.setVisibility(View.GONE);
                    binding.layoutEmergencyContacts.setVisibility(View.VISIBLE);
                }
            });



            binding.btnUpdateEmergencyContacts.setText(Localizer.getLocalizerString("k_s40_update"));
            binding.btnUpdateEmergencyContacts.setOnClickListener(view -> {
                // At least one contact is required; an empty list is never posted.
                if (contactList.size() >= 1) {
                    updateEmergencyContacts(getParamsFromContacts());
                }else {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_s40_one_contacts"), Toast.LENGTH_SHORT).show();
                }

            });


            contactsAdapter = new ContactsAdapter();
            binding.rvEmergencyContacts.setLayoutManager(new LinearLayoutManager(this));
            binding.rvEmergencyContacts.setItemAnimator(new DefaultItemAnimator());
            binding.rvEmergencyContacts.setAdapter(contactsAdapter);

            // Runs after the adapter is attached so the loaded contacts and the button state are
            // in place when the list first lays out.
            setUserInfo();
        }

        @Override
        public void onActivityResult ( int reqCode, int resultCode, Intent data){
            super.onActivityResult(reqCode, resultCode, data);

            if (reqCode == PICK_CONTACT) {
                if (resultCode == Activity.RESULT_OK) {


                    Cursor cursor = null;
                    String phoneNo = null;
                    String name = null;
                    Uri uri = data.getData();
                    // The picked contact's URI is queried for its id, its phone flag and its
                    // display name.
                    cursor = managedQuery(uri, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                        String hasPhoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // HAS_PHONE_NUMBER is "1" when the contact has a number. Otherwise phoneNo
                        // stays null and the pick is dropped without a message.
                        if (hasPhoneNumber.equalsIgnoreCase("1")) {
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                            // Only the first phone row is used when a contact has several numbers.
                            phones.moveToFirst();
                            phoneNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // For example, "+12 (345) 67-89" becomes "123456789", so numbers added
                            // here never contain separators or a plus sign.
                            if (phoneNo != null) {
                                // Keep digits only
                                phoneNo = phoneNo.replaceAll("[^0-9]", "");
                            }
                        }
                        name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        if (phoneNo != null && name != null) {

                            // The duplicate check compares the cleaned number against every phone
                            // already in contactList, including ones loaded from the profile.
                            if(contactsContain(phoneNo)){
                                Toast.makeText(controller, Localizer.getLocalizerString("k_r6_s2_phn_alrdy_exst"), Toast.LENGTH_SHORT).show();
                            }else {


                                contactList.add(new Contact(name, phoneNo));
                                contactsAdapter.notifyDataSetChanged();
                                // Refreshes the empty-state text and hides the add icon once the
                                // cap is reached.
                                setAddContactButton();

                            }
                        }
                    }

                }
            }
        }


        // Always sends MAX_CONTACT_SIZE slots; unused slots are sent as a single space.
        private Map<String, String> getParamsFromContacts () {
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < MAX_CONTACT_SIZE; i++) {
                // With one contact, slot 1 gets "phone|name" and slot 2 gets " ". setUserInfo
                // treats a stored " " as empty, so a cleared slot reads back as no contact.
                if (i <= contactList.size() - 1) {
                    Contact contact = contactList.get(i);
                    params.put("emergency_contact_" + (i + 1), contact.getPhone() + "|" + contact.getName());
                } else {
                    params.put("emergency_contact_" + (i + 1), " ");
                }
            }
            return params;
        }




        /**
         * Matches on phone only and ignores names; the case-insensitive comparison has no effect
         * on digits.
         */
        private boolean contactsContain(String phoneNo){
            if (contactList.size() > 0) {
                for (Contact contact : contactList) {
                    if (contact.getPhone() != null && contact.getPhone().equalsIgnoreCase(phoneNo)) {
                            return true;

                    }
                }
            }

            return false;
        }


        private void askPermission(){
            // The answer arrives in onRequestPermissionsResult under
            // PERMISSIONS_REQUEST_READ_CONTACTS.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READ_CONTACTS);
        }
        @Override
        public void onRequestPermissionsResult ( int requestCode, String[] permissions,
        int[] grantResults){
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }

            }
        }



    // Stored contacts have the form "phone|name".
    private void setUserInfo() {
        if (userInfo != null) {
            // Clearing first lets this run again after an update without doubling entries.
            contactList.clear();
            // A field is skipped when it is null, the literal text "null", or a single space,
            // which is the placeholder getParamsFromContacts sends for unused slots.
            if (userInfo.getEmergencyContact1() != null && !userInfo.getEmergencyContact1().equalsIgnoreCase("null") && !userInfo.getEmergencyContact1().equalsIgnoreCase(" ")) {
                // split takes a regex, so the pipe is escaped. For example, "123|Ann" gives phone
                // "123" and name "Ann", while "123" alone gives no name.
                String[] details = userInfo.getEmergencyContact1().split("\\|");
                String phone = "", name = "";
                if (details.length > 0 && !details[0].trim().isEmpty()) {
                    phone = details[0];
                }
                if (details.length > 1 && !details[1].trim().isEmpty()) {
                    name = details[1];
                }
                // Both parts are required here, so "123" with no name is not added.
                if (!phone.isEmpty() && !name.isEmpty()) {
                    contactList.add(new Contact(name, phone));
                }
            }
            if (userInfo.getEmergencyContact2() != null && !userInfo.getEmergencyContact2().equalsIgnoreCase("null") && !userInfo.getEmergencyContact2().equalsIgnoreCase(" ")) {
                String[] details = userInfo.getEmergencyContact2().split("\\|");
                String phone = "", name = "";
                if (details.length > 0 && !details[0].trim().isEmpty()) {
                    phone = details[0];
                }
                if (details.length > 1 && !details[1].trim().isEmpty()) {
                    name = details[1];
                }
                if (!phone.isEmpty() && !name.isEmpty()) {
                    contactList.add(new Contact(name, phone));
                }
            }
            if (userInfo.getEmergencyContact3() != null && !userInfo.getEmergencyContact3().equalsIgnoreCase("null") && !userInfo.getEmergencyContact3().equalsIgnoreCase(" ")) {
                String[] details = userInfo.getEmergencyContact3().split("\\|");
                String phone = "", name = "";
                if (details.length > 0 && !details[0].trim().isEmpty()) {
                    phone = details[0];
                }
                if (details.length > 1 && !details[1].trim().isEmpty()) {
                    name = details[1];
                }
                contactList.add(new Contact(name, phone));
            }
            // Fields 4 and 5 are parsed the same way, so the loaded list can exceed
            // MAX_CONTACT_SIZE.
            if (userInfo.getEmergencyContact4() != null && !userInfo.getEmergencyContact4().equalsIgnoreCase("null") && !userInfo.getEmergencyContact4().equalsIgnoreCase(" ")) {
                String[] details = userInfo.getEmergencyContact4().split("\\|");
                String phone = "", name = "";
                if (details.length > 0 && !details[0].trim().isEmpty()) {
                    phone = details[0];
                }
                if (details.length > 1 && !details[1].trim().isEmpty()) {
                    name = details[1];
                }
                if (!phone.isEmpty() && !name.isEmpty()) {
                    contactList.add(new Contact(name, phone));
                }
            }
            if (userInfo.getEmergencyContact5() != null && !userInfo.getEmergencyContact5().equalsIgnoreCase("null") && !userInfo.getEmergencyContact5().equalsIgnoreCase(" ")) {
                String[] details = userInfo.getEmergencyContact5().split("\\|");
                String phone = "", name = "";
                if (details.length > 0 && !details[0].trim().isEmpty()) {
                    phone = details[0];
                }
                if (details.length > 1 && !details[1].trim().isEmpty()) {
                    name = details[1];
                }
                if (!phone.isEmpty() && !name.isEmpty()) {
                    contactList.add(new Contact(name, phone));
                }
            }

            // Called after loading so the empty-state text and the add icon match what was read; a
            // list at or above the cap keeps the add icon hidden.
            setAddContactButton();
        }
    }

    private void setAddContactButton() {

        if (contactList.size() == 0) {
            binding.tvNoData.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the text's space in the layout.
            binding.tvNoData.setVisibility(View.INVISIBLE);

        }

        if (contactList.size() >= MAX_CONTACT_SIZE) {
            binding.ivAddEmergencyContact.setVisibility(View.INVISIBLE);
        } else {
            binding.ivAddEmergencyContact.setVisibility(View.VISIBLE);
        }
    }




    private void updateEmergencyContacts(Map<String, String> params) {
        // A null map is replaced by an empty one so the credentials can still be added.
        if (params == null) {
            params = new HashMap<>();
        }
        // The credentials go into the map passed in, so the caller's map is modified.
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("is_return_details", "1");

        showProgress();
        // On success, the parsed user replaces both the local copy and the one cached in
        // Controller. The list is then rebuilt and the activity closes with RESULT_OK. A null or
        // unparsable reply leaves the screen open with no message.
        WebService.excuteRequest(this, params, "https://backend.example/webservices/1.1.0/index.php/userapi/updateuserprofile?", (response, iSUpdated, error) -> {
            hideProgress();
            if (iSUpdated) {
                if (response != null) {
                    UserModel userObject = UserModel.parseResponseModel(response.toString(), UserModel.class);
                    if (userObject != null) {
                        userInfo = userObject;
                        controller.setLoggedUser(userObject);
                        setUserInfo();
                        Toast.makeText(getApplication(), Localizer.getLocalizerString("k_r35_s1_updated_success"), Toast.LENGTH_LONG).show();
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
            } else {
                // Every failure, with or without a VolleyError, shows the network error toast.
                Toast.makeText(EmergencyContactsActivity.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
            }

        });
    }


    @Override
    public void onBackPressed() {
        // With isFirstTime set, back presses do nothing.
        if (!isFirstTime)
            super.onBackPressed();
    }

    /**
     * Reads contactList directly, so every change to the list must be followed by a notify call.
     */
    class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(ContactListItemBinding.inflate(LayoutInflater.from(parent.getContext())));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final Contact contact = contactList.get(position);
            if (contact != null) {
                holder.bind(contact);
            }
        }

        @Override
        public int getItemCount() {
            return contactList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ContactListItemBinding binding;

            public ViewHolder(ContactListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public void bind(final Contact contact) {
                binding.tvName.setText(contact.getName());
                binding.tvPhone.setText(contact.getPhone());

                // The contact is stored on the view's tag, so the click handler reads the contact
                // bound to this row when it is tapped.
                binding.ivRemove.setTag(contact);
                binding.ivRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Contact contact = (Contact) view.getTag();
                        if (contact != null) {
                            removeContactDialog(contact);
                        }
                    }
                });
            }
        }
    }

    /**
     * Removal uses Contact equality, and the change stays local until the update button posts the
     * list.
     */
    private void removeContact(final Contact contact) {
        contactList.remove(contact);
        contactsAdapter.notifyDataSetChanged();

        setAddContactButton();
    }


    /**
     * The dialog cannot be cancelled, so the user must choose; only the positive button removes
     * the contact.
     */
    private void removeContactDialog(final Contact contact) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Localizer.getLocalizerString("k_r35_s1_delete"));
        builder.setMessage(Localizer.getLocalizerString("k_29_s40_rmv_vhcl_msg"));
        builder.setCancelable(false);
        builder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                removeContact(contact);
            }
        });
        builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }


}
