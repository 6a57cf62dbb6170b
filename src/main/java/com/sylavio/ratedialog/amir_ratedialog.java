/*
 * Builds a rating dialog from stored settings and slides it into a parent panel: a title, a hidden
 * icon area, a seek track with one dot and label per step, a round draggable selector, and up to
 * two buttons. Chained setters only store values, and show() reads them to lay out the views.
 * Touch events on the seek bar go through moveThumb, which animates the selector and icon holder
 * and swaps the step icon through ResumableSub_ChangeEmojiAnimation. Results go to subs on
 * callbackModule named eventName plus a suffix. The shown/sliding flags, the
 * isAnimating/iconSwapPending pair and the ticker coordinate these paths. _initialize must run
 * first, and selecting a step by index needs a prior show() to fill seekPositions.
 */
package com.sylavio.ratedialog;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import com.nineoldandroids_b4a.animation.ObjectAnimator;
import com.nineoldandroids_b4a.animation.ValueAnimator;

import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Methods named _prefix_event, such as _seekbar_touch, _button_click, _tt_tick or
 * _noa_left_update, handle events raised by the panels, animators and timer created with those
 * prefixes.
 */
public class amir_ratedialog
        extends B4AClass.ImplB4AClass
        implements BA.SubDelegator {

    /**
     * Shared by all instances: the first instance fills it through loadHtSubs, and later instances
     * reuse it without scanning the class again.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c;
    public boolean debugMode;
    /**
     * Y position in the parent panel, passed to _initialize; show() places the dialog at this
     * value minus verticalOffset.
     */
    public int dialogTop;
    /**
     * Panel the dialog is added to on each show(); set once by _initialize.
     */
    public PanelWrapper parentPanel;
    /**
     * _initialize sets 240 dip and the full screen width (100%x); setDialogSize overrides both.
     */
    public int dialogHeight;
    public int dialogWidth;
    public int tintColor;
    public int iconColor;
    public int selectorColor;
    public int activeColor;
    public int dotColor;
    public int trackColor;
    /**
     * Number of steps drawn on the track and so the number of entries show() puts in
     * seekPositions; the automatic step spacing is also derived from it.
     */
    public int itemCount;
    /**
     * show() starts on step labelInterval - 1 (the default 5 gives index 4), and the selector
     * panel is only added to the seek bar when the layout loop's count reaches this value.
     */
    public int labelInterval;
    public TypefaceWrapper titleTypeface;
    public TypefaceWrapper submitTypeface;
    public TypefaceWrapper cancelTypeface;
    public TypefaceWrapper numbersTypeface;
    public int titleTextSize;
    public int submitTextSize;
    public int cancelTextSize;
    public int numbersTextSize;
    public int titleTextColor;
    /**
     * Stored as given; show() casts it to Drawable for the button background, and Common.Null
     * leaves the button without one.
     */
    public Object submitBackground;
    public Object cancelBackground;
    public int submitTextColor;
    public int cancelTextColor;
    public int numbersTextColor;
    public String titleText = "";
    public String submitText = "";
    public String cancelText = "";
    public int dialogBackgroundColor;
    public int cornerRadius;
    public int verticalOffset;
    public boolean submitDismisses;
    public boolean cancelDismisses;
    public int buttonMargin;
    /**
     * _initialize sets overshoot; when it is null, ResumableSub_StartAnimation leaves the
     * animator's default interpolator.
     */
    public Object slideInterpolator;
    /**
     * Selector values accepted by setTextFor, setTextSizeFor, setTextColorFor, setTypefaceFor and
     * setButtonBackground; a value that matches none of a method's cases changes nothing.
     */
    public int _type_title;
    public int _type_submit_btn;
    public int _type_cancel_btn;
    public int _type_numbers;
    public int _number_10;
    public int _number_5;
    /**
     * Together with sliding this gates show() and hide(): show needs both false, and hide needs
     * shown true and sliding false.
     */
    public boolean shown;
    public boolean sliding;
    /**
     * Duration in ms of the dialog slide, 250 by default.
     */
    public long animDuration;
    /**
     * Built by show() and set to a null wrapper once the hide slide has removed it.
     */
    public PanelWrapper dialogPanel;
    /**
     * After show() this is the hidden holder panel. Its child 0 shows thumbBitmap and its child 1
     * the current step icon, and both ResumableSub_ChangeEmojiAnimation and moveThumb rely on that
     * child order.
     */
    public PanelWrapper iconPanel;
    /**
     * seekPanel is the 30 dip touch panel whose child 0 is the track image; thumbPanel is the
     * round selector moved along it.
     */
    public PanelWrapper seekPanel;
    public PanelWrapper thumbPanel;
    /**
     * Pixel offset of each step from the track image's left edge, in step order, filled by show().
     * findNearestIndex and findNearestValue read entry 0, so they throw while it is empty.
     */
    public List seekPositions;
    /**
     * Object whose subs named eventName plus _onshow, _onbind, _onchange, _onSubmit, _onCancel or
     * _onhide are called when SubExists finds them; a missing sub is skipped.
     */
    public Object callbackModule;
    public String eventName = "";
    /**
     * Target of the _noa_*_update handlers except the selector-left one; animateSelector points it
     * at the selector's inner dot before starting any animator.
     */
    public ConcreteViewWrapper currentView;
    /**
     * True from an ACTION_DOWN that lands on the selector until the next ACTION_UP.
     */
    public boolean seekDragging;
    /**
     * Timer with event prefix tt, created disabled. A drag start and moveThumb enable it, and
     * _tt_tick turns it off on the first tick. While it is enabled, drag moves are ignored, which
     * limits how often the thumb is retargeted.
     */
    public Timer ticker;
    /**
     * Records whether animateIconPop(true) ran during the current drag, so the pop-in and the
     * pop-out each run once per drag.
     */
    public boolean iconPopped;
    /**
     * Bitmap drawn, tinted with iconColor, as the background of the icon holder's child 0.
     */
    public CanvasWrapper.BitmapWrapper thumbBitmap;
    /**
     * During touch handling this holds a step position in pixels (a findNearestValue result). It is
     * compared against new positions so the same step is not selected twice.
     */
    public int seekPrevPosition;
    /**
     * One bitmap per step. getTintedIcon returns null past its size, so with fewer images than
     * steps the later steps get no icon.
     */
    public List images;
    /**
     * Duration in ms of each half of the icon swap (out, then back in), 150 by default.
     */
    public long moveDuration;
    /**
     * Text for each step's label. _initialize leaves it null, and then getItemText yields empty
     * labels.
     */
    public List labelTexts;
    /**
     * Set by setAutoSnap; when true, show() lines the buttons up from the left edge instead of the
     * right.
     */
    public boolean buttonsLeftAligned;
    /**
     * Selected step index, passed to _onchange, _onSubmit and _onCancel.
     */
    public int currentIndex;
    /**
     * True while ResumableSub_ChangeEmojiAnimation runs. moveThumb then sets the icon directly
     * instead of starting a second animation.
     */
    public boolean isAnimating;
    /**
     * Set true when an icon swap starts. moveThumb clears it when it sets the icon itself, so the
     * running swap then skips applying its own, older drawable.
     */
    public boolean iconSwapPending;
    public boolean showSubmit;
    /**
     * Also decides whether each button's label gets the button's own click event name and the
     * AppCompat click effect.
     */
    public boolean useAltButtons;
    public int buttonGap;
    public float buttonElevation;
    /**
     * Pixels added between steps; zero or less (default -1) makes show() derive the spacing from
     * the track width.
     */
    public int stepGap;
    /**
     * Drawable for the track image, set by setIconDrawable; when null, the track is a rounded
     * rectangle in trackColor.
     */
    public Object trackBackground;
    /**
     * Added to the measured text width to give each button's final width.
     */
    public int buttonPadding;
    public boolean seekEnabled;
    /**
     * -1 means no tap is in progress. Otherwise it is the x of the last ACTION_DOWN that missed
     * the selector, minus tapOffset.
     */
    public float tapStartX;
    /**
     * Subtracted from a tap's x before it is matched to a step; 6 dip by default.
     */
    public int tapOffset;
    /**
     * Milliseconds per step travelled, used by moveToScaled; 18 by default.
     */
    public int stepDuration;

    /**
     * Creates the BA context once per instance, and the first instance also fills htSubs. It then
     * runs _class_globals to reset every field, by reflection in shell mode and through
     * raiseEvent2 otherwise, so it must run before any field is assigned.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs,
                    "com.sylavio.ratedialog.amir_ratedialog");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", amir_ratedialog.class)
                    .invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /** Slides the dialog in or out and removes it once it has been hidden. */
    public static class ResumableSub_StartAnimation extends BA.ResumableSub {
        public ResumableSub_StartAnimation(amir_ratedialog parent, boolean _shows) {
            this.parent = parent;
            this._shows = _shows;
        }

        amir_ratedialog parent;
        boolean _shows;
        ObjectAnimator _anim = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        parent.sliding = true;
                        // One animator over translationY from 0 to minus the panel height: Start
                        // moves the dialog up by its own height, and Reverse runs it from there
                        // back to 0.
                        _anim = new ObjectAnimator();
                        _anim.InitializeFloat(ba, parent.dialogPanel.getObject(), "translationY", 0.0F,
                                -parent.dialogPanel.getHeight(), "Anim");
                        _anim.setDuration(parent.animDuration);
                        break;

                    case 1:
                        state = 6;
                        // No interpolator is set when slideInterpolator is null, so the animator's
                        // default is used.
                        if (parent.slideInterpolator != null) {
                            state = 3;
                        }
                        break;

                    case 3:
                        state = 6;
                        _anim.setInterpolator(parent.slideInterpolator);
                        break;

                    case 6:
                        state = 7;
                        break;

                    case 7:
                        state = 12;
                        // A show plays the animator forward and a hide plays it in reverse.
                        if (_shows) {
                            state = 9;
                        } else {
                            state = 11;
                        }
                        break;

                    case 9:
                        state = 12;
                        _anim.Start();
                        break;

                    case 11:
                        state = 12;
                        _anim.Reverse();
                        break;

                    case 12:
                        state = 13;
                        // WaitFor registers this sub for the anim_end event of _anim, whose event
                        // prefix is Anim, and returns; when that event fires, resume is called
                        // again and continues at state 17.
                        Common.WaitFor("anim_end", ba, this, _anim);
                        state = 17;
                        return;

                    case 17:
                        state = 13;
                        // The slide is over, so show() and hide() accept calls again.
                        parent.sliding = false;
                        break;

                    case 13:
                        state = 16;
                        if (!_shows) {
                            state = 15;
                        }
                        break;

                    case 15:
                        state = 16;
                        // After a hide, the children and the dialog itself are removed and the
                        // wrapper is cleared, so the next show() builds a fresh dialog.
                        parent.dialogPanel.RemoveAllViews();
                        parent.dialogPanel.RemoveView();
                        parent.dialogPanel.setObject((ViewGroup) Common.Null);
                        break;

                    case 16:
                        state = -1;
                        break;
                }
            }
        }
    }

    /** Moves the current icon out, swaps its drawable and moves it back in. */
    public static class ResumableSub_ChangeEmojiAnimation extends BA.ResumableSub {
        public ResumableSub_ChangeEmojiAnimation(amir_ratedialog parent, Object _toemoji) {
            this.parent = parent;
            this._toemoji = _toemoji;
        }

        amir_ratedialog parent;
        Object _toemoji;
        ConcreteViewWrapper _view = null;
        ObjectAnimator _anim_y = null;
        ObjectAnimator _anim_y2 = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        // Marks a swap as both pending and running; a moveThumb call during the
                        // swap sees isAnimating and may clear iconSwapPending while the icon is
                        // out of view.
                        parent.iconSwapPending = true;
                        parent.isAnimating = true;
                        _view = new ConcreteViewWrapper();
                        // Child 1 of the icon holder is the step icon that show() added.
                        _view = parent.iconPanel.GetView(1);
                        _anim_y = new ObjectAnimator();
                        // Moves the icon up by its top plus its height, which takes it just above
                        // the holder's top edge. For example, top 8 and height 22 give a target of
                        // -30.
                        _anim_y.InitializeFloat(ba, _view.getObject(), "translationY", 0.0F,
                                -(_view.getTop() + _view.getHeight()), "emoji_y");
                        _anim_y.setDuration(parent.moveDuration);
                        _anim_y.Start();
                        // Suspends until the emoji_y_end event of _anim_y; resume then continues
                        // at state 5.
                        Common.WaitFor("emoji_y_end", ba, this, _anim_y);
                        state = 5;
                        return;

                    case 5:
                        state = 1;
                        break;

                    case 1:
                        state = 4;
                        // the icon may already have been replaced directly while animating
                        if (parent.iconSwapPending) {
                            state = 3;
                        }
                        break;

                    case 3:
                        state = 4;
                        _view.setBackground((Drawable) _toemoji);
                        break;

                    case 4:
                        state = -1;
                        // A new animator over the same range, played in reverse, brings the icon
                        // from above back to translationY 0.
                        _anim_y2 = new ObjectAnimator();
                        _anim_y2.InitializeFloat(ba, _view.getObject(), "translationY", 0.0F,
                                -(_view.getTop() + _view.getHeight()), "emoji_y2");
                        _anim_y2.setDuration(parent.moveDuration);
                        _anim_y2.Reverse();
                        Common.WaitFor("emoji_y2_end", ba, this, _anim_y2);
                        state = 6;
                        return;

                    case 6:
                        state = -1;
                        // The icon is back in place, so later moveThumb calls start a new swap
                        // instead of setting the icon directly.
                        parent.isAnimating = false;
                        break;
                }
            }
        }
    }

    /**
     * Click handler for the submit panel, whose event name is Button, and also for its label when
     * useAltButtons gives the label that name. The callback receives currentIndex before any hide
     * starts, and hide() does nothing while a slide is running.
     */
    public String _button_click() throws Exception {
        if (Common.SubExists(ba, callbackModule, eventName + "_onSubmit")) {
            Common.CallSubNew2(ba, callbackModule, eventName + "_onSubmit", currentIndex);
        }
        if (submitDismisses) {
            hide();
        }
        return "";
    }

    /**
     * Same flow as _button_click for the cancel panel (Button2), calling _onCancel and checking
     * cancelDismisses.
     */
    public String _button2_click() throws Exception {
        if (Common.SubExists(ba, callbackModule, eventName + "_onCancel")) {
            Common.CallSubNew2(ba, callbackModule, eventName + "_onCancel", currentIndex);
        }
        if (cancelDismisses) {
            hide();
        }
        return "";
    }

    /**
     * Resets every field to its default. innerInitialize runs it, and _initialize then overrides
     * the size, the interpolator and the collections. Setters called later take effect on the next
     * show().
     */
    public String _class_globals() throws Exception {
        debugMode = false;
        dialogTop = 0;
        parentPanel = new PanelWrapper();
        dialogHeight = 0;
        dialogWidth = 0;
        tintColor = 0;
        iconColor = 0;
        selectorColor = 0;
        activeColor = 0;
        dotColor = 0;
        trackColor = 0;
        itemCount = 10;
        labelInterval = 5;
        titleTypeface = new TypefaceWrapper();
        titleTypeface.setObject(TypefaceWrapper.DEFAULT);
        submitTypeface = new TypefaceWrapper();
        submitTypeface.setObject(TypefaceWrapper.DEFAULT);
        cancelTypeface = new TypefaceWrapper();
        cancelTypeface.setObject(TypefaceWrapper.DEFAULT);
        numbersTypeface = new TypefaceWrapper();
        numbersTypeface.setObject(TypefaceWrapper.DEFAULT);
        titleTextSize = 18;
        submitTextSize = 14;
        cancelTextSize = 14;
        numbersTextSize = 12;
        titleTextColor = Colors.Black;
        submitBackground = Common.Null;
        cancelBackground = Common.Null;
        submitTextColor = Colors.White;
        cancelTextColor = Colors.White;
        numbersTextColor = Colors.Black;
        titleText = "";
        submitText = "";
        cancelText = "";
        dialogBackgroundColor = Colors.White;
        cornerRadius = Common.DipToCurrent(4);
        verticalOffset = 0;
        submitDismisses = true;
        cancelDismisses = true;
        buttonMargin = 0;
        slideInterpolator = Common.Null;
        _type_title = 0;
        _type_submit_btn = 1;
        _type_cancel_btn = 2;
        _type_numbers = 3;
        _number_10 = 10;
        _number_5 = 5;
        shown = false;
        sliding = false;
        animDuration = 250L;
        dialogPanel = new PanelWrapper();
        iconPanel = new PanelWrapper();
        seekPanel = new PanelWrapper();
        thumbPanel = new PanelWrapper();
        seekPositions = new List();
        callbackModule = new Object();
        eventName = "";
        currentView = new ConcreteViewWrapper();
        currentView.setObject((View) Common.Null);
        seekDragging = false;
        ticker = new Timer();
        iconPopped = false;
        thumbBitmap = new CanvasWrapper.BitmapWrapper();
        seekPrevPosition = 0;
        images = new List();
        moveDuration = 150L;
        labelTexts = new List();
        buttonsLeftAligned = false;
        currentIndex = 0;
        isAnimating = false;
        iconSwapPending = true;
        showSubmit = true;
        useAltButtons = false;
        buttonGap = Common.DipToCurrent(8);
        buttonElevation = 0.0F;
        stepGap = -1;
        trackBackground = Common.Null;
        buttonPadding = Common.DipToCurrent(18);
        seekEnabled = true;
        tapStartX = -1.0F;
        tapOffset = Common.DipToCurrent(6);
        stepDuration = 18;
        return "";
    }

    /**
     * Splits a packed ARGB int into {alpha, red, green, blue}, each 0 to 255. Masking followed by
     * an unsigned shift keeps alpha non-negative; for example, 0x80FF4000 gives {128, 255, 64, 0}.
     */
    public int[] splitArgb(int _color) throws Exception {
        int[] result = new int[4];
        result[0] = Bit.UnsignedShiftRight(Bit.And(_color, 0xff000000), 24);
        result[1] = Bit.UnsignedShiftRight(Bit.And(_color, 0xff0000), 16);
        result[2] = Bit.UnsignedShiftRight(Bit.And(_color, 0xff00), 8);
        result[3] = Bit.And(_color, 0xff);
        return result;
    }

    /**
     * Wraps images[index] in a new BitmapDrawable and tints it with tintColor through AppCompat,
     * creating a new drawable on each call. A negative or out-of-range index yields null, which
     * callers cast and pass to setBackground.
     */
    public Object getTintedIcon(int _bmpindex) throws Exception {
        if (_bmpindex < 0) {
            return Common.Null;
        }
        if (images.getSize() > _bmpindex) {
            CanvasWrapper.BitmapWrapper _tint_bmp = new CanvasWrapper.BitmapWrapper();
            _tint_bmp.setObject((Bitmap) images.Get(_bmpindex));
            BitmapDrawable _tbg = new BitmapDrawable();
            _tbg.Initialize(_tint_bmp.getObject());
            new AppCompatBase().SetDrawableTint(_tbg.getObject(), tintColor);
            return _tbg.getObject();
        }
        return Common.Null;
    }

    /**
     * Reports the sliding flag, which is true while the show or the hide animation runs.
     */
    public boolean isHidden() throws Exception {
        return sliding;
    }

    /**
     * True from the start of show(); hide() turns it false as the reverse slide starts, not when
     * it ends.
     */
    public boolean isShown() throws Exception {
        return shown;
    }

    /**
     * Linear scan for the step whose stored position is closest to position, returning its index.
     * The strict comparison keeps the lower index on ties. Example: positions {-2, 27, 56} and
     * input 40 give distances 42, 13 and 16, so the result is 1; input 12 gives 14 and 15, so 0.
     */
    public int findNearestIndex(int _position) throws Exception {
        int _nearest_index_pos = 0;
        int _nearest_dist = Common.Abs((int) (BA.ObjectToNumber(seekPositions.Get(0)) - _position));
        int _last = seekPositions.getSize() - 1;
        for (int _i = 1; _i <= _last; _i++) {
            int _d = Common.Abs((int) BA.ObjectToNumber(seekPositions.Get(_i)) - _position);
            if (_d < _nearest_dist) {
                _nearest_index_pos = _i;
                _nearest_dist = _d;
            }
        }
        return _nearest_index_pos;
    }

    /**
     * Same scan as findNearestIndex, but it returns the stored position itself; with {-2, 27, 56},
     * input 40 gives 27. The touch code compares these values to tell whether the step changed.
     */
    public int findNearestValue(int _position) throws Exception {
        int _nearest_index_pos = 0;
        int _nearest_dist = Common.Abs((int) (BA.ObjectToNumber(seekPositions.Get(0)) - _position));
        int _last = seekPositions.getSize() - 1;
        for (int _i = 1; _i <= _last; _i++) {
            int _d = Common.Abs((int) BA.ObjectToNumber(seekPositions.Get(_i)) - _position);
            if (_d < _nearest_dist) {
                _nearest_index_pos = _i;
                _nearest_dist = _d;
            }
        }
        return (int) BA.ObjectToNumber(seekPositions.Get(_nearest_index_pos));
    }

    /**
     * Label text for a step; empty when no labels are set or the index is negative or past the
     * list. Numbers from setSeekSteps are converted with ObjectToString, so index 0 of a generated
     * list gives "1".
     */
    public String getItemText(int _item_index) throws Exception {
        if (labelTexts != null && labelTexts.IsInitialized()) {
            if (_item_index < 0) {
                return "";
            }
            if (labelTexts.getSize() > _item_index) {
                return BA.ObjectToString(labelTexts.Get(_item_index));
            }
        }
        return "";
    }

    public int getCurrentIndex() throws Exception {
        return currentIndex;
    }

    /**
     * Starts hiding only when the dialog is up and not sliding. shown and sliding change before
     * _onhide runs, so a show() or hide() made from that callback is ignored; the views are
     * removed when the reverse slide ends.
     */
    public String hide() throws Exception {
        if (shown && !sliding) {
            shown = false;
            sliding = true;
            if (Common.SubExists(ba, callbackModule, eventName + "_onhide")) {
                Common.CallSubNew(ba, callbackModule, eventName + "_onhide");
            }
            startAnimation(false);
        }
        return "";
    }

    /**
     * Must be the first call: innerInitialize resets all fields, then the arguments and default
     * sizes are stored. The ticker gets prefix tt and a 100 ms interval but stays disabled,
     * labelTexts is left null, and the slide interpolator becomes overshoot. Returns this so
     * setters can be chained.
     */
    public amir_ratedialog _initialize(BA ba, int _top, PanelWrapper _parent, Object _callback, String _eventname) throws Exception {
        innerInitialize(ba);
        dialogTop = _top;
        parentPanel = _parent;
        callbackModule = _callback;
        eventName = _eventname;
        dialogHeight = Common.DipToCurrent(240);
        dialogWidth = Common.PerXToCurrent(100.0F, this.ba);
        seekPositions.Initialize();
        ticker.Initialize(this.ba, "tt", 100L);
        images.Initialize();
        labelTexts.setObject((java.util.List) Common.Null);
        slideInterpolator = ObjectAnimator.INTERPOLATOR_OVERSHOOT();
        return this;
    }

    /**
     * Per-frame handler for the noa_ALPHA animator from animateSelector; the sender is that
     * animator. It keeps activeColor's RGB, takes the animated alpha and repaints currentView with
     * a 100 dip corner radius, which fully rounds the small dot. Failures are stored as the last
     * exception and logged only in debugMode.
     */
    public String _noa_alpha_update() throws Exception {
        try {
            ValueAnimator _va = (ValueAnimator) Common.Sender(ba);
            int[] _argb = splitArgb(activeColor);
            _argb[0] = (int) BA.ObjectToNumber(_va.getAnimatedValue());
            ColorDrawable _cd = new ColorDrawable();
            _cd.Initialize(Colors.ARGB(_argb[0], _argb[1], _argb[2], _argb[3]), Common.DipToCurrent(100));
            currentView.setBackground(_cd.getObject());
        } catch (Exception e10) {
            ba.setLastException(e10);
            if (debugMode) {
                Common.LogImpl("44718601", BA.ObjectToString(Common.LastException(ba)), 0);
            }
        }
        return "";
    }

    /**
     * Per-frame handler for noa_HEIGHT from animateBounds; it sets currentView's height and
     * handles errors like _noa_alpha_update.
     */
    public String _noa_height_update() throws Exception {
        try {
            ValueAnimator _va = (ValueAnimator) Common.Sender(ba);
            currentView.setHeight((int) BA.ObjectToNumber(_va.getAnimatedValue()));
        } catch (Exception e10) {
            ba.setLastException(e10);
            if (debugMode) {
                Common.LogImpl("45111813", BA.ObjectToString(Common.LastException(ba)), 0);
            }
        }
        return "";
    }

    /**
     * Per-frame handler for noa_LEFT from animateBounds; it sets currentView's left edge.
     */
    public String _noa_left_update() throws Exception {
        try {
            ValueAnimator _va = (ValueAnimator) Common.Sender(ba);
            currentView.setLeft((int) BA.ObjectToNumber(_va.getAnimatedValue()));
        } catch (Exception e10) {
            ba.setLastException(e10);
            if (debugMode) {
                Common.LogImpl("44915205", BA.ObjectToString(Common.LastException(ba)), 0);
            }
        }
        return "";
    }

    /**
     * Handler reached under the name noa_selector_left_update; unlike the other handlers, it moves
     * thumbPanel rather than currentView.
     */
    public String _noa_selector_left_update() throws Exception {
        try {
            ValueAnimator _va = (ValueAnimator) Common.Sender(ba);
            thumbPanel.setLeft((int) BA.ObjectToNumber(_va.getAnimatedValue()));
        } catch (Exception e10) {
            ba.setLastException(e10);
            if (debugMode) {
                Common.LogImpl("45177349", BA.ObjectToString(Common.LastException(ba)), 0);
            }
        }
        return "";
    }

    /**
     * Per-frame handler for noa_TOP from animateBounds; it sets currentView's top edge.
     */
    public String _noa_top_update() throws Exception {
        try {
            ValueAnimator _va = (ValueAnimator) Common.Sender(ba);
            currentView.setTop((int) BA.ObjectToNumber(_va.getAnimatedValue()));
        } catch (Exception e10) {
            ba.setLastException(e10);
            if (debugMode) {
                Common.LogImpl("45046277", BA.ObjectToString(Common.LastException(ba)), 0);
            }
        }
        return "";
    }

    /**
     * Per-frame handler for noa_WIDTH from animateBounds; it sets currentView's width.
     */
    public String _noa_width_update() throws Exception {
        try {
            ValueAnimator _va = (ValueAnimator) Common.Sender(ba);
            currentView.setWidth((int) BA.ObjectToNumber(_va.getAnimatedValue()));
        } catch (Exception e10) {
            ba.setLastException(e10);
            if (debugMode) {
                Common.LogImpl("44980741", BA.ObjectToString(Common.LastException(ba)), 0);
            }
        }
        return "";
    }

    /**
     * Returns false only when the dialog is fully hidden. During a slide it returns true and does
     * nothing; when the dialog is shown and idle, it starts hide() and returns true.
     */
    public boolean isDismissing() throws Exception {
        if (sliding) {
            return true;
        }
        if (shown) {
            hide();
            return true;
        }
        return false;
    }

    /**
     * Moves to a step with a caller-chosen duration. The index must lie within seekPositions,
     * which stays empty until show() has run.
     */
    public String selectIndex(int _index, long _duration_ms) throws Exception {
        moveThumb(_index, (int) BA.ObjectToNumber(seekPositions.Get(_index)), _duration_ms);
        return "";
    }

    /**
     * Touch handler for the SeekBar panel, where actions 0, 1 and 2 are down, up and move.
     * Subtracting 36 dip converts panel x to track coordinates. A press on the selector starts a
     * drag that the moves follow; a press elsewhere is a tap that selects a step only if it is
     * released on the step where it began.
     */
    public String _seekbar_touch(int _action, float _x, float _y) throws Exception {
        switch (BA.switchObjectToInt(_action, 0, 1, 2)) {
            case 0: {
                // A press within the selector's horizontal span starts a drag: the dot shrinks,
                // and the enabled ticker blocks move handling for the first 100 ms.
                if (_x >= thumbPanel.getLeft() && _x <= thumbPanel.getLeft() + thumbPanel.getWidth()) {
                    seekDragging = true;
                    animateSelector(true);
                    ticker.setInterval(100L);
                    ticker.setEnabled(true);
                }
                if (!seekDragging && seekEnabled) {
                    // remember where a tap started so the release can be checked against it
                    tapStartX = _x - tapOffset;
                    // tapStartX is set for any press off the selector, but it is clamped to the
                    // thumb's range only when x lies between the 36 dip inset and the panel's
                    // right edge.
                    if (_x - Common.DipToCurrent(36) >= 0.0F
                            && _x - Common.DipToCurrent(72) <= seekPanel.GetView(0).getWidth()) {
                        if (tapStartX < 0.0F) {
                            tapStartX = 0.0F;
                        }
                        if (tapStartX >= seekPanel.getWidth() - thumbPanel.getWidth()) {
                            tapStartX = seekPanel.getWidth() - thumbPanel.getWidth();
                        }
                    }
                }
                break; }
            case 1: {
                if (seekDragging) {
                    // A drag ends: the popped icon and the shrunken selector are animated back.
                    if (iconPopped) {
                        iconPopped = false;
                        animateIconPop(false);
                    }
                    animateSelector(false);
                } else if (seekEnabled && _y > 0.0F && _y < seekPanel.getHeight()
                        && _x - Common.DipToCurrent(36) >= 0.0F
                        && _x - Common.DipToCurrent(72) <= seekPanel.GetView(0).getWidth()) {
                    float _pos;
                    // For a tap, the release x minus tapOffset is clamped to 0 through seek width
                    // minus thumb width, and then both it and tapStartX are snapped to steps.
                    // Example at 1 dip per pixel with positions {-2, 27, 56}: pressing and
                    // releasing at x 76 gives 70 for both, 34 after the inset, nearest 27, so step
                    // 1 is chosen unless seekPrevPosition is already 27.
                    if (_x - tapOffset < 0.0F) {
                        _pos = 0.0F;
                    } else if (_x - tapOffset >= seekPanel.getWidth() - thumbPanel.getWidth()) {
                        _pos = seekPanel.getWidth() - thumbPanel.getWidth();
                    } else {
                        _pos = _x - tapOffset;
                    }
                    int _nearest = findNearestValue((int) (_pos - Common.DipToCurrent(36)));
                    // a tap only selects when it is released at the step where it started
                    if (_nearest == findNearestValue((int) (tapStartX - Common.DipToCurrent(36)))
                            && seekPrevPosition != _nearest) {
                        seekPrevPosition = _nearest;
                        // moveToScaled makes the animation longer the more steps the tap jumps.
                        moveToScaled(findNearestIndex(_nearest), _nearest);
                    }
                }
                // Every release ends both a tap and a drag.
                tapStartX = -1.0F;
                seekDragging = false;
                break; }
            case 2: {
                // Moves count only during a drag and only once the ticker has stopped, that is,
                // after the last thumb animation's duration has passed.
                if (seekDragging && !ticker.getEnabled()) {
                    if (!iconPopped) {
                        iconPopped = true;
                        animateIconPop(true);
                    }
                    // Inside the track the thumb follows the nearest step and is retargeted only
                    // when that step changes.
                    if (_x - Common.DipToCurrent(36) >= 0.0F
                            && _x - Common.DipToCurrent(36) <= seekPanel.getWidth() - thumbPanel.getWidth()) {
                        int _nearest = findNearestValue((int) (_x - Common.DipToCurrent(36)));
                        if (seekPrevPosition != _nearest) {
                            seekPrevPosition = _nearest;
                            moveTo(findNearestIndex(_nearest), _nearest);
                        }
                    } else if (_x - Common.DipToCurrent(36) <= 0.0F && currentIndex != 0) {
                        // Past the left end the thumb snaps to step 0, and seekPrevPosition takes
                        // that step's position, unless step 0 is already current.
                        moveTo(0, seekPrevPosition = (int) BA.ObjectToNumber(seekPositions.Get(0)));
                    } else if (_x - Common.DipToCurrent(36) >= seekPanel.getWidth() - thumbPanel.getWidth()
                            && currentIndex != seekPositions.getSize() - 1) {
                        // Past the right end it snaps to the last step in the same way.
                        moveTo(seekPositions.getSize() - 1,
                                seekPrevPosition = (int) BA.ObjectToNumber(seekPositions.Get(seekPositions.getSize() - 1)));
                    }
                }
                break; }
        }
        return "";
    }

    /**
     * Slide duration in ms, read when the next slide starts.
     */
    public amir_ratedialog setDuration(long _duration) throws Exception {
        animDuration = _duration;
        return this;
    }

    public amir_ratedialog setInterpolator(Object _interpolator) throws Exception {
        slideInterpolator = _interpolator;
        return this;
    }

    /**
     * Raises the dialog by this many pixels above dialogTop on the next show().
     */
    public amir_ratedialog setOffset(int _offset) throws Exception {
        verticalOffset = _offset;
        return this;
    }

    /**
     * Only the submit and cancel types are stored; show() later casts the stored value to
     * Drawable.
     */
    public amir_ratedialog setButtonBackground(int _type, Object _drawable_or_color) throws Exception {
        switch (BA.switchObjectToInt(_type, _type_submit_btn, _type_cancel_btn)) {
            case 0: {
                submitBackground = _drawable_or_color;
                break; }
            case 1: {
                cancelBackground = _drawable_or_color;
                break; }
        }
        return this;
    }

    /**
     * Pixels the buttons are raised above their default 18 dip gap from the dialog's bottom.
     */
    public amir_ratedialog setMargin(int _margin) throws Exception {
        buttonMargin = _margin;
        return this;
    }

    /**
     * When false, show() adds neither button, cancel included.
     */
    public amir_ratedialog setShowSubmit(boolean _value) throws Exception {
        showSubmit = _value;
        return this;
    }

    public amir_ratedialog setAltButtonStyle(boolean _value) throws Exception {
        useAltButtons = _value;
        return this;
    }

    /**
     * Applied to the buttons only when greater than 0.
     */
    public amir_ratedialog setElevation(float _distance) throws Exception {
        buttonElevation = _distance;
        return this;
    }

    /**
     * Horizontal gap between the submit and cancel buttons.
     */
    public amir_ratedialog setButtonGap(int _gap) throws Exception {
        buttonGap = _gap;
        return this;
    }

    /**
     * selectorColor fills the round selector; activeColor fills its inner dot and is the base
     * color for the press fade.
     */
    public amir_ratedialog setSelectorColors(int _selectorColor, int _activeDotColor) throws Exception {
        selectorColor = _selectorColor;
        activeColor = _activeDotColor;
        return this;
    }

    /**
     * When false, taps off the selector are ignored, but dragging the selector still works because
     * the drag start does not check this flag.
     */
    public amir_ratedialog setSeekEnabled(boolean _v) throws Exception {
        seekEnabled = _v;
        return this;
    }

    /**
     * Stores tapOffset and stepDuration, which _seekbar_touch and moveToScaled read.
     */
    public amir_ratedialog setSeekBarMargins(int _tapoffset, int _stepduration) throws Exception {
        tapOffset = _tapoffset;
        stepDuration = _stepduration;
        return this;
    }

    /**
     * On API 21 and later, calls setClipToOutline(true) on the panel by reflection so its content
     * is clipped to its background's outline; on older versions nothing changes.
     */
    public String clipToOutline(PanelWrapper _pnl) throws Exception {
        if (Phone.getSdkVersion() >= 21) {
            JavaObject _jo = new JavaObject();
            _jo.setObject(_pnl.getObject());
            _jo.RunMethod("setClipToOutline", new Object[]{true});
        }
        return "";
    }

    /**
     * Calls setCornerRadii on the wrapped drawable by reflection, passing eight floats as x/y
     * radius pairs for the top-left, top-right, bottom-right and bottom-left corners.
     */
    public String setCornerRadii(ColorDrawable _cd, float _topleftx, float _toplefty, float _toprightx, float _toprighty,
            float _bottomrightx, float _bottomrighty, float _bottomleftx, float _bottomlefty) throws Exception {
        JavaObject _jo = new JavaObject();
        _jo.setObject(_cd.getObject());
        _jo.RunMethod("setCornerRadii", new Object[]{new float[]{_topleftx, _toplefty, _toprightx, _toprighty,
                _bottomrightx, _bottomrighty, _bottomleftx, _bottomlefty}});
        return "";
    }

    public amir_ratedialog setBackgroundColors(int _backgroundcolor, int _cornerradius) throws Exception {
        dialogBackgroundColor = _backgroundcolor;
        cornerRadius = _cornerradius;
        return this;
    }

    /**
     * Stores the drawable that show() uses for the track image instead of the plain colored track.
     */
    public amir_ratedialog setIconDrawable(Object _background) throws Exception {
        trackBackground = _background;
        return this;
    }

    /**
     * _selectorcolor goes to dotColor, which paints the step dots, and _glidercolor goes to
     * trackColor, which colors the default track.
     */
    public amir_ratedialog setSelectorPalette(int _glidercolor, int _selectorcolor) throws Exception {
        dotColor = _selectorcolor;
        trackColor = _glidercolor;
        return this;
    }

    /**
     * Stores stepGap, the spacing between steps; zero or less makes show() compute it.
     */
    public amir_ratedialog setSeekBarHeight(int _gap) throws Exception {
        stepGap = _gap;
        return this;
    }

    /**
     * Duration of each half of the icon swap animation.
     */
    public amir_ratedialog setSlideDuration(long _duration) throws Exception {
        moveDuration = _duration;
        return this;
    }

    /**
     * Tint that getTintedIcon applies to every step icon.
     */
    public amir_ratedialog setTintColor(int _color) throws Exception {
        tintColor = _color;
        return this;
    }

    /**
     * Stores the given list reference; getTintedIcon treats each entry as a Bitmap.
     */
    public amir_ratedialog setItems(List _bmps) throws Exception {
        images = _bmps;
        return this;
    }

    public amir_ratedialog setCancelDismisses(boolean _d) throws Exception {
        cancelDismisses = _d;
        return this;
    }

    public amir_ratedialog setSubmitDismisses(boolean _d) throws Exception {
        submitDismisses = _d;
        return this;
    }

    /**
     * Starts four independent 100 ms int animators from _v's current left, width, top and height
     * to the targets. Their update handlers write to currentView, not to _v, so currentView must
     * be set to _v first, as animateSelector does.
     */
    public String animateBounds(ConcreteViewWrapper _v, int _left, int _top, int _width, int _height) throws Exception {
        ValueAnimator _left_anim = new ValueAnimator();
        _left_anim.InitializeInt(ba, _v.getLeft(), _left, "noa_LEFT");
        _left_anim.setDuration(100L);
        _left_anim.Start();
        ValueAnimator _width_anim = new ValueAnimator();
        _width_anim.InitializeInt(ba, _v.getWidth(), _width, "noa_WIDTH");
        _width_anim.setDuration(100L);
        _width_anim.Start();
        ValueAnimator _top_anim = new ValueAnimator();
        _top_anim.InitializeInt(ba, _v.getTop(), _top, "noa_TOP");
        _top_anim.setDuration(100L);
        _top_anim.Start();
        ValueAnimator _height_anim = new ValueAnimator();
        _height_anim.InitializeInt(ba, _v.getHeight(), _height, "noa_HEIGHT");
        _height_anim.setDuration(100L);
        _height_anim.Start();
        return "";
    }

    /**
     * Sets the step count and labelInterval. With _generatenumbers it also replaces the labels
     * with the numbers 1 to _steps, so 5 steps label indexes 0 to 4 as 1 to 5.
     */
    public amir_ratedialog setSeekSteps(int _steps, int _intervalofnumbers, boolean _generatenumbers) throws Exception {
        itemCount = _steps;
        labelInterval = _intervalofnumbers;
        if (_generatenumbers) {
            List _labels = new List();
            _labels.Initialize();
            for (int _i = 1; _i <= _steps; _i++) {
                _labels.Add(_i);
            }
            setSeekLabels(_labels);
        }
        return this;
    }

    public amir_ratedialog setSeekLabels(List _itemtexts) throws Exception {
        labelTexts = _itemtexts;
        return this;
    }

    /**
     * Moves to a step with moveTo's fixed 50 ms; it needs seekPositions filled by show().
     */
    public String setSelectedIndex(int _index) throws Exception {
        moveTo(_index, (int) BA.ObjectToNumber(seekPositions.Get(_index)));
        return "";
    }

    public amir_ratedialog setAutoSnap(boolean _b) throws Exception {
        buttonsLeftAligned = _b;
        return this;
    }

    /**
     * Fixed 50 ms move, used for drags and for setSelectedIndex.
     */
    public String moveTo(int _index, int _to) throws Exception {
        moveThumb(_index, _to, 50L);
        return "";
    }

    /**
     * Duration is steps travelled times stepDuration, with a minimum of 50 ms. Example: from index 1
     * to 7 with 18 gives 108 ms, and from 4 to 5 gives 18, raised to 50.
     */
    public String moveToScaled(int _index, int _to) throws Exception {
        long _duration = Common.Abs(currentIndex - _index) * stepDuration;
        moveThumb(_index, _to, _duration < 50L ? 50L : _duration);
        return "";
    }

    /**
     * Central move: it records the index, updates the step icon, calls _onchange, then animates
     * the thumb and the icon holder. _to is a seekPositions value, offset by the track image's 36
     * dip left, and the holder goes 3 dip right of the thumb. The ticker is armed for the same
     * duration, so drag moves wait until this animation should be done.
     */
    public String moveThumb(int _i, int _to, long _timems) throws Exception {
        currentIndex = _i;
        if (isAnimating) {
            // an icon change is already running: swap the drawable right away
            iconSwapPending = false;
            ConcreteViewWrapper _v = iconPanel.GetView(1);
            _v.setBackground((Drawable) getTintedIcon(_i));
        } else {
            // With no swap running, a full out-and-in swap starts.
            changeEmoji(getTintedIcon(_i));
        }
        if (Common.SubExists(ba, callbackModule, eventName + "_onchange")) {
            Common.CallSubNew2(ba, callbackModule, eventName + "_onchange", _i);
        }
        int _duration = (int) _timems;
        thumbPanel.SetLayoutAnimated(_duration, seekPanel.GetView(0).getLeft() + _to, thumbPanel.getTop(),
                thumbPanel.getWidth(), thumbPanel.getHeight());
        iconPanel.SetLayoutAnimated(_duration, seekPanel.GetView(0).getLeft() + _to + thumbPanel.getWidth() + Common.DipToCurrent(3),
                iconPanel.getTop(), iconPanel.getWidth(), iconPanel.getHeight());
        ticker.setInterval(_timems);
        ticker.setEnabled(true);
        return "";
    }

    public amir_ratedialog setThumbBitmap(CanvasWrapper.BitmapWrapper _selectorbitmap) throws Exception {
        thumbBitmap = _selectorbitmap;
        return this;
    }

    /**
     * Tint for thumbBitmap in the icon holder.
     */
    public amir_ratedialog setIconColor(int _color) throws Exception {
        iconColor = _color;
        return this;
    }

    public amir_ratedialog setDialogSize(int _width, int _height) throws Exception {
        dialogHeight = _height;
        dialogWidth = _width;
        return this;
    }

    /**
     * The numbers type is not accepted here; step labels come from setSeekLabels or setSeekSteps.
     */
    public amir_ratedialog setTextFor(int _type, String _text) throws Exception {
        switch (BA.switchObjectToInt(_type, _type_title, _type_submit_btn, _type_cancel_btn)) {
            case 0: {
                titleText = _text;
                break; }
            case 1: {
                submitText = _text;
                break; }
            case 2: {
                cancelText = _text;
                break; }
        }
        return this;
    }

    /**
     * The stored size is later passed to setTextSize unchanged.
     */
    public amir_ratedialog setTextSizeFor(int _type, int _sizepx) throws Exception {
        switch (BA.switchObjectToInt(_type, _type_title, _type_submit_btn, _type_cancel_btn, _type_numbers)) {
            case 0: {
                titleTextSize = _sizepx;
                break; }
            case 1: {
                submitTextSize = _sizepx;
                break; }
            case 2: {
                cancelTextSize = _sizepx;
                break; }
            case 3: {
                numbersTextSize = _sizepx;
                break; }
        }
        return this;
    }

    public amir_ratedialog setTextColorFor(int _type, int _color) throws Exception {
        switch (BA.switchObjectToInt(_type, _type_title, _type_submit_btn, _type_cancel_btn, _type_numbers)) {
            case 0: {
                titleTextColor = _color;
                break; }
            case 1: {
                submitTextColor = _color;
                break; }
            case 2: {
                cancelTextColor = _color;
                break; }
            case 3: {
                numbersTextColor = _color;
                break; }
        }
        return this;
    }

    public amir_ratedialog setTypefaceFor(int _type, TypefaceWrapper _tf) throws Exception {
        switch (BA.switchObjectToInt(_type, _type_title, _type_submit_btn, _type_cancel_btn, _type_numbers)) {
            case 0: {
                titleTypeface = _tf;
                break; }
            case 1: {
                submitTypeface = _tf;
                break; }
            case 2: {
                cancelTypeface = _tf;
                break; }
            case 3: {
                numbersTypeface = _tf;
                break; }
        }
        return this;
    }

    public String show() throws Exception {
        // sliding stays true until the show animation ends, so a second show() or a hide() in
        // between does nothing.
        if (!shown && !sliding) {
            shown = true;
            sliding = true;
            // Selects step labelInterval - 1. seekPrevPosition is overwritten with a pixel position
            // when the layout loop reaches that step.
            seekPrevPosition = labelInterval;
            currentIndex = labelInterval - 1;
            PanelWrapper _dg = new PanelWrapper();
            _dg.Initialize(ba, "Dialog");
            // Centers the dialog at half the screen width minus half its own width; for example, a
            // 360 screen and a 300 dialog give a left of 30. The top is dialogTop minus
            // verticalOffset.
            parentPanel.AddView(_dg.getObject(), (int) (Common.PerXToCurrent(50.0F, ba) - dialogWidth / 2.0),
                    dialogTop - verticalOffset, dialogWidth, dialogHeight);
            // _onshow runs before any content is built; _onbind later receives the finished panel.
            if (Common.SubExists(ba, callbackModule, eventName + "_onshow")) {
                Common.CallSubNew(ba, callbackModule, eventName + "_onshow");
            }
            ColorDrawable _bgcd = new ColorDrawable();
            _bgcd.Initialize(dialogBackgroundColor, 0);
            // only the top corners are rounded
            setCornerRadii(_bgcd, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0.0F, 0.0F, 0.0F, 0.0F);
            _dg.setBackground(_bgcd.getObject());
            LabelWrapper _label = new LabelWrapper();
            _label.Initialize(ba, "");
            // An empty title gets height 0, so the icon area starts 16 dip from the top.
            _dg.AddView(_label.getObject(), 0, Common.DipToCurrent(16), _dg.getWidth(),
                    titleText.equals("") ? 0 : Common.DipToCurrent(46));
            _label.setText(BA.ObjectToCharSequence(titleText));
            _label.setTextColor(titleTextColor);
            _label.setTypeface(titleTypeface.getObject());
            _label.setTextSize(titleTextSize);
            _label.setGravity(Gravity.CENTER);
            PanelWrapper _iconcontainer = new PanelWrapper();
            _iconcontainer.Initialize(ba, "");
            _dg.AddView(_iconcontainer.getObject(), 0, _label.getTop() + _label.getHeight(), _dg.getWidth(),
                    Common.DipToCurrent(106));
            PanelWrapper _iconpanelholder = new PanelWrapper();
            _iconpanelholder.Initialize(ba, "");
            // Hidden until a drag pops it in with animateIconPop.
            _iconpanelholder.setVisible(false);
            _iconcontainer.AddView(_iconpanelholder.getObject(), 0, Common.DipToCurrent(2), Common.DipToCurrent(42),
                    Common.DipToCurrent(48));
            // Child 0 is thumbBitmap tinted with iconColor, filling the holder.
            ImageViewWrapper _iconview = new ImageViewWrapper();
            _iconview.Initialize(ba, "");
            _iconpanelholder.AddView(_iconview.getObject(), 0, 0, _iconpanelholder.getWidth(),
                    _iconpanelholder.getHeight());
            BitmapDrawable _bd = new BitmapDrawable();
            _bd.Initialize(thumbBitmap.getObject());
            new AppCompatBase().SetDrawableTint(_bd.getObject(), iconColor);
            _iconview.setBackground(_bd.getObject());
            _iconview.setGravity(Gravity.FILL);
            // Child 1 is the starting step's icon, a square inset 10 dip;
            // ResumableSub_ChangeEmojiAnimation and moveThumb change this child.
            ImageViewWrapper _stepicon = new ImageViewWrapper();
            _stepicon.Initialize(ba, "");
            _stepicon.setBackground((Drawable) getTintedIcon(currentIndex));
            _iconpanelholder.AddView(_stepicon.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(8),
                    _iconpanelholder.getWidth() - Common.DipToCurrent(20),
                    _iconpanelholder.getWidth() - Common.DipToCurrent(20));
            iconPanel = _iconpanelholder;
            // Cleared so a repeated show() does not append to the positions from an earlier show.
            seekPositions.Clear();
            PanelWrapper _sb = new PanelWrapper();
            _sb.Initialize(ba, "SeekBar");
            _iconcontainer.AddView(_sb.getObject(), 0,
                    _iconpanelholder.getTop() + _iconpanelholder.getHeight() + Common.DipToCurrent(2),
                    _iconcontainer.getWidth(), Common.DipToCurrent(30));
            ImageViewWrapper _iv = new ImageViewWrapper();
            _iv.Initialize(ba, "");
            // The track image is inset 36 dip on each side and centered vertically, and the touch
            // code's 36 dip offsets match this inset.
            _sb.AddView(_iv.getObject(), Common.DipToCurrent(36), (int) (_sb.getHeight() / 2.0 - Common.DipToCurrent(9)),
                    _sb.getWidth() - Common.DipToCurrent(72), Common.DipToCurrent(18));
            if (trackBackground == null) {
                ColorDrawable _trackcd = new ColorDrawable();
                _trackcd.Initialize(trackColor, Common.DipToCurrent(12));
                _iv.setBackground(_trackcd.getObject());
            } else {
                _iv.setBackground((Drawable) trackBackground);
            }
            int _thumbextra = Common.DipToCurrent(4);
            int _sstepe = _thumbextra * 2;
            int _spacex = Common.DipToCurrent(2);
            int _itemextra = stepGap;
            if (_itemextra <= 0) {
                // no spacing given: spread the steps over the track width
                double _free;
                double _parts;
                // Example at 1 dip per pixel with a 288 px track: 10 steps give free space 288 -
                // (40 - 4) = 252 and spacing 25, so the steps are 29 px apart. 5 steps give 288 -
                // 32 - 8 = 248 over 4 parts, which is 62, so the steps are 66 px apart.
                if (itemCount > 5) {
                    _free = _iv.getWidth() - (itemCount * _thumbextra - _spacex * 2);
                    _parts = itemCount;
                } else {
                    _free = _iv.getWidth() - (itemCount - 1) * _sstepe - _sstepe;
                    _parts = itemCount - 1;
                }
                _itemextra = (int) (_free / _parts);
            }
            PanelWrapper _sc = new PanelWrapper();
            _sc.Initialize(ba, "Selector");
            CanvasWrapper _canvas = new CanvasWrapper();
            _canvas.Initialize(_iv.getObject());
            int _posi = 0;
            int _last = itemCount - 1;
            while (_posi <= _last) {
                // Each pass draws a 4 dip dot on the track canvas, stores the step position as
                // spacex minus 4 dip, and adds the step's label below the seek bar. At 1 dip per
                // pixel with spacing 25, the stored positions are -2, 27, 56 and so on.
                _canvas.DrawCircle(_spacex + _sstepe + Common.DipToCurrent(1),
                        (float) (_iv.getHeight() / 2.0 - _thumbextra / 4.0 + Common.DipToCurrent(1)), _thumbextra,
                        dotColor, true, Common.DipToCurrent(2));
                seekPositions.Add(_spacex - _thumbextra);
                LabelWrapper _lx = new LabelWrapper();
                _lx.Initialize(ba, "");
                _iconcontainer.AddView(_lx.getObject(), _iv.getLeft() + _spacex - Common.DipToCurrent(1),
                        _sb.getTop() + _sb.getHeight() + Common.DipToCurrent(6), Common.DipToCurrent(18),
                        Common.DipToCurrent(16));
                _lx.setText(BA.ObjectToCharSequence(getItemText(_posi)));
                _lx.setTextColor(numbersTextColor);
                _lx.setGravity(Gravity.CENTER);
                _lx.setTypeface(numbersTypeface.getObject());
                _lx.setTextSize(numbersTextSize);
                _posi++;
                // _posi has already been incremented, so this fires on step labelInterval - 1, the
                // step show() selects; the selector is placed there and seekPrevPosition gets that
                // step's position. With labelInterval outside 1 to itemCount it never fires.
                if (_posi == labelInterval) {
                    seekPrevPosition = _spacex - _thumbextra;
                    _sb.AddView(_sc.getObject(), Common.DipToCurrent(36) + _spacex - _thumbextra,
                            Common.DipToCurrent(3), Common.DipToCurrent(24), Common.DipToCurrent(24));
                }
                _spacex = _spacex + _itemextra + _thumbextra;
            }
            ColorDrawable _cd = new ColorDrawable();
            // A corner radius equal to the width makes the 24 dip selector round, and the
            // elevation and BringToFront keep it above the track.
            _cd.Initialize(selectorColor, _sc.getWidth());
            _sc.setElevation(Common.DipToCurrent(2));
            _sc.BringToFront();
            _sc.setBackground(_cd.getObject());
            LabelWrapper _dot = new LabelWrapper();
            _dot.Initialize(ba, "");
            // Inner dot inset 4 dip, the size animateSelector restores on release.
            _sc.AddView(_dot.getObject(), Common.DipToCurrent(4), Common.DipToCurrent(4),
                    _sc.getWidth() - Common.DipToCurrent(8), _sc.getHeight() - Common.DipToCurrent(8));
            ColorDrawable _dotcd = new ColorDrawable();
            _dotcd.Initialize(activeColor, _dot.getWidth());
            _dot.setBackground(_dotcd.getObject());
            // The icon holder starts just right of the selector.
            iconPanel.setLeft(_sc.getLeft() + _sc.getWidth());
            thumbPanel = _sc;
            seekPanel = _sb;
            if (showSubmit) {
                // With useAltButtons, each label gets its button's event name, so a click on the
                // label also reaches _button_click or _button2_click.
                String _clicktext = !useAltButtons ? "" : "Button";
                PanelWrapper _btn = new PanelWrapper();
                _btn.Initialize(ba, "Button");
                // Submit is first placed 20 dip from the right and 18 dip plus buttonMargin above
                // the bottom; its left edge is recomputed below once its width is known.
                _dg.AddView(_btn.getObject(), _dg.getWidth() - Common.DipToCurrent(20) - Common.DipToCurrent(50),
                        _dg.getHeight() - Common.DipToCurrent(18) - Common.DipToCurrent(32) - buttonMargin,
                        Common.DipToCurrent(50), Common.DipToCurrent(32));
                _btn.setBackground((Drawable) submitBackground);
                LabelWrapper _btnlabel = new LabelWrapper();
                _btnlabel.Initialize(ba, _clicktext);
                _btn.AddView(_btnlabel.getObject(), 0, 0, _btn.getWidth(), _btn.getHeight());
                _btnlabel.setText(BA.ObjectToCharSequence(submitText));
                _btnlabel.setTextSize(submitTextSize);
                _btnlabel.setTextColor(submitTextColor);
                _btnlabel.setTypeface(submitTypeface.getObject());
                _btnlabel.setGravity(Gravity.CENTER);
                // Each button is as wide as its text plus buttonPadding. The 50 dip width used
                // when adding it is replaced here.
                _btnlabel.setWidth((int) (measureTextWidth(_btnlabel) + buttonPadding));
                _btn.setWidth(_btnlabel.getWidth());
                PanelWrapper _btn2 = null;
                LabelWrapper _btnlabel2;
                if (cancelText.length() > 0) {
                    String _clicktext2 = !useAltButtons ? "" : "Button2";
                    _btn2 = new PanelWrapper();
                    _btn2.Initialize(ba, "Button2");
                    // Cancel is first placed left of submit's provisional position, and it too is
                    // repositioned after it is measured.
                    _dg.AddView(_btn2.getObject(),
                            _dg.getWidth() - Common.DipToCurrent(20) - Common.DipToCurrent(50) - buttonGap
                            - _btn.getWidth(),
                            _dg.getHeight() - Common.DipToCurrent(18) - Common.DipToCurrent(32) - buttonMargin,
                            Common.DipToCurrent(50), Common.DipToCurrent(32));
                    _btn2.setBackground((Drawable) cancelBackground);
                    _btnlabel2 = new LabelWrapper();
                    _btnlabel2.Initialize(ba, _clicktext2);
                    _btn2.AddView(_btnlabel2.getObject(), 0, 0, _btn2.getWidth(), _btn2.getHeight());
                    _btnlabel2.setText(BA.ObjectToCharSequence(cancelText));
                    _btnlabel2.setTextSize(cancelTextSize);
                    _btnlabel2.setTextColor(cancelTextColor);
                    _btnlabel2.setTypeface(cancelTypeface.getObject());
                    _btnlabel2.setGravity(Gravity.CENTER);
                    _btnlabel2.setWidth((int) (measureTextWidth(_btnlabel2) + buttonPadding));
                    _btn2.setWidth(_btnlabel2.getWidth());
                } else {
                    _btnlabel2 = null;
                }
                // Submit is right-aligned with cancel to its left, or, left-aligned, it sits 20 dip
                // from the left with cancel to its right.
                if (!buttonsLeftAligned) {
                    // Example: a 300 dialog with submit 60, cancel 70 and gap 8 puts submit at 220
                    // and cancel at 142 when right-aligned, and at 20 and 88 when left-aligned.
                    _btn.setLeft(_dg.getWidth() - Common.DipToCurrent(20) - _btn.getWidth());
                    if (cancelText.length() > 0) {
                        _btn2.setLeft(_btn.getLeft() - buttonGap - _btn2.getWidth());
                    }
                } else {
                    _btn.setLeft(Common.DipToCurrent(20));
                    if (cancelText.length() > 0) {
                        _btn2.setLeft(_btn.getLeft() + _btn.getWidth() + buttonGap);
                    }
                }
                clipToOutline(_btn);
                if (cancelText.length() > 0) {
                    clipToOutline(_btn2);
                }
                // The AppCompat click effect goes on the labels only in the alternate style.
                if (useAltButtons) {
                    AppCompatBase _ac = new AppCompatBase();
                    _ac.SetClickEffect(ba, _btnlabel.getObject(), false);
                    if (cancelText.length() > 0) {
                        _ac.SetClickEffect(ba, _btnlabel2.getObject(), false);
                    }
                }
                if (buttonElevation > 0.0F) {
                    _btn.setElevation(buttonElevation);
                    if (cancelText.length() > 0) {
                        _btn2.setElevation(buttonElevation);
                    }
                }
            }
            // _onbind receives the dialog panel after all children are added and before the slide
            // starts.
            if (Common.SubExists(ba, callbackModule, eventName + "_onbind")) {
                Common.CallSubNew2(ba, callbackModule, eventName + "_onbind", _dg);
            }
            // dialogPanel must be set before startAnimation, which animates it.
            dialogPanel = _dg;
            startAnimation(true);
        }
        return "";
    }

    /**
     * Runs the resumable sub up to its first WaitFor and returns; the rest runs when anim_end
     * fires.
     */
    public void startAnimation(boolean _shows) throws Exception {
        new ResumableSub_StartAnimation(this, _shows).resume(ba, null);
    }

    /**
     * Makes the icon holder visible, then over 150 ms fades it from 0 to 1 and scales it from 0.6
     * to 1 with overshoot. With false, the same animators run in reverse, ending at alpha 0 and
     * scale 0.6 while the holder is still marked visible.
     */
    public String animateIconPop(boolean _show) throws Exception {
        iconPanel.setVisible(true);
        ObjectAnimator _a1 = new ObjectAnimator();
        ObjectAnimator _a2 = new ObjectAnimator();
        ObjectAnimator _a3 = new ObjectAnimator();
        _a1.InitializeFloat(ba, iconPanel.getObject(), "alpha", 0.0F, 1.0F, "");
        _a1.setDuration(150L);
        _a2.InitializeFloat(ba, iconPanel.getObject(), "scaleX", 0.6F, 1.0F, "");
        _a2.setDuration(150L);
        _a3.InitializeFloat(ba, iconPanel.getObject(), "scaleY", 0.6F, 1.0F, "");
        _a3.setDuration(150L);
        _a2.setInterpolator(ObjectAnimator.INTERPOLATOR_OVERSHOOT());
        _a3.setInterpolator(ObjectAnimator.INTERPOLATOR_OVERSHOOT());
        if (_show) {
            _a1.Start();
            _a2.Start();
            _a3.Start();
        } else {
            _a1.Reverse();
            _a2.Reverse();
            _a3.Reverse();
        }
        return "";
    }

    /**
     * Targets the selector's inner dot (child 0). A press fades its alpha down by 100, from 255 to
     * 155 for an opaque color, and shrinks it to an 8 dip inset. A release reverses the fade and
     * restores the 4 dip inset that show() used.
     */
    public String animateSelector(boolean _show) throws Exception {
        currentView = thumbPanel.GetView(0);
        int _alpha = splitArgb(activeColor)[0];
        ValueAnimator _a1 = new ValueAnimator();
        _a1.InitializeInt(ba, _alpha, _alpha - 100, "noa_ALPHA");
        _a1.setDuration(100L);
        if (_show) {
            _a1.Start();
            animateBounds(currentView, Common.DipToCurrent(8), Common.DipToCurrent(8),
                    thumbPanel.getWidth() - Common.DipToCurrent(16),
                    thumbPanel.getHeight() - Common.DipToCurrent(16));
        } else {
            _a1.Reverse();
            animateBounds(currentView, Common.DipToCurrent(4), Common.DipToCurrent(4),
                    thumbPanel.getWidth() - Common.DipToCurrent(8),
                    thumbPanel.getHeight() - Common.DipToCurrent(8));
        }
        return "";
    }

    /**
     * Measures the label's text with its typeface and size on a canvas over a 1x1 bitmap; the
     * canvas is only used for measuring.
     */
    public float measureTextWidth(LabelWrapper _label) throws Exception {
        CanvasWrapper _canvas = new CanvasWrapper();
        CanvasWrapper.BitmapWrapper _b = new CanvasWrapper.BitmapWrapper();
        _b.InitializeMutable(1, 1);
        _canvas.Initialize2(_b.getObject());
        return _canvas.MeasureStringWidth(_label.getText(), _label.getTypeface(), _label.getTextSize());
    }

    /**
     * Each tick stops the timer, so it fires once per enable.
     */
    public String _tt_tick() throws Exception {
        ticker.setEnabled(false);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Empty sub for the anim_end event; on that event, execution continues in the waiting
     * ResumableSub_StartAnimation.
     */
    public void _anim_end() throws Exception {
    }

    /**
     * Clicks on the dialog panel, whose event name is Dialog, land here and have no effect.
     */
    public String _dialog_click() throws Exception {
        return "";
    }

    /**
     * Empty sub for emoji_y2_end; the waiting ResumableSub_ChangeEmojiAnimation continues at state
     * 6.
     */
    public void _emoji_y2_end() throws Exception {
    }

    /**
     * Empty sub for emoji_y_end; the waiting ResumableSub_ChangeEmojiAnimation continues at state
     * 5.
     */
    public void _emoji_y_end() throws Exception {
    }

    public String getAuthor() throws Exception {
        return "ExampleDeveloper";
    }

    /**
     * Starts a swap to _toemoji, which runs up to its first WaitFor and returns, so moveThumb
     * continues without waiting for the icon animation.
     */
    public void changeEmoji(Object _toemoji) throws Exception {
        new ResumableSub_ChangeEmojiAnimation(this, _toemoji).resume(ba, null);
    }
}
