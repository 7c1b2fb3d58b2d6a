/*
 * Exposes the AndroidViewAnimations library to blocks as a non-visible component. AnimateComponent
 * turns a technique name into a Techniques constant, builds a YoYo animation for the chosen
 * component's view, and keeps the returned handle in rope. CancelAnimation, PauseAnimation and
 * ResumeAnimation act through that handle, so they reach only the most recently started animation.
 * Animator and pause callbacks are forwarded to the five event methods, which raise blocks events
 * by name. The read-only String properties return the exact names AnimateComponent recognises, so
 * blocks can pass them straight in as the technique.
 */
package io.garvelor.phase;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesLibraries;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;

@DesignerComponent(
        category = ComponentCategory.EXTENSION,
        versionName = "2.0.1",
        version = 2,
        description = "Phase is powerful yet an easy to use animation extension. It makes it " +
                "possible to animate any View/UI component on the screen. So, no matter if it’s " +
                "a simple label or a vertical arrangement containing a complex group of components, " +
                "Phase has got them all covered! ",
        iconName = "https://icons.example/PhaseIcon.png",
        androidMinSdk = 19,
        nonVisible = true,
        helpUrl = "https://community.kodular.io/t/phase-animations-made-easy/43513")

@UsesLibraries(libraries = "AndroidViewAnimations.jar,AndroidEasingFunctions.jar")
@SimpleObject(external = true)
public final class Phase extends AndroidNonvisibleComponent implements Component {
    private final static String LOG_TAG = "Phase";
    private final Activity activity;
    private ComponentContainer container;
    private Context context;
    private Form form;
    /**
     * Handle to the most recent animation. It is null until the first AnimateComponent call, and
     * each later call overwrites it. An earlier animation that is still running can then no longer
     * be cancelled, paused or resumed from here.
     */
    private YoYo.YoYoString rope;


    /**
     * Both the form and the two context fields come from the container passed in by the runtime;
     * $context is stored twice, once typed as Context and once as Activity.
     */
    public Phase(ComponentContainer container) {
        super(container.$form());
        this.container = container;
        this.form = container.$form();
        this.context = container.$context();
        this.activity = container.$context();
    }


    /**
     * Animate the specified component with a specified technique.
     *
     * @param component The component to animate.
     * @param technique The technique to use.
     * @param delay begin animating after the specified amount of time (in milliseconds).
     * @param duration time it should take to complete the animation (in milliseconds).
     * @param repeatCount number of times the animation should repeat (0 if you don't want to repeat).
     */

