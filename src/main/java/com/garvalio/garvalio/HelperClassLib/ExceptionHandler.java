/*
 * Handles an uncaught exception by building a report from the stack trace, android.os.Build device
 * and firmware fields, the user-info SharedPreferences and the version string. It serialises the
 * report with Gson and starts Splash with it as the "ErrorReport" extra. It then kills its own
 * process so that the crashed state goes no further.
 */
package com.garvalio.garvalio.HelperClassLib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.garvalio.garvalio.R;
import com.garvalio.garvalio.Splash;

import java.io.PrintWriter;
import java.io.StringWriter;

@SuppressWarnings("ConstantConditions")
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Activity myContext;
    private final String LINE_SEPARATOR = "\n";

    public ExceptionHandler(Activity context) {
        myContext = context;
    }

    public void uncaughtException(Thread thread, Throwable exception) {
        StringWriter stackTrace = new StringWriter();
        // printStackTrace writes the whole trace, including nested causes, into the StringWriter
        // as a single string.
        exception.printStackTrace(new PrintWriter(stackTrace));
        String errorReport = stackTrace.toString();

        //Collect Information about the Device.
        String brand = android.os.Build.BRAND;
        String device = android.os.Build.DEVICE;
        String model = android.os.Build.MODEL;
        String id = android.os.Build.ID;
        String product = android.os.Build.PRODUCT;
        String sdk = android.os.Build.VERSION.SDK;
        String release = android.os.Build.VERSION.RELEASE;
        String incremental = android.os.Build.VERSION.INCREMENTAL;

        ErrorLogViewModel errorLogViewModel = new ErrorLogViewModel();
        Gson gson = new Gson();
        // getAll returns every stored preference as a map, and Gson turns that map into a JSON
        // object string.
        errorLogViewModel.sharedPrefs =  gson.toJson(myContext.getSharedPreferences(myContext.getString(R.string.userInfoPref), Context.MODE_PRIVATE).getAll());
        errorLogViewModel.stackTrace = "************ CAUSE OF ERROR ************\n\n" + errorReport
                + "\n************ DEVICE INFORMATION ***********\n" + "Brand: " + brand + "\nDevice: "
                + device + "\nModel: " + model + "\nId: " + id + "\nProduct: " + product
                + "\n\n************ FIRMWARE ************\n" + "SDK: " + sdk + "\nRelease: " + release
                + "\nIncremental: " + incremental + "\n";
        errorLogViewModel.version = myContext.getString(R.string.version);



        // Splash must be started before the process is killed below, since nothing runs after
        // that.
        Intent intent = new Intent(myContext, Splash.class);
        intent.putExtra("ErrorReport", new Gson().toJson(errorLogViewModel));
        myContext.startActivity(intent);

        // killProcess ends this process at once. System.exit with status 10 follows as a second
        // way out.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }

}
