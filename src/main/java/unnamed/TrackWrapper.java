/*
 * Wraps another eq3 track and forwards every call to it unchanged, except getName, which appends
 * an apostrophe. close also closes the wrapped track. Since delegate is a public field,
 * reassigning it sends all later calls to the new track.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class TrackWrapper implements eq3 {
    public eq3 delegate;

    public TrackWrapper(eq3 track) {
        this.delegate = track;
    }

    @Override
    public List<mw.a_2> K() {
        return this.delegate.K();
    }

    @Override
    public c13 L() {
        return this.delegate.L();
    }

    @Override
    public Map<az0, long[]> M() {
        return this.delegate.M();
    }

    @Override
    public zq3 N() {
        return this.delegate.N();
    }

    @Override
    public long[] O() {
        return this.delegate.O();
    }

    @Override
    public ej3 P() {
        return this.delegate.P();
    }

    @Override
    public List<y03> Q() {
        return this.delegate.Q();
    }

    @Override
    public List<if0> T() {
        return this.delegate.T();
    }

    @Override
    public long[] W() {
        return this.delegate.W();
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public List<b13.a_2> g0() {
        return this.delegate.g0();
    }

    @Override
    public long getDuration() {
        return this.delegate.getDuration();
    }

    @Override
    public String getHandler() {
        return this.delegate.getHandler();
    }

    // The wrapped track's name with a trailing apostrophe.
    @Override
    public String getName() {
        // String.valueOf turns a null name into "null'" rather than throwing; e.g. the name Audio
        // becomes Audio'.
        return String.valueOf(this.delegate.getName()) + "'";
    }
}
