/*
 * Shows the settings screen through SettingPreferenceFragment and manages a Google Drive
 * connection for it. connectDrive builds a client with the Drive API and file scope and connects
 * it. A failed connection with a resolution opens a dialog under request 100, and a successful
 * result reconnects. pickZipFile opens the Drive picker for zip files under request 1100. On
 * return, the chosen DriveId is saved as JSON in the "ID" preferences and, when internet is
 * available, handed to BackupHelper.backupToDrive. connectDrive must run before pickZipFile or
 * onActivityResult use the client.
 */
package com.lanvoLia;

import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.d.PlaybackControl;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveId;
import com.welrizaUtils.BackupHelper;
import com.welrizaUtils.BaseActivity;
import com.welrizaUtils.DiaryUtils;
import com.secretdiaryappfree.R;

public class SettingPreferenceActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	/**
	 * Static so other code can reach it through getDriveClient; null until connectDrive runs, and
	 * replaced with a new client on each call.
	 */
	public static GoogleApiClient driveClient;
	private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
	private ActionBar actionBar;
	private boolean resolvingError = false;
	/**
	 * Kept distinct from the resolution request code 100 so onActivityResult can tell the picker
	 * result apart from the error-resolution result.
	 */
	private int driveSaveRequestCode=1100;
	
	public static GoogleApiClient getDriveClient(){
		return driveClient;
	}

		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_pref);
	      // Permitting everything lets disk and network work run on the main thread without
	      // StrictMode penalties.
	      StrictMode.ThreadPolicy policy = new 
	      StrictMode.ThreadPolicy.Builder().permitAll().build(); 
	      StrictMode.setThreadPolicy(policy); 
		
		
		// setNavigationBarColor exists only from API 21 onward.
		if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.setNavigationBarColor(Color.parseColor("#303030"));
        }
		actionBar=getSupportActionBar();
		actionBar.setTitle(R.string.setting);
		
		// The same preferences file where onActivityResult later stores the picked drive_id.
		prefs = getSharedPreferences("ID", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#303030")));
		
		requestPermission("android.permission.WRITE_EXTERNAL_STORAGE",new PlaybackControl() {
							@Override
							public void stop() {
								
								
							}
							@Override
							public void play() {
								
								
							}
					});
		
				// Replaces whatever is in content_frame with the preference fragment that holds
				// the actual settings UI.
				getFragmentManager().beginTransaction().replace(R.id.content_frame, new SettingPreferenceFragment()).commit();
	}
	
	@Override
    public void onConnected(Bundle bundle) {
        Toast.makeText(getApplicationContext(), R.string.scuess, Toast.LENGTH_LONG).show();
      
    		requestPermission("android.permission.WRITE_EXTERNAL_STORAGE",new PlaybackControl() {
							@Override
							public void play() {
								
							}
							@Override
							public void stop() {
								
							}
					});
    	
    	
    	Log.e("set", "Connected successfully");
    }

    @Override
    public void onConnectionSuspended(int cause) {
    	Log.v("set", "Connection suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.e("set", "Connection failed");
        Toast.makeText(getApplicationContext(), R.string.failecon, Toast.LENGTH_LONG).show();
        // The flag blocks a second resolution dialog while one is already showing; it is cleared
        // in onActivityResult for request 100, or when the dialog cannot be started.
        if (!resolvingError) {
            if (result.hasResolution()) {
                resolvingError = true;
                try {
					result.startResolutionForResult(this, 100);
				} catch (IntentSender.SendIntentException e) {
					resolvingError = false;
					e.printStackTrace();
				}
               
            }
            }
    }
    
	public void connectDrive(){
		driveClient=new GoogleApiClient.Builder(this)
           .addApi(Drive.API)
           .addScope(Drive.SCOPE_FILE)
           .addConnectionCallbacks(this)
           .addOnConnectionFailedListener(this)
           .build();
		Log.e("set", "Connection Start");
  	  // While a resolution dialog is open, the new client is only built; onActivityResult for
  	  // request 100 connects it once the dialog returns OK.
  	  if(!resolvingError){
        try {
			driveClient.connect();
		} catch (Exception e) {
			e.printStackTrace();
		}
  	  }
	}
	public void pickZipFile(){
		requestPermission("android.permission.WRITE_EXTERNAL_STORAGE",new PlaybackControl() {
			@Override
			public void play() {
				
			}
			@Override
			public void stop() {
				
			}
	});
		// build uses the static client, so connectDrive must already have run; the picker only
		// offers files of type application/zip.
		IntentSender primary =Drive.DriveApi
				.newOpenFileActivityBuilder()
				.setMimeType(new String[]{"application/zip"})
				
				.build(getDriveClient());
	
		  try {
		        startIntentSenderForResult(
		                  primary, driveSaveRequestCode, null, 0, 0, 0);
		    } catch (IntentSender.SendIntentException e) {
		        Log.w("set", e.getMessage());
		        
		    }
		  
		
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100){
            resolvingError = false;
            if (resultCode == RESULT_OK) {
                    // make sure the app is not already connected or attempting to connect
                if (!driveClient.isConnected() &&
                		!driveClient.isConnecting()) {
                	driveClient.connect();
                }
            }
        }
    	if(requestCode == driveSaveRequestCode){
    		if(resultCode == RESULT_OK){
    			   // The picker returns the chosen file's DriveId as a parcelable extra in the
    			   // result intent.
    			   DriveId   mSelectedFileDriveId = data.getParcelableExtra("response_drive_id");
    			   
    			   
    			   com.google.gson.Gson gson = new com.google.gson.Gson();
    			   
    			   // Serialized with Gson so the id can be kept as a string preference; commit
    			   // writes it synchronously before the backup call below.
    			   String json = gson.toJson(mSelectedFileDriveId);
    			   prefsEditor = prefs.edit();   
    			   prefsEditor.putString("drive_id", json).commit();
    			   Log.e("DriveID ---",mSelectedFileDriveId+"");
    			   // Without internet the id is still saved, but nothing is fetched from Drive.
    			   if(DiaryUtils.hasInternet()){
    				   BackupHelper.backupToDrive(this,driveClient, "DiaryDatabackup", prefs, BackupHelper.backupType);
    			   }else{
    			    	Toast.makeText(getApplicationContext(), R.string.nointernets, Toast.LENGTH_LONG).show();
    			    	
    			    }
    		}
		}
    	
    	
	}
	
	@Override
	protected void onResume() {
		
		requestPermission("android.permission.WRITE_EXTERNAL_STORAGE",new PlaybackControl() {
			@Override
			public void play() {
				
			}
			@Override
			public void stop() {
				
			}
	});
		
		super.onResume();
	}
	
	 @Override
	    public void onStop() {
	        Log.e("set", "Connection stop");
	       
	        super.onStop();
	    }
}
