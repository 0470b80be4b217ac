/*
 * Records exception as suppressed on cause after checking that neither argument is null.
 */
package app.exception;

import checks.Preconditions;
import compat.ThrowableStrategy;

public class ThrowableSuppressor extends ThrowableStrategy {

    @Override
    public void on(Throwable cause, Throwable exception) {
        Preconditions.checkNotNull(cause, "cause");
        Preconditions.checkNotNull(exception, "exception");
        cause.addSuppressed(exception);
    }
}
