package app.pay;

/**
 * The presenter of a screen or dialog: it holds the source it works for.
 */
public final class TempCacheUpdateTask {
    public final Object source;

    public TempCacheUpdateTask(Object source) {
        this.source = source;
    }
}
