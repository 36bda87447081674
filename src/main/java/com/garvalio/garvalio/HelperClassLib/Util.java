package com.garvalio.garvalio.HelperClassLib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.garvalio.garvalio.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {

    //Ask permission from user to access resources
    //Step 1: check permission
    //STep2: check if should show explanation or not
    //Step 3: ask permission
    public void askPermission(final Activity activity, String permission, final int permissionRequestCode, String permissionName, String permissionExplanation){
        // ContextCompat performs the check on every API level the app supports.
        int permissionCheck = ContextCompat.checkSelfPermission(activity,permission);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            //Display a dialog with an explanation for the permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                //show explanation for permission
                showExplanation(activity, permissionName,permissionExplanation,permission,permissionRequestCode);
                return;
            }
        }
        // A granted permission is requested too: the caller goes on from onRequestPermissionsResult.
        requestPermission(activity, permission, permissionRequestCode);
    }

    //Display explanation for the permission using an alert dialog.
    private void showExplanation(final Activity activity, String title, String message, final String permission, final int permissionRequestCode){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request is made from the OK button, using the same request code.
                        requestPermission(activity,permission,permissionRequestCode);
                    }
                });
        builder.create().show();
    }

    //use ActivityCompat to support the lowest API
    private void requestPermission(final Activity activity, final String permission, final int permissionRequestCode){
        // The result arrives in the activity's onRequestPermissionsResult, tagged with
        // permissionRequestCode.
        ActivityCompat.requestPermissions(activity,
                new String[]{permission},
                permissionRequestCode);
    }

    /**
     * Returns the "access_token" field of the JSON stored in the user-info preferences. It returns
     * "" when nothing is stored, the JSON is malformed, or the key is absent, because getString
     * throws JSONException for a missing key.
     */
    public static String getAccessTokenFromSharedPrefAccessTokenObj( Context context){
        String accessTokenJson = context.getSharedPreferences(context.getString(R.string.userInfoPref), Context.MODE_PRIVATE).getString(context.getString(R.string.access_token),"");

        // An absent preference comes back as the "" default, so parsing is skipped.
        if(!accessTokenJson.equals("")){
            try {
                JSONObject accessTokenObject = new JSONObject(accessTokenJson);
                return accessTokenObject.getString("access_token");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return  "";
    }
}
