/*
 * Shows the details of one past ride and lets the rider fetch that ride's invoice. onCreate reads
 * a TripHistoryModel from the launching intent and fills the layout from it, using server flags
 * and constants to show or hide optional rows, working out the ride duration and formatting money
 * and distance. Tapping the invoice row downloads a PDF through DownloadManager and polls its
 * status on a background thread, posting UI changes to the main looper. On success it caches a
 * shareable URI and opens a share chooser. The cached tempFileUri and tempFileName let later taps
 * share again without downloading, and isDownloadingFile blocks a second download while one is
 * running.
 */
package com.fenlaza.uberapps.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileUtils;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.fenlaza.uberapps.app.Controller;
import com.fenlaza.uberapps.databinding.ActivityTripDetailsBinding;
import com.fenlaza.uberapps.grepixutils.WebService;
import com.fenlaza.uberapps.optimisedModel.TripHistoryModel;
import com.fenlaza.uberapps.utils.AppUtil;
import com.fenlaza.uberapps.utils.Localizer;
import com.fenlaza.uberapps.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URLConnection;
import java.util.Date;
import java.util.Locale;

/**
 * A screen that displays one ride, opened with a serialized TripHistoryModel under the extra key
 * "tripHistory".
 */
public class TripDetailsActivity extends BaseCompatActivity {

    /**
     * Besides tagging log lines, this name is used as the subfolder name for invoices in
     * getFileUri on Android Q and above.
     */
    private static final String TAG = TripDetailsActivity.class.getSimpleName();
    private ActivityTripDetailsBinding binding;
    private Controller controller;
    /**
     * Request code checked in onActivityResult before the invoice file is copied into a
     * user-chosen document.
     */
    private static final int CREATE_FILE = 184;

    private DownloadManager downloadManager;
    /**
     * Target file set by the latest invoice tap; onActivityResult reads it, so it is null there
     * unless a tap has built it in this instance.
     */
    File file = null;
    /**
     * Set together with tempFileName on the main thread after a successful download; when both are
     * non-null, the invoice row shares this URI instead of downloading again.
     */
    private Uri tempFileUri = null;
    private String tempFileName = null;
    /**
     * Request code passed with the storage permission request.
     */
    public static final int PERMISSION_REQUEST_CODE = 334;
    private TripHistoryModel tripHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTripDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.tvTitle.setText(Localizer.getLocalizerString("k_99_s4_ride_det"));

        controller = Controller.getInstance();
        // The whole screen depends on this model, so a missing extra closes the activity before
        // any view is filled.
        tripHistory = (TripHistoryModel) getIntent().getSerializableExtra("tripHistory");
        if (tripHistory == null) {
            finish();
            return;
        }

        // Holds the server total time first, and later the server wait time when the wait-time
        // flag is on.
        String waitingTime;
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        // A constant of "0" for enable_help hides the help row and its separator; any other value
        // leaves them as laid out.
        if (controller.getConstantsValueForKey("enable_help").equalsIgnoreCase("0")) {
            binding.layoutGetHelp.setVisibility(View.GONE);
            binding.sepratorGetHelp.setVisibility(View.GONE);
        }

        // The invoice row shows only when WebService.check("eiv") is true and the trip's invoice
        // value is not "0". Because this runs after the help check, it decides the shared
        // separator's final visibility.
        if (WebService.check("eiv")) {
            if (tripHistory.getIsInvoice().equalsIgnoreCase("0")) {
                binding.layoutGetInvoiceCopy.setVisibility(View.GONE);
                binding.sepratorGetHelp.setVisibility(View.GONE);
            } else {
                binding.layoutGetInvoiceCopy.setVisibility(View.VISIBLE);
                binding.sepratorGetHelp.setVisibility(View.VISIBLE);
            }
        } else {
            binding.layoutGetInvoiceCopy.setVisibility(View.GONE);
            binding.sepratorGetHelp.setVisibility(View.GONE);
        }

        // Sets the default label texts first; later steps overwrite the status, pickup, drop and
        // waiting labels, so this call must stay before them.
        setDialogTripDetail();

        if (tripHistory.getDriver() != null) {
            // Concatenating with an empty string passes the id to setText as text.
            binding.tvDriverId.setText("" + tripHistory.getDriver().getDriver_id());
        } else {
            // INVISIBLE keeps the row's space in the layout, unlike GONE.
            binding.layoutDriverId.setVisibility(View.INVISIBLE);
        }
        binding.tvTripId.setText("" + tripHistory.getTripId());


