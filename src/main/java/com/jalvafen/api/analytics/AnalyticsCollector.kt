/*
 * Hooks into an Android view tree and turns user interaction with its widgets into session records
 * kept on the shared AnalyticsConstants.formSession. The view-taking constructor walks the tree
 * and attaches this object as touch, click, focus, key, item-click or item-selected listener,
 * depending on each widget's type. Before attaching, it reads View's listener storage by
 * reflection so that listeners already set elsewhere are not displaced. The callbacks then build
 * per-widget session objects for buttons, text, images, compound buttons, spinners, seek or rating
 * bars, raw touches and text input, append them to lists on formSession, and often hand
 * Utils.getPostPayload() to PostData. Text entry is tracked by one TextWatcher per EditText, which
 * fills the current InputSession between focus gain and focus loss. The companion object holds
 * static configuration such as environment, session id, collection flags and login events.
 */
package com.jalvafen.api.analytics

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.jalvafen.api.DataCollector
import com.jalvafen.api.analytics.model.AutofillItemCoordinate
import com.jalvafen.api.analytics.model.ButtonSession
import com.jalvafen.api.analytics.model.CompoundButtonSession
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.model.ImageViewSession
import com.jalvafen.api.analytics.model.InputSession
import com.jalvafen.api.analytics.model.LoginSession
import com.jalvafen.api.analytics.model.ProgressbarSession
import com.jalvafen.api.analytics.model.SpinnerSession
import com.jalvafen.api.analytics.model.TextViewSession
import com.jalvafen.api.analytics.model.TouchCoordinate
import com.jalvafen.api.analytics.network.PostData
import com.jalvafen.api.analytics.utils.TimeUtils
import com.jalvafen.api.analytics.utils.Utils

import java.lang.reflect.Field
import java.util.Collections
import java.util.WeakHashMap

import kotlin.jvm.JvmStatic

/**
 * One instance acts as the listener object for every widget it attaches to, so the fields below
 * hold in-progress state shared across all of those widgets; only one button press, progress drag
 * and input session is pending per instance at a time.
 */