    @SimpleFunction(
            description = "Animates the specified view component with a specified technique. " +
                    "The param component accepts only View/UI components as an input. The param " +
                    "technique takes property block as input that retuns a specific animation. The " +
                    "params delay, duration and repeatCount specifies: after how much time (in " +
                    "milliseconds) the animation should start, the amount of time it should take " +
                    "to complete the animation (in milliseconds) and the number of time it should " +
                    "repeat (0 if you don't want the animation ti repeat) repectively."
    )
    public void AnimateComponent(AndroidViewComponent component, String technique, int delay, int duration, int repeatCount){
        // The animation runs on the component's underlying Android view, so an arrangement
        // animates together with everything inside it.
        View main = component.getView();

        // Default used whenever no branch below matches, which covers a null technique and any
        // unknown name.
        Techniques mTechnique = Techniques.Tada;

        // Intern the name so that the reference comparisons below match the string literals.
        if (technique != null) {
            // Skipped for null because calling a method on null would throw; a null technique then
            // equals none of the literals and keeps Tada.
            technique = technique.intern();
        }

        // Each test compares references, so it can match only after the intern above. Matching is
        // case-sensitive and exact: "FadeIn" selects FadeIn, but "fadein" or "FadeIn " matches
        // nothing and animates with Tada. Names are tested in order, one comparison each, until
        // one matches.
        if (technique == "Flash") {
            mTechnique = Techniques.Flash;
        } else if (technique == "Pulse") {
            mTechnique = Techniques.Pulse;
        } else if (technique == "RubberBand") {
            mTechnique = Techniques.RubberBand;
        } else if (technique == "Shake"){
            mTechnique = Techniques.Shake ;
        } else if (technique == "Swing") {
            mTechnique = Techniques.Swing;
        } else if (technique == "Wobble") {
            mTechnique = Techniques.Wobble;
        }  else if (technique == "Bounce") {
            mTechnique = Techniques.Bounce;
        }  else if (technique == "Tada") {
            mTechnique = Techniques.Tada;
        } else if (technique == "StandUp") {
            mTechnique = Techniques.StandUp;
        } else if (technique == "Wave") {
            mTechnique = Techniques.Wave;
        } else if (technique == "Hinge") {
            mTechnique = Techniques.Hinge;
        } else if (technique == "RollIn") {
            mTechnique = Techniques.RollIn;
        } else if (technique == "RollOut") {
            mTechnique = Techniques.RollOut;
        } else if (technique == "Landing") {
            mTechnique = Techniques.Landing;
        } else if (technique == "TakingOff"){
            mTechnique = Techniques.TakingOff ;
        } else if (technique == "DropOut") {
            mTechnique = Techniques.DropOut;
        } else if (technique == "BounceIn") {
            mTechnique = Techniques.BounceIn;
        }  else if (technique == "BounceInDown") {
            mTechnique = Techniques.BounceInDown;
        }  else if (technique == "BounceInLeft") {
            mTechnique = Techniques.BounceInLeft;
        } else if (technique == "BounceInRight") {
            mTechnique = Techniques.BounceInRight;
        } else if (technique == "BounceInUp") {
            mTechnique = Techniques.BounceInUp;
        } else if (technique == "FadeIn") {
            mTechnique = Techniques.FadeIn;
        } else if (technique == "FadeInUp"){
            mTechnique = Techniques.FadeInUp ;
        } else if (technique == "FadeInDown") {
            mTechnique = Techniques.FadeInDown;
        } else if (technique == "FadeInLeft") {
            mTechnique = Techniques.FadeInLeft;
        }  else if (technique == "FadeInRight") {
            mTechnique = Techniques.FadeInRight;
        }  else if (technique == "FadeOut") {
            mTechnique = Techniques.FadeOut;
        } else if (technique == "FadeOutDown") {
            mTechnique = Techniques.FadeOutDown;
        } else if (technique == "FadeOutLeft") {
            mTechnique = Techniques.FadeOutLeft;
        } else if (technique == "FadeOutRight") {
            mTechnique = Techniques.FadeOutRight;
        } else if (technique == "FadeOutUp"){
            mTechnique = Techniques.FadeOutUp ;
        } else if (technique == "FlipInX") {
            mTechnique = Techniques.FlipInX;
        } else if (technique == "FlipInY") {
            mTechnique = Techniques.FlipInY;
        } else if (technique == "FlipOutX") {
            mTechnique = Techniques.FlipOutX;
        }  else if (technique == "FlipOutY") {
            mTechnique = Techniques.FlipOutY;
        }  else if (technique == "RotateIn") {
            mTechnique = Techniques.RotateIn;
        } else if (technique == "RotateInDownLeft") {
            mTechnique = Techniques.RotateInDownLeft;
        } else if (technique == "RotateInDownRight") {
            mTechnique = Techniques.RotateInDownRight;
        } else if (technique == "RotateInUpLeft"){
            mTechnique = Techniques.RotateInUpLeft ;
        } else if (technique == "RotateInUpRight"){
            mTechnique = Techniques.RotateInUpRight ;
        } else if (technique == "RotateOut"){
            mTechnique = Techniques.RotateOut ;
        } else if (technique == "RotateOutDownLeft") {
            mTechnique = Techniques.RotateOutDownLeft;
        }  else if (technique == "RotateOutDownRight") {
            mTechnique = Techniques.RotateOutDownRight;
        }  else if (technique == "RotateOutUpLeft") {
            mTechnique = Techniques.RotateOutUpLeft;
        } else if (technique == "RotateOutUpRight") {
            mTechnique = Techniques.RotateOutUpRight;
        } else if (technique == "SlideInLeft"){
            mTechnique = Techniques.SlideInLeft ;
        } else if (technique == "SlideInRight") {
            mTechnique = Techniques.SlideInRight;
        } else if (technique == "SlideInUp") {
            mTechnique = Techniques.SlideInUp;
        }  else if (technique == "SlideInDown") {
            mTechnique = Techniques.SlideInDown;
        }  else if (technique == "SlideOutLeft") {
            mTechnique = Techniques.SlideOutLeft;
        } else if (technique == "SlideOutRight") {
            mTechnique = Techniques.SlideOutRight;
        } else if (technique == "SlideOutUp") {
            mTechnique = Techniques.SlideOutUp;
        } else if (technique == "SlideOutDown"){
            mTechnique = Techniques.SlideOutDown ;
        } else if (technique == "ZoomIn") {
            mTechnique = Techniques.ZoomIn;
        }  else if (technique == "ZoomInDown") {
            mTechnique = Techniques.ZoomInDown;
        }  else if (technique == "ZoomInLeft") {
            mTechnique = Techniques.ZoomInLeft;
        } else if (technique == "ZoomInRight") {
            mTechnique = Techniques.ZoomInRight;
        } else if (technique == "ZoomInUp") {
            mTechnique = Techniques.ZoomInUp;
        } else if (technique == "ZoomOut") {
            mTechnique = Techniques.ZoomOut;
        }  else if (technique == "ZoomOutDown") {
            mTechnique = Techniques.ZoomOutDown;
        } else if (technique == "ZoomOutLeft") {
            mTechnique = Techniques.ZoomOutLeft;
        } else if (technique == "ZoomOutRight") {
            mTechnique = Techniques.ZoomOutRight;
        } else if (technique == "ZoomOutUp") {
            mTechnique = Techniques.ZoomOutUp;
        }
        
        // The delay, duration and repeatCount values go to the builder unchecked, and playOn
        // starts the animation on the view. The handle is stored before any later control call can
        // use it, replacing the previous one. Per the blocks description, a repeatCount of 0 plays
        // the animation once.
        rope = YoYo.with(mTechnique)
                .delay(delay)
                .duration(duration)
                .repeat(repeatCount)
                .withListener(new Animator.AnimatorListener() {
                    // Each Animator callback is mapped to one blocks event, so the blocks learn
                    // about start, end and cancel without polling.
                    @Override
                    public void onAnimationStart(Animator animation) {
                        AnimationStarts();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        AnimationEnds();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        AnimationCancelled();
                    }

                    // No event is raised per repeat, so blocks cannot count iterations of a
                    // repeating animation.
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                })
                .withPauseListener(new Animator.AnimatorPauseListener() {
                    
                    // The Animator pause and resume API and its listener arrived in Android API
                    // 19, which matches the androidMinSdk of 19 declared above.
                    @Override
                    public void onAnimationResume(Animator animation){
                        AnimationResumes();
                    }
                    
                    @Override
                    public void onAnimationPause(Animator animation){
                        AnimationPaused();
                    }
                })
                .playOn(main);
    }


