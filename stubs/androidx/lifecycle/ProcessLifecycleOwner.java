// Stand-in for AndroidX's minified ProcessLifecycleOwner: only the members this project calls.
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    public static final ProcessLifecycleOwner k = new ProcessLifecycleOwner();
    public final w_2 h = new w_2();
    /** Started and resumed activity counts. */
    public int c;
    public int d;
    /** Whether ON_PAUSE and ON_STOP were sent. */
    public boolean e;
    public boolean f;
}
