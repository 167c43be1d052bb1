package com.ixlenex.android.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.ixlenex.android.util.Log;

import org.joda.time.IllegalFieldValueException;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

/**
 * Modified DatePickerDialog to support a range of allowed dates.
 */
public class LimitedRangeDatePickerDialog extends DatePickerDialog {

    private static final Log mLog = Log.getLogger(LimitedRangeDatePickerDialog.class);

    private LocalDate minDate;
    private LocalDate maxDate;
    private DateTimeFormatter format;

    /**
     * Construct a DatePickerDialog for a date.
     * @param date selected date
     * @param minDate minimum allowed date
     * @param maxDate maximum allowed date
     */
    public LimitedRangeDatePickerDialog(Context context,
                                        OnDateSetListener callback,
                                        LocalDate date,
                                        LocalDate minDate,
                                        LocalDate maxDate) {
        // DatePicker months are zero-based and LocalDate months run 1-12, so March (3) is passed
        // as 2.
        super(context, callback, date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        init(null, date, minDate, maxDate);
    }

    /**
     * Construct a DatePickerDialog for a date with the ability to explicitly set the title.
     * @param title dialog title
     * @param date selected date
     * @param minDate minimum allowed date
     * @param maxDate maximum allowed date
     */
    public LimitedRangeDatePickerDialog(String title,
                                        Context context,
                                        OnDateSetListener callback,
                                        LocalDate date,
                                        LocalDate minDate,
                                        LocalDate maxDate) {
        super(context, callback, date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        init(title, date, minDate, maxDate);
    }

    /**
     * Create a LocalDate instance. Date values which don't fit into valid calendar days (e.g. 2015, 2, 30)
     * will return the last valid calendar date in the month (e.g. 2015, 2, 28)
     */
    private static LocalDate createLocalDate(int year, int monthOfYear, int dayOfMonth) {
        try {
            return new LocalDate(year, monthOfYear, dayOfMonth);
        } catch (IllegalFieldValueException e) {
            return createLocalDate(year, monthOfYear, dayOfMonth - 1);
        }
    }

    /**
     * Configures dialog with minDate, maxDate, formatter, and title
     * @param title (optional) dialog title
     * @param date selected date
     * @param minDate minimum allowed date
     * @param maxDate maximum allowed date
     */
    public void init(String title, LocalDate date, LocalDate minDate, LocalDate maxDate) {

        // A null bound leaves that side of the range open, because onDateChanged skips null
        // bounds.
        this.minDate = minDate;
        this.maxDate = maxDate;

        // Produces text such as "Mon, Mar, 2, 2015" in an English locale. The day has at least one
        // digit and the year exactly four.
        format = new DateTimeFormatterBuilder().appendDayOfWeekShortText().appendLiteral(", ")
                .appendMonthOfYearShortText().appendLiteral(", ").appendDayOfMonth(1).
                        appendLiteral(", ").appendYear(4, 4).toFormatter();

        // An explicit title takes precedence over the formatted selected date.
        if (title != null) {
            setTitle(title);
        } else {
            setTitle(date.toString(format));
        }

    }

    /**
     * Pulls any picked date that falls outside [minDate, maxDate] back to the nearest bound and
     * shows that bound in the title.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        // Converts the picker's zero-based month back to 1-12 before building the date.
        LocalDate date = createLocalDate(year, month + 1, day);
        mLog.debug("date changed to : {}", date);
        // Joda's compareTo yields 1 here only when minDate is later than the picked date.
        if (minDate != null && minDate.compareTo(date) == 1) {
            mLog.debug("min date ({}) greater than selected date ({})", minDate, date);
            // Re-initialising the picker moves it to the bound and keeps this dialog as its change
            // listener.
            view.init(minDate.getYear(), minDate.getMonthOfYear() - 1, minDate.getDayOfMonth(), this);
            setTitle(minDate.toString(format));
        } else if (maxDate != null && maxDate.compareTo(date) == -1) {
            mLog.debug("max date ({}) less than selected date ({})", maxDate, date);
            view.init(maxDate.getYear(), maxDate.getMonthOfYear() - 1, maxDate.getDayOfMonth(), this);
            setTitle(maxDate.toString(format));
        } else {
            setTitle(date.toString(format));
        }
    }
}
