// Stand-in for ExoPlayer's TrackSelection interface (i) and its factory (i.b_2), known here by their
// obfuscated names.
package d.c.b.a.d1;

public interface i {

    interface b_2 {
    }
}
