/*
 * Runs a settings screen built from a preference XML resource. init() binds each Preference by key
 * and opens the SharedPreferences files that the click handlers read and write. onCreate then
 * attaches one click handler to each Preference. Most handlers open a dialog that commits the
 * user's choice straight to shared preferences: font name, text color, text size, lock password or
 * background image path. Others start activities for backup, restore, sharing, rating, contact and
 * more apps. Backup and restore first ask the host to connect when it is a
 * SettingPreferenceActivity, and the Drive backup path relies on the static
 * Driver_utils.preferences_driverId that init() assigns.
 */
package com.lanvoLia;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.zalvovio.LoadGiftApp;
import com.google.android.gms.drive.DriveId;
import com.google.gson.Gson;
import com.selraRa.PatternLockDialog;
import com.welrizaModels.Constants;
import com.welrizaUtils.Driver_utils;
import com.welrizaUtils.Utilities;
import com.secretdiaryappfree.R;
import com.zalnerix.FirstActivity;
import com.zalnerix.ViewPager_Activity;

import java.io.File;
import java.util.ArrayList;

import uk.me.lewisdeane.ldialogs.BaseDialog;
import uk.me.lewisdeane.ldialogs.CustomListDialog;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class PreferenceFragment extends android.preference.PreferenceFragment {

	private Preference Change_password, more_app,create_backup,choose_text_font,
	   rate_us, contact_us,choose_text_color,choose_text_size,Change_pasword_type,
	   share_app, change_diary_page,restore_backup,remindeMe;
	
	
	/**
	 * Text-size preferences file; ShowSeekBarDialog reads the current size from it and
	 * editor_textsize writes every change back.
	 */
	private SharedPreferences Prefernce_seekBaar;

	private SharedPreferences my_prefrence_textcolor;
	
	private Editor editor_textsize;

	private CustomListDialog.Builder builder;
	
	private CustomListDialog customListDialog;

	/**
	 * Holds the nine font labels shown by NewFontDialog; the list position picked by the user
	 * selects which font value is stored.
	 */
	private String[] str = new String[9];
	
	private Editor editorecolor;
	
	private Editor editor;
	
    /**
     * preferences is the CHECKINGP_PREF file, which holds both the lock type and the number-lock
     * password; pref is the SAVED file, which holds the pattern value under Constants.KEY.
     */
    private SharedPreferences preferences,pref;
    
    private SharedPreferences preferences_check_lock ;
    
    /**
     * preferencess stores the chosen font; custom_prefences stores the custom-lock password that
     * isValid1 compares against.
     */
    private SharedPreferences preferencess,custom_prefences ;
    
    /**
     * Opened on a file named by Constants.KEY; onActivityResult writes the background marker and
     * image path here.
     */
    private SharedPreferences bgcolorpreferences;
    
	private Editor editor_drive,bgedit,custom_editor;
	
	private  String checkLockvalue;
	
	private AmbilWarnaDialog ambilcolordialog;
	
	/**
	 * Static, so these dialogs are held beyond the method that builds them and can be dismissed
	 * from their own button handlers.
	 */
	static Dialog  restore_dialog ,dialog_image;
	
	/**
	 * Last text size written by the seek bar after clamping, so it is always in the range 20 to
	 * 50.
	 */
	private int prog;

	private Gson gson;

	/**
	 * Set each time a password dialog is built and read later by isValid or isValid1, so each
	 * validator works only after its own dialog has created these fields.
	 */
	private EditText old_password_new, new_password_new, conifirm_password_new,
		new_password_new1,old_password_new1, conifirm_password_new1;
  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

     // init() looks preferences up by key, so the XML must be added first or those lookups and the
     // listener calls below would have nothing to bind to.
     addPreferencesFromResource(R.xml.setting_prefernce_activity);
  
     init();

     Change_password.setOnPreferenceClickListener(new OnPreferenceClickListener()
       {

		@Override
		public boolean onPreferenceClick(Preference preference) {
			// The lock type is read again at click time, so a change made since onCreate is seen;
			// the default "null" matches no branch, and then no dialog opens.
			preferences_check_lock = getActivity().getSharedPreferences(Constants.CHECKINGP_PREF, Context.MODE_PRIVATE);
			checkLockvalue = preferences_check_lock.getString(Constants.CHECKING, "null");
			
			if (checkLockvalue.equals("NumberLock")) {
				dialogPassword();
			} else if (checkLockvalue.equals("PatternLock")) {
				String oldpass = pref.getString(Constants.KEY, "null");
				// Passes the stored pattern value from the SAVED file to the pattern dialog.
				PatternLockDialog dialog = new PatternLockDialog(getActivity(), oldpass, 2);
				dialog.show();
			} else if (checkLockvalue.equals("CustomLock")) {
				Custom_dialogPassword2();
			}
			
			return true;
		}
    	   
       });
       
     
      Change_pasword_type.setOnPreferenceClickListener(new OnPreferenceClickListener()
       {

		@Override
		public boolean onPreferenceClick(Preference preference)
		{
			// Both buttons share dialogClickListener, which clears the stored lock data only on
			// the positive button.
			new AlertDialog.Builder(getActivity())
	         .setMessage(R.string.areusure)
	         .setPositiveButton(R.string.yesss, dialogClickListener)
	         .setNegativeButton(R.string.nooo, dialogClickListener).show();
			return true;
		}
    	   
       });
       
      
     choose_text_color.setOnPreferenceClickListener(new OnPreferenceClickListener()
       {
		
		@Override
		public boolean onPreferenceClick(Preference preference)
		{
		   // The color dialog is built once in init(), so each click reopens the same instance.
		   ambilcolordialog.show();
			return true;
		}
	});
     
     choose_text_size.setOnPreferenceClickListener(new OnPreferenceClickListener()
     {
		
		@Override
		public boolean onPreferenceClick(Preference preference)
		{
			ShowSeekBarDialog();
			return true;
		}
	});
     
     remindeMe.setOnPreferenceClickListener(new OnPreferenceClickListener()
     {
		
		@Override
		public boolean onPreferenceClick(Preference preference) {
			
			Utilities.ReminderDialog(getActivity());
			
			return true;
		}
	});
     
    

    choose_text_font.setOnPreferenceClickListener(new OnPreferenceClickListener()
    {
		
	    @Override
		public boolean onPreferenceClick(Preference preference)
	    {
		    NewFontDialog();
			return true;
		}
	});
    
     create_backup.setOnPreferenceClickListener(new OnPreferenceClickListener()
     {
		
			@Override
			public boolean onPreferenceClick(Preference preference)
			{

				// The connection request is made only when the host is a
				// SettingPreferenceActivity; the location dialog opens in either case.
				if (getActivity() instanceof SettingPreferenceActivity)
				{
					 ((SettingPreferenceActivity)getActivity()).callToConnect();
				}	
			           Custom_Dialog_Backup();
							
			 return true;
	    }
     });
    
     restore_backup.setOnPreferenceClickListener(new OnPreferenceClickListener()
     {

		@Override
		public boolean onPreferenceClick(Preference preference)
		{

			if (getActivity() instanceof SettingPreferenceActivity)
			{
				   ((SettingPreferenceActivity)getActivity()).callToConnect();
			}
			
                    Custom_Dialog_restore();
					return true;
		}
    	 
     });
     
    
       change_diary_page.setOnPreferenceClickListener(new OnPreferenceClickListener()
       {
		@Override
		public boolean onPreferenceClick(Preference preference)
		{
			Dialog_Image_chooser();
			return true;
		}
       });
    
     
     more_app.setOnPreferenceClickListener(new OnPreferenceClickListener()
     {
		@Override
		public boolean onPreferenceClick(Preference preference) {	  
			try
			{
				// Any exception from starting the activity is caught and printed, so the handler
				// still returns true.
				Intent i= new Intent(getActivity(), LoadGiftApp.class);
				startActivity(i);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			return true;
		}
   
     });
     
     share_app.setOnPreferenceClickListener(new OnPreferenceClickListener() {
   		
   		@Override
   		public boolean onPreferenceClick(Preference preference) {
   			// The share text is fixed and built around the app's package id.
   			String shareBody =  "hey! Check this awesome app here click the link -https://play.google.com/store/apps/details?id="+"com.secretdiaryappfree";
   			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
   			sharingIntent.setType("text/plain");
   			   sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
   			   startActivity(Intent.createChooser(sharingIntent, getString(R.string.appshare)));
   			return true;
   		}
   	});
     
    
     contact_us.setOnPreferenceClickListener(new OnPreferenceClickListener() {
  		
  		@Override
  		public boolean onPreferenceClick(Preference preference) {
  			 // ACTION_SENDTO with a mailto URI offers only apps that handle email; the subject is
  			 // set and the body is left empty.
  			 Intent intent = new Intent(Intent.ACTION_SENDTO,
  					 Uri.fromParts("mailto", "support@mail.example", null));
  			 intent.putExtra(Intent.EXTRA_SUBJECT, "About Secret Diary with Lock");
  			 intent.putExtra(Intent.EXTRA_TEXT, "");
  			 startActivity(Intent.createChooser(intent, getString(R.string.emailclient)));
			return true;
  			
  		}
  	});
     
      rate_us.setOnPreferenceClickListener(new OnPreferenceClickListener()
       {
		
		@Override
		public boolean onPreferenceClick(Preference preference)
		{
		       try {
			       // Tries the store app's market: URI first; when no activity handles it,
			       // ActivityNotFoundException falls back to the web page for the same package.
			       Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
			       Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			       startActivity(goToMarket);
		       } 
		       catch (ActivityNotFoundException e) 
		       {
			     startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
		        }
			return true;
		}
       });
	}
	
	/**
	 * Offers two sources: the built-in pages through ViewPager_Activity, or one gallery image
	 * returned to onActivityResult.
	 */
	private void  Dialog_Image_chooser()
	{
		dialog_image = new Dialog(getActivity(), R.style.DialogcustomTheme);
		dialog_image.setContentView(R.layout.background_chooser_dialog);
		dialog_image.setTitle(R.string.locatioinrestore);
		Button from_applicaiton = (Button) dialog_image.findViewById(R.id.from_applicaiton);
		Button from_gallery = (Button) dialog_image.findViewById(R.id.from_gallery);
		
		from_applicaiton.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
		    {
				Intent i = new Intent(getActivity(), ViewPager_Activity.class);
		    	startActivity(i);
		    	dialog_image.dismiss();
			}
		});
		
		
		from_gallery.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
			     Intent intent = new Intent(getActivity(), AlbumSelectActivity.class);
			     intent.putExtra("limit", 1);
			     // Request code 2000 must match the check in onActivityResult, and the limit of 1
			     // fixes the number of images the picker returns.
			     startActivityForResult(intent, 2000);
			     dialog_image.dismiss();
			}
		});	
		dialog_image.show();
	}
 	
	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Acts only on request 2000 with RESULT_OK and non-null data, so a cancelled pick leaves
		// the stored background unchanged.
		if (requestCode == 2000 && resultCode == Activity.RESULT_OK && data != null) 
		{
			ArrayList<Image> images = (ArrayList<Image>)data.getParcelableArrayListExtra("images");
			// Only the first image is used, which matches the limit of 1 set in the request.
			String pathimage = images.get(0).path;
			Log.e("pathimage", pathimage);
			
			// Both keys are written with a single commit, so the marker stored under COLOR and the
			// path stored under COLOR_PATH change together.
			bgedit = bgcolorpreferences.edit();
			bgedit.putString(Constants.COLOR, "alexmorgan");
			bgedit.putString(Constants.COLOR_PATH,pathimage );
			bgedit.commit();
			Toast.makeText(getActivity(), R.string.pgchng, Toast.LENGTH_LONG).show();
		}   
	}
	
	
    /**
     * Two choices: SD card restores straight away through Driver_utils and closes the dialog,
     * while the Drive button hands off to the host activity and leaves the dialog open.
     */
    private  void Custom_Dialog_restore()
    {
    	restore_dialog = new Dialog(getActivity(), R.style.DialogcustomTheme);
		restore_dialog.setContentView(R.layout.custom_restore);
		restore_dialog.setTitle("Choose Location");
		Button restore_from_sdcard = (Button) restore_dialog.findViewById(R.id.restore_from_sdcard);
		Button restore_from_drive = (Button) restore_dialog.findViewById(R.id.restore_from_drive);
		
		restore_from_sdcard.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Driver_utils.restore_to_database(getActivity());
				restore_dialog.dismiss();
			}
	    });
		
	    restore_from_drive.setOnClickListener(new OnClickListener()
		{
			
		    @Override
			 public void onClick(View v) 
		    {
		    	// Drive restore does nothing when the host is not a SettingPreferenceActivity.
		    	if (getActivity() instanceof SettingPreferenceActivity)
				{
					  ((SettingPreferenceActivity) getActivity()).onSelectSomething();
				}
		    }
	    });
		restore_dialog.show();
    }
 		
  /**
   * Backup has two paths: a local backup only, or a local backup followed by an upload to Drive.
   */
  private void Custom_Dialog_Backup()
  {
		final Dialog dialog = new Dialog(getActivity(),R.style.DialogcustomTheme);
			dialog.setContentView(R.layout.custom);
		    dialog.setTitle(R.string.locationbackyp);
			Button in_sdcard = (Button) dialog.findViewById(R.id.from_sdcard);
			Button in_drive = (Button) dialog.findViewById(R.id.from_drive);
			
			in_sdcard.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
			        Driver_utils.create_backup(getActivity());
			        dialog.dismiss();
				}
		    });
			
			
		    in_drive.setOnClickListener(new OnClickListener() 
			{
			    @Override
				 public void onClick(View v)
			    {
				     // The Drive path checks the network first; with no connection it shows a
				     // toast and the dialog stays open.
				     if (Utilities.isInternetWorking())
				      {
					       // Continues only when the DiaryDatabackup folder exists on external
					       // storage; otherwise it shows a toast and the dialog stays open.
					       File directorys = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DiaryDatabackup");
			
					      if (directorys.exists())
					      {
					    	 // Reads the previous Drive id, kept as JSON under "drive_id" in the
					    	 // "ID" file assigned in init(), and Gson turns it back into a
					    	 // DriveId.
					    	 String  json = Driver_utils.preferences_driverId.getString("drive_id","");
					    	
					         DriveId   driveId = gson.fromJson(json,DriveId.class);
					         
					         // The steps run in order: the stored id is passed to trash, a fresh
					         // local backup is written, and only then is creatBackupDrive called,
					         // so the upload follows the local write.
					         Driver_utils.trash(driveId,SettingPreferenceActivity.returendata());
					        
					         Driver_utils.create_backup(getActivity());
					         Driver_utils.creatBackupDrive(getActivity(),SettingPreferenceActivity.returendata());
			      
					         dialog.dismiss();
					        
					         Toast.makeText(getActivity(), R.string.backupss, Toast.LENGTH_LONG).show();
					    }
					    else 
					    {
						  Toast.makeText(getActivity(), R.string.inportfirest, Toast.LENGTH_LONG).show();
					    }
				      }
				      else 
				      {
					       Toast.makeText(getActivity(), R.string.nointe, Toast.LENGTH_LONG).show();
				      }
			    }
		    });
		    dialog.show();
 }

 /**
  * Each list index maps to one stored font value. For example, index 0 stores "SheAlways", index 3
  * stores "Droid_" and index 8 stores "new_four", all under Constants.FONT_TEXT.
  */
 private void NewFontDialog() 
 {
	        str[0] = "She Always Font";
	        str[1] = "AlexBrush Font";
	        str[2] = "nation Font";
	        str[3] = "DroidSerif Font";
	        str[4] = "Paranoid Font";
	        str[5] = "Wolf Regular Font";
	        str[6] = "Dark Roast Font";
	        str[7] = "Expedition Font";
	        str[8] = "Chasing Amber Font";
	       
	        builder= new CustomListDialog.Builder(getActivity(), "Choose Your Fonts", str);
	        builder.darkTheme(true);
	        builder.titleAlignment(BaseDialog.Alignment.CENTER);
	        builder.itemAlignment(BaseDialog.Alignment.CENTER);
	        builder.titleColor("#FF0000");
	        builder.itemColor("#ffffff");
	        builder.titleTextSize(20);
	        builder.itemTextSize(18);
	        builder.rightToLeft(false);
	        
	        customListDialog = builder.build();
	        customListDialog.show();
	       
	        // The listener is attached after show(), and each selection is committed as soon as it
	        // is picked; the dialog has no separate confirm step.
	        customListDialog.setListClickListener(new CustomListDialog.ListClickListener() {
				@Override
				public void onListItemSelected(int index, String[] items, String item) {
			          		
		          if ((index == 0)) 
					{
		        	   // Each branch points the shared editor field at the font file, which
		        	   // replaces the CHECKINGP_PREF editor that init() assigned.
		        	   editor = preferencess.edit();
		        	   editor.putString(Constants.FONT_TEXT, "SheAlways");
			           editor.commit();
					}
		          
		          if ((index == 1))
		          {
		        	   editor = preferencess.edit();
		        	   editor.putString(Constants.FONT_TEXT, "Alex_");
			           editor.commit();
		          }
					if (index == 2) 
					{
						editor = preferencess.edit();
						editor.putString(Constants.FONT_TEXT, "Android_");
						editor.commit();
					}
					
					if(index == 3)
					{
						editor = preferencess.edit();
						editor.putString(Constants.FONT_TEXT, "Droid_");
						editor.commit();
					}
					
					if(index == 4)
					{
						editor = preferencess.edit();
						editor.putString(Constants.FONT_TEXT, "Paranoid");
						editor.commit();
					}
					
					if(index == 5)
					{
						editor = preferencess.edit();
						editor.putString(Constants.FONT_TEXT, "new_one");
						editor.commit();
					}
					
					if(index == 6)
					{
						editor = preferencess.edit();
						editor.putString(Constants.FONT_TEXT, "new_two");
						editor.commit();
					}
					
					if(index == 7)
					{
						editor = preferencess.edit();
						editor.putString(Constants.FONT_TEXT, "new_three");
						editor.commit();
					}
					
					if(index == 8)
					{
						editor = preferencess.edit();
						editor.putString(Constants.FONT_TEXT, "new_four");
						editor.commit();
					}
				}
			});
    }
	
   /**
    * The seek bar runs from 0 to 50 and starts at the stored size, which defaults to 20. There is
    * no OK button: every movement is committed at once.
    */
   public void ShowSeekBarDialog()
   {		
		AlertDialog.Builder popDialog = new AlertDialog.Builder(getActivity());
		SeekBar seek = new SeekBar(getActivity());
		seek.setMax(50);
		// Arrow keys move the seek bar by 2 per press.
		seek.setKeyProgressIncrement(2);
		int getsize = Prefernce_seekBaar.getInt(Constants.SIZE_SEEKBAR, 20);
		seek.setProgress(getsize);
		popDialog.setIcon(android.R.drawable.btn_star_big_on);
		popDialog.setTitle(R.string.textsze);
		popDialog.setView(seek);

		seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser)
			{
				// text size never goes below 20
				if (progress<20)
				{
					// For example, dragging to 12 stores 20 and dragging to 35 stores 35, so
					// stored sizes stay between 20 and 50.
					prog = 20;
				} 
				else 
				{
					prog = progress;
				}
				editor_textsize.putInt(Constants.SIZE_SEEKBAR, prog);
				editor_textsize.commit();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
			}
		});
		AlertDialog alert = popDialog.create();
		alert.show();
   }
  
   /************************
    * Declaration variables 
    *******************/
  
   private void init()
   {
     bgcolorpreferences=getActivity().getSharedPreferences(Constants.KEY, Context.MODE_PRIVATE);  
	 // setPaintDialog runs before editorecolor is assigned below; this works because onOk reads
	 // the field only when the user confirms a color.
	 setPaintDialog();
	  
	   
	 Change_password = (Preference) findPreference("Change_password");
	 choose_text_font = (Preference) findPreference("choose_text_font");
     create_backup = (Preference) findPreference("create_backup");
     rate_us = (Preference) findPreference("rate_us");
     contact_us = (Preference) findPreference("contact_us");
     share_app = (Preference) findPreference("share_app");
     more_app = (Preference) findPreference("more_app");
     change_diary_page = (Preference) findPreference("change_diary_page");
	 restore_backup = (Preference) findPreference("restore_backup");
	 choose_text_size = (Preference) findPreference("choose_text_size");
	 choose_text_color = (Preference) findPreference("choose_text_color");
	 Change_pasword_type = (Preference) findPreference("Change_pasword_type");
     remindeMe = (Preference) findPreference("remindeMe");
	   
	preferencess=getActivity().getSharedPreferences(Constants.DATA_TEXT_FONT, Context.MODE_PRIVATE);
	 
	my_prefrence_textcolor=getActivity().getSharedPreferences(Constants.DATA_TEXT_COLOR, Context.MODE_PRIVATE);
	 
	Prefernce_seekBaar=getActivity().getSharedPreferences(Constants.DATA_TEXT_SIZE, Context.MODE_PRIVATE);
		 
	preferences = getActivity().getSharedPreferences(Constants.CHECKINGP_PREF, Context.MODE_PRIVATE);
	 
	pref=getActivity().getSharedPreferences(Constants.SAVED, Context.MODE_PRIVATE);
	 
	custom_prefences=getActivity().getSharedPreferences(Constants.CUSTOM_KEY, Context.MODE_PRIVATE);
	 
	 gson = new Gson();
	 
	 // Assigns the static field that the Drive backup handler reads, so a Drive backup works only
	 // after this fragment has run init().
	 Driver_utils.preferences_driverId=getActivity().getSharedPreferences("ID", Context.MODE_PRIVATE);
	 
	 editor_drive = Driver_utils.preferences_driverId.edit();
	
	 // editor starts on the CHECKINGP_PREF file, but the password and font handlers later reassign
	 // it.
	 editor = preferences.edit();
	 
	 editor_textsize = Prefernce_seekBaar.edit();
	 
	 editorecolor = my_prefrence_textcolor.edit();
   }
   
   
   
   /**************************************************
    * Dialog For Showing the Password For Change
    ******************************************/
   
   private void dialogPassword()
   {
		 // Dialog for changing the number-lock password. Done saves under Constants.PASSWORD only
		 // when isValid passes, and otherwise leaves the dialog open so the user can correct the
		 // entries.
		 final Dialog view = new Dialog(getActivity(),R.style.DialogcustomTheme);
		 view.setContentView(R.layout.change_password);
		 view.setTitle(R.string.ChangePassword);
	
		 old_password_new = (EditText)view.findViewById(R.id.old_password_new);
		 new_password_new = (EditText) view.findViewById(R.id.new_password_new);
		 conifirm_password_new = (EditText)view.findViewById(R.id.confirm_password_new);
		
		 Button done = (Button) view.findViewById(R.id.done);
		 Button cancel = (Button) view.findViewById(R.id.cancel);

		 done.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				// The new value goes into the same CHECKINGP_PREF file that isValid compares the
				// old password against.
				if (isValid()) 
				{
					editor = preferences.edit();
					editor.putString(Constants.PASSWORD,new_password_new.getText().toString());
					editor.commit();
				    view.dismiss();
				   
				    Toast.makeText(getActivity(), getString(R.string.newpassw) + new_password_new.getText().toString(),Toast.LENGTH_LONG).show();
				}
			}
		});
		
		cancel.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				view.dismiss();
			}
		});
     view.show();
   }
  
   /*****************************************
    * Custom Dilog for Password Change
    *******************************/
   
   private void Custom_dialogPassword2() 
   {
		    // Dialog for changing the custom-lock password. Back and outside taps are disabled by
		    // setCancelable(false), so only the two buttons close it.
		    LayoutInflater layoutInflaterAndroid = getActivity().getLayoutInflater();
		
		    View view = layoutInflaterAndroid.inflate(R.layout.changepassword_two, null);
		
		     old_password_new1 = (EditText) view.findViewById(R.id.old_password_new1);
		     new_password_new1 = (EditText) view.findViewById(R.id.new_password_new1);
		     conifirm_password_new1 = (EditText) view.findViewById(R.id.confirm_password_new1);
	
		     AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(),R.style.DialogcustomTheme);
		     alertDialogBuilder.setMessage(R.string.ChangePassword).setCancelable(false)
		    .setPositiveButton(R.string.Submit,new DialogInterface.OnClickListener()
		    {
			@Override
			public void onClick(DialogInterface dialog, int id) 
		    {
			// AlertDialog buttons close the dialog after this handler returns, so a failed check
			// shows its toast and the dialog still closes.
			if (isValid1()) 
			{
				custom_editor = custom_prefences.edit();	
				custom_editor.putString(Constants.CUSTOM_KEY_STRING, new_password_new1.getText().toString());
				custom_editor.commit();
						
				dialog.cancel();
				Toast.makeText(getActivity(),getResources().getString(R.string.pswdchng) + "-"+ new_password_new1.getText().toString(), Toast.LENGTH_LONG).show();
			    }
		     }
		    })
		 .setNegativeButton(R.string.Cancel,new DialogInterface.OnClickListener() 
	    {
		   public void onClick(DialogInterface dialog, int id)
		   {
			dialog.cancel();
		   }
		}).setView(view);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
   }
   
   /**
    * The checks run in order, and the first failure shows its toast and returns false: an empty
    * field, an old password that differs from the stored PASSWORD ("123456" when none is stored),
    * a new password shorter than 4 characters, and a confirmation that differs. For example, a
    * correct old password with "12" typed twice fails on length.
    */
   protected boolean isValid() 
   {
   	boolean valid = false;

   	 if (old_password_new.getText().toString().length() == 0
   			|| new_password_new.getText().toString().length() == 0
   			|| conifirm_password_new.getText().toString().length() == 0) 
   	 {
   			Toast.makeText(getActivity(),getResources().getString(R.string.fillall), Toast.LENGTH_LONG).show();
   	  }
   	   else if (!old_password_new.getText().toString().equals(preferences.getString(Constants.PASSWORD, "123456"))) 
   	   {
   			Toast.makeText(getActivity(),getResources().getString(R.string.oldnotmatch), Toast.LENGTH_LONG).show();
   	    } 
   	   else if (new_password_new.getText().toString().length() < 4) 
   	   {
   			Toast.makeText(getActivity(),getResources().getString(R.string.fourdigit), Toast.LENGTH_LONG).show();
   	    } 
   	   else if (!new_password_new.getText().toString().equals(conifirm_password_new.getText().toString())) 
   	   {
   			Toast.makeText(getActivity(), getResources().getString(R.string.pswdnw),Toast.LENGTH_LONG).show();
   	   } 
   	   else
   	   {
   		 valid = true;
   	   }
   		return valid;
   }
  
   
   /**
    * The same checks as isValid, applied to the custom dialog's fields and compared against
    * CUSTOM_KEY_STRING in the custom file.
    */
   protected boolean isValid1()
   {
	boolean valid = false;
	 if (old_password_new1.getText().toString().length() == 0
					|| new_password_new1.getText().toString().length() == 0
					|| conifirm_password_new1.getText().toString().length() == 0)
	  {
					Toast.makeText(getActivity(),getResources().getString(R.string.fillall), Toast.LENGTH_LONG).show();
	   }
	    else if (!old_password_new1.getText().toString().equals(custom_prefences.getString(Constants.CUSTOM_KEY_STRING, "123456")))
	    {
					Toast.makeText(getActivity(),getResources().getString(R.string.oldnotmatch), Toast.LENGTH_LONG).show();
	    } 
	   else if (new_password_new1.getText().toString().length() < 4)
	   {
					Toast.makeText(getActivity(),getResources().getString(R.string.fourdigit), Toast.LENGTH_LONG).show();
			} 
			else if (!new_password_new1.getText().toString().equals(conifirm_password_new1.getText().toString()))
			{
					Toast.makeText(getActivity(), getResources().getString(R.string.pswdnw),Toast.LENGTH_LONG).show();
			} 
			else 
			{
					valid = true;
		  }
			return valid;
   }
   
   /**
    * The positive button removes the pattern value, the lock type and the custom password, then
    * opens FirstActivity. The number-lock PASSWORD entry is not removed.
    */
   DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() 
   {
   	public void onClick(DialogInterface dialog, int which)
   	{
   		switch (which) 
   		{
   		case DialogInterface.BUTTON_POSITIVE:
   			
   			// The files are opened at click time through getActivity(), because this field is
   			// built when the fragment is constructed.
   			SharedPreferences preferences_saved = getActivity().getSharedPreferences(Constants.SAVED, Context.MODE_PRIVATE);
   			SharedPreferences preferences_checkpref = getActivity().getSharedPreferences(Constants.CHECKINGP_PREF, Context.MODE_PRIVATE);
   		    SharedPreferences custom_prefences = getActivity().getSharedPreferences(Constants.CUSTOM_KEY, Context.MODE_PRIVATE);
   			
            // commit() writes each removal before the activity starts, so FirstActivity reads the
            // cleared values.
            preferences_saved.edit().remove(Constants.KEY).commit();
            preferences_checkpref.edit().remove(Constants.CHECKING).commit();
            custom_prefences.edit().remove(Constants.CUSTOM_KEY_STRING).commit();
                
            Intent intetenst = new Intent(getActivity(), FirstActivity.class);
            startActivity(intetenst);
			break;
		 case DialogInterface.BUTTON_NEGATIVE:
			   //No button clicked
   			dialog.dismiss();
			break;
    		}
     }
   };

    
  /**
   * The picker always opens on black, not on the stored color. OK stores the chosen color int
   * under TEXT_COLOR, and Cancel writes nothing.
   */
  private void setPaintDialog() 
  {
		ambilcolordialog = new AmbilWarnaDialog(getActivity(), Color.BLACK,
		new OnAmbilWarnaListener() 
		{
		@Override
		public void onOk(AmbilWarnaDialog dialog, int color)
		{
			editorecolor.putInt(Constants.TEXT_COLOR, color);
			editorecolor.commit();
		}

		@Override
		public void onCancel(AmbilWarnaDialog dialog)
		{
		}
     });
   }
}
