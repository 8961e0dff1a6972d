/*
 * Shows a campaign countdown banner. The constructor checks that the content has both dates, stops
 * any timer already registered in the static stopTimerInterface, registers itself, inflates the
 * layout, and requests the server's current time. The response reaches getDates, which parses the
 * start, end and server times in Mexico City time, and showTimer then either hides the timer or
 * binds views and colours and starts a Handler loop that redraws every second. Any missing data or
 * failure goes to removeTimer, which stops the loop and hides the timer view.
 */
package mx.com.zaltavan.shoppingapp.home.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import mx.com.zaltavan.atgadapterclient.AtgAdapterClient;
import mx.com.zaltavan.atgadapterclient.AtgAdapterClientController;
import mx.com.zaltavan.atgadapterclient.dto.AtgAdapterDto;
import mx.com.zaltavan.atgadapterclient.dto.browse.home.TimerContent;
import mx.com.zaltavan.atgadapterclient.dto.common.DateTimeDto;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.HomeListener;
import mx.com.zaltavan.shoppingapp.common.managers.WebServicesManager;
import mx.com.zaltavan.shoppingapp.home.model.DateTimeDtoMapper;
import mx.com.zaltavan.shoppingapp.home.model.DateTimeModel;

public class HomeTimerStack extends LinearLayout implements StopTimerInterface {
    private Context context;
    private TimerContent timerContent;
    public Runnable runnable;
    public Handler handler;
    private TextView daysTextView;
    private TextView hoursTextView;
    private TextView minutesTextView;
    private TextView secondsTextView;
    private TextView labelDays;
    private TextView labelHours;
    private TextView labelMinutes;
    private TextView labelSeconds;
    private ConstraintLayout background;
    private TextView titleTimer;
    /**
     * Static and shared by all instances, so a newly built timer stops the previous one's loop,
     * and only one instance ticks at a time.
     */
    public static StopTimerInterface stopTimerInterface;
    private TextView pointsDays;
    private TextView pointsHours;
    private TextView pointsMinutes;
    private int textColor;
    private int backgroundColor;
    /**
     * Set only by initViews, so the countdown starts only after the views have been looked up and
     * coloured.
     */
    private boolean canCountdown;
    /**
     * Server time in milliseconds. Each tick advances it by 1000 instead of reading the device
     * clock again.
     */
    private long mexicoCityDateLong;
    private long initDateLong;
    private long futureDateLong;
    /**
     * Scratch value reused by each tick while it strips off days, hours and minutes.
     */
    private long diff;

    public HomeTimerStack(TimerContent timerContent, Context context, HomeListener callback) {
        super(context);

        if (requiredData(timerContent, context)) {
            this.context = context;
            this.timerContent = timerContent;
            // The previous instance's pending callbacks are removed before this instance replaces
            // it as the registered timer.
            if (stopTimerInterface != null) {
                stopTimerInterface.onStop();
            }
            stopTimerInterface = this;

            View.inflate(getContext(), R.layout.timer_banner, this);

            requestDateTime();
        } else {
            removeTimer();
        }
    }

    private boolean requiredData(TimerContent timerContent, Context context) {
        return context != null && timerContent != null && timerContent.getInitDate() != null && timerContent.getEndDate() != null;
    }

    private void showTimer() {
        // A value of zero means the time was never set. A start time later than the server time
        // means the campaign has not begun, so the timer is hidden in both cases.
        if (initDateLong == 0 || futureDateLong == 0 || mexicoCityDateLong == 0 || initDateLong > mexicoCityDateLong){
            removeTimer();
        } else {
            initViews();
            if (canCountdown) {
                // Lookups go through the root view, so they find the first timer_id anywhere in
                // the window's view tree.
                getRootView().findViewById(R.id.timer_id).setVisibility(View.VISIBLE);
                countDownStart();
            }
        }
    }

