package com.dalmeto.base.logging;

/**
 * The framework's logger: messages at the levels error, warn, info, config, fine, finer and finest.
 * A message that is a Throwable is logged with its stack trace.
 */
public interface IDWLLogger {

    public void error(Object message);

    public void warn(Object message);

    public void info(Object message);

    public void config(Object message);

    public void fine(Object message);

    public void finer(Object message);

    public void finest(Object message);

    public boolean isErrorEnabled();

    public boolean isWarnEnabled();

    public boolean isInfoEnabled();

    public boolean isConfigEnabled();

    public boolean isFineEnabled();

    public boolean isFinerEnabled();

    public boolean isFinestEnabled();
}