     /**
     * Cancel the current running animation.
     */

    @SimpleFunction(
            description = "Cancels the current running animation."
    )
    public void CancelAnimation(){
        // The null check makes a call before any animation has started a no-op. The stop call goes
        // to whichever animation rope holds at that moment.
        if (rope != null){
            rope.stop(true);
        }
    }

    /**
     * Pause the current running animation.
     */

    @SimpleFunction(
            description = "Pauses the current running animation."
    )
    public void PauseAnimation(){
        // Pausing acts only on the latest animation. Pausing fires the pause listener, which
        // raises AnimationPaused.
        if (rope != null){
            rope.pause();
        }
    }


    /**
     * Resumes a paused animation, causing the animator to pick up where it left off when it was paused.
     */

    @SimpleFunction(
            description = "Resumes a paused animation, causing the animator to pick up where it left off when it was paused."
    )
    public void ResumeAnimation(){
        // The isPaused guard makes resume a no-op for an animation that is running or was never
        // paused. Only a paused one resumes, and that fires AnimationResumes through the pause
        // listener.
        if (rope != null && rope.isPaused()){
            rope.resume();
        }
    }


    /**
     * This event is triggered when the animation starts
     */

    @SimpleEvent(
            description = "This event is triggered when the animation starts."
    )
    public void AnimationStarts(){
        // Raised from onAnimationStart. The dispatched name is the same string as the method name,
        // so renaming one without the other would stop the event reaching its blocks.
        EventDispatcher.dispatchEvent(this, "AnimationStarts");
    }


