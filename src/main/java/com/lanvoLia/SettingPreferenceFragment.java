/*
 * Runs the app's settings screen: it loads preferences from an XML resource, and each preference
 * click opens a dialog or starts another activity. Choices are written straight into several
 * SharedPreferences files named by PrefKeys, and none of the dialogs here stores anything in its
 * own state. onCreate must call initPreferences before it attaches click listeners, because the
 * listeners use the Preference objects, preference files and editors set up there. Backup, restore
 * and page-background flows go through BackupHelper, the image picker's result callback, and the
 * host activity when that host is a SettingPreferenceActivity.
 */
package com.lanvoLia;

import lib.dialogs.list.choice.ChoiceListDialog;
import lib.dialogs.list.choice.ListStyle;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import com.d.PrefKeys;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.zalvovio.LoadGiftApp;
import com.google.gson.Gson;
import com.google.android.gms.drive.DriveId;
import com.welrizaUtils.BackupHelper;
import com.welrizaUtils.DiaryUtils;
import com.secretdiaryappfree.R;
import com.zalnerix.FirstActivity;
import com.zalnerix.ViewPager_Activity;

import java.io.File;
import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Fragment that must be attached to an activity whenever a listener fires, because every handler
 * calls getActivity() for contexts, preferences or intents; the Drive connection and the restore
 * file picker are used only when the host is a SettingPreferenceActivity.
 */
public class SettingPreferenceFragment extends PreferenceFragment {
    /**
     * Request code passed to startActivityForResult for the gallery picker; onActivityResult
     * ignores any result that does not carry this code.
     */
    private static final int IMAGE_PICKER_SELECT = 2000;
    /**
     * Created in initPreferences and used to turn the JSON stored under "drive_id" back into a
     * DriveId before the old Drive backup is deleted.
     */
    private Gson gson;
    private ChoiceListDialog fontDialog;
    private ChoiceListDialog.Builder fontPicker;
    /**
     * Static, so each show call replaces the dialog held from the previous call; the click
     * listeners dismiss whatever dialog these fields hold when they run.
     */
    static Dialog restoreDialog;
    static Dialog backgroundDialog;
    /**
     * Last size written by the seek bar listener, after values below 20 are raised to 20.
     */
    private int textSize;
    /**
     * Built once in initPreferences and shown again on each text colour click, so its listener and
     * starting colour stay the same for the fragment's lifetime.
     */
    private AmbilWarnaDialog colorPicker;
    private Preference changePasswordPreference, changePasswordTypePreference, remindMePreference;
    /**
     * Each file is opened in initPreferences from a PrefKeys name; passwordPrefs and the lock-type
     * lookup in onCreate both read the checkingPrefKey file.
     */
    private SharedPreferences passwordPrefs, fontPrefs, settingsPrefs, sizePrefs, patternPrefs, customPrefs;
    /**
     * Nine display names whose positions match the index branches in showFontDialog; they are
     * rewritten each time the dialog opens.
     */
    private String[] fontNames = new String[9];
    private Preference fontPreference, textColorPreference, textSizePreference, createBackupPreference, restoreBackupPreference,
            rateUsPreference, changeDiaryPagePreference, contactUsPreference, moreAppsPreference, sharePreference;
    private EditText customOldPasswordField, customNewPasswordField, customConfirmPasswordField;
    /**
     * passwordEditor is reassigned by both the font and the number-password code, so every write
     * path calls edit() again before putting values rather than relying on whichever editor is
     * held.
     */
    private SharedPreferences.Editor imageEditor,passwordEditor, customEditor, colorEditor, sizeEditor, idEditor;
    private SharedPreferences diaryPrefs,lockTypePrefs;
    private EditText oldPasswordField, newPasswordField, confirmPasswordField;
    /**
     * Read again on every change-password click, so a lock type changed elsewhere is picked up
     * without recreating the fragment.
     */
    private String lockType;