class AnalyticsCollector(context: Context) : View.OnTouchListener, View.OnClickListener, View.OnFocusChangeListener,
    View.OnKeyListener, AdapterView.OnItemClickListener,
    AdapterView.OnItemSelectedListener {
    /**
     * Only this constructor wires listeners. It requires view to be a ViewGroup, and the cast
     * throws otherwise. It first walks the descendants with trackUIElements and then gives the
     * root itself listeners through setUIListeners; the primary constructor alone attaches
     * nothing.
     */
    constructor(view: View, context: Context) : this(context) {
        this.context = context
        trackUIElements(view as ViewGroup)
        viewGroup = view
        setUIListeners(viewGroup)
    }

    /**
     * Used for the reflective listener lookup, the hardware keyboard check, clipboard reads and
     * every PostData call.
     */
    var context: Context = context

    /**
     * Button press begun on ACTION_DOWN and completed on ACTION_UP, or created and submitted at
     * once from onClick; submitButtonSession sets it back to null so that a press is recorded
     * once.
     */
    private var buttonSession: ButtonSession? = null

    /**
     * Stored on a spinner's ACTION_DOWN and read later in onItemSelected, since the selection
     * arrives after the touch; the event is a copy made with MotionEvent.obtain, and the previous
     * copy is recycled before being replaced.
     */
    private var spinnerTapTimestamp: Long? = null
    private var spinnerTouchEvent: MotionEvent? = null

    /**
     * Seek or rating bar drag started on ACTION_DOWN, then filled in and appended on ACTION_UP;
     * every new down replaces it.
     */
    private var progressBarSession: ProgressbarSession? = null

    private lateinit var viewGroup: ViewGroup

    /**
     * Set when an EditText is touched or clicked before it gains focus; initializeInputSession
     * reads it to label the focus "Tapped" rather than "Tabbed", then clears it.
     */
    private var isEditFocusedOnTouch = false
    /**
     * Set by onKey, cleared when each input session starts, and copied into the session on every
     * text change, so it reports whether any key event reached the field during that session.
     */
    private var isHardwareKeyPressed: Boolean = false

    /**
     * Input session being built for the currently focused field; created on focus gain and cleared
     * together with inputSessionData by submitInputSession.
     */
    private var inputSession: InputSession? = null

    /**
     * Weak-keyed set of the EditTexts that already have a TextWatcher. setUIListeners can run
     * again for the same view, for example when a RecyclerView re-walks its rows on layout.
     * Because add returns false for a known view, no second watcher is attached, and the weak keys
     * let discarded views be collected.
     */
    private val watchedTextFields: MutableSet<View> = Collections.newSetFromMap(WeakHashMap<View, Boolean>())

    companion object {
        const val REQUEST_PERMISSION_LOCATION = 1234

        // Lives in the companion, so it is shared by every collector instance. It holds the latest
        // snapshot of an input session awaiting submission: the watcher sets it to inputSession on
        // each change, and submitInputSession appends it and clears it.
        private var inputSessionData: InputSession? = null

        @Suppress("unused")
        /**
         * Static method that can be used to get the current session ID for analytics so that it can be used for other purposes.
         */
        @JvmStatic
        fun getSessionId(): String? {
            // Creates an id on the first request and keeps it, so repeated calls return the same
            // value until setSessionId changes it.
            AnalyticsConstants.sessionId = AnalyticsConstants.sessionId ?: Utils.UUID
            return AnalyticsConstants.sessionId
        }

        const val ENVIRONMENT_TEST = 1
        const val ENVIRONMENT_PRODUCTION = 2
        const val ENVIRONMENT_QA = 999999

        /**
         * Method used to set the environment for Analytics.
         * Environment can be of three types: test, qa and production.
         * @param environment takes an int value that can be one of three keys
         */
        @Suppress("unused")
        @JvmStatic
        fun setEnvironment(environment: Int) {
            // The environment value is stored even when it is not one of the three constants; in
            // that case collectionUrl becomes null rather than keeping its previous value.
            AnalyticsConstants.environment = environment
            AnalyticsConstants.collectionUrl = when (environment) {
                ENVIRONMENT_TEST -> {
                    "https://analytics-test.example/formAnalytics/"
                }
                ENVIRONMENT_PRODUCTION -> {
                    "https://analytics.example/formAnalytics/"
                }
                ENVIRONMENT_QA -> {
                    "https://analytics-dev.example/formAnalytics/"
                }
                else -> null
            }
        }

        @Suppress("unused")
        @JvmStatic
        /**
         * Static method that can be used to create session id prior to using track UI Elements to track Button clicks.
         */
        fun setSessionId(sessionId: String) {
            // Hyphens are stripped, so an id given as "ab-12-cd" is stored as "ab12cd".
            AnalyticsConstants.sessionId = sessionId.replace("-", "")
        }

        @Suppress("unused")
        @JvmStatic
        /**
         * Method used to track and enter Login session data into the login session array in the main object.
         * The parameter is the login status flag that signifies whether the login was successful or not.
         */
        fun trackLoginEvent(loginStatus: Boolean) {
            // Any exception while recording is logged and not passed to the caller.
            try {
                //Avoids no-op code to be executed if Analytics is turned off.
                if (!AnalyticsConstants.collectAnalyticsScreenLevel && !AnalyticsConstants.collectAnalyticsAppLevel) {
                    return
                }

                val loginSession = LoginSession()
                // The form session and its login list are created lazily, so a login event can be
                // recorded before any UI tracking has run.
                AnalyticsConstants.formSession = AnalyticsConstants.formSession ?: FormSession()
                if (AnalyticsConstants.formSession!!.login_sessions == null) {
                    AnalyticsConstants.formSession!!.login_sessions = arrayListOf()
                }
                with(loginSession) {
                    login_session_id = Utils.UUID
                    login_success = loginStatus
                    login_failure = loginStatus.not()
                    // The attempt number is derived from the existing list, so with two earlier
                    // login entries this one gets login_attempts 3; login_failure is always the
                    // opposite of login_success.
                    login_attempts = AnalyticsConstants.formSession!!.login_sessions?.size!! + 1
                    login_timestamp = TimeUtils.currentTime
                }
                AnalyticsConstants.formSession!!.login_sessions?.add(loginSession)
            } catch (e: Exception) {
                Utils.logException(AnalyticsCollector::class.java.name, e)
            }
        }

        @Suppress("unused")
        @JvmStatic
        fun collectAnalytics(flag: Boolean) {
            // Together with the screen-level flag, this gates trackLoginEvent, which records only
            // when at least one of the two is true.
            AnalyticsConstants.collectAnalyticsAppLevel = flag
        }

        @Suppress("unused")
        @JvmStatic
        fun collectAnalyticsForScreen(flag: Boolean) {
            AnalyticsConstants.collectAnalyticsScreenLevel = flag
        }

        @JvmStatic
        fun collectBatteryInfo(flag: Boolean) {
            AnalyticsConstants.batteryDataCollectionFlag = flag
        }

        @JvmStatic
        fun getCollectionStatus(): DeviceDataCollector.CollectionStatus? {
            // Returns the status held in AnalyticsConstants, which may be null.
            return AnalyticsConstants.deviceDataCollectionStatus
        }

        @JvmStatic
        @Suppress("unused")
        fun collectDeviceDataForSession(
            context: Context,
            onCompletion: ((sessionId: String?) -> Unit),
            onFailure: ((sessionId: String?, error: DataCollector.Error) -> Unit)
        ) {
            // Wraps the callbacks so that the collector's session id, possibly null, and its error
            // are forwarded unchanged to the caller.
            DeviceDataCollector(context).startDeviceDataCollection(
                {
                    onCompletion.invoke(it)
                },
                { sessionId, err ->
                    onFailure.invoke(sessionId, err)
                }
            )
        }

        @JvmStatic
        @Suppress("unused")
        public fun setMerchantId(merchantId: Int) {
            AnalyticsConstants.merchantId = merchantId
        }
    }

    /**
     * The order of the type checks below matters because of subclassing. Button and CompoundButton
     * are TextViews, EditText is a TextView, and Spinner, RadioGroup and RecyclerView are
     * ViewGroups, so each is tested before its more general parent. Null views are ignored, and an
     * exception is logged, which can leave a view partly wired.
     */
    private fun setUIListeners(childView: View?) {
        if (childView != null)
            try {
                // RecyclerView rows are created and recycled after setup, so instead of tracking
                // the children once, every global layout pass walks the current children again.
                // watchedTextFields and addListener's own-listener check keep repeated passes from
                // stacking duplicate watchers or touch listeners.
                if (childView is RecyclerView) {
                    val viewTreeOb = childView.viewTreeObserver
                    viewTreeOb.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            for (i in 0 until childView.childCount) {
                                trackUIElements(childView.getChildAt(i))
                            }
                        }
                    })

                } else if (childView is ImageView || childView is CompoundButton || childView is ProgressBar || childView is Button) {
                    // Image views, compound buttons, progress bars and buttons get a touch
                    // listener, or a click listener instead when a foreign touch listener is
                    // already set.
                    addListener(childView, "mOnTouchListener")

                } else if (childView is EditText) {
                    // Edit fields get touch and focus listeners plus a single TextWatcher; the
                    // focus listener drives the start and end of each input session.
                    addListener(childView, "mOnTouchListener")
                    addListener(childView, "mOnFocusChangeListener")
                    if (watchedTextFields.add(childView)) {
                        childView.addTextChangedListener(getTextWatcher(childView))
                    }

                    if (childView is AutoCompleteTextView) {
                        addAutoCompleteListener(childView)
                    }

                    // The key listener is attached only if a hardware keyboard is reported at
                    // setup time, and it is set directly with setOnKeyListener, without the
                    // existing-listener check used for touch and focus.
                    if (Utils.isHardwareKeyboardAvailable(this.context)) {
                        childView.setOnKeyListener(this)
                    }

                } else if (childView is TextView) {
                    addListener(childView, "mOnTouchListener")
                } else if (childView is Spinner) {
                    addSpinnerListener(childView)

                } else if (childView is RadioGroup) {
                    // The RadioGroup itself gets no listener; each child button is handled on its
                    // own, and the return skips the generic ViewGroup branch.
                    for (i in 0 until childView.childCount) {
                        setUIListeners(childView.getChildAt(i))
                    }
                    return

                } else if (childView is ViewGroup) {
                    // Any other container records raw touch coordinates through onTouch.
                    addListener(childView, "mOnTouchListener")
                }

            } catch (e: Exception) {
                Utils.logException(AnalyticsCollector::class.java.simpleName, e)
            }
    }

    private fun addSpinnerListener(childView: Spinner) {
        // setOnTouchListener replaces any existing touch listener. The selection listener, by
        // contrast, is installed only when the spinner has none, so an app's own handler stays and
        // selections are then not recorded.
        childView.setOnTouchListener(this)
        if (childView.onItemSelectedListener == null) {
            childView.onItemSelectedListener = this
        }
    }

    private fun addAutoCompleteListener(childView: AutoCompleteTextView) {
        // Installed only if the field has no item-click listener; otherwise autocomplete picks are
        // not recorded.
        if (childView.onItemClickListener == null) {
            childView.onItemClickListener = this
        }
    }

    //This checks whether any pre-existing listener is already included for the analytics functionality.
    private fun addListener(childView: View, listener: String) {
        // If there is no listener info at all, or the named slot is empty, the listener is
        // attached directly. If the slot holds another class's listener, setListener is called
        // with isPresent true so the alternative listener is used. If the slot already holds this
        // collector, nothing is done, so repeated passes are harmless.
        val listenerInfo = getTotalListenerInfo(childView, this.context)
        when {
            listenerInfo == null -> {
                setListener(listener, childView, false)

            }
            getListenerInfo(listener, listenerInfo) != null -> {
                val subListenerInfo = getListenerInfo(listener, listenerInfo)
                when {
                    // Only the exact class name of this collector counts as its own; any other
                    // class, including app listeners, is treated as foreign.
                    isListenerFromAnalytics(subListenerInfo!!.javaClass.name).not() -> {
                        setListener(listener, childView, true)
                    }
                    else -> return //Analytics listener already present
                }
            }
            else -> {
                setListener(listener, childView, false)
            }
        }
    }

    /**
     * When the view already has a listener of this kind from elsewhere, the other listener type is
     * attached instead, so the existing one is never replaced. An existing touch listener gets a
     * click listener added if the view has none, an existing click listener gets a touch listener, and an existing
     * focus listener is left alone with nothing added.
     */
    private fun setListener(listener: String, childView: View, isPresent: Boolean) {
        when (listener) {
            "mOnTouchListener" -> {
                when (isPresent) {
                    false -> childView.setOnTouchListener(this)
                    // The hasOnClickListeners check keeps an app's existing click listener from
                    // being replaced.
                    true -> if (!childView.hasOnClickListeners()) childView.setOnClickListener(this)
                }
            }
            "mOnClickListener" -> {
                when (isPresent) {
                    false -> childView.setOnClickListener(this)
                    true -> childView.setOnTouchListener(this)
                }
            }
            "mOnFocusChangeListener" -> {
                when (isPresent) {
                    false -> childView.onFocusChangeListener = this
                    true -> {
                        //do nothing
                    }
                }
            }
        }
    }

    /**
     * Reads android.view.View's listener-info field by reflection; View(context).javaClass serves
     * only to obtain that class. Returns null when the field holds nothing or reflection fails,
     * and addListener then attaches directly.
     */
    private fun getTotalListenerInfo(childView: View, context: Context): Any? {
        try {
            val fieldV = View(context).javaClass.getDeclaredField("mListenerInfo")
            fieldV.isAccessible = true
            fieldV.get(childView)
            return fieldV.get(childView)
        } catch (e: Exception) {
            Utils.logException(AnalyticsCollector::class.java.simpleName, e)
        }
        return null
    }

    /**
     * Reads one named listener slot from the listener-info object; null means the slot is empty or
     * could not be read, and addListener treats both as no listener.
     */
    private fun getListenerInfo(listener: String, viewInfo: Any): Any? {
        var fieldLi: Field?
        var listenerInfo: Any? = null
        try {
            fieldLi = viewInfo.javaClass.getDeclaredField(listener)
            fieldLi = viewInfo.javaClass.getDeclaredField(listener)
            fieldLi.isAccessible = true
            listenerInfo = fieldLi.get(viewInfo)
        } catch (e: Exception) {
            Utils.logException(AnalyticsCollector::class.java.simpleName, e)
        }
        return listenerInfo
    }

    private fun isListenerFromAnalytics(listenerName: String): Boolean {
        return listenerName == "com.jalvafen.api.analytics.AnalyticsCollector"
    }

    private fun trackUIElements(view: View) {
        // Spinner and RecyclerView are passed whole to setUIListeners, which handles them
        // specially. Other containers are descended into without getting a listener of their own,
        // and each leaf view is passed on.
        if (isWidget(view).not() && view is ViewGroup) {
            (0 until view.childCount).forEach {
                trackUIElements(view.getChildAt(it))
            }
        } else {
            setUIListeners(view)
        }
    }

    private fun isWidget(view: View): Boolean {
        return (view is Spinner || view is RecyclerView)
    }

    /**
     * Reached for views where addListener fell back to a click listener. The case order matters:
     * CompoundButton comes before Button, and EditText before TextView, since each is a subclass
     * of the later type.
     */
    override fun onClick(view: View?) {
        try {
            when (view) {
                is CompoundButton -> addCompoundButtonSession(
                    view,
                    null,
                    false
                )
                is EditText -> {
                    // Only flags the field; the focus callback turns this into a "Tapped" focus
                    // method.
                    isEditFocusedOnTouch = true

                }
                is ImageView -> addImageViewSession(view, null)
                is Button -> {
                    //Reached only when another touch listener keeps onTouch off this button
                    addButtonSession(view, null)
                    // With no ACTION_DOWN or ACTION_UP seen, the session is created and submitted
                    // in one step, without tap coordinates.
                    submitButtonSession()
                }
                is ProgressBar -> {
                    //Progress bar processing done in onTouch since onClick only responds to clicks
                }
                is TextView -> {
                    addTextViewSession(view, null)
                }

            }
            // Every click, including one on a view type with no case, hands the current payload to
            // PostData.
            PostData(Utils.getPostPayload(), this.context)

        } catch (e: Exception) {
            Utils.logException(AnalyticsCollector::class.java.simpleName, e)
        }
    }

    /**
     * Focus loss closes the current input session and focus gain opens a new one;
     * createInputSession must run before initializeInputSession, which dereferences inputSession.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        try {
            if (!hasFocus) {
                if (inputSessionData != null) {
                    // Stop time and total focused time are finalised, then the session becomes the
                    // pending snapshot and submitInputSession appends it.
                    inputSession!!.focus_stop_timestamp = TimeUtils.currentTime
                    inputSession!!.ms_total_time_focused =
                        TimeUtils.getTimeDiff(
                            inputSession!!.focus_start_timestamp,
                            inputSession!!.focus_stop_timestamp
                        )
                    inputSessionData = inputSession
                    submitInputSession()
                }
                // A payload is posted only once the form session holds an input list.
                if (AnalyticsConstants.formSession!!.input_sessions != null) {
                    PostData(Utils.getPostPayload(), this.context)
                }
            } else if (hasFocus) {
                createInputSession()
                initializeInputSession(view, hasFocus)
            }
        } catch (e: Exception) {
            Utils.logException(AnalyticsCollector::class.java.simpleName, e)
        }
    }

    /**
     * Records on ACTION_DOWN and completes on ACTION_UP; other actions are ignored. Returning
     * false lets the view handle the touch as usual, and only containers may return true,
     * consuming the gesture when they are not clickable.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        try {
            // formSession is created up front so the container branch can add coordinates to it.
            AnalyticsConstants.formSession = AnalyticsConstants.formSession ?: FormSession()
            if (event!!.action == MotionEvent.ACTION_DOWN) {
                // The case order matters because of subclassing: CompoundButton comes before
                // Button, EditText and Button before TextView, and Spinner and CardView before
                // ViewGroup.
                when (view) {
                    is CompoundButton -> {
                        addCompoundButtonSession(view, event, true)
                        return false
                    }
                    is EditText -> {
                        isEditFocusedOnTouch = true
                        return false
                    }
                    is Button -> {
                        // Any pending text input is committed before the button press, so a tap on
                        // a submit button while a field still has focus still records that field's
                        // session.
                        submitInputSession()
                        addButtonSession(view, event)
                    }
                    is ImageView -> {
                        addImageViewSession(view, event)
                        return false
                    }
                    is RatingBar, is SeekBar -> {
                        // RatingBar and SeekBar are ProgressBar subclasses; the starting progress
                        // is captured now and the final value on ACTION_UP.
                        addProgressBarSession(view as ProgressBar, event)
                        return false
                    }
                    is Spinner -> {
                        // The previous copy is recycled before a new one is kept, and the tap time
                        // is stored for addSpinnerSession.
                        spinnerTouchEvent?.recycle()
                        spinnerTouchEvent = MotionEvent.obtain(event)
                        spinnerTapTimestamp = TimeUtils.currentTime
                        return false
                    }
                    is TextView -> {
                        addTextViewSession(view, event)
                        return false
                    }
                    is CardView -> {
                        // Returns true for a non-clickable card, consuming the touch; clickable
                        // cards pass it on.
                        return !view.isClickable
                    }
                    is ViewGroup -> {
                        // Coordinates are relative to the container and are stored with its height
                        // and width and the current time.
                        with(AnalyticsConstants.formSession) {
                            this?.touch_location_coordinates =
                                this?.touch_location_coordinates ?: arrayListOf()
                            this?.touch_location_coordinates?.add(
                                TouchCoordinate(
                                    TimeUtils.currentTime,
                                    event.x.toDouble(),
                                    event.y.toDouble(),
                                    view.height,
                                    view.width
                                )
                            )
                        }
                        return !view.isClickable
                    }
                }
            } else if (event.action == MotionEvent.ACTION_UP) {
                when (view) {
                    is Button -> {
                        // Only a press that began with ACTION_DOWN on a button is completed.
                        // is_long_pressed is true when getTimeDiff of the begin and end times
                        // exceeds 2000, so a difference of 2500 counts as long and exactly 2000
                        // does not.
                        if (buttonSession != null) {
                            with(buttonSession) {
                                this?.button_tap_end_timestamp = TimeUtils.currentTime
                                this?.is_long_pressed = TimeUtils.getTimeDiff(
                                    this?.button_tap_begin_timestamp!!,
                                    this.button_tap_end_timestamp!!
                                ) > 2000

                            }
                            // Submitting clears buttonSession, so a later ACTION_UP without a new
                            // press adds nothing.
                            submitButtonSession()
                        }
                    }
                    is RatingBar, is SeekBar -> {
                        if (progressBarSession != null) {
                            AnalyticsConstants.formSession!!.progressbar_sessions =
                                AnalyticsConstants.formSession!!.progressbar_sessions
                                    ?: arrayListOf()
                            with(progressBarSession) {
                                this?.progressbar_tap_end_timestamp =
                                    TimeUtils.currentTime
                                this?.max_progress = (view as ProgressBar).max

                                // ProgressBar.getMin exists only from API 26 (Android O), so older
                                // devices leave min_progress unset.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    this?.min_progress = (view as ProgressBar).min
                                }

                                this?.current_progress = (view as ProgressBar).progress
                            }
                            // progressBarSession keeps its value after being added; the next
                            // ACTION_DOWN replaces it.
                            AnalyticsConstants.formSession!!.progressbar_sessions?.add(
                                progressBarSession!!
                            )
                        }
                    }
                    is EditText -> {
                        // Edit fields and spinners return early, so no payload is posted when they
                        // are released.
                        return false
                    }
                    is Spinner -> return false
                }
                // Posted for every other ACTION_UP, including views for which nothing was recorded
                // on release.
                PostData(Utils.getPostPayload(), this.context)
            }

        } catch (e: Exception) {
            Utils.logException(AnalyticsCollector::class.java.simpleName, e)
        }

        // Touches reaching this point are never consumed, so the view's own handling still runs.
        return false

    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Records an autocomplete pick: its time, its list position and the chosen row's x and y
        // within the list. This relies on initializeInputSession having created these lists, which
        // it does only for an AutoCompleteTextView.
        inputSession!!.epoch_autofill!!.add(TimeUtils.currentTime)
        inputSession!!.autofilled_item_indices!!.add(position)
        inputSession!!.autofilled_item_coordinates!!.add(AutofillItemCoordinate(view!!.x.toDouble(), view.y.toDouble()))
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Called for each selection the spinner reports, not necessarily one caused by a touch;
        // the last stored spinner touch, if any, supplies the coordinates.
        addSpinnerSession(parent as Spinner, position, spinnerTouchEvent)
        PostData(Utils.getPostPayload(), this.context)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // An empty selection is not tracked
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Any key event marks the session as using a hardware keyboard. The event is never
        // consumed, so the field still handles every key.
        isHardwareKeyPressed = true
        return false
    }

    /**
     * Add button session populates the instance of the button session
     * with the button title, width, height, tap begin timestamp, element ID and tap x and y coordinates.
     * @param view the button tapped
     * @param event the motion event representing the tap
     */
    private fun addButtonSession(view: View, event: MotionEvent?) {
        // An existing unsubmitted session object is reused, and all its fields are overwritten,
        // including a fresh session id.
        if (buttonSession == null) buttonSession = ButtonSession()

        with(buttonSession) {
            this?.button_session_id = Utils.UUID
            this?.button_title = (view as Button).text?.toString()
            this?.element_id = view.id
            this?.button_tap_begin_timestamp = TimeUtils.currentTime
            this?.height = view.height
            this?.width = view.width
            // Coordinates come only from a touch; the click path leaves them unset.
            if (event != null) {
                this?.x_coordinate = event.x.toDouble()
                this?.y_coordinate = event.y.toDouble()
            }
        }

    }

    private fun submitButtonSession() {
        // Appending and then clearing here is what makes each press count once.
        if (buttonSession != null) {
            AnalyticsConstants.formSession = AnalyticsConstants.formSession ?: FormSession()
            AnalyticsConstants.formSession!!.button_sessions =
                AnalyticsConstants.formSession!!.button_sessions ?: arrayListOf()
            AnalyticsConstants.formSession!!.button_sessions?.add(buttonSession!!)
            buttonSession = null
        }
    }

    private fun addTextViewSession(
        view: View,
        event: MotionEvent?
    ) {
        AnalyticsConstants.formSession = AnalyticsConstants.formSession ?: FormSession()
        AnalyticsConstants.formSession!!.text_sessions =
            AnalyticsConstants.formSession!!.text_sessions ?: arrayListOf()
        val textViewSession = TextViewSession()
        with(textViewSession) {
            text_session_id = Utils.UUID
            text_tap_timestamp = TimeUtils.currentTime
            text_title = (view as TextView).text.toString()
            element_id = view.id
            height = view.height
            width = view.width
            // A touch gives coordinates within the view. A click has no event, so the view's
            // position in its parent is stored in the screen fields instead.
            if (event != null) {
                x_coordinate = event.x.toDouble()
                y_coordinate = event.y.toDouble()
            } else {
                screen_x_coordinate = view.x.toDouble()
                screen_y_coordinate = view.y.toDouble()
            }
            view_type = view.javaClass.simpleName
            // For a CheckedTextView, the tap is taken to flip the state, so the current state is
            // recorded as the opposite of isChecked at tap time.
            if (view is CheckedTextView) {
                initial_state = view.isChecked
                current_state = view.isChecked.not()
            }
        }

        AnalyticsConstants.formSession!!.text_sessions?.add(textViewSession)
    }

    private fun addImageViewSession(
        view: View,
        event: MotionEvent?
    ) {
        try {
        AnalyticsConstants.formSession = AnalyticsConstants.formSession ?: FormSession()
        AnalyticsConstants.formSession!!.image_sessions =
            AnalyticsConstants.formSession!!.image_sessions ?: arrayListOf()
        val imageViewSession = ImageViewSession()
        with(imageViewSession) {
            image_view_session_id = Utils.UUID
            image_view_tap_timestamp = TimeUtils.currentTime
            // A missing content description leaves the description null.
            image_view_description = view.contentDescription?.toString()
            view_type = view.javaClass.simpleName
            element_id = view.id
            height = view.height
            width = view.width
            if (event != null) {
                x_coordinate = event.x.toDouble()
                y_coordinate = event.y.toDouble()
            } else {
                screen_x_coordinate = view.x.toDouble()
                screen_y_coordinate = view.y.toDouble()
            }
        }
        AnalyticsConstants.formSession!!.image_sessions?.add(imageViewSession)
    }catch (e: Exception) {
        Utils.logException(AnalyticsCollector::class.java.simpleName, e)
    }

    }

    private fun addCompoundButtonSession(
        view: CompoundButton,
        event: MotionEvent?,
        isTouch: Boolean
    ) {
        try {
            AnalyticsConstants.formSession = AnalyticsConstants.formSession ?: FormSession()
            AnalyticsConstants.formSession!!.compound_button_sessions =
                AnalyticsConstants.formSession!!.compound_button_sessions ?: arrayListOf()

            val compoundButtonSession = CompoundButtonSession()
            with(compoundButtonSession) {
                compound_button_session_id =
                    Utils.UUID
                compound_button_tap_timestamp =
                    TimeUtils.currentTime
                compound_button_title = view.text.toString()
                element_id = view.id
                view_type = view.javaClass.simpleName
                height = view.height
                width = view.width
                if (event != null) {
                    x_coordinate = event.x.toDouble()
                    y_coordinate = event.y.toDouble()
                } else {
                    screen_x_coordinate = view.x.toDouble()
                    screen_y_coordinate = view.y.toDouble()
                }
            }
            // A non-checkable Chip is recorded without an initial or current state, and the method
            // returns before the state logic.
            if (view is Chip && view.isCheckable.not()) {
                AnalyticsConstants.formSession!!.compound_button_sessions?.add(
                    compoundButtonSession
                )
                return
            }
            // For an unchecked box, a touch sees false, giving initial false and current true. The
            // click sees true after the toggle and is inverted, so it gives the same initial false
            // and current true.
            if (isTouch) {
                compoundButtonSession.initial_state =
                    view.isChecked
            } else {
                compoundButtonSession.initial_state =
                    view.isChecked.not() // Since this will be a click, the touch listener would have set the state to be opposite of what it was
            }
            compoundButtonSession.current_state = compoundButtonSession.initial_state!!.not()
            // Since the user has checked or unchecked, the current state will be opposite of the initial state

            AnalyticsConstants.formSession!!.compound_button_sessions?.add(
                compoundButtonSession
            )
        } catch (e: Exception) {
            Utils.logException(AnalyticsCollector::class.java.simpleName, e)
        }
    }

    private fun addSpinnerSession(spinner: Spinner, position: Int, event: MotionEvent?) {
        try {
            AnalyticsConstants.formSession = AnalyticsConstants.formSession ?: FormSession()
            AnalyticsConstants.formSession!!.spinner_sessions =
                AnalyticsConstants.formSession!!.spinner_sessions ?: arrayListOf()

            val spinnerSession =
                SpinnerSession()
            with(spinnerSession) {
                spinner_session_id =
                    Utils.UUID
                element_id = spinner.id
                selected_item_timestamp = TimeUtils.currentTime
                selected_item_index = position
                height = spinner.height
                width = spinner.width
                //This could be cases of programmatically assigning the item so we will not have an associated touch event
                if (spinnerTapTimestamp != null) {
                    spinner_tap_timestamp = spinnerTapTimestamp!!
                }
                // event is the copy stored on the last spinner touch; without one, the spinner's
                // position in its parent is used.
                if (event != null) {
                    x_coordinate = event.x.toDouble()
                    y_coordinate = event.y.toDouble()
                } else {
                    screen_x_coordinate = spinner.x.toDouble()
                    screen_y_coordinate = spinner.y.toDouble()
                }
            }

            AnalyticsConstants.formSession!!.spinner_sessions?.add(
                spinnerSession
            )
        } catch (e: Exception) {
            Utils.logException(AnalyticsCollector::class.java.simpleName, e)
        }
    }

    private fun addProgressBarSession(progressBar: ProgressBar, event: MotionEvent?) {
        // Every ACTION_DOWN on a seek or rating bar starts a fresh session and discards an
        // unfinished one; no coordinates are set without an event.
        progressBarSession = ProgressbarSession()
        progressBarSession?.progressbar_session_id =
            Utils.UUID
        progressBarSession?.progressbar_tap_begin_timestamp =
            TimeUtils.currentTime
        progressBarSession?.element_id = progressBar.id
        progressBarSession?.initial_progress = progressBar.progress
        progressBarSession?.view_type = progressBar.javaClass.simpleName
        with(progressBarSession) {
            this?.height = progressBar.height
            this?.width = progressBar.width
            if (event != null) {
                this?.x_coordinate = event.x.toDouble()
                this?.y_coordinate = event.y.toDouble()
            }
        }
    }

    /* Initializes the first parameters of the current input session such as id, timestamps and element IDs.
   * Then we check if it was a tap which started the session or a tab, using the flag set when the EditText was touched or clicked.
   */
    private fun initializeInputSession(view: View?, hasFocus: Boolean) {
        // The keyboard flag is reset so that each session reports only key events from its own
        // focus period.
        this.isHardwareKeyPressed = false
        this.inputSession!!.input_session_id =
            Utils.UUID
        this.inputSession!!.input_session_start_timestamp =
            TimeUtils.currentTime
        this.inputSession!!.focus_start_timestamp =
            TimeUtils.currentTime
        // view must be non-null; a null view throws, and the callers log the exception.
        this.inputSession!!.element_id = view!!.id
        this.inputSession!!.view_type = view.javaClass.simpleName
        // These lists exist only for autocomplete fields, and onItemClick appends to them.
        if (view is AutoCompleteTextView) {
            this.inputSession!!.threshold = view.threshold
            this.inputSession!!.epoch_autofill = arrayListOf()
            this.inputSession!!.autofilled_item_indices = arrayListOf()
            this.inputSession!!.autofilled_item_coordinates = arrayListOf()
        }
        // The touch flag is consumed here, so a later keyboard-driven focus on another field is
        // labelled "Tabbed".
        if (this.isEditFocusedOnTouch && hasFocus) {
            this.isEditFocusedOnTouch = false
            this.inputSession!!.focus_method = "Tapped"
        } else {
            this.inputSession!!.focus_method = "Tabbed"
        }
    }

    /**
     * Method to submit the input session
     */
    fun submitInputSession() {
        // Does nothing unless a snapshot is pending. Afterwards both the snapshot and the
        // in-progress session are cleared, so a later focus loss or button tap does not add it
        // again.
        if (inputSessionData != null) {
            AnalyticsConstants.formSession = AnalyticsConstants.formSession ?: FormSession()
            if (AnalyticsConstants.formSession!!.input_sessions == null) {
                AnalyticsConstants.formSession!!.input_sessions = arrayListOf()
            }
            AnalyticsConstants.formSession!!.input_sessions?.add(inputSessionData!!)
            inputSessionData = null
            inputSession = null
        }
    }

    private fun createInputSession() {
        // Replaces any previous session object; an unsubmitted earlier session is still referenced
        // by inputSessionData until it is submitted.
        inputSession = InputSession()
    }

    /**
     * Creates a TextWatcher for the given EditText that records typing timings, deletions,
     * pastes and hardware keyboard use in the current input session.
     */
    private fun getTextWatcher(childView: View): TextWatcher {
        // The state fields belong to each watcher, so each EditText keeps its own timing between
        // callbacks. All three callbacks act only while the field is focused and the input session
        // has an id.
        return object : TextWatcher {
            /**
             * Time of the previous change; it is reset to 0 whenever a new session has no
             * intervals yet.
             */
            var startTime: Long = 0
            var endTime: Long = 0
            var elapsedTime: Int = 0
            var isDeletion: Boolean = false
            /**
             * Text length before the current change, set in beforeTextChanged and compared in
             * onTextChanged.
             */
            var before: Int = 0

            override fun afterTextChanged(s: Editable?) {
                try {
                    if (childView.isFocused && inputSession != null && inputSession!!.input_session_id != null) {
                        inputSession!!.is_hardware_keyboard = isHardwareKeyPressed
                        endTime = System.currentTimeMillis()
                        //This represents the first entry to a specific text field and therefore cannot be tracked for ms difference
                        elapsedTime = if (inputSession!!.all_ms_difference_between_characters.isEmpty()) {
                            0
                        } else {
                            (endTime - startTime).toInt()
                        }
                        startTime = endTime

                        // Deletion intervals go only into the all-characters list, while typing
                        // intervals go into both. For example, typing, typing and then deleting
                        // gives the plain list two entries and the all list three.
                        if (isDeletion) {
                            inputSession!!.all_ms_difference_between_characters.add(elapsedTime)
                        } else {
                            //Will add diff to both All_ and normal difference tracking
                            inputSession!!.ms_difference_between_characters.add(elapsedTime)
                            inputSession!!.all_ms_difference_between_characters.add(elapsedTime)
                        }
                        //Assuming that this method will be invoked for every character change or removal, we are setting the deletion flag back to false for the next loop
                        isDeletion = false
                        // Length, key count, typing speed and focus time are refreshed on every
                        // change, and the session is republished as the pending snapshot, so a
                        // focus loss or button tap submits the latest figures.
                        inputSession!!.input_length = s!!.length
                        inputSession!!.number_of_keys_tapped = inputSession!!.all_epoch_input_keys.size
                        inputSession!!.current_ms_per_character = TimeUtils.getMsPerCharacter(
                            inputSession!!.first_character_timestamp,
                            inputSession!!.last_character_timestamp,
                            inputSession!!.number_of_keys_tapped
                        )
                        inputSession!!.focus_stop_timestamp =
                            TimeUtils.currentTime
                        inputSession!!.ms_total_time_focused =
                            TimeUtils.getTimeDiff(
                                inputSession!!.focus_start_timestamp,
                                inputSession!!.focus_stop_timestamp
                            )
                        inputSessionData = inputSession
                    }
                } catch (e: Exception) {
                    Utils.logException("", e)
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                try {
                    if (inputSession == null && inputSessionData == null) {
                        //This is a scenario that happens for EditTexts that are present when the app starts up and are not accessed by a traditional touchEvent but rather programmatically
                        if ((childView as EditText).isFocused) {
                            createInputSession()
                            initializeInputSession(childView, true)
                        }
                    }
                    if (childView.isFocused && inputSession != null && inputSession!!.input_session_id != null) {
                        if (inputSession!!.all_ms_difference_between_characters.isEmpty()) {
                            startTime = 0 //Reset start time each time a new input session is initialized
                        }
                        // onTextChanged compares the new length against this value to tell typing,
                        // deletion and larger insertions apart.
                        before = s!!.length
                        inputSessionData = inputSession
                    }
                } catch (e: Exception) {
                    Utils.logException("", e)
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, lengthBefore: Int, count: Int) {
                try {
                    if (childView.isFocused && inputSession != null && inputSession!!.input_session_id != null) {
                        //Set the first character timestamp if this is the start of an input session
                        if (inputSession!!.first_character_timestamp == 0L) {
                            inputSession!!.first_character_timestamp =
                                TimeUtils.currentTime
                        }

                        // Shorter text means a deletion, for example 5 characters before and 4
                        // after; afterTextChanged reads the flag and then resets it.
                        if (s!!.length - before < 0) {
                            isDeletion = true
                            inputSession!!.epoch_deletions.add(TimeUtils.currentTime)
                        }
                        val copiedString = Utils.getCopiedString(context)
                        // Text ending with the current clipboard content is counted as pasted, and
                        // such a change records no key timestamps.
                        if (!copiedString.isNullOrEmpty() && s.endsWith(
                                Utils.getCopiedString(context).toString(),
                                false
                            )
                        ) {
                            inputSession!!.is_pasted = true
                        } else if (s.length - before <= 1) { //To factor in all characters that have been pushed or removed
                            if (!isDeletion) {
                                //Tracking time of the last character that was typed
                                inputSession!!.last_character_timestamp =
                                    TimeUtils.currentTime
                                inputSession!!.all_epoch_input_keys.add(
                                    TimeUtils.currentTime
                                )
                                inputSession!!.epoch_input_keys.add(
                                    TimeUtils.currentTime
                                )
                            } else {
                                inputSession!!.all_epoch_input_keys.add(TimeUtils.currentTime) //This includes the delete key
                            }
                        }
                    }
                } catch (e: Exception) {
                    Utils.logException("", e)
                }
            }
        }
    }

}
