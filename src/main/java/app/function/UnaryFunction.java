package app.function;

/**
 * A functional interface, representing a function that takes one argument.
 */
public interface UnaryFunction<P1, R> {
    /**
     * Returns the result for one argument. Null handling is left to implementations.
     */
    R apply(P1 arg);
}
