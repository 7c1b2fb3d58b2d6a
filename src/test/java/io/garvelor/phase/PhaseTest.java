/*
 * Checks Phase on a Robolectric screen whose dispatchEvent records every event name, asserting on
 * both the event list and the view's properties as the looper clock advances. Before each test,
 * startScreen pauses the choreographer, builds the screen, wires a Phase to it and lays out a 100
 * by 50 view. run advances the clock one millisecond per step, so animation frames fall at their
 * own times. statesOf samples eight view properties at 250, 500 and 750 ms of a one-second
 * technique, giving a fingerprint that tests compare to tell techniques apart.
 */
package io.garvelor.phase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class PhaseTest {

    /** A screen whose blocks note each event that its Phase raises. */
    public static class Screen extends Form {
        final List<String> events = new ArrayList<>();
        Phase phase;

        @Override
        public boolean dispatchEvent(Component component, String eventName, Object... args) {
            // Events from any component other than phase carry " from " and the component, so a
            // wrong source shows up in a failed assertion instead of matching a Phase event.
            events.add(component == phase ? eventName : eventName + " from " + component);
            return true;
        }
    }

    private Screen screen;
    private Phase phase;
    private View view;
    private AndroidViewComponent label;

    @Before
    public void startScreen() {
        // Frames wait for the looper's clock, as on a device, rather than run all at once.
        ShadowChoreographer.setPaused(true);
        screen = Robolectric.buildActivity(Screen.class).setup().get();
        // The screen holds the same Phase, so its dispatchEvent can recognise events by identity.
        phase = screen.phase = new Phase(screen);
        view = new View(screen);
        FrameLayout layout = new FrameLayout(screen);
        // Adding the view with a fixed 100 by 50 size gives it nonzero dimensions once layout
        // runs.
        layout.addView(view, 100, 50);
        screen.setContentView(layout);
        label = component(view);
        // Running 100 ms lets the activity's startup frames pass before any test begins timing.
        run(100);
    }

    @Test
    public void animateComponentPlaysTheTechniqueBetweenStartAndEnd() {
        phase.AnimateComponent(label, phase.FadeOut(), 0, 1000, 0);
        // Halfway through the 1000 ms run only the start has been raised; 1100 ms in, the
        // animation is 100 ms past its end.
        run(500);
        assertEquals(List.of("AnimationStarts"), screen.events);
        run(600);
        assertEquals(0f, view.getAlpha(), 0f);
        assertEquals(List.of("AnimationStarts", "AnimationEnds"), screen.events);
    }

    @Test
    public void delayHoldsTheViewStillAndRepeatPlaysAgain() {
        phase.AnimateComponent(label, phase.FadeOut(), 500, 1000, 1);
        // 490 ms is still inside the 500 ms delay, so alpha stays at its starting 1.
        run(490);
        assertEquals(1f, view.getAlpha(), 0f);
        // At 1590 ms the first play ended at 1500 and the repeat is running, so no end has been
        // raised yet.
        run(1100);
        assertFalse(screen.events.contains("AnimationEnds"));
        run(1000);
        // The run ends by 2590 ms (500 delay plus two plays of 1000), and the repeat raises no
        // second AnimationStarts.
        assertEquals(List.of("AnimationStarts", "AnimationEnds"), screen.events);
    }

    @Test
    public void eachTechniquePropertyPlaysItsOwnTechnique() throws Exception {
        float[] tada = statesOf(phase.Tada());
        int properties = 0;
        // Every declared method that returns a String and takes no parameters counts as a
        // technique property, so adding any such method changes the expected 63.
        for (Method property : Phase.class.getDeclaredMethods()) {
            if (property.getReturnType() == String.class && property.getParameterCount() == 0) {
                properties++;
                String technique = (String) property.invoke(phase);
                if (!technique.equals("Tada")) {
                    // Arrays.equals compares the fingerprints exactly, so any technique whose
                    // three samples match Tada's fails here.
                    assertFalse(technique, Arrays.equals(tada, statesOf(technique)));
                }
            }
        }
        assertEquals(63, properties);
    }

    @Test
    public void unknownWronglyCasedAndNullNamesPlayTada() {
        float[] tada = statesOf("Tada");
        // "flash" differs from a technique name only by case, and it falls back to Tada just as
        // null does.
        assertArrayEquals(tada, statesOf("flash"), 0f);
        assertArrayEquals(tada, statesOf(null), 0f);
    }

    @Test
    public void cancelStopsOnlyTheNewestAnimation() {
        View other = new View(screen);
        phase.AnimateComponent(label, "FadeOut", 0, 1000, 0);
        phase.AnimateComponent(component(other), "FadeOut", 0, 1000, 0);
        run(300);
        // At 300 ms the cancel reaches only the second animation, on other; the first carries on
        // to its end.
        phase.CancelAnimation();
        run(800);
        // The cancelled animation raises AnimationCancelled followed by its own AnimationEnds, and
        // the first animation's end comes last, at 1000 ms.
        assertEquals(List.of("AnimationStarts", "AnimationStarts", "AnimationCancelled", "AnimationEnds",
                "AnimationEnds"), screen.events);
        assertEquals(0f, view.getAlpha(), 0f);
        assertEquals(1f, other.getAlpha(), 0f);
    }

    @Test
    public void controlsBeforeAnyAnimationDoNothing() {
        phase.CancelAnimation();
        phase.PauseAnimation();
        phase.ResumeAnimation();
        run(100);
        // Controls with no animation yet raise no events and throw nothing.
        assertEquals(List.of(), screen.events);
    }

    @Test
    public void pauseHoldsTheViewUntilResume() {
        phase.AnimateComponent(label, "FadeOut", 0, 1000, 0);
        run(300);
        // Resuming an animation that isn't paused raises no event, as the list below shows.
        phase.ResumeAnimation();
        phase.PauseAnimation();
        float alpha = view.getAlpha();
        run(1000);
        assertEquals(alpha, view.getAlpha(), 0f);
        assertEquals(List.of("AnimationStarts", "AnimationPaused"), screen.events);
        phase.ResumeAnimation();
        // After resume, the roughly 700 ms that were left finish within this 1000 ms.
        run(1000);
        assertEquals(List.of("AnimationStarts", "AnimationPaused", "AnimationResumes", "AnimationEnds"),
                screen.events);
        assertEquals(0f, view.getAlpha(), 0f);
    }

    @Test
    public void zoomInPlaysTheProjectsOwnAnimator() {
        phase.AnimateComponent(label, phase.ZoomIn(), 0, 1000, 0);
        run(20);
        // 20 ms in, scale and alpha are still at ZoomIn's starting value of 0.
        assertArrayEquals(new float[] {0, 0, 0}, new float[] {view.getScaleX(), view.getScaleY(), view.getAlpha()}, 0f);
        run(500);
        // Halfway through, the scale is near 0.5; the 0.02 tolerance absorbs where the frames
        // fall.
        assertArrayEquals(new float[] {0.5f, 0.5f}, new float[] {view.getScaleX(), view.getScaleY()}, 0.02f);
        run(500);
        assertArrayEquals(new float[] {1, 1, 1}, new float[] {view.getScaleX(), view.getScaleY(), view.getAlpha()}, 0f);
    }

    /** The view's state a quarter, half and three quarters of the way through the technique. */
    private float[] statesOf(String technique) {
        phase.AnimateComponent(label, technique, 0, 1000, 0);
        // 24 = 3 samples × 8 properties, and i takes the values 0, 8 and 16.
        float[] states = new float[24];
        for (int i = 0; i < 24; i += 8) {
            run(250);
            float[] state = {view.getAlpha(), view.getScaleX(), view.getScaleY(), view.getTranslationX(),
                    view.getTranslationY(), view.getRotation(), view.getRotationX(), view.getRotationY()};
            System.arraycopy(state, 0, states, i, 8);
        }
        // This brings the total to 1150 ms, past the 1000 ms end, so the next call starts after
        // this animation has finished.
        run(400);
        return states;
    }

    private static AndroidViewComponent component(View view) {
        // Wraps a bare view as a component, so AnimateComponent can reach it through getView.
        return new AndroidViewComponent() {
            @Override
            public View getView() {
                return view;
            }
        };
    }

    /** Runs the looper's clock a millisecond at a time, so that each frame comes at its own time. */
    private static void run(long ms) {
        for (long i = 0; i < ms; i++) {
            // Each 1 ms step runs whatever tasks and frames fall due by then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
    }
}