    /**
     * This event is triggered when the animation ends
     */

    @SimpleEvent(
            description = "This event is triggered when the animation ends."
    )
    public void AnimationEnds(){
        // Raised from onAnimationEnd, once the animation finishes playing.
        EventDispatcher.dispatchEvent(this, "AnimationEnds");
    }


    /**
     * This event is triggered when the animation is cancelled
     */

    @SimpleEvent(
            description = "This event is triggered when the animation is cancelled."
    )
    public void AnimationCancelled(){
        // Raised from onAnimationCancel, which can follow a CancelAnimation call on the current
        // handle.
        EventDispatcher.dispatchEvent(this, "AnimationCancelled");
    }


    /**
     * This event is triggered when the animation is paused
     * */

    @SimpleEvent(
            description = "This event is triggered when the animation is paused."
    )
    public void AnimationPaused(){
        // Raised from the pause listener after PauseAnimation takes effect.
        EventDispatcher.dispatchEvent(this, "AnimationPaused");
    }



    /**
     * This event is triggered when the animation resumes
     * */

    @SimpleEvent(
            description = "This event is triggered when the animation resumes."
    )
    public void AnimationResumes(){
        // Raised from the pause listener when ResumeAnimation restarts a paused animation.
        EventDispatcher.dispatchEvent(this, "AnimationResumes");
    }


////........Properties......////

    ////.....Attention Seekers.....////

    @SimpleProperty(
            description = ""
    )
    public String Flash(){
        // Declared as a getter only, so blocks see a read-only value. It returns the same literal
        // that AnimateComponent tests for. String literals are interned constants, so the value
        // matches by reference even before intern runs.
        return "Flash";
    }

    @SimpleProperty(
            description = ""
    )
    public String Pulse(){
        return "Pulse";
    }

    @SimpleProperty(
            description = ""
    )
    public String RubberBand(){
        return "RubberBand";
    }

    @SimpleProperty(
            description = ""
    )
    public String Shake(){
        return "Shake";
    }

    @SimpleProperty(
            description = ""
    )
    public String Swing(){
        return "Swing";
    }


    @SimpleProperty(
            description = ""
    )
    public String Wobble(){
        return "Wobble";
    }

    @SimpleProperty(
            description = ""
    )
    public String Bounce(){
        // Bounce here must stay distinct from BounceIn: matching is exact, so "Bounce" selects
        // Techniques.Bounce and never a longer name that starts with it.
        return "Bounce";
    }

    @SimpleProperty(
            description = ""
    )
    public String Tada(){
        // Tada is also the fallback technique, so passing this value looks the same as passing an
        // unknown name.
        return "Tada";
    }

    @SimpleProperty(
            description = ""
    )
    public String StandUp(){
        return "StandUp";
    }

    @SimpleProperty(
            description = ""
    )
    public String Wave(){
        return "Wave";
    }




////...... Specials.....////


    @SimpleProperty(
            description = ""
    )
    public String Hinge(){
        // Hinge through DropOut map one to one onto the Techniques constants of the same names in
        // AnimateComponent.
        return "Hinge";
    }

