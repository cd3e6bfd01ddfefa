package app.utils.docsview;

/**
 * Where answers of background requests are delivered.
 */
interface UiTarget {
    void asyncExecOnUiThread(Runnable runnable);

    /**
     * False once a newer request has replaced the one the token stands for.
     */
    boolean isCurrent(RequestToken token);
}
