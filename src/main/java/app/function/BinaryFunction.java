package app.function;

/**
 * A functional interface, representing a function that takes two arguments.
 */
public interface BinaryFunction<P1, P2, R> {
    /**
     * Returns the result for two ordered arguments. Null handling is left to implementations.
     */
    R apply(P1 arg1, P2 arg2);
}