    @SimpleProperty(
            description = ""
    )
    public String RollIn(){
        return "RollIn";
    }

    @SimpleProperty(
            description = ""
    )
    public String RollOut(){
        return "RollOut";
    }

    @SimpleProperty(
            description = ""
    )
    public String Landing(){
        return "Landing";
    }

    @SimpleProperty(
            description = ""
    )
    public String TakingOff(){
        return "TakingOff";
    }

    @SimpleProperty(
            description = ""
    )
    public String DropOut(){
        return "DropOut";
    }



    ////...... Bouncing Entrances.....////

    @SimpleProperty(
            description = ""
    )
    public String BounceIn(){
        // Adding a technique means adding both a getter like this one and a matching branch in
        // AnimateComponent; a getter without a branch would silently animate with Tada.
        return "BounceIn";
    }

    @SimpleProperty(
            description = ""
    )
    public String BounceInDown(){
        return "BounceInDown";
    }


    @SimpleProperty(
            description = ""
    )
    public String BounceInLeft(){
        return "BounceInLeft";
    }

    @SimpleProperty(
            description = ""
    )
    public String BounceInRight(){
        return "BounceInRight";
    }

    @SimpleProperty(
            description = ""
    )
    public String BounceInUp(){
        return "BounceInUp";
    }


////...... Fading Entrances.....////

    @SimpleProperty(
            description = ""
    )
    public String FadeIn(){
        // FadeIn returns exactly "FadeIn"; a changed spelling here must be changed in its
        // AnimateComponent branch as well.
        return "FadeIn";
    }

    @SimpleProperty(
            description = ""
    )
    public String FadeInUp(){
        return "FadeInUp";
    }


    @SimpleProperty(
            description = ""
    )
    public String FadeInDown(){
        return "FadeInDown";
    }

    @SimpleProperty(
            description = ""
    )
    public String FadeInLeft(){
        return "FadeInLeft";
    }

    @SimpleProperty(
            description = ""
    )
    public String FadeInRight(){
        return "FadeInRight";
    }


////...... Fading Exits.....////

    @SimpleProperty(
            description = ""
    )
    public String FadeOut(){
        // FadeOut leads the fading exits; its value and those of its siblings each reach their
        // branch only when spelled and cased exactly alike.
        return "FadeOut";
    }

    @SimpleProperty(
            description = ""
    )
    public String FadeOutUp(){
        return "FadeOutUp";
    }

    @SimpleProperty(
            description = ""
    )
    public String FadeOutDown(){
        return "FadeOutDown";
    }

    @SimpleProperty(
            description = ""
    )
    public String FadeOutLeft(){
        return "FadeOutLeft";
    }

    @SimpleProperty(
            description = ""
    )
    public String FadeOutRight(){
        return "FadeOutRight";
    }



////...... Flippers.....////

    @SimpleProperty(
            description = ""
    )
    public String FlipInX(){
        // The X and Y suffixes are part of the exact names, so "FlipInX" and "FlipInY" select
        // different constants.
        return "FlipInX";
    }

    @SimpleProperty(
            description = ""
    )
    public String FlipInY(){
        return "FlipInY";
    }

    @SimpleProperty(
            description = ""
    )
    public String FlipOutX(){
        return "FlipOutX";
    }

    @SimpleProperty(
            description = ""
    )
    public String FlipOutY(){
        return "FlipOutY";
    }


////...... Rotating Entrances.....////

    @SimpleProperty(
            description = ""
    )
    public String RotateIn(){
        // Every rotating entrance and exit below follows the same rule: the returned string equals
        // the branch literal and the Techniques constant name.
        return "RotateIn";
    }

    @SimpleProperty(
            description = ""
    )
    public String RotateInDownLeft(){
        return "RotateInDownLeft";
    }

    @SimpleProperty(
            description = ""
    )
    public String RotateInDownRight(){
        return "RotateInDownRight";
    }