    private void initViews() {
        background = getRootView().findViewById(R.id.timer_id);
        titleTimer = getRootView().findViewById(R.id.title_timer);
        daysTextView = getRootView().findViewById(R.id.days_text);
        pointsDays = getRootView().findViewById(R.id.pointsDays);
        hoursTextView = getRootView().findViewById(R.id.hours_text);
        pointsHours = getRootView().findViewById(R.id.pointsHours);
        minutesTextView = getRootView().findViewById(R.id.minutes_text);
        pointsMinutes = getRootView().findViewById(R.id.points_minutes);
        secondsTextView = getRootView().findViewById(R.id.seconds_text);
        labelDays = getRootView().findViewById(R.id.label_days);
        labelHours = getRootView().findViewById(R.id.label_hours);
        labelMinutes = getRootView().findViewById(R.id.label_minutes);
        labelSeconds = getRootView().findViewById(R.id.label_seconds);

        // An empty or null campaign name falls back to the default title string.
        if (timerContent.getCampaign() != null && !timerContent.getCampaign().isEmpty()) {
            titleTimer.setText(timerContent.getCampaign());
        } else {
            titleTimer.setText(getResources().getString(R.string.timer_campaign));
        }

        setCustomColor();

        canCountdown = true;
    }

    private void setCustomColor() {
        if (parseColor()) {
            background.setBackgroundColor(backgroundColor);
            titleTimer.setTextColor(textColor);
            daysTextView.setTextColor(textColor);
            pointsDays.setTextColor(textColor);
            hoursTextView.setTextColor(textColor);
            pointsHours.setTextColor(textColor);
            minutesTextView.setTextColor(textColor);
            pointsMinutes.setTextColor(textColor);
            secondsTextView.setTextColor(textColor);
            labelDays.setTextColor(textColor);
            labelHours.setTextColor(textColor);
            labelMinutes.setTextColor(textColor);
            labelSeconds.setTextColor(textColor);
        }
    }

