/*
 * Initialization completion listener that ignores the completion event.
 */
package app.ads;

import initialization.CompletionListener;

public final class NoOpListener implements CompletionListener {
    @Override
    public final void onComplete() {
    }
}