    /**
     * Offers two sources for the diary page background: the app's own pages in ViewPager_Activity,
     * or one gallery image whose path comes back later through onActivityResult.
     */
    private void showBackgroundDialog() {
        backgroundDialog = new Dialog(getActivity(), R.style.DialogcustomTheme);
        backgroundDialog.setContentView(R.layout.background_chooser_dialog);
        backgroundDialog.setTitle(R.string.locatioinrestore);
        Button from_app = (Button) backgroundDialog.findViewById(R.id.from_applicaiton);
        Button from_gallery = (Button) backgroundDialog.findViewById(R.id.from_gallery);
        from_app.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ViewPager_Activity.class);
                startActivity(i);
                backgroundDialog.dismiss();
            }
        });
        from_gallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AlbumSelectActivity.class);
                // Caps the picker at one image, which is why onActivityResult only reads the first
                // entry of the returned list.
                intent.putExtra("limit", 1);
                // Started from the fragment rather than the activity, so the result is routed to
                // this fragment's onActivityResult with IMAGE_PICKER_SELECT.
                startActivityForResult(intent, IMAGE_PICKER_SELECT);
                backgroundDialog.dismiss();
            }
        });
        backgroundDialog.show();
    }

    /**
     * SD card restore is handed straight to BackupHelper; the Drive option asks the host activity
     * to pick a zip file, and unlike the SD card button it leaves the dialog open.
     */
    private void showRestoreDialog() {
        restoreDialog = new Dialog(getActivity(), R.style.DialogcustomTheme);
        restoreDialog.setContentView(R.layout.custom_restore);
        restoreDialog.setTitle("Choose Location");
        Button result_sdcard = (Button) restoreDialog.findViewById(R.id.restore_from_sdcard);
        Button result_drive = (Button) restoreDialog.findViewById(R.id.restore_from_drive);
        result_sdcard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BackupHelper.restoreFromSdCard(getActivity());
                restoreDialog.dismiss();
            }
        });
        result_drive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Hosts of any other type ignore the Drive restore click.
                if (getActivity() instanceof SettingPreferenceActivity) ((SettingPreferenceActivity) getActivity()).pickZipFile();
            }
        });
        restoreDialog.show();
    }

    /**
     * Backup dialog with two paths: the SD card button writes a local backup, and the Drive button
     * replaces the remote copy with a freshly written local one.
     */
    private void showBackupDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogcustomTheme);
        dialog.setContentView(R.layout.custom);
        dialog.setTitle(R.string.locationbackyp);
        Button result_sdcard = (Button) dialog.findViewById(R.id.from_sdcard);
        Button result_drive = (Button) dialog.findViewById(R.id.from_drive);
        result_sdcard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BackupHelper.backupToSdCard(getActivity());
                dialog.dismiss();
            }
        });
        result_drive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The Drive path needs an internet connection and an existing local backup folder;
                // each failed condition shows its own toast and leaves the dialog open.
                if (DiaryUtils.hasInternet()) {
                    // The folder's presence shows a local backup was made earlier, which the Drive
                    // path requires before it uploads anything.
                    File db = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DiaryDatabackup");
                    if (db.exists()) {
                        // The previous Drive file id is stored as JSON in the "ID" preferences
                        // that initPreferences hands to BackupHelper; an empty string is returned
                        // when none was saved.
                        String json = BackupHelper.driveIdPrefs.getString("drive_id", "");
                        DriveId driveId = gson.fromJson(json, DriveId.class);
                        // Order matters: the old remote backup is deleted first, then the local
                        // copy is rewritten, and only then is it uploaded, so the upload carries
                        // the current data.
                        BackupHelper.deleteDriveBackup(driveId, SettingPreferenceActivity.getDriveClient());
                        BackupHelper.backupToSdCard(getActivity());
                        BackupHelper.uploadDriveBackup(getActivity(), SettingPreferenceActivity.getDriveClient());
                        dialog.dismiss();
                        // The toast appears as soon as these calls return; whether the upload has
                        // finished by then depends on BackupHelper.
                        Toast.makeText(getActivity(), R.string.backupss, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), R.string.inportfirest, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.nointe, Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds a list dialog of the nine font names and saves the chosen font's key under
     * fontTextKey in fontPrefs. For example, choosing "Paranoid Font" gives index 4, which stores
     * "Paranoid".
     */
    private void showFontDialog() {
        fontNames[0] = "She Always Font";
        fontNames[1] = "AlexBrush Font";
        fontNames[2] = "nation Font";
        fontNames[3] = "DroidSerif Font";
        fontNames[4] = "Paranoid Font";
        fontNames[5] = "Wolf Regular Font";
        fontNames[6] = "Dark Roast Font";
        fontNames[7] = "Expedition Font";
        fontNames[8] = "Chasing Amber Font";
        fontPicker = new ChoiceListDialog.Builder(getActivity(), "Choose Your Fonts",
                fontNames);
        fontPicker.setCancelable(true);
        fontPicker.setTitleAlignment(ListStyle.Alignment.CENTER);
        fontPicker.setItemsAlignment(ListStyle.Alignment.CENTER);
        fontPicker.setTitleColor("#FF0000");
        fontPicker.setItemsColor("#ffffff");
        fontPicker.setTitleTextSize(20);
        fontPicker.setItemsTextSize(18);
        fontPicker.setDividerVisible(false);
        fontDialog = fontPicker.build();
        fontDialog.show();
        // Only the index is used; each branch commits at once, so the choice persists as soon as
        // it is tapped, and an index outside 0 to 8 writes nothing.
        fontDialog.setOnItemChosenListener(new ChoiceListDialog.OnItemChosenListener() {
          public void onItemChosen(int index, String[] itemName,
                                  String selectedItem) {
                if (index == 0) {
                    // The passwordEditor field is borrowed here for fontPrefs; the number-password
                    // path calls passwordPrefs.edit() again before writing, so it never inherits
                    // this editor.
                    passwordEditor = fontPrefs.edit();
                    passwordEditor.putString(PrefKeys.fontTextKey, "SheAlways");
                    passwordEditor.commit();
                }
                if (index == 1) {
                    passwordEditor = fontPrefs.edit();
                    passwordEditor.putString(PrefKeys.fontTextKey, "Alex_");
                    passwordEditor.commit();
                }
                if (index == 2) {
                    passwordEditor = fontPrefs.edit();
                    passwordEditor.putString(PrefKeys.fontTextKey, "Android_");
                    passwordEditor.commit();
                }

                if (index == 3) {
                    passwordEditor = fontPrefs.edit();
                    passwordEditor.putString(PrefKeys.fontTextKey, "Droid_");
                    passwordEditor.commit();
                }
                if (index == 4) {
                    passwordEditor = fontPrefs.edit();
                    passwordEditor.putString(PrefKeys.fontTextKey, "Paranoid");
                    passwordEditor.commit();
                }
                if (index == 5) {
                    passwordEditor = fontPrefs.edit();
                    passwordEditor.putString(PrefKeys.fontTextKey, "new_one");
                    passwordEditor.commit();
                }
                if (index == 6) {
                    passwordEditor = fontPrefs.edit();
                    passwordEditor.putString(PrefKeys.fontTextKey, "new_two");
                    passwordEditor.commit();
                }
                if (index == 7) {
                    passwordEditor = fontPrefs.edit();
                    passwordEditor.putString(PrefKeys.fontTextKey, "new_three");
                    passwordEditor.commit();
                }
                if (index == 8) {
                    passwordEditor = fontPrefs.edit();
                    passwordEditor.putString(PrefKeys.fontTextKey, "new_four");
                    passwordEditor.commit();
                }
            }
        });
    }

    /**
     * Must run after addPreferencesFromResource, because findPreference only finds keys defined in
     * that XML; each key string here must match the XML exactly, or the listener set in onCreate
     * fails.
     */
    private void initPreferences() {
        // File that receives the chosen background image path in onActivityResult.
        diaryPrefs=getActivity().getSharedPreferences(PrefKeys.prefsName,Context.MODE_PRIVATE);
        // Safe to call before colorEditor is assigned below, because the picker's listener only
        // uses colorEditor when the user presses OK, long after this method returns.
        initColorPicker();
        changePasswordPreference = findPreference("Change_password");
        fontPreference = findPreference("choose_text_font");
        createBackupPreference = findPreference("create_backup");
        rateUsPreference = findPreference("rate_us");
        contactUsPreference = findPreference("contact_us");
        sharePreference = findPreference("share_app");
        moreAppsPreference = findPreference("more_app");
        changeDiaryPagePreference = findPreference("change_diary_page");

        restoreBackupPreference = findPreference("restore_backup");
        textSizePreference = findPreference("choose_text_size");
        textColorPreference = findPreference("choose_text_color");
        changePasswordTypePreference = findPreference("Change_pasword_type");
        remindMePreference = findPreference("remindeMe");

        fontPrefs = getActivity().getSharedPreferences(PrefKeys.textFontKey, Context.MODE_PRIVATE);
        settingsPrefs = getActivity().getSharedPreferences(PrefKeys.textColorKey, Context.MODE_PRIVATE);
        sizePrefs = getActivity().getSharedPreferences(PrefKeys.textSizeKey, Context.MODE_PRIVATE);
        passwordPrefs = getActivity().getSharedPreferences(PrefKeys.checkingPrefKey, Context.MODE_PRIVATE);
        patternPrefs = getActivity().getSharedPreferences(PrefKeys.savedKey, Context.MODE_PRIVATE);
        customPrefs = getActivity().getSharedPreferences(PrefKeys.customKey, Context.MODE_PRIVATE);

        gson = new Gson();
        // Assigns BackupHelper's static field, so this fragment and BackupHelper read and write
        // the Drive id through the same "ID" file.
        BackupHelper.driveIdPrefs = getActivity().getSharedPreferences("ID", Context.MODE_PRIVATE);
        idEditor = BackupHelper.driveIdPrefs.edit();
        passwordEditor = passwordPrefs.edit();
        sizeEditor = sizePrefs.edit();
        colorEditor = settingsPrefs.edit();
    }

    /**
     * Dialog for changing a numeric password: the three fields are kept in instance fields because
     * validateNumberPassword reads them, and on success the new value replaces passwordLatestKey.
     */
    private void showChangePasswordDialog() {
        final Dialog changePasswordDialog = new Dialog(getActivity(), R.style.DialogcustomTheme);
        changePasswordDialog.setContentView(R.layout.change_password);
        changePasswordDialog.setTitle(R.string.ChangePassword);
        oldPasswordField = (EditText) changePasswordDialog.findViewById(R.id.old_password_new);
        newPasswordField = (EditText) changePasswordDialog.findViewById(R.id.new_password_new);
        confirmPasswordField = (EditText) changePasswordDialog.findViewById(R.id.confirm_password_new);
        Button done = (Button) changePasswordDialog.findViewById(R.id.done);
        Button cancel = (Button) changePasswordDialog.findViewById(R.id.cancel);
        done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // On a failed check the validator has already shown the reason, and the dialog
                // stays open so the user can correct the entries.
                if (validateNumberPassword()) {
                    passwordEditor = passwordPrefs.edit();
                    passwordEditor.putString(PrefKeys.passwordLatestKey, newPasswordField.getText().toString());
                    passwordEditor.commit();
                    changePasswordDialog.dismiss();
                    // The toast repeats the new password as entered, appended to the resource
                    // text.
                    Toast.makeText(getActivity(), getString(R.string.newpassw) + newPasswordField.getText().toString(), Toast.LENGTH_LONG).show();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                changePasswordDialog.dismiss();
            }
        });
        changePasswordDialog.show();
    }

    /**
     * Same change flow for the custom lock, built as an AlertDialog with its own field set,
     * validateCustomPassword, and customKeyString in customPrefs.
     */
    private void showCustomPasswordDialog() {
        LayoutInflater inflater = this.getActivity().getLayoutInflater();
        View dialogViewLow = inflater.inflate(R.layout.changepassword_two, null);
        customOldPasswordField = (EditText) dialogViewLow.findViewById(R.id.old_password_new1);
        customNewPasswordField = (EditText) dialogViewLow.findViewById(R.id.new_password_new1);
        customConfirmPasswordField = (EditText) dialogViewLow.findViewById(R.id.confirm_password_new1);

        AlertDialog.Builder customPasswordDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.DialogcustomTheme);
        // Not cancelable, so the back key and outside taps do nothing; only the two buttons close
        // it. AlertDialog buttons also close the dialog after their handler returns, so after a
        // failed check the user must reopen it.
        customPasswordDialogBuilder.setMessage(R.string.ChangePassword)
                .setCancelable(false)
                .setPositiveButton(R.string.Submit,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (validateCustomPassword()) {
                                    customEditor = customPrefs.edit();
                                    customEditor.putString(PrefKeys.customKeyString, customNewPasswordField.getText().toString());
                                    customEditor.commit();
                                    dialogInterface.cancel();
                                    Toast.makeText(getActivity(), getResources().getString(R.string.pswdchng) + "-" + customNewPasswordField.getText().toString(), Toast.LENGTH_LONG).show();
                                }
                            }
                        })
                .setNegativeButton(R.string.Cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        })
                .setView(dialogViewLow);
        AlertDialog alertDialog = customPasswordDialogBuilder.create();
        // Must come before show(), since window features cannot be requested once content is
        // attached; the title area is removed, and the prompt appears through setMessage instead.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
    }

    /**
     * Opens at opaque black (0xff000000); OK stores the picked ARGB int under textColorPref, and
     * cancel leaves the stored colour untouched.
     */
    private void initColorPicker() {
        colorPicker = new AmbilWarnaDialog(getActivity(), 0xff000000, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            public void onOk(AmbilWarnaDialog dialog, int color) {
                colorEditor.putInt(PrefKeys.textColorPref, color);
                colorEditor.commit();
            }
        });
    }

    /**
     * Seek bar dialog from 0 to 50 with no confirm button: every movement is saved at once, with
     * values below 20 stored as 20. Dragging to 12 stores 20, while 35 stores 35.
     */
    public void showTextSizeDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        SeekBar seekBar = new SeekBar(getActivity());
        seekBar.setMax(50);
        // Key presses move the bar by 2, while dragging moves it by 1.
        seekBar.setKeyProgressIncrement(2);
        // Set before the listener is attached, so opening the dialog writes nothing; 20 is shown
        // when no size has been saved.
        seekBar.setProgress(sizePrefs.getInt(PrefKeys.sizeSeekbarKey, 20));
        alert.setIcon(android.R.drawable.btn_star_big_on);
        alert.setTitle(R.string.textsze);
        alert.setView(seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                // sizes below 20 are stored as 20
                if (progresValue < 20) {
                    textSize = 20;
                } else {
                    textSize = progresValue;
                }
                sizeEditor.putInt(PrefKeys.sizeSeekbarKey, textSize);
                sizeEditor.commit();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        alert.create().show();
    }

    /**
     * Returns true only if all checks pass, in this order: all three fields are filled, the old
     * entry equals the stored number password ("123456" when none is stored), the new one has at
     * least 6 characters, and the confirmation matches. The first failing check shows its toast
     * and sets the result to false; for example, a correct old password with new "12345" fails on
     * length.
     */
    protected boolean validateNumberPassword() {
        boolean checked = true;
        if ((oldPasswordField.getText().toString().length() != 0) && (newPasswordField.getText().toString().length() != 0) && (confirmPasswordField.getText().toString().length() != 0)) {
            if (!oldPasswordField.getText().toString().equals(passwordPrefs.getString(PrefKeys.passwordLatestKey, "123456"))) {
                checked = false;
                Toast.makeText(getActivity(), getResources().getString(R.string.oldnotmatch), Toast.LENGTH_LONG).show();
            } else if (newPasswordField.getText().toString().length() < 6) {
                checked = false;
                Toast.makeText(getActivity(), getResources().getString(R.string.req), Toast.LENGTH_LONG).show();
            } else if (!newPasswordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
                checked = false;
                Toast.makeText(getActivity(), getResources().getString(R.string.pswdnw), Toast.LENGTH_LONG).show();
            }
        } else {
            checked = false;
            Toast.makeText(getActivity(), getResources().getString(R.string.fillall), Toast.LENGTH_LONG).show();
        }
        return checked;
    }

    /**
     * Same order of checks as validateNumberPassword, but against customKeyString in customPrefs,
     * with a minimum of 4 characters; for example, new "abc" fails with the fourdigit message even
     * if the confirmation matches.
     */
    protected boolean validateCustomPassword() {
        boolean checked = true;
        if ((customOldPasswordField.getText().toString().length() != 0) && (customNewPasswordField.getText().toString().length() != 0) && (customConfirmPasswordField.getText().toString().length() != 0)) {
            if (!customOldPasswordField.getText().toString().equals(customPrefs.getString(PrefKeys.customKeyString, "123456"))) {
                checked = false;
                Toast.makeText(getActivity(), getResources().getString(R.string.oldnotmatch), Toast.LENGTH_LONG).show();
            } else if (customNewPasswordField.getText().toString().length() < 4) {
                checked = false;
                Toast.makeText(getActivity(), getResources().getString(R.string.fourdigit), Toast.LENGTH_LONG).show();
            } else if (!customNewPasswordField.getText().toString().equals(customConfirmPasswordField.getText().toString())) {
                checked = false;
                Toast.makeText(getActivity(), getResources().getString(R.string.pswdnw), Toast.LENGTH_LONG).show();
            }
        } else {
            checked = false;
            Toast.makeText(getActivity(), getResources().getString(R.string.fillall), Toast.LENGTH_LONG).show();
        }
        return checked;
    }

    /**
     * Handles only a successful gallery pick that returns data; any other request code or result
     * is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == IMAGE_PICKER_SELECT && resultCode == Activity.RESULT_OK && data != null) {
            // The picker returns its selection under the "images" key; with the limit of 1, only
            // the first entry is read.
            ArrayList<com.darsh.multipleimageselect.model.Image> images = data.getParcelableArrayListExtra("images");
            String selectedImagePath = images.get(0).path;
            Log.e("pathimage",selectedImagePath);
            imageEditor= diaryPrefs.edit();
            // A fixed marker is stored under colorKey alongside the image path, and both are
            // committed together in one edit.
            imageEditor.putString(PrefKeys.colorKey,"janedoe");
            imageEditor.putString(PrefKeys.imagePathPref,selectedImagePath);
            imageEditor.commit();
            Toast.makeText(getActivity(), R.string.pgchng, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Inflates the preference XML, sets up the preference files and editors, then attaches one
     * click listener per preference; each listener returns true to mark the click as handled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.setting_prefernce_activity);
        initPreferences();
        changePasswordPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                lockTypePrefs = getActivity().getSharedPreferences(PrefKeys.checkingPrefKey, Context.MODE_PRIVATE);
                lockType = lockTypePrefs.getString(PrefKeys.checkingKey, "null");
                // A missing lock type reads as the string "null", which matches no branch, so the
                // click opens nothing.
                if (lockType.equals("NumberLock")) {
                    showChangePasswordDialog();
                } else if (lockType.equals("PatternLock")) {
                    // The saved pattern is read from the savedKey file under the prefsName key and
                    // passed on unchanged to the pattern dialog.
                    String patternStyle = patternPrefs.getString(PrefKeys.prefsName, "null");
                    com.selraRa.PatternLockDialog signDialog = new com.selraRa.PatternLockDialog(getActivity(), patternStyle, 2);
                     signDialog.show();
                } else if (lockType.equals("CustomLock")) {
                    showCustomPasswordDialog();
                }
                return true;
            }
        });
        changePasswordTypePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                // Both buttons share confirmResetListener, which tells them apart by the button id
                // it receives.
                new AlertDialog.Builder(getActivity()).setMessage(R.string.areusure)
                        .setPositiveButton(R.string.yesss, confirmResetListener)
                        .setNegativeButton(R.string.nooo, confirmResetListener).show();
                return true;
            }
        });
        textColorPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                colorPicker.show();
                return true;
            }
        });
        textSizePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                showTextSizeDialog();
                return true;
            }
        });
        remindMePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                DiaryUtils.showReminderDialog(getActivity());
                return true;
            }
        });
        fontPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                showFontDialog();
                return true;
            }
        });

        createBackupPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                // The host is asked to connect to Drive before the chooser appears, so the
                // connection starts while the user decides; other hosts skip this and still show
                // the dialog.
                if (getActivity() instanceof SettingPreferenceActivity)
                    ((SettingPreferenceActivity) getActivity()).connectDrive();
                showBackupDialog();
                return true;
            }
        });
        restoreBackupPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                if (getActivity() instanceof SettingPreferenceActivity)
                    ((SettingPreferenceActivity) getActivity()).connectDrive();
                showRestoreDialog();
                return true;
            }
        });
        changeDiaryPagePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                showBackgroundDialog();
              return true;
            }
        });
        moreAppsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                // Any failure to start the activity is printed and swallowed, so the settings
                // screen stays open.
                try{
                    Intent i= new Intent(getActivity(),LoadGiftApp.class);
                    startActivity(i);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                return true;
            }
        });
        sharePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                // Plain-text share sent through a system chooser whose title comes from a string
                // resource.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "hey! Check this awesome app here click the link -https://play.google.com/store/apps/details?id=com.secretdiaryappfree";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.appshare)));
                return true;
            }
        });
        contactUsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                // A mailto intent with a fixed subject and empty body, offered through a chooser
                // of email apps.
                Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto","contact@mail.example", null));
                email.putExtra(Intent.EXTRA_SUBJECT, "About Secret Diary with Lock");
                email.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(email,getString(R.string.emailclient)));
                return true;
            }
        });
        rateUsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                // Tries the store app's market: URI first; if no app can handle it,
                // ActivityNotFoundException switches to the web page for the same package name.
                try {
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
                return true;
            }
        });
    }

    /**
     * Assigned when the fragment is constructed but calls getActivity() only at click time. Yes
     * wipes the stored pattern, lock type, number password and custom password, then starts
     * FirstActivity; No just dismisses the dialog.
     */
    DialogInterface.OnClickListener confirmResetListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    SharedPreferences numberPasswordPrefs = getActivity().getSharedPreferences(PrefKeys.savedKey, Context.MODE_PRIVATE);
                    SharedPreferences passwordPrefs = getActivity().getSharedPreferences(PrefKeys.checkingPrefKey, Context.MODE_PRIVATE);
                    SharedPreferences customPrefs = getActivity().getSharedPreferences(PrefKeys.customKey, Context.MODE_PRIVATE);
                    // Each removal uses its own edit and commit, so every key is cleared on its
                    // own before FirstActivity starts.
                    numberPasswordPrefs.edit().remove(PrefKeys.prefsName).commit();
                    passwordPrefs.edit().remove(PrefKeys.checkingKey).commit();
                    passwordPrefs.edit().remove(PrefKeys.passwordLatestKey).commit();
                    customPrefs.edit().remove(PrefKeys.customKeyString).commit();
                    Intent intent = new Intent(getActivity(), FirstActivity.class);
                    startActivity(intent);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        }
    };
}
