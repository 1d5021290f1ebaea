/*
 * Starts delayed transitions on a scene root. It works on a clone of the given transition, or of
 * the default sequence when none is given, and pauses transitions already running on that root. It
 * then hands the clone to a MultiListener registered on the root's attach state and pre-draw
 * events. Static state is shared across calls: PENDING_SCENES holds roots already waiting, and
 * each thread keeps a weakly held map of running transitions.
 */
package transition;

import android.widget.FrameLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import simplemap.RunningTransitions;

public abstract class TransitionManager {

    public static final TransitionSet DEFAULT_TRANSITION;
    public static final ThreadLocal RUNNING_TRANSITIONS;
    /**
     * While a root is in this list, later calls to beginDelayedTransition for it return without
     * doing anything.
     */
    public static final ArrayList PENDING_SCENES;

    static {
        // playTogether is false, so the three added transitions form the default sequence, in the
        // order they are added.
        TransitionSet defaultTransition = new TransitionSet();
        defaultTransition.transitions = new ArrayList<>();
        defaultTransition.started = false;
        defaultTransition.changeFlags = 0;
        defaultTransition.playTogether = false;
        defaultTransition.addTransition(new Fade(2));
        defaultTransition.addTransition(new EmptyTransition());
        defaultTransition.addTransition(new Fade(1));
        DEFAULT_TRANSITION = defaultTransition;
        RUNNING_TRANSITIONS = new ThreadLocal<>();
        PENDING_SCENES = new ArrayList<>();
    }

    public static void beginDelayedTransition(FrameLayout sceneRoot, Transition transition) {
        // Work proceeds only when the root is not already pending and has been laid out. A root
        // that has not been laid out gets no transition and is not recorded.
        if (PENDING_SCENES.contains(sceneRoot) || sceneRoot.isLaidOut()) {
            if (PENDING_SCENES.contains(sceneRoot)) {
                return;
            }
            Transition delayed;
            PENDING_SCENES.add(sceneRoot);
            if (transition == null) {
                delayed = DEFAULT_TRANSITION.clone();
            } else {
                delayed = transition.clone();
            }
            RunningTransitions runningTransitions = getRunningTransitions();
            ArrayList running = (ArrayList) runningTransitions.getOrDefault(sceneRoot, null);
            // Transitions already running on this root are paused before the new one runs, so both
            // do not animate the same views at once.
            if (running != null && running.size() > 0) {
                Iterator iterator = running.iterator();
                while (iterator.hasNext()) {
                    ((Transition) iterator.next()).pause(sceneRoot);
                }
            }
            delayed.runTransition(sceneRoot, true);
            // The scene tag on the root is expected to be empty here
            if (sceneRoot.getTag(2131296752) != null) {
                throw new ClassCastException();
            }
            sceneRoot.setTag(2131296752, null);
            MultiListener multiListener = new MultiListener();
            multiListener.mTransition = delayed;
            multiListener.mSceneRoot = sceneRoot;
            // The same listener object is registered for both attach state and pre-draw callbacks,
            // with the transition and root set on it first.
            sceneRoot.addOnAttachStateChangeListener(multiListener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(multiListener);
            return;
        }
        return;
    }

    /**
     * Each thread's map is held only through a weak reference. If it is absent or has been
     * collected, a new empty map is created and stored, so entries can vanish when nothing else
     * holds the map.
     */
    public static RunningTransitions getRunningTransitions() {
        Reference weakReference = (WeakReference) RUNNING_TRANSITIONS.get();
        if (weakReference != null) {
            RunningTransitions runningTransitions = (RunningTransitions) weakReference.get();
            if (runningTransitions != null) {
                return runningTransitions;
            }
        }
        RunningTransitions created = new RunningTransitions();
        RUNNING_TRANSITIONS.set(new WeakReference(created));
        return created;

    }
}
