/*
 * Checks connectivity through the system ConnectivityManager and, for the offline case, shows a
 * two-button alert whose positive choice starts the wireless settings screen from the same stored
 * context.
 */
package com.priletia.tnpscquiz.extra;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * Tells whether the device is online, and asks the user to turn the network on when it is not.
 */
public class ConnectionDetector {

    /**
     * Used for the service lookup, as the owner of the AlertDialog and to start the settings
     * activity, so showSettingsAlert needs a context that can show a dialog.
     */
    private Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    /**
     * True when the active network is connected.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts as offline instead of throwing.
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // With no active network the info is null, which also counts as offline; a network that is
        // only connecting gives false too.
        return info != null && info.isConnected();
    }

    /**
     * Shows that there is no internet connection. The positive button opens the system's network
     * settings; the negative button closes the alert.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("No internet connection");
        alertDialog.setMessage("Internet is not enabled. Do you want to go to the settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // This only opens the settings screen; nothing here checks the connection again
                // when the user comes back.
                context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
