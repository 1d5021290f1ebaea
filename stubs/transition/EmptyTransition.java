// Stands for AndroidX transition's ChangeBounds slot in the default set; here a transition that changes nothing.
package transition;

public final class EmptyTransition extends Transition {
}