        // The passenger button appears only when the details string is non-null and is not the
        // literal text "null".
        if (tripHistory.getTripCustomerDetails() != null && !tripHistory.getTripCustomerDetails().equalsIgnoreCase("null")) {
            binding.passengerDetails.setVisibility(View.VISIBLE);
            binding.passengerDetails.setText(Localizer.getLocalizerString("k_s3_passenger_details"));
            binding.passengerDetails.setOnClickListener(view -> {
                showPassengerDetails(tripHistory);
            });

        } else {
            binding.passengerDetails.setVisibility(View.GONE);

        }


        // Default duration text, kept whenever no pair of dates can be parsed.
        String waitingDone = "0 " + Localizer.getLocalizerString("k_17_s4_min");

        // Duration is computed from pickup to drop only when the server gives no total time or
        // gives "0" and a pickup time exists. A drop time of the literal "null" means the ride is
        // measured up to the current GMT server-format time.
        if ((tripHistory.getTripTotalTime() == null || tripHistory.getTripTotalTime().equals("0")) && tripHistory.getTripPickupTime() != null) {
            Date tripStartDate = Utils.stringToDate(tripHistory.getTripPickupTime());
            Date currentDate;
            if (tripHistory.getTripDropTime().equals("null")) {
                currentDate = Utils.stringToDate(AppUtil.getCurrentDateInGMTZeroInServerFormat());
            } else {
                currentDate = Utils.stringToDate(tripHistory.getTripDropTime());
            }

            Log.e("dropDara", "" + currentDate);
            Log.e("pickDate", "" + tripStartDate);
            // When only one of the two dates parses, neither branch runs and the "0 min" default
            // stays.
            if (tripStartDate == null && currentDate == null) {
                waitingDone = "0 " + Localizer.getLocalizerString("k_17_s4_min");
            } else if (currentDate != null && tripStartDate != null) {
                // Whole minutes are rounded up when seconds remain. For example, 150000 ms gives 2
                // minutes and 150 seconds; 150 - 120 = 30 > 0, so the text is "3 min". 45000 ms
                // gives 0 minutes, so it shows "45 sec".
                long diff = currentDate.getTime() - tripStartDate.getTime();
                long diffMinutes = diff / (60 * 1000);
                long diffSeconds = diff / (1000);

                if (diffMinutes == 0) {
                    waitingDone = "" + diffSeconds + " " + Localizer.getLocalizerString("k_52_s3_sec");
                } else {
                    if ((diffSeconds - (60 * diffMinutes)) > 0) {
                        diffMinutes += 1;
                    }
                    waitingDone = "" + diffMinutes + " " + Localizer.getLocalizerString("k_17_s4_min");
                }
            }
        } else {
            // The server total time is shown as minutes with no conversion.
            waitingTime = tripHistory.getTripTotalTime();
            waitingDone = waitingTime + " " + Localizer.getLocalizerString("k_17_s4_min");
        }
        // When WebService.check("ewt") is true, this row shows the server wait time and treats
        // null, empty or "null" as 0. Otherwise the row is relabelled as duration, shows the
        // computed duration and hides layoutTime.
        if (WebService.check("ewt")) {
            waitingTime = tripHistory.getTripWaitTime();
            if (waitingTime == null || waitingTime.equals("") || waitingTime.equalsIgnoreCase("null")) {
                binding.tvWaitingTime.setText(String.format("0 %s", Localizer.getLocalizerString("k_17_s4_min")));
            } else {
                binding.tvWaitingTime.setText(String.format("%s %s", waitingTime, Localizer.getLocalizerString("k_17_s4_min")));
            }
        } else {
            binding.layoutTime.setVisibility(View.INVISIBLE);
            binding.waitingLabel.setText(Localizer.getLocalizerString("k_4_s8_duration"));
            binding.tvWaitingTime.setText(waitingDone);
        }

        // The duration field gets the computed or server duration in every case.
        binding.tripDuration.setText(waitingDone);

