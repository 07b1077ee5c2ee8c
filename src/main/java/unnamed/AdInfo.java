package unnamed;

/**
 * One ad's details; its state is an AdState, which onAdOpened casts it to.
 */
public class AdInfo {
    public final Object state;

    public AdInfo(Object state) {
        this.state = state;
    }
}
