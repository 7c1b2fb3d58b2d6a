/*
 * Drives one Phase animation on a label in a simulated screen and prints a timeline. The screen's
 * dispatchEvent prints each Phase event with the time since start, and printLabel prints the
 * label's transform. run reads technique, delay, duration and repeat count from system properties.
 * It posts optional pause, resume and cancel calls and a halfway print onto the main looper. It
 * then calls AnimateComponent and advances the looper's clock until AnimationEnds arrives or a
 * minute passes. start is set just before AnimateComponent, because every printed time is measured
 * from it.
 */
package io.garvelor.phase;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays App Inventor's part: a screen with a label and Phase1 = new Phase(screen), whose blocks
 * print each event, and one AnimateComponent call. Run it with
 * mvn -q test -Dtest=PhaseExample -Dtechnique=FadeOut (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class PhaseExample {

    /** The screen and its blocks. */
    public static class Screen1 extends Form {
        AndroidViewComponent Label1;
        Phase Phase1;
        boolean over;
        long start;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView label = new TextView(this);
            label.setText("Hello from Phase");
            setContentView(label);
            Label1 = new AndroidViewComponent() {
                @Override
                public View getView() {
                    return label;
                }
            };
            Phase1 = new Phase(this);
        }

        @Override
        public boolean dispatchEvent(Component component, String eventName, Object... args) {
            // Events from any other component return false, telling the dispatcher that no handler
            // took them.
            if (component != Phase1) {
                return false;
            }
            System.out.printf("%6d ms  Phase1.%s%n", SystemClock.uptimeMillis() - start, eventName);
            // The |= keeps over true once the end event has come, and that ends the loop in run.
            over |= eventName.equals("AnimationEnds");
            return true;
        }

        void printLabel(String when) {
            View view = Label1.getView();
            System.out.printf("%6d ms  %s: alpha %.2f, scaleX %.2f, scaleY %.2f, translationX %.1f, "
                            + "translationY %.1f, rotation %.1f%n", SystemClock.uptimeMillis() - start, when,
                    view.getAlpha(), view.getScaleX(), view.getScaleY(), view.getTranslationX(),
                    view.getTranslationY(), view.getRotation());
        }
    }

    @Test
    public void run() {
        Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
        // With no -Dtechnique, the name returned by the Tada property is played.
        String technique = System.getProperty("technique", screen.Phase1.Tada());
        // Integer.getInteger reads the system property and falls back to the default, so with no
        // flags the animation runs for 1000 ms, starts at once and plays once.
        int delay = Integer.getInteger("delay", 0);
        int duration = Integer.getInteger("duration", 1000);
        int repeatCount = Integer.getInteger("repeatCount", 0);
        Handler handler = new Handler(Looper.getMainLooper());
        // Each call is posted only if its property is set: -Dpause=300 pauses 300 ms after
        // posting, which is a moment before start is taken.
        schedule(handler, "pause", screen.Phase1::PauseAnimation);
        schedule(handler, "resume", screen.Phase1::ResumeAnimation);
        schedule(handler, "cancel", screen.Phase1::CancelAnimation);
        // With the defaults this prints at 0 + 1000 / 2 = 500 ms; integer division makes a 999 ms
        // duration print at 499.
        handler.postDelayed(() -> screen.printLabel("halfway"), delay + duration / 2);

        System.out.printf("Phase1.AnimateComponent(Label1, %s, %d, %d, %d)%n", technique, delay, duration,
                repeatCount);
        screen.start = SystemClock.uptimeMillis();
        screen.Phase1.AnimateComponent(screen.Label1, technique, delay, duration, repeatCount);
        // An animation that is paused for good, or repeats forever, is left after a minute.
        while (!screen.over && SystemClock.uptimeMillis() - screen.start < 60_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // "still playing" is printed when the minute ran out before AnimationEnds arrived.
        screen.printLabel(screen.over ? "end" : "still playing");
    }

    private static void schedule(Handler handler, String call, Runnable block) {
        // This is null when the property is absent or isn't an integer, and then nothing is
        // posted.
        Integer at = Integer.getInteger(call);
        if (at != null) {
            handler.postDelayed(() -> {
                // The printed time is the requested delay, not the measured clock, and the call
                // name is capitalised, so "pause" prints as PauseAnimation().
                System.out.printf("%6d ms  %sAnimation()%n", at,
                        Character.toUpperCase(call.charAt(0)) + call.substring(1));
                block.run();
            }, at);
        }
    }
}
