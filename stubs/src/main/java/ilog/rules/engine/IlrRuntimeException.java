// Stand-in for the rule engine's runtime exception (ilog.rules.engine.IlrRuntimeException), called
// members only: it carries the exception a rule action threw.
package ilog.rules.engine;

public class IlrRuntimeException extends RuntimeException {

    private Throwable target;

    public IlrRuntimeException(String message, Throwable target) {
        super(message, target);
        this.target = target;
    }

    public Throwable getTargetException() {
        return target;
    }
}