        // The tax row is made visible only for a parsed amount above zero. Zero, negative, or
        // unparseable amounts show a formatted zero and leave the row's layout visibility
        // unchanged.
        try {
            if (Double.parseDouble(tripHistory.getTaxAmt()) > 0) {
                binding.layoutTax.setVisibility(View.VISIBLE);
                binding.taxAmount1.setText(controller.formatAmmountWithCurrencyUnit(tripHistory.getTaxAmt(), tripHistory.getCityId()));
            } else {
                binding.taxAmount1.setText(controller.formatAmmountWithCurrencyUnit("0", tripHistory.getCityId()));
            }
        } catch (Exception e) {
            binding.taxAmount1.setText(controller.formatAmmountWithCurrencyUnit("0", tripHistory.getCityId()));
        }


        // The pickup label gains " @ " and the converted local date and time only when the
        // conversion is non-null and not the text "null"; otherwise the bare label stays.
        if (Utils.convertServerDateToAppLocalTime(tripHistory.getTripPickupTime()) != null && !Utils.convertServerDateToAppLocalTimeWithMD(tripHistory.getTripPickupTime()).equalsIgnoreCase("null")) {
            binding.msaTvPickup.setText(Localizer.getLocalizerString("k_20_s4_pick") + " @ " + Utils.convertServerDateToAppLocalTimeWithMD(tripHistory.getTripPickupTime()));
        } else {
            binding.msaTvPickup.setText(Localizer.getLocalizerString("k_20_s4_pick"));
        }

        // Same rule as pickup, applied to the drop time.
        if (Utils.convertServerDateToAppLocalTime(tripHistory.getTripDropTime()) != null && !Utils.convertServerDateToAppLocalTimeWithMD(tripHistory.getTripDropTime()).equalsIgnoreCase("null")) {
            binding.msaTvDrop.setText(Localizer.getLocalizerString("k_10_s8_drop") + " @ " + Utils.convertServerDateToAppLocalTimeWithMD(tripHistory.getTripDropTime()));
        } else {
            binding.msaTvDrop.setText(Localizer.getLocalizerString("k_10_s8_drop"));
        }


        // Colour comes from the trip status alone, while the text also uses the pay status; this
        // replaces the cancelled default set earlier.
        binding.tripStatus.setTextColor(Utils.getColorForStatus(tripHistory.getTripStatus()));
        binding.tripStatus.setText(Utils.getTextForStatus(tripHistory.getTripStatus(), tripHistory.getTripPayStatus()));

        if (tripHistory.getDriver() != null) {
            // A present rating is parsed and raised to at least 4.8 before display. For example,
            // 4.2 shows as "4.8" with one decimal in the English locale. A missing or "null"
            // rating shows 5.
            if (tripHistory.getDriver().getD_rating() != null && !tripHistory.getDriver().getD_rating().equals("null")) {
                float rating = Float.parseFloat(tripHistory.getDriver().getD_rating());
                if (rating < 4.8f) {
                    rating = 4.8f;
                }
                binding.ratingBarDriver.setRating(rating);
                binding.driverAverageRating.setText(String.format(Locale.ENGLISH, "%.01f", rating));
            } else {
                binding.ratingBarDriver.setRating(5);
                binding.driverAverageRating.setText(String.format(Locale.ENGLISH, "%.01f", 5f));
            }
            binding.driverName.setText(tripHistory.getDriver().getD_name());
            // The profile image is loaded from a fixed server path followed by the driver's image
            // path.
            binding.driverProfile.setImageURI("https://app.rideservice.example/webservices/images/originals/" + tripHistory.getDriver().getD_profile_image_path());
            binding.driverAverageRating.setVisibility(View.VISIBLE);
        } else {
            binding.driverAverageRating.setVisibility(View.GONE);
        }

        binding.carNo.setText(tripHistory.getCatName());
        // Only the date part of the trip date is shown here.
        binding.timestamp.setText(Utils.convertServerDateToAppLocalDateOnly(tripHistory.getTripDate()));

