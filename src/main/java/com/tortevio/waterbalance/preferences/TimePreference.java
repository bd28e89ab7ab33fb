/*
 * A settings dialog that lets the user pick a time of day on a 24-hour TimePicker and saves it as
 * a zero-padded "HH:mm" string. When the preference starts, onSetInitialValue parses the stored or
 * default string into lastHour and lastMinute. Each time the dialog opens, onCreateDialogView
 * builds a fresh picker and onBindDialogView loads those two fields into it. On a positive close
 * the picker's time is formatted, offered to the change listener and saved only if the listener
 * accepts it.
 */
package com.tortevio.waterbalance.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

public class TimePreference extends DialogPreference {

    private int lastHour=0;
    private int lastMinute=0;
    private TimePicker picker=null;
    private String value;

    /**
     * Splits on ":" and parses the first piece, so "07:30" gives 7; a non-numeric piece throws
     * NumberFormatException.
     */
    public static int getHour(String time) {
        String[] pieces=time.split(":");
        return(Integer.parseInt(pieces[0]));
    }

    /**
     * Takes the second piece, so "07:30" gives 30; a string without ":" throws
     * ArrayIndexOutOfBoundsException here.
     */
    public static int getMinute(String time) {
        String[] pieces=time.split(":");
        return(Integer.parseInt(pieces[1]));
    }

    public TimePreference(Context context) {
        this(context, null);
    }

    public TimePreference(Context ctxt, AttributeSet attrs) {
        this(ctxt, attrs, 0);
    }

    public TimePreference(Context ctxt, AttributeSet attrs, int defStyle) {
        super(ctxt, attrs, defStyle);

        setPositiveButtonText("Set");
        setNegativeButtonText("Cancel");
    }

    @Override
    protected View onCreateDialogView() {
        // onBindDialogView writes into this field, so the picker must be created here before
        // binding happens.
        picker=new TimePicker(getContext());
        picker.setIs24HourView(true);
        return(picker);
    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);
        picker.setCurrentHour(lastHour);
        picker.setCurrentMinute(lastMinute);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        if (positiveResult) {
            lastHour=picker.getCurrentHour();
            lastMinute=picker.getCurrentMinute();

            // Pads single-digit parts with a leading zero: hour 7, minute 5 becomes "07:05", and
            // 14:30 stays "14:30".
            String time = "";
            if (lastHour>=10) {
                time+="";
            } else {
                time +="0";
            }
            time+=(String.valueOf(lastHour))+":";
            if (lastMinute>=10) {
                time+="";
            } else {
                time +="0";
            }
            time+=(String.valueOf(lastMinute));

            if (callChangeListener(time)) {
                value = time;
                persistString(time);
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return(a.getString(index));
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // With restoreValue the stored string wins, falling back to the XML default or to "00:00"
        // when no default was given.
        if (restoreValue) {
            if (defaultValue==null) {
                value=getPersistedString("00:00");
            } else {
                value=getPersistedString(defaultValue.toString());
            }
        } else {
            value=defaultValue.toString();
        }
        // Parsing here makes the dialog open on the saved time rather than 00:00.
        lastHour=getHour(value);
        lastMinute=getMinute(value);
    }

    public String getValue(){
        return this.value;
    }
}
