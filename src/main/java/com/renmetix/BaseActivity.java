/*
 * Lets an activity ask for fine location access on behalf of a web location listener.
 * checkAndAskLocationPermissions stores the listener, then either reports a grant at once or
 * starts the system request. onRequestPermissionsResult later sends the answer for that request
 * back to the stored listener. Because the listener is one shared field, a second call replaces
 * the first listener before its answer arrives.
 */
package com.renmetix;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renmetix.web.WebLocationPermissionListener;

public class BaseActivity  extends AppCompatActivity {
    /**
     * Request code that links the system's permission result back to this class's request.
     */
    private final int MY_PERMISSIONS_REQUEST_LOCATION = 100;
    private WebLocationPermissionListener webLocationPermissionListener;
    public BaseActivity() {
    }
    public void checkAndAskLocationPermissions(WebLocationPermissionListener listener){
        this.webLocationPermissionListener = listener;
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.ACCESS_FINE_LOCATION }, MY_PERMISSIONS_REQUEST_LOCATION);
        }else{
            // Already granted, so the listener is called at once, before this method returns, and
            // no dialog is shown.
            webLocationPermissionListener.onPermissionGranted();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Boolean result =false;
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                }
                break;
            }
            // Results for any other request code return here, so the location listener is never
            // told about them.
            default:
                return;
        }
        if(webLocationPermissionListener!=null){
            if(result) {
                webLocationPermissionListener.onPermissionGranted();
            }else{
                webLocationPermissionListener.onPermissionDeclined();
            }
        }
    }
}