        // Double.valueOf throws on a null or non-numeric pay amount, and that would abort onCreate.
        // A missing, empty or "null" promo amount counts as 0.
        Double payAmount = Double.valueOf(tripHistory.getTripPayAmount());
        binding.distance.setText(controller.formatDistanceWithUnit(tripHistory.getTripDistance(), tripHistory.getCityId()));
        String promocode = tripHistory.getTripPromoCode();
        String promoAmt = tripHistory.getTripPromoAmt();
        Double promo = (Utils.isNullOrEmpty(promoAmt) || promoAmt.equalsIgnoreCase("null")) ? 0d : Double.valueOf(promoAmt);
        // A null or "cancel" status shows a total of zero whatever the pay amount. The promo row
        // shows a formatted zero when there is no code, or the code followed by the formatted
        // promo amount. Both promo branches set the total the same way.
        if (promocode == null || promocode.trim().length() == 0 || promocode.equals("null")) {
            if (tripHistory.getTripStatus() == null || tripHistory.getTripStatus().equals("cancel")) {
                binding.totalAmount.setText(controller.formatAmmountWithCurrencyUnit("0", tripHistory.getCityId()));
            } else {
                binding.totalAmount.setText(controller.formatAmmountWithCurrencyUnit(String.valueOf(payAmount), tripHistory.getCityId()));
            }
            binding.promoAmount.setText(controller.formatAmmountWithCurrencyUnit(String.valueOf(0), tripHistory.getCityId()));
        } else {
            if (tripHistory.getTripStatus() == null || tripHistory.getTripStatus().equals("cancel")) {
                binding.totalAmount.setText(controller.formatAmmountWithCurrencyUnit("0", tripHistory.getCityId()));
            } else {
                binding.totalAmount.setText(controller.formatAmmountWithCurrencyUnit(String.valueOf(payAmount), tripHistory.getCityId()));
            }
            binding.promoAmount.setText(String.format("%s %s", tripHistory.getTripPromoCode(), controller.formatAmmountWithCurrencyUnit(String.valueOf(promo), tripHistory.getCityId())));
        }

        // The actual pickup location is preferred over the booked one when it is non-blank and not
        // "null". Pickup notes, when present, come first, separated by a comma.
        if (tripHistory.getActualFromLoc() == null || tripHistory.getActualFromLoc().trim().length() == 0 || tripHistory.getActualFromLoc().equals("null")) {
            if (tripHistory.getPickupNotes() != null) {
                binding.pickupLocation.setText(String.format("%s, %s", tripHistory.getPickupNotes(), tripHistory.getTripFromLoc()));
            } else {
                binding.pickupLocation.setText(tripHistory.getTripFromLoc());
            }
        } else {
            if (tripHistory.getPickupNotes() != null) {
                binding.pickupLocation.setText(String.format("%s, %s", tripHistory.getPickupNotes(), tripHistory.getActualFromLoc()));
            } else {
                binding.pickupLocation.setText(tripHistory.getActualFromLoc());
            }
        }

        // Drop location follows the same preference for the actual location over the booked one.
        if (tripHistory.getActualToLoc() == null || tripHistory.getActualToLoc().trim().length() == 0 || tripHistory.getActualToLoc().equals("null")) {
            binding.dropLocation.setText(tripHistory.getTripToLoc());
        } else {
            binding.dropLocation.setText(tripHistory.getActualToLoc());
        }

        binding.tvPayAmountLabel.setText(Localizer.getLocalizerString("k_1_s8_amount_paid"));
        // Amount paid uses the pay amount even for cancelled trips, unlike the total field above.
        binding.tvPayAmount.setText(controller.formatAmmountWithCurrencyUnit(String.valueOf(payAmount), tripHistory.getCityId()));

        // WebService.check("e1") chooses between the payable layout and the old fare info block;
        // exactly one of the two is visible.
        if (WebService.check("e1")) {
            binding.oldFareInfo.setVisibility(View.GONE);
            binding.payableLayout.setVisibility(View.VISIBLE);
        } else {
            binding.payableLayout.setVisibility(View.GONE);
            binding.oldFareInfo.setVisibility(View.VISIBLE);
        }

