/*
 * Lets the user edit the wake-up and sleep times, which are shown as underlined text. Both start
 * from the values PreferenceUtils returns. Tapping either one opens a 24-hour time picker, and the
 * chosen time is written back only into the tapped view, so edits stay in the views until the save
 * action. Saving rejects equal texts with a toast; otherwise it stores both strings and closes.
 * The home button closes without storing anything.
 */
package com.tortevio.waterbalance.ui.settings;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tortevio.waterbalance.R;
import com.tortevio.waterbalance.WaterApplication;
import com.tortevio.waterbalance.utils.PreferenceUtils;

import java.util.Calendar;

public class WakeUpPreferenceActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView wakeUpTime, sleepTime;


    /**
     * Builds an explicit intent; no extras are needed because the screen reads its starting times
     * from preferences.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, WakeUpPreferenceActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wake_up);
        WaterApplication.getAnalyticsTracker().trackScreen(WakeUpPreferenceActivity.this, "Night");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Shows a close icon in place of the back arrow; selecting it is handled as
        // android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_close));

        ((TextView) findViewById(R.id.go_sleep_textview)).setText(getString(R.string.i_go_sleep));
        ((TextView) findViewById(R.id.wake_up_textview)).setText(getString(R.string.i_get_up));
        wakeUpTime = (TextView) findViewById(R.id.wakeup_time_textview);
        sleepTime = (TextView) findViewById(R.id.sleep_time_textview);
        setUnderlineText(wakeUpTime, PreferenceUtils.getStartDayTime(this));
        setUnderlineText(sleepTime, PreferenceUtils.getEndayTime(this));
        // Only these two views register the activity as their click listener, which is what lets
        // onClick cast its argument to TextView.
        wakeUpTime.setOnClickListener(this);
        sleepTime.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_preferences_time, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_save:
                validateAndSave();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        createTimePickerDialog((TextView)v);
    }

    private void createTimePickerDialog(final TextView view){
        // The picker opens at the current time of day, not at the time already shown in the view.
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Hours are left unpadded and minutes get a leading zero, so 7 and 5 become "7:05"
                // and 14 and 30 become "14:30".
                setUnderlineText(view, selectedHour + ":" + (selectedMinute < 10 ? "0" : "") + selectedMinute);
            }
        }, hour, minute, true);
        mTimePicker.show();
    }

    private void validateAndSave(){
        // The check is on the displayed text, so identical strings are rejected; nothing here
        // checks the order or format of the two times.
        if(wakeUpTime.getText().toString().equals(sleepTime.getText().toString())){
            Toast.makeText(this, getString(R.string.icorrect_time), Toast.LENGTH_LONG).show();
        }else{
            PreferenceUtils.setStartDayTime(this, wakeUpTime.getText().toString());
            PreferenceUtils.setEndayTime(this,  sleepTime.getText().toString());
            finish();
        }
    }

    private void setUnderlineText(TextView textView, String text) {
        SpannableString content = new SpannableString(text);
        // The underline spans the whole string; for an empty string the span runs from 0 to 0 and
        // nothing is underlined.
        content.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        textView.setText(content);
    }
}