    /**
     * Empty colour fields fall back to fixed defaults. Any parse exception returns false, and
     * setCustomColor then leaves the layout's own colours.
     */
    private boolean parseColor() {
        try {
            if (timerContent.getBackgroundColor() != null && !timerContent.getBackgroundColor().isEmpty()) {
                backgroundColor = Color.parseColor(timerContent.getBackgroundColor());
            } else {
                backgroundColor = Color.parseColor("#e3827e");
            }

            if (timerContent.getTextColor() != null && !timerContent.getTextColor().isEmpty()) {
                textColor = Color.parseColor(timerContent.getTextColor());
            } else {
                textColor = Color.parseColor("#FFFFFF");
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void countDownStart() {
        handler = new Handler();
        runnable = new Runnable() {
            @SuppressLint("DefaultLocale")
            @Override
            public void run() {
                // Once the end time has passed, every field shows 00 and the runnable is not
                // posted again, so the loop ends.
                if ( futureDateLong - mexicoCityDateLong < 0) {

                    if (daysTextView != null)
                        daysTextView.setText(String.format("%02d", 0));
                    if (hoursTextView != null)
                        hoursTextView.setText(String.format("%02d", 0));
                    if (minutesTextView != null)
                        minutesTextView.setText(String.format("%02d", 0));
                    if (secondsTextView != null)
                        secondsTextView.setText(String.format("%02d", 0));

                } else {
                    // The next tick is queued before the fields are computed, so the loop keeps
                    // running one second apart.
                    handler.postDelayed(runnable, 1000);

                    diff = futureDateLong - mexicoCityDateLong;

                    // Example: diff 90,061,000 ms gives 1 day with 3,661,000 left, then 1 hour
                    // with 61,000 left, then 1 minute and 1 second.
                    long days = diff / (24 * 60 * 60 * 1000);
                    diff -= (days * (24 * 60 * 60 * 1000));

                    long hours = diff / (60 * 60 * 1000);
                    diff -= (hours * (60 * 60 * 1000));

                    long minutes = diff / (60 * 1000);
                    diff -= (minutes * (60 * 1000));

                    long seconds = diff / 1000;

                    if (daysTextView != null)
                        daysTextView.setText(String.format("%02d", days));
                    if (hoursTextView != null)
                        hoursTextView.setText(String.format("%02d", hours));
                    if (minutesTextView != null)
                        minutesTextView.setText(String.format("%02d", minutes));
                    if (secondsTextView != null)
                        secondsTextView.setText(String.format("%02d", seconds));

                    // The local copy of server time moves one second forward to match the tick
                    // just drawn.
                    mexicoCityDateLong += 1000;
                }
            }
        };
        // The first tick runs one second after start, so the fields keep their layout values until
        // then.
        handler.postDelayed(runnable, 1000);
    }

    public void getDates(String currentDate) {
        if (currentDate == null || timerContent.getInitDate() == null || timerContent.getEndDate() == null) {
            removeTimer();
            return;
        }
        // Campaign dates carry no zone, so they are read as Mexico City time. The server string
        // ends in an offset ("Z" pattern), which decides its instant.
        String DATE_FORMAT_1 = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat timerDateFormat = new SimpleDateFormat(DATE_FORMAT_1);
        timerDateFormat.setTimeZone(TimeZone.getTimeZone("America/Mexico_City"));

        String DATE_FORMAT_2 = "yyyy-MM-dd HH:mm:ss Z";
        SimpleDateFormat serverDateFormat = new SimpleDateFormat(DATE_FORMAT_2);
        serverDateFormat.setTimeZone(TimeZone.getTimeZone("America/Mexico_City"));

        try {
            Date initCountDownDate = timerDateFormat.parse(timerContent.getInitDate());
            Date futureCountDownDate = timerDateFormat.parse(timerContent.getEndDate());
            Date mexicoCityDate = serverDateFormat.parse(currentDate);

            // Parse errors throw and land in the catch below. This check covers a parse that
            // returns null.
            if (mexicoCityDate == null || futureCountDownDate == null || initCountDownDate == null){
                removeTimer();
                return;
            }

            mexicoCityDateLong = mexicoCityDate.getTime();
            initDateLong = initCountDownDate.getTime();
            futureDateLong = futureCountDownDate.getTime();

            showTimer();
        } catch (Exception e) {
            removeTimer();
        }
    }

    private void removeTimer(){
        // Acts only when the timer view exists. It stops whichever instance is currently
        // registered, which is not necessarily this one.
        if (stopTimerInterface != null && getRootView().findViewById(R.id.timer_id) != null) {
            stopTimerInterface.onStop();
            getRootView().findViewById(R.id.timer_id).setVisibility(GONE);
        }
    }

    private AtgAdapterClientController.AtgAdapterClientListener dateTimeListener() {
        return new AtgAdapterClientController.AtgAdapterClientListener() {
            @Override
            public void onSuccessResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {
                // Only status code 0 is handled. Other codes and error responses leave the timer
                // untouched without calling removeTimer.
                if (dto.getStatus().getStatusCode() == 0) {
                    DateTimeModel dateTimeModel = DateTimeDtoMapper.mapToDomainModel((DateTimeDto) dto);

                    if (dateTimeModel == null) {
                        removeTimer();
                        return;
                    }
                    getDates(dateTimeModel.getDateTime());
                }
            }

            @Override
            public void onErrorResponse(AtgAdapterClient.Operation operation, AtgAdapterDto dto) {}
        };
    }

    /**
     * The request is asynchronous, and its success response drives getDates and then showTimer.
     */
    public void requestDateTime() {
        WebServicesManager.getInstance().requestDateTime(dateTimeListener());
    }

    @Override
    public void onStop() {
        // handler and runnable stay null until countDownStart runs, so stopping before the
        // countdown has started does nothing.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