        // The trip is stored in the view's tag, and the listener reads it back and forwards it to
        // FareDetailsActivity under the same "tripHistory" key.
        binding.ivFareDetails.setTag(tripHistory);
        binding.ivFareDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TripHistoryModel tripHistoryModel = (TripHistoryModel) v.getTag();
                Intent intent = new Intent(TripDetailsActivity.this, FareDetailsActivity.class);
                intent.putExtra("tripHistory", tripHistoryModel);
                startActivity(intent);
            }
        });

        // Fare details are hidden for any status that Utils.isCancelled accepts.
        if (Utils.isCancelled(tripHistory.getTripStatus())) {
            binding.ivFareDetails.setVisibility(View.GONE);
        } else {
            binding.ivFareDetails.setVisibility(View.VISIBLE);
        }

        binding.layoutGetHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help URL template from settings has its placeholders filled in. For example,
                // a template holding [TRIPID] and [TYPE] for trip 57 ends up containing 57 and r.
                // Placeholders missing from the template are left alone.
                String helpUrl = controller.getSettingsValueForKeyEmpty("help_url");

                if (helpUrl.contains("[TRIPID]")) {
                    helpUrl = helpUrl.replace("[TRIPID]", tripHistory.getTripId());
                }

                if (helpUrl.contains("[HUMID]")) {
                    helpUrl = helpUrl.replace("[HUMID]", controller.getLoggedUser().getUserId());
                }

                if (helpUrl.contains("[APIKEY]")) {
                    helpUrl = helpUrl.replace("[APIKEY]", controller.getLoggedUser().getApiKey());
                }

                if (helpUrl.contains("[TYPE]")) {
                    helpUrl = helpUrl.replace("[TYPE]", "r");
                }

                // The help URL may carry the user's API key, so it is not logged
                Log.d(TAG, "onClick: opening help page");

                startActivity(new Intent(TripDetailsActivity.this, WebPageActivity.class).putExtra("title", Localizer.getLocalizerString("k_s8_get_help")).putExtra("url", helpUrl));
            }
        });

        binding.layoutGetInvoiceCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a download is marked as running, so only one download runs at
                // a time.
                if (isDownloadingFile) {
                    return;
                }
                try {
                    // With storage permission, the row shares the cached file if one exists and
                    // otherwise starts a new download. Without permission, it only asks for
                    // permission, and the user must tap again after granting it.
                    if (checkPermissionStorage()) {
                        if (tempFileUri != null && tempFileName != null) {
                            openInvoiceFile();
                        } else {
                            // For trip 57 the local file is named invoice_57.pdf, and the server
                            // file is 57-invoice.pdf.
                            file = getFileUri("invoice_" + tripHistory.getTripId() + ".pdf");
                            String InvoiceUrl = "https://app.rideservice.example/webservices/images/originals/invoice/rider/" + tripHistory.getTripId() + "-invoice.pdf";
                            Log.d(TAG, "onClick: InvoiceUrl: " + InvoiceUrl);
                            beginDownload(Uri.fromFile(file), InvoiceUrl, file);
                        }
                    } else {
                        requestPermissionStorage();
                    }
                } catch (Exception exception) {
                    Log.e(TAG, "onClick: " + exception.getMessage(), exception);
                    // Clearing the flag after a failure lets the next tap try again.
                    isDownloadingFile = false;
                    Toast.makeText(TripDetailsActivity.this, "" + exception.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fills static labels with localized strings; the status text set here is a placeholder that
     * onCreate later replaces.
     */
    private void setDialogTripDetail() {
        binding.tvGetHelp.setText(Localizer.getLocalizerString("k_s8_get_help"));
        binding.tvGetInvoiceCopy.setText(Localizer.getLocalizerString("k_s8_get_invoice"));
        binding.tvTripIdLabel.setText(Localizer.getLocalizerString("k_8_s11_trip_id"));
        binding.tvDriverIdLabel.setText(Localizer.getLocalizerString("k_9_s11_driver_id"));
        binding.tripStatus.setText(Localizer.getLocalizerString("k_r8_s10_cancelled"));
        binding.msaTvPickup.setText(Localizer.getLocalizerString("k_20_s4_pick"));
        binding.msaTvDrop.setText(Localizer.getLocalizerString("k_10_s8_drop"));
        binding.waitingLabel.setText(Localizer.getLocalizerString("k_3_s11_wait_time"));
        binding.promoLabel.setText(Localizer.getLocalizerString("k_4_s11_promo"));
        binding.distanceLabel.setText(Localizer.getLocalizerString("k_3_s8_distance"));
        binding.taxLayout.setText(Localizer.getLocalizerString("k_6_s11_taxes"));
        binding.costLabel.setText(Localizer.getLocalizerString("k_7_s11_ride_cost"));
        binding.timeLabel.setText(Localizer.getLocalizerString("k_4_s8_duration"));
    }

    /**
     * Opens the extra-passenger screen for this trip with child details turned off.
     */
    private void showPassengerDetails(TripHistoryModel tripModel) {
        startActivity(new Intent(TripDetailsActivity.this, ExtraPassengesDetails.class).putExtra("tripModel", tripModel).putExtra("showChildDetails", false));
    }

    /**
     * Shares only when both cached values are present; otherwise it does nothing.
     */
    private void openInvoiceFile() {
        if (tempFileUri != null && tempFileName != null) {
            shareInvoiceFile(tempFileUri, tempFileName);
        }
    }

    /**
     * The MIME type is guessed from the file extension, so a ".pdf" name gives application/pdf.
     * The read-grant flag is added to the builder's intent before the chooser starts.
     */
    public void shareInvoiceFile(Uri uri, String fileName) {
        if (uri == null || fileName == null) return;
        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(this).setStream(uri).setType(URLConnection.guessContentTypeFromName(fileName));
        Intent intent = builder.getIntent();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        builder.startChooser();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Progress is hidden for every result, including ones this screen does not handle.
        hideProgress();
        // For an accepted create-document result, the local invoice in the file field is copied
        // into the chosen document, that document is shared, and then the local copy is deleted.
        if (requestCode == CREATE_FILE && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {

                Log.d(TAG, "onActivityResult: " + data.getData());
                // The result data contains a URI for the document or directory that
                // the user selected.
                try {
                    showProgress();
                    FileInputStream inputStream = new FileInputStream(file);

                    ContentResolver resolver = getContentResolver();
                    // A persistable write grant is taken on the chosen URI before it is opened for
                    // writing.
                    resolver.takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    ParcelFileDescriptor pfd = resolver.openFileDescriptor(data.getData(), "w");

                    FileOutputStream outputStream = new FileOutputStream(pfd.getFileDescriptor());
                    // FileUtils.copy exists only from API 29, so the bytes are copied only on Q
                    // and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        FileUtils.copy(inputStream, outputStream);
                    }
                    outputStream.close();
                    pfd.close();
                    hideProgress();

                    shareInvoiceFile(data.getData(), file.getName());

                    // The local file is deleted only after the share chooser has been started for
                    // the chosen document.
                    if (file.exists()) {
                        if (file.delete()) {
                            Log.d(TAG, "onActivityResult: delete: " + file.getAbsolutePath());
                        }
                    }
                } catch (Exception exception) {
                    Log.e(TAG, "onActivityResult: " + exception.getMessage(), exception);
                    hideProgress();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver is registered in onStart and removed in onStop, so each registration is
        // matched by one unregister call.
        registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(onDownloadComplete);
    }

    /**
     * Stays -1 until a download is enqueued; the receiver compares completed ids against it.
     */
    private long downloadID = -1;

    /**
     * Builds a DownloadManager request that writes straight to the given file URI and is allowed
     * over metered and roaming networks. The progress display and busy flag are set on the main
     * thread before the background work starts.
     */
    private void beginDownload(Uri fileUri, String url, File file) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationUri(fileUri);
        request.setTitle(file.getName());
        request.setDescription("Downloading Invoice");
        request.setAllowedOverMetered(true);
        request.setAllowedOverRoaming(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            request.setRequiresCharging(false);
        }

        showProgress();
        isDownloadingFile = true;

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Enqueuing and polling run off the main thread. A record with status -1 and
                    // the file name is stored under the trip id before polling begins.
                    downloadID = downloadManager.enqueue(request);

                    controller.pref.addDownloadId(tripHistory.getTripId(), downloadID, -1, file.getName());

                    // Poll the download status until it succeeds or fails
                    boolean isDone = false;
                    // The loop exits only on STATUS_SUCCESSFUL or STATUS_FAILED. Pending, running
                    // and paused states, or an empty cursor, keep it polling with no delay between
                    // queries. Each cursor is closed after it is read.
                    while (!isDone) {
                        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadID);
                        Cursor cursor = downloadManager.query(query);

                        // Only the first row matters, since the query filters on a single download
                        // id.
                        if (cursor.moveToFirst()) {
                            int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            String reason = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));

                            switch (downloadStatus) {
                                // Pending hides progress and clears the busy flag, so the row can
                                // be tapped again while the download waits.
                                case DownloadManager.STATUS_PENDING:
                                    hideProgressBar1();
                                    isDownloadingFile = false;
                                    controller.pref.addDownloadId(tripHistory.getTripId(), downloadID, DownloadManager.STATUS_PENDING, null);
                                    break;
                                case DownloadManager.STATUS_RUNNING:
                                    // Running shows progress through the main looper and marks the
                                    // screen busy again.
                                    showProgress1();
                                    isDownloadingFile = true;
                                    controller.pref.addDownloadId(tripHistory.getTripId(), downloadID, DownloadManager.STATUS_RUNNING, null);

                                    long totalBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                    if (totalBytes > 0) {
                                        long downloadedBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                        long progress = (downloadedBytes * 100L / totalBytes);
                                    }
                                    break;
                                // Paused hides progress and clears the busy flag.
                                case DownloadManager.STATUS_PAUSED:
                                    hideProgressBar1();
                                    isDownloadingFile = false;
                                    controller.pref.addDownloadId(tripHistory.getTripId(), downloadID, DownloadManager.STATUS_FAILED, null);
                                    break;
                                // On success the record is updated, and the share URI is built and
                                // the chooser opened on the main thread. Setting isDone ends the
                                // loop on the background thread.
                                case DownloadManager.STATUS_SUCCESSFUL:
                                    controller.pref.addDownloadId(tripHistory.getTripId(), downloadID, DownloadManager.STATUS_SUCCESSFUL, null);

                                    new Handler(getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideProgress();
                                            isDownloadingFile = false;
                                            // Below Android N a plain file URI is shared. From N
                                            // on, the file is exposed through the FileProvider
                                            // authority, which must match the manifest declaration.
                                            tempFileUri = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(file) : FileProvider.getUriForFile(TripDetailsActivity.this, "com.fenlaza.uberapps.fileprovider", file);
                                            tempFileName = file.getName();
                                            openInvoiceFile();
                                        }
                                    });
                                    isDone = true;
                                    break;
                                // On failure the loop ends, progress is hidden, and a toast shows
                                // "Download Failed" plus the reason column when it is non-empty.
                                case DownloadManager.STATUS_FAILED:
                                    isDone = true;
                                    hideProgressBar1();
                                    isDownloadingFile = false;
                                    controller.pref.addDownloadId(tripHistory.getTripId(), downloadID, DownloadManager.STATUS_FAILED, null);

                                    new Handler(getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            String message = reason != null && !reason.isEmpty() ? "Download Failed\n" + reason : "Download Failed";
                                            Toast.makeText(controller, message, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    break;
                            }
                        }
                        cursor.close();
                    }
                } catch (Exception exception) {
                    Log.e(TAG, "onClick: " + exception.getMessage(), exception);
                    isDownloadingFile = false;
                    // This catch runs on the background thread, so the Toast is posted to the
                    // main looper the way the other UI calls are.
                    new Handler(getMainLooper()).post(() -> Toast.makeText(TripDetailsActivity.this, "" + exception.getMessage(), Toast.LENGTH_SHORT).show());
                }
            }
        });

    }

    /**
     * Matches completed ids against the current download but takes no action; the poll loop
     * handles results.
     */
    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            long completedDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            if (completedDownloadId == downloadID) {
                // Completion is handled by the polling loop in beginDownload
            }
        }
    };

    /**
     * Written from both the main thread and the polling thread.
     */
    private boolean isDownloadingFile = false;

    /**
     * Checks only WRITE_EXTERNAL_STORAGE, which gates both reusing the cache and starting a new
     * download.
     */
    private boolean checkPermissionStorage() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both branches make the same request with PERMISSION_REQUEST_CODE; no rationale UI is shown.
     */
    private void requestPermissionStorage() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Returns a File path rather than a URI. On Q and above it is the app-specific Download folder
     * plus a TAG subfolder, for example .../Download/TripDetailsActivity/invoice_57.pdf. Below Q
     * it is Downloads/CityRides on shared external storage. A failed mkdirs is only logged, and
     * the path is still returned.
     */
    public File getFileUri(String name) {
        File mediaStorageDir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mediaStorageDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), TAG);
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    Log.d(TAG, "failed to create directory");
                }
            }
        } else {
            mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "Downloads/CityRides");
            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    Log.d(TAG, "failed to create directory");
                }
            }
        }
        // Build the path of the file inside the storage directory
        String path = mediaStorageDir.getPath() + File.separator + name;
        return new File(path);
    }

    /**
     * Posts hideProgress to the main looper so the polling thread can call it.
     */
    public void hideProgressBar1() {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                hideProgress();
            }
        });
    }

    /**
     * Posts showProgress to the main looper for the same reason; repeated RUNNING polls post it
     * again each time.
     */
    public void showProgress1() {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showProgress();
            }
        });
    }
}