    @SimpleProperty(
            description = ""
    )
    public String RotateInUpLeft(){
        return "RotateInUpLeft";
    }

    @SimpleProperty(
            description = ""
    )
    public String RotateInUpRight(){
        return "RotateInUpRight";
    }



////...... Rotating Exits.....////

    @SimpleProperty(
            description = ""
    )
    public String RotateOut(){
        // RotateOut is a separate exact name from RotateOutDownLeft and the other rotating exits;
        // no prefix matching happens.
        return "RotateOut";
    }

    @SimpleProperty(
            description = ""
    )
    public String RotateOutDownLeft(){
        return "RotateOutDownLeft";
    }

    @SimpleProperty(
            description = ""
    )
    public String RotateOutDownRight(){
        return "RotateOutDownRight";
    }

    @SimpleProperty(
            description = ""
    )
    public String RotateOutUpLeft(){
        return "RotateOutUpLeft";
    }

    @SimpleProperty(
            description = ""
    )
    public String RotateOutUpRight(){
        return "RotateOutUpRight";
    }


////...... Sliding Entrances.....////

    @SimpleProperty(
            description = ""
    )
    public String SlideInLeft(){
        // The sliding entrance values are tested late in the chain, after every attention seeker,
        // special, bounce, fade, flip and rotate name has failed to match.
        return "SlideInLeft";
    }

    @SimpleProperty(
            description = ""
    )
    public String SlideInRight(){
        return "SlideInRight";
    }

    @SimpleProperty(
            description = ""
    )
    public String SlideInUp(){
        return "SlideInUp";
    }

    @SimpleProperty(
            description = ""
    )
    public String SlideInDown(){
        return "SlideInDown";
    }

////...... Sliding Exits.....////

    @SimpleProperty(
            description = ""
    )
    public String SlideOutLeft(){
        // The sliding exits follow the same exact-match rule as the other values, so each selects
        // only its own branch.
        return "SlideOutLeft";
    }

    @SimpleProperty(
            description = ""
    )
    public String SlideOutRight(){
        return "SlideOutRight";
    }

    @SimpleProperty(
            description = ""
    )
    public String SlideOutUp(){
        return "SlideOutUp";
    }

    @SimpleProperty(
            description = ""
    )
    public String SlideOutDown(){
        return "SlideOutDown";
    }



////...... Zoom Entrances.....////

    @SimpleProperty(
            description = ""
    )
    public String ZoomIn(){
        // ZoomIn selects Techniques.ZoomIn through its branch in AnimateComponent.
        return "ZoomIn";
    }

    @SimpleProperty(
            description = ""
    )
    public String ZoomInDown(){
        return "ZoomInDown";
    }

    @SimpleProperty(
            description = ""
    )
    public String ZoomInLeft(){
        return "ZoomInLeft";
    }

    @SimpleProperty(
            description = ""
    )
    public String ZoomInRight(){
        return "ZoomInRight";
    }


    @SimpleProperty(
            description = ""
    )
    public String ZoomInUp(){
        return "ZoomInUp";
    }

////...... Zoom Exits.....////

    @SimpleProperty(
            description = ""
    )
    public String ZoomOut(){
        // The zoom exits are the last group tested, so they need the most comparisons before a
        // match.
        return "ZoomOut";
    }


    @SimpleProperty(
            description = ""
    )
    public String ZoomOutDown(){
        return "ZoomOutDown";
    }


    @SimpleProperty(
            description = ""
    )
    public String ZoomOutLeft(){
        return "ZoomOutLeft";
    }

    @SimpleProperty(
            description = ""
    )
    public String ZoomOutRight(){
        return "ZoomOutRight";
    }



    @SimpleProperty(
            description = ""
    )
    public String ZoomOutUp(){
        // This is the last entry. Its branch is the final else-if, and any string that fails here
        // too leaves the Tada default in place.
        return "ZoomOutUp";
    }


}
